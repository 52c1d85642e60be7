/*
 * Renders the forum index page as HTML. Each call to _jspService writes fixed markup from static
 * byte arrays, mixed with values taken from the request and from EJB beans. Those values are the
 * current user (the anonymous user when no principal is set), an optional topic chosen by the
 * topicId parameter, and the forum list turned into markup through forum.xsl. init records a line
 * map and a list of file dependencies with stored times and sizes. _caucho_isModified reads that
 * list and the destroy flag to tell the container whether the page must be reloaded.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.Page;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.vfs.Path;

import ejb.EJBGetter;
import ejb.Forum;
import ejb.ForumCtrl;
import ejb.Topic;
import ejb.User;
import ejb.UserCtrl;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class _forum__jsp extends JavaPage
{
  /**
   * Set only by destroy; once true, _caucho_isModified reports a change on every later call.
   */
  private boolean _caucho_isDead;
  /**
   * Built in init and returned as is by _caucho_getLineMap, so it stays null until init has run.
   */
  private LineMap _caucho_line_map;
  /**
   * Holds com.caucho.vfs.Depend entries added in init, one per page source file;
   * _caucho_isModified casts each element back to Depend, so nothing else may be stored here.
   */
  private ArrayList _caucho_depends = new ArrayList();

  /**
   * Empties the dependency list, after which _caucho_isModified depends only on the destroy flag
   * and the version check.
   */
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public com.caucho.java.LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }

  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    // The page also counts as modified whenever the running container reports a version id other
    // than the fixed value compared here, whatever the state of the files.
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;

    // Returns true at the first changed dependency, so the order of the scan does not affect the
    // result; with an empty list the loop is skipped and false is returned.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      com.caucho.vfs.Depend depend = (com.caucho.vfs.Depend) _caucho_depends.get(i);

      if (depend.isModified())
        return true;
    }

    return false;
  }

  /**
   * A fixed 0 is returned, so no last-modified time comes from this method.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  public void _jspService(HttpServletRequest request,
			  HttpServletResponse response)
    throws IOException, ServletException
  {
    // Requests a page context with no error page URL, a session, an 8192-byte output buffer and
    // auto-flush enabled; the context is handed back in the finally block at the end of this
    // method.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    Page page = this;
    // Non-null because a session was requested when the page context was created.
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();

    response.setContentType("text/html");

try {
// Each write copies a whole byte array, from offset 0 through its length, into the page output.
pageContext.write(_jsp_string0, 0, _jsp_string0.length);
pageContext.write(_jsp_string0, 0, _jsp_string0.length);
 // The title is printed twice below, once into an image name inside commented-out markup and once
 // into the visible heading span.
 String title = "Forum" ;
pageContext.write(_jsp_string0, 0, _jsp_string0.length);
 // An Expires date of 0 together with the no-cache headers tells browsers and proxies not to reuse
 // a stored copy of the page.
 response.setDateHeader("Expires", 0); response.setHeader("Cache-Control", "no-cache, must-revalidate"); response.setHeader("Pragma", "no-cache"); 
pageContext.write(_jsp_string1, 0, _jsp_string1.length);
 // The included page's output lands between the title element and the stylesheet link inside the
 // head.
 pageContext.include("/metadata.jsp"); 
pageContext.write(_jsp_string2, 0, _jsp_string2.length);
// String2 ends with the prefix img/ct_ and string3 starts with .jpg, so a title of Forum forms the
// name ct_Forum.jpg.
out.print(title );
pageContext.write(_jsp_string3, 0, _jsp_string3.length);
out.print(title );
pageContext.write(_jsp_string4, 0, _jsp_string4.length);
pageContext.write(_jsp_string0, 0, _jsp_string0.length);
 response.setDateHeader("Expires", 0); response.setHeader("Cache-Control", "no-cache, must-revalidate"); response.setHeader("Pragma", "no-cache"); 
 // Without a principal, a UserCtrl bean is created only to fetch the anonymous user and is removed
 // straight after. Otherwise the principal itself is used, so it must be a User or the cast throws
 // and the error goes to the outer handler.
 Forum forum = null; Topic topic=null; User user; if(request.getUserPrincipal()==null) { UserCtrl ctrl = (UserCtrl)EJBGetter.getUserCtrlHome().create(); user = ctrl.getAnonymous(); ctrl.remove(); } else user = (User)request.getUserPrincipal(); 
 // A missing or non-numeric topicId makes parseInt throw. That exception, and any failure of the
 // lookup, is swallowed. For example, topicId=abc leaves both topic and forum null, and topicId=5
 // with a matching row sets both.
 try{ int topicId = Integer.parseInt(request.getParameter("topicId")); topic = EJBGetter.getTopicHome().findByPrimaryKey(topicId); forum = topic.getForum(); }catch (Exception ex){} 
 if(forum==null){ try{ int forumId = Integer.parseInt(request.getParameter("forumId")); EJBGetter.getForumHome().findByPrimaryKey(forumId); } catch (Exception ex){} } 
pageContext.write(_jsp_string5, 0, _jsp_string5.length);
 // Anonymous visitors get Login and Register links; signed-in users get Logout and Profile
 // instead.
 if(user.isAnonymous()){ 
pageContext.write(_jsp_string0, 0, _jsp_string0.length);
 // The full request URL, with its query string when there is one, goes through encodeURL and is
 // then form-encoded as UTF-8 so it fits as the value of j_uri. For example, /forum.jsp?topicId=5
 // becomes %2Fforum.jsp%3FtopicId%3D5.
 String url = request.getRequestURI(); if(request.getQueryString()!=null) url+="?"+request.getQueryString(); String uri = java.net.URLEncoder.encode(response.encodeURL(url), "UTF-8"); 
 // escaped for use inside the href attribute
 uri = uri.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;"); 
pageContext.write(_jsp_string6, 0, _jsp_string6.length);
// Printed between string6, which ends with login.jsp?j_uri=, and string7, which closes the href
// quote.
out.print(uri );
pageContext.write(_jsp_string7, 0, _jsp_string7.length);
 } else{ 
pageContext.write(_jsp_string8, 0, _jsp_string8.length);
 } 
pageContext.write(_jsp_string9, 0, _jsp_string9.length);
 // The Topics link appears only when a topic was resolved from topicId.
 if(topic!=null){ 
pageContext.write(_jsp_string10, 0, _jsp_string10.length);
// The forum id of the topic is printed between string10 and string11, giving a link such as
// /forum_topics.jsp?forumId=3.
out.print(topic.getForum().getId() );
pageContext.write(_jsp_string11, 0, _jsp_string11.length);
 } 
pageContext.write(_jsp_string12, 0, _jsp_string12.length);
// The full name is escaped before it is printed, so markup characters in a user's name appear as
// text.
out.print(escapeHtml(user.getFullName()) );
pageContext.write(_jsp_string13, 0, _jsp_string13.length);
 // The New Forum button in string14 is written only for admin users.
 if(user.isAdmin()){ 
pageContext.write(_jsp_string14, 0, _jsp_string14.length);
 } 
pageContext.write(_jsp_string0, 0, _jsp_string0.length);
 // forumsList is passed through the forum.xsl stylesheet and printed. The finally block removes
 // the ForumCtrl bean even when the list or the transform throws, and that exception then reaches
 // the outer handler.
 ForumCtrl ctrl = (ForumCtrl)EJBGetter.getForumCtrlHome().create(); try { out.println(xml.XMLTransformer.transform("forum.xsl",ctrl.forumsList())); } finally { ctrl.remove(); } 
pageContext.write(_jsp_string0, 0, _jsp_string0.length);
pageContext.write(_jsp_string15, 0, _jsp_string15.length);
} catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  public void destroy()
  {
    // Marking the page dead makes every later _caucho_isModified call return true.
    _caucho_isDead = true;
    super.destroy();
  }

  /**
   * Escapes the five characters that are special in HTML text and quoted attributes. Every other
   * character is copied unchanged. Example: Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;. A null
   * input returns null, and an empty input returns an empty string.
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
      return null;
    // The builder starts at the input length and grows as entity references are appended; each
    // escaped character adds between 3 and 5 extra characters.
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      // The apostrophe is written as a numeric reference, which also works inside single-quoted
      // attributes.
      case '\'': sb.append("&#39;"); break;
      default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public void init(com.caucho.java.LineMap lineMap,
		   com.caucho.vfs.Path appDir)
    throws ServletException
  {
    Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    // The line map links lines of the page sources to lines of this class, so errors can be
    // reported against the page files.
    _caucho_line_map = new LineMap("_forum__jsp.java", "/var/portal.example/forum.jsp");
    // Each add call records a source line and a line in this class; the forms without a file name
    // keep using the file named in the last call that had one.
    _caucho_line_map.add("/forum.jsp", 2, 1);
    _caucho_line_map.add("/forum_objects.jsp", 1, 1);
    _caucho_line_map.add("/forum.jsp", 1, 27);
    _caucho_line_map.add(4, 31);
    _caucho_line_map.add("/header.jsp", 1, 31);
    _caucho_line_map.add(10, 37);
    _caucho_line_map.add(53, 39);
    _caucho_line_map.add(54, 41);
    _caucho_line_map.add("/var/portal.example/forum.jsp", 5, 43);
    _caucho_line_map.add("/forum_menu.jsp", 1, 43);
    _caucho_line_map.add("/forum_objects.jsp", 1, 43);
    _caucho_line_map.add("/forum_menu.jsp", 9, 76);
    _caucho_line_map.add(10, 78);
    _caucho_line_map.add(16, 85);
    _caucho_line_map.add(20, 87);
    _caucho_line_map.add(25, 89);
    _caucho_line_map.add(29, 91);
    _caucho_line_map.add(32, 95);
    _caucho_line_map.add(37, 97);
    _caucho_line_map.add("/var/portal.example/forum.jsp", 6, 99);
    _caucho_line_map.add(9, 103);
    _caucho_line_map.add(14, 109);
    com.caucho.vfs.Depend depend;
    // Each Depend stores a file looked up under appDir with a recorded modification time and
    // length; a mismatch on either one makes isModified return true.
    depend = new com.caucho.vfs.Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("forum_menu.jsp"), 1060232446000L, 2174);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("forum_objects.jsp"), 1060232446000L, 895);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174);
    _caucho_depends.add(depend);
    // The page's own source is the last of the five dependencies, after header.jsp,
    // forum_menu.jsp, forum_objects.jsp and footer.jsp.
    depend = new com.caucho.vfs.Depend(appDir.lookup("forum.jsp"), 1060232446000L, 463);
    _caucho_depends.add(depend);
  }

  /**
   * Static markup fragments shared by all requests; the numbers give the write order in
   * _jspService, not the order of these declarations.
   */
  private static byte []_jsp_string8;
  private static byte []_jsp_string4;
  private static byte []_jsp_string0;
  private static byte []_jsp_string15;
  private static byte []_jsp_string7;
  private static byte []_jsp_string10;
  private static byte []_jsp_string13;
  private static byte []_jsp_string12;
  private static byte []_jsp_string11;
  private static byte []_jsp_string9;
  private static byte []_jsp_string1;
  private static byte []_jsp_string5;
  private static byte []_jsp_string3;
  private static byte []_jsp_string6;
  private static byte []_jsp_string2;
  private static byte []_jsp_string14;
  static {
      // Filled once when the class loads, using getBytes with the platform default charset, so any
      // non-ASCII text here depends on that charset.
      _jsp_string8 = "\r\n          <td class=\"ytext\"><a href=\"/logout.jsp?j_uri=/forum.jsp\" class=\"mlink\">Logout</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/profile.jsp\" class=\"mlink\">Profile</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          ".getBytes();
      _jsp_string4 = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n".getBytes();
      _jsp_string0 = "\r\n".getBytes();
      // Closes the layout tables, writes the footer and ends the html document; it is the last
      // fragment written on success.
      _jsp_string15 = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Example Holdings Ltd, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();
      _jsp_string7 = "\" class=\"mlink\">Login</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"register.jsp\" class=\"mlink\">Register</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          ".getBytes();
      _jsp_string10 = "\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/forum_topics.jsp?forumId=".getBytes();
      _jsp_string13 = "</td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n</table>\r\n\r\n".getBytes();
      _jsp_string12 = "\r\n        </tr>\r\n      </table>\r\n      <!-- /top forum menu -->\r\n    </td>\r\n    <td height=\"20\" valign=\"bottom\" align=\"right\" class=\"ytext\">Welcome,&nbsp;".getBytes();
      _jsp_string11 = "\" class=\"mlink\">Topics</a></td>\r\n          ".getBytes();
      _jsp_string9 = "\r\n          <td class=\"ytext\"><a href=\"/forum_search.jsp\" class=\"mlink\">Search</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/forum.jsp\" class=\"mlink\">Forums</a></td>\r\n          ".getBytes();
      _jsp_string1 = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
      _jsp_string5 = "\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr><td colspan=\"99\" height=\"2\"><img src=\"/img/sp.gif\" height=\"2\"></td></tr>\r\n  <tr> \r\n    <td> \r\n      <!-- top forum menu -->\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr> \r\n          ".getBytes();
      _jsp_string3 = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
      _jsp_string6 = "\r\n          <td class=\"ytext\"><a href=\"login.jsp?j_uri=".getBytes();
      _jsp_string2 = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
      _jsp_string14 = "\r\n<a href=\"forum_newforum.jsp\"><img border=\"0\" src=\"/btn/New_Forum.gif\"></a>\r\n".getBytes();
  }
}

/*
 * Serves the forum search page: _jspService sets no-cache headers, writes fixed HTML fragments
 * held in the static byte arrays, and fills the gaps between them with the page title, the
 * signed-in or anonymous user's name, a login or logout menu, an optional Topics link and the
 * search form. When the trimmed q parameter is non-empty it asks a ForumCtrl bean for matching
 * posts and prints the string XMLTransformer returns for them. init fills _caucho_depends with the
 * page files this class depends on and fills the LineMap. _caucho_isModified later checks those
 * entries, and destroy marks the instance dead so it reports itself modified. escapeHtml escapes
 * the redirect URL, the user's name and the query before they are printed.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

import ejb.EJBGetter;
import ejb.Forum;
import ejb.ForumCtrl;
import ejb.Topic;
import ejb.User;
import ejb.UserCtrl;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import xml.XMLTransformer;

public class _forum_0search__jsp extends JavaPage
{
  /**
   * Set only by destroy; once true, _caucho_isModified returns true without looking at the
   * dependencies.
   */
  private boolean _caucho_isDead;
  private LineMap _caucho_line_map;
  /**
   * Holds one Depend per page file added in init; emptied by _caucho_clearDepends, after which
   * only the dead flag and the version check can report a change.
   */
  private ArrayList _caucho_depends = new ArrayList();

  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }
  
  public LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }
  
  /**
   * Reports a change in three cases, tested in order: the instance was destroyed, the runtime's
   * version id differs from the constant here, or any recorded Depend says its file changed. With
   * an empty list and neither of the first two cases it returns false.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    if (CauchoSystem.getVersionId() != 2057024151)
      return true;

    // Walks from the last entry to the first and stops at the first changed file; the order does
    // not affect the result, only how many files are checked.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);
      if (depend.isModified())
        return true;
    }

    return false;
  }
  
  /**
   * Always returns 0, whatever the state of the dependencies.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }
  
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // The arguments ask for a page context with no error page URL, a session, an 8192-byte output
    // buffer and auto-flush on; the finally block at the end hands this same context back to the
    // factory.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    getServletConfig();
    pageContext.getSession();
    pageContext.getServletContext();

    response.setContentType("text/html");

    try {
      pageContext.write(NEWLINE, 0, NEWLINE.length);
 ; 
      pageContext.write(NEWLINE, 0, NEWLINE.length);
;
      String title = "Forum";

      pageContext.write(NEWLINE, 0, NEWLINE.length);
		
      response.setDateHeader("Expires", 0L);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache");

      // metadata.jsp is included between HEAD_START and HEAD_END, so its output lands inside the
      // head element after the title tag.
      pageContext.write(HEAD_START, 0, HEAD_START.length);
 pageContext.include("/metadata.jsp");
 ; 
      pageContext.write(HEAD_END, 0, HEAD_END.length);
      // HEAD_END ends inside an HTML comment partway through an image file name, so this first
      // title lands in commented-out markup that SUBTITLE_START closes; the second print is the
      // visible heading in the span.
      out.print(title);
      pageContext.write(SUBTITLE_START, 0, SUBTITLE_START.length);
      out.print(title);
      pageContext.write(SUBTITLE_END, 0, SUBTITLE_END.length);
      pageContext.write(NEWLINE, 0, NEWLINE.length);
;
	
      response.setDateHeader("Expires", 0L);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache");

			
      Forum forum = null;
      Topic topic = null;
			
      User user = null;
      // Without a principal, a UserCtrl bean supplies the anonymous user and is removed at once,
      // since only the returned User is needed. A principal that is not a User makes the cast
      // throw, and the catch at the end passes that to handlePageException.
      if (request.getUserPrincipal() == null) {
        // get anonymous user
        UserCtrl userCtrl = EJBGetter.getUserCtrlHome().create();
        user = userCtrl.getAnonymous();
        userCtrl.remove();
      } else {
        user = (User) request.getUserPrincipal();
      }
			
      // searching for topic
      try {
        // A missing or non-numeric topicId makes parseInt throw; the empty catch leaves topic and
        // forum null and the page goes on. If the lookup succeeds but getForum throws, topic stays
        // set while forum is null.
        int topicIdInt = Integer.parseInt(request.getParameter("topicId"));
        topic = EJBGetter.getTopicHome().findByPrimaryKey(topicIdInt);
        forum = topic.getForum();
      } catch (Exception e) {}
			
      // if forum not found, search for forum
      if (forum == null) {
        try {
          int forumIdInt = Integer.parseInt(request.getParameter("forumId"));
          EJBGetter.getForumHome().findByPrimaryKey(forumIdInt);
        } catch (Exception e) {}
      }
			
      pageContext.write(MENU_START, 0, MENU_START.length);

      // Anonymous users get Login and Register links, and signed-in users get Logout and Profile;
      // both branches then share the Search and Forums links.
      if (user.isAnonymous()) {

        pageContext.write(NEWLINE, 0, NEWLINE.length);
				// Rebuilds the address of this request so login.jsp can return here. encodeURL may
				// add a session id, and URLEncoder then escapes the whole URL for use as one j_uri
				// value. For example, /forum_search.jsp?q=ai becomes %2Fforum_search.jsp%3Fq%3Dai
				// before escapeHtml is applied.
				String redirectUrl = request.getRequestURI();
				if (request.getQueryString() != null)
					redirectUrl += "?"+request.getQueryString();
				redirectUrl = response.encodeURL(redirectUrl);
				redirectUrl = URLEncoder.encode(redirectUrl, "UTF-8");
			

        pageContext.write(LOGIN_LINK_START, 0, LOGIN_LINK_START.length);
        out.print(escapeHtml(redirectUrl));
        pageContext.write(LOGIN_LINK_END, 0, LOGIN_LINK_END.length);
 } else { 
        pageContext.write(LOGOUT_MENU, 0, LOGOUT_MENU.length);
}
        pageContext.write(SEARCH_MENU, 0, SEARCH_MENU.length);
 // The Topics link appears only when a topic was found. FORUM_LINK_START ends just after forumId=,
 // so the printed id completes the href, and SEARCH_FORM_END closes the anchor.
 if (topic != null) { 
        pageContext.write(FORUM_LINK_START, 0, FORUM_LINK_START.length);
        out.print(topic.getForum().getId());
        pageContext.write(SEARCH_FORM_END, 0, SEARCH_FORM_END.length);
 } 
        pageContext.write(WELCOME_START, 0, WELCOME_START.length);
        // String.valueOf turns a null full name into the text null, so escapeHtml never receives
        // null here.
        out.print(escapeHtml(String.valueOf(user.getFullName())));
        pageContext.write(WELCOME_END, 0, WELCOME_END.length);

			
      // A missing q becomes empty and a present one is trimmed; for example, "  agents " becomes
      // agents, while a query of only spaces ends up empty and skips the search.
      String queryStr = request.getParameter("q");
      if (queryStr == null) 
        queryStr = "";
      else
        queryStr = queryStr.trim();
			
        // SEARCH_FORM_START ends inside the value attribute of the q input, so the escaped query
        // refills the box, and SEARCH_FORM_END_PART closes the attribute and the form.
        pageContext.write(SEARCH_FORM_START, 0, SEARCH_FORM_START.length);
        out.print(escapeHtml(queryStr));
        pageContext.write(SEARCH_FORM_END_PART, 0, SEARCH_FORM_END_PART.length);
			
			if (queryStr.length() > 0) {
				// search forum posts
	  			ForumCtrl forumCtrl = EJBGetter.getForumCtrlHome().create();
	  			try {
	  				// The query is wrapped in percent signs, so searchResult receives, for
	  				// example, %agents% for agents. The name forum.xsl, that result and the
	  				// request go to XMLTransformer.transform, and the returned string is printed
	  				// as is.
	  				String result = XMLTransformer.transform("forum.xsl", forumCtrl.searchResult("%"+queryStr+"%"), request);
	  				out.println(result);
	  			} finally {
	  				forumCtrl.remove();
	  			}
			}
			
        pageContext.write(NEWLINE, 0, NEWLINE.length);
        pageContext.write(PAGE_END, 0, PAGE_END.length);
    }
    catch (Throwable e) {
      // Any Throwable from the body, including the cast and bean failures above, is passed to
      // handlePageException instead of escaping the method.
      pageContext.handlePageException(e);
    } finally {
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  // escapes text for output inside HTML markup and attribute values
  private static String escapeHtml(String text)
  {
    // Each of the five special characters becomes an entity and every other character is copied.
    // For example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. The buffer starts at the input
    // length and grows when entities lengthen the text, and a null argument throws
    // NullPointerException at text.length().
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      switch (ch) {
      case '<': buf.append("&lt;"); break;
      case '>': buf.append("&gt;"); break;
      case '&': buf.append("&amp;"); break;
      case '"': buf.append("&quot;"); break;
      case '\'': buf.append("&#39;"); break;
      default: buf.append(ch);
      }
    }
    return buf.toString();
  }

  public void destroy()
  {
    // Setting the flag before super.destroy makes any later _caucho_isModified call return true.
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(LineMap lineMap,
                   Path appDir)
    throws ServletException
  {
    // Builds a MergePath over appDir, the Resin home and this class's class loader.
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(this.getClass().getClassLoader());
    // Fills the LineMap that _caucho_getLineMap returns, pairing forum_search.jsp and the files it
    // pulls in, such as header.jsp, forum_menu.jsp and forum_objects.jsp, with positions in this
    // class.
    _caucho_line_map = new LineMap("_forum_0search__jsp.java", "/var/forum-site.example/forum_search.jsp");
    _caucho_line_map.add("/forum_search.jsp", 2, 1);
    _caucho_line_map.add("/forum_objects.jsp", 1, 1);
    _caucho_line_map.add("/forum_search.jsp", 1, 27);
    _caucho_line_map.add(4, 31);
    _caucho_line_map.add("/header.jsp", 1, 31);
    _caucho_line_map.add(10, 37);
    _caucho_line_map.add(53, 39);
    _caucho_line_map.add(54, 41);
    _caucho_line_map.add("/var/forum-site.example/forum_search.jsp", 5, 43);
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
    _caucho_line_map.add("/var/forum-site.example/forum_search.jsp", 6, 99);
    _caucho_line_map.add(17, 107);
    _caucho_line_map.add(27, 109);
    _caucho_line_map.add(34, 117);
      Depend depend;
    // Each Depend names a file under appDir with a recorded modification time and length;
    // _caucho_isModified asks each of them whether its file still matches.
    depend = new Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547L);
      _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("forum_menu.jsp"), 1060232446000L, 2174L);
      _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("forum_objects.jsp"), 1060232446000L, 895L);
      _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174L);
      _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("forum_search.jsp"), 1060232446000L, 1191L);
      _caucho_depends.add(depend);
  }

  /**
   * Despite its name, this fragment closes the Topics anchor whose href FORUM_LINK_START and the
   * printed forum id begin.
   */
  private static byte []SEARCH_FORM_END = "\" class=\"mlink\">Topics</a></td>\r\n          ".getBytes();

  /**
   * Closes the Login anchor begun by LOGIN_LINK_START and the escaped redirect URL, then adds the
   * Register link.
   */
  private static byte []LOGIN_LINK_END = "\" class=\"mlink\">Login</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"register.jsp\" class=\"mlink\">Register</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          ".getBytes();

  private static byte []FORUM_LINK_START = "\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/forum_topics.jsp?forumId=".getBytes();

  /**
   * Like every fragment here, this string is turned into bytes once with the platform default
   * charset and written unchanged on each request.
   */
  private static byte []HEAD_START = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();

  /**
   * Ends right after j_uri=, so the encoded and escaped redirect URL printed next becomes the rest
   * of the href.
   */
  private static byte []LOGIN_LINK_START = "\r\n          <td class=\"ytext\"><a href=\"login.jsp?j_uri=".getBytes();

  /**
   * Closes the welcome cell and the menu table after the user's name, adding spacer and dotted
   * rule rows.
   */
  private static byte []WELCOME_END = "</td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n</table>\r\n\r\n".getBytes();

  private static byte []MENU_START = "\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr><td colspan=\"99\" height=\"2\"><img src=\"/img/sp.gif\" height=\"2\"></td></tr>\r\n  <tr> \r\n    <td> \r\n      <!-- top forum menu -->\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr> \r\n          ".getBytes();

  /**
   * The line break written between most fragments and at the blank spots of the page.
   */
  private static byte []NEWLINE = "\r\n".getBytes();

  /**
   * Closes the q input's value attribute after the escaped query and ends the search form; it is
   * written whether or not a search runs.
   */
  private static byte []SEARCH_FORM_END_PART = "\">\r\n    </td>\r\n    <td class=\"btext\">\r\n      <input type=\"image\" src=\"/btn/GO!.gif\" name=\"submit\" border=\"0\" value=\"Submit\" alt=\"GO!\" title=\"GO!\" onclick=\"javascript:document.searchForm.submit();\">\r\n    </td>\r\n  </form></tr>\r\n  <tr>\r\n    <td height=\"1\" colspan=\"3\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n</table>\r\n".getBytes();

  private static byte []SEARCH_MENU = "\r\n          <td class=\"ytext\"><a href=\"/forum_search.jsp\" class=\"mlink\">Search</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/forum.jsp\" class=\"mlink\">Forums</a></td>\r\n          ".getBytes();

  /**
   * Written only for signed-in users in place of the Login and Register links; the logout link
   * returns to /forum.jsp.
   */
  private static byte []LOGOUT_MENU = "\r\n          <td class=\"ytext\"><a href=\"/logout.jsp?j_uri=/forum.jsp\" class=\"mlink\">Logout</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/profile.jsp\" class=\"mlink\">Profile</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          ".getBytes();

  private static byte []SEARCH_FORM_START = "\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr height=\"40\" valign=\"middle\"><form name=\"searchForm\" method=\"get\">\r\n    <td width=\"70\" class=\"btext\">Search for</td>\r\n    <td width=\"140\" class=\"btext\" align=\"center\">\r\n      <input type=\"text\" name=\"q\" class=\"tf1\" style=\"width:120;\" value=\"".getBytes();

  /**
   * Ends the menu row and opens the cell where the user's full name is printed after Welcome.
   */
  private static byte []WELCOME_START = "\r\n        </tr>\r\n      </table>\r\n      <!-- /top forum menu -->\r\n    </td>\r\n    <td height=\"20\" valign=\"bottom\" align=\"right\" class=\"ytext\">Welcome,&nbsp;".getBytes();

  /**
   * Written after metadata.jsp, it closes the head, opens the body and page layout, and stops
   * inside a commented-out image cell that the title and SUBTITLE_START complete.
   */
  private static byte []HEAD_END = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();

  /**
   * The last write of each response; it closes every layout table and the body and html elements
   * opened by the earlier fragments.
   */
  private static byte []PAGE_END = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Northwind Labs, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n".getBytes();

  /**
   * Finishes the commented-out image cell begun at the end of HEAD_END and opens the span for the
   * visible title.
   */
  private static byte []SUBTITLE_START = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();

  /**
   * After the visible title, writes the site menu and opens the main text cell that the forum
   * menu, search form and results fill.
   */
  private static byte []SUBTITLE_END = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n".getBytes();
}

/*
 * Serves a page with a form for creating a forum; when that form comes back, it creates the forum
 * through a ForumCtrl bean and redirects to the new forum's topic list. _jspService runs per
 * request: it first handles a submitted action, then writes the header, the forum menu (login or
 * logout links, an optional Topics link, a greeting), an error row if creation failed, and the
 * form, with fixed byte fragments between the dynamic values. The user, topic and forum are looked
 * up through EJBGetter home interfaces, and failed lookups are swallowed. init fills a line map
 * and a dependency list, which _caucho_getLineMap and _caucho_isModified expose to the Resin page
 * runtime.
 */
import ejb.ControlException;
import ejb.EJBGetter;
import ejb.Forum;
import ejb.ForumCtrl;
import ejb.Topic;
import ejb.User;
import ejb.UserCtrl;

import java.net.URLEncoder;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

/**
 * The three fields below belong to the page instance and are shared by every request it serves;
 * init fills the line map and dependency list, _caucho_clearDepends empties the list, and only
 * destroy sets the dead flag.
 */
public class _forum_0newforum__jsp extends com.caucho.jsp.JavaPage{
  /**
   * Set by destroy; once true, _caucho_isModified reports a change whatever the dependencies say.
   */
  private boolean _caucho_isDead;
  private com.caucho.java.LineMap _caucho_line_map;
  /**
   * Raw list of com.caucho.vfs.Depend entries; _caucho_isModified casts each element back to
   * Depend, so nothing else may be stored here.
   */
  private ArrayList _caucho_depends = new ArrayList();

  protected void _caucho_clearDepends() { _caucho_depends.clear(); }
  
  public com.caucho.java.LineMap _caucho_getLineMap() { return _caucho_line_map; }
  
  /**
   * Reports true if the page was destroyed, if the running Resin version id differs from the one
   * fixed in this class, or if any recorded dependency says it changed; with an empty list only
   * the first two checks can yield true.
   */
  public boolean _caucho_isModified() {
    if (_caucho_isDead) return true;

     if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151) return true;
    // Walks the list from the end; the order does not change the result, since the first changed
    // entry returns true at once.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      com.caucho.vfs.Depend depend = (com.caucho.vfs.Depend) _caucho_depends.get(i);
      if (depend.isModified())
	return true;
    }
    
    return false;
  }
  
  /**
   * Always 0, so this gives no modification time; change detection rests on _caucho_isModified.
   */
  public long _caucho_lastModified() { return 0L; }
  
  /**
   * Handles one request in three phases: act on a posted createForum action, resolve the user and
   * context objects, then render. Any Throwable from these phases goes to handlePageException, and
   * the outer finally releases the page context on every exit.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    // By the standard getPageContext signature the arguments ask for a session and an 8192-byte
    // buffer with autoflush; the buffer is what lets headers and the redirect below follow the
    // first writes.
    com.caucho.jsp.QPageContext pageContext = (com.caucho.jsp.QPageContext) com.caucho.jsp.QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    _forum_0newforum__jsp self = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();
      
    response.setContentType("text/html");

    try {
         try {
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);

      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      
      // The same constant is matched against the incoming action parameter here and written into
      // the form's hidden action field further down, so submitting the rendered form triggers
      // creation; changing one without the other breaks that round trip.
      String action = "createForum";
      String message = null;
      // getParameter reads both the query string and a form-encoded POST body. When the parameter
      // is absent, equals(null) is false and the page just renders the empty form.
      if (action.equals(request.getParameter("action"))) {
        // A fresh ForumCtrl bean is created per submission and removed in the finally below,
        // whether creation succeeds, throws ControlException or throws anything else.
        ForumCtrl forumCtrl = EJBGetter.getForumCtrlHome().create();
        try {
          // The whole request is handed over; the page itself checks neither the name nor the
          // description.
          Forum forum = forumCtrl.createForum(request);
          // Example: a new forum with id 7 redirects to /forum_topics.jsp?forumId=7. Only line
          // breaks have been written so far, and they are still in the page buffer, so the
          // redirect can still be sent.
          response.sendRedirect("/forum_topics.jsp?forumId=" + forum.getId());
          // Returning here still runs the finally that removes the bean and the outer finally that
          // releases the page context; nothing else of the page is rendered.
          return;
        } catch (ControlException e) {
          // The message is kept and rendered later as an error row above the form; other exception
          // types skip this catch and reach handlePageException.
          message = e.getMessage();
        } finally {
          forumCtrl.remove();
        }
      }

      pageContext.write(_jsp_string0, 0, _jsp_string0.length);

    // Used twice in the header: once inside a commented-out image file name and once as the
    // visible caption.
    String title = "Forum";

      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
 
    // These three headers keep browsers and proxies from caching the form page; the same three are
    // set again after the header with the same values.
    response.setDateHeader("Expires", 0);
    response.setHeader("Cache-Control", "no-cache, must-revalidate");
    response.setHeader("Pragma", "no-cache");

      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      // The included page's output lands inside the head element, between the title and the
      // stylesheet link.
      pageContext.include("/metadata.jsp");
      pageContext.write(_jsp_string2, 0, _jsp_string2.length);
      // With title "Forum" this gives /img/ct_Forum.jpg inside an HTML comment, so it has no
      // visible effect.
      out.print(title);
      pageContext.write(_jsp_string3, 0, _jsp_string3.length);
      // This one fills the visible caption span.
      out.print(title);
      pageContext.write(_jsp_string4, 0, _jsp_string4.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
  // Resolve the current user and the forum/topic named in the request
    response.setDateHeader("Expires", 0);
    response.setHeader("Cache-Control", "no-cache, must-revalidate");
    response.setHeader("Pragma", "no-cache");

    // Both start as null and stay null when their lookups fail, which the menu code checks; this
    // forum variable is separate from the one created above.
    Forum forum = null;Topic topic = null;
   // With no container principal, an anonymous User comes from a short-lived UserCtrl bean;
   // otherwise the principal is cast to User, which requires the container to supply that type.
   User user; if (request.getUserPrincipal() == null) {

              UserCtrl userCtrl = EJBGetter.getUserCtrlHome().create();

              user = userCtrl.getAnonymous();
              // Removed right after use; if getAnonymous throws, this line is skipped and the
              // exception reaches handlePageException.
              userCtrl.remove();

            }
            else {
              user = (User) request.getUserPrincipal();
            }
            try {
              // A missing or non-numeric topicId makes parseInt throw, and an unknown key makes
              // findByPrimaryKey throw; either way the empty catch leaves topic null. If getForum
              // throws, topic stays set while forum stays null.
              topic = EJBGetter.getTopicHome().findByPrimaryKey(
                  Integer.parseInt(request.getParameter("topicId")));
              forum = topic.getForum();
            }
            catch (Exception topicE) { ; }
            // Falls back to forumId only when no forum came from the topic; the same
            // swallow-and-continue rule applies, so both may end up null.
            if (forum == null)
            try {
              forum = EJBGetter.getForumHome().findByPrimaryKey(
                  Integer.parseInt(request.getParameter("forumId")));
            }
            catch (Exception forumE) { ; }

  // Forum menu
      pageContext.write(_jsp_string5, 0, _jsp_string5.length);
 // Anonymous users get Login and Register links; everyone else gets Profile and a Logout link that
 // returns to /forum.jsp.
 if (user.isAnonymous()) {

      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
// The login link returns the user to this exact URI, including its query string. encodeURL may
// append a session id. The result is URL-encoded as the j_uri value, then escaped because it
// sits inside an href attribute.
String loginURI = response.encodeURL(request.getRequestURI()
                  + (request.getQueryString() != null ? "?" + request.getQueryString() : ""));
      pageContext.write(_jsp_string6, 0, _jsp_string6.length);
                 // Example: a loginURI of /forum_newforum.jsp?forumId=3 becomes
                 // %2Fforum_newforum.jsp%3FforumId%3D3; URLEncoder output holds no character that
                 // escapeHtml replaces, so that call leaves it as is.
                 out.print(escapeHtml(URLEncoder.encode(loginURI, "UTF-8")));
             
      pageContext.write(_jsp_string7, 0, _jsp_string7.length);
 } 
      else {

      pageContext.write(_jsp_string8, 0, _jsp_string8.length);

      }
      pageContext.write(_jsp_string9, 0, _jsp_string9.length);
 // The Topics link appears only when a topic was found, and it points at that topic's forum.
 if (topic != null) {

      pageContext.write(_jsp_string10, 0, _jsp_string10.length);
// Reads the forum through the topic again and prints its id without escaping.
out.print(topic.getForum().getId()); 
      pageContext.write(_jsp_string11, 0, _jsp_string11.length);
 } 

      pageContext.write(_jsp_string12, 0, _jsp_string12.length);
// Escaped because a name can hold markup characters; a null full name prints as the text null,
// since escapeHtml returns null and JspWriter prints null that way.
out.print(escapeHtml(user.getFullName()));

      pageContext.write(_jsp_string13, 0, _jsp_string13.length);
 // The error row appears only after a failed submission whose ControlException carried a non-null
 // message; a null message leaves message null and no error is shown.
 if (message != null) { 

      pageContext.write(_jsp_string14, 0, _jsp_string14.length);
out.print(escapeHtml(message));

      pageContext.write(_jsp_string15, 0, _jsp_string15.length);
 } 

      pageContext.write(_jsp_string16, 0, _jsp_string16.length);
 // Printed raw into the hidden field's value; it is the fixed constant set at the top.
 out.print(action);

      pageContext.write(_jsp_string17, 0, _jsp_string17.length);

      pageContext.write(_jsp_string18, 0, _jsp_string18.length);

      } catch (Throwable e) {
        // Hands any exception, including an IOException from writing, to the page context for
        // error handling.
        pageContext.handlePageException(e);
      }

    } finally {
      // Runs on every exit, including the early return after a redirect, so the page context
      // always goes back to the factory.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  // Escapes text for use inside an HTML attribute value
  private static String escapeHtml(String text) {
    // Null passes through as null rather than as an empty string, so callers that print the result
    // get the JspWriter rendering of null.
    if (text == null)
      return null;
    // Sized to the input; each escape adds at most five characters, and the buffer grows as
    // needed.
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      // Each character is handled on its own, so text that is already escaped gets escaped again.
      // "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;", and "&amp;" becomes "&amp;amp;". Both
      // quote kinds are replaced, so the result can go inside single- or double-quoted attributes.
      switch (ch) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(ch);
      }
    }
    return sb.toString();
  }
  
  /**
   * Marks the page dead before the superclass teardown, so any later _caucho_isModified call
   * reports true.
   */
  public void destroy()
  {
      _caucho_isDead = true;
    super.destroy();
    
  }
  /**
   * Builds a merge path from the application directory, the Resin home and this class's loader,
   * then fills the line map and the dependency list that _caucho_getLineMap and _caucho_isModified
   * read.
   */
  public void init(com.caucho.java.LineMap lineMap, com.caucho.vfs.Path appDir)
    throws ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(this.getClass().getClassLoader());
    // Each call below passes pairs of line numbers, some with a file name; the map is only read
    // back through _caucho_getLineMap.
    _caucho_line_map = new com.caucho.java.LineMap("_forum_0newforum__jsp.java", "/var/www-site.example/forum_newforum.jsp");
    _caucho_line_map.add("/forum_newforum.jsp", 2, 1);
    _caucho_line_map.add("/forum_objects.jsp", 1, 1);
    _caucho_line_map.add("/forum_newforum.jsp", 1, 27);
    _caucho_line_map.add(19, 46);
    _caucho_line_map.add(20, 48);
    _caucho_line_map.add("/header.jsp", 1, 48);
    _caucho_line_map.add(10, 54);
    _caucho_line_map.add(53, 56);
    _caucho_line_map.add(54, 58);
    _caucho_line_map.add("/var/www-site.example/forum_newforum.jsp", 21, 60);
    _caucho_line_map.add("/forum_menu.jsp", 1, 60);
    _caucho_line_map.add("/forum_objects.jsp", 1, 60);
    _caucho_line_map.add("/forum_menu.jsp", 9, 93);
    _caucho_line_map.add(10, 95);
    _caucho_line_map.add(16, 102);
    _caucho_line_map.add(20, 104);
    _caucho_line_map.add(25, 106);
    _caucho_line_map.add(29, 108);
    _caucho_line_map.add(32, 112);
    _caucho_line_map.add(37, 114);
    _caucho_line_map.add("/var/www-site.example/forum_newforum.jsp", 24, 116);
    _caucho_line_map.add(29, 120);
    _caucho_line_map.add(54, 124);
    // Five Depend entries are added, one for each page file looked up under appDir and each with
    // two fixed numbers; _caucho_isModified asks every entry whether its file changed.
    com.caucho.vfs.Depend depend;
    depend = new com.caucho.vfs.Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547L);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("forum_menu.jsp"), 1060232446000L, 2174L);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("forum_objects.jsp"), 1060232446000L, 895L);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174L);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("forum_newforum.jsp"), 1060232446000L, 1767L);
    _caucho_depends.add(depend);
  }
  /**
   * Fixed page text, kept as bytes from getBytes with the platform default charset and written
   * with pageContext.write between dynamic values; this one is a single CRLF used as a separator.
   */
  private static byte []_jsp_string0=
"\r\n".getBytes();
  private static byte []_jsp_string1=
"\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
  /**
   * Ends inside a commented-out image name, so the title printed next completes that name and
   * _jsp_string3 closes it.
   */
  private static byte []_jsp_string2=
"\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
  private static byte []_jsp_string3=
".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
  private static byte []_jsp_string4=
"</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n".getBytes();
  private static byte []_jsp_string5=
"\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr><td colspan=\"99\" height=\"2\"><img src=\"/img/sp.gif\" height=\"2\"></td></tr>\r\n  <tr> \r\n    <td> \r\n      <!-- top forum menu -->\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr> \r\n          ".getBytes();
  /**
   * Ends inside the login href after j_uri=, so the encoded login URI printed next becomes the
   * parameter value, and _jsp_string7 closes the quote.
   */
  private static byte []_jsp_string6=
"\r\n          <td class=\"ytext\"><a href=\"login.jsp?j_uri=".getBytes();
  private static byte []_jsp_string7=
"\" class=\"mlink\">Login</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"register.jsp\" class=\"mlink\">Register</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          ".getBytes();
  private static byte []_jsp_string8=
"\r\n          <td class=\"ytext\"><a href=\"/logout.jsp?j_uri=/forum.jsp\" class=\"mlink\">Logout</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/profile.jsp\" class=\"mlink\">Profile</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          ".getBytes();
  private static byte []_jsp_string9=
"\r\n          <td class=\"ytext\"><a href=\"/forum_search.jsp\" class=\"mlink\">Search</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/forum.jsp\" class=\"mlink\">Forums</a></td>\r\n          ".getBytes();
  /**
   * Leaves the href open after forumId= for the id printed next; _jsp_string11 closes it.
   */
  private static byte []_jsp_string10=
"\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"/forum_topics.jsp?forumId=".getBytes();
  private static byte []_jsp_string11=
"\" class=\"mlink\">Topics</a></td>\r\n          ".getBytes();
  private static byte []_jsp_string12=
"\r\n        </tr>\r\n      </table>\r\n      <!-- /top forum menu -->\r\n    </td>\r\n    <td height=\"20\" valign=\"bottom\" align=\"right\" class=\"ytext\">Welcome,&nbsp;".getBytes();
  private static byte []_jsp_string13=
"</td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n</table>\r\n\r\n<br><br>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n".getBytes();
  /**
   * Opens the error cell; _jsp_string15 closes it after the escaped message.
   */
  private static byte []_jsp_string14=
"\r\n<tr>\r\n  <td class=\"wtext\" colspan=\"99\"><b>Error: </b>".getBytes();
  private static byte []_jsp_string15=
"</td>\r\n</tr>\r\n<tr><td><br></td></tr>\r\n".getBytes();
  /**
   * Starts a form with no action attribute, so it posts back to this same page, and leaves the
   * hidden action value open for the constant printed next.
   */
  private static byte []_jsp_string16=
"\r\n<form method=\"post\" name=\"forumForm\">\r\n<input type=\"hidden\" name=\"action\" value=\"".getBytes();
  /**
   * Defines the name input (at most 100 characters) and the description input; the image buttons
   * sit outside the form, so Submit posts through document.forumForm.submit() and Cancel goes to
   * /forum.jsp by script.
   */
  private static byte []_jsp_string17=
"\">\r\n<tr valign=\"middle\">\r\n  <td align=\"right\" class=\"wtext\">Forum name:</td>\r\n  <td width=\"10\"><img src=\"/img/sp.gif\" width=\"10\"></td>\r\n  <td align=\"left\"><input type=\"text\" class=\"tf1\" name=\"name\" maxlength=\"100\"></td>\r\n</tr>\r\n<tr valign=\"middle\">\r\n  <td align=\"right\" class=\"wtext\">Forum description:</td>\r\n  <td width=\"10\"><img src=\"/img/sp.gif\" width=\"10\"></td>\r\n  <td align=\"left\"><input type=\"text\" class=\"tf1\" name=\"description\"></td>\r\n</tr>\r\n<tr><td><br></td></tr>\r\n</form>\r\n<tr>\r\n  <td align=\"center\" class=\"wtext\" colspan=\"99\">\r\n  <input type=\"image\" src=\"/btn/Submit.gif\" onclick=\"document.forumForm.submit();\">\r\n  <input type=\"image\" src=\"/btn/Cancel.gif\" onclick=\"window.location.href='/forum.jsp';\">\r\n  </td>\r\n</tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n  document.forumForm.name.focus();\r\n</script>\r\n".getBytes();
  /**
   * Closes the layout tables and writes the footer, ending the document.
   */
  private static byte []_jsp_string18=
"                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Acme Widgets Inc., All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();
}

/*
 * Renders the news administration page: it turns off caching, resolves the current user, writes
 * fixed header markup with navigation, and shows a logout link only to signed-in users. It then
 * writes the user's full name and the news list, which is built by transforming the news
 * controller's XML through an XSL sheet. Static byte arrays hold the literal markup and are
 * written in order around the dynamic parts. init records a line map and the source files the page
 * depends on, and _caucho_isModified checks those dependencies so the container can tell when the
 * page is stale.
 */
package _admin;

import ejb.EJBGetter;
import ejb.NewsCtrl;
import ejb.User;

import xml.XMLTransformer;

public class _index__jsp extends com.caucho.jsp.JavaPage {
  private boolean _caucho_isDead;
  private com.caucho.java.LineMap _caucho_line_map;

  /**
   * Depend entries are added in init, emptied by _caucho_clearDepends and scanned by
   * _caucho_isModified.
   */
  private java.util.ArrayList _caucho_depends = new java.util.ArrayList();

  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public com.caucho.java.LineMap _caucho_getLineMap()
  { return _caucho_line_map; }

  /**
   * Returns true after destroy, when the runtime version id differs from the fixed value here, or
   * when any recorded dependency reports a change. Scan order does not matter because the first
   * change found returns at once.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      com.caucho.vfs.Depend depend;
      depend = (com.caucho.vfs.Depend) _caucho_depends.get(i);
      if (depend.isModified())
        return true;
    }
    return false;
  }

  /**
   * Always 0, so the page offers no last-modified time.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    com.caucho.jsp.QPageContext pageContext = null;
    com.caucho.jsp.QJspFactory factory = com.caucho.jsp.QJspFactory.create();
    // Arguments are: no error page URL, a session is needed, an 8192-byte output buffer, and
    // autoflush on.
    pageContext = (com.caucho.jsp.QPageContext) factory.getPageContext(this, request, response,
                                              null, true,
                                              8192, true);
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    ((com.caucho.jsp.Page) this).getServletConfig();
    _index__jsp page = this;
    pageContext.getSession();
    pageContext.getServletContext();

    response.setContentType("text/html");

    try {

      pageContext.write(NEWLINE, 0, NEWLINE.length);
pageContext.write(NEWLINE, 0, NEWLINE.length);
pageContext.write(NEWLINE, 0, NEWLINE.length);


  // These three headers keep browsers and proxies from caching the page, so each visit shows the
  // current news list.
  response.setDateHeader("Expires", 0);
  response.setHeader("Cache-Control", "no-cache, must-revalidate");
  response.setHeader("Pragma", "no-cache");
  User user;
  
  // Without a principal, the user is the anonymous user from a newly created user controller.
  // Otherwise the principal is cast to User, and a principal of another type throws into
  // handlePageException below.
  if (request.getUserPrincipal() == null) {
    user = EJBGetter.getUserCtrlHome().create().getAnonymous();
  } else {
    user = (User) request.getUserPrincipal();
  }

  // The parsed id is looked up and the result is discarded. A missing parameter gives a
  // NumberFormatException, which is swallowed like any lookup failure, so the page renders the
  // same either way.
  try {
    int newsId = Integer.parseInt(request.getParameter("newsId"));
    EJBGetter.getNewsHome().findByPrimaryKey(newsId);
  }

  catch (Exception e) {
    // a missing or unknown newsId is ignored
  }

  pageContext.write(HEAD_START, 0, HEAD_START.length);
// The shared metadata page is written inside the head, between the title and the stylesheet links.
pageContext.include("/metadata.jsp");
pageContext.write(STYLES_AND_HOME_LINK, 0, STYLES_AND_HOME_LINK.length);

// Anonymous users get no logout link.
if (!user.isAnonymous()) {

pageContext.write(LOGOUT_LINK, 0, LOGOUT_LINK.length);

}

pageContext.write(NAV_USER_START, 0, NAV_USER_START.length);
// The name fills the cell opened by the "Welcome " text in NAV_USER_START.
out.print(user.getFullName());
pageContext.write(USER_NAME_END, 0, USER_NAME_END.length);


// remove runs in the finally block, so the controller is released even if xmlList or the transform
// throws. The exception still reaches the outer catch.
NewsCtrl ctrl = EJBGetter.getNewsCtrlHome().create();
try {
out.println(XMLTransformer.transform("newsAdmin.xsl", ctrl.xmlList()));
} finally {
ctrl.remove();
}

pageContext.write(PAGE_END, 0, PAGE_END.length);

    } catch (Throwable e) {
      // Any Throwable from rendering goes to the page context's error handling, and the finally
      // block releases the context on every path.
      pageContext.handlePageException(e);
    } finally {
      javax.servlet.jsp.JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Setting the flag makes every later _caucho_isModified call return true.
   */
  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(com.caucho.java.LineMap lineMap,
                   com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(((Object) this).getClass().getClassLoader());

    // The line map ties lines of this class back to the JSP sources included into it, for error
    // reports.
    _caucho_line_map = new com.caucho.java.LineMap("_index__jsp.java", "/var/webapp.example/admin/index.jsp");
 
    _caucho_line_map.add("/admin/index.jsp", 2, 1);
    _caucho_line_map.add("/admin/objects.jsp", 1, 1);
    _caucho_line_map.add("/admin/index.jsp", 1, 28);
    _caucho_line_map.add("/admin/header.jsp", 1, 30);
    _caucho_line_map.add("/admin/objects.jsp", 1, 30);
    _caucho_line_map.add("/admin/header.jsp", 5, 54);
    _caucho_line_map.add(26, 56);
    _caucho_line_map.add(34, 60);
    _caucho_line_map.add("/var/webapp.example/admin/index.jsp", 4, 62);
 
    com.caucho.vfs.Depend depend;

    // Each Depend pairs a source file with the values recorded for it. A change to any of the
    // three marks the page as modified.
    depend = new com.caucho.vfs.Depend(appDir.lookup("admin/header.jsp"), 1060232438000L, 1470L);
    _caucho_depends.add(depend);

    depend = new com.caucho.vfs.Depend(appDir.lookup("admin/objects.jsp"), 1060232438000L, 580L);
    _caucho_depends.add(depend);

    depend = new com.caucho.vfs.Depend(appDir.lookup("admin/index.jsp"), 1060232438000L, 331L);
    _caucho_depends.add(depend);

  }

  private static byte []NAV_USER_START;
  private static byte []USER_NAME_END;
  private static byte []PAGE_END;
  private static byte []HEAD_START;
  private static byte []STYLES_AND_HOME_LINK;
  private static byte []NEWLINE;
  private static byte []LOGOUT_LINK;

  static {
    // getBytes uses the platform default charset.
    NAV_USER_START = "\r\n&nbsp;|&nbsp;<a href=\"/admin/\">NewsAdmin</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/subscribers.jsp\">Subscribers</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/brain.jsp\">Brains</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/isql.jsp\" target=\"_blank\">ISQL</a>\r\n</td> \r\n<td align=\"right\">Welcome ".getBytes();
    USER_NAME_END = "</td>\r\n</tr>\r\n</table>\r\n<hr>\r\n\r\n".getBytes();
    PAGE_END = "\r\n<br>\r\n<button onClick=\"window.location='newNews.jsp'\">Post News</button>\r\n</html>\r\n".getBytes();
    HEAD_START = "\r\n<html>\r\n<head>\r\n<title>AI Agent Admin Page</title>\r\n".getBytes();
    STYLES_AND_HOME_LINK = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<style>\r\nbody {font-family: Verdana; font-size:12px;}\r\ntd {font-family: Verdana; font-size:12px;}\r\nth {font-family: Verdana; font-size:12px;}\r\ninput {font-family: Verdana; font-size:12px;}\r\nbutton {font-family: Verdana; font-size:12px;}\r\nselect {font-family: Verdana; font-size:12px;}\r\nA{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:link{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:active{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:visited{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:hover{color:#000000; font-family: Verdana; font-size:12px; text-decoration: none;}\r\n</style>\r\n</head>\r\n<body>\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n<tr>\r\n<td>\r\n<a href=\"/index.jsp\">Home</a>\r\n".getBytes();
    NEWLINE = "\r\n".getBytes();
    LOGOUT_LINK = "\r\n&nbsp;|&nbsp;<a href=\"/logout.jsp?j_uri=/index.jsp\">Logout</a>\r\n".getBytes();
  }
}

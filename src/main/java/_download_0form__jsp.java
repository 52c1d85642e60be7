/**
 * Serves a download page. It writes a fixed page header, then asks a download controller bean
 * built from the request for access. With a controller it thanks the visitor and auto-submits a
 * post to the requested file; without one it shows a name, email and subscribe form that posts
 * back here. _jspService streams byte chunks held in static fields, interleaved with escaped
 * request values, and stores the controller (or null) in the session under "downloadCtrl" while
 * holding the session's monitor. init registers the page files whose changes, together with
 * destroy and a runtime version check, make _caucho_isModified report the page stale.
 */
public class _download_0form__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Set by destroy; once true, _caucho_isModified reports the page as modified without checking
   * anything else.
   */
  private boolean _caucho_isDead;
  /**
   * Built in init and returned by _caucho_getLineMap; null until init has run.
   */
  private com.caucho.java.LineMap _caucho_line_map;
  /**
   * Depend entries for the page files, filled by init and scanned by _caucho_isModified; after
   * _caucho_clearDepends empties it, only the dead flag and the version check can report a change.
   */
  private java.util.ArrayList _caucho_depends=new java.util.ArrayList();
  /**
   * Text chunks of the page, encoded once in the static initializer. Their numbers give the write
   * order used by _jspService, not the declaration order. Several chunks end or begin inside an
   * HTML attribute, so the value printed between them lands inside that attribute.
   */
  private static byte []_jsp_string7;
  private static byte []_jsp_string12;
  private static byte []_jsp_string9;
  private static byte []_jsp_string8;
  private static byte []_jsp_string1;
  private static byte []_jsp_string15;
  private static byte []_jsp_string0;
  private static byte []_jsp_string6;
  private static byte []_jsp_string10;
  private static byte []_jsp_string13;
  private static byte []_jsp_string2;
  private static byte []_jsp_string3;
  private static byte []_jsp_string4;
  private static byte []_jsp_string14;
  private static byte []_jsp_string11;
  private static byte []_jsp_string5;
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }
  public com.caucho.java.LineMap
  _caucho_getLineMap()
  {
    return _caucho_line_map;
  }
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead) return true;
    // A runtime version id different from this fixed constant counts as a change, so the class is
    // treated as stale under any other runtime version.
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151L) return true;
    // Returns at the first modified dependency; walking from the end only changes which entry is
    // checked first, not the result.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      com.caucho.vfs.Depend depend = (com.caucho.vfs.Depend) _caucho_depends.get(i);
      if (depend.isModified()) 
        return true;
    }
    return false;
  }
  public long _caucho_lastModified()
  {
    // Reports no modification time; staleness is decided by _caucho_isModified instead.
    return 0;
  }
  // Escapes HTML special characters; null is passed through unchanged.
  private static String escapeHtml(String s)
  {
    if (s == null) return null;
    StringBuffer sb = new StringBuffer(s.length());
    // Characters other than the five handled ones are copied as is, so "a<b & 'c'" becomes "a&lt;b
    // &amp; &#39;c&#39;"; the buffer starts at the input length and grows as replacements lengthen
    // the text.
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '&': sb.append("&amp;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(ch);
      }
    }
    return sb.toString();
  }
  // Keeps http, https, ftp and relative values; any other scheme is made a relative path.
  private static String safeUrl(String s)
  {
    if (s == null) return null;
    // Only the text before the first colon is treated as a scheme; with no colon, as in
    // "files/app.zip", the value is returned unchanged.
    int colon = s.indexOf(':');
    if (colon < 0) return s;
    String scheme = s.substring(0, colon);
    // A '/', '?' or '#' before the colon means the colon belongs to a path, query or fragment, so
    // "dir/a:b.zip" is kept as is.
    if (scheme.indexOf('/') >= 0 || scheme.indexOf('?') >= 0 || scheme.indexOf('#') >= 0) return s;
    if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("ftp")) return s;
    // Any other prefix, such as "mailto:x", becomes "./mailto:x", which a browser resolves as a
    // path relative to this page.
    return "./" + s;
  }
  public void _jspService(javax.servlet.http.HttpServletRequest request, 
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // Asks for a session, an 8192-byte buffer with auto-flush and no error page URL; the context
    // must be released in the finally block below.
    com.caucho.jsp.QPageContext pageContext = (com.caucho.jsp.QPageContext) com.caucho.jsp.QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.Servlet page = this;
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();
    // Set before any body is written, since headers can't change once the buffer has been flushed.
    response.setContentType("text/html");
    try {
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      // Printed twice below: first between chunks 2 and 3 inside a commented-out image name, then
      // as the visible heading text.
      java.lang.String title = "Download";
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      // Expires 0 plus the two no-cache headers keep browsers and proxies from reusing the page,
      // so a repeated visit reaches the server again instead of showing a stored copy.
      response.setDateHeader("Expires", 0);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache");
      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      // Output of /metadata.jsp lands inside the head element, between the title element and the
      // stylesheet link.
      pageContext.include("/metadata.jsp");
      pageContext.write(_jsp_string2, 0, _jsp_string2.length);
      out.print(title);
      pageContext.write(_jsp_string3, 0, _jsp_string3.length);
      out.print(title);
      pageContext.write(_jsp_string4, 0, _jsp_string4.length);
    
  // May be null when the request has no file parameter; escapeHtml then returns null, and
  // out.print writes the text null.
  String file = request.getParameter("file");
  ejb.DownloadCtrl ctrl = null;
  String errorMessage = null;
  // Creating the controller and storing it run under the session's monitor, so two concurrent
  // requests in one session can't interleave their create and setAttribute steps.
  synchronized (session) {
  try {
    // Any exception from the lookup or from create leaves ctrl null and keeps only its message,
    // which itself may be null.
    ctrl = ejb.EJBGetter.getDownloadCtrlHome().create(request);
  } catch (Exception e) {
    errorMessage = e.getMessage();
  }
  // Storing null removes the attribute, so a failed create also clears any controller an earlier
  // request left in the session.
  session.setAttribute("downloadCtrl", ctrl);
  }
  
      pageContext.write(_jsp_string5, 0, _jsp_string5.length);
      // A controller means access was granted, so the page thanks the visitor and auto-submits a
      // post to the file URL; otherwise the form is shown.
      if(ctrl != null) { 
      pageContext.write(_jsp_string6, 0, _jsp_string6.length);
      // The raw name is escaped for body text. The link target and form action below also pass
      // through safeUrl, since they sit inside attribute values opened by chunks 7 and 8.
      out.print(escapeHtml(file));
      pageContext.write(_jsp_string7, 0, _jsp_string7.length);
      out.print(escapeHtml(safeUrl(file)));
      pageContext.write(_jsp_string8, 0, _jsp_string8.length);
      out.print(escapeHtml(safeUrl(file)));
      // Chunk 9 closes the form with id dl and adds a script that submits it after 2000 ms, so the
      // file request is a POST; the link is the manual fallback.
      pageContext.write(_jsp_string9, 0, _jsp_string9.length);
       } else { 
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      // The error shows only when the request carries action, which the hidden field in chunk 13
      // supplies on form posts. A first visit without it shows the blank form even if create
      // failed.
      if(errorMessage != null && request.getParameter("action") != null) { 
      pageContext.write(_jsp_string10, 0, _jsp_string10.length);
      out.print(escapeHtml(errorMessage));
      pageContext.write(_jsp_string11, 0, _jsp_string11.length);
       } 
      pageContext.write(_jsp_string12, 0, _jsp_string12.length);
      // Lands in the hidden file field's value attribute opened at the end of chunk 12, so the
      // posted form resubmits the same file name; escaping the quote keeps the value inside that
      // attribute.
      out.print(escapeHtml(file));
      pageContext.write(_jsp_string13, 0, _jsp_string13.length);
       } 
      // Both branches end here: chunk 14 closes the content div opened by chunk 5, and chunk 15
      // writes the page footer.
      pageContext.write(_jsp_string14, 0, _jsp_string14.length);
      pageContext.write(_jsp_string15, 0, _jsp_string15.length);
    } catch (Throwable e) {
      // Any failure, errors included, is handed to the page context's handler instead of leaving
      // the method directly.
      pageContext.handlePageException(e);
    } finally {
      // Runs on every path, so the context taken at the top is returned to the factory.
      javax.servlet.jsp.JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }
  public void destroy()
  {
    // Marks the instance dead before the superclass teardown, so later _caucho_isModified calls
    // return true.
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
    mergePath.addClassPath(getClass().getClassLoader());
    // Each add call associates a position in a page file with a position in this class.
    _caucho_line_map = new com.caucho.java.LineMap("_download_0form__jsp.java", "/var/site.example/download_form.jsp");
    _caucho_line_map.add("/download_form.jsp", 1, 1);
    _caucho_line_map.add(1, 26);
    _caucho_line_map.add(3, 29);
    _caucho_line_map.add("/header.jsp", 1, 29);
    _caucho_line_map.add(10, 35);
    _caucho_line_map.add(53, 37);
    _caucho_line_map.add(54, 39);
    _caucho_line_map.add("/var/site.example/download_form.jsp", 4, 41);
    _caucho_line_map.add(23, 61);
    _caucho_line_map.add(27, 63);
    _caucho_line_map.add(28, 65);
    _caucho_line_map.add(39, 71);
    _caucho_line_map.add(69, 73);
    com.caucho.vfs.Depend depend;
    // Each Depend holds a page file with a recorded timestamp and length; _caucho_isModified asks
    // each one whether the file now differs, covering the header, the footer and this page's own
    // source.
    depend = new com.caucho.vfs.Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547L);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174L);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("download_form.jsp"), 1060232446000L, 2305L);
    _caucho_depends.add(depend);
  }
  static {
      // getBytes uses the platform default charset, so the bytes for any non-ASCII text depend on
      // the runtime's encoding; pure ASCII markup comes out the same under common charsets.
      _jsp_string7 = ("!\r\n<p>\r\nIf your download does not start automatically, <a href=\"").getBytes();
      _jsp_string12 = ("\r\n<p>\r\nWe would very much like to know who you are. Please fill in your name and email address below. \r\nIf you'd like to receive AI Agent News, please tick off \"Subscribe for AI Agent News\" field. Thanks!\r\n<p>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n<tr><form method=\"post\">\r\n<input type=\"hidden\" name=\"file\" value=\"").getBytes();
      _jsp_string9 = ("\" method=\"post\" id=\"dl\"></form>\r\n<script language=\"JavaScript\">\r\n  window.setTimeout(\"document.getElementById('dl').submit();\", 2000);\r\n</script>\r\n").getBytes();
      _jsp_string8 = ("\" class=\"bylink\">click here.</a></td>\r\n<form action=\"").getBytes();
      _jsp_string1 = ("\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n").getBytes();
      _jsp_string15 = ("                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Northwind Software, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n").getBytes();
      // A bare line break, written at several points between sections.
      _jsp_string0 = ("\r\n").getBytes();
      _jsp_string6 = ("\r\n<p>\r\nThank you for downloading ").getBytes();
      _jsp_string10 = ("\r\n<p \"style=\"color=\"red\">\r\n<b>Error: </b>").getBytes();
      // The form opened in chunk 12 has no action attribute, so the name, the email, the
      // pre-checked subscribe box and the hidden fields post back to this page.
      _jsp_string13 = ("\">\r\n<input type=\"hidden\" name=\"action\" value=\"download\">\r\n<td valign=\"middle\" class=\"wtext\">Your name:</td>\r\n<td style=\"width:10px\"><br></td>\r\n<td>\r\n  <input class=\"tf1\" style=\"width:150px;\" type=\"text\" name=\"name\">\r\n</td>\r\n</tr>\r\n<tr><td height=\"8px\"><img src=\"img/sp.gif\" width=\"8\" height=\"8\"></td></tr>\r\n<tr>\r\n<td valign=\"middle\" class=\"wtext\">Email address:</td>\r\n<td style=\"width:10px\"><br></td>\r\n<td>\r\n  <input class=\"tf1\" style=\"width:150px;\" type=\"text\" name=\"email\">\r\n</td>\r\n</tr>\r\n<tr>\r\n<tr><td height=\"8px\"><img src=\"img/sp.gif\" width=\"8\" height=\"8\"></td></tr>\r\n<tr>\r\n<td valign=\"middle\" class=\"wtext\" colspan=\"3\">\r\n<input checked type=\"checkbox\" name=\"subscribe\"> I want receive AI Agent news by email\r\n</td>\r\n</tr>\r\n<tr>\r\n<tr><td height=\"8px\"><img src=\"img/sp.gif\" width=\"8\" height=\"8\"></td></tr>\r\n<td colspan=\"3\">\r\n  <input type=\"image\" src=\"/btn/Download_now!.gif\" alt=\"Download now!\" title=\"Download now!\">\r\n</td>\r\n</form></tr>\r\n</table>\r\n").getBytes();
      _jsp_string2 = ("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_").getBytes();
      _jsp_string3 = (".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">").getBytes();
      _jsp_string4 = ("</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n").getBytes();
      _jsp_string14 = ("\r\n</div>\r\n").getBytes();
      _jsp_string11 = ("\r\n</p>\r\n").getBytes();
      _jsp_string5 = ("\r\n<br><div class=\"wtext\">\r\n").getBytes();
  }
}

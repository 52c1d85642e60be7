/*
 * Serves the contact page as HTML. _jspService obtains a buffered page context, writes six fixed
 * byte chunks, sets no-cache headers, pulls in /metadata.jsp between the first two chunks, and
 * splices a local title string into the markup twice. init fills the line map and the dependency
 * list. _caucho_isModified combines that list, the destroy flag and a build id to tell the
 * container whether this class is stale. The list and the flag are the instance state shared
 * across calls. Until init runs the list is empty, so only the flag and the build id count.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.Page;

import javax.servlet.jsp.JspWriter;

public class _contact__jsp extends JavaPage
{
  /**
   * Set only by destroy and never cleared, so once the page is destroyed every later staleness
   * check answers true.
   */
  private boolean _caucho_isDead;
  /**
   * Built in init and null until then, so _caucho_getLineMap returns null before init.
   */
  private LineMap _caucho_line_map;
  /**
   * Holds one dependency entry per source file registered in init. It is a raw list, so entries
   * are cast back to Depend when checked.
   */
  private java.util.ArrayList _caucho_depends = new java.util.ArrayList();
  /**
   * After this, only the dead flag and the build id decide _caucho_isModified, because the loop
   * over dependencies finds nothing.
   */
  protected void _caucho_clearDepends() { _caucho_depends.clear(); }
  public LineMap _caucho_getLineMap() { return _caucho_line_map; }
  /**
   * Reports staleness through short-circuit checks in a fixed order: a destroyed page, then a
   * build id mismatch, then each recorded file dependency.
   */
  public boolean _caucho_isModified()
  {
    // Checked first, so a destroyed page reports stale without touching the file system.
    if (_caucho_isDead) return true;
    // a different Resin build means the page must be recompiled
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;
    // Walks from the last entry to the first and stops at the first changed file. With the three
    // entries from init, contact.jsp is checked first. An empty list falls through to false.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      if (((com.caucho.vfs.Depend) _caucho_depends.get(i)).isModified())
        return true;
    }
    // Reached only when the page is live, the build matches and no dependency changed.
    return false;
  }
  /**
   * Returns the constant 0, independent of the file times recorded in init.
   */
  public long _caucho_lastModified() { return 0; }
  /**
   * Handles one request. Every byte goes through the page context's buffered writer, and any
   * failure is routed to the page context's exception handler.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // Following JspFactory.getPageContext, the arguments are: this servlet, the request and
    // response, no error page URL, a session is needed, an 8192-byte buffer, and auto-flush on.
    com.caucho.jsp.QPageContext pageContext = (com.caucho.jsp.QPageContext) com.caucho.jsp.QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    Page page = this;
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();
    javax.servlet.ServletConfig config = page.getServletConfig();
    // Set before any body bytes are written, while the response can still take headers.
    response.setContentType("text/html");
    try {
      
  // Printed twice below: once inside an HTML comment as part of an image path, and once as the
  // visible heading text.
  String title = "Contact";

      // Goes into the 8192-byte buffer only, so nothing is committed yet and the headers set next
      // still reach the client.
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      
	response.setDateHeader("Expires", 0 );
	response.setHeader("Cache-Control", "no-cache, must-revalidate");
	response.setHeader("Pragma", "no-cache");

      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      // PageContext.include flushes the current writer first, which commits the status and
      // headers, so the no-cache headers must be set before this call. The included output lands
      // inside the head element, after the title element from the previous chunk.
      pageContext.include("/metadata.jsp");
      pageContext.write(_jsp_string2, 0, _jsp_string2.length);
      // _jsp_string2 ends in the middle of an image path, so this value completes that path inside
      // an HTML comment that _jsp_string3 closes. With title "Contact", the commented path ends in
      // ct_Contact.jpg.
      out.print(title);
      pageContext.write(_jsp_string3, 0, _jsp_string3.length);
      // Lands inside the span opened at the end of _jsp_string3, which gives the visible heading.
      out.print(title);
      pageContext.write(_jsp_string4, 0, _jsp_string4.length);
      // Written straight after the previous chunk with no dynamic value between them. It closes
      // the layout tables and the document.
      pageContext.write(_jsp_string5, 0, _jsp_string5.length);
    }
    catch (Throwable e) {
      // Catches Throwable, so errors as well as exceptions reach the page context's handler.
      pageContext.handlePageException(e);}
    finally {
      // Runs on both the normal and the failing path, so the page context is handed back to the
      // factory after every request.
      javax.servlet.jsp.JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Each markup chunk is encoded once at class load with String.getBytes, which uses the platform
   * default charset. Requests then write the stored bytes without encoding them again.
   */
  private static final byte []_jsp_string0;
  private static final byte []_jsp_string1;
  private static final byte []_jsp_string2;
  private static final byte []_jsp_string3;
  private static final byte []_jsp_string4;
  private static final byte []_jsp_string5;
  static {
    // The order and the cut points matter: each boundary between chunks is where _jspService
    // inserts the include or a title value. For example, _jsp_string2 stops exactly where the
    // first title value begins.
    _jsp_string0 = "\r\n".getBytes();
    _jsp_string1 = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
    _jsp_string2 = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
    _jsp_string3 = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
    _jsp_string4 = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n<br><br>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n        <tr>\r\n                <td width=\"120\" valign=\"top\" align=\"right\" class=\"wtext\"><b>Mailing address:</b></td>\r\n\r\n                <td width=\"10\"><img src=\"img/sp.gif\" width=\"10\" height=\"1\"></td>\r\n                <td width=\"379\" valign=\"top\" class=\"wtext\">\r\nNorthwind Software Inc.<br>\r\n1 Example Road, Suite 100<br>\r\nSampletown, ST 00000<br>\r\nExampleland<br><br>\r\n                </td>\r\n        </tr>\r\n        <tr>\r\n\r\n                <td width=\"120\" valign=\"top\" align=\"right\" class=\"wtext\"><b>General requests:</b></td>\r\n                <td width=\"10\"><img src=\"img/sp.gif\" width=\"10\" height=\"1\"></td>\r\n                <td width=\"379\" valign=\"top\" class=\"wtext\">\r\n<a href=\"mailto:sales@company.example\" class=\"bylink\">sales@company.example</a><br><br>\r\n                </td>\r\n        </tr>\r\n        <tr>\r\n                <td width=\"120\" valign=\"top\" align=\"right\" class=\"wtext\"><b>Customer support:</b></td>\r\n\r\n                <td width=\"10\"><img src=\"img/sp.gif\" width=\"10\" height=\"1\"></td>\r\n                <td width=\"379\" valign=\"top\" class=\"wtext\">\r\n<a href=\"mailto:support@company.example\" class=\"bylink\">support@company.example</a><br><br>\r\n                </td>\r\n        </tr>\r\n</table>".getBytes();
    _jsp_string5 = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Northwind Software Inc., All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();
  }
  
  /**
   * Marks the instance dead before delegating, so any staleness check made after destruction
   * forces a reload.
   */
  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }
  /**
   * Fills the line map and the dependency list, the instance state later read by
   * _caucho_getLineMap and _caucho_isModified.
   */
  public void init(com.caucho.java.LineMap lineMap, com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(this.getClass().getClassLoader());
    // Names this class file and the page source path. The add calls that follow record line
    // correspondences, and the three-argument form also names a source file.
    _caucho_line_map
      = new com.caucho.java.LineMap("_contact__jsp.java",
				    "/var/company.example/contact.jsp");
    // Entries switch between /contact.jsp, /header.jsp and the absolute page path, so lines in
    // this class can be traced back to the file they came from.
    _caucho_line_map.add("/contact.jsp", 1, 1);
    _caucho_line_map.add(1, 25);
    _caucho_line_map.add(2, 27);
    _caucho_line_map.add("/header.jsp", 1, 27);
    _caucho_line_map.add(10, 33);
    _caucho_line_map.add(53, 35);
    _caucho_line_map.add(54, 37);
    _caucho_line_map.add("/var/company.example/contact.jsp", 32, 39);
    // Each Depend pairs a path under the application directory with a recorded modification time
    // and length, and _caucho_isModified asks each one whether its file still matches. Three files
    // are registered: header.jsp, footer.jsp and contact.jsp itself.
    com.caucho.vfs.Depend depend;
    depend = new com.caucho.vfs.Depend(appDir.lookup("header.jsp"),
				       1060232446000L,
				       5547L);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("footer.jsp"),
				       1060232446000L,
				       2174L);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("contact.jsp"),
				       1060232446000L,
				       1354L);
    // Added last, so the reverse loop in _caucho_isModified checks it first.
    _caucho_depends.add(depend);
  }
}

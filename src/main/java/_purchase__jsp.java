/*
 * Serves a fixed HTML purchase page through the Resin JSP runtime. The container calls init once,
 * which builds a line map and records three file dependencies under the application directory.
 * Each request goes through _jspService: it sets the content type and anti-caching headers, then
 * writes static byte chunks in a fixed order, with an include of /metadata.jsp and the local
 * page_name printed twice between them, and releases the page context in a finally block.
 * _caucho_isModified reports the page stale once destroy has run, when the runtime version id
 * differs from a fixed value, or when any recorded dependency reports a change.
 */
import com.caucho.jsp.Page;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.util.CauchoSystem;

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

/**
 * Holds no per-request state; the three instance fields are touched only by init, destroy,
 * _caucho_clearDepends and the staleness queries, so concurrent requests share nothing mutable.
 */
public class _purchase__jsp extends com.caucho.jsp.JavaPage {
  /**
   * Starts false and is set only by destroy; once true, _caucho_isModified returns true without
   * looking at the version or the dependencies.
   */
  private boolean _caucho_isDead;
  /**
   * Stays null until init runs, so _caucho_getLineMap returns null before initialization.
   */
  private com.caucho.java.LineMap _caucho_lineMap;
  /**
   * Raw list that _caucho_isModified casts element by element to Depend, so anything else added
   * here would cause a ClassCastException there; init fills it and _caucho_clearDepends empties
   * it.
   */
  private ArrayList _caucho_depends = new ArrayList();


  /**
   * After clearing, _caucho_isModified can only report a change through the dead flag or the
   * version id.
   */
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }


  /**
   * getBytes() with no argument encodes with the platform default charset at class initialization;
   * every chunk below is built the same way.
   */
  private static byte []__string_0 =
    "\n\n".getBytes();




  public com.caucho.java.LineMap _caucho_getLineMap()
  {
    return _caucho_lineMap;
  }


  /**
   * The three checks run in order and stop at the first true; an empty dependency list simply
   * skips the loop and yields false if the first two checks pass.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    // Any difference between the running runtime's version id and this fixed constant marks the
    // page stale.
    if (CauchoSystem.getVersionId() != 2057024151L)
      return true;

    // Walks the list from the end; the order cannot change the result because any single modified
    // dependency returns true at once.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      com.caucho.vfs.Depend depend = ((com.caucho.vfs.Depend) _caucho_depends.get(i));

      if (depend.isModified())
        return true;
    }

    return false;
  }


  /**
   * Always 0, no matter what the dependencies hold.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }


  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // Standard getPageContext arguments: no error page URL, a session is required, an 8192-byte
    // output buffer, and auto-flush on.
    QPageContext pageContext =
      (QPageContext) QJspFactory.create().getPageContext(this, request,
                                                        response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    Page page = this;
    // Because needsSession was passed as true, the page context supplies a session here.
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();
    // Set before anything is written, so the header is in place before the buffer can flush.
    response.setContentType("text/html");

    try {
  String page_name="Purchase";

      // Each chunk is written with its full length; the output order below is the page order, and
      // changing it would misplace markup.
      pageContext.write(__string_0, 0, __string_0.length);
      {
        response.setDateHeader("Expires", 0);
        response.setHeader("Cache-Control", "no-cache, must-revalidate");
        response.setHeader("Pragma", "no-cache");
      }
      // __string_1 stops right after the title element, so whatever /metadata.jsp writes ends up
      // inside the head element.
      pageContext.write(__string_1, 0, __string_1.length);
      {
        pageContext.include("/metadata.jsp");
      }
      pageContext.write(__string_2, 0, __string_2.length);
      // __string_2 ends partway through an img src attribute inside an HTML comment, and
      // __string_3 starts with the rest of it, so with page_name "Purchase" the source becomes
      // ct_Purchase.jpg.
      out.print(page_name);
      pageContext.write(__string_3, 0, __string_3.length);
      // __string_3 ends by opening a span, so this second print is the visible page title text,
      // closed by the start of __string_4.
      out.print(page_name);
      // Carries the rest of the header table, the menu and the whole purchase body text in one
      // write.
      pageContext.write(__string_4, 0, __string_4.length);
      {
        // Closes the layout tables, the footer and the html element.
        pageContext.write(__string_5, 0, __string_5.length);
      }
    } catch (Throwable e) {
      // Catching Throwable sends every failure, including errors raised by the include, to the
      // page context's exception handling.
      pageContext.handlePageException(e);
    } finally {
      // Runs on both success and failure, so the page context is always released.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }


  public void destroy()
  {
    // Set before super.destroy(), so a staleness check made afterwards already sees the page as
    // dead.
    _caucho_isDead = true;
    super.destroy();
  }


  /**
   * Must run before requests are served, since it is the only place the line map and the
   * dependency list are filled.
   */
  public void init(com.caucho.java.LineMap lineMap,
                   com.caucho.vfs.Path appDir)
    throws ServletException
  {
    com.caucho.vfs.Path resinHome = CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());

    // The two arguments name this Java class file and the on-disk source path; the add calls that
    // follow record position pairs in that map, which _caucho_getLineMap then returns.
    _caucho_lineMap = new com.caucho.java.LineMap("_purchase__jsp.java", "/var/webapp.example/purchase.jsp");
    _caucho_lineMap.add("/purchase.jsp", 1, 1);
    _caucho_lineMap.add(1, 25);
    _caucho_lineMap.add("/header.jsp", 1, 27);
    _caucho_lineMap.add(10, 33);
    _caucho_lineMap.add(53, 35);
    _caucho_lineMap.add(54, 37);
    _caucho_lineMap.add("/var/webapp.example/purchase.jsp", 114, 39);

    com.caucho.vfs.Depend depend;
    // Each Depend pairs a path resolved against appDir with a fixed timestamp and byte length, and
    // _caucho_isModified asks each one whether the file still matches; three files are recorded,
    // all with the same timestamp constant.
    depend = new com.caucho.vfs.Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547L);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174L);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("purchase.jsp"), 1060232446000L, 2636L);
    _caucho_depends.add(depend);
  }


  /**
   * Static initializers run in textual order during class initialization, which finishes before
   * any instance method can run, so _jspService always sees these arrays filled even though they
   * are declared after it.
   */
  private static byte []__string_1 =
    "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
  /**
   * The largest chunk; editing its markup needs care with the escaped quotes and the mixed \r\n
   * and \n line endings, which are sent exactly as written.
   */
  private static byte []__string_4 =
    "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \n\n<div class=\"wtext\"><br><br>\n\n<div align=\"center\" class=\"ytext2\"><b>AI Agent Application</b></div>\n\n<div align=\"center\" class=\"ytext2\"><b>Only</b></div>\n\n<div align=\"center\" class=\"ytext2\"><b>US$ 29.95!</b></div>\n\n<br><br><br>\n\n<span class=\"ytext2\"><b>Purchase by Internet</b></span><br>\n  <br>\n  <i><b>Product ID: 52914 (AI AGENT)\n  </b></i><br>\n\n  <b>AI AGENT 1.0 Make a <a href=\"http://www.regsoft.net/purchase.php3?productid=52914\" target=\"_blank\" class=\"bylink\">Secure</a> online payment</b><br>\n  <br>\n  <i><b>Product ID: 52914 (AI AGENT) - PC015E</b></i> - <b>sunbird</b><br>\n  <b>Sunbird AGENT offered from sunbird.example</b> <b>Make a <a href=\"https://www.regsoft.net/regsoft/vieworderpage.php3?productid=52914&pc=P015E\" target=\"_blank\" class=\"bylink\">Secure </a>online payment</b><br>\n  Type &quot;sunbird&quot; for passcode<br>\n\n<br>\n\nYou may also purchase by mail, phone, fax:\n\n<br><br>\n\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\n\n  <tr>\n\n    <td width=\"125\" valign=\"top\" align=\"right\" class=\"wtext\"><b>By Mail:</b></td>\n\n    <td width=\"15\"><img src=\"img/sp.gif\" width=\"10\" height=\"1\"></td>\n\n    <td width=\"369\" valign=\"top\" class=\"wtext\">\n\n    Example Software Ltd.<br>\n\n    100 Sample Street<br>\n\n    Sample City<br>A1A 1A1, Country<br>Attn: Registration\n\n    <br><br>\n\n    </td>\n\n  </tr>\n\n  <tr>\n\n   <td width=\"125\" valign=\"top\" align=\"right\" class=\"wtext\"><b>By Phone:</b></td>\n\n   <td width=\"15\"><img src=\"img/sp.gif\" width=\"10\" height=\"1\"></td>\n\n      <td width=\"369\" valign=\"top\" class=\"wtext\">\n\n    Product ID: 52914 (AI AGENT)<br>\n\n    RegSoft.com Phone Order Line - available 24/7 (Orders ONLY):<br>\n\n    U.S. and Canada: 1-877-REGSOFT (1-877-734-7638)<br>\n\n    International: 1-770-319-2718\n\n    <br><br>\n\n    </td>\n\n  </tr>\n\n  <tr>\n\n   <td width=\"125\" valign=\"top\" align=\"right\" class=\"wtext\"><b>By Fax:</b></td>\n\n   <td width=\"15\"><img src=\"img/sp.gif\" width=\"10\" height=\"1\"></td>\n\n   <td width=\"369\" valign=\"top\" class=\"wtext\">\n\n    Product ID: 52914 (AI AGENT)<br>\n\n    RegSoft.com Fax Order Line - available 24/7:<br>\n\n    US Toll-Free Fax Number: 1-800-886-6030<br>\n\n    International Fax Number: 1-208-279-3837<br>\n\n    (UK Customers can fax to (0870) 132-2485<br>\n\n   <br><br>\n\n   </td>\n\n  </tr>\n\n</table>\n\n<br>\n\nIf you have any questions about purchasing and registering our products, please email:<br>\n\n<a href=\"mailto:sales@webapp.example\" class=\"bylink\">sales@webapp.example</a><br>\n\n<a href=\"mailto:support@webapp.example\" class=\"bylink\">support@webapp.example</a><br>\n\n</div>\n\n\n\n".getBytes();
  private static byte []__string_2 =
    "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
  /**
   * Written last in _jspService, inside its own block.
   */
  private static byte []__string_5 =
    "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Example Software Ltd., All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\n\n".getBytes();
  /**
   * Completes the commented-out image tag that __string_2 opens and then opens the span into which
   * page_name is printed a second time.
   */
  private static byte []__string_3 =
    ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
}

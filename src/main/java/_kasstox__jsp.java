/*
 * Serves one HTML page by streaming a fixed sequence of static byte fragments around two prints of
 * a page title, with a shared fragment included inside the head. _jspService does the rendering:
 * it obtains a page context from the Resin JSP factory, sets no-cache headers, writes the
 * fragments in a set order, and releases the context whether rendering succeeds or throws. init
 * fills the line map and the list of dependency records. _caucho_isModified then checks that list,
 * the runtime version id and the dead flag that destroy sets, so the container can tell when this
 * class must be reloaded.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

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
 * The page keeps no per-request state in fields; only the line map, the dependency list and the
 * dead flag live across requests.
 */
public class _kasstox__jsp extends JavaPage
{
  /**
   * Set by destroy and never cleared in this class; once true, _caucho_isModified reports true
   * whatever the dependency records say.
   */
  private boolean _caucho_isDead;
  /**
   * Stays null until init builds it, so _caucho_getLineMap returns null if called before init.
   */
  private LineMap _caucho_line_map;
  /**
   * Raw list filled by init and scanned by _caucho_isModified; entries are cast back to Depend
   * when read.
   */
  private ArrayList _caucho_depends = new ArrayList();
  /**
   * After this, only the dead flag and the version check can make _caucho_isModified return true.
   */
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }
  public LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    // A runtime whose version id differs from the constant recorded here also counts as modified,
    // even if no file changed.
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;
    // Scans from last to first and stops at the first changed record. An empty list skips the
    // loop, so the method falls through to false.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);
      if (depend.isModified())
        return true;
    }
    return false;
  }
  /**
   * Always 0, regardless of the dependency records.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    JspFactory factory = QJspFactory.create();
    // Per the JspFactory.getPageContext contract, the arguments give no error page URL, ask for a
    // session, an 8192-byte buffer and autoflush.
    QPageContext pageContext = (QPageContext) factory.getPageContext(this, request, response,
                                                     null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    _kasstox__jsp page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();
    // Set before any output so the content type goes out with the response headers.
    response.setContentType("text/html");
    
    try {
      // Printed twice below. For "About", the first print completes the image name
      // /img/ct_About.jpg inside an HTML comment that bodyStart leaves open. The second print
      // lands inside the span that spanOpen opens.
      String name = "About";
      // These two bytes only reach the 8192-byte page buffer, so the response is not yet committed
      // and the headers set next still take effect.
      pageContext.write(_kasstox__jsp.lineBreaks, 0, _kasstox__jsp.lineBreaks.length);
       // An expiry time of 0 milliseconds lies in the past, so together with the Cache-Control
       // value it asks clients and proxies not to reuse a stored copy.
       response.setDateHeader("Expires", 0);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      
      //HTTP 1.0 header
      response.setHeader("Pragma", "no-cache");
      // Opens the document and the head up to the title. The output of /metadata.jsp must follow
      // while the head is still open, so this write has to come before the include.
      pageContext.write(_kasstox__jsp.htmlHead, 0, _kasstox__jsp.htmlHead.length);
      // The included page writes through the same page context, so its output appears exactly
      // between the two static writes around it.
      pageContext.include("/metadata.jsp");
      // Closes the head, opens the body and the outer layout tables, and stops partway through an
      // img src attribute that the next print finishes.
      pageContext.write(_kasstox__jsp.bodyStart, 0, _kasstox__jsp.bodyStart.length);
      out.print(name);
      // Begins with the rest of the unfinished image tag, then opens the span that receives the
      // second print of name.
      pageContext.write(_kasstox__jsp.spanOpen, 0, _kasstox__jsp.spanOpen.length);
      out.print(name);
      // Closes the title span and row, then emits the main navigation image links and opens the
      // cell for the main text.
      pageContext.write(_kasstox__jsp.menuSection, 0, _kasstox__jsp.menuSection.length);
      // Fills the main text cell with the sub-menu table, the welcome paragraph and an email
      // subscription form.
      pageContext.write(_kasstox__jsp.aboutContent, 0, _kasstox__jsp.aboutContent.length);
       
      pageContext.write(_kasstox__jsp.pageFooter, 0, _kasstox__jsp.pageFooter.length);
    } catch (Throwable e) {
      // Any Throwable, errors included, goes to the page context's exception handling instead of
      // propagating from this method.
      pageContext.handlePageException(e);
    } finally {
      // Runs on success and on failure alike. It returns the context through the default factory,
      // not through the local factory variable.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }
  
  public void destroy()
  {
    // The flag is set before the superclass teardown so that any later _caucho_isModified call
    // returns true.
    _caucho_isDead = true;
    super.destroy();
  }
  
  /**
   * Every fragment is encoded once, at class load, with the platform default charset via
   * String.getBytes(). The bytes are then written unchanged on each request.
   */
  private static byte []lineBreaks = "\n\n".getBytes();
  private static byte []htmlHead = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
  /**
   * Deliberately ends inside an open HTML comment and an unclosed src value, so it only forms
   * valid markup when followed by a print of name and then spanOpen.
   */
  private static byte []bodyStart = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
  /**
   * Also emits a script that writes a filler cell only when showLeft is false, mirroring the
   * script in bodyStart that writes one when it is true.
   */
  private static byte []pageFooter = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Acme Corporation, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\n\n".getBytes();
  /**
   * Starts with the tail of the image file name begun in bodyStart, then closes that commented-out
   * cell.
   */
  private static byte []spanOpen = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
  /**
   * The subscription form posts its hidden flavor and list fields and the typed email address to
   * an external script.
   */
  private static byte []aboutContent = "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr><td colspan=\"99\" height=\"2\"><img src=\"/img/sp.gif\" height=\"2\"></td></tr>\r\n  <tr> \r\n    <td>\r\n      <!-- top about menu -->\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr> \r\n          <td class=\"ytext\"><a href=\"about.jsp\" class=\"mlink\">About</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"awards.jsp\" class=\"mlink\">Awards</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"publications.jsp\" class=\"mlink\">Publications</a></td>\r\n        </tr>\r\n      </table>\r\n      <!-- /top about menu -->\r\n    </td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n</table>\r\n\n\n<div style=\"text-align:justify;\">\n\n<p>\n\nWelcome to HOT STOCKS. A place to build and share information, the smart way.\n\n<p>\n\n    <form action=\"http://www.sitehost.example/cgi-bin/kas/mojo/mojo.cgi\">\n  <input type=\"hidden\" name=\"flavor\" value=\"subscribe\">\n  <input type=\"hidden\" name=\"list\" value=\"hotstocks\">\n  <input type=\"text\" name=\"email\" value=\"email address\">\n  <input type=\"submit\" value=\"Submit\">\n  </form> \n\n\n".getBytes();
  /**
   * Ends inside the open main text cell, which aboutContent fills and pageFooter later closes.
   */
  private static byte []menuSection = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \n\n".getBytes();

  /**
   * Fills the instance state that _caucho_getLineMap and _caucho_isModified read, so it has to run
   * before either call is meaningful.
   */
  public void init(com.caucho.java.LineMap lineMap, Path appDir)
    throws ServletException
  {
    Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    
    MergePath mp = new MergePath();
    mp.addMergePath(appDir);
    mp.addMergePath(resinHome);
    mp.addClassPath(getClass().getClassLoader());
    
    // Maps positions in this class back to the page sources named in the add calls;
    // _caucho_getLineMap hands this object out.
    _caucho_line_map = new LineMap("_kasstox__jsp.java", "/var/sitehost.example/kasstox.jsp");
    _caucho_line_map.add("/kasstox.jsp",1,1);
    _caucho_line_map.add(1,25);
    _caucho_line_map.add("/header.jsp",1,27);
    _caucho_line_map.add(10,33);
    _caucho_line_map.add(53,35);
    _caucho_line_map.add(54,37);
    _caucho_line_map.add("/var/sitehost.example/kasstox.jsp",5,39);
    _caucho_line_map.add(23,40);
    Depend depend;
    
    // Each record pairs a file looked up under appDir with two recorded numbers. Four records are
    // added, and since _caucho_isModified scans in reverse, kasstox.jsp is checked first and
    // header.jsp last.
    depend = new Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547L);
    _caucho_depends.add(depend);
    
    depend = new Depend(appDir.lookup("about_menu.jsp"), 1060232445000L, 1058L);
    _caucho_depends.add(depend);
    
    depend = new Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174L);
    _caucho_depends.add(depend);
    
    depend = new Depend(appDir.lookup("kasstox.jsp"), 1060232446000L, 547L);
    _caucho_depends.add(depend);
  }
}

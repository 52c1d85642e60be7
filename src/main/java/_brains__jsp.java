/*
 * Serves the Brains page by streaming fixed HTML held in byte arrays, mixed with the page title,
 * the request's search filter (HTML-escaped) and an XSL-transformed bookshelf listing from a
 * BrainCtrl bean. Each request goes to _jspService. init fills the line map and the list of file
 * dependencies once. _caucho_isModified checks that list, a destroyed flag and a version id to
 * tell the runtime whether the page must be reloaded. The chunks must be written in their fixed
 * order, because several end inside an HTML tag or attribute that the next write completes.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.Page;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

import ejb.BrainCtrl;
import ejb.EJBGetter;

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

import util.TextProcessor;

import xml.XMLTransformer;

/**
 * As a JavaPage it runs as a servlet and its requests reach _jspService. The three instance fields
 * below are state shared by init, destroy and the modification check, not per-request data.
 */
public class _brains__jsp extends JavaPage
{
  /**
   * Set only by destroy. Once true, _caucho_isModified reports a change without looking at any
   * file.
   */
  private boolean _caucho_isDead;
  /**
   * Stays null until init runs, so _caucho_getLineMap returns null before then.
   */
  private LineMap _caucho_lineMap;
  /**
   * Holds Depend entries added by init. It is emptied only through _caucho_clearDepends, and an
   * empty list makes the file check report no change.
   */
  private ArrayList _caucho_depends = new ArrayList();

  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public LineMap _caucho_getLineMap()
  {
    return _caucho_lineMap;
  }

  /**
   * Returns true on the first reason found: the page was destroyed, the runtime version differs,
   * or any dependency reports a change. If all three tests pass it returns false.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    // Any runtime whose version id differs from this constant makes the page count as modified,
    // whatever the state of its files.
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;

    // Walks the list from the end, but order does not matter because the first changed entry
    // returns at once.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);

      if (depend.isModified())
        return true;
    }

    return false;
  }

  /**
   * Always reports 0 rather than a file time. Change detection goes through _caucho_isModified
   * instead.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // By the standard JspFactory argument order this has no error page URL, requires a session,
    // and uses an 8192-byte buffer with autoflush. Because of the buffer, headers set later still
    // take effect as long as little output has been written.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    Page page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();

    // Set before any body bytes are written, so the type is in place before the response can be
    // committed.
    response.setContentType("text/html");

    try {
      pageContext.write(_caucho_chunk_0, 0, _caucho_chunk_0.length);
      pageContext.write(_caucho_chunk_0, 0, _caucho_chunk_0.length);
      pageContext.write(_caucho_chunk_0, 0, _caucho_chunk_0.length);
  
  String title       = "Brains";
  
      pageContext.write(_caucho_chunk_0, 0, _caucho_chunk_0.length);
    // disable client-side caching of the page
    response.setDateHeader("Expires", 0);
    // Only a few CRLF chunks are in the buffer at this point, so the response is not yet committed
    // and these headers are still sent.
    response.setHeader("Cache-Control", "no-cache, must-revalidate");
    response.setHeader("Pragma", "no-cache");
      pageContext.write(_caucho_chunk_1, 0, _caucho_chunk_1.length);
    // The included page's output lands between chunk_1, which opens the head element, and chunk_2,
    // which closes it.
    pageContext.include("/metadata.jsp");
      pageContext.write(_caucho_chunk_2, 0, _caucho_chunk_2.length);
      // chunk_2 ends inside a commented-out img src after "ct_", and chunk_3 begins with ".jpg".
      // With the title "Brains" the comment reads ct_Brains.jpg.
      out.print(title);
      pageContext.write(_caucho_chunk_3, 0, _caucho_chunk_3.length);
      // This second copy of the title is the visible heading inside the span that chunk_3 opens.
      out.print(title);
      pageContext.write(_caucho_chunk_4, 0, _caucho_chunk_4.length);
      pageContext.write(_caucho_chunk_5, 0, _caucho_chunk_5.length);
  
    // The same normalised filter is shown in the search box and passed to the bookshelf query, so
    // the box shows the term that produced the listing below it.
    String filter      = TextProcessor.normStr(request.getParameter("filter"));
    
      pageContext.write(_caucho_chunk_6, 0, _caucho_chunk_6.length);
      // chunk_6 ends inside value=" and chunk_7 starts with the closing quote. Escaping keeps a
      // '"' in the filter from ending the attribute. For example, a"b is written as a&quot;b.
      out.print(escapeHtml(filter));
      pageContext.write(_caucho_chunk_7, 0, _caucho_chunk_7.length);
// A new bean is created for each request. It is created before the inner try, so if create fails,
// remove is never called on it.
BrainCtrl brain  = EJBGetter.getBrainCtrlHome()
                        .create();
    
    try {
      // The transformed markup is printed as is, followed by a line separator. Only the filter
      // written into the form attribute above goes through escapeHtml.
      out.println(
XMLTransformer.transform("brain.xsl", brain.xmlBookshelf(filter), request)
);
    } finally {
      // Runs even when the query or transform throws, so the bean is released before the outer
      // handler sees the error.
      brain.remove();
    }
      pageContext.write(_caucho_chunk_0, 0, _caucho_chunk_0.length);
      // chunk_8 closes every table opened by earlier chunks and ends the document, so it must be
      // the last write.
      pageContext.write(_caucho_chunk_8, 0, _caucho_chunk_8.length);
    } catch (Throwable _caucho_e) {
      // Catches every Throwable, including errors, and hands it to the page context, which reports
      // it instead of letting it reach the container.
      pageContext.handlePageException(_caucho_e);
    } finally {
      // Runs on both success and failure, so each page context obtained at the top is returned to
      // the default factory.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Replaces the five HTML-special characters with entities; all other characters pass through
   * unchanged. A null input returns null. Passed to out.print, null prints the text "null".
   * Example: <a&'b> becomes &lt;a&amp;&#39;b&gt;. The buffer starts at the input length and grows
   * as entities are added.
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
      return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Sets the flag before the superclass shuts down, so any later modification check sees the page
   * as dead and asks for a reload.
   */
  public void destroy()
  {

    _caucho_isDead = true;
    super.destroy();
  }

  public void init(LineMap lineMap, Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath scriptPath = new MergePath();
    scriptPath.addMergePath(appDir);
    scriptPath.addMergePath(resinHome);
    scriptPath.addClassPath(getClass().getClassLoader());
    // Relates lines of the page sources to lines of this Java file, so errors can be reported
    // against the page rather than the class.
    _caucho_lineMap
     = new com.caucho.java.LineMap("_brains__jsp.java", "/var/site.example/brains.jsp");

    // A call that names a file starts pairs for that file. Each two-number call that follows pairs
    // a source line with a Java line.
    _caucho_lineMap.add("/brains.jsp", 3, 1);
    _caucho_lineMap.add(1, 28);
    _caucho_lineMap.add(5, 33);
    _caucho_lineMap.add("/header.jsp", 1, 33);
    _caucho_lineMap.add(10, 39);
    _caucho_lineMap.add(53, 41);
    _caucho_lineMap.add(54, 43);
    _caucho_lineMap.add("/var/site.example/brains.jsp", 6, 45);
    _caucho_lineMap.add(14, 50);
    _caucho_lineMap.add(21, 52);
    _caucho_lineMap.add(26, 58);
    // Each entry records a file under appDir with a modification time and a byte length.
    // _caucho_isModified asks every entry whether its file has changed, so editing any of these
    // four pages forces a reload.
    _caucho_depends.add(new Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547));
    _caucho_depends.add(new Depend(appDir.lookup("tribe_menu.jsp"), 1060232446000L, 910));
    _caucho_depends.add(new Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174));
    _caucho_depends.add(new Depend(appDir.lookup("brains.jsp"), 1060232446000L, 868));

  }

  /**
   * Holds the menu bar and the opening of the main layout tables. It ends just inside the cell
   * that holds the main text. Like every chunk, it is encoded once with the platform default
   * charset when the class loads.
   */
  private static byte []_caucho_chunk_4 = ("</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n           \r\n").getBytes();
  /**
   * Opens the search form and stops right after value=", so the escaped filter written next
   * becomes the field's value.
   */
  private static byte []_caucho_chunk_6 = ("\r\n<table align=\"center\">\r\n<form name=\"searchForm\" method=\"post\">\r\n<tr>\r\n<td valign=\"center\" class=\"wtext\">Find by name or description:</td>\r\n<td valign=\"center\"><input name=\"filter\" class=\"tf1\" value=\"").getBytes();
  /**
   * Holds the small tribe menu that links to the Characters and Brains pages, written just before
   * the search form.
   */
  private static byte []_caucho_chunk_5 = ("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr><td colspan=\"99\" height=\"2\"><img src=\"/img/sp.gif\" height=\"2\"></td></tr>\r\n  <tr> \r\n    <td> \r\n      <!-- top tribe menu -->\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr> \r\n          <td class=\"ytext\"><a href=\"tribe.jsp\" class=\"mlink\">Characters</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"brains.jsp\" class=\"mlink\">Brains</a></td>\r\n        </tr>\r\n      </table>\r\n      <!-- /top tribe menu -->\r\n    </td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n</table>\r\n\r\n").getBytes();
  /**
   * Opens the html and head elements. Output from the included metadata page follows it.
   */
  private static byte []_caucho_chunk_1 = ("\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n").getBytes();
  /**
   * Closes the head element, opens the body and the page frame, and ends inside a commented-out
   * img src, which the title then continues.
   */
  private static byte []_caucho_chunk_2 = ("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_").getBytes();
  /**
   * Closes the layout tables and the document. Its script writes a final left-hand cell only when
   * showLeft is false, which matches the cell chunk_2 writes when it is true.
   */
  private static byte []_caucho_chunk_8 = ("                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Example Company, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n").getBytes();
  /**
   * Finishes the commented image name, then opens the span that receives the visible title.
   */
  private static byte []_caucho_chunk_3 = (".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">").getBytes();
  /**
   * Starts with the quote that closes the filter's value attribute, then adds the submit image and
   * a hidden-style class.
   */
  private static byte []_caucho_chunk_7 = ("\"></td>\r\n<td valign=\"center\"><input type=\"image\" src=\"/btn/GO!.gif\" alt=\"GO!\" title=\"GO!\"></td>\r\n</tr>\r\n</table>\r\n<style>\r\n.hdn {position:absolute; visibility:hidden;}\r\n</style>\r\n").getBytes();
  /**
   * A single CRLF, written as a separator wherever the page source has a bare line break between
   * parts.
   */
  private static byte []_caucho_chunk_0 = ("\r\n").getBytes();
}

/*
 * Renders the AI Agent download page as a servlet. _jspService writes, in a fixed order, HTML
 * fragments held in static byte arrays, an included metadata page, the page title twice and one
 * value obtained from FileSize. Together these form one HTML document. init fills a line map and a
 * list of file dependencies. _caucho_isModified reads that list, a dead flag set by destroy and a
 * system version check, so callers can tell whether the page is stale. Fields hold only page-wide
 * state, while each request gets its own page context, released in a finally block.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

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

import util.FileSize;

/**
 * Nothing request-specific is kept in fields; _jspService works only with locals, so one instance
 * can serve several requests at once.
 */
public class _aiagent__jsp extends JavaPage
{
  /**
   * Filled by init in the order header, footer, page and read back to front by _caucho_isModified,
   * which casts each raw element to Depend.
   */
  private ArrayList _caucho_depends = new ArrayList();
  /**
   * Set by destroy; once true, _caucho_isModified reports a change without looking at the
   * dependencies.
   */
  private boolean _caucho_isDead;
  /**
   * Stays null until init runs, and _caucho_getLineMap returns it as is.
   */
  private LineMap _caucho_line_map;

  /**
   * After clearing, _caucho_isModified reacts only to destroy and the version check, because its
   * loop then runs zero times.
   */
  protected void _caucho_clearDepends()
  {
    this._caucho_depends.clear();
  }

  public LineMap _caucho_getLineMap()
  {
    return this._caucho_line_map;
  }

  /**
   * Checks the cheapest test first: the dead flag, then the system version id, then each
   * dependency, returning true at the first hit. With three entries, i starts at 2 and checks the
   * page file, then the footer, then the header; if none changed, i reaches -1 and false is
   * returned. An empty list gives i = -1 at once, so the result is false.
   */
  public boolean _caucho_isModified()
  {
    if (this._caucho_isDead)
      return true;

    // Any running version id other than this fixed constant counts as a change, so the page is
    // reported stale even when no file changed.
    if (CauchoSystem.getVersionId() != 2057024151)
      return true;

    int i = this._caucho_depends.size() - 1;
    while (i >= 0)
    {
      if (((Depend)this._caucho_depends.get(i)).isModified())
        return true;

      i--;
    }
    return false;
  }

  public long _caucho_lastModified()
  {
    return 0L;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // The arguments follow JspFactory.getPageContext: no error page URL, a session is needed, an
    // 8192-byte buffer, and autoflush on.
    QPageContext pageContext = (QPageContext)QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    _aiagent__jsp _caucho_this = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();

    // Must be set before any output is flushed, because headers can no longer change once the
    // response is committed.
    response.setContentType("text/html");
    try
    {
      // Each write copies a whole static array, from offset 0 to its full length.
      pageContext.write(newline, 0, newline.length);
      pageContext.write(newline, 0, newline.length);
      String title = "Get AI Agent";
      pageContext.write(newline, 0, newline.length);

      response.setDateHeader("Expires", 0L);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache");

      pageContext.write(headerBytes, 0, headerBytes.length);
      // The included page's output lands between headerBytes, which opens head and sets a title,
      // and headBodyBytes, which adds styles and scripts and then closes head.
      pageContext.include("/metadata.jsp");
      pageContext.write(headBodyBytes, 0, headBodyBytes.length);
      // The title is printed twice. The first print completes an image file name inside a
      // commented-out cell that headBodyBytes opens and titleSpanBytes closes. The second print
      // fills the visible span of class ct, which menuBytes then closes.
      out.print(title);
      pageContext.write(titleSpanBytes, 0, titleSpanBytes.length);
      out.print(title);
      pageContext.write(menuBytes, 0, menuBytes.length);
      
      // Built from the current request. Its get result for the download path is printed between
      // trialBytes, which ends with "(Size: ", and noteBytes, which begins with ")".
      FileSize aiagentSize = new FileSize(request);
      
      pageContext.write(trialBytes, 0, trialBytes.length);
      out.print(aiagentSize.get("/download/aiagent.exe"));
      pageContext.write(noteBytes, 0, noteBytes.length);
      // Must be the last write, since footerBytes closes every open table and then body and html.
      pageContext.write(footerBytes, 0, footerBytes.length);
    }
    catch (Throwable e)
    {
      // Any exception or error, including one from the include or from FileSize, is handed to the
      // page context's page-exception handling.
      pageContext.handlePageException(e);
    } finally {
      // Runs whether or not the body threw, so the page context obtained at the start of the
      // method is released.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Marks the page dead before the parent cleanup, so any later _caucho_isModified call returns
   * true.
   */
  public void destroy() {
    this._caucho_isDead = true;
    super.destroy();
  }

  /**
   * Must run before change checks mean anything, because it fills the line map and the dependency
   * list that _caucho_getLineMap and _caucho_isModified read. The list is not cleared here, so a
   * second call would append a second set of entries.
   */
  public void init(LineMap lineMap, Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    // The entries name the page file and the included header file, and the finished map is exposed
    // through _caucho_getLineMap.
    this._caucho_line_map = new LineMap("_aiagent__jsp.java", "/var/portal.example/aiagent.jsp");
    this._caucho_line_map.add("/aiagent.jsp", 2, 1);
    this._caucho_line_map.add(1, 27);
    this._caucho_line_map.add(4, 31);
    this._caucho_line_map.add("/header.jsp", 1, 31);
    this._caucho_line_map.add(10, 37);
    this._caucho_line_map.add(53, 39);
    this._caucho_line_map.add(54, 41);
    this._caucho_line_map.add("/var/portal.example/aiagent.jsp", 5, 43);
    this._caucho_line_map.add(17, 45);
    this._caucho_line_map.add(50, 47);
    // Each Depend pairs a file looked up under the application directory with two fixed long
    // values recorded here. They are added as header, footer, page, the reverse of the order
    // _caucho_isModified checks them.
    Depend d = new Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547L);
    this._caucho_depends.add(d);
    d = new Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174L);
    this._caucho_depends.add(d);
    d = new Depend(appDir.lookup("aiagent.jsp"), 1060232445000L, 2252L);
    this._caucho_depends.add(d);
  }



  /**
   * All fragments are encoded once, when the class loads, using the platform default charset, so
   * the bytes sent depend on the server's default encoding.
   */
  private static byte[] newline = "\n".getBytes();
  /**
   * Closes the title span and the header tables, writes the navigation menu and opens the main
   * content cell, which trialBytes then fills.
   */
  private static byte[] menuBytes =
    "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \n".getBytes();
  /**
   * Opens html and head; the included metadata page is written after it and before head is closed.
   */
  private static byte[] headerBytes =
    "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
  /**
   * Ends in the middle of an attribute inside an HTML comment, so only the title followed by
   * titleSpanBytes makes the markup well formed again.
   */
  private static byte[] headBodyBytes =
    "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
  private static byte[] footerBytes =
    "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Exemplar Corporation, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\n".getBytes();
  /**
   * Finishes the commented-out image name, closes that comment and opens the span the second title
   * print fills.
   */
  private static byte[] titleSpanBytes =
    ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
  /**
   * Begins by closing the parenthesis and the table cell that trialBytes left open around the
   * printed value.
   */
  private static byte[] noteBytes =
    ")</td>\n  </tr>\n</table>\n<p>\nImportant note:<br>\nWe are proud to announce that any registered user of AI-AGENT will receive \nFREE upgrades of AI-AGENT applications and utility for LIFE. Yes! You only pay once to register the program \nand for the rest of your life you get FREE upgrades.\n</p>\n<br>\n<span class=\"ytext2\"><b>An interactive Brain Center has been released!</b></span><br><br>\nAI AGENT users can now take full advantage of the program by\ndownloading and merging ready-to-go brains from Exemplar\nDepository center. An AGENT can easily import these brains,\nand seamlessly merge to the existing brain, thus enhance their\nintelligence and knowledge.<br><br>\n<table> \n  <tr>\n  <td valign=\"center\" class=\"wtext\">Brain Center is now online</td>\n  <td>&nbsp;</td>\n  <td valign=\"center\"><a href=\"/brains.jsp\"><img src=\"/btn/Get_Brain.gif\" border=\"0\" alt=\"Get Brain\"></a></td>\n  </tr>\n</table>\n<p>\n<p>\n<br><br><br><br>Note:<br><br>\nMicrosoft Internet Explorer 4 (or higher) is required for the successful\nuse of web search in AI Agent Application. If you do not have it,\n<a href=\"http://www.microsoft.com/ie\"target=\"_blank\" class=\"bylink\">download it now</a>.\n<br><br>\nIn case of problems with downloading or installing AI Agent, please email us at \n<a href=\"mailto:support@portal.example\" class=\"bylink\">support@portal.example</a>.<br>\n<br><br><br>\n".getBytes();
  /**
   * Leaves "(Size: " open inside a table cell; the printed FileSize value and the start of
   * noteBytes complete it.
   */
  private static byte[] trialBytes =
    "\n<p><br>\n<span class=\"ytext2\"><b>TRY A FULL VERSION OF AI AGENT FREE FOR 30 DAYS!</b></span>\n<p>\nEvaluate AI Agent before purchasing. The trial version is completely free, fully functional, and runs for 30 days.<br><br>\nThe latest release 2.01 (June 2003) of the AI AGENT offers additional utilities such as Master Clock Time Synchronizer, Reminder Application, and enhanced version of the\nBrainMaker utility as part of its &quot;Import Brain&quot; Function.\n</p>\n<table> \n  <tr>\n  <td valign=\"center\"><a href=\"/download/aiagent.exe\"><img src=\"/btn/Try_Now.gif\" border=\"0\" alt=\"Download\"></a></td>\n  <td>&nbsp;</td>\n  <td valign=\"center\" class=\"wtext\">(Size: ".getBytes();
}

/*
 * Serves a single static HTML page titled "Philosophy" through the Resin JSP runtime, and reports
 * to that runtime when it should be reloaded. On each request, _jspService writes fixed byte
 * blocks in a set order, includes /metadata.jsp, and prints the title string twice between blocks.
 * init runs before any request: it builds the line map and the dependency list. _caucho_isModified
 * reads that list, along with the flag that destroy sets. _caucho_clearDepends empties the list,
 * and each request reads the byte blocks without changing them.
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

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Page class whose lifecycle the Resin JavaPage base drives: init, then any number of _jspService
 * calls, then destroy.
 */
public class _philosophy__jsp extends JavaPage
{
  /**
   * Starts false and becomes true only in destroy. After that, _caucho_isModified always reports
   * true, whatever the dependencies say.
   */
  private boolean _caucho_isDead;
  /**
   * Null until init assigns it, so _caucho_getLineMap returns null if called before init.
   */
  private LineMap _caucho_line_map;
  /**
   * Holds Depend entries added by init and removed by _caucho_clearDepends; _caucho_isModified
   * reads it, from the last entry to the first.
   */
  private ArrayList _caucho_depends = new ArrayList();


  /**
   * Each block is encoded once, at class load, with the platform default charset, and is shared by
   * all requests. The declaration order differs from the write order, which is htmlHead, include,
   * scriptAndHeaderSection, title, titleCellTail, title, menuSection, footerSection.
   */
  private static byte[] htmlHead = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();

  /**
   * Written after the second title print. The leading </span> closes the span that titleCellTail
   * opens, and the rest is the menu table and the page's body text.
   */
  private static byte[] menuSection = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n<br>\r\n<div class=\"wtext\" style=\"text-align:justify;\">\r\n<p>\r\nAs we wander in our beautiful yet complex world, we try to use what we call intellect to respond to our environment. \r\nBut what is this intelligence? And how can we define or measure it?\r\n<p>\r\nScientists have tried  to discover the secret and the source of this intelligence by trying to understand  the \r\nfundamentals of our creation. Until now they still do not know why \u0093we (Homosapiens) are the way we are\u0094. \r\nSome base the existence of our intelligent mind on the evolution theory and some aim the source to the creator \r\nas we know it.\r\n<p>\r\nRegardless of who we are or where we come from, we all believe in the existence of intelligence. Some of us are \r\ntrying to understand the nature of intelligence and find out how the intelligent mind works. But first we have to \r\nunderstand what intelligence means.\r\n<p>\r\nIntelligence is the computational part of the ability to achieve goals in the world. Varying kinds and degrees of \r\nintelligence occur in people, many animals and some machines.\r\n<p>\r\nNow that we know what intelligence means, and since we are not the creator of humans and other Intelligent beings, our \r\nonly approach to explore this subject is Artificial Intelligence that is the science and engineering of making intelligent \r\nmachines, especially intelligent computer programs. Artificial Intelligence is related to the similar task of using \r\ncomputers to understand human intelligence, but AI does not have to confine itself to methods that are \r\nbiologically observable.\r\n<p>\r\nThe philosophy of Nimbrel AI Agent application is based on a simple concept. \r\nA child. A hungry Sponge. Information is simply presented and recorded and is\r\nRetrieved through an intelligent search query. Like a child, agents created by AI Agent application \r\nwill evolve and their intelligence grows. As for other functionalities and useful features, it will evolve as \r\nwe use our intelligence to develop and enhance these agents to serve us the best.\r\n<p><p>\r\n<a href=\"http://www.author.example\" target=\"_blank\" class=\"bylink\"><b>Jordan Vale</b></a><br>\r\n<b>Nimbrel Corporation</b><br><br>\r\n<p>\r\n<b>Seed of AI</b>\r\n<p>\r\nAfter WWII, a number of people independently started to work on intelligent machines. The English mathematician \r\nAlan Turing may have been the first. He gave a lecture on it in 1947. He also may have been the first to decide \r\nthat AI was best researched by programming computers rather than by building machines. By the late 1950s, \r\nthere were many researchers on AI, and most of them were basing their work on programming computers.\r\n<br><br>\r\n</div>\r\n".getBytes();

  /**
   * Ends partway through an HTML comment and an img src attribute. The title printed next
   * completes the file name, and titleCellTail closes the comment, so the block only forms valid
   * markup when followed by title and titleCellTail.
   */
  private static byte[] scriptAndHeaderSection = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();

  /**
   * Last block written, closing the tables and the html element that the earlier blocks opened.
   */
  private static byte[] footerSection = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Nimbrel Corporation, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();

  /**
   * With title "Philosophy" the output reads "ct_Philosophy.jpg" inside the HTML comment, followed
   * by an open span of class ct that receives the second title print.
   */
  private static byte[] titleCellTail = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();

  /**
   * Written first in _jspService, so the response body begins with CRLF.
   */
  private static byte[] newline = "\r\n".getBytes();
  /**
   * Once the list is empty, _caucho_isModified depends only on the dead flag and the version
   * check.
   */
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }
  public LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }
  /**
   * Checks in order: destroyed page, build version, then each dependency. It returns true on the
   * first hit and false only if all checks pass, including when the list is empty.
   */
  public boolean _caucho_isModified() {
    if (_caucho_isDead) return true;
    // A different Resin build or a changed source file forces recompilation
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151) return true;
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);
      if (depend.isModified()) return true;
    }
    return false;
  }
  /**
   * Always returns 0, whatever the dependency timestamps are.
   */
  public long _caucho_lastModified() { return 0; }
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // In the standard getPageContext parameter order, the arguments mean no error page URL, a
    // session is required, an 8192-byte output buffer, and autoflush on.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ((Page) this).getServletConfig();
    _philosophy__jsp _caucho_jsp_page = this;
    pageContext.getSession();
    pageContext.getServletContext();
    ((ServletResponse) response).setContentType("text/html");
    try {


 // Used twice below. Only these two print calls produce per-page text; everything else is fixed
 // bytes.
 String title="Philosophy"; pageContext.write(newline, 0, newline.length);
      // These headers still take effect after the newline is written, because the two bytes sit in
      // the 8192-byte buffer and the response has not been committed yet.
      response.setDateHeader("Expires", 0);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache");
      pageContext.write(htmlHead, 0, htmlHead.length);

      // Under the standard PageContext.include contract, the current writer is flushed before the
      // included page runs. This commits the response, so headers and content type must all be set
      // above this call.
      pageContext.include("/metadata.jsp");
      pageContext.write(scriptAndHeaderSection, 0, scriptAndHeaderSection.length);

      // The first print lands inside the open HTML comment, as part of an image file name, so
      // browsers do not show it.
      out.print(title);
      pageContext.write(titleCellTail, 0, titleCellTail.length);
      // The second print is the visible title text inside the span that titleCellTail opened.
      out.print(title);
      pageContext.write(menuSection, 0, menuSection.length);

   
      // Nothing is written between menuSection and this block, so the page body comes entirely
      // from menuSection.
      pageContext.write(footerSection, 0, footerSection.length);

    } catch (Throwable ex) {
      pageContext.handlePageException(ex);
    } finally {
      // Runs on both success and failure, so the page context acquired at the top is always
      // returned to the default factory.
      javax.servlet.jsp.JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * The flag is set before the base class's destroy runs, so any reload check made after this
   * point sees the page as modified.
   */
  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }
  /**
   * Must run before _jspService, because it creates the line map and fills the dependency list
   * that _caucho_isModified consults.
   */
  public void init(com.caucho.java.LineMap map, Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());

    // Replaces any earlier map, so calling init again discards the previous mappings.
    _caucho_line_map = new LineMap("_philosophy__jsp.java", "/var/site.example/philosophy.jsp");
    // Entries are added in sequence, switching between the two source paths that the map covers.
    _caucho_line_map.add("/philosophy.jsp", 1, 1);
    _caucho_line_map.add(1, 25);
    _caucho_line_map.add(2, 27);
    _caucho_line_map.add("/header.jsp", 1, 27);
    _caucho_line_map.add(10, 33);
    _caucho_line_map.add(53, 35);
    _caucho_line_map.add(54, 37);
    _caucho_line_map.add("/var/site.example/philosophy.jsp", 44, 39);



    Depend depend;
    // Each entry wraps a file looked up relative to appDir together with two recorded values. If
    // any of the three reports modified, _caucho_isModified returns true. Calling init again
    // without clearing the list appends duplicate entries.
    _caucho_depends.add(depend = new Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547));
    _caucho_depends.add(depend = new Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174));
    _caucho_depends.add(depend = new Depend(appDir.lookup("philosophy.jsp"), 1060232446000L, 2741));
  }
}

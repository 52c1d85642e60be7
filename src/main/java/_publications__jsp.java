/*
 * Renders the Publications HTML page as a Caucho JavaPage servlet and reports when the page must
 * be reloaded. init fills the line map and the dependency list that _caucho_getLineMap and
 * _caucho_isModified later read, and destroy sets the flag that makes _caucho_isModified answer
 * true. Each request runs _jspService, which streams seven fixed byte blocks in a set order.
 * Between those blocks it sets no-cache headers, includes /metadata.jsp and prints the page title
 * twice. The page counts as stale once it is destroyed, when the runtime version id differs from a
 * fixed constant, or when any recorded dependency has changed.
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

/**
 * Subclass of JavaPage whose instance state is only the three fields below; the page text itself
 * lives in static byte arrays shared by every instance and request.
 */
public class _publications__jsp extends JavaPage
{
  /**
   * Set by destroy and never cleared, so once an instance is destroyed every later
   * _caucho_isModified call answers true.
   */
  private boolean _caucho_isDead;
  /**
   * Null until init runs, so _caucho_getLineMap returns null before that.
   */
  private LineMap _caucho_line_map;
  /**
   * Raw list whose elements _caucho_isModified casts to Depend; init appends four entries per
   * call, and only _caucho_clearDepends removes them.
   */
  private ArrayList _caucho_depends = new ArrayList();

  /**
   * Empties the dependency list; afterwards _caucho_isModified turns only on the dead flag and the
   * version id check.
   */
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  /**
   * Returns the map built in init, or null if init has not run.
   */
  public LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }

  /**
   * Checks run cheapest first and return true at the first hit; with an empty dependency list, a
   * live page and a matching version id the result is false.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    // A runtime whose version id differs from the constant held here makes the page report itself
    // modified, whatever the state of its files.
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;
    // Walks the list from the end, but order does not change the answer because any single
    // modified Depend returns true. For example, if only header.jsp (index 0, added first in init)
    // has changed, the loop checks indexes 3, 2 and 1, then returns true at i == 0.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);
      if (depend.isModified())
        return true;
    }
    return false;
  }

  /**
   * Always 0, so no page-level modification time is offered, whatever the Depend entries hold.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  /**
   * Output must keep the order of the byte blocks, because later blocks close HTML elements that
   * earlier ones open, and both title prints land inside markup that the block before them leaves
   * open.
   */
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // Arguments follow JspFactory.getPageContext: no error page URL, a session is required, an
    // 8192-byte buffer, and autoflush on. The buffer is what allows headers to be set after the
    // first block, as long as the response has not yet been flushed.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    javax.servlet.ServletConfig config = getServletConfig();
    _publications__jsp page = this;
    // Because the context was requested with a session, this returns the request's session,
    // creating one if needed.
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();
    // Set before any output so that it goes out with the headers; no charset is given here.
    response.setContentType("text/html");
    
  try {
    
// Printed twice below; the fixed title element inside _caucho_text2 does not use it.
String title = "Publications";
    // Writes only a CRLF; two bytes stay in the buffer, so the response is not yet committed when
    // the headers below are set.
    pageContext.write(_caucho_text1, 0, _caucho_text1.length);

response.setDateHeader("Expires", 0);
response.setHeader("Cache-Control", "no-cache, must-revalidate");
response.setHeader("Pragma", "no-cache");

    pageContext.write(_caucho_text2, 0, _caucho_text2.length);
    // Inserts the output of /metadata.jsp inside the head element, between the fixed title ending
    // _caucho_text2 and the stylesheet link that starts _caucho_text3.
    pageContext.include("/metadata.jsp");
    pageContext.write(_caucho_text3, 0, _caucho_text3.length);
    // _caucho_text3 ends inside an image src attribute, so this print completes the file name.
    // With title "Publications" the markup reads /img/ct_Publications.jpg, inside an HTML comment
    // that _caucho_text4 closes.
    out.print(title);
    pageContext.write(_caucho_text4, 0, _caucho_text4.length);
    // This second print lands inside the span with class ct that _caucho_text4 opens, so here the
    // title shows as visible text; _caucho_text5 then closes the span.
    out.print(title);
    pageContext.write(_caucho_text5, 0, _caucho_text5.length);
    // Main content block, followed by _caucho_text7, which closes the layout tables and ends the
    // document.
    pageContext.write(_caucho_text6, 0, _caucho_text6.length);
    pageContext.write(_caucho_text7, 0, _caucho_text7.length);
  } catch (Throwable e) {
    // Any Throwable, Errors included, goes to the page context; since no error page URL was passed
    // to getPageContext, handlePageException decides the outcome.
    pageContext.handlePageException(e);
  } finally {
    // Runs on every path, so the context is released even when handlePageException itself throws.
    JspFactory.getDefaultFactory().releasePageContext(pageContext);
  }
  }
  /**
   * Marks the instance dead before delegating, so a _caucho_isModified call made during or after
   * super.destroy already answers true.
   */
  public void destroy()
  {

    _caucho_isDead = true;
    super.destroy();
  }

  /**
   * Builds the line map and the dependency list. Calling it again replaces the map but appends
   * another four Depend entries to the existing list.
   */
  public void init(LineMap lineMap, Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(this.getClass().getClassLoader());
    _caucho_line_map = new LineMap("_publications__jsp.java", "/var/site.example/publications.jsp");
    _caucho_line_map.add("/publications.jsp", 1, 1);
    _caucho_line_map.add(1, 25);
    _caucho_line_map.add(2, 27);
    _caucho_line_map.add("/header.jsp", 1, 27);
    _caucho_line_map.add(10, 33);
    _caucho_line_map.add(53, 35);
    _caucho_line_map.add(54, 37);
    _caucho_line_map.add("/var/site.example/publications.jsp", 3, 39);
    _caucho_line_map.add(129, 40);

    Depend depend;

    // Each Depend wraps a file looked up under appDir together with recorded values. The header,
    // about menu, footer and this page itself are tracked, so a change to any of them makes
    // _caucho_isModified true. The include of /metadata.jsp is resolved per request and has no
    // entry here.
    depend = new Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547L);
    _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("about_menu.jsp"), 1060232445000L, 1058L);
    _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174L);
    _caucho_depends.add(depend);
    // This page's own entry is added last, so the backward loop in _caucho_isModified checks it
    // first.
    depend = new Depend(appDir.lookup("publications.jsp"), 1100708613000L, 5739L);
    _caucho_depends.add(depend);

  }


  /**
   * Each block is encoded with the platform default charset when the class loads and is written at
   * full length on every request; the arrays are shared by all requests, so their contents must
   * not change.
   */
  private final static byte []_caucho_text1= "\r\n".getBytes();
/**
 * Opens html and head and writes a fixed title element; the /metadata.jsp output follows directly
 * after it.
 */
private final static byte []_caucho_text2= "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
/**
 * Closes head, opens the body and the layout tables, and stops mid-attribute at /img/ct_ inside a
 * commented-out cell, leaving the file name for the first title print.
 */
private final static byte []_caucho_text3= "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
/**
 * Finishes that file name with .jpg, closes the HTML comment, and opens the span that receives the
 * second title print.
 */
private final static byte []_caucho_text4= ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
/**
 * Closes the span and the title row, writes the site menu, and opens the table cell that holds the
 * main text.
 */
private final static byte []_caucho_text5= "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n".getBytes();
/**
 * Fixed page body: a small sub-menu of About, Awards and Publications links, followed by review
 * entries separated by Back To Top rows.
 */
private final static byte []_caucho_text6= "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr><td colspan=\"99\" height=\"2\"><img src=\"/img/sp.gif\" height=\"2\"></td></tr>\r\n  <tr> \r\n    <td>\r\n      <!-- top about menu -->\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr> \r\n          <td class=\"ytext\"><a href=\"about.jsp\" class=\"mlink\">About</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"awards.jsp\" class=\"mlink\">Awards</a></td>\r\n          <td width=\"11\" align=\"center\" class=\"wtext\">|</td>\r\n          <td class=\"ytext\"><a href=\"publications.jsp\" class=\"mlink\">Publications</a></td>\r\n        </tr>\r\n      </table>\r\n      <!-- /top about menu -->\r\n    </td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n</table>\r\n\r\n<div style=\"text-align:justify;\"> <a href=\"http://www.freetrialsoft.com/AIAGENT-review-2730.html\"><img src=\"/pick.png\" width=\"98\" height=\"107\" border=\"0\"></a><br>\r\n  <br>\r\n  <i>Editor`s Choice<br>\r\n  <b>NOV 6th, 2004</b> </i> \r\n  <p> &quot;5 Star Award&quot;<br>\r\n    <br>\r\n    <br>\r\n  <p> <a href=\"http://www.freetrialsoft.com/AIAGENT-review-2730.html\" target=\"_blank\" class=\"bylink\">Read \r\n    more</a> \r\n  <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n    <tr> \r\n      <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td align=\"right\"><a href=\"#top\" class=\"bylink\">Back To Top</a></td>\r\n    </tr>\r\n    <tr> \r\n      <td><img src=\"img/sp.gif\" width=\"1\" height=\"10\"></td>\r\n    </tr>\r\n  </table>\r\n  <p><a href=\"http://www.sacm.co.za/\" target=\"_blank\"><img src=\"/sacmlogo.gif\" border=\"0\"><br>\r\n    </a><b>May 14, 2003</b> \r\n  <p> &quot;I find myself using it more and more. If you are as forgetful as I \r\n    am you will probably find this tool very useful&quot;<br>\r\n    &quot;A new approach to an old concept, but it works surprisingly well. There \r\n    are also many different characters and Brain files that you can download from \r\n    the AI Agent web site&quot;<br>\r\n    <br>\r\n  <p><b><i>Jan Example </i></b><br>\r\n    <br>\r\n  <p> <a href=\"http://www.sacm.co.za/Review.asp?NewsID=6150\" target=\"_blank\" class=\"bylink\">Read \r\n    more</a> \r\n  <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n    <tr> \r\n      <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td align=\"right\"><a href=\"#top\" class=\"bylink\">Back To Top</a></td>\r\n    </tr>\r\n    <tr> \r\n      <td><img src=\"img/sp.gif\" width=\"1\" height=\"10\"></td>\r\n    </tr>\r\n  </table>\r\n  <p><a href=\"http://www.fit.edu/index.shtml\" target=\"_blank\"><img src=\"/img/florida.gif\" width=\"364\" height=\"26\" border=\"0\"></a><br>\r\n    <b>Monday, April 14, 2003</b> \r\n  <p>\r\nAI AGENT was a  featured topic covered in a course called &quot;Managing\r\nInformation&quot; at the <a href=\"http://www.fit.edu/index.shtml\" target=\"_blank\">Florida Institute Of Technology</a>. - (BUS5465 Managing Information - Spring 2003)<br>\r\n    <br>\r\n  <p>\r\nSamplecorp agents can collect information from emails, web sites, and any text files and add it to their \r\nbrain power. In addition, you can import information into your Samplecorp agents, or teach them to answer \r\nindividual questions. With its text-to-speech capabilities, the Samplecorp agents can research your questions \r\nand read the answers aloud to you.\r\n<p>\r\n<a href=\"http://coursepage.example/BUS5465/spring2003/\" target=\"_blank\" class=\"bylink\">Read more</a>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td align=\"right\"><a href=\"#top\" class=\"bylink\">Back To Top</a></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"10\"></td>\r\n  </tr>\r\n</table>\r\n  <b><img src=\"/img/awards/idaho.gif\" width=\"54\" height=\"47\"><br>\r\n  Idaho PC Users Group: March 2003</b>\r\n  <p>\r\nAI Agent Application, Dale Sample-Editor (Bits &amp; Pieces)-March 2003\r\n  <p>\r\nCouple of years ago, Microsoft introduced MSAgent under the guise of putting a little magic in software. AI Agent, a very delightful program, is one of the first that I have seen that delivers on that promise.<br>\r\n    <br>\r\n  <p>\r\n<a href=\"http://idahopcug.apcug.org/AIAgent/AIAgent.html\" target=\"_blank\" class=\"bylink\">Read more</a>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td align=\"right\"><a href=\"#top\" class=\"bylink\">Back To Top</a></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n  </tr>\r\n</table>\r\n  <b><img src=\"/img/PublisherLogo.gif\" width=\"54\" height=\"47\"><br>\r\n  GUI Program News: February 2003</b>\r\n  <p>\r\nAI Agent Application, was featured in &quot;GUI Program News: February 2003&quot; by Marketreaserach.com.\r\n  <p>\r\n\"GUI Program News provides news and information on the popular (Graphical User Interfaces) and the growing \r\nnumber of associated applications for personal computers and workstations. The newsletter covers all the \r\nGUIs including Windows 3.0, OS/2 Presentation Manager, OPEN LOOK, MOTIF and NextStep. Special emphasis is on the marketing strategies of GUI vendors. Articles also include user applications and requirements.\" \r\n  <p>\r\n<a href=\"http://www.marketresearch.com/Search/results.asp?SID=19640789-255112135-236913170&query=WVT718764&CategoryID=\" target=\"_blank\" class=\"bylink\">Read more</a>\r\n  <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n    <tr> \r\n      <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n    </tr>\r\n    <tr> \r\n      <td align=\"right\"><a href=\"#top\" class=\"bylink\">Back To Top</a></td>\r\n    </tr>\r\n    <tr> \r\n      <td><img src=\"img/sp.gif\" width=\"1\" height=\"15\"></td>\r\n    </tr>\r\n  </table>\r\n  <br>\r\n</div>\r\n".getBytes();
/**
 * Closes the main cell and layout tables, writes a script-dependent right column and the footer,
 * and ends body and html, so it must be written last.
 */
private final static byte []_caucho_text7= "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Samplecorp Ltd, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n\r\n".getBytes();
}

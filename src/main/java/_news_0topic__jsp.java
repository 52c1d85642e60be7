/*
 * Renders a page for one news item. It sets no-cache headers and writes fixed HTML fragments,
 * placing the title "News" at two points in the page head and including /metadata.jsp inside the
 * head. It then reads the numeric id parameter, or redirects to news.jsp if it is missing or
 * malformed, gets that item's XML from a bean, transforms it with news.xsl, and finishes with a
 * "More news" link and the footer. init fills the dependency list and the line map,
 * _caucho_isModified reads that list, and destroy sets the flag that marks the page stale.
 */
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.Page;
import com.caucho.jsp.QPageContext;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet page whose byte-array fields hold fixed HTML, which _jspService writes in a set order
 * around the dynamic output. The order matters because one fragment often stops partway through a
 * piece of markup that the next output completes.
 */
public class _news_0topic__jsp extends JavaPage
{
  /**
   * Set only by destroy; once true, _caucho_isModified reports the page as modified at once.
   */
  private boolean _caucho_isDead;
  /**
   * Raw list of Depend objects added in init and cast back on read in _caucho_isModified.
   */
  private ArrayList _caucho_depends = new ArrayList();

  /**
   * After clearing, _caucho_isModified can only return true for a destroyed page or a version
   * mismatch.
   */
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  /**
   * Returns null until init has built the map.
   */
  public com.caucho.java.LineMap _caucho_getLineMap()
  {
    return _caucho_lineMap;
  }

/**
 * Checks three conditions in order and returns true at the first that holds: the page was
 * destroyed, the runtime version id differs from the fixed constant, or any registered dependency
 * reports a change. It returns false only when all three pass.
 */
public boolean _caucho_isModified()
{
  if (_caucho_isDead) return true;

  // a page compiled by another Resin version must be recompiled
  if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151L)
    return true;
  // Scans from the last entry back to the first; the order doesn't change the result, since any
  // single modified dependency returns true.
  for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
    com.caucho.vfs.Depend depend;
    depend = (com.caucho.vfs.Depend) _caucho_depends.get(i);

    if (depend.isModified()) {
    
      return true;
    }
  }

  return false;
}

/**
 * Always reports zero instead of a timestamp.
 */
public long _caucho_lastModified()
{
  return 0L;
}

  /**
   * Each fragment is encoded once with the platform default charset by getBytes() and is later
   * written as raw bytes through pageContext.write.
   */
  private static final byte []_caucho_moreNews =
    "\r\n<a href='/news.jsp' class=\"bylink\">More news</a>\r\n".getBytes();
  private static final byte []_caucho_br =
    "\r\n<br>\r\n".getBytes();
  private static final byte []_caucho_pageHead =
    "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
  /**
   * Ends inside a commented-out image tag, partway through its src attribute. The title printed
   * next completes the name, so with the title "News" the tag reads /img/ct_News.jpg.
   */
  private static final byte []_caucho_headerTop =
    "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
  /**
   * Closes that commented tag and opens the caption span, where the title is printed a second
   * time.
   */
  private static final byte []_caucho_titleCaption =
    ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
  /**
   * Closes the caption, writes the navigation menu and opens the main-text cell that the news body
   * fills.
   */
  private static final byte []_caucho_menu =
    "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n".getBytes();
  private static final byte []_caucho_footer =
    "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Northwind Labs, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();
  private static final byte []_caucho_newline =
    "\r\n".getBytes();

  /**
   * Built in init; maps lines of this class back to the JSP sources for error reports.
   */
  private com.caucho.java.LineMap _caucho_lineMap;

public void _jspService(HttpServletRequest request,
                        HttpServletResponse response)
  throws IOException, ServletException
{
    // The arguments ask for no error page URL, a session, an 8192-byte buffer and autoflush.
    QPageContext pageContext =
      (QPageContext)
        com.caucho.jsp.QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);

    JspWriter out = pageContext.getOut();

      ServletConfig config = getServletConfig();
      Page page = this;
      HttpSession session = pageContext.getSession();
      javax.servlet.ServletContext application = pageContext.getServletContext();

 response.setContentType("text/html");
    try {

      // These leading newlines come before any headers are set; they stay in the buffer, so the
      // headers can still be changed.
      pageContext.write(_caucho_newline, 0, _caucho_newline.length);

    pageContext.write(_caucho_newline, 0, _caucho_newline.length);

  String title = "News";

    pageContext.write(_caucho_newline, 0, _caucho_newline.length);
response.setDateHeader("Expires", 0);
response.setHeader("Cache-Control", "no-cache, must-revalidate");
response.setHeader("Pragma", "no-cache");

      pageContext.write(_caucho_pageHead, 0, _caucho_pageHead.length);
    // Output from metadata.jsp lands between the title element and the stylesheet link inside the
    // head.
    pageContext.include("/metadata.jsp");

      pageContext.write(_caucho_headerTop, 0, _caucho_headerTop.length);
    // First of two uses of the title; see _caucho_headerTop for how it completes the image name.
    out.print(title);

      pageContext.write(_caucho_titleCaption, 0, _caucho_titleCaption.length);
    out.print(title);

      pageContext.write(_caucho_menu, 0, _caucho_menu.length);

  // a missing or malformed id sends the visitor back to the news list
  int id = -1;
  // parseInt throws for a null parameter or text such as "12a". The catch redirects and returns,
  // and the outer finally still releases the page context.
  try {
    id = Integer.parseInt(request.getParameter("id"));
  }catch(Exception e) {
    response.sendRedirect("news.jsp");
    return;
  }

      pageContext.write(_caucho_br, 0, _caucho_br.length);
// A new bean is created on each request, so the finally below must remove it.
ejb.NewsCtrlHome home = ejb.EJBGetter.getNewsCtrlHome();
  ejb.NewsCtrl nctrl = home.create();
  try {
    // The item's XML for this id is transformed with news.xsl, and the result goes into the
    // main-text cell.
    out.println(xml.XMLTransformer.transform("news.xsl", nctrl.xmlNews(id)));
  } finally {
    // The bean is removed on every path, including when fetching or transforming the item throws.
    nctrl.remove();
  }

      // Written only when the transform succeeded; an exception skips this line and the footer.
      pageContext.write(_caucho_moreNews, 0, _caucho_moreNews.length);
    pageContext.write(_caucho_footer, 0, _caucho_footer.length);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      // Runs on every path, including the early return after the redirect.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
}

/**
 * Marks the page dead before the superclass tears down, so later _caucho_isModified checks return
 * true.
 */
public void destroy()
{
  _caucho_isDead = true;
  super.destroy();
}

/**
 * Sets up the line map and dependency list that the other methods read; it must run before
 * _caucho_isModified gives a meaningful answer or _caucho_getLineMap returns a map.
 */
public void init(com.caucho.java.LineMap lineMap,
                 com.caucho.vfs.Path appDir)
  throws ServletException
{
  com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
  com.caucho.vfs.MergePath mp = new com.caucho.vfs.MergePath();
  mp.addMergePath(appDir);
  mp.addMergePath(resinHome);
  mp.addClassPath(this.getClass().getClassLoader());
  // Each add call links a source file and line to a position in this class; the numbers are used
  // only by error reporting.
  _caucho_lineMap = new com.caucho.java.LineMap("_news_0topic__jsp.java", "/var/site.example/news_topic.jsp");
_caucho_lineMap.add("/news_topic.jsp", 2, 1);
_caucho_lineMap.add(1, 27);
_caucho_lineMap.add(4, 31);
_caucho_lineMap.add("/header.jsp", 1, 31);
_caucho_lineMap.add(10, 37);
_caucho_lineMap.add(53, 39);
_caucho_lineMap.add(54, 41);
_caucho_lineMap.add("/var/site.example/news_topic.jsp", 5, 43);

    // Registers header.jsp, footer.jsp and news_topic.jsp with fixed recorded values. A change to
    // any of them makes its Depend report modified, and then _caucho_isModified returns true.
    _caucho_depends.add(new com.caucho.vfs.Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547L));
    _caucho_depends.add(new com.caucho.vfs.Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174L));
    _caucho_depends.add(new com.caucho.vfs.Depend(appDir.lookup("news_topic.jsp"), 1060232446000L, 544L));
}
}

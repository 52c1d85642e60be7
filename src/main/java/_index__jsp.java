/*
 * Renders the site's home page: a preloader with a 20-cell progress gauge, the main layout and
 * menu, and a news block. The news block comes from transforming XML from a NewsCtrl bean with
 * newsAnnounce.xsl. _jspService writes fixed markup held in static byte arrays, and between those
 * writes it places an included /metadata.jsp, a loop that numbers the gauge cells, and the
 * transformed news. init must run first to build the line map and register index.jsp as the
 * dependency that _caucho_isModified checks. destroy then forces that check to report a change.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

import ejb.EJBGetter;
import ejb.NewsCtrl;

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

import xml.XMLTransformer;

public class _index__jsp extends JavaPage
{
  /**
   * Set only by destroy; after that, _caucho_isModified returns true without looking at the
   * version or the file.
   */
  private boolean _caucho_isDead;
  private LineMap _caucho_line_map;
  /**
   * A raw list that init fills with Depend objects and that _caucho_isModified reads back with a
   * cast. _caucho_clearDepends empties it, after which only the flag and version checks remain.
   */
  private ArrayList _caucho_depends = new ArrayList();
  
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public LineMap _caucho_getLineMap()
  {
    // Returns null until init has run.
    return _caucho_line_map;
  }

  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    // A version id other than this constant counts as a change even when index.jsp is untouched.
    if (CauchoSystem.getVersionId() != 2057024151)
      return true;

    // Walks the list from last to first and returns at the first Depend that reports a change.
    // With the single entry from init, this is one check of index.jsp.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);

      if (depend.isModified())
        return true;
    }

    return false;
  }

  public long _caucho_lastModified()
  {
    // Returns 0 on every call, whatever state the dependency is in.
    return 0;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    QJspFactory factory = QJspFactory.create();
    
    // These are the standard JspFactory.getPageContext arguments: no error page URL, a session is
    // needed, an 8192-byte buffer, and auto-flush on. The buffer is what lets the headers below be
    // set after body bytes are already written.
    QPageContext pageContext = (QPageContext) factory.getPageContext(this, request, response, null,
                                          true, 8192, true);

    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    _index__jsp page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();

    // The content type is set before the first write, so it comes ahead of any body bytes.
    response.setContentType("text/html");

    try {
      // Two copies of the 2-byte line break, 4 bytes in all, go into the buffer before the headers
      // are set. That is far below 8192 bytes, so the response is not yet committed and the
      // headers still apply.
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      // An Expires date of 0 and the no-cache headers make clients fetch the page again, so the
      // news block is rebuilt for each request.
      response.setDateHeader("Expires", 0);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache");
      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      // The output of /metadata.jsp lands between the head markup that opens in _jsp_string1 and
      // the script tag that starts _jsp_string2.
      pageContext.include("/metadata.jsp"); pageContext.write(_jsp_string2, 0, _jsp_string2.length);
      
        // Emits gauge cells n0 to n19. The count 20 must match the "% 20" in the gauge script in
        // _jsp_string5, which moves a red highlight through these ids every 333 ms. For example,
        // with gaugeValue at 21 it clears n1, increments to 22, and lights n2.
        for (int i = 0 ; i < 20; i++)
        {
      pageContext.write(_jsp_string3, 0, _jsp_string3.length);
      out.print(i); pageContext.write(_jsp_string4, 0, _jsp_string4.length);
      
        }
      // Closes the preloader, defines the gauge and showMainDiv scripts, and opens the main layout
      // up to the cell that holds the news text.
      pageContext.write(_jsp_string5, 0, _jsp_string5.length);
      
        // The bean is created from the home returned by EJBGetter. If create() throws, the outer
        // catch handles it and there is no bean to remove.
        NewsCtrl ctrl = EJBGetter.getNewsCtrlHome().create();
    try {
    // newsAnnounce.xsl is applied to the XML from ctrl.xmlList(), with the request passed along,
    // and the result is printed followed by a line separator.
    out.println(XMLTransformer.transform("newsAnnounce.xsl", ctrl.xmlList(), request));
    } finally {
    // Runs whether or not the transform succeeds, so the bean is removed before any exception
    // reaches handlePageException.
    ctrl.remove();
    }
      // Closes the news cell and the layout tables, then writes the footer and the closing body
      // and html tags.
      pageContext.write(_jsp_string6, 0, _jsp_string6.length);
      
    } catch (Throwable e) {
      // Any Throwable, including errors from the bean and the transform, goes to the page
      // context's handler and does not leave this method.
      pageContext.handlePageException(e);
    } finally {
      // Runs on success and failure alike and returns the page context to the factory.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  public void destroy()
  {
    // The flag is set before super.destroy(), so the instance already reads as modified during
    // teardown.
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(LineMap map, Path path)
    throws ServletException
  {
    Path _caucho_home_dir = CauchoSystem.getResinHome();
    
    MergePath _caucho_mp = new MergePath();
    _caucho_mp.addMergePath(path);
    _caucho_mp.addMergePath(_caucho_home_dir);
    _caucho_mp.addClassPath(getClass().getClassLoader());

    // Relates lines of /index.jsp to lines of this source; this is the object that
    // _caucho_getLineMap returns.
    _caucho_line_map = new LineMap("_index__jsp.java", "/index.jsp");
      _caucho_line_map.add(2, 1);
      _caucho_line_map.add(1, 27);
      _caucho_line_map.add(13, 35);
      _caucho_line_map.add(32, 37);
      _caucho_line_map.add(33, 39);
      _caucho_line_map.add(34, 41);
      _caucho_line_map.add(141, 43);

    Depend  _caucho_depend;
    // path.lookup resolves index.jsp against the directory given to init. Depend receives the file
    // and two recorded values, and its isModified() is the only file check that _caucho_isModified
    // makes.
    _caucho_depend = new Depend(path.lookup("index.jsp"), 1060232446000L, 8702);
    _caucho_depends.add(_caucho_depend);
  }

  /**
   * The numbers follow the order in which the strings appear in the response. _jsp_string0 is
   * written twice at the start, and _jsp_string3 and _jsp_string4 are written once per gauge cell.
   */
  private static byte []_jsp_string6;
  private static byte []_jsp_string1;
  private static byte []_jsp_string2;
  private static byte []_jsp_string4;
  private static byte []_jsp_string5;
  private static byte []_jsp_string3;
  private static byte []_jsp_string0;

  static {
    // getBytes() uses the platform default charset. The markup uses entities such as &copy; and
    // stays ASCII, so the bytes do not vary.
    _jsp_string6 = "\r\n                    <!-- /main text -->\r\n                  </td>\r\n                </tr>\r\n              </table></td>\r\n          </tr>\r\n        </table></td>\r\n      <script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"img/bg_all2.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n    </tr>\r\n  </table></td>\r\n  </tr> </table> \r\n  <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n    <tr> \r\n      <td background=\"img/bg_bot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n    </tr>\r\n  </table>\r\n  <script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n  <tr> \r\n    <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Sample Company, All Rights Reserved</td>\r\n    <td height=\"26\" width=\"30px\">&nbsp;<a href=\"http://www.studio.example\"><img src=\"img/sp.gif\" width=\"0\" height=\"0\"></a></td>\r\n  </tr></table>\r\n  </div>\r\n</body>\r\n</html>\r\n".getBytes();
    // Opens the document and the head, and /metadata.jsp is included right after it, still inside
    // the head.
    _jsp_string1 = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"main.css\">\r\n".getBytes();
    // Holds the body tag, whose onload calls showMainDiv, and the preloader table up to the point
    // where the gauge cells are inserted.
    _jsp_string2 = "\r\n<script language=\"JavaScript\" src=\"tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\" onload=\"showMainDiv();\">\r\n<!-- preloader -->\r\n<div id=\"divPreload\" style=\"position:absolute;width:100%\"><center>\r\n<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr> \r\n    <td><img src=\"/img/sp.gif\" height=\"100\"></td>\r\n    <td><img src=\"/img/sp.gif\" height=\"100\"></td>\r\n    <td><img src=\"/img/sp.gif\" height=\"100\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"/img/sp.gif\" height=\"100\"></td>\r\n    <td align=\"center\"><center>\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr> \r\n          <td valign=\"middle\" style=\"color: white; font-family: Verdana; font-size:12px;\"><b>Loading</b></td>\r\n          <td><img src=\"/img/sp.gif\" width=\"20\" height=\"10\"></td>\r\n          ".getBytes();
    // Closes the id attribute that _jsp_string3 left open once the loop index is printed, then
    // fills the cell with a 5-pixel spacer image.
    _jsp_string4 = "\"><img width=\"5\" src=\"/img/sp.gif\"></td>\r\n          ".getBytes();
    // Along with the layout, this string defines showMainDiv, which hides divPreload and shows
    // divMain once the body has loaded.
    _jsp_string5 = "\r\n        </tr>\r\n      </table>\r\n    </td>\r\n    <td><img src=\"/img/sp.gif\" height=\"100\"></td>\r\n  </tr>\r\n</table>\r\n</div>\r\n<script>\r\n  var gaugeValue = 0;\r\n\r\n  setTimeout(\"gauge()\", 1);\r\n\r\n  function gauge() {\r\n    obj1 = document.getElementById(\"n\" + (gaugeValue % 20));\r\n    gaugeValue++;\r\n    obj2 = document.getElementById(\"n\" + (gaugeValue % 20));\r\n    if (obj1 != null) obj1.style.backgroundColor = \"\";\r\n    if (obj2 != null) obj2.style.backgroundColor = \"red\";\r\n    setTimeout(\"gauge()\", 333);\r\n  }\r\n\r\n  function showMainDiv() {\r\n    new Image().src = \"/img/girl3.swf\";\r\n    document.getElementById(\"divMain\").style.visibility = \"visible\";\r\n    document.getElementById(\"divPreload\").style.visibility = \"hidden\";\r\n  }\r\n\r\n</script>\r\n<!-- /preloader -->\r\n<div id=\"divMain\" style=\"visibility: hidden;\"> \r\n  <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n    <tr> \r\n      <td background=\"img/bg_all2.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\n\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n    <tr> \r\n      <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"img/i_left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"img/i_left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n      <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n          <tr> \r\n            <td width=\"777\" height=\"369\" id=\"fc\"><object classid=\"clsid:D27CDB6E-AE6D-11cf-96B8-444553540000\" codebase=\"http://download.macromedia.com/pub/shockwave/cabs/flash/swflash.cab#version=4,0,2,0\" width=\"777\" height=\"369\">\r\n                <param name=movie value=\"img/girl3.swf\">\r\n                <param name=quality value=high>\r\n                <param name=menu value=false>\r\n                <embed src=\"img/girl3.swf\" id=\"fl\" quality=high menu=\"false\" pluginspage=\"http://www.macromedia.com/shockwave/download/index.cgi?P1_Prod_Version=ShockwaveFlash\" type=\"application/x-shockwave-flash\" width=\"777\" height=\"369\"></embed></object></td>\r\n          </tr>\r\n        </table>\r\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n          <tr> \r\n            <td width=\"71\" height=\"162\" rowspan=\"5\"><img src=\"img/i_1.jpg\" width=\"71\" height=\"162\"></td>\r\n            <td width=\"706\" height=\"12\"><img src=\"img/i_2.jpg\" width=\"361\" height=\"12\"></td>\r\n          </tr>\r\n          <tr> \r\n            <td width=\"706\" height=\"20\"> \r\n              <!-- menu -->\r\n              <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n                <tr> \r\n                  <td><img src=\"img/im_l.jpg\" width=\"3\" height=\"20\"></td>\r\n                  <td><a href=\"index.jsp\"><img src=\"img/m_home.jpg\" width=\"57\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n                  <td><a href=\"about.jsp\"><img src=\"img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n                  <td><a href=\"philosophy.jsp\"><img src=\"img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n                  <td><a href=\"javascript:tours();\"><img src=\"img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n                  <td><a href=\"tribe.jsp\"><img src=\"img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n                  <td><a href=\"aiagent.jsp\"><img src=\"img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n                  <td><a href=\"help.jsp\"><img src=\"img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n                  <td><a href=\"news.jsp\"><img src=\"img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n                  <td><a href=\"forum.jsp\"><img src=\"img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n                  <td><a href=\"purchase.jsp\"><img src=\"img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n                  <td><a href=\"contact.jsp\"><img src=\"img/m_contact.jpg\" width=\"68\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n                  <td><img src=\"img/im_r.jpg\" width=\"8\" height=\"20\"></td>\r\n                </tr>\r\n              </table>\r\n              <!-- /menu -->\r\n            </td>\r\n          </tr>\r\n          <tr> \r\n            <td width=\"706\" height=\"18\"><img src=\"img/i_3.jpg\" width=\"706\" height=\"18\"></td>\r\n          </tr>\r\n          <tr> \r\n            <td width=\"706\" height=\"105\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"706\">\r\n                <tr> \r\n                  <td width=\"396\"><img src=\"img/i_4.jpg\" width=\"396\" height=\"105\"></td>\r\n                  <td width=\"310\" valign=\"top\"><a href=\"taf.jsp\"><img src=\"img/i_4b.jpg\" width=\"198\" height=\"70\" border=\"0\" alt=\"Tell A Friend\"></a></td>\r\n                </tr>\r\n              </table></td>\r\n          </tr>\r\n          <tr> \r\n            <td width=\"706\" height=\"7\"><img src=\"img/i_5.jpg\" width=\"262\" height=\"7\"></td>\r\n          </tr>\r\n        </table>\r\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n          <tr> \r\n            <td width=\"181\" background=\"img/ic_left.jpg\" valign=\"top\"><img src=\"img/i_6.jpg\" width=\"181\" height=\"218\"></td>\r\n            <td width=\"596\" background=\"img/i_bgt.jpg\" valign=\"top\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"596\">\r\n                <tr> \r\n                  <td background=\"\"><img src=\"img/i_7.jpg\" width=\"152\" height=\"20\"></td>\r\n                </tr>\r\n                <tr> \r\n                  <td background=\"\" valign=\"top\" class=\"wtext\"> \r\n                    <!-- main text -->\r\n                    ".getBytes();
    // Opens a bordered gauge cell and stops inside its id attribute right after "n", so the
    // printed index completes ids such as n7.
    _jsp_string3 = "\r\n          <td style=\"border: 1px solid #777777; width:5; height:10\" id=\"n".getBytes();
    // A 2-byte line break that is written twice at the start of the response.
    _jsp_string0 = "\r\n".getBytes();
  }
}

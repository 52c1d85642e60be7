/*
 * Serves the login page as HTML by writing fixed blocks of markup in one set order, including
 * /metadata.jsp between two of them, and puts the escaped j_uri parameter into a hidden field of a
 * form that posts to j_security_check. Three fields hold the page's lifecycle state: init fills
 * the line map and the dependency list, destroy sets the dead flag, and _caucho_isModified reads
 * the flag and the list to report whether the page counts as modified. Many byte blocks end in the
 * middle of an element and the next block closes it, so their order in _jspService must not
 * change.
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

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class _login__jsp extends JavaPage {
  /**
   * Set only by destroy; once it is true, _caucho_isModified returns true without looking at
   * anything else.
   */
  private boolean _caucho_isDead;
  /**
   * Null until init builds it, so _caucho_getLineMap returns null before init.
   */
  private LineMap _caucho_line_map;
  /**
   * Raw list of Depend entries that init fills and _caucho_clearDepends empties; entries are cast
   * back to Depend when read.
   */
  private ArrayList _caucho_depends = new ArrayList();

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
    // The checks run in this order, so after destroy neither the version nor the dependencies are
    // consulted.
    if(_caucho_isDead) 
      return true;
    // Any running version other than this fixed id counts as a change.
    if(CauchoSystem.getVersionId() != 2057024151) 
      return true;
    // Walks from the last entry to the first and stops at the first changed file; with an empty
    // list a live page on the matching version reports false.
    for(int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);
      if(depend.isModified())
        return true;
    }
    return false;
  }

  public long _caucho_lastModified()
  {
    // Always returns 0, whatever the dependencies hold.
    return 0;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws IOException, ServletException
  {
    // The arguments ask for no error page URL, a session, an 8192-byte output buffer and
    // autoflush.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    getServletConfig();
    Page page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();
    ServletResponse qresponse = (ServletResponse) response;
    // Set before anything is written, so the type goes out with the headers.
    qresponse.setContentType("text/html");
    
    try {
      pageContext.write(newline, 0, newline.length);
      pageContext.write(newline, 0, newline.length);
      
      String title = "Login";
      // Only a missing parameter falls back to forum.jsp; an empty j_uri stays empty and is
      // written as an empty value.
      String forwardURI = request.getParameter("j_uri");
      if (forwardURI == null) {
       forwardURI = "forum.jsp";
      }
      
      pageContext.write(newline, 0, newline.length);
      // Only newlines have been written so far, far below the 8192-byte buffer, so the response is
      // not yet committed and these headers can still be set.
      response.setDateHeader("Expires", 0);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache");
      // include file="/metadata.jsp"
      pageContext.write(titleStart, 0, titleStart.length);
      // The included output lands inside head, after the title element that titleStart closes.
      pageContext.include("/metadata.jsp");
      pageContext.write(stylesAndBody, 0, stylesAndBody.length);
          // stylesAndBody ends inside a commented-out img src, so the title becomes part of a file
          // name there: Login gives ct_Login.jpg, and titleEnd closes the comment.
          out.print(title);
      pageContext.write(titleEnd, 0, titleEnd.length);
            
      // Printed inside the span that titleEnd opens; menuStart begins by closing that span.
      out.print(title);
      pageContext.write(menuStart, 0, menuStart.length);
          // menuStart ends with value=" of the hidden j_uri input, and uriEnd begins with the
          // closing quote. Without escaping, a quote in j_uri would end the attribute early. For
          // example, a"b<c is written as a&quot;b&lt;c.
          out.print(escapeHtml(forwardURI));
      pageContext.write(uriEnd, 0, uriEnd.length);
      // Written last; it closes the remaining tables, the body and the html element.
      pageContext.write(menuTail, 0, menuTail.length);
    } catch (Throwable e) {
      // Any Throwable from the writes or the include is passed to the page context's handler.
      pageContext.handlePageException(e);
    } finally {
      // Runs on both the normal and the exception path, so the page context is always released.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  // Escapes text written into an HTML attribute value.
  private static String escapeHtml(String value)
  {
    // value must not be null, since value.length() is called on it; forwardURI never is null here.
    // Each character is replaced on its own, so escaping twice changes the text: & becomes &amp;
    // and then &amp;amp;. Call this exactly once per value.
    StringBuilder sb = new StringBuilder(value.length());
    // An empty value skips the loop and yields an empty string.
    for (int i = 0; i < value.length(); i++) {
      char ch = value.charAt(i);
      switch (ch) {
      // The ampersand case turns a literal & into an entity, so text such as &lt; typed by the
      // user is shown literally.
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      // Escaping the apostrophe too lets the result sit inside a single-quoted attribute as well.
      case '\'': sb.append("&#39;"); break;
      // Every other character, including non-ASCII ones, is copied unchanged.
      default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  public void destroy()
  {
    // The flag is set before the superclass teardown, so _caucho_isModified already reports true
    // while that teardown runs.
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(LineMap lineMap, Path appDir) throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());

    // Every add call after this one fills the same map, which _caucho_getLineMap later returns.
    _caucho_line_map = new LineMap("_login__jsp.java", "/var/site.example/login.jsp");
    _caucho_line_map.add("/login.jsp", 2, 1);
    _caucho_line_map.add(1, 27);
    _caucho_line_map.add(9, 36);
    _caucho_line_map.add("/header.jsp", 1, 36);
    _caucho_line_map.add(10, 42);
    _caucho_line_map.add(53, 44);
    _caucho_line_map.add(54, 46);
    _caucho_line_map.add("/var/site.example/login.jsp", 31, 48);
    _caucho_line_map.add(64, 50);

    Depend depend;

    // Each dependency names a file looked up under appDir; _caucho_isModified asks each one
    // whether it changed.
    depend = new Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547);
    _caucho_depends.add(depend);

    depend = new Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174);
    _caucho_depends.add(depend);

    depend = new Depend(appDir.lookup("login.jsp"), 1060232446000L, 2569);
    _caucho_depends.add(depend);
  }


  /**
   * Ends right after the closing title tag, still inside head, where /metadata.jsp is included.
   */
  private static byte []titleStart = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();

/**
 * Holds the stylesheet, scripts, page header images and the first table cells, and stops partway
 * through an img src inside an HTML comment that titleEnd finishes.
 */
private static byte []stylesAndBody = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();

/**
 * Closes the outer tables and the page and adds a footer; nothing is written after it.
 */
private static byte []menuTail = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Example Software Ltd, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();

/**
 * Opens with the closing span for the second title, then writes the menu, the notes on registering
 * and on a forgotten password, and the start of the login form.
 */
private static byte []menuStart = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"/img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"/img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td class=\"wtext\">\r\n    Please, <a href=\"register.jsp\" class=\"bylink\">register</a> if you have not registered yet.<br>\r\n    If you have forgotten you password, please, <a href=\"reminder.jsp\" class=\"bylink\">click here</a>.\r\n    </td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"/img/sp.gif\" width=\"1\" height=\"12\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" background=\"/img/h_dot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"353\"><tr><form name=\"loginForm\" action='j_security_check' method='post'>\r\n  <input type=\"hidden\" name=\"j_uri\" value=\"".getBytes();

/**
 * Completes the commented-out img and opens the ct span that the second title print fills.
 */
private static byte []titleEnd = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();

/**
 * A CR LF pair, written before the page markup begins.
 */
private static byte []newline = "\r\n".getBytes();

/**
 * Supplies the j_username and j_password inputs and the image submit button, then a script that
 * puts the focus on the username field.
 */
private static byte []uriEnd = "\">\r\n  <td colspan=\"3\"><img src=\"/img/sp.gif\" width=\"1\" height=\"12\"></td></tr>\r\n  <tr> \r\n    <td width=\"191\" height=\"16\" align=\"right\" class=\"btext\">Login:</td>\r\n    <td width=\"15\" height=\"16\"><img src=\"/img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n    <td width=\"147\" height=\"16\" class=\"btext\"><input type=\"text\" name=\"j_username\" class=\"tf1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td colspan=\"3\"><img src=\"/img/sp.gif\" width=\"1\" height=\"8\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td width=\"191\" height=\"16\" align=\"right\" class=\"btext\">Password:</td>\r\n    <td width=\"15\" height=\"16\"><img src=\"/img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n    <td width=\"147\" height=\"16\" class=\"btext\"><input type=\"password\" name=\"j_password\" class=\"tf1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td colspan=\"3\"><img src=\"/img/sp.gif\" width=\"1\" height=\"12\"></td>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td height=\"1\" background=\"/img/h_dot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"/img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td align=\"right\"><input type=\"image\" src=\"/btn/Login.gif\" name=\"login\" border=\"0\" value=\"Login\" alt=\"Login\" title=\"Login\" onClick=\"javascript:loginForm.submit();\"></td>\r\n  </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n  document.loginForm.j_username.focus();\r\n</script>\r\n".getBytes();
}

/*
 * Renders the failed-login page. Each request gets a page context and no-cache headers, then the
 * code writes an included /metadata.jsp and static HTML byte blocks in a fixed order. The page
 * title and the j_uri request parameter are spliced between those blocks, ending in a form that
 * posts j_username and j_password to j_security_check. Several blocks stop mid-tag and rely on the
 * next printed value or block to close it, so their order matters. init records a line map and
 * three file dependencies, which _caucho_isModified checks together with the destroyed flag and
 * CauchoSystem's version id.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.Page;

import java.util.ArrayList;

import javax.servlet.jsp.JspFactory;

/**
 * The page's own state is the destroyed flag, the line map and the dependency list. All three are
 * set by init or destroy, never by request handling, so concurrent requests only read them.
 */
public class _login_0invalid__jsp extends JavaPage {
  /**
   * Set by destroy and never cleared, so once a page is destroyed _caucho_isModified reports it
   * modified from then on.
   */
  private boolean isDead;
  /**
   * Stays null until init runs, so _caucho_getLineMap returns null before that.
   */
  private LineMap lineMap;
  /**
   * Holds the Depend objects added in init, one for each of the three files looked up under
   * appDir.
   */
  private ArrayList depends = new ArrayList();
  
  protected void _caucho_clearDepends()
  {
    // After clearing, _caucho_isModified no longer checks any file and depends only on the
    // destroyed flag and the version id.
    depends.clear();
  }
  public LineMap _caucho_getLineMap() { return lineMap; }
  
  public boolean _caucho_isModified()
  {
    if (isDead)
      return true;
    // Any CauchoSystem version id other than the stored constant marks the page modified, whatever
    // the state of its files.
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;
    
    // The first dependency whose isModified is true ends the loop with true. An empty list, for
    // example before init or after _caucho_clearDepends, falls through to false.
    for (int i = depends.size() - 1; i >= 0; i--) {
      com.caucho.vfs.Depend depend = (com.caucho.vfs.Depend) depends.get(i);
      
      if (depend.isModified())
        return true;
    }
    
    return false;
  }
  
  public long _caucho_lastModified()
  {
    return 0L;
  }
  
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    com.caucho.jsp.QJspFactory factory = com.caucho.jsp.QJspFactory.create();
    // With the standard JspFactory arguments this asks for no error page URL, a session, an
    // 8192-byte output buffer and autoflush.
    com.caucho.jsp.QPageContext pageContext =
      (com.caucho.jsp.QPageContext)
      factory.getPageContext(this, request, response,
                             null, true, 8192, true);
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    javax.servlet.ServletConfig config = getServletConfig();
    
    Page page = this;
    
    // The page context was requested with a session, so a session object is expected here rather
    // than null.
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();
    
    response.setContentType("text/html");
    try {
    // stringPart0 is a single line break and is written three times in all, giving three blank
    // lines before the page markup.
    pageContext.write(stringPart0, 0, stringPart0.length);
    pageContext.write(stringPart0, 0, stringPart0.length);

/*
	Set jsp specific variables
*/
  String  title = "Login";
  // A missing parameter becomes forum.jsp, but an empty one such as ?j_uri= stays empty and is
  // written as an empty value attribute.
  String j_uri = request.getParameter("j_uri");
  if( j_uri == null ) {
    j_uri = "forum.jsp";
  }

    pageContext.write(stringPart0, 0, stringPart0.length);

	//	Disables caching by any type of proxy
	// to prevent confusion between requests

	response.setDateHeader("Expires", 0);
	// Expires is set to the epoch in the line above, so caches treat the response as already
	// expired. Cache-Control does the same for HTTP/1.1 caches.
	response.setHeader("Cache-Control", "no-cache, must-revalidate"); // HTTP 1.1
	response.setHeader("Pragma", "no-cache");

    pageContext.write(stringPart1, 0, stringPart1.length);
    // The included page's output lands inside the head element, after the title tag opened by
    // stringPart1 and before the stylesheet links in stringPart2.
    pageContext.include("/metadata.jsp");
    pageContext.write(stringPart2, 0, stringPart2.length);
    // stringPart2 ends in the middle of an image path and stringPart3 starts with .jpg. With title
    // set to Login, this print produces the path /img/ct_Login.jpg inside an HTML comment.
    out.print(title);
    pageContext.write(stringPart3, 0, stringPart3.length);
    // The second print lands inside the span that stringPart3 leaves open, so Login appears as
    // visible text before stringPart4 closes the span.
    out.print(title);
    pageContext.write(stringPart4, 0, stringPart4.length);
    // j_uri comes straight from the request, and stringPart4 ends inside value=" while stringPart5
    // begins with ">. Escaping keeps a quote or angle bracket in the parameter from ending the
    // attribute. For example, a"b<c is written as a&quot;b&lt;c.
    out.print(escapeHtml(j_uri));
    // stringPart5 closes the value attribute and the hidden input. It then writes the username and
    // password fields, the image submit button and a script that focuses the username field.
    pageContext.write(stringPart5, 0, stringPart5.length);

/*
	Footer for jsp.
*/

    pageContext.write(stringPart6, 0, stringPart6.length);

    } catch (Throwable e) {
      // Any Throwable, including errors and exceptions thrown by the include, goes to the page
      // context's handler. By then part of the page may already have been written.
      pageContext.handlePageException(e);
    } finally {
      // Runs on both normal and failed requests, so the page context is released once per call of
      // _jspService.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  // Escapes text for use inside an HTML attribute value
  private static String escapeHtml(String text)
  {
    // The builder starts at the input length, which is exact when nothing needs escaping and grows
    // when an entity replaces a character.
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      // Each of the five special characters becomes an entity and every other character is copied
      // unchanged. For example, Tom's <b> becomes Tom&#39;s &lt;b&gt;. A null text would throw at
      // text.length(), so callers must pass a non-null string.
      switch (ch) {
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '&': sb.append("&amp;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  public void destroy()
  {
    // The flag is set before the superclass destroy runs, so the page already reports itself
    // modified while the rest of the shutdown proceeds.
    isDead = true;
    super.destroy();
  }
  
  public void init(com.caucho.java.LineMap lineMap,
                   com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    
    // The line map is named after this Java source and a JSP path. The add calls that follow
    // record number pairs, some tagged with the JSP file they belong to.
    this.lineMap = new com.caucho.java.LineMap("_login_0invalid__jsp.java", "/var/site.example/login_invalid.jsp");
    this.lineMap.add("/login_invalid.jsp", 2, 1);
    this.lineMap.add(1, 27);
    this.lineMap.add(9, 36);
    this.lineMap.add("/header.jsp", 1, 36);
    this.lineMap.add(10, 42);
    this.lineMap.add(53, 44);
    this.lineMap.add(54, 46);
    this.lineMap.add("/var/site.example/login_invalid.jsp", 37, 48);
    this.lineMap.add(70, 50);
    com.caucho.vfs.Depend depend;
    // Each Depend pairs a file under appDir with two recorded numbers. _caucho_isModified later
    // asks each one in turn whether its file has changed.
    depend = new com.caucho.vfs.Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547L);
    depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174L);
    depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("login_invalid.jsp"), 1060232446000L, 2746L);
    depends.add(depend);
  }
  
  private static byte []stringPart1;
  static {
    // getBytes uses the platform default charset. All five static blocks are built once, when the
    // class loads, and shared by every request.
    stringPart1 = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
  }
  
  private static byte []stringPart2;
  static {
    // This block ends inside an img src value at /img/ct_, which the title printed at _jspService
    // completes.
    stringPart2 = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
  }
  
  private static byte []stringPart6;
  static {
    stringPart6 = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Example Software Ltd, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();
  }
  
  private static byte []stringPart4;
  static {
    // This block ends just after value=" of the hidden j_uri input, so the next value written goes
    // straight into that attribute. That value must be the escaped j_uri.
    stringPart4 = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"/img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"/img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td class=\"wtext\">\r\n    Please, <a href=\"register.jsp\" class=\"bylink\">register</a> if you have not registered yet.<br>\r\n    If you have forgotten you password, please, <a href=\"reminder.jsp\" class=\"bylink\">click here</a>.\r\n    </td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"/img/sp.gif\" width=\"1\" height=\"12\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" background=\"/img/h_dot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"/img/sp.gif\" width=\"1\" height=\"12\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td align=\"center\" class=\"wtext\">Invalid login or password. Try again.</td>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"353\"><tr><form name=\"loginForm\" action='j_security_check' method='post'>\r\n  <input type=\"hidden\" name=\"j_uri\" value=\"".getBytes();
  }
  
  private static byte []stringPart3;
  static {
    // This block starts by finishing the img path and its HTML comment, and ends inside an open
    // span that the second title print fills.
    stringPart3 = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
  }
  
  private static byte []stringPart0;
  static {
    // This is a bare carriage return and line feed, written three times before the no-cache
    // headers and the page markup.
    stringPart0 = "\r\n".getBytes();
  }
  
  private static byte []stringPart5;
  static {
    // This block begins with the quote and angle bracket that close the hidden j_uri input. The
    // form posts to j_security_check with field names j_username and j_password.
    stringPart5 = "\">\r\n  <td colspan=\"3\"><img src=\"/img/sp.gif\" width=\"1\" height=\"12\"></td></tr>\r\n  <tr> \r\n    <td width=\"191\" height=\"16\" align=\"right\" class=\"btext\">Login:</td>\r\n    <td width=\"15\" height=\"16\"><img src=\"/img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n    <td width=\"147\" height=\"16\" class=\"btext\"><input type=\"text\" name=\"j_username\" class=\"tf1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td colspan=\"3\"><img src=\"/img/sp.gif\" width=\"1\" height=\"8\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td width=\"191\" height=\"16\" align=\"right\" class=\"btext\">Password:</td>\r\n    <td width=\"15\" height=\"16\"><img src=\"/img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n    <td width=\"147\" height=\"16\" class=\"btext\"><input type=\"password\" name=\"j_password\" class=\"tf1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td colspan=\"3\"><img src=\"/img/sp.gif\" width=\"1\" height=\"12\"></td>\r\n  </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr> \r\n    <td height=\"1\" background=\"/img/h_dot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td><img src=\"/img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td align=\"right\"><input type=\"image\" src=\"/btn/Login.gif\" name=\"login\" border=\"0\" value=\"Login\" alt=\"Login\" title=\"Login\" onClick=\"javascript:loginForm.submit();\"></td>\r\n  </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n  document.loginForm.j_username.focus();\r\n</script>\r\n".getBytes();
  }
  
}

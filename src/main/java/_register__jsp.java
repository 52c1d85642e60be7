/*
 * Serves a user registration page by writing fixed HTML fragments in a set order, with the page
 * title and the user's entries placed between them. When the posted form carries createUser, it
 * registers the user through a controller from EJBGetter. On success it throws away the buffered
 * page and sends a small form that submits itself to j_security_check, so the new user is logged
 * in. On a UserCtrlException it shows the message above the form and refills the login, name and
 * email fields. The static initializer loads the fragments; init records a line map and three file
 * dependencies, which _caucho_isModified checks together with the flag that destroy sets.
 */
import ejb.EJBGetter;
import ejb.User;
import ejb.UserCtrlException;

import util.TextProcessor;

/*
 * Resin JavaServer Pages
 */

public class _register__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Set only by destroy; once true, _caucho_isModified reports the page as modified before it
   * checks anything else.
   */
  private boolean _caucho_isDead;
  /**
   * Assigned in init and returned as-is by _caucho_getLineMap, so it is null until init has run.
   */
  private com.caucho.java.LineMap _caucho_line_map;
  /**
   * Holds com.caucho.vfs.Depend entries added in init. The list is raw, so _caucho_isModified has
   * to cast each element back to Depend.
   */
  private java.util.ArrayList _caucho_depends = new java.util.ArrayList();

  /**
   * After this runs, only the dead flag and the version check can make _caucho_isModified return
   * true, until init adds the dependencies again.
   */
  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public com.caucho.java.LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }
  
  /**
   * Checks run in a fixed order and the first hit returns: a destroyed instance, then a runtime
   * version mismatch, then any modified dependency. False means none of the three applied.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    // Compares the running version id with a fixed constant; any other value counts as modified.
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;

    // Walks the list from its end. With the entries init adds (header, footer, register),
    // register.jsp is checked first.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      com.caucho.vfs.Depend depend;
      depend = (com.caucho.vfs.Depend) _caucho_depends.get(i);

      if (depend.isModified())
        return true;
    }

    return false;
  }

  /**
   * Always returns 0; the shown code tracks changes only through _caucho_isModified.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }
  
  /**
   * Static HTML pieces filled once by the static initializer. _jspService writes them in order
   * text0 to text12; text0 is written several times, and text6 and text7 only when there is an
   * error.
   */
  private static byte []text11;
  private static byte []text10;
  private static byte []text7;
  private static byte []text1;
  private static byte []text6;
  private static byte []text5;
  private static byte []text2;
  private static byte []text12;
  private static byte []text9;
  private static byte []text3;
  private static byte []text4;
  private static byte []text8;
  private static byte []text0;

  /**
   * Builds the whole response for one request. It writes the header, then runs the registration
   * attempt if the form was posted, then writes the form and footer. A successful registration
   * ends early with the login hand-off page instead.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    com.caucho.jsp.QPageContext pageContext;
    javax.servlet.jsp.JspFactory jspFactory = com.caucho.jsp.QJspFactory.create();

    // The arguments ask for a session, an 8192-byte buffer and auto-flush. The buffer is what lets
    // the headers below and clearBuffer later still act on output that has not been sent yet.
    pageContext = (com.caucho.jsp.QPageContext)
      jspFactory.getPageContext(this, request, response, null, true, 8192, true);
    
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    javax.servlet.ServletConfig config = getServletConfig();
    _register__jsp page = this;
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();

    // Set before any body bytes are written, so it applies to the whole response.
    response.setContentType("text/html");

    try {
      // text0 is just a CRLF, so these writes emit blank lines ahead of the page.
      pageContext.write(text0, 0, text0.length);
      pageContext.write(text0, 0, text0.length);
      pageContext.write(text0, 0, text0.length);
      // Used twice in the banner: once inside the commented-out image path and once as the visible
      // heading.
      String title = "Registration";
      pageContext.write(text0, 0, text0.length);

      // These three headers tell browsers and proxies not to reuse a stored copy. They can be set
      // at this point only because the few bytes written so far are still in the buffer.
      response.setDateHeader("Expires", 0);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache");
    
      pageContext.write(text1, 0, text1.length);
      	// Places the output of /metadata.jsp inside the head, between the title tag in text1 and
      	// the stylesheet link in text2.
      	pageContext.include("/metadata.jsp");
      pageContext.write(text2, 0, text2.length);
      // text2 ends inside an HTML comment with an image path prefix and text3 starts with ".jpg".
      // With title "Registration", this print sits inside that comment, between the path prefix
      // and its ".jpg" suffix.
      out.print(title);
      pageContext.write(text3, 0, text3.length);
      // The second print lands inside the visible span that text3 opens and text4 closes.
      out.print(title);
      pageContext.write(text4, 0, text4.length);
 
	// An empty string means no error; the check before the form uses "".equals, so only a
	// non-empty message shows the error block.
	String errMsg = "";
	// The page to return to after login; forum.jsp when the parameter is absent. It is passed on
	// as j_uri in the hand-off form.
	String jUri = request.getParameter("j_uri");
	if (jUri == null) jUri = "forum.jsp";
	// These normalized copies are used only to refill the form. registerUser receives the whole
	// request and reads its own parameters.
	String login = TextProcessor.normStr(request.getParameter("login"));
	String name = TextProcessor.normStr(request.getParameter("name"));
	String email = TextProcessor.normStr(request.getParameter("email"));

	// if the registration form is submitted
	if (request.getParameter("createUser") != null) {
	  try {
            // The User returned supplies the login and password for the hand-off form below.
            User aiAgent = EJBGetter.getUserCtrlHome().create().registerUser(request);
            // login user
            out.clearBuffer();
            // The onload handler submits the form to j_security_check using the servlet form-login
            // field names. Each value is escaped so a quote cannot end its attribute. The noscript
            // button lets a user without scripting submit it by hand.
            out.print("<html><body onload=\"document.loginForm.submit();\">"
                +"<form name=\"loginForm\" method=\"post\" action=\"j_security_check\">"
                +"<input type=\"hidden\" name=\"j_uri\" value=\""+escapeHtml(jUri)+"\">"
                +"<input type=\"hidden\" name=\"j_username\" value=\""+escapeHtml(aiAgent.getLogin())+"\">"
                +"<input type=\"hidden\" name=\"j_password\" value=\""+escapeHtml(aiAgent.getPassword())+"\">"
                +"<noscript><input type=\"submit\" value=\"Continue\"></noscript>"
                +"</form></body></html>");
            // Skips the rest of the template; the finally block below still releases the page
            // context.
            return;
          } catch (UserCtrlException e) {
            errMsg =  e.getMessage();
          }
	}

      // Divider rows between the banner and the optional error block.
      pageContext.write(text5, 0, text5.length);

	// output an errMessage 
	if (!"".equals(errMsg)) {
      pageContext.write(text6, 0, text6.length);
      out.print(errMsg);
      pageContext.write(text7, 0, text7.length);
	}

      // Each value goes inside a value attribute written by the fragment before it. Escaping turns
      // login a"b into a&quot;b, so the attribute stays closed. No password field is refilled.
      pageContext.write(text8, 0, text8.length);
      out.print(escapeHtml(login));
      pageContext.write(text9, 0, text9.length);
      out.print(escapeHtml(name));
      pageContext.write(text10, 0, text10.length);
      out.print(escapeHtml(email));
      pageContext.write(text11, 0, text11.length);
      // text11 closes the form and focuses the login field; text12 is the footer.
      pageContext.write(text12, 0, text12.length);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      // Runs on every path, including the early return after a successful registration.
      javax.servlet.jsp.JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }
  
  /**
   * Returns null for null input. Otherwise it copies each character, replacing the five
   * HTML-special ones; for example Tom & 'Jo' becomes Tom &amp; &#39;Jo&#39;. The buffer starts at
   * the input length and grows when a replacement is longer.
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
      return s;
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
   * Sets the flag before calling the parent, so _caucho_isModified reports this instance as
   * modified from then on.
   */
  public void destroy()
  {
      _caucho_isDead = true;
      super.destroy();
  }
  
  /**
   * Prepares the line map and the dependency list used by _caucho_getLineMap and
   * _caucho_isModified; appDir is the base for the dependency lookups.
   */
  public void init(com.caucho.java.LineMap lineMap,
                   com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {

  com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
  com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
  mergePath.addMergePath(appDir);
  mergePath.addMergePath(resinHome);
  mergePath.addClassPath(this.getClass().getClassLoader());
    
    // Names this class and its page source; each add call that follows records a pair of position
    // numbers, some with a source file name.
    _caucho_line_map = new com.caucho.java.LineMap("_register__jsp.java", "/var/site.example/register.jsp");

    _caucho_line_map.add("/register.jsp", 3, 1);
  _caucho_line_map.add(1, 28);
  _caucho_line_map.add(5, 33);
  _caucho_line_map.add("/header.jsp", 1, 33);
  _caucho_line_map.add(10, 39);
  _caucho_line_map.add(53, 41);
  _caucho_line_map.add(54, 43);
  _caucho_line_map.add("/var/site.example/register.jsp", 6, 45);
  _caucho_line_map.add(37, 65);
  _caucho_line_map.add(51, 71);
  _caucho_line_map.add(75, 73);
  _caucho_line_map.add(83, 75);
  _caucho_line_map.add(115, 77);
  
    // Each Depend pairs a file looked up under appDir with two recorded long values. The list is
    // the only input _caucho_isModified checks besides the dead flag and the version.
    com.caucho.vfs.Depend depend;
  
    depend = new com.caucho.vfs.Depend(appDir.lookup("header.jsp"), 1060232446000L, 5547L);
    _caucho_depends.add(depend);
  
    depend = new com.caucho.vfs.Depend(appDir.lookup("footer.jsp"), 1060232446000L, 2174L);
    _caucho_depends.add(depend);
  
    depend = new com.caucho.vfs.Depend(appDir.lookup("register.jsp"), 1060232446000L, 5115L);
    _caucho_depends.add(depend);
  }

  static {
      // Runs once when the class loads, before any request. String.getBytes() with no argument
      // encodes with the platform default charset.
      text11 = "\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"12\"></td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n        <tr>\r\n                <td class=\"wtext\">Please, specify the correct email address, so that we can send you the password when required.</td>\r\n        </tr>\r\n        <tr>\r\n                <td><img src=\"img/sp.gif\" width=\"1\" height=\"12\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td height=\"1\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td align=\"right\">\r\n                <a href=\"javascript:document.registerForm.submit();\"><img src=\"/btn/Submit.gif\" border=\"0\" alt=\"Submit\" title=\"Submit\"></a>\r\n                <a href=\"javascript:window.history.back()\"><img src=\"/btn/Cancel.gif\" alt=\"Cancel\" title=\"Cancel\" border=\"0\"></a>\r\n                </td>\r\n        </tr>\r\n        <tr>\r\n                <td><img src=\"img/sp.gif\" width=\"1\" height=\"7\"></td>\r\n        </form></tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n  document.registerForm.login.focus();\r\n</script>\r\n".getBytes();
      text10 = "\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"8\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td width=\"191\" height=\"16\" align=\"right\" class=\"btext\">E-mail:</td>\r\n                <td width=\"15\" height=\"16\"><img src=\"img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n                <td height=\"16\" class=\"btext\"><input type=\"text\" name=\"email\" class=\"tf1\" maxlength=\"100\" value=\"".getBytes();
      text7 = "</td></tr>\r\n</table>\r\n".getBytes();
      text1 = "\r\n<html>\r\n<!-- Creation date: 11/11/2002 -->\r\n<head>\r\n<title>AI Agent Application</title>\r\n".getBytes();
      text6 = "\r\n<table align=\"center\">\r\n<tr><td class=\"wtext\" align=\"left\"><b>ERROR:</b> ".getBytes();
      text5 = "\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n  <tr>\r\n    <td height=\"2\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr>\r\n    <td height=\"1\" colspan=\"2\" background=\"img/h_dot.jpg\"><img src=\"img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n  </tr>\r\n  <tr>\r\n    <td height=\"6\" colspan=\"2\"><img src=\"img/sp.gif\" width=\"1\" height=\"6\"></td>\r\n  </tr>\r\n</table>\r\n\r\n".getBytes();
      text2 = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<script language=\"JavaScript\" src=\"/tabsize.js\"></script>\r\n</head>\r\n<body topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" bgcolor=\"#121123\">\r\n<div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFDF01', BGCOLOR, '#800000', BORDER, '1');}\r\n</script><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr> \r\n  <td background=\"/img/bg_all.jpg\" style=\"background-repeat: repeat-x\"> <script language=\"JavaScript\">\r\n<!--\r\nfunction tour() {\r\n  window.open(\"tour.jsp\",\"\",\"toolbar=no, scrollbars=no, width=550, height=400\");\r\n}\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script> \r\n<tr> \r\n  <script language=\"JavaScript\">\r\n<!--\r\nif(showLeft) document.write('<td width=\"100%\" background=\"/img/left2.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/left.jpg\" style=\"background-position:right; background-repeat:no-repeat\"><img src=\"/img/sp.gif\" width=\"1\" height=\"748\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n  <td width=\"777\" valign=\"top\" background=\"\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/1.jpg\" width=\"183\" height=\"81\"></td>\r\n        <td width=\"594\"><img src=\"/img/2.jpg\" width=\"270\" height=\"81\"><a href=\"index.jsp\"><img src=\"/img/logo.jpg\" width=\"311\" height=\"81\" border=\"0\" alt=\"AI Agent : Buitd Knowledge, Create Power\"></a></td>\r\n      </tr>\r\n    </table>\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td width=\"509\" height=\"19\" colspan=\"3\"><img src=\"/img/3.jpg\" width=\"509\" height=\"19\"></td>\r\n        <td rowspan=\"2\" width=\"271\" height=\"47\"><img src=\"/img/3a.jpg\" width=\"268\" height=\"47\"></td>\r\n      </tr>\r\n      <tr> \r\n        <td width=\"237\" height=\"28\"><img src=\"/img/4.jpg\" width=\"237\" height=\"28\"></td>\r\n        <td width=\"211\" height=\"28\"> <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"211\">\r\n            <tr> \r\n              <td height=\"1\"><img src=\"/img/6.jpg\" width=\"211\" height=\"1\"></td>\r\n            </tr>\r\n            <tr> \r\n              <!--td height=\"27\" background=\"/img/orange.jpg\" valign=\"bottom\"><img src=\"/img/ct_".getBytes();
      text12 = "                                                                </td>\r\n                                                        <td width=\"15\" background=\"/img/orange.jpg\"><img src=\"/img/sp.gif\" width=\"15\" height=\"1\"></td>\r\n                                                                <td width=\"1\" background=\"/img/bg_ts.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"546\"></td>\r\n                                                </tr>\r\n                                            </table>\r\n                                                </td>\r\n                                                <td width=\"19\" valign=\"top\" background=\"/img/bgn.jpg\"><img src=\"/img/9.jpg\" width=\"19\" height=\"546\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n                                <tr>\r\n                                        <td width=\"183\"><img src=\"/img/10.jpg\" width=\"777\" height=\"51\"></td>\r\n                                </tr>\r\n                            </table>\r\n                                </td>\r\n<script language=\"JavaScript\">\r\n<!--\r\nif(!showLeft) document.write('<td width=\"100%\" background=\"/img/bgn.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\" background=\"/img/bg_all.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"747\"></td><tr></table></td>');\r\n//-->\r\n</script>\r\n                        </tr>\r\n                </table>\r\n                </td>\r\n        </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n        <tr>\r\n                <td background=\"/img/bg_bot.jpg\"><img src=\"/img/sp.gif\" width=\"1\" height=\"1\"></td>\r\n        </tr>\r\n</table>\r\n<script language=\"JavaScript\">\r\n<!--\r\ndocument.write(\"<table border=\\\"0\\\" cellpadding=\\\"0\\\" cellspacing=\\\"0\\\" width=\\\"\"+hsize+\"\\\">\");\r\n//-->\r\n</script>\r\n        <tr>\r\n          <td height=\"26\" class=\"ftext\" align=\"right\">&copy;&nbsp;Copyright Example Company, All Rights Reserved</td>\r\n          <td height=\"26\" class=\"ftext\" width=\"30px\">&nbsp;</td>\r\n        </tr>\r\n</table>\r\n</body>\r\n</html>\r\n\r\n".getBytes();
      text9 = "\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"8\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td width=\"191\" height=\"16\" align=\"right\" class=\"btext\">Password:</td>\r\n                <td width=\"15\" height=\"16\"><img src=\"img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n                <td height=\"16\" class=\"btext\"><input type=\"password\" name=\"password1\" maxlength=\"20\" class=\"tf1\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"8\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td width=\"191\" height=\"16\" align=\"right\" class=\"btext\">Confirm Password:</td>\r\n                <td width=\"15\" height=\"16\"><img src=\"img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n                <td height=\"16\" class=\"btext\"><input type=\"password\" name=\"password2\" maxlength=\"20\" class=\"tf1\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"8\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td width=\"191\" height=\"16\" align=\"right\" class=\"btext\">Full Name:</td>\r\n                <td width=\"15\" height=\"16\"><img src=\"img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n                <td height=\"16\" class=\"btext\"><input type=\"text\" name=\"name\" class=\"tf1\" maxlength=\"50\" value=\"".getBytes();
      text3 = ".jpg\" height=\"21\"></td-->\r\n              <td height=\"27\" background=\"/img/orange.jpg\" valign=\"top\"><span class=\"ct\">".getBytes();
      text4 = "</span></td>\r\n            </tr>\r\n          </table></td>\r\n        <td width=\"61\" height=\"28\"><img src=\"/img/5.jpg\" width=\"61\" height=\"28\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      <tr> \r\n        <td><img src=\"/img/m_l.jpg\" width=\"117\" height=\"20\"></td>\r\n        <td><a href=\"index.jsp\"><img src=\"/img/m2_home.jpg\" width=\"43\" height=\"20\" border=\"0\" alt=\"Home\"></a></td>\r\n        <td><a href=\"about.jsp\"><img src=\"/img/m_about.jpg\" width=\"45\" height=\"20\" border=\"0\" alt=\"About\"></a></td>\r\n        <td><a href=\"philosophy.jsp\"><img src=\"/img/m_phylosophy.jpg\" width=\"70\" height=\"20\" border=\"0\" alt=\"Phylosophy\"></a></td>\r\n        <td><a href=\"javascript:tour()\"><img src=\"/img/m_tour.jpg\" width=\"73\" height=\"20\" border=\"0\" alt=\"Take A Tour\"></a></td>\r\n        <td><a href=\"tribe.jsp\"><img src=\"/img/m_tribe.jpg\" width=\"78\" height=\"20\" border=\"0\" alt=\"Agents Tribe\"></a></td>\r\n        <td><a href=\"aiagent.jsp\"><img src=\"/img/m_aiagent.jpg\" width=\"76\" height=\"20\" border=\"0\" alt=\"Get AI Agent\"></a></td>\r\n        <td><a href=\"help.jsp\"><img src=\"/img/m_faq.jpg\" width=\"64\" height=\"20\" border=\"0\" alt=\"Help/FAQ\"></a></td>\r\n        <td><a href=\"news.jsp\"><img src=\"/img/m_news.jpg\" width=\"44\" height=\"20\" border=\"0\" alt=\"News\"></a></td>\r\n        <td><a href=\"forum.jsp\"><img src=\"/img/m_forum.jpg\" width=\"48\" height=\"20\" border=\"0\" alt=\"Forum\"></a></td>\r\n        <td><a href=\"purchase.jsp\"><img src=\"/img/m_purchase.jpg\" width=\"62\" height=\"20\" border=\"0\" alt=\"Purchase\"></a></td>\r\n        <td><a href=\"contact.jsp\"><img src=\"/img/m2_contact.jpg\" width=\"54\" height=\"20\" border=\"0\" alt=\"Contact\"></a></td>\r\n        <td><img src=\"/img/m_r.jpg\" width=\"3\" height=\"20\"></td>\r\n      </tr>\r\n    </table>\r\n    <!-- /menu -->\r\n    <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"777\">\r\n      <tr> \r\n        <td width=\"183\"><img src=\"/img/7.jpg\" width=\"777\" height=\"4\"></td>\r\n      </tr>\r\n    </table><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr> \r\n      <td width=\"217\" background=\"/img/bg_lt.jpg\" valign=\"top\"><img src=\"/img/8.jpg\" width=\"217\" height=\"421\"></td>\r\n      <td width=\"541\" background=\"/img/orange.jpg\" valign=\"top\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"541\"> \r\n        <tr> \r\n          <td width=\"1\" background=\"/img/bg_ts.jpg\" valign=\"top\"><img src=\"/img/finger1.jpg\" width=\"1\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"15\" background=\"/img/orange.jpg\" valign=\"top\"><img src=\"/img/finger2.jpg\" width=\"4\" height=\"6\" vspace=\"30\"></td>\r\n          <td width=\"509\" background=\"\" valign=\"top\" class=\"wtext\"> \r\n            <!-- main text -->\r\n          \r\n".getBytes();
      text8 = "\r\n\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\">\r\n        <tr><form name=\"registerForm\" method=\"post\">\r\n            <input type=\"hidden\" name=\"createUser\" value=\"1\">\r\n                <td colspan=\"3\"><img src=\"img/sp.gif\" width=\"1\" height=\"12\"></td>\r\n        </tr>\r\n        <tr>\r\n                <td width=\"191\" height=\"16\" align=\"right\" class=\"btext\">Login Name:</td>\r\n                <td width=\"15\" height=\"16\"><img src=\"img/sp.gif\" width=\"15\" height=\"16\"></td>\r\n                <td height=\"16\" class=\"btext\"><input type=\"text\" name=\"login\" class=\"tf1\" maxlength=\"20\" value=\"".getBytes();
      // A single CRLF, reused for the leading blank lines.
      text0 = "\r\n".getBytes();
  }
}

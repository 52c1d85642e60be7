/*
 * Serves the empty form for a new brain and takes its post. A request carrying submitBrain is
 * passed whole to a BrainCtrl session bean's createBrain before any HTML is built. Success removes
 * the bean and redirects to the brain list; a ControlException leaves its message to be shown
 * above the form. Every field is filled straight from the request, so a first visit shows blanks
 * and a refused post shows what was typed. The bean is removed once the specialty list is built,
 * and the finally block removes it if an exception came first, then releases the page context.
 */
package _admin;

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
import ejb.ControlException;
import ejb.EJBGetter;
import ejb.User;

import java.io.IOException;
import java.util.ArrayList;

import javax.ejb.EJBLocalObject;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import xml.XMLTransformer;

/**
 * /admin/brain_new.jsp: the form that adds a brain (BrainCtrl.createBrain) and goes back to the
 * brain list; a refused brain shows its message above the form, which keeps what was typed.
 */
public class _brain_0new__jsp extends JavaPage
{
  /**
   * Set by destroy; from then on _caucho_isModified answers true.
   */
  private boolean _caucho_isDead;
  private LineMap _caucho_line_map;
  /**
   * Watched files for header.jsp, objects.jsp and this page, added by init.
   */
  private ArrayList _caucho_depends = new ArrayList();

  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public LineMap _caucho_getLineMap() { return _caucho_line_map; }

  /**
   * True when the page has been destroyed, when the server's version id is not the number recorded
   * here, or when any watched file has changed; false only when none of these holds.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    if (CauchoSystem.getVersionId() != 2057024151)
      return true;

    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);

      if (depend.isModified())
        return true;
    }

    return false;
  }

  public long _caucho_lastModified()
  {
    return 0;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    QJspFactory f = QJspFactory.create();
    
    // The arguments are no error page, a session, and an 8192-byte buffer with autoflush. Nothing
    // is sent until the buffer fills, so the headers and the redirect below still work after the
    // first newlines.
    QPageContext pageContext = (QPageContext) f.getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    Page page = this;
    Object session;
    session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();
    response.setContentType("text/html");
    BrainCtrl ctrl = null;

    try {
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
    
    // The past expiry and no-cache headers make the browser fetch the form anew rather than show a
    // cached copy.
    response.setDateHeader("Expires", 0);
    response.setHeader("Cache-Control","no-cache, must-revalidate");
    response.setHeader("Pragma", "no-cache");
    
    User user;
    // With no principal the controller supplies the anonymous user; its isAnonymous result later
    // hides the Logout link.
    if( request.getUserPrincipal()==null ){
      user=EJBGetter.getUserCtrlHome().create().getAnonymous();
    } else {
      user=(User)request.getUserPrincipal();
    }
    
    ctrl = EJBGetter.getBrainCtrlHome().create();
    String message = null;
    // Only the posted form sends submitBrain; a plain visit skips straight to drawing.
    if( request.getParameter( "submitBrain" ) != null ){
      try{
        ctrl.createBrain( request );
        // ctrl is cleared after remove so the finally block does not remove the bean again; the
        // return still passes through finally.
        ctrl.remove();
        ctrl = null;
        response.sendRedirect( "/admin/brain.jsp" );
        return;
      } catch( ControlException e ){
        message = e.getMessage();
      }
    }
    
      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      pageContext.include("/metadata.jsp");
      pageContext.write(_jsp_string2, 0, _jsp_string2.length);
      if( !user.isAnonymous() ){ 
      pageContext.write(_jsp_string3, 0, _jsp_string3.length);
      }
      pageContext.write(_jsp_string4, 0, _jsp_string4.length);
      out.print(user.getFullName());
      pageContext.write(_jsp_string5, 0, _jsp_string5.length);
      if( message != null ){
      pageContext.write(_jsp_string6, 0, _jsp_string6.length);
      out.print(escapeHtml(message));
      pageContext.write(_jsp_string7, 0, _jsp_string7.length);
      }
      pageContext.write(_jsp_string8, 0, _jsp_string8.length);
      // Null is passed because a new brain has no specialty yet; brainAdmin.xsl turns the
      // controller's XML into the select's options.
      out.println(XMLTransformer.transform("brainAdmin.xsl", ctrl.xmlSpecialtySelector(null), request));
      ctrl.remove();
      ctrl = null;
      pageContext.write(_jsp_string9, 0, _jsp_string9.length);
      // A missing parameter prints as empty through escapeHtml, which is what blanks the form on a
      // first visit.
      out.print(escapeHtml(request.getParameter("specialty")));
      pageContext.write(_jsp_string10, 0, _jsp_string10.length);
      out.print(escapeHtml(request.getParameter("name")));
      pageContext.write(_jsp_string11, 0, _jsp_string11.length);
      out.print(escapeHtml(request.getParameter("author")));
      pageContext.write(_jsp_string12, 0, _jsp_string12.length);
      out.print(escapeHtml(request.getParameter("description")));
      pageContext.write(_jsp_string13, 0, _jsp_string13.length);
    } catch (Throwable e) {
      // A failed bean lookup or creation also lands here, as does any error from the transform or
      // an include.
      pageContext.handlePageException(e);
    } finally {
      if (ctrl != null) {
        try { ctrl.remove(); } catch (Exception re) { }
      }
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Turns & < > " and ' into entities; for example, 'x" & y' becomes &#39;x&quot; &amp; y. A null
   * value yields an empty string. This is needed because values go inside quoted attributes and a
   * textarea.
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
      return "";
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

  public void destroy()
  {
    // Marks the page dead first, so a check made after destroy reports a change.
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(LineMap lineMap, Path basePath)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(basePath);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    
    _caucho_line_map = new LineMap("_brain_0new__jsp.java", "/admin/brain_new.jsp");
    _caucho_line_map.add("/admin/brain_new.jsp", 1, 1);
    Depend depend;

    // Each Depend watches one file; _caucho_isModified checks them from the last added to the
    // first.
    depend = new Depend(basePath.lookup("admin/header.jsp"), 0L, 0);
    _caucho_depends.add(depend);

    depend = new Depend(basePath.lookup("admin/objects.jsp"), 0L, 0);
    _caucho_depends.add(depend);

    depend = new Depend(basePath.lookup("admin/brain_new.jsp"), 0L, 0);
    _caucho_depends.add(depend);

  }
  /**
   * HTML fragments stored as bytes in the platform's default charset. _jspService writes 0 three
   * times, then 1, /metadata.jsp, 2, 3 only for a logged-in user, 4, 5, 6 and 7 only around a
   * message, and then 8 to 13.
   */
  private static byte []_jsp_string5;
  private static byte []_jsp_string4;
  private static byte []_jsp_string1;
  private static byte []_jsp_string2;
  private static byte []_jsp_string0;
  private static byte []_jsp_string3;
  private static byte []_jsp_string6;
  private static byte []_jsp_string7;
  private static byte []_jsp_string8;
  private static byte []_jsp_string9;
  private static byte []_jsp_string10;
  private static byte []_jsp_string11;
  private static byte []_jsp_string12;
  private static byte []_jsp_string13;
  static {
      _jsp_string6 = "<p><b>Error: </b>".getBytes();
      _jsp_string7 = "</p>\r\n".getBytes();
      _jsp_string8 = "<form method=\"post\" enctype=\"multipart/form-data\" name=\"brainForm\">\r\n<input type=\"hidden\" name=\"submitBrain\" value=\"1\">\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\r\n<tr><td>Specialty:</td><td><select name=\"specialtyId\">".getBytes();
      _jsp_string9 = "</select> or new: <input type=\"text\" name=\"specialty\" value=\"".getBytes();
      _jsp_string10 = "\"></td></tr>\r\n<tr><td>Name:</td><td><input type=\"text\" name=\"name\" size=\"60\" value=\"".getBytes();
      _jsp_string11 = "\"></td></tr>\r\n<tr><td>Author:</td><td><input type=\"text\" name=\"author\" size=\"60\" value=\"".getBytes();
      _jsp_string12 = "\"></td></tr>\r\n<tr valign=\"top\"><td>Description:</td><td><textarea name=\"description\" rows=\"6\" cols=\"60\">".getBytes();
      _jsp_string13 = "</textarea></td></tr>\r\n<tr><td>File:</td><td><input type=\"file\" name=\"file\"></td></tr>\r\n</table>\r\n<input type=\"submit\" value=\"Save\">\r\n<button type=\"button\" onClick=\"window.location.href='brain.jsp'\">Cancel</button>\r\n</form>\r\n</html>\r\n".getBytes();
      _jsp_string5 = "</td>\r\n</tr>\r\n</table>\r\n<hr>\r\n\r\n".getBytes();
      _jsp_string4 = "\r\n&nbsp;|&nbsp;<a href=\"/admin/\">NewsAdmin</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/subscribers.jsp\">Subscribers</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/brain.jsp\">Brains</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/isql.jsp\" target=\"_blank\">ISQL</a>\r\n</td> \r\n<td align=\"right\">Welcome ".getBytes();
      _jsp_string1 = "\r\n<html>\r\n<head>\r\n<title>AI Agent Admin Page</title>\r\n".getBytes();
      _jsp_string2 = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<style>\r\nbody {font-family: Verdana; font-size:12px;}\r\ntd {font-family: Verdana; font-size:12px;}\r\nth {font-family: Verdana; font-size:12px;}\r\ninput {font-family: Verdana; font-size:12px;}\r\nbutton {font-family: Verdana; font-size:12px;}\r\nselect {font-family: Verdana; font-size:12px;}\r\nA{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:link{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:active{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:visited{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:hover{color:#000000; font-family: Verdana; font-size:12px; text-decoration: none;}\r\n</style>\r\n</head>\r\n<body>\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n<tr>\r\n<td>\r\n<a href=\"/index.jsp\">Home</a>\r\n".getBytes();
      _jsp_string0 = "\r\n".getBytes();
      _jsp_string3 = "\r\n&nbsp;|&nbsp;<a href=\"/logout.jsp?j_uri=/index.jsp\">Logout</a>\r\n".getBytes();
  }
}

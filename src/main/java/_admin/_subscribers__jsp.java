/*
 * Shows the admin subscriber list and handles two actions from the same page: a mass import of
 * email addresses, and deleting one subscriber by id. _jspService writes the shared header and
 * creates a subscribe controller. It then runs at most one action (import wins over delete),
 * renders the list through the subscribers.xsl transform and removes the controller. It ends with
 * the mass-subscription form, which shows the import result. init records the line map and three
 * source dependencies, which _caucho_isModified checks together with the destroy flag and the
 * runtime version id.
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

import ejb.EJBGetter;
import ejb.SubscribeCtrl;
import ejb.User;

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

public class _subscribers__jsp extends JavaPage
{
  private boolean _caucho_isDead;
  private LineMap _caucho_lineMap;
  private ArrayList _caucho_depends = new ArrayList();

  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public LineMap _caucho_getLineMap()
  {
    return _caucho_lineMap;
  }

  public boolean _caucho_isModified()
  {
    if (_caucho_isDead) {
      return true;
    }

    if (CauchoSystem.getVersionId() != 2057024151) {
      return true;
    }

    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);

      if (depend.isModified()) {
        return true;
      }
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
    // Page context with a session, an 8192-byte buffer and autoflush on; the finally block must
    // release it.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    Page page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();

    response.setContentType("text/html");


    try {
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);

  // Keeps browsers and proxies from showing a cached, out-of-date list.
  response.setDateHeader("Expires", 0);
  response.setHeader("Cache-Control", "no-cache, must-revalidate");
  response.setHeader("Pragma", "no-cache");

  User su_user;
  // Visitors without an authenticated principal get the anonymous user, so the header still
  // renders for them.
  if (request.getUserPrincipal() == null) {
    su_user = EJBGetter.getUserCtrlHome().create().getAnonymous();
  } else {
    su_user = (User) request.getUserPrincipal();
  }

  // the looked-up news item is not used; a missing or invalid newsId is ignored
  try {
    int interestedInNewsId = Integer.parseInt(request.getParameter("newsId"));
    EJBGetter.getNewsHome().findByPrimaryKey(interestedInNewsId);
  } catch (Exception e) {
  }

      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
  pageContext.include("/metadata.jsp");
      pageContext.write(_jsp_string2, 0, _jsp_string2.length);

  // The logout link is written only for signed-in users.
  if (!su_user.isAnonymous()) {

      pageContext.write(_jsp_string3, 0, _jsp_string3.length);

  }

      pageContext.write(_jsp_string4, 0, _jsp_string4.length);
      // Completes the "Welcome " cell that ends _jsp_string4.
      out.print( su_user.getFullName() );
      pageContext.write(_jsp_string5, 0, _jsp_string5.length);

  // A single controller per request serves the action, the list and the final remove().
  SubscribeCtrl subCtrl = EJBGetter.getSubscribeCtrlHome().create();
  // Stays empty unless an import runs, so the textarea starts blank on every other request.
  String massSubscribeResult = "";

  // When a request carries both startImport and deleteId, only the import runs.
  if (request.getParameter("startImport") != null) {
    // massSubscribe gets the raw textarea contents, one address per line according to the form
    // label; the string it returns is shown in the textarea afterwards.
    massSubscribeResult = subCtrl.massSubscribe(request.getParameter("massEmails"));
  } else
  if (request.getParameter("deleteId") != null) {
    // A non-numeric deleteId or a failed unsubscribe prints a short message above the list, and
    // the page carries on.
    try {
      subCtrl.unsubscribe(Integer.parseInt(request.getParameter("deleteId")));
    } catch (Exception e) {
      out.println("<p>Could not delete subscriber.</p>");
    }
  }

  // The list is built after the action, so it already reflects an import or a delete made in this
  // same request.
  out.println(XMLTransformer.transform("subscribers.xsl", subCtrl.xmlSubscribersList(), request));

  // Reached only if the transform succeeds; an earlier exception goes to handlePageException
  // without this call.
  subCtrl.remove();

      pageContext.write(_jsp_string6, 0, _jsp_string6.length);
      // Printed exactly as massSubscribe returned it, inside the textarea opened by _jsp_string6.
      out.print(massSubscribeResult);
      pageContext.write(_jsp_string7, 0, _jsp_string7.length);
        } catch (Throwable e) {
          // Any Throwable from the controller, the transform or the writes ends up here.
          pageContext.handlePageException(e);
        } finally {
          JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }
  }

  public void destroy()
  {
      // Makes _caucho_isModified report true from now on.
      _caucho_isDead = true;
      super.destroy();
  }

  public void init(LineMap lineMap, Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();

    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());

    _caucho_lineMap = new LineMap("_subscribers__jsp.java", "/var/site.example/admin/subscribers.jsp");
    _caucho_lineMap.add("/admin/subscribers.jsp", 3, 1);
    _caucho_lineMap.add("/admin/objects.jsp", 1, 1);
    _caucho_lineMap.add("/admin/subscribers.jsp", 1, 29);
    _caucho_lineMap.add("/admin/header.jsp", 1, 32);
    _caucho_lineMap.add("/admin/objects.jsp", 1, 32);
    _caucho_lineMap.add("/admin/header.jsp", 5, 56);
    _caucho_lineMap.add(26, 58);
    _caucho_lineMap.add(34, 62);
    _caucho_lineMap.add("/var/site.example/admin/subscribers.jsp", 5, 64);
    _caucho_lineMap.add(22, 79);

    Depend depend;

    // Each Depend pairs a path with a recorded modification time and size; a change to either
    // makes _caucho_isModified return true.
    depend = new Depend(appDir.lookup("admin/header.jsp"), 1060232438000L, 1470L);
    _caucho_depends.add(depend);

    depend = new Depend(appDir.lookup("admin/objects.jsp"), 1060232438000L, 580L);
    _caucho_depends.add(depend);

    depend = new Depend(appDir.lookup("admin/subscribers.jsp"), 1060232438000L, 900L);
    _caucho_depends.add(depend);

  }

  /**
   * Page text is encoded once, when the class loads, with the platform default charset through
   * getBytes().
   */
  private static byte []_jsp_string0;
  static {
    _jsp_string0 =
      "\r\n"
      .getBytes();
  }

  private static byte []_jsp_string1;
  static {
    _jsp_string1 =
      "\r\n<html>\r\n<head>\r\n<title>AI Agent Admin Page</title>\r\n"
      .getBytes();
  }

  private static byte []_jsp_string2;
  static {
    _jsp_string2 =
      "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<style>\r\nbody {font-family: Verdana; font-size:12px;}\r\ntd {font-family: Verdana; font-size:12px;}\r\nth {font-family: Verdana; font-size:12px;}\r\ninput {font-family: Verdana; font-size:12px;}\r\nbutton {font-family: Verdana; font-size:12px;}\r\nselect {font-family: Verdana; font-size:12px;}\r\nA{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:link{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:active{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:visited{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:hover{color:#000000; font-family: Verdana; font-size:12px; text-decoration: none;}\r\n</style>\r\n</head>\r\n<body>\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n<tr>\r\n<td>\r\n<a href=\"/index.jsp\">Home</a>\r\n"
      .getBytes();
  }

  private static byte []_jsp_string3;
  static {
    _jsp_string3 =
      "\r\n&nbsp;|&nbsp;<a href=\"/logout.jsp?j_uri=/index.jsp\">Logout</a>\r\n"
      .getBytes();
  }

  private static byte []_jsp_string4;
  static {
    _jsp_string4 =
      "\r\n&nbsp;|&nbsp;<a href=\"/admin/\">NewsAdmin</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/subscribers.jsp\">Subscribers</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/brain.jsp\">Brains</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/isql.jsp\" target=\"_blank\">ISQL</a>\r\n</td> \r\n<td align=\"right\">Welcome "
      .getBytes();
  }

  private static byte []_jsp_string5;
  static {
    // Closes the header table and adds a rule, so the transformed list follows straight after.
    _jsp_string5 =
      "</td>\r\n</tr>\r\n</table>\r\n<hr>\r\n\r\n"
      .getBytes();
  }

  private static byte []_jsp_string6;
  static {
    _jsp_string6 =
      "\r\n<br><hr><br>\r\n<form method=\"post\" name=\"massEmailsForm\">\r\nMass Subscription (one email per line):<br>\r\n<textarea rows=\"10\" cols=\"50\" name=\"massEmails\">"
      .getBytes();
  }

  private static byte []_jsp_string7;
  static {
    _jsp_string7 =
      "</textarea><br>\r\n<input type=\"submit\" name=\"startImport\" value=\"Start Import\">\r\n</form>\r\n"
      .getBytes();
  }
};

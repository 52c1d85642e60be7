/*
 * Serves an admin page that edits one news item picked by the newsId parameter. It shows a form
 * with the post time, subject and text, deletes the item when removeNews is posted, saves subject
 * and text when submitNews is posted, and answers 404 when the item can't be loaded. The logged-in
 * principal, or an anonymous user object when there is none, decides whether a Logout link appears
 * and supplies the greeting name. Output is fixed HTML chunks with escaped values between them,
 * and init, destroy, isDead and depends drive the _caucho_isModified check.
 */
package _admin;

import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

import ejb.EJBGetter;
import ejb.News;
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

public class _editNews__jsp extends JavaPage
{
    /**
     * Set only by destroy; once true, _caucho_isModified returns true before any other check.
     */
    private boolean isDead;
    private LineMap lineMap;
    /**
     * Depend entries added by init and emptied by _caucho_clearDepends, each queried by
     * _caucho_isModified.
     */
    private ArrayList depends = new ArrayList();
    static private byte []chunk5 =
"</td>\r\n</tr>\r\n</table>\r\n<hr>\r\n\r\n".getBytes();
    static private byte []chunk7 =
"\">\r\n<table width=\"100%\">\r\n<tr>\r\n  <td align=\"right\" nowrap>Post time:</td>\r\n  <td width=\"100%\">".getBytes();
    static private byte []chunk6 =
"\r\n<form name=\"newsEdit\" method=\"post\">\r\n<input type=\"hidden\" name=\"newsId\" value=\"".getBytes();
    /**
     * On load, the script puts the textarea content into the preview box as a text node; the
     * Preview button's updatePreview replaces it with the same content assigned as HTML.
     */
    static private byte []chunk10 =
"</textarea>\r\n  </td>\r\n</tr>\r\n<tr>\r\n  <td colspan=\"2\">\r\n    <input type=\"submit\" name=\"removeNews\" value=\"Remove\">&nbsp;\r\n    <input type=\"submit\" name=\"submitNews\" value=\"Submit\">&nbsp;\r\n    <input type=\"button\" onClick=\"javascript:window.location='.'\" value=\"Cancel\">\r\n    <input type=\"button\" onClick=\"javascript:updatePreview(); return false;\" value=\"Preview\" accesskey=\"P\">\r\n  </td>\r\n</tr>\r\n</table>\r\n</form>\r\n<br>\r\nPreview box:\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"509\"><tr bgcolor=\"#ff7100\"><td width=\"509\">\r\n<div style=\"text-align:justify; margin:10px 10px 10px 40px; background-color:#ff7100;\" class=\"wtext\" id=\"preview\"></div>\r\n</td></tr></table>\r\n<script language=\"JavaScript\">\r\n  function updatePreview() {\r\n    document.getElementById(\"preview\").innerHTML = document.newsEdit.text.value;\r\n  }\r\n  document.getElementById(\"preview\").appendChild(document.createTextNode(document.newsEdit.text.value));\r\n</script>\r\n".getBytes();
    static private byte []chunk3 =
"\r\n&nbsp;|&nbsp;<a href=\"/logout.jsp?j_uri=/index.jsp\">Logout</a>\r\n".getBytes();
    static private byte []chunk9 =
"\"></td>\r\n</tr>\r\n<tr>\r\n  <td colspan=\"2\">\r\n    Text:<br>\r\n    <textarea name=\"text\" style=\"height:300px; width:100%;\">".getBytes();
    static private byte []chunk8 =
"</td>\r\n</tr>\r\n<tr>\r\n  <td align=\"right\" nowrap>Subject:</td>\r\n  <td width=\"100%\"><input type=\"text\" name=\"subject\" style=\"width:300px\" value=\"".getBytes();
    static private byte []chunk4 =
"\r\n&nbsp;|&nbsp;<a href=\"/admin/\">NewsAdmin</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/subscribers.jsp\">Subscribers</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/brain.jsp\">Brains</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/isql.jsp\" target=\"_blank\">ISQL</a>\r\n</td> \r\n<td align=\"right\">Welcome ".getBytes();
    static private byte []chunk1 =
"\r\n<html>\r\n<head>\r\n<title>AI Agent Admin Page</title>\r\n".getBytes();
    static private byte []chunk2 =
"\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<style>\r\nbody {font-family: Verdana; font-size:12px;}\r\ntd {font-family: Verdana; font-size:12px;}\r\nth {font-family: Verdana; font-size:12px;}\r\ninput {font-family: Verdana; font-size:12px;}\r\nbutton {font-family: Verdana; font-size:12px;}\r\nselect {font-family: Verdana; font-size:12px;}\r\nA{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:link{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:active{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:visited{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:hover{color:#000000; font-family: Verdana; font-size:12px; text-decoration: none;}\r\n</style>\r\n</head>\r\n<body>\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n<tr>\r\n<td>\r\n<a href=\"/index.jsp\">Home</a>\r\n".getBytes();
    static private byte []chunk0 =
"\r\n".getBytes();

  protected void _caucho_clearDepends()
  {
    depends.clear();
  }

  public LineMap _caucho_getLineMap()
  {
    return lineMap;
  }

  /**
   * Returns true at the first reason found: the page was destroyed, the runtime version id differs
   * from the fixed one, or any registered dependency has changed. Otherwise it returns false.
   */
  public boolean _caucho_isModified()
  {
    if (isDead)
      return true;

    if (CauchoSystem.getVersionId() != 2057024151)
      return true;

    for (int i = depends.size() - 1; i >= 0; i--) {
      if (((Depend) depends.get(i)).isModified())
        return true;
    }

    return false;
  }

  /**
   * Always reports 0 rather than a real modification time.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // Session-enabled page context with an 8192-byte buffer and autoflush; the headers below must
    // be set before any output is flushed.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    _editNews__jsp page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();

    response.setContentType("text/html");

    try {
      pageContext.write(chunk0, 0, chunk0.length);
      pageContext.write(chunk0, 0, chunk0.length);
      pageContext.write(chunk0, 0, chunk0.length);
      pageContext.write(chunk0, 0, chunk0.length);
       response.setDateHeader("Expires", 0);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache"); 

  // For a logged-in request the principal itself is cast to User, so the principal must be a User
  // object. Without a principal, the user controller's getAnonymous supplies the object.
  User anonymous;
  if (request.getUserPrincipal() == null) {
    anonymous = (User)EJBGetter.getUserCtrlHome().create().getAnonymous();
  } else {
    anonymous = (User)request.getUserPrincipal();
  }
  News news;
  // A missing or non-numeric newsId and a failed lookup are all caught here and treated as no news
  // item.
  try {
    int newsId = Integer.parseInt(request.getParameter("newsId"));
    news = EJBGetter.getNewsHome().findByPrimaryKey(newsId);
  } catch(Exception e) {
    news = null;
  }
  // The 404 is sent before the HTML head is written; return still passes through the finally
  // block, which releases the context.
  if (news == null) {
    response.sendError(HttpServletResponse.SC_NOT_FOUND);
    return;
  }

      pageContext.write(chunk1, 0, chunk1.length);
       pageContext.include("/metadata.jsp"); 
      pageContext.write(chunk2, 0, chunk2.length);
       // The Logout link is written only when isAnonymous reports false.
       if (!anonymous.isAnonymous()) { 
      pageContext.write(chunk3, 0, chunk3.length);
       } 
      pageContext.write(chunk4, 0, chunk4.length);
      out.print(anonymous.getFullName());
      pageContext.write(chunk5, 0, chunk5.length);

  // Posted subject and text take priority over the stored ones, so the form shows the user's
  // edits; on a plain GET both are null and the stored values are used. An empty posted field
  // stays empty.
  String subject = request.getParameter("subject");
  if (subject == null)
    subject = news.getSubject();
  String text = request.getParameter("text");
  if (text == null)
    text = news.getText();
  
  // removeNews is checked first, so a post carrying both button names deletes the item instead of
  // saving it. Both actions redirect to the admin index and skip the form.
  if (request.getParameter("removeNews") != null) {
    news.remove();
    response.sendRedirect(".");
  } else if (request.getParameter("submitNews") != null) {
    // Saves through a newly created news controller, passing the item id with the chosen subject
    // and text; the post time is not passed.
    EJBGetter.getNewsCtrlHome().create().update(news.getId(), subject, text);
    response.sendRedirect(".");
  } else {

      // The form is rendered only when neither button was posted. The id goes into a hidden field
      // so the next post finds the same item.
      pageContext.write(chunk6, 0, chunk6.length);
      out.print(news.getId());
      pageContext.write(chunk7, 0, chunk7.length);
      // The stored post time is shown as text formatted by util.Format.dateTime and is not an
      // editable field.
      out.print(util.Format.dateTime(news.getPosted()));
      pageContext.write(chunk8, 0, chunk8.length);
      // Subject and text are escaped because they sit inside a value attribute and a textarea.
      out.print(escapeHtml(subject));
      pageContext.write(chunk9, 0, chunk9.length);
      out.print(escapeHtml(text));
      pageContext.write(chunk10, 0, chunk10.length);

  }

      // This trailing line break is written in every branch except the 404 return, including after
      // a redirect.
      pageContext.write(chunk0, 0, chunk0.length);
    } catch (Throwable e) {
      // Any exception or error from the body goes to the page context's error handling.
      pageContext.handlePageException(e);
    } finally {
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }
  
  /**
   * Returns null unchanged; otherwise it replaces & < > " and ' with entities and copies every
   * other character. For example, x & "y" becomes x &amp; &quot;y&quot;.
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
   * Marks the page dead before the superclass teardown, so later modification checks report true.
   */
  public void destroy()
  {
    isDead = true;
    super.destroy();
  }
  
  /**
   * Builds the line map that _caucho_getLineMap returns and registers three paths under appDir as
   * dependencies, each paired with fixed long values that Depend keeps for its modification check.
   */
  public void init(LineMap lineMap, Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());

    this.lineMap = new LineMap("_editNews__jsp.java", "/var/newsportal.example/admin/editNews.jsp");
    this.lineMap.add("/admin/editNews.jsp", 3, 1);
    this.lineMap.add("/admin/objects.jsp", 1, 1);
    this.lineMap.add("/admin/editNews.jsp", 1, 29);
    this.lineMap.add("/admin/header.jsp", 1, 32);
    this.lineMap.add("/admin/objects.jsp", 1, 32);
    this.lineMap.add("/admin/header.jsp", 5, 56);
    this.lineMap.add(26, 58);
    this.lineMap.add(34, 62);
    this.lineMap.add("/var/newsportal.example/admin/editNews.jsp", 5, 64);
    this.lineMap.add(26, 83);
    this.lineMap.add(30, 85);
    this.lineMap.add(35, 87);
    this.lineMap.add(59, 89);

    Depend depend = new Depend(appDir.lookup("admin/header.jsp"), 1060232438000L, 1470L);
    depends.add(depend);
    depend = new Depend(appDir.lookup("admin/objects.jsp"), 1060232438000L, 580L);
    depends.add(depend);
    depend = new Depend(appDir.lookup("admin/editNews.jsp"), 1060232438000L, 2006L);
    depends.add(depend);
  }
}

/*
 * Serves an admin page that shows one forum, chosen by the forumId request parameter, with a form
 * of per-user privilege dropdowns for that forum, and saves changed privileges when the form is
 * posted with action Submit. _jspService writes fixed HTML byte chunks in order and places values
 * read through the EJBGetter homes between them. User names pass through escapeHtml before output.
 * init fills lineMap and depends, and _caucho_isModified reads them together with isDead, which
 * destroy sets, to report whether the page counts as modified.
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
import ejb.Forum;
import ejb.User;
import ejb.UserForumPrivilege;
import ejb.UserForumPrivilegePK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.ejb.ObjectNotFoundException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import security.Privilege;

public class _editForumPriv__jsp extends JavaPage
{
    /**
     * Set only by destroy; once true, _caucho_isModified returns true before any other check.
     */
    private boolean isDead;
    private LineMap lineMap;
    /**
     * Holds the Depend entries added by init and emptied by _caucho_clearDepends;
     * _caucho_isModified asks each one whether it has changed.
     */
    private ArrayList depends = new ArrayList();
    /**
     * Static HTML fragments kept as bytes and written verbatim by _jspService; the numeric suffix
     * gives the write order, not the declaration order.
     */
    static private byte []chunk2 =
"\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n</head>\r\n<body>\r\n<!--div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFFFFF', BGCOLOR, '#000000', BORDER, '1');}\r\n</script-->\r\n\r\n".getBytes();
    static private byte []chunk1 =
"\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\r\n<html>\r\n<head>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\r\n<title>Northwind forum</title>\r\n".getBytes();
    static private byte []chunk3 =
"<a href=\"users.jsp\">Users</a> | <a href=\"forums.jsp\">Forums</a>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"/img/sp.gif\" width=\"1\" height=\"5\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" bgcolor=\"gray\"><img src=\"/img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"/img/sp.gif\" width=\"1\" height=\"5\"></td>\r\n  </tr>\r\n</table>\r\n\r\n".getBytes();
    static private byte []chunk4 =
"\r\n<h1>Forum: ".getBytes();
    static private byte []chunk9 =
"</body>\r\n</html>\r\n\r\n".getBytes();
    static private byte []chunk5 =
") ".getBytes();
    static private byte []chunk8 =
"\r\n<tr><td colspan=\"2\" align=\"center\"><input type=\"submit\" name=\"action\" value=\"Submit\"> <input type=\"submit\" name=\"action\" value=\"Cancel\">\r\n</table>\r\n".getBytes();
    static private byte []chunk7 =
"\r\n<form method=\"post\">\r\n<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"left\">\r\n<tr><th>Name<th>Privilege</tr>\r\n".getBytes();
    static private byte []chunk0 =
"\r\n".getBytes();
    static private byte []chunk6 =
"</h1>\r\n".getBytes();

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
   * from the fixed one, or any registered dependency reports a change. It returns false only when
   * none of these applies, so with an empty depends list only the first two checks matter.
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
    // Gets a session-enabled page context with an 8192-byte buffer and autoflush; the header calls
    // below only take effect while nothing has been flushed yet.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    _editForumPriv__jsp page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();

    response.setContentType("text/html");

    try {
      pageContext.write(chunk0, 0, chunk0.length);
      pageContext.write(chunk0, 0, chunk0.length);

  // Loop index used later by the option loop that fills each privilege dropdown.
  int i;
  
      pageContext.write(chunk0, 0, chunk0.length);
      pageContext.write(chunk0, 0, chunk0.length);

  response.setDateHeader("Expires", 0);
  response.setHeader("Cache-Control", "private, no-cache, must-revalidate");
  response.setHeader("Pragma", "no-cache");

      pageContext.write(chunk1, 0, chunk1.length);
       // Inserts the output of /metadata.jsp into the head, between the title and the stylesheet
       // link.
       pageContext.include("/metadata.jsp"); 
      pageContext.write(chunk2, 0, chunk2.length);

      pageContext.write(chunk3, 0, chunk3.length);

  // forumId must be present and numeric; a missing value or text such as abc makes parseInt throw,
  // and the outer catch passes that, like a failed finder call, to handlePageException.
  int forumId = Integer.parseInt(request.getParameter("forumId"));
  Forum forum = EJBGetter.getForumHome().findByPrimaryKey(forumId);

      pageContext.write(chunk4, 0, chunk4.length);
      out.print(forum.getId());
      pageContext.write(chunk5, 0, chunk5.length);
      out.print(forum.getName());
      pageContext.write(chunk6, 0, chunk6.length);

  // action carries the label of the pressed submit button and is compared without regard to case;
  // any other value, including null on a first GET, only renders the form.
  String action = request.getParameter("action");
  if ("Submit".equalsIgnoreCase(action)) {
    // On Submit every user is visited, and a user with no priv_<id> field in the post is skipped.
    // For example, user 42 posted with priv_42=3 has the stored privilege for (user 42, this
    // forum) looked up and set to 3 only if it differs.
    Iterator i1 = EJBGetter.getUserHome().findAll().iterator();
    while (i1.hasNext()) {
      User user = (User) i1.next();
      String userIdS = request.getParameter("priv_" + user.getId());
      if (userIdS == null)
        continue;
      // Despite its name, userId holds the privilege id parsed from the posted dropdown value.
      int userId = Integer.parseInt(userIdS);

      UserForumPrivilege userForumPrivilege;
      UserForumPrivilegePK userForumPrivilegePK = new UserForumPrivilegePK(user, forum);
      // This lookup has no ObjectNotFoundException catch, so a missing privilege row ends in the
      // outer handler.
      userForumPrivilege = (UserForumPrivilege)EJBGetter.getUserForumPrivilegeHome().findByPrimaryKey(userForumPrivilegePK);
      if (userId != userForumPrivilege.getPrivilege()) {
        userForumPrivilege.setPrivilege(userId);
      }
    }
    out.println("<p><b>UPDATED</p>");
  } else if ("Cancel".equalsIgnoreCase(action)) {
    // Cancel sends a redirect to forums.jsp.
    response.sendRedirect("forums.jsp");
  }

      pageContext.write(chunk7, 0, chunk7.length);

  // Builds one table row per user whose id is above 20, so ids up to 20 get no row. A user with no
  // privilege row for this forum gets one created with privilege 0, giving every listed user a
  // stored value to preselect.
  Iterator i1 = EJBGetter.getUserHome().findAll().iterator();
  while (i1.hasNext()) {
    User user = (User) i1.next();
    if (user.getId() <= 20)
      continue;

    UserForumPrivilege userForumPrivilege = null;
    UserForumPrivilegePK userForumPrivilegePK = new UserForumPrivilegePK(user, forum);
    try {
      // A not-found result is swallowed on purpose so the null check below can create the row.
      userForumPrivilege = (UserForumPrivilege)EJBGetter.getUserForumPrivilegeHome().findByPrimaryKey(userForumPrivilegePK);
    } catch (ObjectNotFoundException onfe) {
    }
    if (userForumPrivilege == null) {
      userForumPrivilege = EJBGetter.getUserForumPrivilegeHome().create(user, forum, 0);;
    }
    // Name and extended full name are escaped because they are user data placed into HTML.
    out.print("<tr><td>" + escapeHtml(user.getName()) + " - " + escapeHtml(user.getFullNameExt()));


    // The select name priv_<user id> is the parameter the Submit branch reads back.
    out.print("<td><select name='priv_" + user.getId() + "'>");
    // getIdArray and getNameArray are read as parallel arrays: option i carries id i as its value
    // and name i as its label, and the option whose id equals the user's current privilege is
    // marked selected.
    for (i = 0; i < Privilege.getIdArray().length; i++) {
      String selected = (Privilege.getIdArray()[i] == userForumPrivilege.getPrivilege()) ? " selected" : "";
      out.print("<option" + selected + " value='" + Privilege.getIdArray()[i] + "'>" + Privilege.getNameArray()[i] + "</option>");
    }
    out.print("</select>");


    out.println("</tr>");
  }

      pageContext.write(chunk8, 0, chunk8.length);
      pageContext.write(chunk9, 0, chunk9.length);
    } catch (Throwable e) {
      // Any exception or error from the body, including parse and finder failures, goes to the
      // page context's error handling.
      pageContext.handlePageException(e);
    } finally {
      // Runs on every path, whether the body finished, failed or returned early.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }
  
  /**
   * Converts o with String.valueOf, so null becomes the text null, then replaces the five
   * HTML-special characters with entities and copies every other character unchanged. For example,
   * a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
   */
  private static String escapeHtml(Object o)
  {
    String s = String.valueOf(o);
    StringBuffer sb = new StringBuffer(s.length());
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Marks the page dead before the superclass teardown, so any later modification check reports
   * true.
   */
  public void destroy()
  {
    isDead = true;
    super.destroy();
  }
  
  /**
   * Builds the line map that _caucho_getLineMap returns and registers four paths under appDir as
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

    this.lineMap = new LineMap("_editForumPriv__jsp.java", "/var/forum/admin/editForumPriv.jsp");
    this.lineMap.add("/admin/editForumPriv.jsp", 4, 1);
    this.lineMap.add(1, 30);
    this.lineMap.add("/admin/../header.jsp", 1, 34);
    this.lineMap.add(11, 40);
    this.lineMap.add("/var/forum/admin/editForumPriv.jsp", 6, 42);
    this.lineMap.add(12, 49);
    this.lineMap.add(12, 51);
    this.lineMap.add(13, 53);
    this.lineMap.add(37, 75);
    this.lineMap.add(63, 100);

    Depend depend = new Depend(appDir.lookup("header.jsp"), 1064930387000L, 797L);
    depends.add(depend);
    depend = new Depend(appDir.lookup("admin/menu.jsp"), 1062079553000L, 455L);
    depends.add(depend);
    depend = new Depend(appDir.lookup("footer.jsp"), 1058795034000L, 18L);
    depends.add(depend);
    depend = new Depend(appDir.lookup("admin/editForumPriv.jsp"), 1062082607000L, 2523L);
    depends.add(depend);
  }
}

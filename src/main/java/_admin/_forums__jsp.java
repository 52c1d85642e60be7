/*
 * Renders the admin forum list page. After the shared header output, it fetches every forum
 * through EJBGetter.getForumHome().findAll(). For each forum it prints one table row that links
 * the escaped name to editForumPriv.jsp with that forum's id and shows the escaped description.
 * init fills _caucho_depends with the pages this output draws on, and _caucho_isModified scans
 * them. destroy sets the flag that makes every later _caucho_isModified call return true.
 */
package _admin;

import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

import ejb.EJBGetter;
import ejb.Forum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspFactory;

public class _forums__jsp extends JavaPage
{
  /**
   * Becomes true only in destroy, after which the page is always treated as stale.
   */
  private boolean _caucho_isDead;
  private LineMap _caucho_line_map;
  /**
   * Filled by init with one Depend per page file and emptied by _caucho_clearDepends.
   */
  private ArrayList _caucho_depends = new ArrayList();

  protected void _caucho_clearDepends() {
    _caucho_depends.clear();
  }

  public LineMap _caucho_getLineMap() {
    return _caucho_line_map;
  }

  /**
   * Returns true after destroy, on a runtime version id other than the recorded constant, or when
   * any registered Depend has changed; the scan stops at the first change found.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead) {
      return true;
    }
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151) {
      return true;
    }
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      if (((Depend) _caucho_depends.get(i)).isModified())
        return true;
    }
    return false;
    }
  
  public long _caucho_lastModified()
  {
    return 0;
  }
  
  public void _jspService(javax.servlet.http.HttpServletRequest request,
		javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException
  {
    // Buffered page context (8192 bytes, auto-flush, session enabled), so the no-cache headers
    // below are set before any body is sent.
    com.caucho.jsp.QPageContext pageContext = (com.caucho.jsp.QPageContext) com.caucho.jsp.QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    final javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();

    response.setContentType("text/html");
    
    try {
    pageContext.write(_caucho_string0, 0, _caucho_string0.length);
    pageContext.write(_caucho_string0, 0, _caucho_string0.length);
    response.setDateHeader("Expires", 0);
    response.setHeader("Cache-Control", "private, no-cache, must-revalidate");
    response.setHeader("Pragma", "no-cache");
    
    pageContext.write(_caucho_string1, 0, _caucho_string1.length);
    // The included page's output lands between the title fragment and the stylesheet fragment.
    pageContext.include("/metadata.jsp");
    pageContext.write(_caucho_string2, 0, _caucho_string2.length);
    pageContext.write(_caucho_string3, 0, _caucho_string3.length);
    
    // An empty collection leaves the table with only its header row before the closing fragment.
    Collection forums = EJBGetter.getForumHome().findAll();
    Iterator itF = forums.iterator();
    while (itF.hasNext()) {
      Forum forum = (Forum) itF.next();
      // The id is concatenated into the query string unescaped, while the name and description are
      // escaped; a forum with id 3 links to editForumPriv.jsp?forumId=3.
      out.println("<tr><td><a href='editForumPriv.jsp?forumId=" + forum.getId() + "'>" + escapeHtml(forum.getName()) + "</a><br>" + escapeHtml(forum.getDescription()) + "</td>");
    }
    
    pageContext.write(_caucho_string4, 0, _caucho_string4.length);
    pageContext.write(_caucho_string5, 0, _caucho_string5.length);
    return;
    } catch (Throwable __ee) {
      // Every Throwable from the body, including failures in findAll, goes to the page context's
      // exception handling.
      pageContext.handlePageException(__ee);
    } finally {
      // Releases the page context on both the return path and the error path.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * String.valueOf makes null print as null, and each of < > & " ' becomes its entity, so Tom &
   * "Jerry" turns into Tom &amp; &quot;Jerry&quot;.
   */
  private static String escapeHtml(Object value)
  {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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

  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(LineMap map, Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
      
    // Records how lines here correspond to lines of the admin page and the header, read back by
    // _caucho_getLineMap.
    _caucho_line_map = new LineMap("_forums__jsp.java", "/var/forum/admin/forums.jsp");
    _caucho_line_map.add("/admin/forums.jsp", 2, 1);
    _caucho_line_map.add(1, 28);
    _caucho_line_map.add("/admin/../header.jsp", 1, 30);
    _caucho_line_map.add(11, 36);
    _caucho_line_map.add("/var/forum/admin/forums.jsp", 4, 38);
    _caucho_line_map.add(7, 39);

    // The four Depends cover the header, admin menu, footer and the page itself; a change to any
    // of them makes _caucho_isModified return true.
    Depend dep;
    dep = new Depend(appDir.lookup("header.jsp"), 1064930387000L, 797);
    _caucho_depends.add(dep);
    dep = new Depend(appDir.lookup("admin/menu.jsp"), 1062079553000L, 455);
    _caucho_depends.add(dep);
    dep = new Depend(appDir.lookup("footer.jsp"), 1058795034000L, 18);
    _caucho_depends.add(dep);
    dep = new Depend(appDir.lookup("admin/forums.jsp"), 1062079921000L, 547);
    _caucho_depends.add(dep);
  }

  private static byte []_caucho_string2;
  private static byte []_caucho_string3;
  private static byte []_caucho_string5;
  private static byte []_caucho_string1;
  /**
   * The fragments are HTML text turned into bytes with the default charset; _caucho_string4 closes
   * the forum table opened by _caucho_string3.
   */
  private static byte []_caucho_string0;
  private static byte []_caucho_string4;
  
  static {
  _caucho_string2 = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n</head>\r\n<body>\r\n<!--div id=\"overDiv\" style=\"position:absolute; visibility:hidden; z-index:1000;\"></div>\r\n<script language=\"javascript\" src=\"/overlib.js\"></script>\r\n<script language=\"javascript\">\r\n  function hint(text) {return overlib(text, FGCOLOR, '#FFFFFF', BGCOLOR, '#000000', BORDER, '1');}\r\n</script-->\r\n\r\n".getBytes();
  _caucho_string3 = "<a href=\"users.jsp\">Users</a> | <a href=\"forums.jsp\">Forums</a>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n  <tr> \r\n    <td height=\"2\" colspan=\"2\"><img src=\"/img/sp.gif\" width=\"1\" height=\"5\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"1\" colspan=\"2\" bgcolor=\"gray\"><img src=\"/img/sp.gif\" width=\"1\" height=\"2\"></td>\r\n  </tr>\r\n  <tr> \r\n    <td height=\"6\" colspan=\"2\"><img src=\"/img/sp.gif\" width=\"1\" height=\"5\"></td>\r\n  </tr>\r\n</table>\r\n\r\n<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"left\">\r\n<tr><th>Forum Name\r\n".getBytes();
  _caucho_string5 = "</body>\r\n</html>\r\n\r\n".getBytes();
  _caucho_string1 = "\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\r\n<html>\r\n<head>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\r\n<title>i-Vortex forum</title>\r\n".getBytes();
  _caucho_string0 = "\r\n".getBytes();
  _caucho_string4 = "\r\n</table>\r\n".getBytes();
  }
}

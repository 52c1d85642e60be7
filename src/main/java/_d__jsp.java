/*
 * Serves a page whose body is a newline followed by the current date and time. Its staleness
 * handling works like the contact page class but tracks only d.jsp, so a change to that file, a
 * different build id or a destroyed instance marks it stale.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.Page;

import javax.servlet.jsp.JspWriter;

public class _d__jsp extends JavaPage
{
  private boolean _caucho_isDead;
  private LineMap _caucho_line_map;
  private java.util.ArrayList _caucho_depends = new java.util.ArrayList();
  protected void _caucho_clearDepends() { _caucho_depends.clear(); }
  public LineMap _caucho_getLineMap() { return _caucho_line_map; }
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead) return true;
    // a different Resin build means the page must be recompiled
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      if (((com.caucho.vfs.Depend) _caucho_depends.get(i)).isModified())
        return true;
    }
    return false;
  }
  public long _caucho_lastModified() { return 0; }
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    com.caucho.jsp.QPageContext pageContext = (com.caucho.jsp.QPageContext) com.caucho.jsp.QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    Page page = this;
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();
    javax.servlet.ServletConfig config = page.getServletConfig();
    response.setContentType("text/html");
    try {
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      // A new Date per request, so every response shows the time of that request. Date.toString
      // formats it in the JVM default time zone as day name, month, day, time, zone and year.
      out.print(new java.util.Date().toString()
);
    }
    catch (Throwable e) {
      // Any Throwable from writing or formatting goes to the page context's handler.
      pageContext.handlePageException(e);}
    finally {
      // Hands the page context back on every path, including after a failure.
      javax.servlet.jsp.JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  private static final byte []_jsp_string0;
  static {
    _jsp_string0 = "\n".getBytes();
  }
  
  public void destroy()
  {
    // Sets the flag before super.destroy, so later staleness checks report true.
    _caucho_isDead = true;
    super.destroy();
  }
  public void init(com.caucho.java.LineMap lineMap, com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(this.getClass().getClassLoader());
    _caucho_line_map
      = new com.caucho.java.LineMap("_d__jsp.java",
				    "/d.jsp");
    _caucho_line_map.add(1, 1);
    _caucho_line_map.add(1, 26);
    com.caucho.vfs.Depend depend;
    // The only dependency, so after the dead flag and the build id, _caucho_isModified checks just
    // this one file against its recorded time and length.
    depend = new com.caucho.vfs.Depend(appDir.lookup("d.jsp"),
				       1066251627000L,
				       61L);
    _caucho_depends.add(depend);
  }
}

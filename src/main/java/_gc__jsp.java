/*
 * Serves a no-cache HTML page that prints the JVM's free and maximum heap sizes, calls
 * System.gc(), prints both figures again, and ends with OK. The container calls init first, which
 * builds the line map and registers gc.jsp as the page's one dependency. _jspService then handles
 * each request through a page context from the factory. _caucho_isModified is polled for reloads,
 * and destroy makes that poll report a change from then on.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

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

public class _gc__jsp extends JavaPage
{
  /**
   * Set only by destroy; once true, _caucho_isModified returns true without checking anything
   * else.
   */
  private boolean _caucho_isDead;
  private LineMap _caucho_line_map;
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
    if (_caucho_isDead)
      return true;

    // A version id other than this constant counts as a change even when gc.jsp is untouched.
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
    QJspFactory factory = QJspFactory.create();
    
    // These are the standard JspFactory.getPageContext arguments: no error page URL, a session is
    // needed, an 8192-byte buffer, and auto-flush on.
    QPageContext pageContext = (QPageContext) factory.getPageContext(this, request, response, null,
                                          true, 8192, true);

    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    _gc__jsp page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();

    response.setContentType("text/html");

    try {
      // An Expires date of 0 plus the two no-cache headers make clients fetch the page again, so
      // each request shows current figures.
      response.setDateHeader("Expires", 0);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");
      response.setHeader("Pragma", "no-cache");
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      out.print(Runtime.getRuntime().freeMemory());
      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      out.print(Runtime.getRuntime().maxMemory());
      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      // System.gc() is only a request, so the second pair of figures can equal the first.
      System.gc();
      pageContext.write(_jsp_string2, 0, _jsp_string2.length);
      out.print(Runtime.getRuntime().freeMemory());
      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      out.print(Runtime.getRuntime().maxMemory());
      pageContext.write(_jsp_string3, 0, _jsp_string3.length);
      
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  public void destroy()
  {
    // The flag is set before super.destroy(), so the instance already reads as modified while
    // teardown runs.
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

    _caucho_line_map = new LineMap("_gc__jsp.java", "/gc.jsp");
      _caucho_line_map.add(1, 1);
      _caucho_line_map.add(1, 25);
      _caucho_line_map.add(6, 31);
      _caucho_line_map.add(7, 33);
      _caucho_line_map.add(8, 35);
      _caucho_line_map.add(9, 37);
      _caucho_line_map.add(10, 39);

    Depend  _caucho_depend;
    _caucho_depend = new Depend(path.lookup("gc.jsp"), 1060232448000L, 352);
    _caucho_depends.add(_caucho_depend);
  }

  private static byte []_jsp_string3;
  private static byte []_jsp_string1;
  private static byte []_jsp_string0;
  private static byte []_jsp_string2;

  static {
    // The byte arrays are built once at class load and always written whole; _jsp_string1 is the
    // line-break separator and is used three times.
    _jsp_string3 = "<br>\nOK\n".getBytes();
    _jsp_string1 = "<br>\n".getBytes();
    _jsp_string0 = "  \n".getBytes();
    _jsp_string2 = "\n".getBytes();
  }
}

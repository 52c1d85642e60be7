/*
 * Answers every request for /index.html with a redirect to a fixed absolute address and serves no
 * page of its own. init builds the line map and registers index.html as the one dependency.
 * _jspService runs once per request. _caucho_isModified is polled to decide on a reload, and
 * destroy forces that poll to report a change.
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

public class _index__html extends JavaPage
{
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
    // The flag is set only by destroy, and after that the method reports a change on every call.
    if (_caucho_isDead)
      return true;

    // A version id other than this constant counts as a change whatever the file's state.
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
    
    // The arguments are: no error page URL, a session is needed, an 8192-byte buffer, and
    // auto-flush on.
    QPageContext pageContext = (QPageContext) factory.getPageContext(this, request, response, null,
                                          true, 8192, true);

    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    _index__html page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();

    response.setContentType("text/html");

    try {
      // The redirect is sent with no condition, and the single newline written after it is the
      // only body text. If sendRedirect throws, for instance because the response is already
      // committed, the catch below passes the error to handlePageException.
      response.sendRedirect("http://www.portal.example/index.jsp"); pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  public void destroy()
  {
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

    _caucho_line_map = new LineMap("_index__html.java", "/index.html");
      _caucho_line_map.add(1, 1);
      _caucho_line_map.add(1, 25);

    Depend  _caucho_depend;
    // path.lookup resolves index.html against the directory given to init; this entry is the only
    // file that _caucho_isModified checks.
    _caucho_depend = new Depend(path.lookup("index.html"), 1102209166000L, 66);
    _caucho_depends.add(_caucho_depend);
  }

  private static byte []_jsp_string0;

  static {
    _jsp_string0 = "\n".getBytes();
  }
}

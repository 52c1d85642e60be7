/*
 * Answers each request by writing one fixed meta tag that declares text/html in iso-8859-1. init
 * builds the line map and registers this page's own file as its only dependency.
 * _caucho_isModified checks that dependency after the destroyed flag and the fixed version id.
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

/**
 * /metadata.jsp: the head metadata that the pages include inside their head element.
 */
public class _metadata__jsp extends JavaPage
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
    if (_caucho_isDead)
      return true;

    // Any runtime version id other than this fixed one marks the page stale.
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
    // Always 0, not a real modification time.
    return 0;
  }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // Same buffer and session arguments as the edit page. The page writes one array and nothing
    // else.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);

    JspWriter out = pageContext.getOut();
    getServletConfig();
    pageContext.getSession();
    pageContext.getServletContext();

    response.setContentType("text/html");
    try {
      pageContext.write(_caucho_text0, 0, _caucho_text0.length);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  public void destroy()
  {
    // After this, _caucho_isModified returns true without checking anything else.
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(LineMap lineMap,
                   Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    Depend depend;
    _caucho_lineMap = new LineMap("_metadata__jsp.java", "/metadata.jsp");
    _caucho_lineMap.add(1, 1);
    _caucho_lineMap.add(1, 25);
    // The page's own file is registered with zeros for both recorded values.
    depend = new Depend(appDir.lookup("metadata.jsp"), 0L, 0);
    _caucho_depends.add(depend);
  }

  /**
   * The text is ASCII only, so getBytes gives the same bytes under any ASCII-compatible default
   * charset.
   */
  static private byte []_caucho_text0= "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\r\n".getBytes();
}

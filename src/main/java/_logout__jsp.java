/*
 * Logs the user out and redirects the browser. _jspService keeps j_uri only when isLocalURI
 * accepts it and otherwise uses index.jsp, calls logout on the authenticator stored in the servlet
 * context under caucho.authenticator, and then sends the redirect. The lifecycle fields work as on
 * the login page, with one dependency.
 */
import com.caucho.http.security.ServletAuthenticator;
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.Page;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class _logout__jsp extends JavaPage {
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
    if(_caucho_isDead) 
      return true;
    if(CauchoSystem.getVersionId() != 2057024151) 
      return true;
    for(int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);
      if(depend.isModified())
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
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    getServletConfig();
    Page page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();
    ServletResponse qresponse = (ServletResponse) response;
    qresponse.setContentType("text/html");
    
    try {
      pageContext.write(newline, 0, newline.length);
      
      String forwardURI = request.getParameter("j_uri");
      if (forwardURI == null || !isLocalURI(forwardURI)) {
       forwardURI = "index.jsp";
      }
      
      /* Log the user out through the container's authenticator. */
      ServletAuthenticator auth = (ServletAuthenticator)
       application.getAttribute("caucho.authenticator");
      
      // Runs before the redirect, so the session is already ended when the browser follows it.
      auth.logout(request, response, application, null);
      
      response.sendRedirect(forwardURI);    
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  // Accepts only paths on this site: no scheme, no host, no backslash or control characters.
  private static boolean isLocalURI(String uri)
  {
    // Any space, control character, DEL or backslash rejects the whole value.
    for (int i = 0; i < uri.length(); i++) {
      char ch = uri.charAt(i);
      if (ch <= 0x20 || ch == 0x7f || ch == '\\')
        return false;
    }
    // A leading double slash names another host, not a path on this site.
    if (uri.startsWith("//"))
      return false;
    int colon = uri.indexOf(':');
    if (colon >= 0) {
      int end = uri.length();
      int slash = uri.indexOf('/');
      int query = uri.indexOf('?');
      int hash = uri.indexOf('#');
      if (slash >= 0 && slash < end) end = slash;
      if (query >= 0 && query < end) end = query;
      if (hash >= 0 && hash < end) end = hash;
      if (colon < end)
        return false;
    }
    // An empty string reaches this line too and is accepted.
    return true;
  }

  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(LineMap lineMap, Path appDir) throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());

    _caucho_line_map = new LineMap("_logout__jsp.java", "/logout.jsp");
    _caucho_line_map.add(1, 1);
    _caucho_line_map.add(1, 26);

    Depend depend;

    depend = new Depend(appDir.lookup("logout.jsp"), 1060232446000L, 356);
    _caucho_depends.add(depend);
  }


  private static byte []newline = "\r\n".getBytes();

}

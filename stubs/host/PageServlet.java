// Stand-in for Resin 2's page dispatch: serves each compiled page class at its URL by Resin's name
// rule (/forum_topics.jsp -> _forum_0topics__jsp, /admin/index.jsp -> _admin._index__jsp); a folder
// is answered by its index.jsp; anything else goes to the static file servlet.
package host;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.caucho.jsp.JavaPage;
import com.caucho.vfs.Path;

public class PageServlet extends HttpServlet {
  private final ConcurrentHashMap<String,Object> pages = new ConcurrentHashMap<>();

  /** The page class name Resin gives the file at path. */
  public static String className(String path) {
    StringBuilder name = new StringBuilder();
    for (String segment : path.substring(1).split("/")) {
      if (name.length() > 0)
        name.append('.');
      name.append('_');
      for (char c : segment.toCharArray()) {
        if (c < 128 && Character.isLetterOrDigit(c))
          name.append(c);
        else if (c == '.')
          name.append("__");
        else if (c == '_')
          name.append("_0");
        else
          name.append(String.format("_2%02x", (int) c));
      }
    }
    return name.toString();
  }

  protected void service(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    String path = (String) request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH);
    String info = (String) request.getAttribute(RequestDispatcher.INCLUDE_PATH_INFO);
    if (path == null) {
      path = request.getServletPath();
      info = request.getPathInfo();
    }
    if (info != null)
      path += info;
    if (path.endsWith("/"))
      path += "index.jsp";
    Servlet page = page(path);
    if (page != null)
      page.service(request, response);
    else if (request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH) != null)
      getServletContext().getNamedDispatcher("static").include(request, response);
    else
      getServletContext().getNamedDispatcher("static").forward(request, response);
  }

  private Servlet page(String path) throws ServletException {
    Object page = pages.get(path);
    if (page == null) {
      synchronized (pages) {
        page = pages.get(path);
        if (page == null) {
          page = load(path);
          pages.put(path, page);
        }
      }
    }
    return page instanceof Servlet ? (Servlet) page : null;
  }

  private Object load(String path) throws ServletException {
    Class<?> cl;
    try {
      cl = Class.forName(className(path), true, Thread.currentThread().getContextClassLoader());
    } catch (ClassNotFoundException | NoClassDefFoundError e) {
      return Boolean.FALSE;
    }
    if (!JavaPage.class.isAssignableFrom(cl))
      return Boolean.FALSE;
    try {
      JavaPage page = (JavaPage) cl.getDeclaredConstructor().newInstance();
      page.init(getServletConfig());
      page.init(null, new Path(new File(getServletContext().getRealPath("/"))));
      return page;
    } catch (ReflectiveOperationException e) {
      throw new ServletException(e);
    }
  }

  public void destroy() {
    for (Object page : pages.values())
      if (page instanceof Servlet)
        ((Servlet) page).destroy();
  }
}

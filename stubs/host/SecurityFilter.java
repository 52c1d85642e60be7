// Stand-in for Resin 2's form login: the site's authenticator (security.Authenticator) stands in
// the context attribute caucho.authenticator; /j_security_check logs in and goes on to j_uri (a
// failure shows /login_invalid.jsp); each request's user principal and roles come from the
// authenticator, and the user is the EJBs' caller; /admin/ needs the role admin. A multipart/form-data
// request is read as Resin did (MultipartRequest); a relative real path is taken from the request's
// folder; bodies and queries are read as ISO-8859-1; a cookie value past ASCII is written as given.
package host;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.util.QuotedStringTokenizer;

import com.caucho.ejb.ServerContainer;
import com.caucho.http.security.ServletAuthenticator;

public class SecurityFilter implements Filter {
  private ServletContext application;
  private ServletAuthenticator auth;

  public void init(FilterConfig config) throws ServletException {
    application = config.getServletContext();
    try {
      auth = (ServletAuthenticator) Class.forName("security.Authenticator").getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new ServletException(e);
    }
    application.setAttribute("caucho.authenticator", auth);
  }

  public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
    throws IOException, ServletException {
    HttpServletResponse response = new HttpServletResponseWrapper((HttpServletResponse) res) {
      /** A value past ASCII, which Jetty refuses, is written as it was given, as Resin did. */
      public void addCookie(Cookie cookie) {
        try {
          super.addCookie(cookie);
        } catch (IllegalArgumentException e) {
          addHeader("Set-Cookie", cookie.getName() + "=" + QuotedStringTokenizer.quoteIfNeeded(cookie.getValue(), ",; \t")
                    + (cookie.getPath() == null ? "" : ";Path=" + cookie.getPath())
                    + (cookie.getMaxAge() < 0 ? "" : ";Max-Age=" + cookie.getMaxAge()));
        }
      }
    };
    // the pages are ISO-8859-1, Resin's default, and so are the forms they post and their queries
    if (req.getCharacterEncoding() == null)
      req.setCharacterEncoding("ISO-8859-1");
    Request.getBaseRequest(req).setQueryEncoding("ISO-8859-1");
    MultipartRequest multipart = MultipartRequest.isMultipart((HttpServletRequest) req)
      ? new MultipartRequest((HttpServletRequest) req) : null;
    HttpServletRequest request = new HttpServletRequestWrapper(multipart != null ? multipart : (HttpServletRequest) req) {
      public Principal getUserPrincipal() {
        try {
          return auth.getUserPrincipal(this, response, application);
        } catch (ServletException e) {
          return null;
        }
      }

      /** A relative path is taken from the request's folder, as Resin did. */
      public String getRealPath(String path) {
        if (!path.startsWith("/"))
          path = java.net.URI.create(getRequestURI()).resolve(path).normalize().getPath();
        return application.getRealPath(path);
      }

      public boolean isUserInRole(String role) {
        try {
          return auth.isUserInRole(this, response, application, getUserPrincipal(), role);
        } catch (ServletException e) {
          return false;
        }
      }
    };
    String path = request.getServletPath() + (request.getPathInfo() == null ? "" : request.getPathInfo());
    try {
      if (path.equals("/j_security_check")) {
        String uri = request.getParameter("j_uri");
        if (auth.login(request, response, application, request.getParameter("j_username"),
                       String.valueOf(request.getParameter("j_password"))) != null)
          response.sendRedirect(uri == null ? "/" : uri);
        else
          request.getRequestDispatcher("/login_invalid.jsp").forward(request, response);
        return;
      }
      if (path.startsWith("/admin/") && !request.isUserInRole("admin")) {
        if (request.getUserPrincipal() == null)
          response.sendRedirect("/login.jsp?j_uri=" + java.net.URLEncoder.encode(
            request.getRequestURI() + (request.getQueryString() == null ? "" : "?" + request.getQueryString()), "UTF-8"));
        else
          response.sendError(HttpServletResponse.SC_FORBIDDEN);
        return;
      }
      ServerContainer.setCaller(request.getUserPrincipal());
      chain.doFilter(request, response);
    } finally {
      ServerContainer.setCaller(null);
      if (multipart != null)
        for (java.io.File file : multipart.files)
          file.delete();
    }
  }

  public void destroy() {
  }
}

// Stand-in for Resin 2's com.caucho.http.security.AbstractAuthenticator: a subclass checks the
// password in loginImpl; the user it answers stays in the session until logout.
package com.caucho.http.security;

import java.security.Principal;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Login stores the principal that loginImpl returns in the session under USER; getUserPrincipal
 * reads it back without creating a session, and logout removes it. In this base class, loginImpl
 * always gives null and isUserInRole always gives false.
 */
public abstract class AbstractAuthenticator implements ServletAuthenticator {
  static final String USER = "caucho.user";

  public Principal login(HttpServletRequest request, HttpServletResponse response, ServletContext application,
                         String user, String password) throws ServletException {
    Principal principal = loginImpl(request, response, application, user, password);
    if (principal != null)
      request.getSession().setAttribute(USER, principal);
    return principal;
  }

  protected Principal loginImpl(HttpServletRequest request, HttpServletResponse response,
                                ServletContext application, String user, String password) throws ServletException {
    return null;
  }

  public Principal getUserPrincipal(HttpServletRequest request, HttpServletResponse response,
                                    ServletContext application) throws ServletException {
    HttpSession session = request.getSession(false);
    return session == null ? null : (Principal) session.getAttribute(USER);
  }

  public boolean isUserInRole(HttpServletRequest request, HttpServletResponse response, ServletContext application,
                              Principal user, String role) throws ServletException {
    return false;
  }

  public void logout(HttpServletRequest request, HttpServletResponse response, ServletContext application,
                     Principal user) throws ServletException {
    HttpSession session = request.getSession(false);
    if (session != null)
      session.removeAttribute(USER);
  }
}

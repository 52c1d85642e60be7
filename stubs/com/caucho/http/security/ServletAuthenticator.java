// Stand-in for Resin 2's com.caucho.http.security.ServletAuthenticator: logs users in and out and
// answers their roles; the host keeps the logged-in user in the session.
package com.caucho.http.security;

import java.security.Principal;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ServletAuthenticator {
  Principal login(HttpServletRequest request, HttpServletResponse response, ServletContext application,
                  String user, String password) throws ServletException;

  Principal getUserPrincipal(HttpServletRequest request, HttpServletResponse response,
                             ServletContext application) throws ServletException;

  boolean isUserInRole(HttpServletRequest request, HttpServletResponse response, ServletContext application,
                       Principal user, String role) throws ServletException;

  void logout(HttpServletRequest request, HttpServletResponse response, ServletContext application,
              Principal user) throws ServletException;
}

// Stand-in for Resin 2's com.caucho.jsp.JavaPage: the servlet base class of every compiled page.
package com.caucho.jsp;

import java.io.IOException;

import javax.servlet.GenericServlet;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;
import javax.servlet.jsp.JspFactory;

import com.caucho.java.LineMap;
import com.caucho.vfs.Path;

/**
 * Installs QJspFactory as the default JspFactory when none is set, and hands every request to
 * _jspService cast to its HTTP types.
 */
public abstract class JavaPage extends GenericServlet implements Page, HttpJspPage {
  static {
    if (JspFactory.getDefaultFactory() == null)
      JspFactory.setDefaultFactory(QJspFactory.create());
  }

  public void init(LineMap lineMap, Path appDir) throws ServletException {
  }

  protected void _caucho_clearDepends() {
  }

  public void jspInit() {
  }

  public void jspDestroy() {
  }

  public void service(ServletRequest request, ServletResponse response)
    throws ServletException, IOException {
    _jspService((HttpServletRequest) request, (HttpServletResponse) response);
  }

  public abstract void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException;
}

// Stand-in for Resin 2's com.caucho.jsp.QJspFactory: the JspFactory that hands the pages their contexts.
package com.caucho.jsp;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspEngineInfo;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/**
 * Returns one shared instance that opens a fresh QPageContext for each page and releases it.
 * Unlike the JSP API, where a factory describes its engine and application context, this stub
 * answers null for both.
 */
public class QJspFactory extends JspFactory {
  private static final QJspFactory factory = new QJspFactory();

  public static QJspFactory create() {
    return factory;
  }

  public PageContext getPageContext(Servlet servlet, ServletRequest request, ServletResponse response,
                                    String errorPageURL, boolean needsSession, int bufferSize,
                                    boolean autoFlush) {
    QPageContext pageContext = new QPageContext();
    try {
      pageContext.initialize(servlet, request, response, errorPageURL, needsSession, bufferSize, autoFlush);
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
    return pageContext;
  }

  public void releasePageContext(PageContext pageContext) {
    pageContext.release();
  }

  public JspEngineInfo getEngineInfo() {
    return null;
  }

  public JspApplicationContext getJspApplicationContext(ServletContext context) {
    return null;
  }
}

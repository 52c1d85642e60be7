// Stand-in for Resin 2's com.caucho.jsp.QPageContext: the page context the compiled pages write through.
// Template bytes and the JspWriter go to one stream, the response's writer, in call order; nothing
// here flushes or commits the response, so a page may still redirect after an include.
package com.caucho.jsp;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.Enumeration;

import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;

/**
 * Keeps attributes of every scope in one page map, and ignores the error page URL it is given.
 */
public class QPageContext extends PageContext {
  private Servlet servlet;
  private ServletRequest request;
  private ServletResponse response;
  private HttpSession session;
  private PageWriter out;
  private final java.util.HashMap<String,Object> attributes = new java.util.HashMap<>();

  public void initialize(Servlet servlet, ServletRequest request, ServletResponse response,
                         String errorPageURL, boolean needsSession, int bufferSize,
                         boolean autoFlush) throws IOException {
    this.servlet = servlet;
    this.request = request;
    this.response = response;
    if (needsSession)
      session = ((HttpServletRequest) request).getSession(true);
    out = new PageWriter(response, bufferSize);
  }

  /** Writes template bytes, as the page built them with String.getBytes(), into the page's text. */
  public void write(byte[] buf, int offset, int length) throws IOException {
    out.write(new String(buf, offset, length, Charset.defaultCharset()));
  }

  public void release() {
    out = null;
  }

  public JspWriter getOut() { return out; }
  public HttpSession getSession() { return session; }
  public Object getPage() { return servlet; }
  public ServletRequest getRequest() { return request; }
  public ServletResponse getResponse() { return response; }
  public Exception getException() { return null; }
  public ServletConfig getServletConfig() { return servlet.getServletConfig(); }
  public ServletContext getServletContext() { return servlet.getServletConfig().getServletContext(); }

  public void include(String path) throws ServletException, IOException {
    request.getRequestDispatcher(path).include(request, response);
  }

  /**
   * The flush flag is ignored, unlike PageContext, which flushes the JspWriter before the include
   * when it is true.
   */
  public void include(String path, boolean flush) throws ServletException, IOException {
    include(path);
  }

  public void forward(String path) throws ServletException, IOException {
    request.getRequestDispatcher(path).forward(request, response);
  }

  public void handlePageException(Exception e) throws ServletException, IOException {
    handlePageException((Throwable) e);
  }

  /**
   * Rethrows the error, with a checked one wrapped in ServletException. PageContext instead
   * forwards to the page's error page when one is set.
   */
  public void handlePageException(Throwable e) throws ServletException, IOException {
    if (e instanceof ServletException)
      throw (ServletException) e;
    if (e instanceof IOException)
      throw (IOException) e;
    if (e instanceof RuntimeException)
      throw (RuntimeException) e;
    if (e instanceof Error)
      throw (Error) e;
    throw new ServletException(e);
  }

  public void setAttribute(String name, Object value) { attributes.put(name, value); }
  public void setAttribute(String name, Object value, int scope) { attributes.put(name, value); }
  public Object getAttribute(String name) { return attributes.get(name); }
  /**
   * The scope is ignored: every scope reads the one page map, where PageContext reads the request,
   * session or application.
   */
  public Object getAttribute(String name, int scope) { return attributes.get(name); }
  public Object findAttribute(String name) { return attributes.get(name); }
  public void removeAttribute(String name) { attributes.remove(name); }
  public void removeAttribute(String name, int scope) { attributes.remove(name); }
  /**
   * Always answers PAGE_SCOPE, even for a name that is not set; PageContext answers 0 for that.
   */
  public int getAttributesScope(String name) { return PAGE_SCOPE; }
  public Enumeration<String> getAttributeNamesInScope(int scope) {
    return java.util.Collections.enumeration(attributes.keySet());
  }
  public ExpressionEvaluator getExpressionEvaluator() { return null; }
  public VariableResolver getVariableResolver() { return null; }
  public ELContext getELContext() { return null; }

  /** The page's JspWriter: hands its text straight to the response's writer. */
  static class PageWriter extends JspWriter {
    private final ServletResponse response;
    private final PrintWriter w;

    PageWriter(ServletResponse response, int bufferSize) throws IOException {
      super(bufferSize, true);
      this.response = response;
      this.w = response.getWriter();
    }

    public void write(char[] buf, int off, int len) { w.write(buf, off, len); }
    public void write(String s) { w.write(s); }
    public void write(int c) { w.write(c); }
    public void newLine() { w.println(); }
    public void print(boolean b) { w.print(b); }
    public void print(char c) { w.print(c); }
    public void print(int i) { w.print(i); }
    public void print(long l) { w.print(l); }
    public void print(float f) { w.print(f); }
    public void print(double d) { w.print(d); }
    public void print(char[] s) { w.print(s); }
    public void print(String s) { w.print(s); }
    public void print(Object o) { w.print(o); }
    public void println() { w.println(); }
    public void println(boolean b) { w.println(b); }
    public void println(char c) { w.println(c); }
    public void println(int i) { w.println(i); }
    public void println(long l) { w.println(l); }
    public void println(float f) { w.println(f); }
    public void println(double d) { w.println(d); }
    public void println(char[] s) { w.println(s); }
    public void println(String s) { w.println(s); }
    public void println(Object o) { w.println(o); }
    public void clear() { clearBuffer(); }
    /** Drops what the page wrote so far, as long as none of it has gone out. */
    public void clearBuffer() { response.resetBuffer(); }
    public void flush() { w.flush(); }
    public void close() { }
    /**
     * Answers the full buffer size although nothing is buffered, where a JspWriter answers the
     * space left.
     */
    public int getRemaining() { return bufferSize; }
  }
}

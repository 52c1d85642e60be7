/*
 * Renders the plain-text counterpart of the announcement. The same subscriberId lookup and
 * findAfterDate query drive a body in which each news item gives a line with its posted date and
 * subject, then a line with its topic URL. The message ends with URLs for all news and for
 * unsubscribing with the URL-encoded email. Fixed text fragments live in static byte arrays
 * written between the dynamic values. destroy, init and _caucho_isModified share the dead flag and
 * the dependency list to decide when the page must be reloaded.
 */
package _templates;

import com.caucho.jsp.JavaPage;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;

import ejb.EJBGetter;
import ejb.News;
import ejb.Subscriber;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import util.Format;

public class _announceTemplateText__jsp extends JavaPage  {
  private boolean _caucho_isDead;
  
  private com.caucho.java.LineMap _caucho_line_map;
  
  private ArrayList _caucho_depends = new ArrayList();

  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }
  
  public com.caucho.java.LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }
  
  /**
   * Reports the page as stale when it was destroyed, when the version id differs from the fixed
   * value, or when any registered dependency changed; the list is scanned from its end.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    
    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151)
      return true;
    
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      com.caucho.vfs.Depend depend;
      depend = (com.caucho.vfs.Depend) _caucho_depends.get(i);
      
      if (depend.isModified())
	return true;
    }
    
    return false;
  }
  
  public long _caucho_lastModified()
  {
    return 0;
  }
  
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    Object page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();
    // The body is declared text/plain, and subjects are printed without HTML escaping.
    response.setContentType("text/plain");
    
    try {

      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      

    Subscriber subscriber = null;
    // Parsing or lookup failures are logged to the servlet context and leave subscriber null, so
    // nothing follows the two leading line breaks.
    try {
        int id = Integer.parseInt(request.getParameter("subscriberId"));
        subscriber = EJBGetter.getSubscriberHome().findByPrimaryKey(id);
    } catch (Exception e) {
        application.log("Subscriber lookup failed", e);
    }
    
    if (subscriber != null) {

      pageContext.write(_jsp_string1, 0, _jsp_string1.length);

    // Each item yields two lines. For subject Hello and id 7, the first line is the date followed
    // by " - Hello", and the next is site.url followed by news_topic.jsp?id=7. _jsp_string0
    // supplies every line break between the values.
    for (News news : (Collection<News>) EJBGetter.getNewsHome().findAfterDate(subscriber.getNoticed())) { 
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      out.print( Format.date(news.getPosted()) );

      pageContext.write(_jsp_string2, 0, _jsp_string2.length);
      out.print( news.getSubject() );

      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      out.print( System.getProperty("site.url") );

      pageContext.write(_jsp_string3, 0, _jsp_string3.length);
      out.print( news.getId() );

      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      

    }

      pageContext.write(_jsp_string4, 0, _jsp_string4.length);
      out.print( System.getProperty("site.url") );

      pageContext.write(_jsp_string5, 0, _jsp_string5.length);
      out.print( System.getProperty("site.url") );

      pageContext.write(_jsp_string6, 0, _jsp_string6.length);
      // The email goes straight to URLEncoder.encode. A null email makes encode throw, and the
      // exception reaches handlePageException.
      out.print( URLEncoder.encode(subscriber.getEmail(), "UTF-8") );

      pageContext.write(_jsp_string7, 0, _jsp_string7.length);
      
}
      
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      // The page context is released even when rendering fails.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }

  /**
   * Fills the line map for the text template and registers that template file as a dependency
   * using fixed values.
   */
  public void init(com.caucho.java.LineMap lineMap,
		   com.caucho.vfs.Path appDir)
    throws ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    _caucho_line_map = new com.caucho.java.LineMap("_announceTemplateText__jsp.java", "/templates/announceTemplateText.jsp");
    _caucho_line_map.add(2, 1);
    _caucho_line_map.add(1, 29);
    _caucho_line_map.add(15, 42);
    _caucho_line_map.add(21, 49);
    _caucho_line_map.add(21, 51);
    _caucho_line_map.add(22, 53);
    _caucho_line_map.add(22, 55);
    _caucho_line_map.add(23, 57);
    _caucho_line_map.add(30, 62);
    _caucho_line_map.add(33, 64);
    _caucho_line_map.add(33, 66);
    com.caucho.vfs.Depend depend;
    depend = new com.caucho.vfs.Depend(appDir.lookup("templates/announceTemplateText.jsp"), 1060232445000L, 945L);
    _caucho_depends.add(depend);
  }

  private static byte []_jsp_string5;
  private static byte []_jsp_string3;
  private static byte []_jsp_string2;
  private static byte []_jsp_string6;
  private static byte []_jsp_string4;
  private static byte []_jsp_string1;
  private static byte []_jsp_string0;
  private static byte []_jsp_string7;
  static {
    _jsp_string5 = "news.jsp\r\n\r\nUnsubscribe:\r\n".getBytes();
    _jsp_string3 = "news_topic.jsp?id=".getBytes();
    _jsp_string2 = " - ".getBytes();
    _jsp_string6 = "subscribe_cancel.jsp?email=".getBytes();
    _jsp_string0 = "\r\n".getBytes();
    _jsp_string7 = "\r\n\r\n".getBytes();
    // Separator and heading text written after the last news item, ahead of the all-news URL.
    _jsp_string4 = "\r\n===========================================\r\n\r\nRead all news:\r\n".getBytes();
    _jsp_string1 = "\r\n   ---=== AI AGENT NEWS ===---\r\n\r\n".getBytes();
  }
}

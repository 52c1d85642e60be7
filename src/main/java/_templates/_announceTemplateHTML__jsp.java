/*
 * Renders an HTML announcement for one subscriber. _jspService reads the subscriberId request
 * parameter and loads that subscriber through EJBGetter. It lists every News item that
 * findAfterDate returns for the subscriber's getNoticed value, each as a dated link built from the
 * site.url system property. It then adds links to all news and to an unsubscribe page that carries
 * the URL-encoded email. Static byte arrays hold the fixed markup written between the dynamic
 * values. init registers a dependency on the template file, which _caucho_isModified checks
 * together with the dead flag set by destroy.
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

public class _announceTemplateHTML__jsp extends JavaPage  {
  /**
   * Set by destroy so that _caucho_isModified reports the page as modified from then on.
   */
  private boolean _caucho_isDead;
  
  private com.caucho.java.LineMap _caucho_line_map;
  
  /**
   * Holds the Depend entries added in init; _caucho_isModified checks each one and
   * _caucho_clearDepends empties the list.
   */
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
   * Returns true as soon as one condition holds: the page was destroyed, the running version id
   * differs from the fixed value, or any recorded dependency reports a change. With an empty list,
   * only the first two checks can return true.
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
    // No last-modified time is offered for this page.
    return 0;
  }
  
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // Page context with an 8192-byte buffer; the finally block releases it whatever happens in
    // between.
    QPageContext pageContext = (QPageContext) QJspFactory.create().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    Object page = this;
    HttpSession session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();
    response.setContentType("text/html");
    
    try {

      // These leading line breaks are written on every request, whether or not a subscriber is
      // found.
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      

    Subscriber subscriber = null;
    // A missing or non-numeric subscriberId makes Integer.parseInt throw NumberFormatException,
    // and a failed lookup also throws; both are caught here and leave subscriber null.
    try {
        int id = Integer.parseInt(request.getParameter("subscriberId"));
        subscriber = EJBGetter.getSubscriberHome().findByPrimaryKey(id);
    } catch (Exception e) {}
    
    // With no subscriber, the response holds only line breaks because the whole announcement block
    // is skipped.
    if (subscriber != null) {

      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      

    // Writes one paragraph per news item. For id 7 the href is the site.url value directly
    // followed by news_topic.jsp?id=7, so any separating slash must be part of the property value.
    // An unset property prints as null.
    for (News news : (Collection<News>) EJBGetter.getNewsHome().findAfterDate(subscriber.getNoticed())) { 

      pageContext.write(_jsp_string2, 0, _jsp_string2.length);
      out.print( Format.date(news.getPosted()) );

      pageContext.write(_jsp_string3, 0, _jsp_string3.length);
      out.print( System.getProperty("site.url") );

      pageContext.write(_jsp_string4, 0, _jsp_string4.length);
      out.print( news.getId() );

      pageContext.write(_jsp_string5, 0, _jsp_string5.length);
      // The subject is escaped because it becomes the anchor text; the formatted date and the id
      // are printed unchanged.
      out.print( escapeHtml(news.getSubject()) );

      pageContext.write(_jsp_string6, 0, _jsp_string6.length);
      

    }

      pageContext.write(_jsp_string7, 0, _jsp_string7.length);
      out.print( System.getProperty("site.url") );

      pageContext.write(_jsp_string8, 0, _jsp_string8.length);
      out.print( System.getProperty("site.url") );

      pageContext.write(_jsp_string9, 0, _jsp_string9.length);
      String email = subscriber.getEmail();
      // The email is URL-encoded as UTF-8 for the query string; a null email is passed to print as
      // null.
      out.print( email == null ? null : URLEncoder.encode(email, "UTF-8") );

      pageContext.write(_jsp_string10, 0, _jsp_string10.length);
      
}

      // The trailing line break is written even when no subscriber was found.
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      
    } catch (Throwable e) {
      // Any Throwable from rendering or from the EJB lookups is handed to the page context's error
      // handling.
      pageContext.handlePageException(e);
    } finally {
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Replaces the five HTML-special characters with entities and copies every other character. For
   * example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Null input gives null, and an empty
   * string gives an empty string.
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
      return null;
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(com.caucho.java.LineMap lineMap,
		   com.caucho.vfs.Path appDir)
    throws ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    _caucho_line_map = new com.caucho.java.LineMap("_announceTemplateHTML__jsp.java", "/templates/announceTemplateHTML.jsp");
    _caucho_line_map.add(2, 1);
    _caucho_line_map.add(1, 29);
    _caucho_line_map.add(16, 42);
    _caucho_line_map.add(23, 51);
    _caucho_line_map.add(23, 53);
    _caucho_line_map.add(23, 55);
    _caucho_line_map.add(32, 61);
    _caucho_line_map.add(35, 63);
    _caucho_line_map.add(35, 65);
    _caucho_line_map.add(41, 67);
    com.caucho.vfs.Depend depend;
    // The dependency compares the template file against the fixed values given here; once it
    // reports a change, _caucho_isModified returns true.
    depend = new com.caucho.vfs.Depend(appDir.lookup("templates/announceTemplateHTML.jsp"), 1060232445000L, 1167L);
    _caucho_depends.add(depend);
  }

  private static byte []_jsp_string3;
  private static byte []_jsp_string2;
  private static byte []_jsp_string1;
  private static byte []_jsp_string6;
  private static byte []_jsp_string0;
  private static byte []_jsp_string7;
  private static byte []_jsp_string5;
  private static byte []_jsp_string4;
  static {
    // Fragments are stored as bytes in the platform default charset, since getBytes is called
    // without one.
    _jsp_string3 = " - <a target=\"_blank\" href=\"".getBytes();
    _jsp_string2 = "\r\n<p>\r\n".getBytes();
    _jsp_string1 = "\r\n<html>\r\n<body>\r\n<h2 align=\"center\">AI Agent News</h2>\r\n".getBytes();
    _jsp_string6 = "</a>\r\n</p>\r\n".getBytes();
    _jsp_string0 = "\r\n".getBytes();
    _jsp_string7 = "\r\n<br>\r\n<table border=\"0\" width=\"100%\">\r\n<tr>\r\n  <td align=\"left\">\r\n    <a target=\"_blank\" href=\"".getBytes();
    _jsp_string5 = "\">".getBytes();
    _jsp_string4 = "news_topic.jsp?id=".getBytes();
  }

  private static byte []_jsp_string8;
  private static byte []_jsp_string10;
  private static byte []_jsp_string9;
  static {
    _jsp_string8 = "news.jsp\">Read all news</a>\r\n  </td>\r\n  <td align=\"right\">\r\n    <a target=\"_blank\" href=\"".getBytes();
    _jsp_string10 = "\">Unsubscribe</a>\r\n  </td>\r\n</tr>\r\n</table>\r\n</body>\r\n</html>\r\n".getBytes();
    _jsp_string9 = "subscribe_cancel.jsp?email=".getBytes();
  }
}

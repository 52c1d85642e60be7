/*
 * Serves an admin HTML page that lists brain records and can delete one first, and tells the
 * server when the page must be reloaded. _jspService writes fixed HTML byte fragments in order,
 * includes /metadata.jsp and prints the user's full name. It then removes the brain named by
 * deleteBrainId, if that works, before building the list through an XSL transform, so the listing
 * already reflects the deletion. init fills the line map and three Depend entries.
 * _caucho_isModified checks those entries, a server version id and the flag that destroy sets. The
 * static fragments are built once, when the class loads.
 */
package _admin;

import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.Page;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

import ejb.BrainCtrl;
import ejb.EJBGetter;
import ejb.User;

import java.io.IOException;
import java.util.ArrayList;

import javax.ejb.EJBLocalObject;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import xml.XMLTransformer;

public class _brain__jsp extends JavaPage
{
  /**
   * Set by destroy; once true, _caucho_isModified reports the page as modified on every later
   * call.
   */
  private boolean _caucho_isDead;
  private LineMap _caucho_line_map;
  /**
   * Filled by init with one Depend per source page; a change in any single entry marks the page
   * modified.
   */
  private ArrayList _caucho_depends = new ArrayList();

  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public LineMap _caucho_getLineMap() { return _caucho_line_map; }

  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    // A server whose version id differs from this constant also counts as a modification.
    if (CauchoSystem.getVersionId() != 2057024151)
      return true;

    // One changed dependency is enough, so the scan order does not affect the result.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);

      if (depend.isModified())
        return true;
    }

    return false;
  }

  public long _caucho_lastModified()
  {
    // Returns zero whatever the dependencies hold, so no modification time is reported from here.
    return 0;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    QJspFactory f = QJspFactory.create();
    
    // Page context with session use, an 8192-byte auto-flushed buffer and no error page; it is
    // released in the finally block whatever happens below.
    QPageContext pageContext = (QPageContext) f.getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    ServletConfig config = getServletConfig();
    Page page = this;
    Object session;
    session = pageContext.getSession();
    ServletContext application = pageContext.getServletContext();
    response.setContentType("text/html");

    try {
      // Each write sends one whole fragment; _jsp_string0 is only a line break, written three
      // times.
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
      pageContext.write(_jsp_string0, 0, _jsp_string0.length);
    
    // These headers ask browsers and proxies not to cache the page, so each visit shows the
    // current list; they still apply because output so far is only buffered.
    response.setDateHeader("Expires", 0);
    response.setHeader("Cache-Control","no-cache, must-revalidate");
    response.setHeader("Pragma", "no-cache");
    
    User user;
    // Requests without a logged-in principal get the anonymous user from a newly created user
    // controller.
    if( request.getUserPrincipal()==null ){
      user=EJBGetter.getUserCtrlHome().create().getAnonymous();
    } else {
      user=(User)request.getUserPrincipal();
    }
    
    int newsId = 0;
    try{
      // A missing or non-numeric newsId, or a failed lookup, is swallowed and leaves newsId at 0.
      newsId = Integer.parseInt(request.getParameter( "newsId" ));
      EJBGetter.getNewsHome().findByPrimaryKey( newsId );
      
    } catch( Exception e ){
      //news not found
    }
    
      pageContext.write(_jsp_string1, 0, _jsp_string1.length);
      pageContext.include("/metadata.jsp");
      pageContext.write(_jsp_string2, 0, _jsp_string2.length);
      // The Logout link is written only for a user who is not anonymous.
      if( !user.isAnonymous() ){ 
      pageContext.write(_jsp_string3, 0, _jsp_string3.length);
      }
      pageContext.write(_jsp_string4, 0, _jsp_string4.length);
      out.print(user.getFullName());
      pageContext.write(_jsp_string5, 0, _jsp_string5.length);
    
    int deleteId = 0;
    try{
      // The deleteBrainId value comes from the hidden deleteForm posted by delBrain. A missing or
      // non-numeric id, or a failed find or remove, is silently ignored and the page renders as
      // usual.
      deleteId = Integer.parseInt(request.getParameter( "deleteBrainId" ));
      EJBLocalObject brain = EJBGetter.getBrainHome().findByPrimaryKey( deleteId );
      brain.remove();
    } catch( Exception e ){
      //not deleted
    }
    
    // A controller is created per request and removed once its XML list has been transformed with
    // brainAdmin.xsl.
    BrainCtrl ctrl = EJBGetter.getBrainCtrlHome().create();
    out.println(XMLTransformer.transform("brainAdmin.xsl", ctrl.xmlList(), request));
    ctrl.remove();
      pageContext.write(_jsp_string6, 0, _jsp_string6.length);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  public void destroy()
  {
    // Marks the page dead so later staleness checks report it modified.
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(LineMap lineMap, Path basePath)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    // Search path made from the page's base path, the server home and the class loader's class
    // path, in that order.
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(basePath);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    
    // Maps positions in this class to lines in brain.jsp and its included header.jsp and
    // objects.jsp; _caucho_getLineMap returns it.
    _caucho_line_map = new LineMap("_brain__jsp.java", "/var/site.example/admin/brain.jsp");
    _caucho_line_map.add("/admin/brain.jsp", 2, 1);
    _caucho_line_map.add("/admin/objects.jsp", 1, 1);
    _caucho_line_map.add("/admin/brain.jsp", 1, 28);
    _caucho_line_map.add("/admin/header.jsp", 1, 30);
    _caucho_line_map.add("/admin/objects.jsp", 1, 30);
    _caucho_line_map.add("/admin/header.jsp", 5, 54);

    _caucho_line_map.add(26, 56);
    _caucho_line_map.add(34, 60);

    _caucho_line_map.add("/var/site.example/admin/brain.jsp", 18, 62);
    Depend depend;


    // Each Depend pairs a page file with two recorded values; its isModified result is what
    // _caucho_isModified polls.
    depend = new Depend(basePath.lookup("admin/header.jsp"), 1060232438000L, 1470);
    _caucho_depends.add(depend);

    depend = new Depend(basePath.lookup("admin/objects.jsp"), 1060232438000L, 580);
    _caucho_depends.add(depend);

    depend = new Depend(basePath.lookup("admin/brain.jsp"), 1060232438000L, 903);
    _caucho_depends.add(depend);

  }
  private static byte []_jsp_string5;
  private static byte []_jsp_string4;
  private static byte []_jsp_string1;
  private static byte []_jsp_string2;
  private static byte []_jsp_string6;
  private static byte []_jsp_string0;
  private static byte []_jsp_string3;
  static {
      // Fragment that closes the header table and adds a hidden delete form and the delBrain
      // script, which fills deleteBrainId and submits only after the user confirms.
      _jsp_string5 = "</td>\r\n</tr>\r\n</table>\r\n<hr>\r\n\r\n<form method=\"post\" name=\"deleteForm\">\r\n  <input type=\"hidden\" name=\"deleteBrainId\"/>      \r\n</form>\r\n<script language=\"JavaScript\">\r\n  function delBrain(id) {\r\n    if (confirm(\"Would you like to delete brain?\")) {\r\n      document.deleteForm.deleteBrainId.value=id;\r\n      document.deleteForm.submit();\r\n      return true;\r\n    } else {\r\n      return false;\r\n    }\r\n  }\r\n</script>\r\n".getBytes();
      _jsp_string4 = "\r\n&nbsp;|&nbsp;<a href=\"/admin/\">NewsAdmin</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/subscribers.jsp\">Subscribers</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/brain.jsp\">Brains</a>\r\n&nbsp;|&nbsp;<a href=\"/admin/isql.jsp\" target=\"_blank\">ISQL</a>\r\n</td> \r\n<td align=\"right\">Welcome ".getBytes();
      _jsp_string1 = "\r\n<html>\r\n<head>\r\n<title>AI Agent Admin Page</title>\r\n".getBytes();
      _jsp_string2 = "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/main.css\">\r\n<style>\r\nbody {font-family: Verdana; font-size:12px;}\r\ntd {font-family: Verdana; font-size:12px;}\r\nth {font-family: Verdana; font-size:12px;}\r\ninput {font-family: Verdana; font-size:12px;}\r\nbutton {font-family: Verdana; font-size:12px;}\r\nselect {font-family: Verdana; font-size:12px;}\r\nA{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:link{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:active{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:visited{color:#000000; font-family: Verdana; font-size:12px; text-decoration: underline;}\r\nA:hover{color:#000000; font-family: Verdana; font-size:12px; text-decoration: none;}\r\n</style>\r\n</head>\r\n<body>\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n<tr>\r\n<td>\r\n<a href=\"/index.jsp\">Home</a>\r\n".getBytes();
      _jsp_string6 = "\r\n<br>\r\n<button onClick=\"window.location.href='brain_new.jsp'\">New Brain</button>\r\n</html>\r\n".getBytes();
      _jsp_string0 = "\r\n".getBytes();
      _jsp_string3 = "\r\n&nbsp;|&nbsp;<a href=\"/logout.jsp?j_uri=/index.jsp\">Logout</a>\r\n".getBytes();
  }
}

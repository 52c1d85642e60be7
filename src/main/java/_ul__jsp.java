import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class _ul__jsp extends JavaPage
{
  private boolean _caucho_isDead;
  private LineMap _caucho_lineMap;
  private ArrayList _caucho_depends = new ArrayList();

  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public LineMap _caucho_getLineMap()
  {
    return _caucho_lineMap;
  }

  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    
    if (CauchoSystem.getVersionId() != 2057024151)
      return true;

    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);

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
    getServletConfig();
    pageContext.getSession();
    pageContext.getServletContext();

    response.setContentType("text/html");
    try {
      pageContext.write(_caucho_text0, 0, _caucho_text0.length);
      String contentType = request.getContentType();
      if (request.getParameter("action") != null
          && contentType != null
          && contentType.toLowerCase().startsWith("multipart/form-data")) {
      	File file = new File(request.getParameter("file.filename"));
      	out.println("file: " + escapeHtml(file.getName()));
      	// "file" holds the path of the uploaded temp file, which the server keeps in its temp
      	// folder; copy it into /tmp, where a file of that name is kept
      	File upload = new File(request.getParameter("file"));
      	if (!new File(System.getProperty("java.io.tmpdir")).equals(upload.getAbsoluteFile().getParentFile()))
      		throw new IOException("no file uploaded");
      	FileInputStream is = 
      		new FileInputStream(upload);
      	try {
      	File to = new File("/tmp/" + file.getName());
      	if (!to.createNewFile())
      		throw new IOException(to + " exists");
      	FileOutputStream os = 
      		new FileOutputStream(to);
      	try {
      	byte [] buffer = new byte[8192];
      	int l = is.read(buffer);
      	while (l >= 0) {
      		os.write(buffer, 0, l);
      		l = is.read(buffer);
      	}
      	} finally {
      	os.close();
      	}
      	} finally {
      	is.close();
      	}
      }
      pageContext.write(_caucho_text1, 0, _caucho_text1.length);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  private static String escapeHtml(String s)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '&': sb.append("&amp;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(LineMap lineMap,
                   Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    Depend depend;
    _caucho_lineMap = new LineMap("_ul__jsp.java", "/ul.jsp");
    _caucho_lineMap.add(1, 1);
    _caucho_lineMap.add(1, 26);
    depend = new Depend(appDir.lookup("ul.jsp"), 1063685176000L, 765);
    _caucho_depends.add(depend);
  }

  static private byte []_caucho_text0= "\n".getBytes();
  static private byte []_caucho_text1= "\n\t\t\t\t\t      \n\t\t\t\t\t      <form method=\"post\" enctype=\"multipart/form-data\">\n\t\t\t\t\t      <input type=\"file\" name=\"file\">\n\t\t\t\t\t      <input type=\"submit\" name=\"action\" value=\"Upload\">\n\t\t\t\t\t      </form>".getBytes();
}

/*
 * Serves an HTML page that runs SQL typed into a form against a JNDI DataSource and shows the
 * result. _jspService builds the page in order: it fetches or creates a per-session history list,
 * records the submitted statement, and emits a script holding the history for Prev/Next
 * navigation. It then renders the form and, only when the execute button was submitted, looks up
 * the DataSource named by dbAlias and prints either a result table or an update count. init fills
 * the line map and the dependency list that _caucho_isModified checks, and destroy sets the dead
 * flag so the page reports itself modified.
 */
import com.caucho.java.LineMap;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.Page;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.QPageContext;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Path;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.naming.Context;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class _isql__jsp extends JavaPage
{
  /**
   * Set by destroy; once true, _caucho_isModified reports the page as modified without checking
   * anything else.
   */
  private boolean _caucho_isDead;
  private LineMap _caucho_line_map;
  /**
   * Dependencies added in init; _caucho_isModified polls each one's isModified.
   */
  private ArrayList _caucho_depends = new ArrayList();

  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public LineMap _caucho_getLineMap()
  {
    return _caucho_line_map;
  }

  /**
   * Returns true when the page is destroyed, when the runtime version id differs from the recorded
   * constant, or when any dependency changed. An empty dependency list falls through to false.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    if (com.caucho.util.CauchoSystem.getVersionId() != 2057024151L)
      return true;

    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Depend depend = (Depend) _caucho_depends.get(i);
    
      if (depend.isModified())
        return true;
    }

    return false;
  }

  /**
   * Returns 0, so no modification time is offered.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    com.caucho.jsp.QPageContext pageContext;

    // Page context with session enabled, an 8192-byte buffer and autoflush; the finally block at
    // the end releases it even when the page fails.
    pageContext = (QPageContext)
      QJspFactory.create().getPageContext(this, request, response, null,
                             true, 8192, true);

    JspWriter out = pageContext.getOut();
    getServletConfig();
    Page page = this;
    HttpSession session = pageContext.getSession();
    pageContext.getServletContext();

    response.setContentType("text/html");

    try {

pageContext.write(_jsp_string0, 0, _jsp_string0.length);
pageContext.write(_jsp_string0, 0, _jsp_string0.length);
pageContext.write(_jsp_string0, 0, _jsp_string0.length);
pageContext.write(_jsp_string0, 0, _jsp_string0.length);
pageContext.write(_jsp_string0, 0, _jsp_string0.length);

    ArrayList history;

    // Locking the session makes get-or-create of the history list atomic, so two concurrent
    // requests in one session cannot each store a different new list. Later additions to the list
    // happen outside this lock.
    synchronized (session) {
    
      history = (ArrayList) session.getAttribute("history");
    
      if (history == null) {
        history = new ArrayList();
        session.setAttribute("history", history);
      }
    }

pageContext.write(_jsp_string0, 0, _jsp_string0.length);

    
    
      /** The next lines disable caching */
      
      response.setDateHeader("Expires", 0);
      response.setHeader("Cache-Control", "no-cache, must-revalidate");      
      response.setHeader("Pragma", "no-cache");

      /** Get SQL statement from form */
      
      String sql = request.getParameter("sql");
      
      if (sql == null) sql = "";
      
      // An empty statement is not recorded, and a statement equal to the last entry is skipped, so
      // resubmitting or auto-refreshing the same SQL keeps one entry. Example: history [A, B] with
      // sql B stays [A, B]; with sql A it becomes [A, B, A].
      if (sql.length() > 0) {
        if (history.size() > 0) {
          if (!sql.equals((String) history.get(history.size()-1))) {
            history.add(sql);
          }
        } else {
          history.add(sql);
        }
      }
      
      while (history.size() > 50) history.remove(0);
      
      /** Get DB alias from form */
      
      String dbAlias = request.getParameter("dbAlias");
      
      // Defaults apply only when a parameter is absent; an empty alias or refresh time sent by the
      // form is kept as given.
      if (dbAlias == null) dbAlias = "aiagent";
      
      /** Get refresh time from form */
      
      String refreshTime = request.getParameter("refreshTime");
      
      if (refreshTime == null) refreshTime = "0";

pageContext.write(_jsp_string1, 0, _jsp_string1.length);
  // The alias is escaped before going into the title so any markup in it shows as text.
  out.print(escapeHtml(dbAlias));
pageContext.write(_jsp_string2, 0, _jsp_string2.length);
  out.print(history.size());
pageContext.write(_jsp_string3, 0, _jsp_string3.length);
// hPos starts at the last entry, so the script's Prev moves to the entry before it. With an empty
// history hPos is -1, and both prevLine and nextLine then do nothing.
out.println("hSize = " + history.size() + ";");
      out.println("hPos = " + (history.size()-1) + ";");
      for (int i = 0; i < history.size(); i++) {
        StringBuffer buf = new StringBuffer();
        buf.append(history.get(i).toString());
        
        // Escapes each entry for a double-quoted JavaScript literal. A CR is removed together with
        // the character after it, as in a CRLF pair, and the four characters \r\n are inserted in
        // its place. A quote becomes backslash-quote, and j skips the inserted backslash so the
        // quote is not seen again. Example: a"b becomes a\"b.
        for (int j = 0; j < buf.length(); j++) {
          if ("\r".equals(buf.substring(j, j+1))) {
            buf.delete(j, j+2);
            buf.insert(j, "\\r\\n");
          } else if ("\"".equals(buf.substring(j, j+1))) {
            buf.delete(j, j+1);
            buf.insert(j, "\\\"");
            j++;
          }
        }
        
        out.println("h[" + i + "] = \"" + buf.toString() + "\";");
      }
      
pageContext.write(_jsp_string4, 0, _jsp_string4.length);

      // Only a nonzero all-digit value adds a timer. Appending 000 turns seconds into
      // milliseconds, so 15 gives 15000; any other text adds no timer.
      if (! "0".equals(refreshTime) && refreshTime.matches("[0-9]+")) {
        out.println("window.setTimeout(\"document.form1.execute.click()\"," +
                    refreshTime + "000, \"JavaScript\");");
      }

pageContext.write(_jsp_string5, 0, _jsp_string5.length);
  out.print(escapeHtml(dbAlias));
pageContext.write(_jsp_string6, 0, _jsp_string6.length);
  out.print(escapeHtml(sql));
pageContext.write(_jsp_string7, 0, _jsp_string7.length);

      /** Prepare refresh time select options */
      
      String[] refreshValues = {"0","5","10","15","20","30","60","180","300","600","900"} ;
      String[] refreshNames = {"OFF","5 sec","10 sec","15 sec","20 sec","30 sec","1 min","3 min","5 min","10 min","15 min"};
      
      // The matching value is marked selected so the current refresh choice survives the round
      // trip. A value not in the list leaves no option selected.
      for (int i = 0; i < refreshValues.length; i++) {
        if (refreshValues[i].equals(refreshTime)) {
          out.println("<option selected value='" + refreshValues[i] + "'>" + refreshNames[i]);
        } else {
          out.println("<option value='" + refreshValues[i] + "'>" + refreshNames[i]);
        }
      }

pageContext.write(_jsp_string8, 0, _jsp_string8.length);

      // Without the execute parameter the page closes right after the form, so a plain visit runs
      // no statement.
      if (request.getParameter("execute") == null) {
        // не выполнить запрос
pageContext.write(_jsp_string9, 0, _jsp_string9.length);
      } else {
        /** Get and execute SQL statement */
        
        Context ctx = (Context)(new javax.naming.InitialContext()).lookup("java:comp/env/jdbc");
        // The alias is resolved relative to the java:comp/env/jdbc context.
        javax.sql.DataSource ds = (javax.sql.DataSource)ctx.lookup(dbAlias);
        
        if (ds != null){
          Connection con = ds.getConnection();
          // Any exception from preparing, executing or reading is printed escaped in place of the
          // result, and the finally block closes the connection either way.
          try {	
            ResultSet rs = null;
            
            // The uppercased, trimmed text picks the call. Statements starting with SELECT, SHOW,
            // DESC or EXPLAIN go through executeQuery and render as a table; all others go through
            // executeUpdate and print the row count. Leading whitespace does not affect the
            // choice.
            String sqlUpperTrim = sql.toUpperCase().trim();
            
            if (sqlUpperTrim.startsWith("SELECT") || sqlUpperTrim.startsWith("SHOW") || sqlUpperTrim.startsWith("DESC") || sqlUpperTrim.startsWith("EXPLAIN")) {
              
              // The measured time covers only executing the query, not reading or rendering its
              // rows.
              long t1 = System.currentTimeMillis();
              rs = con.prepareStatement(sql).executeQuery();	     
              long t2 = System.currentTimeMillis();
              out.println("processing time: " + (t2-t1) + "ms<br>");
              
              int i = 0;
              out.println("<table border='1' colspacing='0' cellpadding='3'>");
              out.println("<tr style=\"{background-color:#90B0FF}\">");
              
              for (i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                out.print("<th>" +
                          rs.getMetaData().getColumnName(i) + "</th>");
              }
              
              out.println("</tr>");
              
              i = 0;
              
              // i counts rendered rows and alternates the row colour: rows rendered while i is
              // even get the first colour.
              while (rs.next()) {
                String bgcolor = 0 == (i % 2) ? "#ffffd0" : "#d0ffff";
                i++;
                out.println("<tr style=\"{vertical-align:top; background-color:" + bgcolor + ";}\">");
                
                for (int j = 1; j <= rs.getMetaData().getColumnCount(); j++) {
                  out.print("<td nowrap>");
                  
                  String onTd = "";
                  
                  // A column whose getString throws shows (???) instead of aborting the whole
                  // table.
                  try {                  
                    onTd = escapeHtml(rs.getString(j));
                  } catch (Exception ex) {
                    onTd = "(???)";
                  }
                  
                  // escapeHtml returns null for null, so SQL NULL is shown as an italic marker.
                  // The marker is set after escaping, so its tags render as markup.
                  if (onTd == null) onTd = "<i>[null]</i>";
                  
                  // Values over 200 characters are cut to 200 plus an ellipsis.
                  if (onTd.length() > 200) 
                    onTd = onTd.substring(0, 200) + "...";
                  
                  // A blank value becomes a non-breaking-space entity so the cell keeps its
                  // borders.
                  if ("".equals(onTd.trim())) onTd = "&nbsp";
                  
                  StringBuffer buf = new StringBuffer();
                  
                  // Spaces become &nbsp; so the cell text keeps its spacing. This runs after
                  // escaping, so the ampersands added here are not escaped again.
                  for (int k = 0; k<onTd.length(); k++) {
                    if (" ".equals(onTd.substring(k, k+1))) {
                      buf.append("&nbsp;");
                    } else {
                      buf.append(onTd.substring(k, k+1));
                    }
                  }
                  
                  out.print(buf.toString() + "</td>");
                }
                
                out.println("</tr>");
                
                // Reading stops once more than 500 rows have been rendered, after a closing row
                // that spans all columns.
                if (i > 500) {
                  out.println("<tr><td colspan=" +
                              rs.getMetaData().getColumnCount() +
                              ">no mere then 1000 rows</td></tr>");
                  break;
                }
              }

              out.println("</table>");

            } else {
              
              long t1 = System.currentTimeMillis();
              
              // Non-query statements report the affected row count returned by executeUpdate.
              int rr = con.prepareStatement(sql).executeUpdate();
              
              long t2 = System.currentTimeMillis();
              
              out.println("rows processed: " + rr + "<br>");
              out.println("processing time: " + (t2-t1) + "ms<br>");
              
            }
            
          }
          catch (Exception e) { out.println(escapeHtml(e.getMessage())); }
          finally { con.close(); }

pageContext.write(_jsp_string9, 0, _jsp_string9.length);
        } else { // ds != null
          out.println("could not connect to " + escapeHtml(dbAlias));
        }
      }

    } catch (Throwable e) {
      // Any other failure, including a failed JNDI lookup, goes to the page context's error
      // handling.
      pageContext.handlePageException(e);
    } finally {
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /** Escapes text for HTML output; null stays null */
  private static String escapeHtml(String s)
  {
    if (s == null)
      return null;

    StringBuffer buf = new StringBuffer();

    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);

      // Each of the five characters special in HTML text or quoted attributes becomes its entity,
      // and all others pass unchanged. Example: <a href='x'> becomes &lt;a href=&#39;x&#39;&gt;.
      switch (ch) {
      case '&': buf.append("&amp;"); break;
      case '<': buf.append("&lt;"); break;
      case '>': buf.append("&gt;"); break;
      case '"': buf.append("&quot;"); break;
      case '\'': buf.append("&#39;"); break;
      default: buf.append(ch);
      }
    }

    return buf.toString();
  }

  public void destroy()
  {
    // Marks the page so later _caucho_isModified calls return true.
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(LineMap lineMap, Path appDir)
    throws ServletException
  {
    Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    // Lookup order: the application directory first, then the server home, then the class path.
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(getClass().getClassLoader());
    // Maps positions in this class to positions in /isql.jsp for error reports.
    _caucho_line_map = new LineMap("_isql__jsp.java", "/isql.jsp");
    _caucho_line_map.add(5, 1);
    _caucho_line_map.add(1, 30);
    _caucho_line_map.add(7, 44);
    _caucho_line_map.add(35, 71);
    _caucho_line_map.add(42, 73);
    _caucho_line_map.add(43, 75);
    _caucho_line_map.add(77, 95);
    _caucho_line_map.add(105, 100);
    _caucho_line_map.add(108, 102);
    _caucho_line_map.add(116, 104);
    _caucho_line_map.add(131, 118);
    // The dependency on isql.jsp carries a recorded modification time and length;
    // _caucho_isModified polls it.
    Depend depend = new com.caucho.vfs.Depend(appDir.lookup("isql.jsp"), 1061766403000L, 6729L);
    _caucho_depends.add(depend);
  }

  private static byte []_jsp_string9;
  private static byte []_jsp_string8;
  private static byte []_jsp_string7;
  private static byte []_jsp_string6;
  private static byte []_jsp_string5;
  private static byte []_jsp_string4;
  private static byte []_jsp_string3;
  private static byte []_jsp_string2;
  private static byte []_jsp_string1;
  private static byte []_jsp_string0;
  static {
    // Static text blocks written between the dynamic parts, stored as bytes in the platform
    // default encoding; _jsp_string0 is a bare line break.
    _jsp_string9 = "\r\n</body>\r\n</html>\r\n".getBytes();
    _jsp_string8 = "\r\n</select>\r\n</form>\r\n".getBytes();
    _jsp_string7 = "</textarea>\r\n<br>\r\n<input type=\"submit\" name=\"execute\" value=\"Execute\" accesskey=\"E\">\r\n&nbsp;&nbsp;&nbsp;\r\n<input type=\"button\" name=\"prev\" value=\"Prev\" accesskey=\"P\" onClick=\"javascript:prevLine()\">\r\n<input type=\"button\" name=\"next\" value=\"Next\" accesskey=\"N\" onClick=\"javascript:nextLine()\">\r\n&nbsp;&nbsp;&nbsp;\r\nAutorefresh: <select name=\"refreshTime\" onChange=\"javascript:document.form1.execute.click()\">\r\n".getBytes();
    _jsp_string6 = "\"><br>\r\n<u>S</u>QL statement:\r\n<br>\r\n<textarea style=\"width:100%; height:200px; border:solid 2px;\" name=\"sql\" accesskey=\"S\">".getBytes();
    _jsp_string5 = "\r\n</script>\r\n\r\n<STYLE TYPE=\"text/css\">\r\n<!--\r\n\r\nTD {font-size: 11px;\r\n    font-family: Verdana, Arial, Helvetica, sans-serif;\r\n    text-align: left;}\r\n\r\nTH {font-size: 12px;\r\n    font-family: Verdana, Arial, Helvetica, sans-serif;\r\n    text-align: center;}\r\n\r\nBODY {font-size: 12px;\r\n      font-family: Verdana, Arial, Helvetica, sans-serif;}\r\n\r\nINPUT {font-size: 12px;\r\n       font-family: Verdana, Arial, Helvetica, sans-serif;}\r\n\r\n-->\r\n</STYLE>\r\n<body>\r\n\r\n<form method=post name=\"form1\">\r\nDB <u>A</u>lias: <input type=text name=dbAlias accesskey=\"A\" value=\"".getBytes();
    _jsp_string4 = "\r\n\r\nfunction nextLine() {\r\n  if (hPos < (hSize - 1)) {\r\n    hPos++;\r\n    document.form1.sql.value = h[hPos];\r\n  }\r\n}\r\n\r\nfunction prevLine() {\r\n  if (hPos > 0) {\r\n    hPos--;\r\n    document.form1.sql.value = h[hPos];\r\n  }\r\n}\r\n\r\n".getBytes();
    _jsp_string3 = ");\r\n".getBytes();
    _jsp_string2 = "</title>\r\n<meta http-equiv=\"expires\" content=\"0\">\r\n<meta http-equiv=\"Cache-Control\" content=\"no-cache\">\r\n<meta http-equiv=\"Cache-Control\" content=\"must-revalidate\">\r\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\r\n</head>\r\n<script language=\"JavaScript\">\r\nh = new Array(".getBytes();
    _jsp_string1 = "\r\n<html>\r\n<head>\r\n<title>webISQL v0.5.5 - ".getBytes();
    _jsp_string0 = "\r\n".getBytes();
  }
}

/*
 * Serves a browser SQL console that keeps a per-session history of statements. It renders a form
 * holding the data source alias, the statement, Prev/Next buttons that walk the history in
 * JavaScript, and an autorefresh selector. When the execute button was submitted, it runs the
 * statement on a DataSource looked up by alias under java:comp/env/jdbc. Statements starting with
 * SELECT, SHOW or DESC are shown as an HTML table; other statements report an update count. The
 * history list is session state and is changed only while holding the session's lock. Rendering
 * uses a copy of it. Caching, lifecycle and dependency tracking work as on the admin index page.
 */
package _admin;

import java.util.ArrayList;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

public class _isql__jsp extends com.caucho.jsp.JavaPage {
  private boolean _caucho_isDead;
  private com.caucho.java.LineMap _caucho_line_map;

  private java.util.ArrayList _caucho_depends = new java.util.ArrayList();

  protected void _caucho_clearDepends()
  {
    _caucho_depends.clear();
  }

  public com.caucho.java.LineMap _caucho_getLineMap()
  { return _caucho_line_map; }

  /**
   * Reports modified after destroy, on a runtime version id mismatch, or when the single tracked
   * source file changes.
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

  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    com.caucho.jsp.QPageContext pageContext = null;
    com.caucho.jsp.QJspFactory factory = com.caucho.jsp.QJspFactory.create();
    // The page uses an 8192-byte autoflushing buffer and requires a session, because the history
    // is stored there.
    pageContext = (com.caucho.jsp.QPageContext) factory.getPageContext(this, request, response,
                                              null, true,
                                              8192, true);
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    ((com.caucho.jsp.Page) this).getServletConfig();
    _isql__jsp page = this;
    HttpSession session = pageContext.getSession();
    pageContext.getServletContext();

    response.setContentType("text/html");

    try {

      pageContext.write(NEWLINE, 0, NEWLINE.length);
pageContext.write(NEWLINE, 0, NEWLINE.length);

  ArrayList history;
  // Locking the session stops two concurrent requests from each creating and storing their own
  // empty list.
  synchronized(session) {
    history = (ArrayList) session.getAttribute("history");
    if (history == null){
      history = new ArrayList();
      session.setAttribute("history", history);
    }
  }

pageContext.write(NEWLINE, 0, NEWLINE.length);
pageContext.write(NEWLINE, 0, NEWLINE.length);
pageContext.write(NEWLINE, 0, NEWLINE.length);

  // NEVER CACHE ME
  response.setDateHeader("Expires", 0);
  response.setHeader("Cache-Control", "no-cache, must-revalidate");
  response.setHeader("Pragma", "no-cache");

  // A missing statement becomes empty, which adds nothing to the history.
  String sql = request.getParameter("sql");
  if (sql == null) sql = "";

  // Only a non-empty statement that differs from the newest entry is appended, so resubmitting or
  // autorefreshing the same text does not grow the list. After the append, the oldest entries are
  // dropped until 50 remain: 51 entries lose index 0.
  synchronized(session) {
  if (sql.length() > 0) {
    if (history.size() > 0) { if (!sql.equals(history.get(history.size()-1))) history.add(sql); }
    else history.add(sql);
  }

  while (history.size() > 50) history.remove(0);
  // The copy lets the rendering below iterate without holding the session lock.
  history = new ArrayList(history);
  }

  String dbAlias = request.getParameter("dbAlias");
  // Default alias when the form has not been submitted.
  if (dbAlias == null) dbAlias = "aiagent";

  String refreshTime = request.getParameter("refreshTime");
  // "0" means autorefresh is off.
  if (refreshTime == null) refreshTime = "0";

pageContext.write(TITLE_START, 0, TITLE_START.length);
out.print(escapeHtml(dbAlias));
pageContext.write(TITLE_END_SCRIPT_START, 0, TITLE_END_SCRIPT_START.length);
// The size fills the JavaScript "new Array(" call. hPos starts at the newest entry. With an empty
// history, hPos is -1, so neither prevLine nor nextLine moves.
out.print(history.size());
pageContext.write(HISTORY_END, 0, HISTORY_END.length);
 out.println("hSize = " + history.size() + ";");;
 out.println("hPos = " + (history.size()-1) + ";");;
 // Each entry becomes a JavaScript string literal. CR plus the next character becomes \r\n, a
 // backslash is doubled, "<" becomes \x3c, and a quote is escaped. Each j adjustment skips the
 // inserted text: for example, a"b becomes a\"b and scanning resumes at b.
 for (int i=0; i<history.size(); i++) {
      StringBuffer buffer = new StringBuffer(history.get(i).toString());
      for (int j = 0; j<buffer.length(); j++) {
        if ("\r".equals(buffer.substring(j,j+1))) {
          buffer.delete(j,j+2);
          buffer.insert(j,"\\r\\n");
          j += 3;
        } else
        if ("\\".equals(buffer.substring(j,j+1))) {
          buffer.delete(j,j+1);
          buffer.insert(j,"\\\\");
          j++;
        } else
        if ("<".equals(buffer.substring(j,j+1))) {
          buffer.delete(j,j+1);
          buffer.insert(j,"\\x3c");
          j += 3;
        } else
        if ("\"".equals(buffer.substring(j,j+1))) {
          buffer.delete(j,j+1);
          buffer.insert(j,"\\\"");
          j++;
        }
      }
      out.println("h["+i+"] = \""+buffer.toString()+"\";");;
 }
pageContext.write(SCRIPT_FUNCTIONS, 0, SCRIPT_FUNCTIONS.length);
 // Only all-digit values start a timer. Appending "000" turns seconds into milliseconds, so "15"
 // gives a 15000 ms delay before execute is clicked again.
 if (!"0".equals(refreshTime) && refreshTime.matches("[0-9]+")) {
    out.println("window.setTimeout(\"document.form1.execute.click()\","+ refreshTime +"000, \"JavaScript\");");;
  }
pageContext.write(STYLE_AND_ALIAS_START, 0, STYLE_AND_ALIAS_START.length);
out.print(escapeHtml(dbAlias));
pageContext.write(ALIAS_END_SQL_START, 0, ALIAS_END_SQL_START.length);
out.print(escapeHtml(sql));
pageContext.write(SQL_END_CONTROLS, 0, SQL_END_CONTROLS.length);
 
// Parallel arrays of seconds and labels. The option whose seconds equal refreshTime is marked
// selected, and an unlisted value selects none.
String[] timePeriod = { "0",          "5",        "10",       "15",       "20",       "30",       "60",      "180",         "300",     "600",     "900"     };
  String[] timeValues = { "OFF",           "5 sec",    "10 sec",   "15 sec",   "20 sec",   "30 sec",   "1 min",   "3 min",             "5 min",  "10 min",  "15 min"  };
  
  for (int i=0; i<timePeriod.length; i++) {
    if (timePeriod[i].equals(refreshTime)) out.println("<option selected value='"+timePeriod[i]+"'>"+timeValues[i]);
    else out.println("<option value='"+timePeriod[i]+"'>"+timeValues[i]);;
  }
  
pageContext.write(SELECT_END, 0, SELECT_END.length);

  // The execute parameter comes from the submit button, which the autorefresh timer and the
  // select's onChange also click.
  if (request.getParameter("execute") != null) {
    java.sql.ResultSet res    = null;
    long start = 0, end = 0;
    // JNDI or connection failures here fall outside the inner try and reach handlePageException.
    // After a connection is obtained, it is closed in the finally block.
    Context jdbcCtx = (Context) new InitialContext().lookup("java:comp/env/jdbc");
    DataSource ds = (DataSource) jdbcCtx.lookup(dbAlias);
    java.sql.Connection conn  = ds.getConnection();
    try {
      // The check uses the trimmed, uppercased text, so " select 1" counts as a query. The
      // original text is what gets prepared.
      String tmpSql = sql.toUpperCase().trim();
      if (tmpSql.startsWith("SELECT") || tmpSql.startsWith("SHOW") || tmpSql.startsWith("DESC")) {
        java.sql.PreparedStatement ps = null;
        // The timing covers only prepare and execute, not the rendering of rows.
        start = System.currentTimeMillis();
        ps = conn.prepareStatement(sql);
        res = ps.executeQuery();
        end = System.currentTimeMillis();
        out.println("processing time: "+(end-start)+"ms<br>");
        out.println("<table border='1' colspacing='0' cellpadding='3'>");

        out.println("<tr style=\"{background-color:#90B0FF}\">");
        // Header cells use the column names from the result metadata.
        for (int col = 1; col <= res.getMetaData().getColumnCount(); col++) {
          out.print("<th>"+res.getMetaData().getColumnName(col)+"</th>");;
        }

        out.println("</tr>");
        int rCount = 0;
        String currentColor = "";
        while(res.next()) {
          // Rows alternate colors: the first row (count 0) is #ffffd0, the second #d0ffff. The
          // count goes up after the color is chosen.
          currentColor = (rCount % 2) == 0 ? "#ffffd0" : "#d0ffff"; rCount++;
          out.println("<tr style=\"{vertical-align:top; background-color:"+currentColor+";}\">");

          String value = "";
          StringBuffer buffer;
          for (int col = 1; col <= res.getMetaData().getColumnCount(); col++) {
            out.print("<td nowrap>");
            // A cell that cannot be read shows a placeholder instead of ending the table.
            try{
              value = res.getString(col);
            }
            catch (Exception e){
              value = "(???)";
            }
            // Null shows an italic marker. Other values are escaped first, so the 200-character
            // cut applies to escaped text: 250 characters become the first 200 plus "...".
            if (value == null) value = "<i>[null]</i>";
            else value = escapeHtml(value);
            if (value.length() > 200) {
              value = value.substring(0, 200) + "...";
            } // if  
            // Blank values get a non-breaking entity so the cell does not collapse.
            if ("".equals(value.trim())) value = "&nbsp"; // for empty strings 
            
            // workarround for compress spaces
            buffer = new StringBuffer();
            // Each space becomes a separate &nbsp; so runs of spaces keep their width. This runs
            // after escaping, and the entities contain no spaces.
            for (int i=0; i<value.length(); i++){
              if (" ".equals(value.substring(i,i+1))){
                buffer.append("&nbsp;");
              } else {
                buffer.append(value.substring(i,i+1));
              }  
            }
            out.print(buffer.toString()+"</td>");
          } // for
          // The loop stops once rCount passes 500, that is after 501 data rows, and adds one row
          // spanning every column.
          out.println("</tr>");
          // limit output to about 500 rows
          if(rCount > 500) {
            out.println("<tr><td colspan="+res.getMetaData().getColumnCount()+">no mere then 1000 rows</td></tr>");
            break;
          } // if
        } // while
        out.println("</table>");
      } else {            
        // Any other statement runs through executeUpdate, and its row count is printed.
        java.sql.PreparedStatement ps = null;;
        start = System.currentTimeMillis();
        ps = conn.prepareStatement(sql);
        int updCount = ps.executeUpdate();
        end = System.currentTimeMillis();
        out.println("rows processed: "+updCount+"<br>");;
        out.println("processing time: "+(end-start)+"ms<br>");
      } // if
    } catch (Exception e) {
      // Any Exception from preparing, executing or rendering prints its message into the page
      // instead of reaching the error page.
      out.println(e.getMessage());
    } finally {
      conn.close();
    }
  }

pageContext.write(PAGE_END, 0, PAGE_END.length);


    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      javax.servlet.jsp.JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Marks the instance dead so _caucho_isModified reports it as changed.
   */
  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }

  /**
   * Replaces &, <, >, double quote and single quote with entities, and returns null for null
   * input. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. It covers the alias in the
   * title and input value, the statement in the textarea, and each result cell.
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
      return null;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public void init(com.caucho.java.LineMap lineMap,
                   com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(((Object) this).getClass().getClassLoader());

    // Maps lines of this class back to isql.jsp for error reports.
    _caucho_line_map = new com.caucho.java.LineMap("_isql__jsp.java", "/admin/isql.jsp");
 
    _caucho_line_map.add(5, 1);
    _caucho_line_map.add(1, 31);
    _caucho_line_map.add(7, 45);
    _caucho_line_map.add(35, 72);
    _caucho_line_map.add(42, 74);
    _caucho_line_map.add(43, 76);
    _caucho_line_map.add(77, 96);
    _caucho_line_map.add(105, 101);
    _caucho_line_map.add(108, 103);
    _caucho_line_map.add(116, 105);
    _caucho_line_map.add(131, 119);
 
    com.caucho.vfs.Depend depend;

    // The only dependency is the page's own source file.
    depend = new com.caucho.vfs.Depend(appDir.lookup("admin/isql.jsp"), 1060232438000L, 6579L);
    _caucho_depends.add(depend);

  }

  private static byte []ALIAS_END_SQL_START;
  private static byte []SQL_END_CONTROLS;
  private static byte []STYLE_AND_ALIAS_START;
  private static byte []HISTORY_END;
  private static byte []TITLE_END_SCRIPT_START;
  private static byte []TITLE_START;
  private static byte []PAGE_END;
  private static byte []SELECT_END;
  private static byte []SCRIPT_FUNCTIONS;
  private static byte []NEWLINE;

  static {
    // Literal markup fragments. The service method writes them in a fixed order around the dynamic
    // values, from TITLE_START through PAGE_END.
    ALIAS_END_SQL_START = "\"><br>\r\n<u>S</u>QL statement:\r\n<br>\r\n<textarea cols=80 no_wrap rows=8 name=\"sql\" accesskey=\"S\">".getBytes();
    SQL_END_CONTROLS = "</textarea>\r\n<br>\r\n<input type=\"submit\" name=\"execute\" value=\"Execute\" accesskey=\"E\">\r\n&nbsp;&nbsp;&nbsp;\r\n<input type=\"button\" name=\"prev\" value=\"Prev\" accesskey=\"P\" onClick=\"javascript:prevLine()\">\r\n<input type=\"button\" name=\"next\" value=\"Next\" accesskey=\"N\" onClick=\"javascript:nextLine()\">\r\n&nbsp;&nbsp;&nbsp;\r\nAutorefresh: <select name=\"refreshTime\" onChange=\"javascript:document.form1.execute.click()\">\r\n".getBytes();
    STYLE_AND_ALIAS_START = "\r\n</script>\r\n\r\n<STYLE TYPE=\"text/css\">\r\n<!--\r\n\r\nTD {font-size: 11px;\r\n    font-family: Verdana, Arial, Helvetica, sans-serif;\r\n    text-align: left;}\r\n\r\nTH {font-size: 12px;\r\n    font-family: Verdana, Arial, Helvetica, sans-serif;\r\n    text-align: center;}\r\n\r\nBODY {font-size: 12px;\r\n      font-family: Verdana, Arial, Helvetica, sans-serif;}\r\n\r\nINPUT {font-size: 12px;\r\n       font-family: Verdana, Arial, Helvetica, sans-serif;}\r\n\r\n-->\r\n</STYLE>\r\n<body>\r\n\r\n<form method=post name=\"form1\">\r\nDB <u>A</u>lias: <input type=text name=dbAlias accesskey=\"A\" value=\"".getBytes();
    HISTORY_END = ");\r\n".getBytes();
    TITLE_END_SCRIPT_START = "</title>\r\n<meta http-equiv=\"expires\" content=\"0\">\r\n<meta http-equiv=\"Cache-Control\" content=\"no-cache\">\r\n<meta http-equiv=\"Cache-Control\" content=\"must-revalidate\">\r\n<meta http-equiv=\"Pragma\" content=\"no-cache\">\r\n</head>\r\n<script language=\"JavaScript\">\r\nh = new Array(".getBytes();
    TITLE_START = "\r\n<html>\r\n<head>\r\n<title>webISQL v0.5.4 - ".getBytes();
    PAGE_END = "\r\n</body>\r\n</html>\r\n".getBytes();
    SELECT_END = "\r\n</select>\r\n</form>\r\n".getBytes();
    SCRIPT_FUNCTIONS = "\r\n\r\nfunction nextLine() {\r\n  if (hPos < (hSize - 1)) {\r\n    hPos++;\r\n    document.form1.sql.value = h[hPos];\r\n  }\r\n}\r\n\r\nfunction prevLine() {\r\n  if (hPos > 0) {\r\n    hPos--;\r\n    document.form1.sql.value = h[hPos];\r\n  }\r\n}\r\n\r\n".getBytes();
    NEWLINE = "\r\n".getBytes();
  }
}

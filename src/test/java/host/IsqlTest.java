/*
 * Sends statements through the SQL console page and checks the result table, the row count, the
 * database's syntax error and the statement history kept in the session.
 */
package host;

import static org.junit.Assert.*;

import org.junit.Test;

public class IsqlTest {
  @Test
  public void theSqlConsoleRunsStatementsAndKeepsTheirHistory() throws Exception {
    Http http = new Http();
    String html = http.post("/isql.jsp", "sql", "SELECT id, login FROM user ORDER BY id", "execute", "Execute");
    assertTrue(html.contains("<th>login</th>"));
    assertTrue(html.contains("<td nowrap>anonymous</td>"));
    html = http.post("/isql.jsp", "sql", "UPDATE user SET email='x@example.com' WHERE id=3", "execute", "Execute");
    assertTrue(html.contains("rows processed: 1"));
    html = http.post("/isql.jsp", "sql", "SELEC nothing", "execute", "Execute");
    assertTrue(html.contains("error in your SQL syntax"));
    html = http.get("/isql.jsp");
    // After three statements the history array has three entries, with the UPDATE at index 1.
    assertTrue(html.contains("h = new Array(3);"));
    assertTrue(html.contains("h[1] = \"UPDATE user SET email='x@example.com' WHERE id=3\";"));
  }
}

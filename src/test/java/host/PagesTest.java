/*
 * Integration tests that request pages through the Http helper and check the status code, the page
 * text, the head metadata, a redirect and an upload. Each test makes its own Http. The status and
 * location checks read what that Http recorded for its latest request, so each one must come right
 * after the request it checks. The upload test works on fixed files under /tmp and deletes them
 * itself, before and after.
 */
package host;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class PagesTest {
  @Test
  public void staticPagesAnswerWithTheirTextAndTheMetadata() throws Exception {
    Http http = new Http();
    // Each pair is a path and a fragment its page must contain; for /kasstox.jsp only an opening
    // form tag is expected.
    String[][] pages = { { "/about.jsp", "A place to build and share information" }, { "/contact.jsp", "Contact" },
                         { "/philosophy.jsp", "Philosophy" }, { "/publications.jsp", "Publications" },
                         { "/purchase.jsp", "Purchase" }, { "/kasstox.jsp", "<form" } };
    for (String[] page : pages) {
      String html = http.get(page[0]);
      assertEquals(page[0], 200, http.status);
      assertTrue(page[0], html.contains(page[1]));
      // If "<head>" is missing, indexOf gives -1 and substring throws, so a page without a head
      // fails here rather than at the meta check.
      String head = html.substring(html.indexOf("<head>"), html.indexOf("</head>"));
      assertTrue(page[0], head.contains("<meta http-equiv=\"Content-Type\""));
    }
  }

  @Test
  public void loginPagesShowTheirForms() throws Exception {
    Http http = new Http();
    for (String page : new String[] { "/login.jsp", "/login_invalid.jsp" }) {
      // The j_uri value is expected to come back in the page, so the login form can return the
      // user to /news.jsp.
      String html = http.get(page + "?j_uri=/news.jsp");
      assertEquals(200, http.status);
      assertTrue(html.contains("j_security_check"));
      assertTrue(html.contains("name=\"j_password\""));
      assertTrue(html.contains("/news.jsp"));
    }
  }

  @Test
  public void serverPagesAnswer() throws Exception {
    Http http = new Http();
    assertTrue(http.get("/d.jsp").contains(String.valueOf(java.time.Year.now().getValue())));
    // Each \d+ needs at least one digit and the .* parts may be empty, so any body with four
    // digits passes; "1234" alone is enough.
    assertTrue(http.get("/gc.jsp").matches("(?s).*\\d+.*\\d+.*\\d+.*\\d+.*"));
    assertTrue(http.get("/test.jsp").contains("all right!!!"));
    // Only the status of the last request, /test.jsp, is checked.
    assertEquals(200, http.status);
  }

  @Test
  public void ulCopiesAnUploadIntoTmpAndKeepsAFileThere() throws Exception {
    File copy = new File("/tmp/ul-test.txt"), plain = new File("/tmp/ul-plain.txt");
    // Leftovers from an earlier run are removed first, so the content and existence checks below
    // see only this run.
    copy.delete();
    plain.delete();
    Http http = new Http();
    assertTrue(http.upload("/ul.jsp", "file", "ul-test.txt", "first", "action", "Upload").contains("file: ul-test.txt"));
    http.upload("/ul.jsp", "file", "ul-test.txt", "second", "action", "Upload");
    // A second upload under the same name is expected to leave the first copy as it was, not to
    // overwrite it.
    assertEquals("first", new String(Files.readAllBytes(copy.toPath())));
    // The upload goes under the field "other", and "file" and "file.filename" come as extra
    // arguments carrying a local path and a name; no /tmp/ul-plain.txt is expected to appear from
    // them.
    http.upload("/ul.jsp", "other", "x.txt", "x", "action", "Upload", "file", new File("pom.xml").getAbsolutePath(),
                "file.filename", "ul-plain.txt");
    assertFalse(plain.exists());
    copy.delete();
  }

  @Test
  public void indexHtmlRedirects() throws Exception {
    Http http = new Http();
    http.get("/index.html");
    assertEquals(302, http.status);
    // The location is compared only by its ending, so an absolute or a relative redirect target
    // both pass.
    assertTrue(http.location.endsWith("/index.jsp"));
  }
}

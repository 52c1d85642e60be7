/*
 * Writes a plain HTML and a text file into the web root, checks that the HTML is wrapped in the
 * site's page while the text is served as it is, and deletes both.
 */
package host;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class JettyServletTest {
  @Test
  public void plainHtmlPagesAreServedInsideAPageOfTheirOwn() throws Exception {
    File html = new File("src/main/webapp/plain-test.html");
    File text = new File("src/main/webapp/plain-test.txt");
    Files.write(html.toPath(), "<p>Plain page text</p>".getBytes());
    Files.write(text.toPath(), "plain notes".getBytes());
    try {
      Http http = new Http();
      String page = http.get("/plain-test.html");
      assertEquals(200, http.status);
      assertTrue(page.contains("<title>plain-test.html</title>"));
      assertTrue(page.contains("<a href=\"/\">Home</a"));
      // The file's content must come last in the body, followed only by the closing body and html
      // tags.
      assertTrue(page.matches("(?s).*<body.*<p>Plain page text</p>\\s*</body></html>\\s*"));
      assertEquals("plain notes", http.get("/plain-test.txt"));
      assertTrue(http.type.startsWith("text/plain"));
      http.get("/missing-test.html");
      assertEquals(404, http.status);
      http.get("/index.html");
      // /index.html answers with a redirect instead of its content.
      assertEquals(302, http.status);
    } finally {
      html.delete();
      text.delete();
    }
  }
}

package host;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** A browser for the tests: one host started for the whole run, cookies kept per instance. */
public class Http {
  public static final int PORT = Integer.getInteger("test.port", 8089);
  private static boolean started;
  private final CookieManager cookies = new CookieManager();
  public int status;
  public String location;
  public String type;
  public byte[] bytes;

  public static synchronized void start() throws Exception {
    if (!started) {
      Host.start(PORT);
      started = true;
    }
  }

  public Http() throws Exception {
    start();
  }

  public String get(String path) throws Exception {
    return send("GET", path, null);
  }

  /** Posts the form fields given as name, value, name, value... */
  public String post(String path, String... fields) throws Exception {
    StringBuilder form = new StringBuilder();
    for (int i = 0; i < fields.length; i += 2)
      form.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "ISO-8859-1"))
        .append('=').append(URLEncoder.encode(fields[i + 1], "ISO-8859-1"));
    return send("POST", path, form.toString().getBytes(StandardCharsets.ISO_8859_1));
  }

  public String send(String method, String path, byte[] body) throws Exception {
    URI uri = URI.create("http://localhost:" + PORT + path);
    HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
    c.setInstanceFollowRedirects(false);
    c.setRequestMethod(method);
    StringBuilder cookie = new StringBuilder();
    for (List<String> v : cookies.get(uri, Map.of()).values())
      for (String s : v)
        cookie.append(cookie.length() == 0 ? "" : "; ").append(s);
    if (cookie.length() > 0)
      c.setRequestProperty("Cookie", cookie.toString());
    if (body != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = c.getOutputStream()) {
        out.write(body);
      }
    }
    status = c.getResponseCode();
    cookies.put(uri, c.getHeaderFields());
    location = c.getHeaderField("Location");
    type = c.getContentType();
    InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (in != null)
      in.transferTo(out);
    bytes = out.toByteArray();
    return new String(bytes, StandardCharsets.ISO_8859_1);
  }
}

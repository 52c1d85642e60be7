/*
 * Acts as the browser for the tests: the first instance drops and recreates the test database from
 * the schema, empties the mail drop folder and starts the host, once per JVM. Each instance keeps
 * its own cookies, so separate instances act as separate visitors. After each request, the status,
 * Location, content type and body stay in public fields for the test to read, and mails the host
 * delivered are read back as files from the drop folder, one directory per address.
 */
package host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

/** A browser for the tests: one host started for the whole run, cookies kept per instance. */
public class Http {
  /**
   * Read from the system property test.port, falling back to 8089.
   */
  public static final int PORT = Integer.getInteger("test.port", 8089);
  private static boolean started;
  private final CookieManager cookies = new CookieManager();
  /**
   * These four fields are overwritten by every send, so a test must read them before making its
   * next request.
   */
  public int status;
  public String location;
  public String type;
  public byte[] bytes;
  private String extraCookie;

  /** Starts the host once, on a test database made anew from the schema. */
  public static synchronized void start() throws Exception {
    if (!started) {
      String url = System.getProperty("db.url");
      String db = url.substring(url.lastIndexOf('/') + 1);
      try (Connection c = DriverManager.getConnection(url.substring(0, url.lastIndexOf('/') + 1), "site", "site");
           Statement s = c.createStatement()) {
        s.execute("DROP DATABASE IF EXISTS " + db);
        s.execute("CREATE DATABASE " + db);
        s.execute("USE " + db);
        String schema = new String(Files.readAllBytes(Paths.get("src/main/sql/schema.sql")));
        // Removes whole comment lines before splitting on semicolons, so each statement in the
        // schema must be free of semicolons of its own.
        for (String sql : schema.replaceAll("(?m)^--.*$", "").split(";"))
          if (!sql.isBlank())
            s.execute(sql);
      }
      File drop = new File(System.getProperty("mail.drop"));
      if (drop.exists())
        try (java.util.stream.Stream<Path> files = Files.walk(drop.toPath())) {
          // Reverse order visits files before the directories that hold them, so each directory is
          // already empty when it is deleted.
          files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
      Host.start(PORT);
      // Set only after the host has started, so a start that throws is tried again by the next
      // instance.
      started = true;
    }
  }

  /** The mails delivered to an address, oldest first. */
  public static java.util.List<String> mails(String to) throws Exception {
    java.util.List<String> mails = new java.util.ArrayList<>();
    // listFiles returns null when the address has no directory yet, which yields an empty list.
    File[] files = new File(System.getProperty("mail.drop"), to).listFiles();
    if (files != null) {
      // Mails written within the same timestamp are ordered by file name.
      java.util.Arrays.sort(files, java.util.Comparator.comparing(File::lastModified).thenComparing(File::getName));
      for (File file : files)
        mails.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
    }
    return mails;
  }

  public Http() throws Exception {
    start();
  }

  /** Sends this Cookie header from now on, besides the cookies the site set. */
  public void cookie(String header) {
    // Replaces any earlier extra header, and null stops sending one.
    extraCookie = header;
  }

  public String get(String path) throws Exception {
    return send("GET", path, null);
  }

  /** Posts the form fields given as name, value, name, value... */
  public String post(String path, String... fields) throws Exception {
    StringBuilder form = new StringBuilder();
    // Fields come in name and value pairs, so an odd count throws ArrayIndexOutOfBoundsException;
    // both are encoded as ISO-8859-1, so é becomes %E9.
    for (int i = 0; i < fields.length; i += 2)
      form.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "ISO-8859-1"))
        .append('=').append(URLEncoder.encode(fields[i + 1], "ISO-8859-1"));
    return send("POST", path, form.toString().getBytes(StandardCharsets.ISO_8859_1));
  }

  /** Posts multipart/form-data: the file field with its file's name and content, then the fields given as name, value... */
  public String upload(String path, String field, String fileName, String content, String... fields) throws Exception {
    // The boundary is the fixed string "b", and names and values are inserted unencoded, so no
    // content may contain a line starting with --b.
    StringBuilder form = new StringBuilder("--b\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\""
                                           + fileName + "\"\r\n\r\n" + content + "\r\n");
    for (int i = 0; i < fields.length; i += 2)
      form.append("--b\r\nContent-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n\r\n")
        .append(fields[i + 1]).append("\r\n");
    return send("POST", path, form.append("--b--\r\n").toString().getBytes(StandardCharsets.ISO_8859_1), "multipart/form-data; boundary=b");
  }

  public String send(String method, String path, byte[] body) throws Exception {
    return send(method, path, body, "application/x-www-form-urlencoded");
  }

  private String send(String method, String path, byte[] body, String contentType) throws Exception {
    URI uri = URI.create("http://localhost:" + PORT + path);
    HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
    // Redirects are not followed, so tests can see the 302 status and its Location.
    c.setInstanceFollowRedirects(false);
    c.setRequestMethod(method);
    StringBuilder cookie = new StringBuilder();
    // The CookieManager returns the cookies stored for this URI, which are joined with "; " into
    // one header.
    for (List<String> v : cookies.get(uri, Map.of()).values())
      for (String s : v)
        cookie.append(cookie.length() == 0 ? "" : "; ").append(s);
    if (extraCookie != null)
      cookie.append(cookie.length() == 0 ? "" : "; ").append(extraCookie);
    if (cookie.length() > 0)
      c.setRequestProperty("Cookie", cookie.toString());
    if (body != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", contentType);
      try (OutputStream out = c.getOutputStream()) {
        out.write(body);
      }
    }
    status = c.getResponseCode();
    // Stores any Set-Cookie headers from the reply for the following requests of this instance.
    cookies.put(uri, c.getHeaderFields());
    location = c.getHeaderField("Location");
    type = c.getContentType();
    // Statuses of 400 and above have their body on the error stream, which can be null, hence the
    // check below.
    InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (in != null)
      in.transferTo(out);
    bytes = out.toByteArray();
    // ISO-8859-1 maps each byte to one char, so the text matches the raw bytes kept in the bytes
    // field.
    return new String(bytes, StandardCharsets.ISO_8859_1);
  }
}

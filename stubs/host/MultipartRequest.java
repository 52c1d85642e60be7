// Stand-in for Resin 2's reading of multipart/form-data requests: each uploaded file is saved to a
// temporary file in java.io.tmpdir (the pages take an upload from that folder alone), kept until
// the request ends; the parameter "X" is that file's path and "X.filename" the name the client gave
// it; the other fields are plain parameters.
package host;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.MultipartConfigElement;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.Part;

class MultipartRequest extends HttpServletRequestWrapper {
  private final HashMap<String,String[]> parameters = new HashMap<>();
  final List<File> files = new ArrayList<>();

  MultipartRequest(HttpServletRequest request) throws IOException, ServletException {
    super(request);
    request.setAttribute("org.eclipse.jetty.multipartConfig",
                         new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
    for (Part part : request.getParts()) {
      if (part.getSubmittedFileName() != null) {
        File file = File.createTempFile("upload", ".tmp");
        files.add(file);
        try (java.io.InputStream in = part.getInputStream()) {
          Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        add(part.getName(), file.getPath());
        add(part.getName() + ".filename", part.getSubmittedFileName());
      } else {
        add(part.getName(), new String(part.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1));
      }
    }
  }

  private void add(String name, String value) {
    String[] old = parameters.get(name);
    String[] values = old == null ? new String[1] : java.util.Arrays.copyOf(old, old.length + 1);
    values[values.length - 1] = value;
    parameters.put(name, values);
  }

  static boolean isMultipart(HttpServletRequest request) {
    String type = request.getContentType();
    return type != null && type.toLowerCase().startsWith("multipart/form-data");
  }

  public String getParameter(String name) {
    String[] values = parameters.get(name);
    return values == null ? null : values[0];
  }

  public String[] getParameterValues(String name) {
    return parameters.get(name);
  }

  public Enumeration<String> getParameterNames() {
    return Collections.enumeration(parameters.keySet());
  }

  public Map<String,String[]> getParameterMap() {
    return Collections.unmodifiableMap(parameters);
  }
}

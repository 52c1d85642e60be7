// Stand-in for Resin 2's com.caucho.util.URLUtil: escapes a URL (a request URI, already
// percent-encoded) for use as a query value.
package com.caucho.util;

import java.nio.charset.StandardCharsets;

public class URLUtil {
  public static String encodeURL(String url) {
    StringBuilder sb = new StringBuilder();
    for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
      char c = (char) (b & 0xff);
      if (c < 128 && (Character.isLetterOrDigit(c) || "/.-_~%".indexOf(c) >= 0))
        sb.append(c);
      else
        sb.append(String.format("%%%02X", (int) c));
    }
    return sb.toString();
  }
}

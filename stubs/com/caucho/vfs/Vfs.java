// Stand-in for Resin 2's com.caucho.vfs.Vfs: looks up paths by URL; a mailto: URL is a mail to send;
// an http: URL is read from its server.
package com.caucho.vfs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Vfs {
  public static Path lookup(String url) {
    if (url.startsWith("mailto:"))
      return new MailtoPath(url.substring("mailto:".length()));
    return new Path(new File(url));
  }

  /** The page at url, as the pages write theirs: ISO-8859-1. */
  public static ReadStream openRead(String url) throws IOException {
    return new ReadStream(new BufferedReader(new InputStreamReader(new URL(url).openStream(),
                                                                   StandardCharsets.ISO_8859_1)));
  }
}

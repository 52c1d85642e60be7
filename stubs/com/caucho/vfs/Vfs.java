// Stand-in for Resin 2's com.caucho.vfs.Vfs: looks up paths by URL; a mailto: URL is a mail to send.
package com.caucho.vfs;

import java.io.File;

public class Vfs {
  public static Path lookup(String url) {
    if (url.startsWith("mailto:"))
      return new MailtoPath(url.substring("mailto:".length()));
    return new Path(new File(url));
  }
}

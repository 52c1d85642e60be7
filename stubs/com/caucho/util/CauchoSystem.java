// Stand-in for Resin 2's com.caucho.util.CauchoSystem: the server's version id and home.
package com.caucho.util;

import com.caucho.vfs.Path;

public class CauchoSystem {
  public static long getVersionId() {
    return 2057024151;
  }

  public static Path getResinHome() {
    return new Path(new java.io.File(System.getProperty("user.dir")));
  }
}

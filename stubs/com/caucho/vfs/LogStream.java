// Stand-in for Resin 2's com.caucho.vfs.LogStream: the named debug logs, all off.
package com.caucho.vfs;

public class LogStream {
  public static WriteStream open(String name) {
    return new WriteStream(null, null);
  }
}

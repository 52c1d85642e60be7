// Stand-in for Resin 2's com.caucho.util.Alarm: the server's clock.
package com.caucho.util;

public class Alarm {
  public static long getCurrentTime() {
    return System.currentTimeMillis();
  }
}

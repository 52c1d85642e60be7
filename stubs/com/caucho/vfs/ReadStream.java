// Stand-in for Resin 2's com.caucho.vfs.ReadStream: reads a stream line by line.
package com.caucho.vfs;

import java.io.BufferedReader;
import java.io.IOException;

public class ReadStream {
  private final BufferedReader in;

  ReadStream(BufferedReader in) {
    this.in = in;
  }

  /** The next line without its end, or null at the end. */
  public String readLine() throws IOException {
    return in.readLine();
  }

  public void close() throws IOException {
    in.close();
  }
}

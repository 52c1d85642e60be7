// Stand-in for Resin 2's com.caucho.vfs.WriteStream: a stream of text lines; without an output
// stream it is a closed debug log that writes nothing.
package com.caucho.vfs;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class WriteStream {
  private final OutputStream out;
  private final Charset charset;

  public WriteStream(OutputStream out, Charset charset) {
    this.out = out;
    this.charset = charset;
  }

  public boolean canWrite() {
    return out != null;
  }

  public void println(String s) throws IOException {
    if (out != null)
      out.write((s + "\r\n").getBytes(charset));
  }

  public void log(String message) {
    try {
      println(message);
    } catch (IOException e) {
    }
  }

  public void log(Throwable e) {
    log(String.valueOf(e));
  }

  public void close() throws IOException {
    if (out != null)
      out.close();
  }
}

// Stand-in for Resin 2's com.caucho.vfs.Path: a file path that looks up names relative to itself.
package com.caucho.vfs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

public class Path {
  protected final File file;
  protected final HashMap<String,Object> attributes = new HashMap<>();

  public Path(File file) {
    this.file = file;
  }

  /**
   * A plain child file here; Resin's lookup also resolves absolute and scheme names.
   */
  public Path lookup(String name) {
    return new Path(new File(file, name));
  }

  public Path getParent() {
    return new Path(file.getAbsoluteFile().getParentFile());
  }

  public void setAttribute(String name, Object value) {
    attributes.put(name, value);
  }

  public WriteStream openWrite() throws IOException {
    return new WriteStream(new FileOutputStream(file), Charset.defaultCharset());
  }

  public String toString() {
    return file.getPath();
  }
}

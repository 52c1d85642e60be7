// Stand-in for Resin 2's com.caucho.vfs.Path: a file path that looks up names relative to itself.
package com.caucho.vfs;

import java.io.File;

public class Path {
  protected final File file;

  public Path(File file) {
    this.file = file;
  }

  public Path lookup(String name) {
    return new Path(new File(file, name));
  }

  public Path getParent() {
    return new Path(file.getAbsoluteFile().getParentFile());
  }

  public String toString() {
    return file.getPath();
  }
}

// Stand-in for Resin 2's com.caucho.vfs.MergePath: a search list of paths.
package com.caucho.vfs;

import java.util.ArrayList;

public class MergePath {
  private final ArrayList<Object> paths = new ArrayList<>();

  public void addMergePath(Path path) {
    paths.add(path);
  }

  public void addClassPath(ClassLoader loader) {
    paths.add(loader);
  }
}

// Stand-in for Resin 2's com.caucho.vfs.Depend: a source file a compiled class was built from.
// The compiled classes ship without their sources and are never recompiled, so a source counts as
// changed only when it is required and missing.
package com.caucho.vfs;

public class Depend {
  private final Path path;
  private boolean requireSource;

  public Depend(Path path, long lastModified, long length) {
    this.path = path;
  }

  public void setRequireSource(boolean requireSource) {
    this.requireSource = requireSource;
  }

  public boolean isModified() {
    return requireSource && !path.file.exists();
  }
}

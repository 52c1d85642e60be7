// Stand-in for Resin 2's com.caucho.xpath.StylesheetEnv: the stylesheet a template comes from.
package com.caucho.xpath;

import com.caucho.vfs.Path;

public class StylesheetEnv {
  private Path path;

  public void setPath(Path path) {
    this.path = path;
  }
}

// Stand-in for Resin 2's com.caucho.java.LineMap: records which source line each generated line came from.
package com.caucho.java;

import java.util.ArrayList;

public class LineMap {
  private final ArrayList<Object[]> lines = new ArrayList<>();
  private String srcFile;

  public LineMap(String javaFile, String srcFile) {
    this.srcFile = srcFile;
  }

  public void add(String srcFile, int srcLine, int javaLine) {
    this.srcFile = srcFile;
    add(srcLine, javaLine);
  }

  public void add(int srcLine, int javaLine) {
    lines.add(new Object[] { srcFile, srcLine, javaLine });
  }
}

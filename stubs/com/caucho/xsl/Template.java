// Stand-in for Resin 2's com.caucho.xsl.Template: a template rule of a compiled stylesheet.
package com.caucho.xsl;

import com.caucho.xpath.pattern.AbstractPattern;

public class Template {
  final AbstractPattern pattern;
  final int minImportance;
  final double priority;
  final int count;
  final int funId;

  public Template(AbstractPattern pattern, String mode, int minImportance, int maxImportance,
                  double priority, int count, String function, int funId) {
    this.pattern = pattern;
    this.minImportance = minImportance;
    this.priority = priority;
    this.count = count;
    this.funId = funId;
  }
}

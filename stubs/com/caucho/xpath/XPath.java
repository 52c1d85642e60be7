// Stand-in for Resin 2's com.caucho.xpath.XPath: parses the stylesheets' patterns and expressions.
package com.caucho.xpath;

import com.caucho.xpath.pattern.AbstractPattern;

public class XPath {
  /**
   * Patterns aren't parsed: only names, "*" and "attribute::*" ever match.
   */
  public static AbstractPattern parseMatch(String pattern) throws Exception {
    return AbstractPattern.match(pattern);
  }

  public static AbstractPattern parseSelect(String select) throws Exception {
    return AbstractPattern.select(select);
  }

  public static Expr parseExpr(String expr) throws Exception {
    return new Expr(expr);
  }

  public static Env createCall(Env env) {
    return env.createCall();
  }
}

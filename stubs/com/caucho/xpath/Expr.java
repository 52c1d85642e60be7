// Stand-in for Resin 2's com.caucho.xpath.Expr: an XPath expression, evaluated by Jaxen with the
// template's variables and its loop's position().
package com.caucho.xpath;

import java.util.List;

import org.jaxen.Context;
import org.jaxen.ContextSupport;
import org.jaxen.UnresolvableException;
import org.jaxen.XPathFunctionContext;
import org.jaxen.dom.DOMXPath;
import org.jaxen.dom.DocumentNavigator;
import org.jaxen.function.BooleanFunction;
import org.w3c.dom.Node;

public class Expr {
  private final String text;
  private final DOMXPath xpath;

  Expr(String text) throws Exception {
    this.text = text;
    this.xpath = new DOMXPath(text);
  }

  /** A Jaxen context at node, with env's variables, and its position() when the expression asks. */
  public static Context context(Node node, Env env, boolean positioned) throws Exception {
    ContextSupport support = new ContextSupport(null, XPathFunctionContext.getInstance(),
      (uri, prefix, name) -> {
        Object value = env.getVar(name);
        if (value == null)
          throw new UnresolvableException("no variable $" + name);
        return value;
      }, DocumentNavigator.getInstance());
    Context context = new Context(support);
    context.setNodeSet(List.of(node));
    if (positioned) {
      int[] position = env.position();
      context.setPosition(position[0]);
      context.setSize(position[1]);
    }
    return context;
  }

  public Object evalObject(Node node, Env env) throws Exception {
    return xpath.evaluate(context(node, env, text.contains("position()") || text.contains("last()")));
  }

  public boolean evalBoolean(Node node, Env env) throws Exception {
    return BooleanFunction.evaluate(evalObject(node, env), DocumentNavigator.getInstance());
  }

  /** Evaluates at node in evalEnv, and gives target the value as its newest variable. */
  public void addVar(Env target, String name, Node node, Env evalEnv) throws Exception {
    target.addVar(name, evalObject(node, evalEnv));
  }
}

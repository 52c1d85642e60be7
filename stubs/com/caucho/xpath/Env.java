// Stand-in for Resin 2's com.caucho.xpath.Env: the variables of a template call (its own and the
// stylesheet's globals) and the loop state position() reads.
package com.caucho.xpath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Node;

import com.caucho.xpath.pattern.AbstractPattern;
import com.caucho.xpath.pattern.NodeIterator;

public class Env {
  private final HashMap<String,Object> globals;
  private final ArrayList<Object[]> locals = new ArrayList<>();
  private Node contextNode;
  private Node currentNode;
  private AbstractPattern select;
  private ExprEnvironment exprEnv;

  public Env() {
    this(new HashMap<>());
  }

  Env(HashMap<String,Object> globals) {
    this.globals = globals;
  }

  /** A new call's variables: none of its own yet, the same globals. */
  Env createCall() {
    return new Env(globals);
  }

  public void setStylesheetEnv(StylesheetEnv stylesheet) {
  }

  public void setGlobal(String name, Object value) {
    globals.put(name, value);
  }

  void addVar(String name, Object value) {
    locals.add(new Object[] { name, value });
  }

  public void popVars(int count) {
    for (int i = 0; i < count && !locals.isEmpty(); i++)
      locals.remove(locals.size() - 1);
  }

  /** The innermost variable of that name, else the global. */
  Object getVar(String name) {
    for (int i = locals.size() - 1; i >= 0; i--)
      if (locals.get(i)[0].equals(name))
        return locals.get(i)[1];
    return globals.get(name);
  }

  public AbstractPattern setSelect(Node contextNode, AbstractPattern select) {
    AbstractPattern old = this.select;
    this.contextNode = contextNode;
    this.select = select;
    return old;
  }

  public void setCurrentNode(Node node) {
    currentNode = node;
  }

  public Node getCurrentNode() {
    return currentNode;
  }

  public Node getContextNode() {
    return contextNode;
  }

  public ExprEnvironment setExprEnv(ExprEnvironment exprEnv) {
    ExprEnvironment old = this.exprEnv;
    this.exprEnv = exprEnv;
    return old;
  }

  /** position() and last() of the loop running: {position, size}. */
  int[] position() throws Exception {
    if (exprEnv instanceof NodeIterator)
      return new int[] { ((NodeIterator) exprEnv).position(), ((NodeIterator) exprEnv).size() };
    List<Node> nodes = new ArrayList<>();
    if (select != null)
      for (NodeIterator iter = select.select(contextNode, this); iter.hasNext();)
        nodes.add(iter.nextNode());
    else if (contextNode != null)
      for (Node child = contextNode.getFirstChild(); child != null; child = child.getNextSibling())
        nodes.add(child);
    return new int[] { nodes.indexOf(currentNode) + 1, nodes.size() };
  }
}

// Stand-in for Resin 2's com.caucho.xpath.pattern.AbstractPattern: a match pattern (an element name,
// "*" or "attribute::*") or a select, whose nodes Jaxen finds.
package com.caucho.xpath.pattern;

import java.util.ArrayList;
import java.util.List;

import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Node;

import com.caucho.xpath.Env;

public class AbstractPattern {
  private final String text;
  private final DOMXPath xpath;

  private AbstractPattern(String text, DOMXPath xpath) {
    this.text = text;
    this.xpath = xpath;
  }

  public static AbstractPattern match(String text) {
    return new AbstractPattern(text, null);
  }

  public static AbstractPattern select(String text) throws Exception {
    return new AbstractPattern(text, new DOMXPath(text));
  }

  public AbstractPattern getPattern() {
    return this;
  }

  public boolean match(Node node) {
    if (text.equals("attribute::*"))
      return node.getNodeType() == Node.ATTRIBUTE_NODE;
    return node.getNodeType() == Node.ELEMENT_NODE && (text.equals("*") || text.equals(node.getNodeName()));
  }

  /** The nodes selected from context, attributes first, then the others in document order. */
  public NodeIterator select(Node context, Env env) throws Exception {
    List<Node> nodes = new ArrayList<>(xpath.selectNodes(com.caucho.xpath.Expr.context(context, env, false)));
    nodes.sort((a, b) -> Boolean.compare(b.getNodeType() == Node.ATTRIBUTE_NODE, a.getNodeType() == Node.ATTRIBUTE_NODE));
    return new NodeIterator(nodes);
  }
}

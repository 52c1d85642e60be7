// Stand-in for Resin 2's com.caucho.xpath.pattern.NodeIterator: the nodes of a for-each, which
// position() counts while it runs.
package com.caucho.xpath.pattern;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

import com.caucho.xpath.ExprEnvironment;

public class NodeIterator implements Iterator, ExprEnvironment {
  private final List<Node> nodes;
  private int position;

  NodeIterator(List<Node> nodes) {
    this.nodes = nodes;
  }

  public boolean hasNext() {
    return position < nodes.size();
  }

  public Object next() {
    return nextNode();
  }

  public Node nextNode() {
    return nodes.get(position++);
  }

  public int position() {
    return position;
  }

  public int size() {
    return nodes.size();
  }
}

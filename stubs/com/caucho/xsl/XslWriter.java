// Stand-in for Resin 2's com.caucho.xsl.XslWriter: writes a stylesheet's output as HTML.
package com.caucho.xsl;

import java.util.ArrayDeque;
import java.util.Map;

import org.jaxen.dom.DocumentNavigator;
import org.jaxen.function.StringFunction;
import org.w3c.dom.Node;

public class XslWriter {
  private final StringBuilder out = new StringBuilder();
  private final Map<String,Object> parameters;
  private final ArrayDeque<String> elements = new ArrayDeque<>();
  private boolean startTagOpen;
  private String attribute;
  private StringBuilder attributeValue;
  private boolean disableEscaping;

  public XslWriter(Map<String,Object> parameters) {
    this.parameters = parameters;
  }

  public void setLocation(String systemId, int line) {
  }

  public Object getProperty(String name) {
    return null;
  }

  public Object getParameter(String name) {
    return parameters.get(name);
  }

  /** Sets whether text goes out as it is; answers the setting before. */
  public boolean disableEscaping(boolean disable) {
    boolean old = disableEscaping;
    disableEscaping = disable;
    return old;
  }

  private void closeStartTag() {
    if (startTagOpen) {
      out.append('>');
      startTagOpen = false;
    }
  }

  public void pushElement(String name) {
    closeStartTag();
    out.append('<').append(name);
    startTagOpen = true;
    elements.push(name);
  }

  public void popElement() {
    String name = elements.pop();
    closeStartTag();
    // Only br, img and input lose their end tags here, while XSLT's HTML output also leaves them
    // off hr, meta, link and the other empty elements.
    if (!name.equalsIgnoreCase("br") && !name.equalsIgnoreCase("img") && !name.equalsIgnoreCase("input"))
      out.append("</").append(name).append('>');
  }

  public void pushAttribute(String prefix, String localName, String namespace) {
    // Prefix and namespace are dropped, so the attribute is written under its local name alone.
    pushAttribute(localName);
  }

  public void pushAttribute(String name) {
    attribute = name;
    attributeValue = new StringBuilder();
  }

  public void popAttribute() {
    addAttribute(attribute, attributeValue.toString());
    attribute = null;
  }

  private void addAttribute(String name, String value) {
    out.append(' ').append(name).append("=\"")
      .append(value.replace("&", "&amp;").replace("\"", "&quot;")).append('"');
  }

  public void print(String s) {
    if (s == null)
      return;
    if (attribute != null) {
      attributeValue.append(s);
      return;
    }
    closeStartTag();
    String parent = elements.peek();
    if (disableEscaping || "script".equalsIgnoreCase(parent) || "style".equalsIgnoreCase(parent))
      out.append(s);
    else
      out.append(s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
  }

  public void write(char[] buf, int offset, int length) {
    print(new String(buf, offset, length));
  }

  /** Prints a value as XPath's string() does. */
  public void valueOf(Object value) {
    print(StringFunction.evaluate(value, DocumentNavigator.getInstance()));
  }

  public void pushCopy(Node node) {
    if (node.getNodeType() == Node.ELEMENT_NODE)
      pushElement(node.getNodeName());
    else if (node.getNodeType() == Node.ATTRIBUTE_NODE)
      addAttribute(node.getNodeName(), node.getNodeValue());
    else
      print(node.getNodeValue());
  }

  public void popCopy(Node node) {
    if (node.getNodeType() == Node.ELEMENT_NODE)
      popElement();
  }

  public String toString() {
    closeStartTag();
    return out.toString();
  }
}

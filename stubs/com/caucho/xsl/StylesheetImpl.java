// Stand-in for Resin 2's com.caucho.xsl.StylesheetImpl: runs a compiled stylesheet over a document.
package com.caucho.xsl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.caucho.xpath.Env;

public class StylesheetImpl extends AbstractStylesheet {
  public boolean defaultDisableEscaping;

  public void addFunction(String name, Object function) {
  }

  protected void _xsl_init(XslWriter out, Node node, Env env) throws Exception {
  }

  protected void applyNode(XslWriter out, Node node, Env env, int min, int max) throws Exception {
    applyNodeDefault(out, node, env);
  }

  /** XSLT's built-in rule for a node no template matches: text shows, comments and PIs don't. */
  public void applyNodeDefault(XslWriter out, Node node, Env env) throws Exception {
    short type = node.getNodeType();
    if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE || type == Node.ATTRIBUTE_NODE)
      out.print(node.getNodeValue());
  }

  public Document ownerDocument(Node node) {
    return node instanceof Document ? (Document) node : node.getOwnerDocument();
  }

  /** The templates of both, the most important and specific first. */
  protected static Template[] mergeTemplates(Template[] prior, Template[] added) {
    ArrayList<Template> all = new ArrayList<>(Arrays.asList(added));
    all.addAll(Arrays.asList(prior));
    all.sort(Comparator.comparingInt((Template t) -> t.minImportance).thenComparingDouble(t -> t.priority)
             .thenComparingInt(t -> t.count).reversed());
    return all.toArray(new Template[0]);
  }

  public String transform(Node doc, Map<String,Object> parameters) throws Exception {
    XslWriter out = new XslWriter(parameters);
    Env env = new Env();
    out.disableEscaping(defaultDisableEscaping);
    _xsl_init(out, doc, env);
    applyNode(out, doc, env, 0, Integer.MAX_VALUE);
    return out.toString();
  }
}

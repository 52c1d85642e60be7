// Stand-in for Resin 2's com.caucho.xsl.JavaStylesheet: the base of the compiled stylesheets; picks
// the template for a node.
package com.caucho.xsl;

import java.util.HashMap;

import org.w3c.dom.Node;

import com.caucho.xpath.Env;

public class JavaStylesheet extends StylesheetImpl {
  /** The id of the first template, by element name or else among the wildcards, that matches node. */
  protected int getTemplateId(HashMap templates, Node node, Env env, int min, int max) {
    Template[] candidates = (Template[]) templates.get(node.getNodeName());
    if (candidates == null)
      candidates = (Template[]) templates.get("*");
    if (candidates != null)
      for (Template template : candidates)
        if (min <= template.minImportance && template.minImportance <= max && template.pattern.match(node))
          return template.funId;
    return 0;
  }
}

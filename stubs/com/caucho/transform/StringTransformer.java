// Stand-in for Resin 2's com.caucho.transform.StringTransformer: transforms a document into a string.
package com.caucho.transform;

import java.util.HashMap;

import org.w3c.dom.Document;

import com.caucho.xsl.AbstractStylesheet;

/**
 * Passes the document and the collected parameters to the stylesheet's transform.
 */
public class StringTransformer implements Transformer {
  private final AbstractStylesheet stylesheet;
  private final HashMap<String,Object> parameters = new HashMap<>();

  public StringTransformer(AbstractStylesheet stylesheet) {
    this.stylesheet = stylesheet;
  }

  public void setParameter(String name, Object value) {
    parameters.put(name, value);
  }

  public String transform(Document doc) throws Exception {
    return stylesheet.transform(doc, parameters);
  }
}

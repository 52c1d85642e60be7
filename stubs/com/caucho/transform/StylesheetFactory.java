// Stand-in for Resin 2's com.caucho.transform.StylesheetFactory: makes a stylesheet from its URL.
package com.caucho.transform;

import com.caucho.xsl.AbstractStylesheet;

public abstract class StylesheetFactory {
  public abstract AbstractStylesheet newStylesheet(String systemId) throws Exception;
}

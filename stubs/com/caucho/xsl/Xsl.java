// Stand-in for Resin 2's com.caucho.xsl.Xsl: finds the compiled class of the stylesheet at a URL, by
// Resin's name rule for the file (forum.xsl -> _forum__xsl) in the tree's compiled-stylesheet package.
package com.caucho.xsl;

import java.io.File;
import java.net.URL;

import com.caucho.transform.StylesheetFactory;
import com.caucho.vfs.Path;

public class Xsl extends StylesheetFactory {
  static final String PACKAGE = "_xsl._file.__._var._aiagentz__com._WEB_22dINF._xsl.";

  public AbstractStylesheet newStylesheet(String systemId) throws Exception {
    String name = new URL(systemId).getPath();
    name = name.substring(name.lastIndexOf('/'));
    Class cl = Class.forName(PACKAGE + host.PageServlet.className(name), true,
                             Thread.currentThread().getContextClassLoader());
    AbstractStylesheet stylesheet = (AbstractStylesheet) cl.getDeclaredConstructor().newInstance();
    stylesheet.init(new Path(new File("WEB-INF/xsl", name.substring(1))));
    return stylesheet;
  }
}

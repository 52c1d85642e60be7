// Stand-in for Resin 2's com.caucho.xsl.AbstractStylesheet: a stylesheet's output settings.
package com.caucho.xsl;

import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Node;

import com.caucho.transform.StringTransformer;
import com.caucho.vfs.Path;

public abstract class AbstractStylesheet {
  public Properties output = new Properties();
  private final Properties properties = new Properties();

  public void init(Path path) throws Exception {
  }

  public void setProperty(String name, Object value) {
    properties.put(name, value);
  }

  /** The compiled stylesheets are never rebuilt, so the sources they depend on are not watched. */
  public void addDepend(Path path, long lastModified, long length) {
  }

  public boolean isModified() {
    return false;
  }

  public StringTransformer newStringTransformer() {
    return new StringTransformer(this);
  }

  public abstract String transform(Node doc, Map<String,Object> parameters) throws Exception;
}

// Stand-in for Resin 2's com.caucho.transform.Transformer: a transform that takes parameters.
package com.caucho.transform;

public interface Transformer {
  void setParameter(String name, Object value);
}

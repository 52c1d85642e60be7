// Stand-in for Resin 2's com.caucho.util.ClassLoaderLocal: one value per context class loader.
package com.caucho.util;

import java.util.Map;
import java.util.WeakHashMap;

public class ClassLoaderLocal {
  private final Map<ClassLoader,Object> values = new WeakHashMap<>();

  public synchronized Object get() {
    return values.get(Thread.currentThread().getContextClassLoader());
  }

  public synchronized void set(Object value) {
    values.put(Thread.currentThread().getContextClassLoader(), value);
  }
}

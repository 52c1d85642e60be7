// Stand-in for Resin 2's com.caucho.util.IntMap: a map to ints; an unknown key gives -1.
package com.caucho.util;

import java.util.HashMap;

public class IntMap {
  private final HashMap<Object,Integer> map = new HashMap<>();

  public synchronized void put(Object key, int value) {
    map.put(key, value);
  }

  public synchronized int get(Object key) {
    Integer value = map.get(key);
    return value == null ? -1 : value;
  }
}

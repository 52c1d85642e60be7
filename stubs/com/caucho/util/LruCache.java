// Stand-in for Resin 2's com.caucho.util.LruCache: a map of a fixed size that drops the entry used
// least recently; safe to share between threads.
package com.caucho.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache {
  private final LinkedHashMap<Object,Object> map;

  public LruCache(int capacity) {
    map = new LinkedHashMap<Object,Object>(16, 0.75f, true) {
      protected boolean removeEldestEntry(Map.Entry<Object,Object> eldest) {
        return size() > capacity;
      }
    };
  }

  public synchronized Object get(Object key) {
    return map.get(key);
  }

  public synchronized Object put(Object key, Object value) {
    return map.put(key, value);
  }
}

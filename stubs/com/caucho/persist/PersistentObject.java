// Stand-in for Resin 2's com.caucho.persist.PersistentObject: marks a persistent bean.
package com.caucho.persist;

public interface PersistentObject {
}

// Stand-in for Resin 2's com.caucho.ejb.QEntity: marks an entity bean instance.
package com.caucho.ejb;

public interface QEntity {
}

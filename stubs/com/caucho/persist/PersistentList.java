// Stand-in for Resin 2's com.caucho.persist.PersistentList: a relation's collection, whose
// generated subclass reads the keys from the database and changes the relation on add and remove.
package com.caucho.persist;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PersistentList extends AbstractCollection {
  protected List keys = new ArrayList();
  protected long loadTime;
  protected boolean _has_read_only;
  protected PersistentHome home;

  protected void init(Object home, Object owner) {
    if (home instanceof PersistentHome)
      this.home = (PersistentHome) home;
  }

  protected RuntimeException transactionMismatch() {
    return new IllegalStateException("the relation is used outside the transaction of its bean");
  }

  protected abstract void fillKeys();

  public boolean addImpl(Object o) {
    throw new UnsupportedOperationException();
  }

  protected boolean removeImpl(Object o) {
    throw new UnsupportedOperationException();
  }

  public boolean add(Object o) {
    return addImpl(o);
  }

  public boolean remove(Object o) {
    return removeImpl(o);
  }

  /** Marks the keys stale, so that the next read fills them again. */
  public void update() {
    loadTime = 0;
  }

  public Iterator iterator() {
    fillKeys();
    return new ArrayList(keys).iterator();
  }

  public int size() {
    fillKeys();
    return keys.size();
  }
}

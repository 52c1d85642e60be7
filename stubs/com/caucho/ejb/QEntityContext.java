// Stand-in for Resin 2's com.caucho.ejb.QEntityContext: the context of one entity bean identity.
package com.caucho.ejb;

import javax.ejb.EJBObject;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public abstract class QEntityContext extends AbstractContext implements EntityContext {
  protected Object primaryKey;

  public Object getPrimaryKey() {
    return primaryKey;
  }

  public EJBObject getEJBObject() {
    throw new IllegalStateException("no remote view");
  }

  /** Gives a created bean its key, and makes this the cached context for that key. */
  protected void postCreate(Object key) {
    primaryKey = key;
    getEntityServer().putCache(key, this);
  }

  protected abstract void init(EntityServer server);

  public abstract EntityServer getEntityServer();

  public abstract void _caucho_load() throws FinderException;

  public abstract void _caucho_remove_callback(Class cl, Object key) throws RemoveException;

  public abstract void update();
}

// Stand-in for Resin 2's com.caucho.ejb.EntityLocalHome: the base of the entities' local homes.
package com.caucho.ejb;

import javax.ejb.EJBLocalHome;
import javax.ejb.RemoveException;

public abstract class EntityLocalHome implements EJBLocalHome {
  protected abstract QEntityContext getEntityContext();

  public abstract EntityServer getServer();

  public void remove(Object key) throws RemoveException {
    throw new RemoveException("remove the bean through its local view");
  }
}

// Stand-in for Resin 2's com.caucho.ejb.EntityObject: the local view of an entity; two views are the
// same entity when their bean and key are.
package com.caucho.ejb;

import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

public abstract class EntityObject implements EJBLocalObject {
  public abstract QEntity _caucho_getBean();

  public abstract QEntity _caucho_getBean(boolean find);

  protected abstract QEntityContext getEntityContext();

  public abstract EntityServer getServer();

  public EJBLocalHome getEJBLocalHome() {
    return getServer().getEJBLocalHome();
  }

  public Object getPrimaryKey() {
    return getEntityContext().getPrimaryKey();
  }

  public boolean isIdentical(EJBLocalObject o) {
    return equals(o);
  }

  public boolean equals(Object o) {
    return o instanceof EntityObject && ((EntityObject) o).getServer() == getServer()
      && java.util.Objects.equals(((EntityObject) o).getPrimaryKey(), getPrimaryKey());
  }

  public int hashCode() {
    return java.util.Objects.hashCode(getPrimaryKey());
  }
}

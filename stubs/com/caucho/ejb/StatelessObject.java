// Stand-in for Resin 2's com.caucho.ejb.StatelessObject: the one shared view of a stateless bean;
// removing it leaves it in service.
package com.caucho.ejb;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.Handle;

public abstract class StatelessObject implements EJBLocalObject {
  public abstract Handle getHandle();

  public abstract SessionServer getServer();

  public EJBLocalHome getEJBLocalHome() {
    return getServer().getEJBLocalHome();
  }

  public Object getPrimaryKey() {
    throw new EJBException("session beans have no key");
  }

  public void remove() {
  }

  public boolean isIdentical(EJBLocalObject o) {
    return o == this;
  }
}

// Stand-in for Resin 2's com.caucho.ejb.SessionObject: the view of one stateful session; removing it
// destroys the session.
package com.caucho.ejb;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.Handle;

public abstract class SessionObject implements EJBLocalObject {
  public abstract Handle getHandle();

  public abstract SessionServer getServer();

  public EJBLocalHome getEJBLocalHome() {
    return getServer().getEJBLocalHome();
  }

  public Object getPrimaryKey() {
    throw new EJBException("session beans have no key");
  }

  public void remove() {
    try {
      ((AbstractContext.ContextHandle) getHandle()).context.destroy();
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
  }

  public boolean isIdentical(EJBLocalObject o) {
    return o == this;
  }
}

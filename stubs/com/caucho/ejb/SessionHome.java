// Stand-in for Resin 2's com.caucho.ejb.SessionHome: the base of the session beans' local homes.
package com.caucho.ejb;

import javax.ejb.EJBLocalHome;
import javax.ejb.RemoveException;

public abstract class SessionHome implements EJBLocalHome {
  public abstract SessionServer getServer();

  public void remove(Object key) throws RemoveException {
    throw new RemoveException("session beans have no key");
  }
}

// Stand-in for Resin 2's com.caucho.ejb.AbstractContext: the EJB context every generated glue class extends.
package com.caucho.ejb;

import java.security.Identity;
import java.security.Principal;
import java.util.Properties;

import javax.ejb.EJBContext;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;

public abstract class AbstractContext implements EJBContext {
  /** The user of the current request, for getCallerPrincipal(). */
  static final ThreadLocal<Principal> caller = new ThreadLocal<>();

  public abstract AbstractServer getServer();

  public abstract EJBLocalObject getEJBLocalObject();

  protected abstract EJBLocalHome createLocalHome();

  /** A handle on this context, which is how a session's view reaches it. */
  public Handle getHandle() {
    return new ContextHandle(this);
  }

  public void destroy() throws Exception {
  }

  public EJBLocalHome getEJBLocalHome() { return getServer().getEJBLocalHome(); }
  public EJBHome getEJBHome() { throw new IllegalStateException("no remote home"); }
  public Properties getEnvironment() { return new Properties(); }
  public Identity getCallerIdentity() { throw new IllegalStateException(); }
  public Principal getCallerPrincipal() { return caller.get(); }
  /**
   * Both isCallerInRole forms give false for any role in this stub, unlike an EJB container, which
   * tests the caller's security roles.
   */
  public boolean isCallerInRole(Identity role) { return false; }
  public boolean isCallerInRole(String role) { return false; }
  public UserTransaction getUserTransaction() { throw new IllegalStateException("container transactions only"); }
  public void setRollbackOnly() { TransactionContext xa = getServer().getContainer().getTransactionContext(); if (xa != null) xa.setRollbackOnly(); }
  public boolean getRollbackOnly() { TransactionContext xa = getServer().getContainer().getTransactionContext(); return xa != null && xa.isRollbackOnly(); }
  public TimerService getTimerService() { throw new IllegalStateException(); }
  public Object lookup(String name) { throw new IllegalArgumentException(name); }

  static class ContextHandle implements Handle {
    final AbstractContext context;

    ContextHandle(AbstractContext context) {
      this.context = context;
    }

    public EJBObject getEJBObject() {
      throw new IllegalStateException("no remote view");
    }
  }
}

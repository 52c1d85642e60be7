// Stand-in for Resin 2's com.caucho.ejb.AbstractServer: one deployed bean, with its home.
package com.caucho.ejb;

import javax.ejb.EJBLocalHome;

public abstract class AbstractServer {
  protected final ServerContainer container;
  protected final String name;
  protected final Class contextClass;
  protected EJBLocalHome localHome;

  AbstractServer(ServerContainer container, String name, Class contextClass) {
    this.container = container;
    this.name = name;
    this.contextClass = contextClass;
  }

  public ServerContainer getContainer() {
    return container;
  }

  public EJBLocalHome getEJBLocalHome() {
    return localHome;
  }

  public String getEJBName() {
    return name;
  }

  AbstractContext newContext() {
    try {
      return (AbstractContext) contextClass.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw EJBExceptionWrapper.create(e);
    }
  }

  abstract void deploy();
}

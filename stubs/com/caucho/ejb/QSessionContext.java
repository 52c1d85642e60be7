// Stand-in for Resin 2's com.caucho.ejb.QSessionContext: the context of a session bean.
package com.caucho.ejb;

import javax.ejb.EJBObject;
import javax.ejb.SessionContext;
import javax.xml.rpc.handler.MessageContext;

public abstract class QSessionContext extends AbstractContext implements SessionContext {
  protected abstract void init(SessionServer server);

  public abstract SessionServer getSessionServer();

  public EJBObject getEJBObject() { throw new IllegalStateException("no remote view"); }
  public MessageContext getMessageContext() { throw new IllegalStateException(); }
  public Object getBusinessObject(Class type) { throw new IllegalStateException(); }
  public Class getInvokedBusinessInterface() { throw new IllegalStateException(); }
}

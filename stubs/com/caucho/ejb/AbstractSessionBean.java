// Stand-in for Resin 2's com.caucho.ejb.AbstractSessionBean: the base of the hand-written session beans.
package com.caucho.ejb;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class AbstractSessionBean implements SessionBean {
  private SessionContext context;

  public void setSessionContext(SessionContext context) { this.context = context; }
  public SessionContext getSessionContext() { return context; }
  public void ejbActivate() { }
  public void ejbPassivate() { }
  public void ejbRemove() { }
}

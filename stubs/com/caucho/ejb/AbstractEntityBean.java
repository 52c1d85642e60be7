// Stand-in for Resin 2's com.caucho.ejb.AbstractEntityBean: the base of the hand-written entity beans.
package com.caucho.ejb;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

public class AbstractEntityBean implements EntityBean {
  private EntityContext context;

  public void setEntityContext(EntityContext context) { this.context = context; }
  public void unsetEntityContext() { }
  public EntityContext getEntityContext() { return context; }
  public void ejbActivate() { }
  public void ejbPassivate() { }
  public void ejbLoad() { }
  public void ejbStore() { }
  public void ejbRemove() throws RemoveException { }
}

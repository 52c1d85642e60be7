/*
 * Serves local calls to a stateless user-control component through one shared view object and a
 * pool of bean instances. Each of the five view methods opens a required transaction, borrows an
 * idle Bean from the list headed by _ejb_top_bean through _caucho_begin, delegates to the matching
 * UserCtrlBean method, commits, and finally marks the Bean idle. _caucho_begin and destroy work on
 * the pool while synchronized on the context. init must supply the server before createLocalHome
 * or getEJBLocalObject builds objects that read its container, and _caucho_init must come before
 * _caucho_is_modified.
 */
package _ejb.ejb;

import com.caucho.ejb.AbstractServer;
import com.caucho.ejb.EJBExceptionWrapper;
import com.caucho.ejb.QSessionContext;
import com.caucho.ejb.ServerContainer;
import com.caucho.ejb.SessionHome;
import com.caucho.ejb.SessionServer;
import com.caucho.ejb.StatelessObject;
import com.caucho.ejb.TransactionContext;
import com.caucho.vfs.Depend;
import com.caucho.vfs.LogStream;
import com.caucho.vfs.WriteStream;

import ejb.User;
import ejb.UserCtrl;
import ejb.UserCtrlBean;
import ejb.UserCtrlException;
import ejb.UserCtrlHome;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.Handle;
import javax.servlet.http.HttpServletRequest;

public class UserCtrlBean__EJB extends QSessionContext
{
  /**
   * Static log stream for failures while creating a Bean or calling ejbRemove in destroy.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/ejb/bean");
  /**
   * Pool head; a Bean with _ejb_isActive false can be handed to the next caller.
   */
  Bean _ejb_top_bean;
  ServerContainer container;
  SessionServer server;
  private Local viewLocal;

public static class LocalHome extends SessionHome
  implements UserCtrlHome
{

  private final UserCtrlBean__EJB owner;
  private UserCtrlBean__EJB context;
  private SessionServer server;
  private ServerContainer container;

  LocalHome(UserCtrlBean__EJB owner, UserCtrlBean__EJB context)
  {
    this.owner = owner;
    this.context = context;
    this.server = context.getSessionServer();
    this.container = ((AbstractServer) server).getContainer();
  }

  public UserCtrl create() throws CreateException
  {
    // The cached view is returned, so repeated create calls yield the same object.
    return (UserCtrl) getContext().getEJBLocalObject();
  }
  private UserCtrlBean__EJB getContext()
  {
    return context;
  }
  public SessionServer getServer()
  {
    return server;
  }
}

public static class Local extends StatelessObject
  implements UserCtrl
{
  private UserCtrlBean__EJB context;
  private SessionServer server;
  private ServerContainer container;

  Local(UserCtrlBean__EJB context)
  {
    this.context = context;
    this.server = context.getSessionServer();
    this.container = ((AbstractServer) server).getContainer();
  }
  private UserCtrlBean__EJB getContext()
  {
    return context;
  }
  public Handle getHandle()
  {
    return getContext().getHandle();
  }
  public SessionServer getServer()
  {
    return server;
  }
  public User registerUser(HttpServletRequest request) throws EJBException {
    // The transaction begins before a Bean is borrowed; if borrowing fails, value stays null and
    // only commit runs in the finally block.
    TransactionContext trans = container.beginRequired();
    Bean value = null;
    try {
      {
        value = getContext()._caucho_begin(trans,false);
        // The return value is computed before the finally block runs, so the user is returned
        // after commit and after the Bean is released.
        return ((UserCtrlBean)value).registerUser(request);
      }
    }
    catch(java.lang.RuntimeException e) {
      // Only runtime exceptions mark the transaction rollback-only, and commit is still called on
      // it in the finally block.
      throw trans.setRollbackOnly(e);
    }
    finally {
      try {
        trans.commit();
      } finally {
        // The inner finally releases the Bean even if commit throws; skipping it would leave the
        // Bean active and force _caucho_begin to create a new one for each later call.
        if(value != null) value._ejb_isActive = false;
      }
    }
  }
  /**
   * Overload taking the numeric id; it follows the same borrow, delegate, commit and release order
   * as the other view methods.
   */
  public void removeUser(int userId) throws EJBException {
    TransactionContext trans = container.beginRequired();
    Bean value = null;
    try {
      {
        value = getContext()._caucho_begin(trans,false);
        ((UserCtrlBean)value).removeUser(userId);
      }
    }
    catch(java.lang.RuntimeException e) {
      throw trans.setRollbackOnly(e);
    }
    finally {
      try {
        trans.commit();
      } finally {
        if(value != null) value._ejb_isActive = false;
      }
    }
  }
  /**
   * Overload taking a User object, wrapped the same way as the id version.
   */
  public void removeUser(User user) throws EJBException {
    TransactionContext trans = container.beginRequired();
    Bean value = null;
    try {
      {
        value = getContext()._caucho_begin(trans,false);
        ((UserCtrlBean)value).removeUser(user);
      }
    }
    catch(java.lang.RuntimeException e) {
      throw trans.setRollbackOnly(e);
    }
    finally {
      try {
        trans.commit();
      } finally {
        if(value != null) value._ejb_isActive = false;
      }
    }
  }
  public User updateUser(HttpServletRequest request) throws EJBException {
    TransactionContext trans = container.beginRequired();
    Bean value = null;
    try {
      {
        value = getContext()._caucho_begin(trans,false);
        return ((UserCtrlBean)value).updateUser(request);
      }
    }
    catch(java.lang.RuntimeException e) {
      throw trans.setRollbackOnly(e);
    }
    finally {
      try {
        trans.commit();
      } finally {
        if(value != null) value._ejb_isActive = false;
      }
    }
  }
  /**
   * A checked UserCtrlException from the bean is not caught below, so it propagates without the
   * rollback mark, though commit still runs.
   */
  public User getAnonymous() throws UserCtrlException {
    TransactionContext trans = container.beginRequired();
    Bean value = null;
    try {
      {
        value = getContext()._caucho_begin(trans,false);
        return ((UserCtrlBean)value).getAnonymous();
      }
    }
    catch(java.lang.RuntimeException e) {
      throw trans.setRollbackOnly(e);
    }
    finally {
      try {
        trans.commit();
      } finally {
        if(value != null) value._ejb_isActive = false;
      }
    }
  }
}

public static class Bean extends UserCtrlBean
{
  Bean _ejb_next;
  UserCtrlBean__EJB _ejb_context;
  boolean _ejb_isActive;

  Bean(UserCtrlBean__EJB context)
  {
    // The session context is set before ejbCreate; any exception is logged and rethrown wrapped,
    // and the Bean never joins the pool.
    try {
      this._ejb_context = context;
      super.setSessionContext(context);
      super.ejbCreate();
    }
    catch(Exception e) {
      dbg.log(e);
      throw EJBExceptionWrapper.create(e);
    }
  }
}
Bean _caucho_begin(TransactionContext trans, boolean isNew)
  throws EJBException
{
  synchronized (this) {
    // First idle Bean wins: with A (active) -> B (idle), B is returned; if all are active, a new
    // Bean is created, marked active and pushed on the front, so the pool grows by one.
    for(Bean value = _ejb_top_bean; value != null; value = value._ejb_next) {
      if(!value._ejb_isActive) {
        value._ejb_isActive = true;
        return value;
      }
    }
    {
      Bean value = new Bean(this);
      value._ejb_next = _ejb_top_bean;
      _ejb_top_bean = value;
      value._ejb_isActive = true;
      return value;
    }
  }
}
public void destroy()
{
  synchronized (this) {
    // Each pooled Bean receives ejbRemove whether or not it is active; failures are logged and do
    // not stop the loop.
    for(UserCtrlBean__EJB.Bean value = _ejb_top_bean; value != null; value = value._ejb_next) {
      try{
        value.ejbRemove();
      }
      catch(Exception e) {
        dbg.log(e);
      }
    }
  }
  _ejb_top_bean = null;
}
public EJBLocalObject getEJBLocalObject()
{
  // The view is created on the first call and then reused for every caller of this context.
  if(viewLocal == null) viewLocal = new Local(this);
  return viewLocal;
}
public AbstractServer getServer()
{
  return server;
}
public SessionServer getSessionServer()
{
  return server;
}
protected void init(SessionServer server)
{
  // The cast gives access to the container whose beginRequired call starts each view method.
  this.server = server;
  this.container = ((AbstractServer) server).getContainer();
}
private static Depend[] _caucho_depend;

public static void _caucho_init(com.caucho.vfs.Path path)
{
  // Fills five dependency entries relative to path, each marked as requiring its source.
  _caucho_depend = new com.caucho.vfs.Depend[5];
  _caucho_depend[0] = new com.caucho.vfs.Depend(path.lookup("./aiagent.ejb"), 1060636203000L,11504);
  _caucho_depend[0].setRequireSource(true);
  _caucho_depend[1] = new com.caucho.vfs.Depend(path.lookup("./ejb/UserCtrlBean.class"), 1060636395000L,2898);
  _caucho_depend[1].setRequireSource(true);
  _caucho_depend[2] = new com.caucho.vfs.Depend(path.lookup("./ejb/UserCtrlHome.class"), 1060636398000L,254);
  _caucho_depend[2].setRequireSource(true);
  _caucho_depend[3] = new com.caucho.vfs.Depend(path.lookup("./ejb/UserCtrl.class"), 1060636399000L,468);
  _caucho_depend[3].setRequireSource(true);
  _caucho_depend[4] = new com.caucho.vfs.Depend(path.lookup("./ejb/UserCtrlBean.class"), 1060636395000L,2898);
  _caucho_depend[4].setRequireSource(true);
}

public static boolean _caucho_is_modified()
{
  // Returns true on a version id mismatch or on the first entry, scanning from the last, that
  // reports a change; otherwise false.
  if(com.caucho.ejb.Version.getVersionId() != -1580669383) return true;
  for(int i = _caucho_depend.length - 1; i >= 0; i--) {
    if(_caucho_depend[i].isModified()){ 
      return true;
    } 
  } 
  return false;
}

protected javax.ejb.EJBLocalHome createLocalHome()
{
  // The context passes itself as both owner and context, so the home's create reaches this
  // context's cached view.
  return new LocalHome(this, this);
}
}

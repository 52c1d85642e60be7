/*
 * Serves local calls to a stateless component through one shared client view backed by a pool of
 * bean instances. Both the home's create and getEJBLocalObject return the same Local. Each Local
 * call opens a required transaction, borrows an idle Bean through _caucho_begin, runs the business
 * method, commits, and then marks the Bean idle again. The pool is a singly linked list headed by
 * _ejb_top_bean, and _caucho_begin and destroy work on it while holding the context's monitor.
 * init must supply the server before the home or view is built, because both read the server's
 * container.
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

import ejb.ControlException;
import ejb.TellFriendCtrl;
import ejb.TellFriendCtrlBean;
import ejb.TellFriendCtrlHome;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.Handle;
import javax.servlet.http.HttpServletRequest;

public class TellFriendCtrlBean__EJB extends QSessionContext
{
  /**
   * Shared by every instance; it receives failures from Bean creation and from ejbRemove during
   * destroy.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/ejb/bean");
  /**
   * Head of the pool list; new Beans are pushed on the front and stay linked until destroy drops
   * the whole list.
   */
  Bean _ejb_top_bean;
  ServerContainer container;
  SessionServer server;
  private Local viewLocal;

public static class LocalHome extends SessionHome
  implements TellFriendCtrlHome
{

  private final TellFriendCtrlBean__EJB owner;
  private TellFriendCtrlBean__EJB context;
  private SessionServer server;
  private ServerContainer container;

  LocalHome(TellFriendCtrlBean__EJB owner, TellFriendCtrlBean__EJB context)
  {
    this.owner = owner;
    this.context = context;
    this.server = context.getSessionServer();
    this.container = ((AbstractServer) server).getContainer();
  }

  public TellFriendCtrl create() throws CreateException
  {
    // Every create call returns the same Local, because getEJBLocalObject caches it in viewLocal.
    return (TellFriendCtrl) getContext().getEJBLocalObject();
  }
  private TellFriendCtrlBean__EJB getContext()
  {
    return context;
  }
  public SessionServer getServer()
  {
    return server;
  }
}

public static class Local extends StatelessObject
  implements TellFriendCtrl
{
  private TellFriendCtrlBean__EJB context;
  private SessionServer server;
  private ServerContainer container;

  Local(TellFriendCtrlBean__EJB context)
  {
    this.context = context;
    this.server = context.getSessionServer();
    this.container = ((AbstractServer) server).getContainer();
  }
  private TellFriendCtrlBean__EJB getContext()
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
  public void sendMessage(HttpServletRequest request) throws ControlException {
    // The transaction opens before a Bean is borrowed, so if _caucho_begin throws, value stays
    // null and the finally block still commits without releasing any Bean.
    TransactionContext trans = container.beginRequired();
    Bean value = null;
    try {
      {
        value = getContext()._caucho_begin(trans,false);
        ((TellFriendCtrlBean)value).sendMessage(request);
      }
    }
    catch(java.lang.RuntimeException e) {
      // setRollbackOnly hands back the exception that is thrown, and the finally block still calls
      // commit afterwards; a checked ControlException is not caught here, so it passes through
      // without the rollback mark.
      throw trans.setRollbackOnly(e);
    }
    finally {
      try {
        trans.commit();
      } finally {
        // The nested finally returns the Bean to the pool even when commit throws; without it the
        // Bean would stay active and each later call would add another Bean.
        if(value != null) value._ejb_isActive = false;
      }
    }
  }
}

public static class Bean extends TellFriendCtrlBean
{
  Bean _ejb_next;
  TellFriendCtrlBean__EJB _ejb_context;
  boolean _ejb_isActive;

  Bean(TellFriendCtrlBean__EJB context)
  {
    // setSessionContext runs before ejbCreate so the business code has its context during
    // creation; any failure is logged and rethrown wrapped, and the half-made Bean is never linked
    // into the pool.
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
    // First-fit search: with A (active) -> B (idle), B is marked active and returned; if A and B
    // are both active, a new C is pushed on the front, giving C -> A -> B.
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
    // ejbRemove is called on each pooled Bean, active or idle; one failure is logged and the loop
    // goes on to the next.
    for(TellFriendCtrlBean__EJB.Bean value = _ejb_top_bean; value != null; value = value._ejb_next) {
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
  // The server is cast to AbstractServer to reach its container, which the transaction calls in
  // Local depend on.
  this.server = server;
  this.container = ((AbstractServer) server).getContainer();
}
private static Depend[] _caucho_depend;

public static void _caucho_init(com.caucho.vfs.Path path)
{
  // Fills five dependency entries resolved against path, each carrying recorded values that
  // isModified later checks.
  _caucho_depend = new com.caucho.vfs.Depend[5];
  _caucho_depend[0] = new com.caucho.vfs.Depend(path.lookup("./aiagent.ejb"), 1060636203000L,11504);
  _caucho_depend[0].setRequireSource(true);
  _caucho_depend[1] = new com.caucho.vfs.Depend(path.lookup("./ejb/TellFriendCtrlBean.class"), 1060636405000L,3381);
  _caucho_depend[1].setRequireSource(true);
  _caucho_depend[2] = new com.caucho.vfs.Depend(path.lookup("./ejb/TellFriendCtrlHome.class"), 1060636398000L,272);
  _caucho_depend[2].setRequireSource(true);
  _caucho_depend[3] = new com.caucho.vfs.Depend(path.lookup("./ejb/TellFriendCtrl.class"), 1060636399000L,286);
  _caucho_depend[3].setRequireSource(true);
  _caucho_depend[4] = new com.caucho.vfs.Depend(path.lookup("./ejb/TellFriendCtrlBean.class"), 1060636405000L,3381);
  _caucho_depend[4].setRequireSource(true);
}

public static boolean _caucho_is_modified()
{
  // Returns true when the library version id differs from the recorded one or any entry reports a
  // change; _caucho_init must run first, or the length read fails on a null array.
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
  // This one context serves as both owner and context of the home.
  return new LocalHome(this, this);
}
}

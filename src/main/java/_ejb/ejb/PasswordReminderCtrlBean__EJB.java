/*
 * Wraps the password reminder bean in a pooled stateless session context. The local home's create
 * returns one shared local view. Its single business call starts a required transaction, claims an
 * idle bean from a linked list (building one when all are busy), forwards the request, then
 * commits and releases the bean. init has to set the server before the home or view is built,
 * since both read its container. Static dependency records report whether the descriptor or class
 * files changed.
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
import com.caucho.ejb.Version;
import com.caucho.vfs.Depend;
import com.caucho.vfs.LogStream;
import com.caucho.vfs.Path;
import com.caucho.vfs.WriteStream;

import ejb.ControlException;
import ejb.PasswordReminderCtrl;
import ejb.PasswordReminderCtrlBean;
import ejb.PasswordReminderCtrlHome;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.Handle;

public class PasswordReminderCtrlBean__EJB extends QSessionContext {
  private static WriteStream dbg = LogStream.open("/caucho.com/ejb/bean");
  /**
   * Head of the list of all bean instances; it only grows until destroy clears it.
   */
  Bean _ejb_top_bean;
  
  /**
   * Creates the local home of the bean.
   */
  protected EJBLocalHome createLocalHome() 
  {
    return new LocalHome(this, this);
  }
  
  /**
   * Returns an inactive bean instance, creating a new one if all are in use.
   *
   * @param context the TransactionContext of the call (not used).
   *
   * @return the bean instance, marked active.
   */
  Bean _caucho_begin(TransactionContext context, boolean isNew)
    throws EJBException
  {
    // The lock keeps finding and claiming an idle bean atomic across concurrent calls.
    synchronized (this) {
      for (Bean bean = _ejb_top_bean;
	   bean != null;
	   bean = bean._ejb_next) {
	
	// Returns the first idle bean in list order and marks it busy before the lock is released.
	if (! bean._ejb_isActive) {
	  bean._ejb_isActive = true;
	  
	  return bean;
	}
      }
      
      // Reached only when every listed bean is busy; the new bean goes to the head, already
      // active.
      Bean bean = new Bean(this);

      bean._ejb_next = _ejb_top_bean;
      _ejb_top_bean = bean;
      
      bean._ejb_isActive = true;
      
      return bean;
    }
  }
  
  public static class Bean extends PasswordReminderCtrlBean {
    Bean _ejb_next;
    PasswordReminderCtrlBean__EJB _ejb_context;
    
    /**
     * Cleared by the view's finally block once the call and its commit are finished.
     */
    boolean _ejb_isActive;
    
    Bean(PasswordReminderCtrlBean__EJB context)
    {
      try {
	_ejb_context = (PasswordReminderCtrlBean__EJB) context;
	
	// Context first, then ejbCreate; any failure is logged and rethrown wrapped.
	setSessionContext(context);

	ejbCreate();
      } catch (Exception e) {
	dbg.log(e);
	throw EJBExceptionWrapper.create(e);
      }
    }
    
  }

  public static class LocalHome extends SessionHome implements PasswordReminderCtrlHome {
    private final PasswordReminderCtrlBean__EJB outer;
    private PasswordReminderCtrlBean__EJB context;
    private SessionServer server;
    private ServerContainer container;

    LocalHome(PasswordReminderCtrlBean__EJB outer, PasswordReminderCtrlBean__EJB context)
    {
      this.outer = outer;
      this.context = context;
      this.server = context.getSessionServer();
      container = ((AbstractServer) server).getContainer();
    }
    
    public PasswordReminderCtrl create()
      throws CreateException
    {
      // Each create yields the same shared view.
      return (PasswordReminderCtrl) getContext().getEJBLocalObject();
    }
    
    private PasswordReminderCtrlBean__EJB getContext()
    {
      return context;
    }
    
    public SessionServer getServer() {
      return server;
    }
  }
  
  
  
  
  /**
   * Destroy the context when the container is destroyed.
   */
  public void destroy()
  {
    synchronized (this) {
      for (Bean bean = _ejb_top_bean;
	   bean != null;
	   bean = bean._ejb_next) {
	try {
	  // Errors are logged per bean so one failing ejbRemove does not stop the rest.
	  bean.ejbRemove();
	} catch (Exception e) {
	  dbg.log(e);
	}
      }
    }
    
    _ejb_top_bean = null;
  }
  
  
  private Local viewLocal;
  /**
   * Returns the local EJBObject.
   */
  public EJBLocalObject getEJBLocalObject()
  {
    // The view is built once on first request.
    if (viewLocal == null)
      viewLocal = new Local(this);
    
    return (EJBLocalObject) viewLocal;
  }
  
  SessionServer server;
  ServerContainer container;
  
  public AbstractServer getServer()
  {
    return (AbstractServer) server;
  }
  
  public SessionServer getSessionServer()
  {
    return (SessionServer) server;
  }
  
  /**
   * Must run before any home or view is constructed, since their constructors need the server's
   * container.
   */
  protected void init(SessionServer server)
  {
    this.server = server;
    container = ((AbstractServer) server).getContainer();
  }
  
  public static class Local extends StatelessObject implements PasswordReminderCtrl {
    private PasswordReminderCtrlBean__EJB context;
    private SessionServer server;
    private ServerContainer container;
    
    Local(PasswordReminderCtrlBean__EJB context)
    {
      this.context = context;
      this.server = context.getSessionServer();
      
      container = ((AbstractServer) server).getContainer();
    }
    
    private PasswordReminderCtrlBean__EJB getContext()
    {
      return context;
    }
    
    public Handle getHandle()
    {
      return getContext().getHandle();
    }
    
    public SessionServer getServer() {
      return server;
    }
    
public void sendPassword(javax.servlet.http.HttpServletRequest request)
    throws 
     ControlException
  
  
  {
    
    // The transaction starts before a bean is claimed, so commit always has one to finish.
    TransactionContext ta = container.beginRequired();
    Bean bean = null;

    try {
      bean = getContext()._caucho_begin(ta, false);
      
      ((PasswordReminderCtrlBean) bean).sendPassword(request);
    } catch (RuntimeException s) {
      // Runtime failures mark the transaction rollback-only; a ControlException propagates and the
      // commit still runs.
      throw ta.setRollbackOnly(s);
    } finally {
      try {
        ta.commit();
      } finally {
        // Releasing in the inner finally returns the bean to the pool even if commit throws; null
        // means no bean was claimed.
        if(bean != null)
          bean._ejb_isActive = false;
      }
    }
  }
    
    
  }
  private static Depend []_caucho_depend;

  public static void _caucho_init(Path path)
   {
    // Five entries, each a file under the given root with two recorded values to compare.
    _caucho_depend = new Depend[5];
    _caucho_depend[0] = new Depend(path.lookup("./aiagent.ejb"),1060636203000L,11504);
    _caucho_depend[0].setRequireSource(true);
    
    _caucho_depend[1] = new Depend(path.lookup("./ejb/PasswordReminderCtrlBean.class"),1060636406000L,3207);
    _caucho_depend[1].setRequireSource(true);
    
    _caucho_depend[2] = new Depend(path.lookup("./ejb/PasswordReminderCtrlHome.class"),1060636399000L,290);
    _caucho_depend[2].setRequireSource(true);
    
    _caucho_depend[3] = new Depend(path.lookup("./ejb/PasswordReminderCtrl.class"),1060636399000L,299);
    _caucho_depend[3].setRequireSource(true);
    
    _caucho_depend[4] = new Depend(path.lookup("./ejb/PasswordReminderCtrlBean.class"),1060636406000L,3207);
    _caucho_depend[4].setRequireSource(true);

  }

  /**
   * A differing runtime version or any changed dependency reports true; needs _caucho_init first.
   */
  public static boolean _caucho_is_modified()
   {
    if (-1580669383 != Version.getVersionId())
      return true;

    for (int i = _caucho_depend.length - 1; i >= 0; i--)
      if (_caucho_depend[i].isModified())
        return true;
    return false;
  }
     
}

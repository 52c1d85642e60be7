/*
 * Wraps one session bean so that every call through its local view runs inside a container
 * transaction and on a bean that refuses concurrent or reentrant entry. LocalHome's create methods
 * each build a new context, and that context's constructor makes the single Bean. Each create
 * method then runs the bean's ejbCreate, registers the context with the session server and returns
 * its cached Local view. Every Local business method begins a required transaction and claims the
 * bean through _caucho_begin. It then delegates, marks the transaction rollback-only on a
 * RuntimeException, commits, and clears the bean's active flag. After destroy nulls the bean,
 * every later call through _caucho_begin fails.
 */
package _ejb.ejb;

public class DownloadCtrlBean__EJB extends com.caucho.ejb.QSessionContext {
  /**
   * Log stream that records exceptions from ejbRemove and from Bean construction.
   */
  private static com.caucho.vfs.WriteStream dbg
    = com.caucho.vfs.LogStream.open("/caucho.com/ejb/bean");

  /**
   * The one bean owned by this context; null after destroy, which _caucho_begin treats as a
   * removed session.
   */
  Bean _ejb_top_bean;
  com.caucho.ejb.ServerContainer container;
  com.caucho.ejb.SessionServer server;
  
  private Local viewLocal;

  /**
   * Leaves server, container and bean null; init later fills in server and container but never
   * creates a bean.
   */
  public DownloadCtrlBean__EJB() {
  }
  
  public DownloadCtrlBean__EJB(com.caucho.ejb.SessionServer server)
  {
    this.server = server;
    container = ((com.caucho.ejb.AbstractServer) server).getContainer();

    _ejb_top_bean = new Bean(this);
  }

  /**
   * Checks for a removed bean once without the lock for a quick failure, then again under the lock
   * because destroy may null it in between. Setting the active flag under the same lock means only
   * one caller can claim the bean until its Local method clears the flag.
   */
  private Bean _caucho_begin(com.caucho.ejb.TransactionContext trans, boolean flush)
  {
    if (_ejb_top_bean == null)
      throw new javax.ejb.EJBException("call to removed session forbidden");
    
    synchronized (this) {
      if (_ejb_top_bean == null)
        throw new javax.ejb.EJBException("call to removed session forbidden");
      if (! _ejb_top_bean._ejb_isActive) {
	_ejb_top_bean._ejb_isActive = true;
	return _ejb_top_bean;
      }
    }
    
    // Reached when the bean is already active, for example when a second thread calls in, or the
    // bean calls back through its own Local view during a call.
    throw new javax.ejb.EJBException("Concurrent or reentrant call forbidden.  Session beans must not concurrent or reentrant calls.");
  }
  
  public static void _caucho_init(com.caucho.vfs.Path _caucho_root)
  {
    // Fills the static records that _caucho_is_modified checks; it must run before that check.
    _caucho_depend = new com.caucho.vfs.Depend[5];
    _caucho_depend[0] = new com.caucho.vfs.Depend(_caucho_root.lookup("./aiagent.ejb"),1060636203000L,11504L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new com.caucho.vfs.Depend(_caucho_root.lookup("./ejb/DownloadCtrlBean.class"),1060636404000L,4398L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new com.caucho.vfs.Depend(_caucho_root.lookup("./ejb/DownloadCtrlHome.class"),1060636398000L,382L);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new com.caucho.vfs.Depend(_caucho_root.lookup("./ejb/DownloadCtrl.class"),1060636399000L,528L);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new com.caucho.vfs.Depend(_caucho_root.lookup("./ejb/DownloadCtrlBean.class"),1060636404000L,4398L);
    _caucho_depend[4].setRequireSource(true);
  }
  
  /**
   * Returns true at once if the runtime version id differs from the stored constant. Otherwise it
   * scans the records from last to first and returns true at the first modified one, so false
   * means none changed. If _caucho_init never ran, the array is null and the scan throws
   * NullPointerException.
   */
  public static boolean _caucho_is_modified()
  {
    if (com.caucho.ejb.Version.getVersionId() != -1580669383)
      return true;
    else
      for (int i = _caucho_depend.length - 1; i >= 0; i--)
        if (_caucho_depend[i].isModified())
          return true;
      return false;
  }
  
  private static com.caucho.vfs.Depend []_caucho_depend;

  protected javax.ejb.EJBLocalHome createLocalHome()
  {
    // This context serves as both owner and context of the home.
    return new LocalHome(this, this);
  }

  /**
   * Holding the lock that _caucho_begin uses, removes the bean. Exceptions from ejbRemove are
   * logged, not rethrown, so the bean is nulled in every case. A second destroy skips ejbRemove
   * because the bean is already null.
   */
  public void destroy()
  {
    synchronized (this) {
      if (_ejb_top_bean != null) {
	try {
	  ((com.caucho.ejb.AbstractSessionBean) _ejb_top_bean).ejbRemove();
	} catch (Exception e) {
	  dbg.log(e);
	}
      }

      _ejb_top_bean = null;
    }
  }

  /**
   * Creates the Local view on first use and returns that same instance afterwards.
   */
  public javax.ejb.EJBLocalObject getEJBLocalObject()
  {
    if (viewLocal == null)
      viewLocal = new Local(this);

    return viewLocal;
  }

  public com.caucho.ejb.AbstractServer getServer()
  {
    return server;
  }

  public com.caucho.ejb.SessionServer getSessionServer()
  {
    return server;
  }

  protected void init(com.caucho.ejb.SessionServer server)
  {
    this.server = server;
    container = ((com.caucho.ejb.AbstractServer) server).getContainer();
  }

  public static class LocalHome
    extends com.caucho.ejb.SessionHome
    implements ejb.DownloadCtrlHome 
  {
    private final DownloadCtrlBean__EJB owner;
    private DownloadCtrlBean__EJB context;
    private com.caucho.ejb.SessionServer server;
    private com.caucho.ejb.ServerContainer container;

    LocalHome(DownloadCtrlBean__EJB owner, DownloadCtrlBean__EJB context)
    {
      this.owner = owner;
      this.context = context;
      this.server = context.getSessionServer();
      this.container = ((com.caucho.ejb.AbstractServer) server).getContainer();
    }

    public ejb.DownloadCtrl create(java.lang.String arg0, java.lang.String arg1)
      throws javax.ejb.CreateException 
    {
      // A fresh context per create gives each client its own bean. ejbCreate runs before
      // addSession, so a CreateException leaves the session unregistered.
      DownloadCtrlBean__EJB bean = new DownloadCtrlBean__EJB(server);
      
      ((Bean) bean._ejb_top_bean).ejbCreate(arg0, arg1);
      
      server.addSession(bean);
      
      return (ejb.DownloadCtrl) bean.getEJBLocalObject();
    }
    
    public ejb.DownloadCtrl create(javax.servlet.http.HttpServletRequest arg0)
      throws javax.ejb.CreateException 
    {
      DownloadCtrlBean__EJB bean = new DownloadCtrlBean__EJB(server);
      
      ((Bean) bean._ejb_top_bean).ejbCreate(arg0);
      
      server.addSession(bean);
      
      return (ejb.DownloadCtrl) bean.getEJBLocalObject();
    }

    private DownloadCtrlBean__EJB getContext()
    {
      return context;
    }
    
    public com.caucho.ejb.SessionServer getServer()
    {
      return server;
    }
  }

  public static class Local extends com.caucho.ejb.SessionObject implements ejb.DownloadCtrl 
  {
    
    private DownloadCtrlBean__EJB context;
    private com.caucho.ejb.SessionServer server;
    private com.caucho.ejb.ServerContainer container;

    Local(DownloadCtrlBean__EJB context)
    {
      this.context = context;
      this.server = context.getSessionServer();
      this.container = ((com.caucho.ejb.AbstractServer) server).getContainer();
    }

    private DownloadCtrlBean__EJB getContext()
    {
      return context;
    }
    
    public java.lang.String getEmail()
      
    {
      // The finally block commits even after a RuntimeException marked the transaction
      // rollback-only. The inner finally clears the active flag even if commit throws. If
      // _caucho_begin threw, bean stays null and the flag, which then belongs to another call, is
      // left alone.
      com.caucho.ejb.TransactionContext trans = container.beginRequired();
      
      Bean bean = null;
      
      try {
	bean = getContext()._caucho_begin(trans, false);
	
	return ((Bean) bean).getEmail();
      } catch (RuntimeException e) {
	// setRollbackOnly hands back the exception, which is rethrown here.
	throw trans.setRollbackOnly(e);
      } finally {
	try {
	  trans.commit();
	} finally {
	  if (bean != null) {
	    bean._ejb_isActive = false;
	  }
	}
      }
    }
    
    public javax.ejb.Handle getHandle()
    {
      // Goes straight to the context, with no transaction and no active-flag guard.
      return ((com.caucho.ejb.QSessionContext) getContext()).getHandle();
    }
    
    public java.lang.String getLastFile()
      
    {
      com.caucho.ejb.TransactionContext trans = container.beginRequired();
      
      Bean bean = null;
      
      try {
	bean = getContext()._caucho_begin(trans, false);
	
	return ((Bean) bean).getLastFile();
      } catch (RuntimeException e) {
	throw trans.setRollbackOnly(e);
      } finally {
	try {
	  trans.commit();
	} finally {
	  if (bean != null) {
	    bean._ejb_isActive = false;
	  }
	}
      }
    }
    
    public java.lang.String getName()
      
    {
      com.caucho.ejb.TransactionContext trans = container.beginRequired();
      
      Bean bean = null;
      
      try {
	bean = getContext()._caucho_begin(trans, false);
	
	return ((Bean) bean).getName();
      } catch (RuntimeException e) {
	throw trans.setRollbackOnly(e);
      } finally {
	try {
	  trans.commit();
	} finally {
	  if (bean != null) {
	    bean._ejb_isActive = false;
	  }
	}
      }
    }
    
    public com.caucho.ejb.SessionServer getServer()
    {
      return server;
    }
    
    public ejb.Download registerDownload(java.lang.String arg0, java.lang.String arg1)
      throws javax.ejb.EJBException 
    {
      com.caucho.ejb.TransactionContext trans = container.beginRequired();
      
      Bean bean = null;
      
      try {
	bean = getContext()._caucho_begin(trans, false);
	
	// Same transaction and guard wrapping as getEmail; the bean's result is returned before the
	// commit in finally.
	return ((Bean) bean).registerDownload(arg0, arg1);
      } catch (RuntimeException e) {
	throw trans.setRollbackOnly(e);
      } finally {
	try {
	  trans.commit();
	} finally {
	  if (bean != null) {
	    bean._ejb_isActive = false;
	  }
	}
      }
    }
    
    /**
     * Servlet session binding events pass through the same guard, so an event that arrives while
     * another call holds the bean throws EJBException.
     */
    public void valueBound(javax.servlet.http.HttpSessionBindingEvent arg0)
      
    {
      com.caucho.ejb.TransactionContext trans = container.beginRequired();
      
      Bean bean = null;
      
      try {
	bean = getContext()._caucho_begin(trans, false);
	
	((Bean) bean).valueBound(arg0);
      } catch (RuntimeException e) {
	throw trans.setRollbackOnly(e);
      } finally {
	try {
	  trans.commit();
	} finally {
	  if (bean != null) {
	    bean._ejb_isActive = false;
	  }
	}
      }
    }
    
    public void valueUnbound(javax.servlet.http.HttpSessionBindingEvent arg0)
      
    {
      com.caucho.ejb.TransactionContext trans = container.beginRequired();
      
      Bean bean = null;
      
      try {
	bean = getContext()._caucho_begin(trans, false);
	
	((Bean) bean).valueUnbound(arg0);
      } catch (RuntimeException e) {
	throw trans.setRollbackOnly(e);
      } finally {
	try {
	  trans.commit();
	} finally {
	  if (bean != null) {
	    bean._ejb_isActive = false;
	  }
	}
      }
    }
  }

  /**
   * Adds a back-reference to its context and the active flag that _caucho_begin sets and the Local
   * methods clear.
   */
  public static class Bean extends ejb.DownloadCtrlBean {
    Bean _ejb_next;
    DownloadCtrlBean__EJB _ejb_context;
    boolean _ejb_isActive;
    
    Bean(DownloadCtrlBean__EJB context)
    {
      try {
	_ejb_context = context;

	// Any failure here is logged, then wrapped through EJBExceptionWrapper and thrown, so the
	// constructor and the context creating it fail.
	this.setSessionContext(context);
      } catch (Exception e) {
	dbg.log(e);

	throw com.caucho.ejb.EJBExceptionWrapper.create(e);
      }
    }
  }
}

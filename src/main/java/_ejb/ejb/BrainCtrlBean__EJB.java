/*
 * Serves a stateless session bean through a local home and a local view, keeping bean instances in
 * a pool held as a linked list. Each business method on Local begins a required transaction, takes
 * a free Bean through _caucho_begin and delegates to it. A RuntimeException marks the transaction
 * rollback-only; the method then commits and returns the bean to the pool. LocalHome.create hands
 * out the context's single Local view. init must run before createLocalHome or getEJBLocalObject,
 * because their constructors read the server and container, and destroy calls ejbRemove on every
 * pooled bean before emptying the pool.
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
import com.caucho.vfs.Path;
import com.caucho.vfs.WriteStream;

import ejb.Brain;
import ejb.BrainCtrl;
import ejb.BrainCtrlBean;
import ejb.BrainCtrlHome;
import ejb.ControlException;
import ejb.Specialty;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

public class BrainCtrlBean__EJB extends QSessionContext
{
  static private WriteStream dbg = LogStream.open("/caucho.com/ejb/bean");

  /**
   * Head of the pool list; beans are pushed at the front and stay linked until destroy.
   */
  Bean _ejb_top_bean;

  ServerContainer container;

  SessionServer server;

  private Local viewLocal;

  private static Depend []_caucho_depend;

  /**
   * Returns an inactive Bean from the pool, creating a new one
   * when none is free.
   */
  Bean _caucho_begin(TransactionContext ta, boolean isNew)
    throws EJBException
  {
    // Locking on the context makes finding an inactive bean and flagging it active one step, so
    // two callers cannot take the same bean.
    synchronized (this) {
      for (Bean bean = _ejb_top_bean;
	   bean != null;
	   bean = bean._ejb_next) {
	if (! bean._ejb_isActive) {
	  bean._ejb_isActive = true;

	  return bean;
	}
      }
    
      // When every bean is busy a new one is built and pushed on the front, so the pool only
      // grows. If the constructor throws, the list is left unchanged.
      Bean bean = new Bean(this);
      bean._ejb_next = _ejb_top_bean;
      _ejb_top_bean = bean;
      
      bean._ejb_isActive = true;
      
      return bean;
    }
  }

  public static void _caucho_init(Path root)
  {
    // Records each file this class depends on, with the values stored for it; must run before
    // _caucho_is_modified walks the array.
    _caucho_depend = new Depend[5];
    _caucho_depend[0] = new Depend(root.lookup("./aiagent.ejb"), 1060636203000L, 11504L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(root.lookup("./ejb/BrainCtrlBean.class"), 1060636406000L, 7402L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(root.lookup("./ejb/BrainCtrlHome.class"), 1060636399000L, 257L);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new Depend(root.lookup("./ejb/BrainCtrl.class"), 1060636399000L, 504L);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new Depend(root.lookup("./ejb/BrainCtrlBean.class"), 1060636406000L, 7402L);
    _caucho_depend[4].setRequireSource(true);
  }

  public static boolean _caucho_is_modified()
  {
    // A container version id other than the recorded one counts as modified; otherwise each
    // dependency is asked in turn.
    if (com.caucho.ejb.Version.getVersionId() != -1580669383) {
      return true;
    }
    
    for (int i = _caucho_depend.length - 1; i >= 0; i--) {
      if (_caucho_depend[i].isModified())
        return true;
    }
    
    return false;
  }

  /**
   * Construct the local home.
   */
  protected EJBLocalHome createLocalHome()
  {
    return new LocalHome(this, this);
  }

  public void destroy()
  {
    // An ejbRemove failure is logged and skipped so the remaining beans are still removed; the
    // list is cleared after the lock is released.
    synchronized (this) {
      
      for (Bean bean = _ejb_top_bean;
	   bean != null;
	   bean = bean._ejb_next) {
        try {
	bean.ejbRemove();
	} catch (Exception e) {dbg.log(e);}
      }
    }
    _ejb_top_bean = null;
  }

  /**
   * Returns the local interface object.
   */
  public EJBLocalObject getEJBLocalObject()
  {
    // Built on first request and reused, so every caller shares one Local.
    if (viewLocal == null)
      viewLocal = new Local(this);
    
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

  /**
   * Sets the server and container that Local and LocalHome copy in their constructors.
   */
  protected void init(SessionServer server)
  {
    this.server = server;
    this.container = ((AbstractServer) server).getContainer();

  }

  /**
   * Pooled bean instance: _ejb_next links it into the pool, and _ejb_isActive marks it as in use
   * by a call.
   */
  public static class Bean extends BrainCtrlBean {
    Bean _ejb_next;
    BrainCtrlBean__EJB _ejb_context;

    boolean _ejb_isActive;
    
    Bean(BrainCtrlBean__EJB context)
    {
      // The session context is set before ejbCreate so that ejbCreate can use it; any failure is
      // logged and rethrown wrapped.
      try {
        _ejb_context = context;
        setSessionContext(context);

        super.ejbCreate();

      } catch (Exception e) {
        dbg.log(e);

        throw EJBExceptionWrapper.create(e);
      }
    }
  }

  public static class LocalHome extends SessionHome implements BrainCtrlHome {
    private final BrainCtrlBean__EJB owner;

    private BrainCtrlBean__EJB context;
    private SessionServer server;
    private ServerContainer container;

    /**
     * When built by createLocalHome, owner and context are the same object.
     */
    LocalHome(BrainCtrlBean__EJB owner, BrainCtrlBean__EJB context)
    {
      this.owner = owner;
      
      this.context = context;
      server = context.getSessionServer();
      container = ((AbstractServer) server).getContainer();
    }
    
    public BrainCtrl create()
      throws CreateException
    {
      // Returns the context's shared Local rather than a new object per create call.
      return (BrainCtrl) getContext().getEJBLocalObject();
    }
    
    private BrainCtrlBean__EJB getContext()
    {
      return this.context;
    }

    public SessionServer getServer()
    {
      return server;
    }
  }

  /**
   * Local view whose business methods all follow the same transaction and pool steps around the
   * call to the bean.
   */
  public static class Local extends StatelessObject implements BrainCtrl {
    private BrainCtrlBean__EJB context;

    private SessionServer server;

    private ServerContainer container;

    Local(BrainCtrlBean__EJB context)
    {
      this.context = context;
      server = context.getSessionServer();
      container = ((AbstractServer) server).getContainer();
    }
    /**
	   * Business method createBrain
	   *
	   */
    public Brain createBrain(javax.servlet.http.HttpServletRequest req)
    throws ControlException {
    // LOCAL Business Method


    TransactionContext trans = container.beginRequired();

    // Stays null if _caucho_begin throws, so the finally block frees only a bean that was actually
    // taken.
    Bean bean = null;
        try {
          bean = getContext()._caucho_begin(trans, false);

          return ((Bean) bean).createBrain(req);
        } catch (RuntimeException e) {
          // Only a RuntimeException marks the transaction rollback-only before being rethrown;
          // checked exceptions such as ControlException pass through unmarked, and commit still
          // runs in finally.
          throw trans.setRollbackOnly(e);
        } finally {
          try {
            trans.commit();
          } finally {
	    // Freeing the bean in an inner finally returns it to the pool even when commit throws.
	    if (bean != null)
	      bean._ejb_isActive = false;
          }
        }
  }
    private BrainCtrlBean__EJB getContext()
    {
      return (BrainCtrlBean__EJB) this.context;
    }

    public javax.ejb.Handle getHandle()
    {
      // The handle comes from the shared context, so every Local view gives the same one.
      return ((com.caucho.ejb.QSessionContext) getContext()).getHandle();
    }

    public SessionServer getServer()
    {
      return server;
    }

    /**
	   * Business method updateBrain
	   *
	   */
    public Brain updateBrain(javax.servlet.http.HttpServletRequest req)
    throws ControlException {
    // LOCAL Business Method


    TransactionContext trans = container.beginRequired();

    Bean bean = null;
        try {
          bean = getContext()._caucho_begin(trans, false);

          // Same steps as createBrain: a required transaction, a pooled bean, rollback-only on a
          // RuntimeException, then commit and release.
          return ((Bean) bean).updateBrain(req);
        } catch (RuntimeException e) {
          throw trans.setRollbackOnly(e);
        } finally {
          try {
            trans.commit();
          } finally {
	    if (bean != null)
	      bean._ejb_isActive = false;
          }
        }
  }
    /**
	   * Business method xmlBookshelf
	   *
	   */
    public org.w3c.dom.Document xmlBookshelf(String username)
    throws ControlException {
    // LOCAL Business Method


    TransactionContext trans = container.beginRequired();

    Bean bean = null;
        try {
          bean = getContext()._caucho_begin(trans, false);

          // The username goes to the pooled bean unchanged; the transaction and release steps
          // match createBrain.
          return ((Bean) bean).xmlBookshelf(username);
        } catch (RuntimeException e) {
          throw trans.setRollbackOnly(e);
        } finally {
          try {
            trans.commit();
          } finally {
	    if (bean != null)
	      bean._ejb_isActive = false;
          }
        }
  }
    /**
	   * Business method xmlList
	   *
	   */
    public org.w3c.dom.Document xmlList()
     {
      // LOCAL Business Method


      TransactionContext trans = container.beginRequired();

      Bean bean = null;
          try {
            bean = getContext()._caucho_begin(trans, false);

            // Same transaction and pool handling as the other business methods, but this one
            // declares no checked exception.
            return ((Bean) bean).xmlList();
          } catch (RuntimeException e) {
            throw trans.setRollbackOnly(e);
          } finally {
            try {
              trans.commit();
            } finally {
	      if (bean != null)
	        bean._ejb_isActive = false;
            }
          }
    }
    /**
	   * Business method xmlSpecialtySelector
	   *
	   */
    public org.w3c.dom.Document xmlSpecialtySelector(Specialty specialty)
    {
    // LOCAL Business Method


    TransactionContext trans = container.beginRequired();

    Bean bean = null;
        try {
          bean = getContext()._caucho_begin(trans, false);

          // The specialty argument is passed through as is; the bean is released only after commit
          // finishes or throws.
          return ((Bean) bean).xmlSpecialtySelector(specialty);
        } catch (RuntimeException e) {
          throw trans.setRollbackOnly(e);
        } finally {
          try {
            trans.commit();
          } finally {
	    if (bean != null)
	      bean._ejb_isActive = false;
          }
        }
  }
  }
	
}

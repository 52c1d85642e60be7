/*
 * Keeps a cache of Bean instances for one primary key as a linked list headed by _ejb_top_bean,
 * and gives each transaction its own instance through _caucho_begin, or through
 * _caucho_begin_single when there is no container transaction. The nested Local view and LocalHome
 * route business, create, find and remove calls through the same pattern: obtain a
 * TransactionContext from the container, fetch the bean bound to it, call the persisted bean
 * method, and commit in a finally block, marking rollback-only on runtime failure. When an
 * instance's transaction ends, Bean._caucho_afterCompletion either unlinks it from the list or
 * keeps it as the head for reuse. The list and each bean's _ejb_trans change while holding the
 * context's monitor. init must run first, since it supplies server and container.
 */
package _ejb.ejb;

import com.caucho.ejb.AbstractServer;
import com.caucho.ejb.EJBExceptionWrapper;
import com.caucho.ejb.EntityLocal;
import com.caucho.ejb.EntityLocalHome;
import com.caucho.ejb.EntityServer;
import com.caucho.ejb.FinderExceptionWrapper;
import com.caucho.ejb.QEntity;
import com.caucho.ejb.QEntityContext;
import com.caucho.ejb.ServerContainer;
import com.caucho.ejb.TransactionContext;
import com.caucho.vfs.Depend;
import com.caucho.vfs.LogStream;
import com.caucho.vfs.Path;
import com.caucho.vfs.WriteStream;

import ejb.Specialty;
import ejb.SpecialtyHome;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * Entity context for the Specialty bean
 */

public class SpecialtyBean__EJB extends QEntityContext {
  /**
   * Shared log stream; destroy and the Bean constructor log caught exceptions here.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/ejb/bean");
  
  /**
   * Head of the list of cached instances, chained through Bean._ejb_next; a head whose _ejb_trans
   * is null counts as unbound and is reused by the next caller.
   */
  Bean _ejb_top_bean;
  /**
   * Set by init from the owning server, and set to null again by destroy.
   */
  ServerContainer container;
  EntityServer server;

  /**
   * Local view created lazily by getEJBLocalObject; destroy detaches it from this context.
   */
  private Local viewLocal;

  /**
   * Finds or creates the instance bound to trans. tryNoActivate skips ejbActivate on a new
   * instance and returns an already bound instance as is; tryRefresh lets a read-only transaction
   * reload a state-5 instance when the server's doLoad accepts its load time.
   */
  Bean _caucho_begin(TransactionContext trans,
			    boolean tryNoActivate,
			    boolean tryRefresh)
  {
    // A transaction is required here; callers without one use _caucho_begin_single instead.
    if (trans == null)
      throw new IllegalStateException();
    
    Bean topBean = null;
      
    synchronized (this) {
      // Linear scan for an instance already bound to this transaction.
      for (topBean = _ejb_top_bean;
	   topBean != null && topBean._ejb_trans != trans;
	   topBean = topBean._ejb_next) {
      }

      if (topBean != null) {
	// An existing instance is returned at once when activation is not wanted or its state is above
	// 4; otherwise control falls through to the refresh check below.
	if (tryNoActivate || topBean._ejb_state > 4) {
	  return topBean;
	}
	else {
	  // must refresh the bean below
	}
      }
      else {
	// An unbound head is reused rather than allocating a new instance, so one idle instance serves
	// successive transactions.
	if (_ejb_top_bean != null && _ejb_top_bean._ejb_trans == null) {
	  topBean = _ejb_top_bean;
	}
	else {
	  // New instances are pushed at the head, so a later scan finds them first.
	  topBean = new Bean(this);
	
	  topBean._ejb_next = _ejb_top_bean;
	  _ejb_top_bean = topBean;

	  if (! tryNoActivate) {
	    try {
	      topBean.ejbActivate();
	    } catch (Exception e) {
	      throw EJBExceptionWrapper.createRuntime(e);
	    }
	  }
	}
      
	// Binding under the monitor keeps another thread from claiming the same unbound head between
	// the check and the assignment.
	topBean._ejb_trans = trans;
	trans.addObject(topBean);
      }
    }

    // Runs outside the lock. A state-5 instance goes through _caucho_update whenever the
    // transaction can write; in a read-only one, only if tryRefresh is set and doLoad accepts
    // _ejb_load_time. Example: read-only with tryRefresh false leaves it untouched.
    if (topBean._ejb_state == 5 &&
	(! trans.isReadOnly()
	 || tryRefresh
	 && getEntityServer().doLoad(topBean._ejb_load_time)))
      topBean._caucho_update();
    
    return topBean;
  }

  /**
   * Variant for calls with no container transaction: it binds the instance to NULL_TRANSACTION and
   * always activates a newly created one. A refresh here does not update the instance; it only
   * drops state 5 back to 4.
   */
  Bean _caucho_begin_single(boolean tryRefresh)
  {
    Bean topBean = null;
      
    synchronized (this) {
      if (_ejb_top_bean != null && _ejb_top_bean._ejb_trans == null) {
	topBean = _ejb_top_bean;
      }
      else {
	topBean = new Bean(this);
	
	topBean._ejb_next = _ejb_top_bean;
	_ejb_top_bean = topBean;

	try {
	  topBean.ejbActivate();
	} catch (Exception e) {
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }

      // The instance is not enlisted with any transaction object, so the caller must call
      // _caucho_afterCompletion itself, as getId and getName do.
      topBean._ejb_trans = TransactionContext.NULL_TRANSACTION;
    }

    if (tryRefresh
	&& topBean._ejb_state == 5
	&& getEntityServer().doLoad(topBean._ejb_load_time)) {
      topBean._ejb_state = 4;
    }
    
    return topBean;
  }

  // Depend information: array of dependencies
  private static Depend []_caucho_depend; 

  // Initialize _caucho_depend with the dependent files
  public static void _caucho_init(Path p) {
    // Records five files under p that _caucho_is_modified checks for changes; each of them
    // requires its source to be present.
    _caucho_depend = new Depend[5];
    _caucho_depend[0] = new Depend(p.lookup("./aiagent.ejb"), 1060636203000L, 11504);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(p.lookup("./ejb/SpecialtyBean.class"), 1060636410000L, 1272);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(p.lookup("./ejb/SpecialtyHome.class"), 1060636399000L, 450);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new Depend(p.lookup("./ejb/Specialty.class"), 1060636399000L, 325);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new Depend(p.lookup("./_ejb/ejb/SpecialtyBean__QPersist.class"), 1060636418000L, 9880);
    _caucho_depend[4].setRequireSource(true);
  }
  
  // Check if the file has changed
  public static boolean _caucho_is_modified() {
    // A mismatched library version id counts as modified just like a changed file; _caucho_init
    // must have run first so the array exists.
    if (com.caucho.ejb.Version.getVersionId() != -1580669383) { return true; }
    for (int i = _caucho_depend.length - 1; i >= 0; i--)
      if (_caucho_depend[i].isModified())
        return true;

    return false;
  }

  // Load a bean from the database
  public void _caucho_load()
    throws FinderException
  {
    // Commit runs in finally on both paths; a runtime failure is first marked rollback-only and
    // rethrown as a FinderException.
    TransactionContext trans = container.beginSupports();
    try {
      Bean bean = _caucho_begin(trans, false, true);

      // Only a state-4 instance runs _caucho_find; a state-5 one was already refreshed inside
      // _caucho_begin when allowed.
      if (bean._ejb_state == 4)
        bean._caucho_find();
    } catch (RuntimeException e) {
      trans.setRollbackOnly(e);
      throw FinderExceptionWrapper.create(e);
    } finally {
      trans.commit();
    }
  }

  // Remove a callback
  public void _caucho_remove_callback(Class key, Object keyValue)
    throws RemoveException
  {
    TransactionContext trans = container.beginRequired();
    try {
      // tryNoActivate true: the callback works on whatever instance is bound, without activating a
      // new one.
      Bean bean = _caucho_begin(trans, true, false);

      bean._caucho_remove_callback(key, keyValue);
    } finally {
      trans.commit();
    }
  }

  protected EJBLocalHome createLocalHome()
  {
    // The same context serves the home as both owner and lookup context.
    return new LocalHome(this, this);
  }

  /**
   * Passivates and releases all cached beans.
   */
  public void destroy()
    throws Exception
  {
    synchronized (this) {
      Bean bean = _ejb_top_bean;
      // The head is cleared before walking the list, so a _caucho_begin after destroy starts a
      // fresh list.
      _ejb_top_bean = null;

      super.destroy();

      // Each failure is logged and the walk goes on, so one failing instance does not stop the
      // rest from reaching state 1.
      while (bean != null) {
	try {
	  if (bean._ejb_state >= 4)
	    bean.ejbPassivate();
	  if (bean._ejb_state > 1)
	    bean.unsetEntityContext();
	  
	  bean._ejb_state = 1;
	} catch (Exception e) {
	  dbg.log(e);
	}

	bean = bean._ejb_next;
      }

      server = null;
      container = null;
      // The view drops its context reference and will look one up again through the server by
      // primary key.
      if (viewLocal != null)
	viewLocal.destroy();
      viewLocal = null;
    }
  }
  
  public EJBLocalObject getEJBLocalObject()
  {
    // Created once and cached; Local captures the primary key in its constructor.
    if (viewLocal == null)
      viewLocal = new Local(this);

    return viewLocal;
  }
  
  public EntityServer getEntityServer()
  {
    return server;
  }
  
  public AbstractServer getServer()
  {
    return server;
  }

  public void update()
  {
    // The current container transaction must be non-null, or _caucho_begin throws
    // IllegalStateException.
    Bean bean = _caucho_begin(container.getTransactionContext(), false, false);

    bean._caucho_update();
  }

  /**
   * Must be called before any other method, since container and server are read on every call
   * path.
   */
  protected void init(EntityServer server)
  {
    this.server = server;
    this.container = server.getContainer();
  }
  
  /**
   * A cached instance of a Specialty Bean
   */
  public static class Bean extends SpecialtyBean__QPersist implements QEntity  {
    /**
     * Next older instance for the same primary key; changes to this link happen under the
     * context's monitor.
     */
    Bean _ejb_next;

    /**
     * Starts in state 3 and is bound to context before persistence setup; any failure is logged
     * and rethrown wrapped.
     */
    Bean(SpecialtyBean__EJB context)
    {
      try {
	_ejb_context = context;
	_ejb_state = 3;
	setEntityContext(context);
      
	_caucho_persist_init(context.server);
      } catch (Exception e) {
	dbg.log(e);
	throw EJBExceptionWrapper.create(e);
      }
    }
    
    /**
     * Ends the instance's part in a transaction. On rollback with nonzero _ejb_flags (create sets
     * 1), it goes to state 1 and the server cache entry for context is dropped. Then, under the
     * context lock, the instance is unlinked unless it is the sole usable head, which stays cached
     * for reuse.
     */
    public void _caucho_afterCompletion(boolean commit)
    {
      SpecialtyBean__EJB context = (SpecialtyBean__EJB) _ejb_context;
      
      boolean unlink = false;

      if (! commit) {
	switch (_ejb_flags) {
	case 0:
	  break;

	default:
	  _ejb_state = 1;
	  context.getEntityServer().removeCache(context);
	  break;
	}
      }

      synchronized (context) {
	_ejb_flags = 0;
	
	if (context._ejb_top_bean == null) {
	  unlink = true;
	}
	else if (context._ejb_top_bean != this) {
	  // The instance is not the head: find its predecessor and splice it out; cur ends as null if
	  // it was already gone.
	  Bean cur, prev;

	  unlink = true;
	  
	  for (prev = context._ejb_top_bean, cur = prev._ejb_next;
	       cur != this && cur != null;
	       prev = cur, cur = cur._ejb_next) {
	  }

	  if (cur != null)
	    prev._ejb_next = _ejb_next;
	}
	else if (_ejb_next != null || _ejb_state < 3) {
	  unlink = true;
	  
	  context._ejb_top_bean = _ejb_next;
	}
	else {
          // A head kept after a rollback from state 5 or above falls back to 4.
          if (! commit && _ejb_state >= 5) {
            _ejb_state = 4;
          }
	}

	// Cleared in every branch, so a kept head counts as unbound and _caucho_begin can reuse it.
	_ejb_trans = null;
      }

      if (unlink) {
	try {
	  // ejbPassivate and unsetEntityContext run only on commit; after a rollback the instance is
	  // just left in state 1.
	  if (commit && _ejb_state >= 4)
	    ejbPassivate();
	  if (commit && _ejb_state > 1)
	    unsetEntityContext();

	  _ejb_state = 1;
	} catch (Exception e) {
	  _ejb_state = 1;
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }
    }

    public void _caucho_beforeCompletion(boolean commit)
    {
      // Writes back only instances in state 5 or above, and only when committing.
      if (_ejb_state >= 5 && commit) 
        ejbStore();
    }
    
    public void _caucho_sync()
    {
      // Stores any instance in state 4 or above, a lower threshold than _caucho_beforeCompletion.
      if (_ejb_state >= 4) {
	ejbStore();
      }
    }
    
    public void ejbActivate()
    {
      // State and key are set before the superclass hook runs, so that hook sees the key from the
      // context.
      _ejb_state = 4;
      _caucho_setPrimaryKey(_ejb_context.getPrimaryKey());

      try {
	super.ejbActivate();
      } catch (Exception e) {
	throw EJBExceptionWrapper.createRuntime(e);
      }
    }
    
    public void ejbStore()
    {
      super.ejbStore();
    }
    
    public Object getPrimaryKey()
    {
      return _ejb_context.getPrimaryKey();
    }
  }

  /**
   * Local view that delegates each business method to the cached instance for primaryKey.
   */
  public static class Local extends EntityLocal implements Specialty {
    private SpecialtyBean__EJB context;
    private EntityServer server;
    private ServerContainer container;
    private Object primaryKey;

    public Local(SpecialtyBean__EJB context)
    {
      this.context = context;
      this.server = context.getEntityServer();
      this.container = server.getContainer();
      // The key is fixed here so getContext can resolve the context again after destroy clears it.
      this.primaryKey = ((QEntityContext) context).getPrimaryKey();
    }

    /**
     * Both variants need a current container transaction; the no-argument one always asks for a
     * refresh.
     */
    public QEntity _caucho_getBean()
    {
      TransactionContext cxt = container.getTransactionContext();

      return getContext()._caucho_begin(cxt, false, true);
    }

    public QEntity _caucho_getBean(boolean reload)
    {
      TransactionContext cxt = container.getTransactionContext();

      return getContext()._caucho_begin(cxt, false, reload);
    }

    /**
     * Called when the owning context is destroyed
     */
    void destroy()
    {
      this.context = null;
    }
    
    private SpecialtyBean__EJB getContext()
    {
      // Looks the context up again by primary key; any Throwable becomes a runtime exception.
      if (context == null) {
	try {
	  context = (SpecialtyBean__EJB) server.getContext(primaryKey);
	} catch (Throwable e) {
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }

      return context;
    }

    protected QEntityContext getEntityContext()
    {
      return getContext();
    }

    public Handle getHandle()
    {
      return ((QEntityContext) getContext()).getHandle();
    }

    /**
     * Reads without refresh. When beginSingleRead yields no transaction, the bean comes from
     * _caucho_begin_single and is completed here, as a commit unless the catch block set state 1.
     */
    public int getId()
    {
      TransactionContext trans = container.beginSingleRead();
      
      Bean bean = null;
      
      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(false);
        else
          bean = getContext()._caucho_begin(trans, false, false);
        
        return bean.getId();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
        
        if (trans == null)
          throw e;
        else
          throw trans.setRollbackOnly(e);
      } finally {
        if (trans == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          trans.commit();
      }
    }

    /**
     * Same pattern as getId, but asks for a refresh, so a state-5 instance reloads when the server
     * allows it.
     */
    public String getName()
    {
      TransactionContext trans = container.beginSingleRead();
      
      Bean bean = null;
      
      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);
        
        return bean.getName();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
        
        if (trans == null)
          throw e;
        else
          throw trans.setRollbackOnly(e);
      } finally {
        if (trans == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          trans.commit();
      }
    }

    public EntityServer getServer()
    {
      return server;
    }

    public void remove()
      throws RemoveException
    {
      try {
	TransactionContext trans = container.beginRequired();
	Bean bean = null;
	try {
	  bean = getContext()._caucho_begin(trans, false, true);
	
	  // Requires state 4 or above; trans.sync runs before ejbRemove.
	  if (bean._ejb_state < 4)
	    throw new IllegalStateException("can't remove already dead obect.");

	  trans.sync();
	  bean.ejbRemove();

	  // State 0 is below every threshold in _caucho_afterCompletion, so if that method later runs
	  // it unlinks the instance without passivating it or unsetting its context a second time.
	  bean._ejb_state = 0;
	  getServer().removeCache(primaryKey);
	  bean.unsetEntityContext();
	} catch (RuntimeException e) {
	  if (bean != null)
	    bean._ejb_state = 1;
	  throw trans.setRollbackOnly(e);
	} finally {
	  trans.commit();
	}
      } catch (RemoveException e) {
	throw e;
      } catch (Exception e) {
	throw EJBExceptionWrapper.createRuntime(e);
      }
    }

    public void setName(java.lang.String name)
    {
      TransactionContext trans = container.beginRequired();
      
      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);
        
        bean.setName(name);
      } catch (RuntimeException e) {
        // State 1 makes _caucho_afterCompletion unlink the instance on every branch, so it is not
        // reused.
        if (bean != null)
          bean._ejb_state = 1;
        throw trans.setRollbackOnly(e);
      } finally {
        trans.commit();
      }
    }

    /**
     * Also opens a required transaction and asks for a refresh, like the business methods.
     */
    public String toString()
    {
      TransactionContext trans = container.beginRequired();
      
      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);
        
        return bean.toString();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

  }
  
  /**
   * Home for creating and finding instances; finders run on the instance of this home's own
   * context.
   */
  public static class LocalHome extends EntityLocalHome implements SpecialtyHome{
    private final SpecialtyBean__EJB owner;
    private SpecialtyBean__EJB context;
    private EntityServer server;
    private ServerContainer container;

    public LocalHome(SpecialtyBean__EJB owner, SpecialtyBean__EJB context)
    {
      this.owner = owner;
      this.context = context;
      this.server = context.getEntityServer();
      this.container = server.getContainer();
    }

    /**
     * Each create gets a fresh context. tryNoActivate skips ejbActivate because there is no key
     * yet. _ejb_flags 1 makes a rollback evict the cache entry. postCreate receives the key
     * returned by ejbCreate, and the instance is set to state 5 with the current load time before
     * ejbPostCreate runs.
     */
    public Specialty create(java.lang.String name)
      throws CreateException
    {
      SpecialtyBean__EJB context = new SpecialtyBean__EJB();
      context.init(server);

      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        bean = context._caucho_begin(trans, true, false);
        
        // ok covers checked exceptions from ejbCreate or ejbPostCreate, which bypass the runtime
        // catch but must still mark the transaction rollback-only.
        boolean ok = false;
        try {
          bean._ejb_flags = 1;

          int id = bean.ejbCreate(name);
          
          context.postCreate(new Integer(id));
          
          bean._ejb_state = 5;

          bean._ejb_load_time = com.caucho.util.Alarm.getCurrentTime();
          
          bean.ejbPostCreate(name);

          ok = true;
        } finally {
          if (! ok)
            trans.setRollbackOnly();
        }
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
        
        throw trans.setRollbackOnly(e);
      } finally {
        trans.commit();
      }
      
      // The local view is taken only after commit, from the new context.
      return (Specialty) context.getEJBLocalObject();
    }
    

    public java.util.Collection findAll()
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();

      Bean bean = null;
      
      try {
        // Finders borrow an instance without activating it and sync the transaction before
        // querying.
        bean = getContext()._caucho_begin(trans, true, false);
        
        trans.sync();
        
        return bean.ejbFindAll();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
        
        throw trans.setRollbackOnly(e);
      } finally {
        trans.commit();
      }
    }
    
    public Specialty findByName(java.lang.String name)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, true, false);
        
        trans.sync();
        
        return bean.ejbFindByName(name);
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
        
        throw trans.setRollbackOnly(e);
      } finally {
        trans.commit();
      }
    }
    
    public Specialty findByPrimaryKey(int primaryKey)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();
      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, true, false);
        
        trans.sync();
        
        // The found key is boxed and resolved through the server to its own context, whose view is
        // returned.
        Integer primaryKeyObj = new Integer(bean.ejbFindByPrimaryKey(primaryKey));
        return (Specialty) server.getContext(primaryKeyObj,
                                                  true).getEJBLocalObject();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
        
        throw trans.setRollbackOnly(e);
      } finally {
        trans.commit();
      }
    }

    private SpecialtyBean__EJB getContext()
    {
      // Looks the context up by the owner's primary key when none is held.
      if (context == null) {
	try {
	  context = (SpecialtyBean__EJB) server.getContext(owner.primaryKey);
	} catch (Throwable e) {
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }

      return context;
    }

    protected QEntityContext getEntityContext()
    {
      return getContext();
    }

    public EntityServer getServer()
    {
      return server;
    }
  }
}

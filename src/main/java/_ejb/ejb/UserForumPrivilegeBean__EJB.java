/*
 * Manages the runtime context for one user-forum privilege entity. Per-transaction bean instances
 * are kept in a linked list, guarded by a lock on the context. Each method of the local view
 * (Local) starts a transaction from the container, gets a bean through _caucho_begin or
 * _caucho_begin_single, calls the bean, and then commits or calls _caucho_afterCompletion.
 * LocalHome makes a fresh context for each created entity and resolves finder keys to the views
 * the server holds. init must run before any bean is begun. _caucho_init must run before
 * _caucho_is_modified.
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
import com.caucho.ejb.Version;
import com.caucho.util.Alarm;
import com.caucho.vfs.Depend;
import com.caucho.vfs.LogStream;
import com.caucho.vfs.Path;
import com.caucho.vfs.WriteStream;

import ejb.Forum;
import ejb.User;
import ejb.UserForumPrivilege;
import ejb.UserForumPrivilegeBean;
import ejb.UserForumPrivilegeHome;
import ejb.UserForumPrivilegePK;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public class UserForumPrivilegeBean__EJB
  extends QEntityContext
{
  /**
   * Logs exceptions that destroy and the Bean constructor catch, so a failing bean does not hide
   * the original cause.
   */
  private static WriteStream dbg =
    LogStream.open("/caucho.com/ejb/bean");
  
  /**
   * Head of the bean list, linked through _ejb_next. Each bean is tied to at most one transaction
   * by _ejb_trans. A head whose _ejb_trans is null is idle and gets reused instead of building a
   * new bean. Every read and write happens inside a lock on this context.
   */
  Bean _ejb_top_bean;
  
  /**
   * Set by init and cleared by destroy, so beginning a bean after destroy fails.
   */
  ServerContainer container;
  EntityServer server;

  /**
   * Built lazily and shared by every caller of getEJBLocalObject until destroy drops it.
   */
  private Local viewLocal;

  private static Depend []_caucho_depend;

  /**
   * Scans the list for a bean already joined to trans. If none is found, it reuses the idle head
   * or pushes a new bean, then binds that bean to trans and registers it, so the transaction later
   * calls its completion hooks.
   */
  Bean _caucho_begin(TransactionContext trans, boolean isForceLoad,
		     boolean doLoad)
  {
    // Calls that run outside a transaction go through _caucho_begin_single instead, since a null
    // trans is rejected here.
    if (trans == null)
      throw new IllegalStateException();
    
    Bean bean = null;
  
    synchronized (this) {
      for (bean = _ejb_top_bean;
	   bean != null && bean._ejb_trans != trans;
	   bean = bean._ejb_next) {
      }

      // A bean already in this transaction with state 5 is returned at once, so the refresh below
      // applies only to a bean newly bound to the transaction.
      if (bean != null && (isForceLoad || bean._ejb_state > 4)) {
	return bean;
      }
      else if (bean == null) {
	if (_ejb_top_bean != null && _ejb_top_bean._ejb_trans == null) {
	  bean = _ejb_top_bean;
	}
	else {
	  bean = new Bean(this);
	  bean._ejb_next = _ejb_top_bean;
	  _ejb_top_bean = bean;

	  // Forced callers (create, findByPrimaryKey, the remove callback) skip ejbActivate, so the
	  // bean keeps constructor state 3 and never takes the context key.
	  if (! isForceLoad) {
	    try {
	      bean.ejbActivate();
	    } catch (Exception e) {
	      throw EJBExceptionWrapper.createRuntime(e);
	    }
	  }
	}
	
	bean._ejb_trans = trans;

	trans.addObject(bean);
      }
    }

    // A state-5 bean is refreshed through _caucho_update when the transaction can write, or when
    // doLoad is set and the server's doLoad accepts the bean's _ejb_load_time. For example, a
    // read-only transaction with doLoad false never refreshes it.
    if (bean._ejb_state == 5 &&
	(! trans.isReadOnly() || doLoad && 
	 getEntityServer().doLoad(bean._ejb_load_time))) {
      bean._caucho_update();
    }

    return bean;
  }

  /**
   * Returns the auto-txn bean
   */
  Bean _caucho_begin_single(boolean isForceLoad)
  {
    // Binds the bean to NULL_TRANSACTION rather than null, so a second concurrent call does not
    // take the same head. The caller must release it through _caucho_afterCompletion.
    Bean bean = null;
  
    synchronized (this) {
      if (_ejb_top_bean != null && _ejb_top_bean._ejb_trans == null) {
	bean = _ejb_top_bean;
      }
      else {
	bean = new Bean(this);
	bean._ejb_next = _ejb_top_bean;
	_ejb_top_bean = bean;

	try {
	  bean.ejbActivate();
	} catch (Exception e) {
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }
      
      bean._ejb_trans = TransactionContext.NULL_TRANSACTION;
    }

    // A forced load does not refresh here. It lowers state 5 to 4 when the server's doLoad accepts
    // the load time.
    if (isForceLoad && bean._ejb_state == 5 &&
	getEntityServer().doLoad(bean._ejb_load_time))
      bean._ejb_state = 4;

    return bean;
  }

  /**
   * Fills the dependency array that _caucho_is_modified reads. Calling that method first would
   * dereference a null array.
   */
  public static void _caucho_init(Path path)
  {
    _caucho_depend = new Depend[5];
    _caucho_depend[0] = new Depend(path.lookup("./forum.ejb"),
			           1063331495000L, 7723L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(path.lookup("./ejb/UserForumPrivilegeBean.class"),
			           1064602902000L, 2016L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(path.lookup("./ejb/UserForumPrivilegeHome.class"),
			           1064602897000L, 429L);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new Depend(path.lookup("./ejb/UserForumPrivilege.class"),
			           1064602897000L, 388L);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new Depend(path.lookup("./_ejb/ejb/UserForumPrivilegeBean__QPersist.class"),
                                   1064602907000L, 12313L);
        _caucho_depend[4].setRequireSource(true);
  }

  public static boolean _caucho_is_modified()
  {
    // A different library version id reports a change before any dependency file is checked.
    if (Version.getVersionId() != -1580669383)
      return true;
    for (int i = _caucho_depend.length - 1; i >= 0; i--)
      if (_caucho_depend[i].isModified())
        return true;
    return false;
  }

  /**
   * Loads a specific bean.
   */
  public void _caucho_load()
    throws FinderException
  {
    // Runs in a supports transaction. A bean left at state 4 (activated but not loaded) loads
    // itself through _caucho_find.
    TransactionContext trans = container.beginSupports();
    
    try {
      Bean bean = _caucho_begin(trans, false, true);
    
      if (bean._ejb_state == 4)
	bean._caucho_find();
    } catch (RuntimeException e) {
      // Marks the rollback before wrapping, so the commit in the finally block ends the
      // transaction instead of saving it.
      trans.setRollbackOnly(e);
      throw FinderExceptionWrapper.create(e);
    } finally {
      trans.commit();
    }
  }

  public void _caucho_remove_callback(Class type, Object key)
    throws RemoveException
  {
    // A required transaction and a forced begin hand the callback to this transaction's bean
    // without activating it.
    TransactionContext trans = container.beginRequired();

    try {
      Bean bean = _caucho_begin(trans, true, false);
    
      bean._caucho_remove_callback(type, key);
    } finally {
      trans.commit();
    }
  }

  protected EJBLocalHome createLocalHome()
  {
    return new LocalHome(this, this);
  }
  
  /**
   * Detaches the whole list under the lock, then shuts each bean down. Beans at state 4 or above
   * are passivated, beans above 1 lose their context, and each ends at state 1. A failure in one
   * bean is only logged, so the rest are still processed.
   */
  public void destroy()
    throws Exception
  {
    synchronized (this) {
      Bean bean = _ejb_top_bean;
      _ejb_top_bean = null;

      super.destroy();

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

	// The next link is read after the bean has been handled and is not cleared, so the walk goes
	// on through the detached list.
	bean = bean._ejb_next;
      }

      server = null;
      container = null;

      if (viewLocal != null)
	viewLocal.destroy();

      viewLocal = null;
    }
  }

  /**
   * Creates a new view
   */
  public EJBLocalObject getEJBLocalObject()
  {
    // Local reads the primary key when it is built, so the key must already be set on the first
    // call.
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
  
  protected void init(EntityServer server)
  {
    this.server = server;
    // The container comes from the server, so any transaction begun on this context depends on
    // this call.
    container = server.getContainer();
  }
  
  public void update()
  {
    // Requires a current transaction context, because _caucho_begin throws IllegalStateException
    // on null.
    TransactionContext trans = container.getTransactionContext();
      
    Bean bean = _caucho_begin(trans, false, false);

    bean._caucho_update();
  }
  
  /**
   * Adds the list link and the lifecycle hooks that the transaction and the views call on the
   * persistent bean.
   */
  public static class Bean extends UserForumPrivilegeBean__QPersist
    implements QEntity 
  {
    Bean _ejb_next;
    
    Bean(UserForumPrivilegeBean__EJB context)
    {
      try {
	_ejb_context = context;
	// State 3 is set before setEntityContext and persistence setup, and ejbActivate later raises
	// it to 4. If either step fails, the failure is logged and rethrown wrapped.
	_ejb_state = 3;

	((UserForumPrivilegeBean) this).setEntityContext(context);

	_caucho_persist_init(context.server);
      } catch (Exception e) {
	dbg.log(e);
	throw EJBExceptionWrapper.create(e);
      }
    }
    
    /**
     * Called when a transaction ends, or directly by single-call reads. It evicts failed work,
     * unlinks the bean from the context list when needed, and shuts down a detached bean.
     */
    public void _caucho_afterCompletion(boolean success)
    {
      UserForumPrivilegeBean__EJB context = (UserForumPrivilegeBean__EJB) _ejb_context;
      boolean isDetached = false;
    
      // create sets _ejb_flags to 1. If that transaction fails, the bean is marked dead and the
      // context is evicted from the server cache.
      if (! success && _ejb_flags != 0) {
	_ejb_state = 1;
	
	context.getEntityServer().removeCache(context);
      }
      
      synchronized (context) {
	_ejb_flags = 0;

	if (context._ejb_top_bean == null) {
	  isDetached = true;
	}
	else if (context._ejb_top_bean != this) {
	  isDetached = true;
    
	  Bean bean = context._ejb_top_bean;
	  Bean next = null;

	  for (next = bean._ejb_next;
	       next != this && next != null;
	       bean = next, next = next._ejb_next) {
	  }

	  if (next != null)
	    bean._ejb_next = _ejb_next;
	}
	else {
	  // The head stays cached only if it is alone and at state 3 or above. Example: a lone head at
	  // state 5 after a successful commit keeps state 5 with _ejb_trans null, so the next begin
	  // reuses it.
	  if (_ejb_next != null || _ejb_state < 3) {
	    isDetached = true;
	    context._ejb_top_bean = _ejb_next;
	  }
	  else {
	    // After a failed transaction a cached head drops from 5 to 4, so a later _caucho_load runs
	    // _caucho_find again.
	    if (! success && _ejb_state >= 5)
	      _ejb_state = 4;
	  }
	}

	_ejb_trans = null;
      }

      if (isDetached) {
	try {
	  // Passivation and unsetting the context happen only on success. State becomes 1 either way,
	  // even when these calls throw.
	  if (success && _ejb_state >= 4)
	    ejbPassivate();
    
	  if (success && _ejb_state > 1)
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
      // Stores only loaded beans (state 5 or above) and only when the transaction commits.
      if (_ejb_state >= 5 && commit)
	ejbStore();
    }
    
    public void _caucho_sync()
    {
      // Unlike beforeCompletion, this stores any bean at state 4 or above, whether or not a commit
      // follows.
      if (_ejb_state >= 4)
	ejbStore();
    }

    public void ejbActivate()
    {
      // State 4 and the primary key are set before the parent ejbActivate runs, so that code sees
      // the key.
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

  public static class LocalHome extends EntityLocalHome
			implements UserForumPrivilegeHome {
		/**
		 * Used only by getContext, to look up a context by the parent's primaryKey when context is
		 * null.
		 */
		private final UserForumPrivilegeBean__EJB outer;
    private UserForumPrivilegeBean__EJB context;
    private EntityServer server;
    private ServerContainer container;

    public LocalHome(UserForumPrivilegeBean__EJB parent, UserForumPrivilegeBean__EJB context)
    {
			this.outer = parent;
      this.context = context;

      server = context.getEntityServer();
      container = server.getContainer();
    }

    public ejb.UserForumPrivilege create(User user, Forum forum, int privilege) throws CreateException
    {
      // Each create gets its own context, which is given the server before it begins a bean.
      UserForumPrivilegeBean__EJB context =
        (UserForumPrivilegeBean__EJB) new UserForumPrivilegeBean__EJB();

      context.init(server);

      TransactionContext trans = container.beginRequired();
      Bean bean = null;
            
      try {
	// A forced begin skips ejbActivate, because there is no key until ejbCreate returns one.
	bean = context._caucho_begin(trans, true, false);

        boolean isValid = false;
        
        try {
	  bean._ejb_flags = 1;
	  // postCreate registers the key returned by ejbCreate. State 5 and the load timestamp then
	  // mark the new bean as loaded, before ejbPostCreate runs.
	  context.postCreate(bean.ejbCreate(user, forum, privilege));
          bean._ejb_state = 5;
	  bean._ejb_load_time = Alarm.getCurrentTime();

          bean.ejbPostCreate(user, forum, privilege);
          
          isValid = true;
        } finally {
          // Any exception, checked or not, that leaves before isValid is set marks the rollback.
          // Runtime exceptions also mark the bean dead.
          if (! isValid)
            trans.setRollbackOnly();
        }
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }

      // Returns the view of the new context, not of the home's own context.
      return (ejb.UserForumPrivilege) context.getEJBLocalObject();
    }

    public UserForumPrivilege findByPrimaryKey(UserForumPrivilegePK pk)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();

      Bean bean = null;

      try {
        // Uses the home's context only as a bean to run the query on. The result is the view of
        // whatever context the server maps to the returned key.
        bean = (Bean) getContext()._caucho_begin(trans, true, false);

        Object key = null;

        // Syncs the transaction before the lookup runs.
        trans.sync();

        key = bean.ejbFindByPrimaryKey(pk);

        return (UserForumPrivilege) server.getContext(key, true).getEJBLocalObject();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      } finally {
        trans.commit();
      }
    }

		private UserForumPrivilegeBean__EJB getContext()
		{
			if (context == null) {
				try {
					context = (UserForumPrivilegeBean__EJB)
						server.getContext(outer.primaryKey);
				} catch (Throwable throwable) {
					throw EJBExceptionWrapper.createRuntime(throwable);
				}
			}

			return context;
		}

		protected QEntityContext getEntityContext() { return getContext(); }

		public EntityServer getServer() { return server; }
	}
  
  public static class Local extends EntityLocal implements UserForumPrivilege {
    private UserForumPrivilegeBean__EJB context;
    private EntityServer server;
    private ServerContainer container;
    /**
     * Kept so that getContext can fetch the context again by key after destroy has cleared it.
     */
    private Object primaryKey;

    public Local(UserForumPrivilegeBean__EJB context)
    {
      this.context = context;

      server = context.getEntityServer();
      container = server.getContainer();
      primaryKey = context.getPrimaryKey();
    }

    public QEntity _caucho_getBean()
    {
      TransactionContext trans = container.getTransactionContext();
    
      return getContext()._caucho_begin(trans, false, true);
    }

    public QEntity _caucho_getBean(boolean doLoad)
    {
      TransactionContext trans = container.getTransactionContext();
    
      return getContext()._caucho_begin(trans, false, doLoad);
    }

    void destroy()
    {
      context = null;
    }

		private UserForumPrivilegeBean__EJB getContext()
		{
			if (context == null) {
				try {
					context = (UserForumPrivilegeBean__EJB)
						server.getContext(primaryKey);
				} catch (Throwable throwable) {
					throw EJBExceptionWrapper.createRuntime(throwable);
				}
			}

			return context;
		}

    protected QEntityContext getEntityContext() { return getContext(); }

    public Forum getForum()
    {
      // beginSingleRead can return null, which means there is no transaction. The read then uses
      // the single-call bean and releases it itself.
      TransactionContext trans = container.beginSingleRead();
      Bean bean = null;

      try {
        if (trans == null)
          bean = (Bean) getContext()._caucho_begin_single(false);
        else
          bean = (Bean) getContext()._caucho_begin(trans, false, false);

        return bean.getForum();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        if (trans == null)
          throw e;
        else
          throw trans.setRollbackOnly(e);
      } finally {
        if (trans == null) {
          // A bean set to state 1 by the catch block is reported as failed. Any other state counts
          // as success.
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        } else
          trans.commit();
      }
    }

    public Handle getHandle() { return getContext().getHandle(); }

    public int getPrivilege()
    {
      TransactionContext trans = container.beginSingleRead();
      Bean bean = null;

      try {
        // Unlike getForum and getUser, this read forces a load, both on the single-call path and
        // with doLoad true inside a transaction.
        if (trans == null)
          bean = (Bean) getContext()._caucho_begin_single(true);
        else
          bean = (Bean) getContext()._caucho_begin(trans, false, true);

        return bean.getPrivilege();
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
        } else
          trans.commit();
      }
    }

    public EntityServer getServer() { return server; }

    public User getUser()
    {
      TransactionContext trans = container.beginSingleRead();
      Bean bean = null;

      try {
        if (trans == null)
          bean = (Bean) getContext()._caucho_begin_single(false);
        else
          bean = (Bean) getContext()._caucho_begin(trans, false, false);

        return bean.getUser();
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
        } else
          trans.commit();
      }
    }

    public void remove() throws RemoveException
    {
      try {
        TransactionContext trans = container.beginRequired();
        Bean bean = null;
      
        try {
          // Only a bean at state 4 or above can be removed, so a bean already marked dead (state 1
          // or 0) is refused.
          bean = (Bean) getContext()._caucho_begin(trans, false, true);

          if (bean._ejb_state < 4)
            throw new IllegalStateException("can't remove already dead obect.");

          trans.sync();

          bean.ejbRemove();
          // The bean is set to state 0 and dropped from the server cache under its key before it
          // loses its context.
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

    public void setPrivilege(int privilege)
    {
      // Writes always run in a required transaction, and doLoad is true so the bean may be
      // refreshed before the change.
      TransactionContext trans = container.beginRequired();
      Bean bean = null;

      try {
        bean = (Bean) getContext()._caucho_begin(trans, false, true);

        bean.setPrivilege(privilege);
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw trans.setRollbackOnly(e);
      } finally {
        trans.commit();
      }
    }

    public String toString()
    {
      // Even this display call begins a required transaction and may refresh the bean before
      // reading it.
      TransactionContext trans = container.beginRequired();
      Bean bean = null;

      try {
        bean = (Bean) getContext()._caucho_begin(trans, false, true);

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
}

/*
 * Connects the SubscriberBean entity to the EJB container. Each instance is the context for one
 * primary key and keeps a linked list of Bean instances, normally one per transaction, headed by
 * _ejb_top_bean and guarded by synchronizing on the context. LocalHome creates entities and runs
 * finders. Local is the per-key view whose property accessors open a transaction, fetch or attach
 * a Bean through _caucho_begin or _caucho_begin_single, delegate the call and commit in a finally
 * block. Bean moves an integer _ejb_state through values: construction sets 3, activation 4, a
 * finished create 5, failures and release 1, and removal 0.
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

import ejb.Subscriber;
import ejb.SubscriberBean;
import ejb.SubscriberHome;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Entity context for the server <code>ejb/SubscriberBean</code>.
 * <code><pre>
 * Home:   /ejb/SubscriberHome
 * Remote: /ejb/Subscriber
 * Key:    int
 * </pre></code>
 */
public class SubscriberBean__EJB extends QEntityContext
{
  /**
   * Shared log stream. The Bean constructor logs to it before rethrowing, and destroy logs each
   * failing Bean and carries on with the rest.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/ejb/bean");

  /**
   * Head of the Bean list, linked through _ejb_next. It is read and changed only inside
   * synchronized(this) here, or synchronized(home) in Bean._caucho_afterCompletion, which locks
   * the same object.
   */
  Bean _ejb_top_bean;
  /**
   * Set by init and cleared by destroy.
   */
  ServerContainer container;
  EntityServer server;

  /**
   * Local view built lazily by getEJBLocalObject and destroyed along with the context.
   */
  private Local viewLocal;

  /**
   * Filled by _caucho_init and read by _caucho_is_modified, so _caucho_init has to run before any
   * modification check.
   */
  private static Depend []_caucho_depend;

  /**
   * Returns the Bean bound to trans. The list walk looks for a Bean already owned by trans: it
   * returns that Bean at once when load is true or its state is above 4; otherwise the walk stops
   * and the Bean falls through to the refresh check. If no Bean matched, an unowned head Bean is
   * reused, or a new Bean is pushed to the head. The chosen Bean is then claimed for trans and
   * passed to trans.addObject.
   */
  Bean _caucho_begin(TransactionContext trans, boolean load, boolean update)
  {
    // A null transaction is rejected here; calls made without a transaction go through
    // _caucho_begin_single instead.
    if (trans == null)
      throw new IllegalStateException();
  
    Bean bean = null;
    synchronized (this) {
      bean = _ejb_top_bean;
      while (bean != null) {
	if (bean._ejb_trans == trans) {
	  // Example: with load false and the matching Bean at state 4, the walk breaks with bean still
	  // set, so the creation block is skipped and the Bean goes straight to the refresh check
	  // below.
	  if (load || bean._ejb_state > 4) {
	    return bean;
	  }
	  else
	    break;
	}
	else
	  bean = bean._ejb_next;
      }

      if (bean == null) {
          // A head Bean whose transaction was cleared by _caucho_afterCompletion is reused instead
          // of allocating another instance.
          if (_ejb_top_bean != null && _ejb_top_bean._ejb_trans == null)
            bean = _ejb_top_bean;
          else {
            bean = new Bean(this);
            bean._ejb_next = _ejb_top_bean;
            _ejb_top_bean = bean;

            // Finders and create pass load true, so their Bean skips ejbActivate. Instance views
            // pass false, so the new Bean takes its primary key from the context before use.
            if (! load) {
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

    
    // A Bean at state 5 is refreshed by _caucho_update when trans may write, or when update is
    // true and the server's doLoad accepts the Bean's load time. With a read-only trans and update
    // false, the cached values are used as they are.
    if (bean._ejb_state == 5 &&
        (! trans.isReadOnly() ||
         (update && getEntityServer().doLoad(bean._ejb_load_time))))
      bean._caucho_update();
      
    return bean;
  }
 

  /**
   * A Bean still at state 4 runs _caucho_find. Any runtime failure marks the transaction
   * rollback-only and is rethrown as a FinderException, and the commit in finally runs in both
   * cases.
   */
  public void _caucho_load()
    throws FinderException
  {
    TransactionContext trans = container.beginSupports();
    try {
      Bean bean = _caucho_begin(trans, false, true);
    
      if (bean._ejb_state == 4) {
        bean._caucho_find();
      }
    } catch (RuntimeException e) {
      trans.setRollbackOnly(e);
      throw FinderExceptionWrapper.create(e);
    } finally {
      trans.commit();
    }
  }


  /**
   * load true means the Bean handling the remove callback is not activated first.
   */
  public void _caucho_remove_callback(Class api, Object key)
    throws RemoveException
  {
    TransactionContext trans = container.beginRequired();
    try {
      _caucho_begin(trans, true, false)._caucho_remove_callback(api, key);
    } finally {
      trans.commit();
    }
  }

  /**
   * Bean instance associated with a transaction.
   */
  public static class Bean extends SubscriberBean__QPersist
    implements QEntity
  {
    /**
     * Next Bean in the owning context's list; null at the tail.
     */
    Bean _ejb_next;

    /**
     * Starts at state 3 with its entity context and persistence set up. Any failure is logged and
     * rethrown wrapped, so the caller never links a half-built Bean into the list.
     */
    Bean(SubscriberBean__EJB context)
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
     * On rollback of a Bean whose flags are set (create sets 1), the Bean drops to state 1 and the
     * server cache entry for this context is removed. Then, under the context lock, the Bean
     * unlinks itself unless it is the sole head Bean at state 3 or above, which is kept for reuse
     * with its transaction cleared. A kept Bean rolled back from state 5 or above falls to 4.
     */
    public void _caucho_afterCompletion(boolean commit)
    {
      SubscriberBean__EJB home = (SubscriberBean__EJB) _ejb_context;
      
      boolean free = false;

      if (! commit && _ejb_flags != 0) {
        _ejb_state = 1;
        
        // The cache entry is removed by passing the context object itself to removeCache.
        home.getEntityServer().removeCache(home);
      }

      synchronized (home) {
        _ejb_flags = 0;
      
        if (home._ejb_top_bean == null)
	  free = true;
        else if (home._ejb_top_bean != this) {
	  // Not the head: the loop walks from the head to find the predecessor and splices this Bean
	  // out. If the Bean is not found, no link changes, but free is still true.
	  free = true;
	  Bean prev = home._ejb_top_bean;
	  Bean bean = prev._ejb_next;

	  for (; bean != this && bean != null; bean = bean._ejb_next)
	    prev = bean;

	  if (bean != null)
	    prev._ejb_next = this._ejb_next;
        }
        else if (_ejb_next != null ||
                 _ejb_state < 3) {
	  free = true;
	  home._ejb_top_bean = _ejb_next;
        }
        else {
	  if (! commit && _ejb_state >= 5)
            _ejb_state = 4;
        }

        // Clearing the transaction is what lets _caucho_begin and _caucho_begin_single pick this
        // Bean up again as an unowned head.
        _ejb_trans = null;
      }

      if (free) {
	try {
	  // Only on commit, passivation runs first (state 4 or above) and then the entity context is
	  // unset (state above 1). Freed Beans end at state 1 even when either call throws.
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
      // Stores on commit only at state 5 or above; a rollback or a lower state skips ejbStore.
      if (_ejb_state >= 5 && commit)
        ejbStore();
    }

    public void _caucho_sync()
    {
      // Unlike _caucho_beforeCompletion, this also stores a Bean at state 4.
      if (_ejb_state >= 4)
        ejbStore();
    }

    /**
     * Activates the bean and sets its primary key from the context.
     */
    public void ejbActivate()
    {
      // State 4 and the key from the context are set before the superclass hook runs. A checked or
      // runtime failure in the hook is rethrown unchecked.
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
      // The key is read from the context, not from persisted fields.
      return _ejb_context.getPrimaryKey();
    }
  }

  /**
   * Local home interface for SubscriberBean__EJB.
   */
  public static class LocalHome extends EntityLocalHome
      implements  SubscriberHome
  {
    /**
     * Supplies primaryKey to getContext when context is null. createLocalHome passes the same
     * object as both owner and context.
     */
    private final SubscriberBean__EJB owner;

    private SubscriberBean__EJB context;
    private EntityServer server;
    private ServerContainer container;

    /**
     * Reads the server and its container from the context, so the context's server must already be
     * set by init.
     */
    public LocalHome(SubscriberBean__EJB bean, SubscriberBean__EJB context)
    {
      owner = bean;

      this.context = context;
      server = (EntityServer) context.getEntityServer();
      container = ((AbstractServer) server).getContainer();
    }
    
    /**
     * Creates a new subscriber bean.
     */
    public Subscriber create(String email, int format)
    throws CreateException
    {
      // Each create builds a fresh context on the home's server, so the new entity gets its own
      // Bean list and view, separate from the home's context.
      SubscriberBean__EJB context =
        new SubscriberBean__EJB();
        
      context.init(server);

      TransactionContext trans = container.beginRequired();
      Bean bean = null;

      try {
	// load true skips ejbActivate, because the new entity has no primary key to take from the
	// context yet.
	bean = context._caucho_begin(trans, true, false);

	boolean isValid = false;

	try {
	  // Nonzero flags make a rollback in _caucho_afterCompletion evict this context from the
	  // server cache.
	  bean._ejb_flags = 1;
	
	  int id = bean.ejbCreate(email, format);

	  // The generated id is boxed for postCreate. State 5 together with the current time as load
	  // time lets later _caucho_begin calls compare that time through doLoad.
	  context.postCreate(new Integer(id));

	  bean._ejb_state = 5;
	  bean._ejb_load_time = Alarm.getCurrentTime();

	  ((SubscriberBean) bean).ejbPostCreate(email, format);

	  isValid = true;
	} finally {
	  // Any exception out of ejbCreate or ejbPostCreate, checked or not, marks rollback-only
	  // before it propagates. A CreateException thus reaches the caller after the commit in
	  // finally.
	  if (! isValid)
	    trans.setRollbackOnly();
	}
      } catch (RuntimeException e) {
	// A runtime failure also resets the Bean to state 1 and is thrown as whatever setRollbackOnly
	// returns.
	if (bean != null)
	  bean._ejb_state = 1;
          
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }

      // Returns the new context's cached Local view.
      return (Subscriber) context.getEJBLocalObject();
    }
    
    /**
     * Finder ejbFindAll().
     */
    public Collection findAll()
      throws FinderException
    {
      // The pattern every finder follows: a supports transaction, a Bean taken with load true (so
      // it is not activated), trans.sync before the query, and commit in finally. A runtime
      // failure drops the Bean to state 1 and marks rollback-only.
      TransactionContext trans = container.beginSupports();
      Bean bean = null;

      try {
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
    
    /**
     * Finder ejbFindByEmail(String s).
     */
    public Subscriber findByEmail(String p0)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();
      Bean bean = null;

      try {
        bean = getContext()._caucho_begin(trans, true, false);

        trans.sync();

	// Here the Bean's finder already returns a Subscriber, so no key lookup follows.
	return bean.ejbFindByEmail(p0);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    /**
     * Finder ejbFindByPrimaryKey(int k).
     */
    public Subscriber findByPrimaryKey(int p0)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();
      Bean bean = null;

      try {
        bean = getContext()._caucho_begin(trans, true, false);

        trans.sync();

	// Unlike the other finders, this one gets a raw int back. Example: id 42 is boxed as Integer
	// 42, the server returns or creates the context for it (second argument true), and that
	// context's local view is returned.
	int id = bean.ejbFindByPrimaryKey(p0);

	Integer key = new Integer(id);
	QEntityContext context = (QEntityContext) server.getContext(key, true);
	return (Subscriber) context.getEJBLocalObject();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    /**
     * Finder ejbFindForAnnounce(java.util.Date d).
     */
    public Collection findForAnnounce(java.util.Date p0)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();
      Bean bean = null;

      try {
        bean = getContext()._caucho_begin(trans, true, false);

        trans.sync();

	return bean.ejbFindForAnnounce(p0);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    /**
     * Normally set by the constructor. When context is null, it is looked up on the server by the
     * owner's primaryKey, and any Throwable from that lookup is rethrown as an unchecked EJB
     * exception.
     */
    private SubscriberBean__EJB getContext()
    {
      if (context == null) {
        try {
	  context = (SubscriberBean__EJB)
            server.getContext(owner.primaryKey);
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

  /**
   * Local view (EJBLocalObject) for SubscriberBean__EJB.
   */
  public static class Local extends EntityLocal
      implements Subscriber
  {
    private SubscriberBean__EJB context;
    private EntityServer server;
    private ServerContainer container;
    /**
     * Captured at construction so that getContext can find the context again after destroy has
     * cleared it.
     */
    private Object primaryKey;

    public Local(SubscriberBean__EJB context)
    {
      this.context = context;
      this.server = (EntityServer) context.getEntityServer();
      this.container = ((AbstractServer) server).getContainer();
      this.primaryKey = context.getPrimaryKey();
    }
    
    /**
     * Neither overload begins a transaction; both use the current one as it is. The force argument
     * becomes _caucho_begin's update flag, which decides whether a state-5 Bean is checked against
     * doLoad under a read-only transaction.
     */
    public QEntity _caucho_getBean()
    {
      TransactionContext trans = container.getTransactionContext();
      return getContext()._caucho_begin(trans, false, true);
    }
    
    public QEntity _caucho_getBean(boolean force)
    {
      TransactionContext trans = container.getTransactionContext();
      return getContext()._caucho_begin(trans, false, force);
    }

    void destroy()
    {
      // The next call then goes through getContext's server lookup.
      context = null;
    }

    /**
     * The read pattern shared by the getters: beginSingleRead may return null. In that case the
     * Bean comes from _caucho_begin_single with force true; otherwise it comes from the
     * transactional path with update true.
     */
    public boolean getActive()
    {
      TransactionContext trans = container.beginSingleRead();
      Bean bean = null;

      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

	return bean.getActive();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	if (trans == null)
	  throw e;
	else
	  throw trans.setRollbackOnly(e);
      } finally {
        // Without a transaction, the completion hook is called here directly. It commits unless a
        // failure has set the Bean to state 1, in which case it takes the rollback branch.
        if (trans == null) {
          if (bean != null) {
            bean._caucho_afterCompletion(bean._ejb_state != 1);
          }
        }
        else
	  trans.commit();
      }
    }
    
    /**
     * Returns the context of the local view.
     */
    private SubscriberBean__EJB getContext()
    {
      if (context == null) {
        try {
	  // Any Throwable from the server lookup is rethrown as an unchecked EJB exception.
	  context = (SubscriberBean__EJB) server.getContext(primaryKey);
        } catch (Throwable e) {
	  throw EJBExceptionWrapper.createRuntime(e);
        }
      }
      
      return context;
    }
    
    /**
     * Returns the subscriber's email address.
     */
    public String getEmail()
    {
      TransactionContext trans = container.beginSingleRead();
      Bean bean = null;

      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

	return bean.getEmail();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	if (trans == null)
	  throw e;
	else
	  throw trans.setRollbackOnly(e);
      } finally {
        if (trans == null) {
          if (bean != null) {
            bean._caucho_afterCompletion(bean._ejb_state != 1);
          }
        }
        else
	  trans.commit();
      }
    }

    protected QEntityContext getEntityContext()
    {
      return getContext();
    }
    
    /**
     * Returns the subscriber's format.
     */
    public int getFormat()
    {
      TransactionContext trans = container.beginSingleRead();
      Bean bean = null;

      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

	return bean.getFormat();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	if (trans == null)
	  throw e;
	else
	  throw trans.setRollbackOnly(e);
      } finally {
        if (trans == null) {
          if (bean != null) {
            bean._caucho_afterCompletion(bean._ejb_state != 1);
          }
        }
        else
	  trans.commit();
      }
    }

    /**
     * Returns the handle for the bean.
     */
    public javax.ejb.Handle getHandle()
    {
      // Delegates to the context without beginning a transaction or touching a Bean.
      return getContext().getHandle();
    }

    /**
     * Returns the primary key for the bean.
     */
    public int getId()
    {
      TransactionContext trans = container.beginSingleRead();
      Bean bean = null;

      try {
        // Unlike the other getters, this passes false. A state-5 Bean is then not checked against
        // doLoad, although a writable transaction still refreshes it in _caucho_begin.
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
          if (bean != null) {
            bean._caucho_afterCompletion(bean._ejb_state != 1);
          }
        }
        else
	  trans.commit();
      }
    }
    
    /**
     * Returns the noticed date.
     */
    public java.util.Date getNoticed()
    {
      TransactionContext trans = container.beginSingleRead();
      Bean bean = null;

      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

	return bean.getNoticed();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	if (trans == null)
	  throw e;
	else
	  throw trans.setRollbackOnly(e);
      } finally {
        if (trans == null) {
          if (bean != null) {
            bean._caucho_afterCompletion(bean._ejb_state != 1);
          }
        }
        else
	  trans.commit();
      }
    }

    /**
     * Returns the confirmation token.
     */
    public String getToken()
    {
      TransactionContext trans = container.beginSingleRead();
      Bean bean = null;

      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

	return bean.getToken();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	if (trans == null)
	  throw e;
	else
	  throw trans.setRollbackOnly(e);
      } finally {
        if (trans == null) {
          if (bean != null) {
            bean._caucho_afterCompletion(bean._ejb_state != 1);
          }
        }
        else
	  trans.commit();
      }
    }

    public EntityServer getServer()
    {
      return server;
    }
    
    /**
     * Returns the time the subscriber subscribed.
     */
    public java.util.Date getSubscribed()
    {
      TransactionContext trans = container.beginSingleRead();
      Bean bean = null;

      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

	return bean.getSubscribed();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	if (trans == null)
	  throw e;
	else
	  throw trans.setRollbackOnly(e);
      } finally {
        if (trans == null) {
          if (bean != null) {
            bean._caucho_afterCompletion(bean._ejb_state != 1);
          }
        }
        else
	  trans.commit();
      }
    }

    /**
     * Removes the bean.
     */
    public void remove()
    throws RemoveException
    {
      // The outer try lets RemoveException through unchanged and wraps every other exception as
      // unchecked, including the rollback exception thrown below.
      try {
      TransactionContext trans = container.beginRequired();
      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	// A Bean below state 4 cannot be removed; the resulting IllegalStateException goes through the
	// catch below and marks rollback-only.
	if (bean._ejb_state < 4)
	  throw new IllegalStateException("can't remove already dead obect.");
      
	trans.sync();

	// Order matters here. ejbRemove runs while the Bean is still at state 4 or above. State 0 then
	// makes _caucho_afterCompletion unlink the Bean and skip passivation and unsetEntityContext,
	// and the server cache entry for the key is dropped before the entity context is unset here.
	bean.ejbRemove();
	bean._ejb_state = 0;

	getServer().removeCache(primaryKey);

	((Bean) bean).unsetEntityContext();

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

    /**
     * The pattern every setter follows: a required transaction, the Bean from _caucho_begin with
     * update true, delegation, and commit in finally. A runtime failure drops the Bean to state 1
     * and marks rollback-only.
     */
    public void setActive(boolean active)
    {
      TransactionContext trans = container.beginRequired();
      Bean bean = null;

      try {
        bean = getContext()._caucho_begin(trans, false, true);

	bean.setActive(active);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    /**
     * Changes the subscriber's email address.
     */
    public void setEmail(String email)
    {
      TransactionContext trans = container.beginRequired();
      Bean bean = null;

      try {
        bean = getContext()._caucho_begin(trans, false, true);

	bean.setEmail(email);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Changes the subscriber's format.
     */
    public void setFormat(int format)
    {
      TransactionContext trans = container.beginRequired();
      Bean bean = null;

      try {
        bean = getContext()._caucho_begin(trans, false, true);

	bean.setFormat(format);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Sets the noticed date.
     */
    public void setNoticed(java.util.Date date)
    {
      TransactionContext trans = container.beginRequired();
      Bean bean = null;

      try {
        bean = getContext()._caucho_begin(trans, false, true);

	bean.setNoticed(date);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    /**
     * Sets the subscription time.
     */
    public void setSubscribed(java.util.Date date)
    {
      TransactionContext trans = container.beginRequired();
      Bean bean = null;

      try {
        bean = getContext()._caucho_begin(trans, false, true);

	bean.setSubscribed(date);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
          
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    /**
     * Returns a representative string.
     */
    public String toString()
    {
      // toString also begins a required transaction and fetches the Bean, like the setters.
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
   * Creates a new LocalHome for the server.
   */
  protected EJBLocalHome createLocalHome()
  {
    // This context serves as both the owner and the initial context of the home.
    return new LocalHome(this, this);
  }

  /**
   * Destroys the entity.
   */
  public void destroy()
    throws Exception
  {
    // Detaches the whole list under the lock, then passivates and releases each Bean. Failures are
    // logged, so one failing Bean does not stop the rest. Afterwards the server and container are
    // cleared and the Local view is told to drop its context.
    Bean bean;

    synchronized (this) {
      bean = _ejb_top_bean;
      _ejb_top_bean = null;

      super.destroy();

      for (; bean != null; bean = bean._ejb_next) {
	try {

	  if (bean._ejb_state >= 4)
	    bean.ejbPassivate();
        
	  if (bean._ejb_state > 1)
	    bean.unsetEntityContext();
        
	  bean._ejb_state = 1;
        
	} catch (Exception e) {
	  dbg.log(e);
	}
      }

      server = null;
      container = null;

      if (viewLocal != null)
	viewLocal.destroy();
      viewLocal = null;
    }
  }
    
  /**
   * Returns the local view, creating it if needed.
   */
  public EJBLocalObject getEJBLocalObject()
  {
    // Built on first use and reused until destroy.
    if (viewLocal == null)
      viewLocal = new Local(this);

    return viewLocal;
  }

  public EntityServer getEntityServer()
  {
    return (EntityServer) server;
  }

  public AbstractServer getServer()
  {
    return (AbstractServer) server;
  }

  /**
   * Has to run before a home or view is built, since both read the server and its container from
   * this context.
   */
  protected void init(EntityServer server)
  {
    this.server = server;
    this.container = ((AbstractServer) server).getContainer();
  }
  
  public void update()
  {
    // Uses the current transaction as it is. _caucho_begin rejects a null transaction, so this
    // call needs an active one.
    Bean bean = _caucho_begin(container.getTransactionContext(), false, false);
    bean._caucho_update();
  }
  
  public static void _caucho_init(Path depPath)
  {
    // Registers five dependency files, each with the values passed to Depend, and requires each
    // one's source.
    _caucho_depend = new Depend[5];
    _caucho_depend[0] = new Depend(depPath.lookup("./aiagent.ejb"), 1060636203000L, 11504L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(depPath.lookup("./ejb/SubscriberBean.class"), 1060636409000L, 1607L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(depPath.lookup("./ejb/SubscriberHome.class"), 1060636398000L, 574L);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new Depend(depPath.lookup("./ejb/Subscriber.class"), 1060636399000L, 652L);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new Depend(depPath.lookup("./_ejb/ejb/SubscriberBean__QPersist.class"), 1060636415000L, 12946L);
    _caucho_depend[4].setRequireSource(true);
  }

  public static boolean _caucho_is_modified()
  {
    // Reports a change when the library version id differs from the expected constant, or when any
    // registered dependency reports isModified. The loop returns at the first hit, scanning from
    // the last entry down.
    if (Version.getVersionId() != -1580669383L)
      return true;

    for (int i = _caucho_depend.length - 1; i >= 0; i--) {
      if (_caucho_depend[i].isModified())
        return true;
    }

    return false;
  }


  /**
   * The counterpart of _caucho_begin for calls made without a transaction. It reuses the head Bean
   * if no transaction holds it; otherwise it pushes and activates a new one. The Bean is marked
   * with NULL_TRANSACTION until the caller's direct _caucho_afterCompletion call clears it.
   */
  Bean _caucho_begin_single(boolean force)
  {
    Bean bean = null;
  
    synchronized (this) {
      if (_ejb_top_bean != null && _ejb_top_bean._ejb_trans == null)
        bean = _ejb_top_bean;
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

    // Example: a Bean at state 5, called with force true, whose load time doLoad accepts, leaves
    // at state 4. With force false it keeps state 5.
    if (force && bean._ejb_state == 5 && getEntityServer().doLoad(bean._ejb_load_time)) {
      // stale data: fall back to the activated state so it is reloaded
      bean._ejb_state = 4;
    }
      
    return bean;
  }
}

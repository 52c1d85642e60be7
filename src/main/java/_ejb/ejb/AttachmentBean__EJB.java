/*
 * Implements the entity context for the Attachment bean, together with its local home (LocalHome)
 * and local object (Local) views. Each context keeps a singly linked list of Bean instances headed
 * by _ejb_top_bean, and each bean is bound to at most one transaction at a time. Every view method
 * starts a transaction, gets the bean for that transaction through _caucho_begin or
 * _caucho_begin_single, delegates to it, and then commits. Completion reaches
 * _caucho_afterCompletion, which unbinds the bean and unlinks and passivates any extra beans.
 * init(server) must run before the views are used, and _caucho_init before _caucho_is_modified.
 */
package _ejb.ejb;

import com.caucho.ejb.AbstractEntityBean;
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

import ejb.Attachment;
import ejb.AttachmentBean;
import ejb.AttachmentHome;
import ejb.Topic;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * The home and context implementation for the Attachment bean.
 */
public class AttachmentBean__EJB extends QEntityContext {
  /**
   * Shared log stream for exceptions caught in destroy and in the Bean constructor.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/ejb/bean");

  // Chain of beans (for cleanup)
  Bean _ejb_top_bean;

  // The parent container
  ServerContainer container;

  /**
   * Set by init and cleared by destroy; getEntityServer and getServer both return it.
   */
  EntityServer server;

  // The Local view
  private Local viewLocal;

  /**
   * Begins a bean in preparation for a method call, assigning it to the
   * transaction and reloading it when it is idle.
   *
   * @param trans the transaction context for the method call.
   *
   * @return the bean bound to the transaction.
   */
  Bean _caucho_begin(TransactionContext trans,
                     boolean isNew, boolean allowLoad)
  {
    // Every caller must pass a context; for example, update passes the container's current context
    // unchecked, so a missing one fails here.
    if (trans == null)
      throw new IllegalStateException();

    Bean bean = null;

    // Locking the context guards the bean list and each bean's _ejb_trans against concurrent
    // callers.
    synchronized (this) {
      // A bean already bound to this transaction is reused. Either branch hands back that same
      // bean without reloading it; after the break its state is at most 4, so the state-5 check
      // below cannot fire.
      for (bean = _ejb_top_bean; bean != null; bean = bean._ejb_next) {
	if (bean._ejb_trans == trans) {
	  if (! isNew && bean._ejb_state <= 4)
	    break;
	  return bean;
	}
      }

      if (bean == null) {
	// The head is reused only when it is unbound. Otherwise a new bean is pushed at the head: with
	// list A (bound to T1), a call under T2 gives B -> A.
	if (_ejb_top_bean == null || _ejb_top_bean._ejb_trans != null) {
	  bean = new Bean(this);
	  
	  bean._ejb_next = _ejb_top_bean;
	  _ejb_top_bean = bean;

	  // New beans skip activation because create sets their state itself.
	  if (! isNew) {
	    try {
	      bean.ejbActivate();
	     } catch (Exception e) {
	      throw EJBExceptionWrapper.createRuntime(e);
	    }
	  }

	}
	else
	  bean = _ejb_top_bean;

	// Binding here, inside the lock, lets a concurrent call see the bean as taken and push its
	// own.
	bean._ejb_trans = trans;
	trans.addObject(bean);
      }
    }

    // A loaded (state 5) bean is refreshed through _caucho_update in any writable transaction. In
    // a read-only one, this happens only when allowLoad is set and the server's doLoad judges the
    // stored load time stale.
    if (bean._ejb_state == 5 &&
	(! trans.isReadOnly() ||
	 allowLoad &&
	 getEntityServer().doLoad(bean._ejb_load_time)))
      bean._caucho_update();

    return bean;
  }

  /**
   * Finds the bean outside of a transaction.
   */
  Bean _caucho_begin_single(boolean allowLoad)
  {
    // Same reuse-or-push logic as _caucho_begin, but the bean is always activated and bound to
    // NULL_TRANSACTION so other callers treat it as busy.
    Bean bean = null;
    synchronized (this) {
      if (_ejb_top_bean == null || _ejb_top_bean._ejb_trans != null) {
	bean = new Bean(this);
	  
	bean._ejb_next = _ejb_top_bean;
	_ejb_top_bean = bean;

	try {
	  bean.ejbActivate();
	} catch (Exception e) {
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }
      else
	bean = _ejb_top_bean;

      bean._ejb_trans = TransactionContext.NULL_TRANSACTION;
    }

    // Instead of updating, a stale loaded bean is lowered to state 4.
    if (allowLoad && bean._ejb_state == 5 &&
	getEntityServer().doLoad(bean._ejb_load_time))
      bean._ejb_state = 4;

    return bean;
  }

  // The dependencies
  private static Depend []_caucho_depend;

  /**
   * Initialize the dependency list.
   *
   * @param path the location of the source.
   */
  public static void _caucho_init(Path path)
  {
    // Records five files with their two recorded numbers each; _caucho_is_modified depends on this
    // array being filled first.
    _caucho_depend = new Depend[5];
    _caucho_depend[0] = new Depend(path.lookup("./forum.ejb"), 1063331495000L, 7723L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(path.lookup("./ejb/AttachmentBean.class"), 1064602904000L, 1846L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(path.lookup("./ejb/AttachmentHome.class"), 1064602897000L, 379L);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new Depend(path.lookup("./ejb/Attachment.class"), 1064602897000L, 422L);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new Depend(path.lookup("./_ejb/ejb/AttachmentBean__QPersist.class"), 1064602906000L, 11188L);
    _caucho_depend[4].setRequireSource(true);
  }

  /**
   * Returns true if the source has been modified.
   */
  public static boolean _caucho_is_modified()
  {
    // A different runtime version id counts as a modification, whatever the files say.
    if (Version.getVersionId() != -1580669383)
      return true;

    for (int i = _caucho_depend.length - 1; i >= 0; i--)
      if (_caucho_depend[i].isModified())
	return true;

    return false;
  }

  /**
   * Start-up callback to force a find.
   */
  public void _caucho_load()
    throws FinderException
  {
    // Runs under a supports-style transaction; commit in the finally block runs on success and on
    // failure alike.
    TransactionContext trans = container.beginSupports();

    try {
      Bean bean = _caucho_begin(trans, false, true);

      // Only a bean in state 4 runs the finder; a loaded bean is left as is.
      if (bean._ejb_state == 4)
	bean._caucho_find();
    } catch (RuntimeException e) {
      // Runtime failures mark the transaction for rollback and reach callers wrapped as a
      // FinderException.
      trans.setRollbackOnly(e);
      throw FinderExceptionWrapper.create(e);
    } finally {
      trans.commit();
    }
  }

  /**
   * Removes a 1-many relation when a bean has been deleted.
   *
   * @param ref the class of the relation
   * @param primaryKey the primary key of the removed bean
   */
  public void _caucho_remove_callback(Class ref, Object primaryKey)
    throws RemoveException
  {
    TransactionContext trans = container.beginRequired();

    try {
      // isNew is true, so the bean is neither activated nor reloaded before the relation is
      // removed.
      Bean bean = _caucho_begin(trans, true, false);

      ((AttachmentBean__QPersist) bean)._caucho_remove_callback(ref, primaryKey);
    } finally {
      trans.commit();
    }
  }

  /**
   * Creates the local home wrapper.
   */
  protected EJBLocalHome createLocalHome()
  {
    // The context serves both as the outer instance and as the context, so LocalHome.getContext
    // never needs its lookup here.
    return new LocalHome(this, this);
  }

  /**
   * Cleans up the bean context.
   */
  public void destroy()
    throws Exception
  {
    // The list is detached under the lock before the beans are cleaned, so no later _caucho_begin
    // can pick up a bean being torn down.
    synchronized (this) {
      Bean bean = _ejb_top_bean;
      _ejb_top_bean = null;

      super.destroy();
     
      while (bean != null) {
	try {
	  // Passivation applies from state 4 up, and unsetEntityContext applies from state 2 up. Each
	  // bean ends at state 1, and a failure on one bean is logged without stopping the loop.
	  if (bean._ejb_state >= 4) 
	    ((AbstractEntityBean) bean).ejbPassivate();

	  if (bean._ejb_state > 1)
	    ((AbstractEntityBean) bean).unsetEntityContext();
	  bean._ejb_state = 1;
	} catch (Exception e) {
	  dbg.log(e);
	}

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
   * Returns the local object view for the bean.
   */
  public EJBLocalObject getEJBLocalObject()
  {
    // The local view is built lazily once and reused until destroy.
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

  /**
   * Initialize the bean with its container.
   */
  protected void init(EntityServer server)
  {
    // The container is taken from the server, so the server must already have one.
    this.server = server;
    this.container = server.getContainer();
  }

  /**
   * Marks the bean as updated.
   */
  public void update()
  {
    TransactionContext trans = container.getTransactionContext();

    // Uses whatever transaction is current without starting one, then forces the bean's update.
    Bean bean = _caucho_begin(trans, false, false);

    ((AttachmentBean__QPersist) bean)._caucho_update();
  }

  /**
   * Contains the actual bean and context.
   */
  public static class Bean extends AttachmentBean__QPersist
    implements QEntity
  {
    /**
     * Next bean in the context's list, or null at the tail.
     */
    Bean _ejb_next;
    
    Bean(AttachmentBean__EJB context)
    {
      try {
	_ejb_context = context;
	// State 3 is set before setEntityContext so the bean has a defined state during the callback.
	// Any failure is logged and rethrown wrapped.
	_ejb_state = 3;

	((AbstractEntityBean) this).setEntityContext(context);
	_caucho_persist_init(context.server);
       
      } catch (Exception e) {
        dbg.log(e);
	
	throw EJBExceptionWrapper.create(e);
      }
    }
    
    /**
     * Callback after the transaction completes.
     */
    public void _caucho_afterCompletion(boolean isCommit)
    {
      AttachmentBean__EJB context = (AttachmentBean__EJB) _ejb_context;
      boolean isRemovePassivate = false;

      // A rollback of a bean whose flags are set (create sets 1) drops it to state 1 and evicts
      // the context from the server cache.
      if (! isCommit && _ejb_flags != 0) {
	_ejb_state = 1;

	context.getEntityServer().removeCache(context);
      }

      synchronized (context) {
	_ejb_flags = 0;
	
	// An empty list means destroy already ran, so this bean is only cleaned up.
	if (context._ejb_top_bean == null) {
	  isRemovePassivate = true;
	}
	else if (context._ejb_top_bean != this) {
	  isRemovePassivate = true;
	  Bean prev = context._ejb_top_bean;
	  Bean ptr; 
	  for (ptr = prev._ejb_next; ptr != this && ptr != null; ptr = ptr._ejb_next)
	    prev = ptr;

	  if (ptr != null) 
	    prev._ejb_next = _ejb_next;
	}
	else if (_ejb_next != null || _ejb_state < 3) {
	  isRemovePassivate = true;
	  context._ejb_top_bean = _ejb_next;
	}
	else if (! isCommit && _ejb_state >= 5) {
	  _ejb_state = 4;
	}

	// Clearing the binding lets _caucho_begin reuse this bean as the head.
	_ejb_trans = null;
      }

      if (isRemovePassivate) {
	try {
	  // The bean is passivated and its context unset only on commit; on rollback or callback
	  // failure it is simply forced to state 1.
	  if (isCommit && _ejb_state >= 4)
	    ((AbstractEntityBean) this).ejbPassivate();

	  if (isCommit && _ejb_state > 1)
	    ((AbstractEntityBean) this).unsetEntityContext();
	  
	  _ejb_state = 1;
	} catch (Exception e) {
	  _ejb_state = 1;

	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }
    }

    /**
     * Callback before the transaction completes.
     */
    public void _caucho_beforeCompletion(boolean isStore)
    {
      // Storing happens only for loaded beans and only when the caller asks for it.
      if (_ejb_state >= 5 && isStore)
	ejbStore();
    }

    /**
     * Synchronize the bean instance with the database.
     */
    public void _caucho_sync()
    {
      // Unlike beforeCompletion, sync also stores beans in state 4.
      if (_ejb_state >= 4)
	ejbStore();
    }

    /**
     * Activates the bean and calls the user's ejbActivate method.
     */
    public void ejbActivate()
    {
      // The state is set before the primary key is copied from the context and the bean's own
      // ejbActivate runs.
      _ejb_state = 4;

      _caucho_setPrimaryKey(_ejb_context.getPrimaryKey());

      try {
	super.ejbActivate();
      } catch (Exception e) {
	throw EJBExceptionWrapper.createRuntime(e);
      }
    }

    /**
     * Calls the user's ejbStore method.
     */
    public void ejbStore()
    {
      super.ejbStore();
    }

    /**
     * Returns the object's primary key.
     */
    public Object getPrimaryKey()
    {
      return _ejb_context.getPrimaryKey();
    }
  }

  /**
   * Implements the local home.
   */
  public static class LocalHome extends EntityLocalHome implements AttachmentHome
  {
    private final AttachmentBean__EJB outer;
    private AttachmentBean__EJB context;
    private EntityServer server;
    private ServerContainer container;

    public LocalHome(AttachmentBean__EJB outer, AttachmentBean__EJB context)
    {
      this.outer = outer;
      this.context = context;
      this.server = context.getEntityServer();
      this.container = server.getContainer();
    }

    /**
     * Create for Attachment.
     */
    public Attachment create(Topic topic, String name) throws CreateException {
      // Each create gets a fresh context bound to the same server, because the new entity has its
      // own key.
      AttachmentBean__EJB context = new AttachmentBean__EJB();
      context.init(server);
      TransactionContext trans = container.beginRequired();
      Bean bean = null;

      try {
	// isNew is true, so no activation or load happens before ejbCreate.
	bean = context._caucho_begin(trans, true, false);
	boolean isOkay = false;

	try {
	  // Flag 1 makes a rollback evict this context from the cache in _caucho_afterCompletion.
	  bean._ejb_flags = 1;
	  // The int key is boxed and registered with the context before the state is set to 5 and
	  // stamped with the load time, and before ejbPostCreate runs.
	  int key = bean.ejbCreate(topic, name);
	  context.postCreate(new Integer(key));
	  bean._ejb_state = 5;
	  bean._ejb_load_time = Alarm.getCurrentTime();

	  bean.ejbPostCreate(topic, name);

	  isOkay = true;
	} finally {
	  // A checked CreateException bypasses the RuntimeException catch, so this finally block is
	  // what marks it for rollback.
	  if (! isOkay)
            trans.setRollbackOnly();
	}
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }

      // Returns the local view of the new context, created lazily by getEJBLocalObject.
      return (Attachment) context.getEJBLocalObject();
    }

    /**
     * Finds an Attachment by its primary key.
     */
    public Attachment findByPrimaryKey(int id)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();

      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(trans, true, false);

	// The transaction is synced before the finder runs, and the found key is resolved to its own
	// context through server.getContext(key, true).
	trans.sync();
	int key = bean.ejbFindByPrimaryKey(id);

  	return
	  (Attachment) server.getContext(new Integer(key), true).getEJBLocalObject();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Returns the local object context.
     */
    private AttachmentBean__EJB getContext()
    {
      // Looks up the context by the outer instance's primary key only when none is held.
      if (context == null) {
	try {
	  context = (AttachmentBean__EJB) server.getContext(outer.primaryKey);
	} catch (Throwable e) {
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }
      
      return context;
    }

    /**
     * Returns the entity context.
     */
    protected QEntityContext getEntityContext()
    {
      return getContext();
    }

    /**
     * Returns the entity server for this local object.
     */
    public EntityServer getServer()
    {
      return server;
    }
  }

  /**
   * Implements the local object.
   */
  public static class Local extends EntityLocal implements Attachment
  {
    private AttachmentBean__EJB context;
    private EntityServer server;
    private ServerContainer container;
    private Object primaryKey;

    public Local(AttachmentBean__EJB context)
    {
      this.context = context;
      this.server = context.getEntityServer();
      this.container = server.getContainer();
      // The key is kept so getContext can look the context up again after destroy clears it.
      this.primaryKey = context.getPrimaryKey();
    }

    /**
     * Returns the real bean.
     */
    public QEntity _caucho_getBean()
    {
      TransactionContext trans = container.getTransactionContext();

      return getContext()._caucho_begin(trans, false, true);
    }
    
    /**
     * Returns the real bean.
     */
    public QEntity _caucho_getBean(boolean allowLoad)
    {
      TransactionContext trans = container.getTransactionContext();

      return getContext()._caucho_begin(trans, false, allowLoad);
    }
  
    /**
     * Destroys the local bean.
     */
    void destroy()
    {
      // Later calls re-resolve the context through the server by primaryKey.
      context = null;
    }
    
    /**
     * Returns the local object context.
     */
    private AttachmentBean__EJB getContext()
    {
      if (context == null) {
	try {
	  context = (AttachmentBean__EJB) server.getContext(primaryKey);
	} catch (Throwable e) {
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }
      
      return context;
    }

    /**
     * Returns the entity context.
     */
    protected QEntityContext getEntityContext()
    {
      return getContext();
    }

    /**
     * Returns the handle.
     */
    public Handle getHandle()
    {
      return getContext().getHandle();
    }

    
    public int getId()
    {
      // beginSingleRead may return null. The bean is then reached through _caucho_begin_single and
      // finished directly by _caucho_afterCompletion rather than by a commit.
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;

      try {
        if (trans == null)
	  bean = getContext()._caucho_begin_single(false);
	else
	  bean = getContext()._caucho_begin(trans, false, false);
	
        // getId passes allowLoad false, so the id is read without reloading. getName and getTopic
        // pass true.
        return bean.getId();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

        if (trans == null)
          throw e;

	throw trans.setRollbackOnly(e);
      } finally {
	// The commit flag is derived from the state: a failure sets state 1, so completion sees false
	// and treats the call as rolled back.
	if (trans == null) {
	  if (bean != null)
	    bean._caucho_afterCompletion(bean._ejb_state != 1);
	}
	else
	  trans.commit();
      }
    }
    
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
     * Returns the entity server for this local object.
     */
    public EntityServer getServer()
    {
      return server;
    }
    
    public long getSize()
    {
      // Unlike the other getters, getSize always runs in a required transaction.
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(trans, false, true);

	return bean.getSize();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    public Topic getTopic()
    {
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;

      try {
        if (trans == null)
	  bean = getContext()._caucho_begin_single(true);
	else
	  bean = getContext()._caucho_begin(trans, false, true);
	
        return bean.getTopic();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

        if (trans == null)
          throw e;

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
     * Removes the bean, i.e. kills it.
     */
    public void remove()
      throws RemoveException
    {
      try {
	TransactionContext trans = container.beginRequired();
	Bean bean = null;
	
	try {
	  bean = getContext()._caucho_begin(trans, false, true);
	  
	  // Beans below state 4 are rejected. The IllegalStateException is a RuntimeException, so the
	  // catch below still rolls the transaction back.
	  if (bean._ejb_state < 4)
	    throw new IllegalStateException("can't remove already dead obect.");
	  
	  trans.sync();

	  // After ejbRemove, state 0 marks the bean as removed, and the primary key is evicted from
	  // the server cache before the context is unset.
	  bean.ejbRemove();
	  bean._ejb_state = 0;

	  getServer().removeCache(primaryKey);
	  ((AbstractEntityBean) bean).unsetEntityContext();
	  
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
    
    public void setName(String value)
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      try {
	// Setters load the bean in a required transaction; a runtime failure sets state 1 and rolls
	// back.
	bean = getContext()._caucho_begin(trans, false, true);

        bean.setName(value);
      } catch (RuntimeException e) {
	if (bean != null) 
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    public void setTopic(Topic value)
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(trans, false, true);

        bean.setTopic(value);
      } catch (RuntimeException e) {
	if (bean != null) 
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    /**
     * Applies the toString() method to the bean.
     */
    public String toString()
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      try {
	// toString also goes through a required transaction, so it reads the bean bound to the current
	// transaction.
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
}

/*
 * Gives each transaction its own bean instance for one entity and exposes that entity through a
 * local home (create and finders) and a local object (getters, setters, remove). Instances sit in
 * a singly linked list headed by _ejb_top_bean, which is only changed while synchronized on this
 * context. _caucho_begin finds or makes the instance for a transaction and registers it with that
 * transaction; _caucho_afterCompletion later unbinds it and, when it is not the reusable head,
 * unlinks and passivates it. Facade methods start a transaction, fetch the bean, call it, and on a
 * RuntimeException set state 1 and mark rollback-only, always committing in finally. _caucho_init
 * and _caucho_is_modified report whether the runtime version or any tracked file has changed.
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

import ejb.Brain;
import ejb.BrainHome;
import ejb.Specialty;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class BrainBean__EJB extends QEntityContext {
  /**
   * Shared log stream; destroy and the Bean constructor write caught exceptions to it.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/ejb/bean");

  /**
   * Head of the list of bean instances for this entity; each bean records its transaction in
   * _ejb_trans and links onward through _ejb_next.
   */
  Bean _ejb_top_bean;

  /**
   * Set by init and cleared by destroy, so init must run before any method that starts or reads a
   * transaction.
   */
  ServerContainer container;
  EntityServer server;
  
  /**
   * Created lazily by getEJBLocalObject and reused, so callers of one context share one Local.
   */
  private Local viewLocal;

  /**
   * Filled by _caucho_init; _caucho_is_modified reads it, so _caucho_init must run first.
   */
  private static Depend []_caucho_depend;

  /**
   * Returns the bean bound to trans by searching the list, reusing an unbound head, or pushing a
   * new instance; a null trans is rejected.
   */
  Bean _caucho_begin(TransactionContext trans, boolean isRead, boolean doLoad)
  {
    if (trans == null)
      throw new IllegalStateException();

    Bean bean = null;;
    
    synchronized (this) {
      bean = _ejb_top_bean;

      // Linear search by transaction identity; stops at the first bean bound to trans.
      while (bean != null && bean._ejb_trans != trans) {
	bean = bean._ejb_next;
      }

      // A bean already bound to trans needs no binding: it is returned here for reads or when its
      // state is above 4, and otherwise reaches the final return unchanged, since the state-5
      // check below cannot match a state of 4 or less.
      if (bean != null && (isRead || bean._ejb_state > 4)) {
	return bean;
      }
	
      if (bean == null) {
	// An unbound head (left so by _caucho_afterCompletion) is reused instead of allocating, and is
	// not activated again.
	if (_ejb_top_bean != null && _ejb_top_bean._ejb_trans == null)
	  bean = _ejb_top_bean;
	else {
	  // New instances go at the head, so the head is always the most recently pushed bean.
	  bean = new Bean(this);

	  bean._ejb_next = _ejb_top_bean;
	  _ejb_top_bean = bean;

	  // Reads skip activation and keep the state 3 set by the constructor; ejbActivate raises the
	  // state to 4 and copies the context's primary key into the bean.
	  if (! isRead) {
	    try {
	      bean.ejbActivate();
	    } catch (Exception e) {
	      throw EJBExceptionWrapper.createRuntime(e);
	    }
	  }
	}

	bean._ejb_trans = trans;

	// Adds the bean to the transaction's objects; its _caucho_afterCompletion is what clears
	// _ejb_trans again.
	trans.addObject(bean);
      }
    }

    // Runs outside the lock. A state-5 bean in a read-only transaction is refreshed only when
    // doLoad is set and the server's doLoad accepts the bean's load time; in any other transaction
    // _caucho_update is called unconditionally.
    if (bean._ejb_state == 5) {
      if (trans.isReadOnly()) {
	if (doLoad && getEntityServer().doLoad(bean._ejb_load_time))
	  bean._caucho_update();
      }
      else
	bean._caucho_update();
    }

    return bean;
  }

  /**
   * Gets a bean for a call with no transaction by reusing an unbound head or pushing a new one,
   * then binds it to NULL_TRANSACTION; until _caucho_afterCompletion clears that binding, the next
   * call sees a bound head and pushes another instance.
   */
  Bean _caucho_begin_single(boolean isRead)
  {
    Bean bean = null;;
    
    synchronized (this) {
      if (_ejb_top_bean != null && _ejb_top_bean._ejb_trans == null)
	bean = _ejb_top_bean;
      else {
	// Unlike _caucho_begin, new instances here are always activated, whatever isRead is.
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

    // For a read of a state-5 bean that the server's doLoad accepts, the state drops to 4; then
    // _caucho_sync still stores (needs 4 or more) but _caucho_beforeCompletion no longer does
    // (needs 5 or more).
    if (isRead && bean._ejb_state == 5) {
      if (getEntityServer().doLoad(bean._ejb_load_time)) {
	bean._ejb_state = 4;
      }
    }

    return bean;
  }

  public static void _caucho_init(Path path)
  {
    // Five tracked files, each looked up relative to path with the values recorded for it; every
    // one is marked as requiring its source.
    _caucho_depend = new Depend[5];
    _caucho_depend[0] = new Depend(path.lookup("./aiagent.ejb"), 1060636203000L, 11504L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(path.lookup("./ejb/BrainBean.class"), 1060636410000L, 2428);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(path.lookup("./ejb/BrainHome.class"), 1060636399000L, 567);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new Depend(path.lookup("./ejb/Brain.class"), 1060636399000L, 756);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new Depend(path.lookup("./_ejb/ejb/BrainBean__QPersist.class"), 1060636412000L, 16369);
    _caucho_depend[4].setRequireSource(true);

  }

  /**
   * True when the running library's version id differs from the recorded one or any tracked file
   * reports a change; _caucho_depend is null until _caucho_init runs.
   */
  public static boolean _caucho_is_modified()
  {
    if (Version.getVersionId() != -1580669383)
      return true;

    for (int i = _caucho_depend.length - 1; i >= 0; i--) {
      if (_caucho_depend[i].isModified())
	return true;
    }

    return false;
  }

  public void _caucho_load()
    throws FinderException
  {
    // Supports transaction: any RuntimeException marks it rollback-only and leaves as a
    // FinderException, and commit always runs.
    TransactionContext trans = container.beginSupports();

    try {
      // A writable fetch, so a new instance is activated and reaches state 4.
      Bean bean = _caucho_begin(trans, false, true);
    
      // State 4 means the bean was activated but not yet filled, so _caucho_find runs; a bean at
      // state 5 is left as _caucho_begin made it.
      if (bean._ejb_state == 4)
	bean._caucho_find();
    } catch (RuntimeException e) {
      trans.setRollbackOnly(e);

      throw FinderExceptionWrapper.create(e);
    }
    finally {
      trans.commit();
    }
  }

  public void _caucho_remove_callback(Class cl, Object primKey)
    throws RemoveException
  {
    // A required transaction wraps the call; the bean is fetched as a read without loading, so a
    // new instance is neither activated nor reloaded.
    TransactionContext trans = container.beginRequired();

    try {
      _caucho_begin(trans, true, false)._caucho_remove_callback(cl, primKey);
    }
    finally {
      trans.commit();
    }
  }

  protected EJBLocalHome createLocalHome()
  {
    return new LocalHome(this, this);
  }
  
  /**
   * Detaches the whole list under the lock, calls super.destroy, then passivates beans at state 4
   * or more and unsets the context of those above 1, leaving each at state 1; a failure on one
   * bean is logged and the loop goes on.
   */
  public void destroy()
    throws Exception
  {
    synchronized (this) {
      Bean bean = _ejb_top_bean;
      // With the head cleared, _caucho_afterCompletion on any of these beans later sees a null
      // head and treats the bean as dead.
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

      // After this, init must be called again before anything that uses server or container.
      server = null;
      container = null;
      
      // The cached Local drops its context, so its next call looks the context up again from the
      // server by its key.
      if (viewLocal != null)
	viewLocal.destroy();

      viewLocal = null;
    }
  }

  /**
   * Lazily makes one Local for this context and returns the same one afterwards.
   */
  public EJBLocalObject getEJBLocalObject()
  {
    if (viewLocal == null) {
      viewLocal = new Local(this);
    }
    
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
   * container is taken from the server, which is cast to AbstractServer.
   */
  protected void init(EntityServer server)
  {
    this.server = server;
    container = ((AbstractServer) server).getContainer();
  }

  public void update()
  {
    // Uses the container's current transaction instead of starting one; with none, _caucho_begin
    // throws IllegalStateException.
    TransactionContext trans = container.getTransactionContext();

    Bean bean = _caucho_begin(trans, false, false);

    bean._caucho_update();
  }
  
  /**
   * Per-transaction instance: adds a list link to the persistent superclass and the lifecycle
   * callbacks the context drives.
   */
  public static class Bean extends BrainBean__QPersist implements QEntity {
    Bean _ejb_next;

    Bean(BrainBean__EJB ejb)
    {
      // Starts at state 3 and initialises persistence against the context's server, so init must
      // have run before any bean is built; any failure is logged and rethrown wrapped.
      try {
        _ejb_context = ejb;
        _ejb_state = 3;

        setEntityContext(ejb);
      
        _caucho_persist_init(ejb.server);
      } catch (Exception e) {
        dbg.log(e);
        throw EJBExceptionWrapper.create(e);
      }
    }
    
    /**
     * Updates state after commit or rollback.
     */
    public void _caucho_afterCompletion(boolean commit)
    {
      // Only the head with no successor and a state of 3 or more is kept, unbound, for reuse;
      // every other instance is unlinked as dead and, on commit, passivated and unset.
      BrainBean__EJB ejb = (BrainBean__EJB) _ejb_context;
      boolean dead = false;
      
      // A rolled-back create (create sets _ejb_flags to 1) puts the bean at state 1 and evicts
      // this context from the server's cache; state 1 then makes it dead below.
      if (! commit && _ejb_flags != 0) {
        _ejb_state = 1;
        ejb.getEntityServer().removeCache(ejb);
      }
      
      synchronized (ejb) {
        _ejb_flags = 0;
        
        // A null head means destroy already detached the list.
        if (ejb._ejb_top_bean == null)
          dead = true;
        else if (ejb._ejb_top_bean != this) {
          // Not the head: walk from the head to find the predecessor and splice this bean out; if
          // it is not found the list is left alone but the bean is still dead.
          dead = true;
          Bean prev = ejb._ejb_top_bean;
          Bean bean = prev._ejb_next;
        
          for (; bean != this && bean != null; bean = bean._ejb_next)
            prev = bean;

          if (bean != null)
            prev._ejb_next = _ejb_next;
        }
        else if (_ejb_next != null || _ejb_state < 3) {
          // A head with a successor, or at state 1 or 0 after a rollback or remove, is dropped by
          // advancing the head.
          dead = true;
          ejb._ejb_top_bean = _ejb_next;
        }
        else {
          // The kept head drops from 5 or more to 4 on rollback, so the next _caucho_load runs
          // _caucho_find and _caucho_begin no longer calls _caucho_update on it.
          if (! commit && _ejb_state >= 5)
            _ejb_state = 4;
        }

        // Clearing the binding lets both _caucho_begin and _caucho_begin_single reuse this head.
        _ejb_trans = null;
      }

      // ejbPassivate and unsetEntityContext run only on commit; after a rollback a dead bean is
      // just set to state 1, and an exception here also leaves state 1 before being rethrown.
      if (dead) {
        try {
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
      // Stores only on commit and only at state 5 or more; a rollback writes nothing.
      if (_ejb_state >= 5 && commit)
        ejbStore();
    }

    public void _caucho_sync()
    {
      // Stores at state 4 or more whether or not the transaction will commit.
      if (_ejb_state >= 4)
        ejbStore();
    }

    public void ejbActivate()
    {
      // State 4 is set before the primary key is copied from the context and the superclass runs;
      // its checked exceptions are rethrown as runtime exceptions.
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
      // The key comes from the context, not from the bean's own fields.
      return _ejb_context.getPrimaryKey();
    }
  }

  /**
   * Home view: create builds a fresh context per new entity, while finders run on the context
   * given at construction, or on one looked up by ejb.primaryKey when that is null.
   */
  public static class LocalHome
    extends EntityLocalHome
    implements BrainHome {
    private final BrainBean__EJB ejb;

    /**
     * May become null-checked state: getContext fills it on demand.
     */
    private BrainBean__EJB context;
    private EntityServer server;
    private ServerContainer container;
    
    public LocalHome(BrainBean__EJB ejb, BrainBean__EJB context)
    {
      this.ejb = ejb;
      this.context = context;
      this.server = context.getEntityServer();
      container = ((AbstractServer) server).getContainer();
    }
    
    public Brain create(Specialty spc,String head,String interest,String path)
      throws CreateException
    {
      // Each new entity gets its own context, initialised with this home's server before any
      // transaction use.
      BrainBean__EJB ejb = new BrainBean__EJB();

      ejb.init(server);

      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        // Fetched as a read, so the new bean is not activated and stays at state 3 until set to 5
        // below.
        bean = ejb._caucho_begin(trans, true, false);

        boolean ok = false;
      
        try {
          // Flag 1 tells _caucho_afterCompletion, on rollback, to set state 1 and evict the
          // context from the cache.
          bean._ejb_flags = 1;
          Integer id = new Integer(bean.ejbCreate(spc,head,interest,path));

          // postCreate takes the key returned by ejbCreate, so it must follow it; ejbPostCreate
          // runs only after the bean is at state 5 with a load time.
          ejb.postCreate(id);

          bean._ejb_state = 5;
          bean._ejb_load_time = Alarm.getCurrentTime();
      
          bean.ejbPostCreate(spc,head,interest,path);

          ok = true;
        } finally {
          // ok stays false for any exception, including a checked CreateException, so those also
          // mark rollback-only while still propagating.
          if (! ok)
            trans.setRollbackOnly();
        }
      } catch (RuntimeException e) {
        // A runtime failure puts the bean at state 1, and the exception returned by
        // setRollbackOnly is thrown.
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }

      // Reached only when neither the body nor commit threw.
      return (Brain) ejb.getEJBLocalObject();
    }
    
    public Collection findAll()
      throws FinderException
    {
      // Finders share one shape: a supports transaction, the context's bean fetched as a read with
      // no load, trans.sync before querying, and on a runtime failure state 1 plus rollback-only.
      TransactionContext trans = container.beginSupports();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, true, false);

        trans.sync();

        return bean.ejbFindAll();
      } 
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
        }

    public Brain findByPrimaryKey(int id)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, true, false);

        trans.sync();

        // The found key is boxed and used to fetch that entity's own context, so the returned
        // Local belongs to the found key, not to this home's context.
        Integer result = new Integer(bean.ejbFindByPrimaryKey(id));

        return (Brain) server.getContext(result, true).getEJBLocalObject();
      } 
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
        }

    public Collection findVisible()
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, true, false);

        trans.sync();

        return bean.ejbFindVisible();
      } 
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
        }

    public Collection findVisibleLike(String like)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, true, false);

        trans.sync();

        // The like string goes to the finder unchanged.
        return bean.ejbFindVisibleLike(like);
      } 
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
        }

    private BrainBean__EJB getContext()
    {
      if (context == null) {
        try {
          // Any Throwable from the lookup becomes a runtime exception; the found context is cached
          // for later calls.
          context = (BrainBean__EJB) server.getContext(ejb.primaryKey);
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
   * Object view of one entity, keyed by the primary key captured at construction, so after destroy
   * clears its context it can fetch one again from the server.
   */
  public static class Local
    extends EntityLocal
    implements Brain {
    private EntityServer server;
    private ServerContainer container;
    
    private BrainBean__EJB context;
    
    private Object primaryKey;
    
    /**
     * Public constructor for the local context.
     */
    
    public Local(BrainBean__EJB context)
    {
      this.context = context;
      this.server = context.getEntityServer();
      container = ((AbstractServer) server).getContainer();
      primaryKey = context.getPrimaryKey();
    }
    
      public QEntity _caucho_getBean()
    {
      TransactionContext trans = container.getTransactionContext();
      
      // Works only inside a current transaction, since _caucho_begin rejects a null one; loading
      // is allowed.
      return getContext()._caucho_begin(trans, false, true);
    }
    
      public QEntity _caucho_getBean(boolean doLoad)
    {
      TransactionContext trans = container.getTransactionContext();
      
      // Same as above, with loading left to doLoad.
      return getContext()._caucho_begin(trans, false, doLoad);
    }
    
    void destroy()
    {
      // Called by the context's destroy; the next getContext looks the context up again.
      context = null;
    }

    /**
     * Returns the Author.
     */
    
    public String getAuthor()
    {
      // beginSingleRead may return null; then the shared-instance path is used and this method
      // ends the bean itself, passing false to _caucho_afterCompletion only when an error set
      // state 1.
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;
      
      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

        return bean.getAuthor();
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        if (trans == null)
          throw e;
        else
          throw trans.setRollbackOnly(e);
      }
      finally {
        // Without a transaction nothing else clears the bean's NULL_TRANSACTION binding, so this
        // call lets the head be reused by the next _caucho_begin_single.
        if (trans == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          trans.commit();
      }
    }
    
    private BrainBean__EJB getContext()
    {
      if (context == null) {
        try {
          context = (BrainBean__EJB) server.getContext(primaryKey);
        } catch (Throwable e) {
          throw EJBExceptionWrapper.createRuntime(e);
        }
      }

      return context;
    }
    
    /**
     * Returns the Created.
     */
    
    public java.util.Date getCreated()
    {
      // Same single-read pattern as getAuthor.
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;
      
      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

        return bean.getCreated();
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        if (trans == null)
          throw e;
        else
          throw trans.setRollbackOnly(e);
      }
      finally {
        if (trans == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          trans.commit();
      }
    }
    
    /**
     * Returns the Description.
     */
    
    public String getDescription()
    {
      // Same single-read pattern as getAuthor.
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;
      
      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

        return bean.getDescription();
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        if (trans == null)
          throw e;
        else
          throw trans.setRollbackOnly(e);
      }
      finally {
        if (trans == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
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
     * Returns the status of exists.
     */
    
    public boolean getExists()
    {
      // Uses a required transaction, so it never takes the shared-instance path.
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);

        return bean.getExists();
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
    }
    
    /**
     * Returns the File.
     */
    
    public String getFile()
    {
      // Same single-read pattern as getAuthor.
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;
      
      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

        return bean.getFile();
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        if (trans == null)
          throw e;
        else
          throw trans.setRollbackOnly(e);
      }
      finally {
        if (trans == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          trans.commit();
      }
    }

    public javax.ejb.Handle getHandle()
    {
      // The handle comes from the context, with no transaction.
      return getContext().getHandle();
    }
    
    /**
     * Returns the Id.
     */
    
    public int getId()
    {
      // Passes false for loading on both paths, so the id is returned without the reload the other
      // getters allow.
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;
      
      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(false);
        else
          bean = getContext()._caucho_begin(trans, false, false);

        return bean.getId();
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        if (trans == null)
          throw e;
        else
          throw trans.setRollbackOnly(e);
      }
      finally {
        if (trans == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          trans.commit();
      }
    }
    
    /**
     * Returns the Name.
     */
    
    public String getName()
    {
      // Same single-read pattern as getAuthor.
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;
      
      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

        return bean.getName();
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        if (trans == null)
          throw e;
        else
          throw trans.setRollbackOnly(e);
      }
      finally {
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

    /**
     * Returns the Size.
     */
    
    public long getSize()
    {
      // Like getExists, uses a required transaction and never the shared-instance path.
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);

        return bean.getSize();
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
    }

    /**
     * Returns the Specialty.
     */
    
    public Specialty getSpecialty()
    {
      // Same single-read pattern as getAuthor.
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;
      
      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

        return bean.getSpecialty();
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        if (trans == null)
          throw e;
        else
          throw trans.setRollbackOnly(e);
      }
      finally {
        if (trans == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          trans.commit();
      }
    }
    
    /**
     * Returns the Updated.
     */
    
    public java.util.Date getUpdated()
    {
      // Same single-read pattern as getAuthor.
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;
      
      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

        return bean.getUpdated();
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        if (trans == null)
          throw e;
        else
          throw trans.setRollbackOnly(e);
      }
      finally {
        if (trans == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          trans.commit();
      }
    }
    
    /**
     * Returns the Visible.
     */
    
    public boolean getVisible()
    {
      // Same single-read pattern as getAuthor.
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;
      
      try {
        if (trans == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(trans, false, true);

        return bean.getVisible();
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        if (trans == null)
          throw e;
        else
          throw trans.setRollbackOnly(e);
      }
      finally {
        if (trans == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          trans.commit();
      }
    }
    
    public void remove()
      throws RemoveException
    {
      // RemoveException passes through; any other checked exception from the block is wrapped as a
      // runtime exception.
      try {
        TransactionContext trans = container.beginRequired();

        Bean bean = null;
      
        try {
          bean = getContext()._caucho_begin(trans, false, true);
      
          // A bean below state 4, such as one already removed (0) or failed (1), cannot be
          // removed.
          if (bean._ejb_state < 4)
            throw new IllegalStateException("can't remove already dead obect.");

          trans.sync();
      
          bean.ejbRemove();
      
          // State 0 later makes _caucho_afterCompletion treat the bean as dead and, on commit,
          // skip ejbPassivate (needs 4 or more) and a second unsetEntityContext (needs above 1).
          bean._ejb_state = 0;
      
          getServer().removeCache(primaryKey);

          bean.unsetEntityContext();
        } catch (RuntimeException e) {
          if (bean != null)
            bean._ejb_state = 1;
      
          throw trans.setRollbackOnly(e);
        }
        finally {
          trans.commit();
        }
      } catch (RemoveException e) {
        throw e;
      } catch (Exception e) {
        throw EJBExceptionWrapper.createRuntime(e);
      }
    }
    
    /**
     * Sets the Author.
     */
    
    public void setAuthor(String value)
    {
      // Setters use a required transaction and a writable, loadable bean; a state-5 bean is passed
      // through _caucho_update in _caucho_begin, unless the transaction is read-only, before the
      // value is set.
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);
      
        bean.setAuthor(value);
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
    }
    
    /**
     * Sets the Created.
     */
    
    public void setCreated(java.util.Date value)
    {
      // Same setter pattern as setAuthor.
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);
      
        bean.setCreated(value);
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
    }
    
    /**
     * Sets the Description.
     */
    
    public void setDescription(String value)
    {
      // Same setter pattern as setAuthor.
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);
      
        bean.setDescription(value);
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
    }
    
    /**
     * Sets the File.
     */
    
    public void setFile(String value)
    {
      // Same setter pattern as setAuthor.
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);
      
        bean.setFile(value);
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
    }
    
    /**
     * Sets the Name.
     */
    
    public void setName(String value)
    {
      // Same setter pattern as setAuthor.
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);
      
        bean.setName(value);
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
    }
    
    /**
     * Sets the Specialty.
     */
    
    public void setSpecialty(Specialty value)
    {
      // Same setter pattern as setAuthor.
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);
      
        bean.setSpecialty(value);
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
    }
    
    /**
     * Sets the Updated.
     */
    
    public void setUpdated(java.util.Date value)
    {
      // Same setter pattern as setAuthor.
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);
      
        bean.setUpdated(value);
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
    }
    
    /**
     * Sets the Visible.
     */
    
    public void setVisible(boolean value)
    {
      // Same setter pattern as setAuthor.
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);
      
        bean.setVisible(value);
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
    }
    
    public String toString()
    {
      // Even toString starts a required transaction and may load the bean before printing it.
      TransactionContext trans = container.beginRequired();

      Bean bean = null;
      
      try {
        bean = getContext()._caucho_begin(trans, false, true);
      
        return bean.toString();
      }
      catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
      
        throw trans.setRollbackOnly(e);
      }
      finally {
        trans.commit();
      }
    }
  }
}

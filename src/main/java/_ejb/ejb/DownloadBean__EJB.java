/*
 * Gives a persistent download record an entity-bean face: a per-primary-key context that the
 * entity server caches, a Local view for reading and writing fields and removing, and a LocalHome
 * view for creating and finding. Each view call opens or joins a container transaction, then
 * _caucho_begin or _caucho_begin_single picks or creates a Bean from a list headed by
 * _ejb_top_bean and binds it to that transaction. When the transaction finishes, beforeCompletion
 * stores loaded beans on commit, and afterCompletion unlinks and releases beans other than a lone
 * top bean, which is kept for reuse. The list and each bean's transaction binding are only changed
 * while holding the context's lock.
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

import ejb.Download;
import ejb.DownloadHome;

import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * Generated container for ejb.DownloadBean
 *
 * Bean states: 0 removed, 1 free, 3 new, 4 needs load, 5 loaded.
 */
public class DownloadBean__EJB extends QEntityContext
{
  /**
   * Records exceptions that destroy swallows so it can keep releasing beans, and those from the
   * Bean constructor before they are rethrown.
   */
  private final static WriteStream dbg =
    LogStream.open("/caucho.com/ejb/bean");
  
  /**
   * Head of a singly linked list chained through Bean._ejb_next, holding one bean per transaction
   * that is using this key; read and changed only under synchronized(this).
   */
  Bean _ejb_top_bean;

  /**
   * container and server are set by init and cleared by destroy, so init must run before any view
   * call.
   */
  ServerContainer container;
  EntityServer server;
  /**
   * Created lazily by getEJBLocalObject and shared by every caller of this context.
   */
  private Local viewLocal;
  
  /**
   * Shared by all contexts of this class; _caucho_init must fill it before _caucho_is_modified is
   * called.
   */
  private static Depend []_caucho_depend;

  /**
   * Returns the bean bound to trans: it reuses one already bound to it, else the free top bean,
   * else a new bean pushed on the list, then binds and registers it. A bean found bound but not
   * yet loaded is returned as it is for the caller to load, for example by _caucho_find.
   */
  Bean _caucho_begin(TransactionContext trans,
		     boolean isForced, boolean isLoadIfStale)
  {
    // Bean binding compares transaction identity, so a null context is refused; callers with no
    // transaction use _caucho_begin_single.
    if (trans == null)
      throw new IllegalStateException();
    
    Bean bean = null;
    
    synchronized (this) {
      for (bean = _ejb_top_bean; bean != null; bean = bean._ejb_next) {
        if (((DownloadBean__QPersist) bean)._ejb_trans == trans) {
	  // forced callers and loaded beans get the bean as it is
	  if (isForced || ((DownloadBean__QPersist) bean)._ejb_state > 4)
	    return bean;
	  
	  // Leaving bean non-null skips the binding block below, and the state-5 check after it cannot
	  // fire, so an unloaded bean of this transaction comes back unchanged.
	  break;
	}
      }

      if (bean == null) {
	// reuse the top bean when no transaction holds it
	if (_ejb_top_bean != null &&
	    ((DownloadBean__QPersist) _ejb_top_bean)._ejb_trans == null)
	  bean = _ejb_top_bean;
	else {
	  // Forced callers (create, finders, remove callback) skip ejbActivate, so their new bean
	  // stays in state 3 from the constructor.
	  bean = new Bean(this);
      
	  bean._ejb_next = _ejb_top_bean;
	  _ejb_top_bean = bean;

	  if (! isForced) {
	    try {
	      bean.ejbActivate();
	    } catch (Exception e) {
	      throw EJBExceptionWrapper.createRuntime(e);
	    }
	  }
	}
      
	((DownloadBean__QPersist) bean)._ejb_trans = trans;
      
	// The transaction now holds the bean; Bean provides the _caucho_beforeCompletion and
	// _caucho_afterCompletion hooks that finish it.
	trans.addObject(bean);
      }
    }


    
    // A loaded bean in a writable transaction always goes through _caucho_update; in a read-only
    // one only when isLoadIfStale is true and doLoad judges its load time stale.
    if (((DownloadBean__QPersist) bean)._ejb_state == 5 && 
	(! trans.isReadOnly() ||
	 (isLoadIfStale &&
	  getEntityServer().doLoad(((DownloadBean__QPersist) bean)._ejb_load_time)))) {
      ((DownloadBean__QPersist) bean)._caucho_update();
    }
	
    return bean;
  }

  /**
   * Serves the Local getters when beginSingleRead returns no transaction. The bean is not
   * registered anywhere, so the caller must call _caucho_afterCompletion itself, as the getters do
   * in their finally blocks.
   */
  Bean _caucho_begin_single(boolean isLoadIfStale)
  {    
    Bean bean = null;
    
    synchronized (this) {
      // reuse the top bean when no transaction holds it
      if (_ejb_top_bean != null &&
	  ((DownloadBean__QPersist) _ejb_top_bean)._ejb_trans == null)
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
      
      // mark the bean as used outside a transaction
      (((DownloadBean__QPersist) bean)._ejb_trans) = TransactionContext.NULL_TRANSACTION;
    }

    // Unlike _caucho_begin, stale data is not updated here; the bean is only moved back to state
    // 4.
    if (isLoadIfStale && 
	((DownloadBean__QPersist) bean)._ejb_state == 5 &&
	getEntityServer().doLoad(((DownloadBean__QPersist) bean)._ejb_load_time)) {
      // stale data: force a reload
      ((DownloadBean__QPersist) bean)._ejb_state = 4;
    }
	
    return bean;
  }

  /**
   * Registers five files, resolved relative to path, as dependencies, each with a fixed pair of
   * long values and setRequireSource(true).
   */
  public static void
  _caucho_init(Path path)
  {
    _caucho_depend = new Depend[5];
    _caucho_depend[0] = new Depend(path.lookup("./aiagent.ejb"),
				   1060636203000L, 11504L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(path.lookup("./ejb/DownloadBean.class"),
				   1060636407000L, 1531L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(path.lookup("./ejb/DownloadHome.class"),
				   1060636398000L, 483L);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new Depend(path.lookup("./ejb/Download.class"),
				   1060636399000L, 518L);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new Depend(path.lookup("./_ejb/ejb/DownloadBean__QPersist.class"),
				   1060636417000L, 11692L);
    _caucho_depend[4].setRequireSource(true);
  }

  public static boolean
  _caucho_is_modified()
  {
    // Reports a change when the library's version id differs from the recorded one, or as soon as
    // any dependency, checked from last to first, reports it is modified.
    if (Version.getVersionId() != -1580669383)
      return true;
    for (int i = _caucho_depend.length - 1; i >= 0; i--)
      if (_caucho_depend[i].isModified())
	return true;

    return false;
  }

  /**
   * Loads this key inside a supports transaction: a non-forced begin with the staleness check,
   * then _caucho_find only if the bean still needs loading. A runtime failure marks rollback and
   * is rethrown as a FinderException; commit runs on every path.
   */
  public void _caucho_load()
    throws FinderException
  {
    TransactionContext trans = container.beginSupports();
    try {
      Bean bean = _caucho_begin(trans, false, true);

      if (bean._ejb_state == 4)
        bean._caucho_find();
    } catch (RuntimeException e) {
      trans.setRollbackOnly(e);
      throw FinderExceptionWrapper.create(e);
    } finally {
      trans.commit();
    }
  }

  public void _caucho_remove_callback(Class cl, Object key)
    throws RemoveException
  {
    TransactionContext trans = container.beginRequired();
    try {
      // Forced, so a bean created here is not activated before the callback.
      Bean bean = _caucho_begin(trans, true, false);

      bean._caucho_remove_callback(cl, key);
    } finally {
      trans.commit();
    }
  }

  protected EJBLocalHome createLocalHome()
  {
    // The same context serves as owner and as context of the home.
    return new LocalHome(this, this);
  }

  /**
   * Detaches the whole list first, while holding the lock that _caucho_begin also takes, so no
   * caller can pick up a bean being torn down.
   */
  public void
  destroy()
    throws Exception
  {
    synchronized (this) {
      Bean bean = _ejb_top_bean;
      _ejb_top_bean = null;

      super.destroy();
    
      // Each bean is passivated if at least needs-load, has its context unset if above free, and
      // ends free; a failure is only logged so the rest still get released.
      while (bean != null) {
        try {
          if (((DownloadBean__QPersist) bean)._ejb_state >= 4)
            ((AbstractEntityBean) bean).ejbPassivate();
          if (((DownloadBean__QPersist) bean)._ejb_state > 1)
            ((AbstractEntityBean) bean).unsetEntityContext();
          
          ((DownloadBean__QPersist) bean)._ejb_state = 1;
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
   * Every caller of this context gets the same Local view object.
   */
  public EJBLocalObject
  getEJBLocalObject()
  {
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
   * Must run before any begin; LocalHome.create calls it on each new context.
   */
  protected void
  init(EntityServer server)
  {
    this.server = server;
    this.container = ((AbstractServer) server).getContainer();
  }
  
  /**
   * Uses the current transaction context instead of starting one; if none is returned,
   * _caucho_begin throws IllegalStateException.
   */
  public void update()
  {
    TransactionContext trans = container.getTransactionContext();
    
    Bean bean = _caucho_begin(trans, false, false);

    bean._caucho_update();
  }

  // The instance bean

  public static class Bean
    extends DownloadBean__QPersist
    implements QEntity
  {
    /**
     * Next bean in the list headed by the context's _ejb_top_bean.
     */
    Bean _ejb_next;
    
    /**
     * Starts as new (state 3). A failure is logged and rethrown, so the constructor throws before
     * _caucho_begin can link a half-built bean.
     */
    Bean(DownloadBean__EJB context)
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
     * Releases the bean at the end of its transaction. Example: transactions T1 then T2 touch one
     * key, giving T2's bean then T1's; T1 commits and its bean, not the top, is unlinked and
     * passivated; T2 commits and its lone loaded top bean is kept with its transaction cleared for
     * reuse.
     */
    public void _caucho_afterCompletion(boolean isCommit)
    {
      DownloadBean__EJB context = (DownloadBean__EJB) _ejb_context;;
      boolean isFree = false;
      
      // A nonzero flag marks a create (set in LocalHome.create); on rollback the bean becomes free
      // and the context is evicted from the server cache.
      if (! isCommit && _ejb_flags != 0) {
        _ejb_state = 1;
	context.getEntityServer().removeCache(context);
      }

      synchronized (context) {
	_ejb_flags = 0;

	// An empty list means destroy already detached this bean, so it is only released.
	if (context._ejb_top_bean == null) {
	  isFree = true;
	}
	else if (context._ejb_top_bean != this) {
	  isFree = true;
  
	  Bean prev;
	  Bean bean;
	  for (prev = context._ejb_top_bean, bean = prev._ejb_next;
	       bean != this && bean != null;
	       prev = bean, bean = bean._ejb_next) {
	  }

	  // A null bean means this one was not on the list; it is still released.
	  if (bean != null)
	    prev._ejb_next = _ejb_next;
	} else if (_ejb_next != null || _ejb_state < 3) {
	  isFree = true;
	  context._ejb_top_bean = _ejb_next;
	} else if (! isCommit && _ejb_state >= 5) {
	  _ejb_state = 4;
	}

	// Clearing the transaction is what lets _caucho_begin reuse this bean as a free top bean.
	_ejb_trans = null;
      }
      
      if (isFree) {
        try {
	  // After a rollback the bean is only marked free, without passivation or unsetEntityContext;
	  // an exception still leaves it free before being rethrown.
	  if (isCommit && _ejb_state >= 4)
	    ((AbstractEntityBean) this).ejbPassivate();

	  if (isCommit && _ejb_state > 1)
	    ((AbstractEntityBean) this).unsetEntityContext();

          _ejb_state = 1;
        } catch (Exception e) {
          _ejb_state = 1;;

          throw EJBExceptionWrapper.createRuntime(e);
        }
      }
    }

    public void _caucho_beforeCompletion(boolean isCommit)
    {
      // Only loaded beans are stored, and only when committing.
      if (_ejb_state >= 5 && isCommit)
	ejbStore();
    }

    public void
    _caucho_sync()
    {
      // Stores any bean at needs-load or beyond, so a bean in state 4 is stored too.
      if (_ejb_state >= 4) {
        ejbStore();
      }
    }
    
    /**
     * Marks the bean as needing load and copies the context's primary key into it before the
     * superclass activation; checked failures come out as runtime exceptions.
     */
    public void
    ejbActivate()
    {
      _ejb_state = 4;
      _caucho_setPrimaryKey(_ejb_context.getPrimaryKey());

      try {
	super.ejbActivate();
      } catch (Exception e) {
	throw EJBExceptionWrapper.createRuntime(e);
      }

    }
      
    public void
    ejbStore()
    {
      super.ejbStore();
    }
      
    public Object getPrimaryKey()
    {
      return _ejb_context.getPrimaryKey();
    }
  }
  
  /**
   * Client view of one entity; it keeps the primary key so it can find the context again through
   * the server after destroy clears its reference.
   */
  public static class Local
    extends EntityLocal
    implements Download
  {
    private DownloadBean__EJB context;
    private EntityServer server;
    private ServerContainer container;
    private Object primaryKey;
  
    public Local(DownloadBean__EJB context)
    {
      this.context = context;
      this.server = context.getEntityServer();
      this.container = ((AbstractServer) server).getContainer();

      this.primaryKey = ((QEntityContext) context).getPrimaryKey();
    }
    
    public QEntity _caucho_getBean()
    {
      TransactionContext trans = container.getTransactionContext();

      return getContext()._caucho_begin(trans, false, true);
    }
    
    /**
     * The isReadLock argument is passed on as _caucho_begin's isLoadIfStale flag.
     */
    public QEntity _caucho_getBean(boolean isReadLock)
    {
      TransactionContext trans = container.getTransactionContext();

      return getContext()._caucho_begin(trans, false, isReadLock);
    }

    /**
     * Only drops the context; the next getContext resolves it again by primary key.
     */
    void
    destroy()
    {
      context = null;
    }
  
    /**
     * Pattern shared by the getters: with no transaction, the single path runs and the finally
     * block completes the bean itself; otherwise the call joins the transaction and commits in
     * finally. On a runtime failure the bean is set free (state 1) and, inside a transaction,
     * rollback is requested.
     */
    public String
    getAddress()
     {
       TransactionContext trans = container.beginSingleRead();
       
       Bean bean = null;
       
       try {
	 if (trans == null) {
	   bean = getContext()._caucho_begin_single(true);
	 }
	 else
	   bean = getContext()._caucho_begin(trans, false, true);

	String retval = bean.getAddress();
	return retval;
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
    
    /**
     * Resolves the context by primary key on first use or after destroy; any Throwable, checked or
     * not, is rethrown as a runtime exception.
     */
    private DownloadBean__EJB
    getContext()
    {
      if (context == null) {
	try {
	  context = (DownloadBean__EJB) server.getContext(primaryKey);
	} catch (Throwable t) {
	  throw EJBExceptionWrapper.createRuntime(t);
	}
      }

      return context;
    }

    public Date
    getDate()
     {
       TransactionContext trans = container.beginSingleRead();
       
       Bean bean = null;
       
       try {
	 if (trans == null) {
	   bean = getContext()._caucho_begin_single(true);
	 }
	 else
	   bean = getContext()._caucho_begin(trans, false, true);

	Date retval = bean.getDate();
	return retval;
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
    
    public String
    getEmail()
     {
       TransactionContext trans = container.beginSingleRead();
       
       Bean bean = null;
       
       try {
	 if (trans == null) {
	   bean = getContext()._caucho_begin_single(true);
	 }
	 else
	   bean = getContext()._caucho_begin(trans, false, true);

	String retval = bean.getEmail();
	return retval;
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
    
    protected QEntityContext
    getEntityContext()
    {
      return getContext();
    }
  
    public String
    getFile()
     {
       TransactionContext trans = container.beginSingleRead();
       
       Bean bean = null;
       
       try {
	 if (trans == null) {
	   bean = getContext()._caucho_begin_single(true);
	 }
	 else
	   bean = getContext()._caucho_begin(trans, false, true);

	String retval = bean.getFile();
	return retval;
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
    
    public Handle
    getHandle()
    {
      return ((QEntityContext) getContext()).getHandle();
    }
  
    /**
     * Same pattern as the other getters, but false is passed for the staleness check when reading
     * the id.
     */
    public int
    getId()
     {
       TransactionContext trans = container.beginSingleRead();
       
       Bean bean = null;
       
       try {
	 if (trans == null) {
	   bean = getContext()._caucho_begin_single(false);
	 }
	 else
	   bean = getContext()._caucho_begin(trans, false, false);

	int retval = bean.getId();
	return retval;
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
    
    public String
    getName()
     {
       TransactionContext trans = container.beginSingleRead();
       
       Bean bean = null;
       
       try {
	 if (trans == null) {
	   bean = getContext()._caucho_begin_single(true);
	 }
	 else
	   bean = getContext()._caucho_begin(trans, false, true);

	String retval = bean.getName();
	return retval;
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
    
    public EntityServer
    getServer()
    {
      return server;
    }

    /**
     * Needs a loaded or needs-load bean; anything below that is refused. Pending changes are
     * synced before ejbRemove, then the bean is marked removed, the key evicted from the cache and
     * the entity context unset. RemoveException passes through unchanged; other checked exceptions
     * are wrapped.
     */
    public void
    remove()
      throws RemoveException
    {
      try {
        TransactionContext trans = container.beginRequired();
    
	Bean bean = null;
    
	try {
	  bean = getContext()._caucho_begin(trans, false, true);
    
	  if (bean._ejb_state < 4)
	    throw new IllegalStateException("can't remove already dead obect.");

            trans.sync();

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

    /**
     * Setters always begin a required transaction and have no single-read path, so every write
     * takes part in a transaction and is stored on commit if loaded.
     */
    public void
    setAddress(String v)
     {
       TransactionContext trans = container.beginRequired();

       Bean bean = null;

       try {
	  bean = getContext()._caucho_begin(trans, false, true);

	  bean.setAddress(v);
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
            
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    public void
    setDate(Date v)
     {
       TransactionContext trans = container.beginRequired();

       Bean bean = null;

       try {
	  bean = getContext()._caucho_begin(trans, false, true);

	  bean.setDate(v);
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
            
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    public void
    setEmail(String v)
     {
       TransactionContext trans = container.beginRequired();

       Bean bean = null;

       try {
	  bean = getContext()._caucho_begin(trans, false, true);

	  bean.setEmail(v);
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
            
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    public void
    setFile(String v)
     {
       TransactionContext trans = container.beginRequired();

       Bean bean = null;

       try {
	  bean = getContext()._caucho_begin(trans, false, true);

	  bean.setFile(v);
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
            
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    public void
    setName(String v)
     {
       TransactionContext trans = container.beginRequired();

       Bean bean = null;

       try {
	  bean = getContext()._caucho_begin(trans, false, true);

	  bean.setName(v);
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
            
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    /**
     * Unlike the getters, toString runs under a required transaction.
     */
    public java.lang.String
    toString()
     {
       TransactionContext trans = container.beginRequired();

       Bean bean = null;

       try {
	  bean = getContext()._caucho_begin(trans, false, true);

	java.lang.String retval = bean.toString();
	return retval;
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
   * Home view; owner is the context the home was made for, and context is resolved again from
   * owner's primary key if it is null.
   */
  public static class LocalHome
    extends EntityLocalHome
    implements DownloadHome
  {
    private final DownloadBean__EJB owner;
    private DownloadBean__EJB context;
    private EntityServer server;
    private ServerContainer container;
  
    public LocalHome(DownloadBean__EJB owner, DownloadBean__EJB context)
    {
      this.owner = owner;
      this.context = context;
      this.server = context.getEntityServer();
      this.container = ((AbstractServer) server).getContainer();
    }
  
    /**
     * Each create uses a fresh context and a forced begin, so the bean is not activated first.
     * Flag 1 marks a create for afterCompletion; the int key from ejbCreate goes to postCreate as
     * an Integer, then the bean counts as loaded as of now before ejbPostCreate.
     */
    public Download
    create(String name, String email, String file, String address)
      throws CreateException
    {
      DownloadBean__EJB newContext = new DownloadBean__EJB();
      newContext.init(this.server);
      TransactionContext trans = this.container.beginRequired();
      Bean bean = null;
      
      try {
        boolean isCreate = false;

        bean = newContext._caucho_begin(trans, true, false);
        
	try {
          bean._ejb_flags = 1;
	  
	  { 
	    int ejb$create = bean.ejbCreate(name, email, file, address);
	    
	    newContext.postCreate(new Integer(ejb$create));
	
	    bean._ejb_state = 5;
	    bean._ejb_load_time = Alarm.getCurrentTime();
	    
	    bean.ejbPostCreate(name, email, file, address);
	    
	  }
	  
	  isCreate = true;
        } finally {
          // Any exception from the create steps, checked or not, marks rollback before it
          // propagates; runtime ones also set the bean free below.
          if (! isCreate)
            trans.setRollbackOnly();
        }
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;
          
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }

      // Returned only after commit, so the new entity's view reflects a committed create.
      return (Download) newContext.getEJBLocalObject();
    }
    
    /**
     * A forced begin on the home's context, then sync so pending changes reach the store before
     * the query; the finder's result is returned as it is.
     */
    public Download
    findByEmail(String email)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();

      Bean bean = null;

      try {
         bean = getContext()._caucho_begin(trans, true, false);
  
          trans.sync();
  
	return bean.ejbFindByEmail(email);
      } catch (RuntimeException e) {
        if (bean != null) {
          bean._ejb_state = 1;
        }
        
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    public Download
    findByPrimaryKey(int pk)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();

      Bean bean = null;

      try {
         bean = getContext()._caucho_begin(trans, true, false);
  
          trans.sync();
  
	// The int found is boxed and mapped through the server to its context, whose local view is
	// returned.
	int ejb$pk = bean.ejbFindByPrimaryKey(pk);
	Integer priKey = new Integer(ejb$pk);
        QEntityContext ejb$context = server.getContext(priKey, true);
      
        return (Download) ejb$context.getEJBLocalObject();
      } catch (RuntimeException e) {
        if (bean != null) {
          bean._ejb_state = 1;
        }
        
	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }
    
    /**
     * Uses the owner's primary key, since owner is final and outlives any reset of context.
     */
    private DownloadBean__EJB
    getContext()
    {
      if (context == null) {
	try {
	  context = (DownloadBean__EJB) server.getContext(owner.primaryKey);
	} catch (Throwable t) {
	  throw EJBExceptionWrapper.createRuntime(t);
	}
      }

      return context;
    }

    protected QEntityContext
    getEntityContext()
    {
      return getContext();
    }
  
    public EntityServer
    getServer()
    {
      return server;
    }
  }
}

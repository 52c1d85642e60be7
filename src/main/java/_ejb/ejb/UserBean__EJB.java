/*
 * Binds one persistent user entity to the transactions that touch it and exposes it through a home
 * view and a local view. Each context keeps a linked list of Bean instances headed by
 * _ejb_top_bean, guarded by the context's own lock. _caucho_begin finds or creates a bean for a
 * transaction, activates it and refreshes it, and the completion callbacks later store the bean
 * and unlink it. LocalHome creates and finds entities. Local wraps each getter and setter by
 * beginning a transaction, fetching the bean, delegating, and then committing, or marking rollback
 * when a runtime exception occurs. init must run before beans or views are built, because they
 * read server and container from it.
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

import ejb.User;
import ejb.UserBean;
import ejb.UserHome;

import java.util.Collection;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public class UserBean__EJB extends QEntityContext
{
  /**
   * Shared log for exceptions that are swallowed or rewrapped: bean construction failures and
   * per-bean failures during destroy.
   */
  private static WriteStream dbg =
    LogStream.open("/caucho.com/ejb/bean");

  /**
   * Head of a singly linked list chained through Bean._ejb_next, read and changed only while
   * holding this context's lock. New beans are pushed at the front, and a head whose _ejb_trans is
   * null counts as free for reuse.
   */
  Bean _ejb_top_bean;

  /**
   * Both are set by init and cleared by destroy, so any call after destroy that reaches them
   * fails.
   */
  ServerContainer container;
  EntityServer server;

  /**
   * Local view created on first request and handed to every caller afterwards. destroy detaches it
   * so it looks its context up again by key.
   */
  private Local viewLocal;

  /**
   * Entity instance bound to one context, adding the lifecycle hooks that transaction completion
   * and the context's begin methods drive through _ejb_state.
   */
  public static class Bean extends UserBean__QPersist
    implements QEntity
  {
    Bean _ejb_next;

    /**
     * The state is set to 3 before setEntityContext runs, so the state test in afterCompletion
     * already sees it. context.server must already be set by init, because persistence setup reads
     * it. Failures are logged and rethrown wrapped.
     */
    Bean(UserBean__EJB context)
    {
      try {
        this._ejb_context = context;
	this._ejb_state = 3;
	setEntityContext(context);
	_caucho_persist_init(context.server);
      } catch (Exception e) {
        dbg.log(e);
        throw EJBExceptionWrapper.create(e);
      }
    }

    /**
     * Ends the bean's tie to a transaction. The transaction calls it, and so does Local's
     * no-transaction read path, which passes true unless the bean failed. A rollback of a bean
     * with nonzero _ejb_flags (create sets 1) drops it to state 1 and evicts the context from the
     * server cache, so stale rolled-back data is not served.
     */
    public void _caucho_afterCompletion(boolean isCommit)
    {
      UserBean__EJB context = (UserBean__EJB) this._ejb_context;
      boolean removeBean = false;
	
      if (! isCommit && this._ejb_flags != 0) {
	this._ejb_state = 1;
	context.getEntityServer().removeCache(context);
      }
		
      synchronized (context) {
	this._ejb_flags = 0;
		
	// A bean that is no longer listed, for example after destroy emptied the list, is discarded.
	if (context._ejb_top_bean == null)
	  removeBean = true;
	else if (context._ejb_top_bean != this) {
	  removeBean = true;
		    
	  Bean top = context._ejb_top_bean;
	  Bean bean;
		    
	  for (bean = top._ejb_next;
	       bean != this && bean != null;
	       bean = bean._ejb_next) {
	    top = bean;
	  }
		    
	  if (bean != null)
	    top._ejb_next = _ejb_next;
	}
	else if (_ejb_next != null || this._ejb_state < 3) {
	  removeBean = true;
	  context._ejb_top_bean = _ejb_next;
	}
	else if (! isCommit && this._ejb_state >= 5)
	  this._ejb_state = 4;
	
	// A head with no transaction is what _caucho_begin and _caucho_begin_single treat as free to
	// reuse.
	this._ejb_trans = null;
      }

      // Callbacks run outside the lock. Only a commit passivates (state 4 or above) and unsets the
      // context (state above 1), and a rollback just marks the bean dead. A failing callback still
      // leaves state 1 before the exception is rewrapped.
      try {
	if (removeBean) {
	  if (isCommit && this._ejb_state >= 4)
	    this.ejbPassivate();
	  if (isCommit && this._ejb_state > 1)
	    this.unsetEntityContext();
		    
	  this._ejb_state = 1;
	}
      } catch (Exception e) {
	this._ejb_state = 1;

	throw EJBExceptionWrapper.createRuntime(e);
      }
    }

    /**
     * Stores only on commit and only for beans at state 5 or above, such as after create. A
     * rolled-back or merely activated bean is never written.
     */
    public void _caucho_beforeCompletion(boolean isCommit)
    {
      if (this._ejb_state >= 5 && isCommit)
	ejbStore();
    }
    
    /**
     * Unlike beforeCompletion, stores at state 4 as well and ignores the commit flag.
     */
    public void _caucho_sync()
    {
      if (this._ejb_state >= 4)
	ejbStore();
    }

    /**
     * The primary key is copied from the context before the superclass hook runs, so the hook sees
     * the right identity. Failures become runtime exceptions.
     */
    public void ejbActivate()
    {
      this._ejb_state = 4;

      this._caucho_setPrimaryKey(_ejb_context.getPrimaryKey());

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

    /**
     * Answers from the context rather than the bean's fields, so it stays valid before activation.
     */
    public Object getPrimaryKey()
    {
      return this._ejb_context.getPrimaryKey();
    }
  }

  /**
   * Returns the bean serving trans; a null trans throws IllegalStateException. A bean already
   * bound to trans is returned at once if isCtx is set or its state is above 4; otherwise the loop
   * breaks and the bean goes on to the refresh check. With no match, a free head is reused or a
   * new bean is pushed, and it is activated unless isCtx is set. Home methods pass isCtx, because
   * finders and create need no activated entity.
   */
  Bean _caucho_begin(TransactionContext trans,
		     boolean isCtx,
		     boolean isLoad)
  {
    Bean result;

    if (trans == null)
      throw new IllegalStateException();

    Bean topBean = null;

    synchronized (this) { 
      for (result = _ejb_top_bean;
	   result != null;
	   result = result._ejb_next) {
	if (result._ejb_trans == trans) {
	  if (isCtx || result._ejb_state > 4)
	    return result;

	  break;
	}
      }

      if (result == null) {
	if (_ejb_top_bean != null &&
	    _ejb_top_bean._ejb_trans == null) {
	  result = _ejb_top_bean;
	}
	else {
	  result = new Bean(this);

	  result._ejb_next = _ejb_top_bean;
	  _ejb_top_bean = result;
	
	  if (! isCtx) {
	    try {
	      result.ejbActivate();
	    } catch (Exception e) {
	      throw EJBExceptionWrapper.createRuntime(e);
	    }
	  }
	}

	// Binding and registering happen inside the lock, so a second caller scanning the list finds
	// this bean instead of taking the head again.
	result._ejb_trans = trans;
	trans.addObject(result);
      }
    }

    // Refresh runs outside the lock, and only at state 5. A writable transaction always updates. A
    // read-only one updates only when isLoad is set and the server's doLoad judges _ejb_load_time
    // stale.
    if (result._ejb_state == 5 &&
	(! trans.isReadOnly() ||
	 isLoad && getEntityServer().doLoad(result._ejb_load_time)))
      result._caucho_update();

    return result;
  }

  /**
   * No-transaction variant for Local's single reads. The bean is tagged with NULL_TRANSACTION
   * rather than null, so others do not treat it as free. A stale load at state 5 is handled by
   * dropping the state to 4 instead of updating in place. The caller must release the bean with
   * _caucho_afterCompletion.
   */
  Bean _caucho_begin_single(boolean isLoad)
  {
    Bean result;

    Bean topBean = null;

    synchronized (this) { 
      if (_ejb_top_bean != null &&
	  _ejb_top_bean._ejb_trans == null) {
	result = _ejb_top_bean;
      }
      else {
	result = new Bean(this);

	result._ejb_next = _ejb_top_bean;
	_ejb_top_bean = result;
	
	try {
	  result.ejbActivate();
	} catch (Exception e) {
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }

      result._ejb_trans = TransactionContext.NULL_TRANSACTION;
    }

    if (isLoad &&
	result._ejb_state == 5 &&
	getEntityServer().doLoad(result._ejb_load_time))
      result._ejb_state = 4;

    return result;
  }

  /**
   * Files whose change makes this class out of date. The array is filled only by _caucho_init.
   */
  private static Depend []_caucho_depend;

  /**
   * Must run before _caucho_is_modified, which reads the array. Each entry is resolved relative to
   * path, and setRequireSource(true) is set on every one.
   */
  public static void _caucho_init(Path path)
  {
    _caucho_depend = new Depend[5];

    _caucho_depend[0] = new Depend(path.lookup("./aiagent.ejb"), 1060636203000L, 11504L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(path.lookup("./ejb/UserBean.class"), 1060636407000L, 2480L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(path.lookup("./ejb/UserHome.class"), 1060636397000L, 463L);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new Depend(path.lookup("./ejb/User.class"), 1060636395000L, 1047L);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new Depend(path.lookup("./_ejb/ejb/UserBean__QPersist.class"), 1060636416000L, 13989L);
    _caucho_depend[4].setRequireSource(true);
  }

  /**
   * True when the running library's version id differs from the recorded one, or when any
   * dependency reports a change. The entries are scanned from last to first, and the first change
   * found ends the scan.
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

  /**
   * Loads the entity under a supports transaction. When the bean ends at state 4 (fresh activation
   * or rollback), _caucho_find fetches its data. Runtime failures mark rollback and surface as
   * FinderException, and commit runs in every case to end the transaction.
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
    }
    finally {
      trans.commit();
    }
  }

  /**
   * Passes isCtx so no activation happens just to deliver the callback. The required transaction
   * is always committed, even when the callback throws.
   */
  public void _caucho_remove_callback(Class homeClass, Object data)
    throws RemoveException
  {
    TransactionContext trans = container.beginRequired();
	
    try {
      Bean bean = _caucho_begin(trans, true, false);

      bean._caucho_remove_callback(homeClass, data);
    } finally {
      trans.commit();
    }
  }

  /**
   * This context serves as both the owner that supplies the primary key and the initial context.
   */
  protected EJBLocalHome createLocalHome()
  {
    return new LocalHome(this, this);
  }

  /**
   * Under the lock, the list is detached first, so a later _caucho_begin starts from an empty
   * list. Each bean is passivated and unset as its state allows, and a failure is logged without
   * stopping the loop. Then the server references and the local view are dropped.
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
   * Lazy and unsynchronized. Callers after the first get the same view.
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
   * Must precede Bean construction and LocalHome creation, since both read server or container.
   */
  protected void init(EntityServer server)
  {
    this.server = server;
    this.container = server.getContainer();
  }

  /**
   * Uses the container's current transaction with isLoad false, then forces _caucho_update
   * whatever the bean's state.
   */
  public void update()
  {
    Bean bean = _caucho_begin(container.getTransactionContext(),
			      false, false);
		
    bean._caucho_update();
  }

  /**
   * Home view. Finders run on a bean of the home's own context, with isCtx set, and create builds
   * a fresh context for each new entity.
   */
  public static class LocalHome extends EntityLocalHome
    implements UserHome
  {
    /**
     * Its primaryKey is the key getContext looks up if context is null.
     */
    private final UserBean__EJB owner;

    private UserBean__EJB context;

    private EntityServer server;
    private ServerContainer container;

    public LocalHome(UserBean__EJB owner, UserBean__EJB context)
    {
      this.owner = owner;
      this.context = context;

      server = context.getEntityServer();
      container = server.getContainer();
    }

    /**
     * Each call gets its own context, initialised with the shared server. Setting _ejb_flags to 1
     * marks the bean dirty, so a rollback evicts it in afterCompletion. After ejbCreate returns
     * the int key, postCreate records it, the state goes to 5 and the load time is stamped before
     * ejbPostCreate. Any failure, checked or not, leaves isOkay false and so marks rollback.
     */
    public User create(String p1, String p2, String p3, String p4) throws CreateException
    {
      UserBean__EJB context = new UserBean__EJB();

      context.init(server);

      TransactionContext trans = container.beginRequired();

      UserBean__QPersist bean = null;

      try {
	bean = context._caucho_begin(trans, true, false);

	boolean isOkay = false;
	try {	    
	  bean._ejb_flags = 1;

	  int pk = bean.ejbCreate(p1, p2, p3, p4);
	  context.postCreate(new Integer(pk));

	  bean._ejb_state = 5;
	  bean._ejb_load_time = Alarm.getCurrentTime();

	  ((UserBean)bean).ejbPostCreate(p1, p2, p3, p4);

	  isOkay = true;
	} finally {
	  if (! isOkay)
	    trans.setRollbackOnly();
	}

      } catch (RuntimeException e) {
	// A runtime failure kills the bean (state 1), and the exception returned by setRollbackOnly is
	// what gets thrown. Commit still runs in finally.
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
	
      // Runs after commit, so the caller receives the view only when create succeeded.
      return (User) context.getEJBLocalObject();
    }

    /**
     * Runs the finder on the home context's bean under a supports transaction, calling trans.sync
     * first. Errors kill the bean and mark rollback.
     */
    public User findByLogin(String p1)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();
		
      UserBean__QPersist bean = null;

      try {
	bean = getContext()._caucho_begin(trans, true, false);

	trans.sync();

	return bean.ejbFindByLogin(p1);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Same pattern as findByLogin, returning whatever collection the finder builds.
     */
    public Collection findAll()
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();
		
      UserBean__QPersist bean = null;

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
     * The finder returns an int key, which is boxed and passed to the server's getContext, so the
     * result is the found entity's own view and not the home context's.
     */
    public User findByPrimaryKey(int pk)
      throws FinderException
    {
      TransactionContext trans = container.beginSupports();
		
      UserBean__QPersist bean = null;

      try {
	bean = getContext()._caucho_begin(trans, true, false);

	trans.sync();

	Integer primaryKey = new Integer(bean.ejbFindByPrimaryKey(pk));

	return (User) server.getContext(primaryKey, true).getEJBLocalObject();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Looks the context up only when none is held, turning any Throwable into a runtime exception.
     */
    private UserBean__EJB getContext()
    {
      if (context == null) {
	try {
	  context = (UserBean__EJB) server.getContext(owner.primaryKey);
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
   * Client view of one entity. The key is captured at construction, so after destroy nulls the
   * context, getContext can fetch a replacement from the server.
   */
  public static class Local extends EntityLocal
    implements User

  {
    private UserBean__EJB context;

    private EntityServer server;
    private ServerContainer container;
    private Object primaryKey;

    public Local(UserBean__EJB context)
    {
      this.context = context;

      server = context.getEntityServer();
      container = server.getContainer();
      primaryKey = context.getPrimaryKey();
    }

    /**
     * Loads with isLoad true under whatever transaction is current.
     */
    public QEntity _caucho_getBean()
    {
      TransactionContext trans = container.getTransactionContext();

      return getContext()._caucho_begin(trans, false, true);
    }

    public QEntity _caucho_getBean(boolean isLoad)
    {
      TransactionContext trans = container.getTransactionContext();

      return getContext()._caucho_begin(trans, false, isLoad);
    }

    void destroy()
    {
      this.context = null;
    }

    private UserBean__EJB getContext()
    {
      if (context == null) {
	try {
	  context = (UserBean__EJB) server.getContext(primaryKey);
	} catch (Throwable e) {
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }

      return context;
    }

    /**
     * Single-read pattern shared by most getters. If beginSingleRead returns null, the bean comes
     * from _caucho_begin_single and is released in finally by calling _caucho_afterCompletion
     * directly, as a commit unless a failure set state 1. Otherwise the usual transactional begin
     * and commit apply.
     */
    public String getCurrAddress()
    {
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;

      try {
	if (trans == null)
	  bean = getContext()._caucho_begin_single(true);
	else
	  bean = getContext()._caucho_begin(trans, false, true);

	return bean.getCurrAddress();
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
     * Same single-read pattern as getCurrAddress.
     */
    public Date getCurrLogin()
    {
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;

      try {
	if (trans == null)
	  bean = getContext()._caucho_begin_single(true);
	else
	  bean = getContext()._caucho_begin(trans, false, true);

	return bean.getCurrLogin();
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
     * Same single-read pattern as getCurrAddress.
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
	  if (bean != null)
	    bean._caucho_afterCompletion(bean._ejb_state != 1);
	}
	else
	  trans.commit();
      }
    }

    /**
     * Lets the superclass reach the context through the same lazy lookup.
     */
    protected QEntityContext getEntityContext()
    {
      return getContext();
    }

    /**
     * Always uses a required transaction, never the single-read path, and casts to UserBean to
     * reach a method not defined on the persistence class.
     */
    public String getFullName()
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	return ((UserBean)bean).getFullName();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Required-transaction pattern, as in getFullName.
     */
    public String getFullNameExt()
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	return ((UserBean)bean).getFullNameExt();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Same single-read pattern as getCurrAddress.
     */
    public int getGlobalPrivilege()
    {
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;

      try {
	if (trans == null)
	  bean = getContext()._caucho_begin_single(true);
	else
	  bean = getContext()._caucho_begin(trans, false, true);

	return bean.getGlobalPrivilege();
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
     * Handle comes from the context, possibly looked up again by key.
     */
    public Handle getHandle()
    {
      return getContext().getHandle();
    }

    /**
     * Passes isLoad false on both paths, so reading the id never triggers a staleness reload.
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
     * Same single-read pattern as getCurrAddress.
     */
    public String getLogin()
    {
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;

      try {
	if (trans == null)
	  bean = getContext()._caucho_begin_single(true);
	else
	  bean = getContext()._caucho_begin(trans, false, true);

	return bean.getLogin();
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
     * Same single-read pattern as getCurrAddress.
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

    /**
     * Same single-read pattern as getCurrAddress.
     */
    public String getPassword()
    {
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;

      try {
	if (trans == null)
	  bean = getContext()._caucho_begin_single(true);
	else
	  bean = getContext()._caucho_begin(trans, false, true);

	return bean.getPassword();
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
     * Same single-read pattern as getCurrAddress.
     */
    public String getPrevAddress()
    {
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;

      try {
	if (trans == null)
	  bean = getContext()._caucho_begin_single(true);
	else
	  bean = getContext()._caucho_begin(trans, false, true);

	return bean.getPrevAddress();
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
     * Same single-read pattern as getCurrAddress.
     */
    public Date getPrevLogin()
    {
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;

      try {
	if (trans == null)
	  bean = getContext()._caucho_begin_single(true);
	else
	  bean = getContext()._caucho_begin(trans, false, true);

	return bean.getPrevLogin();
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
     * Same single-read pattern as getCurrAddress.
     */
    public Date getRegistered()
    {
      TransactionContext trans = container.beginSingleRead();

      Bean bean = null;

      try {
	if (trans == null)
	  bean = getContext()._caucho_begin_single(true);
	else
	  bean = getContext()._caucho_begin(trans, false, true);

	return bean.getRegistered();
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

    /**
     * Required-transaction pattern, as in getFullName.
     */
    public boolean isAdmin()
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	return ((UserBean)bean).isAdmin();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Required-transaction pattern, as in getFullName.
     */
    public boolean isAnonymous()
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	return ((UserBean)bean).isAnonymous();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Rejects beans below state 4. After sync and ejbRemove, the state goes to 0, the server cache
     * drops the key and the context is unset. At completion, state 0 is below 3, so
     * afterCompletion unlinks the bean even as head and skips passivate and unset, leaving state
     * 1. RemoveException passes through unchanged, and any other exception, runtime ones included,
     * is wrapped.
     */
    public void remove() throws RemoveException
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
     * Setter pattern: required transaction, load with isLoad true, then delegate. The change is
     * written by ejbStore when _caucho_beforeCompletion runs on commit for a bean at state 5 or
     * above.
     */
    public void setCurrAddress(String currAddress)
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	bean.setCurrAddress(currAddress);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Setter pattern, as in setCurrAddress.
     */
    public void setCurrLogin(Date currLogin)
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	bean.setCurrLogin(currLogin);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Setter pattern, as in setCurrAddress.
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
     * Setter pattern, as in setCurrAddress.
     */
    public void setLogin(String login)
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	bean.setLogin(login);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Setter pattern, as in setCurrAddress.
     */
    public void setName(String name)
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	bean.setName(name);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Setter pattern, as in setCurrAddress.
     */
    public void setGlobalPrivilege(int globalPrivilege)
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	bean.setGlobalPrivilege(globalPrivilege);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Setter pattern, as in setCurrAddress.
     */
    public void setPassword(String password)
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	bean.setPassword(password);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Setter pattern, as in setCurrAddress.
     */
    public void setPrevAddress(String prevAddress)
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	bean.setPrevAddress(prevAddress);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Setter pattern, as in setCurrAddress.
     */
    public void setPrevLogin(Date prevLogin)
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	bean.setPrevLogin(prevLogin);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Setter pattern, as in setCurrAddress.
     */
    public void setRegistered(Date registered)
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	bean.setRegistered(registered);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw trans.setRollbackOnly(e);
      } finally {
	trans.commit();
      }
    }

    /**
     * Even printing the view opens a required transaction and loads the bean, so it can throw or
     * roll back like any business method.
     */
    public String toString()
    {
      TransactionContext trans = container.beginRequired();

      Bean bean = null;

      try {
	bean = getContext()._caucho_begin(trans, false, true);

	return ((UserBean)bean).toString();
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

/*
 * Ties one Topic entity, identified by its primary key, to a chain of Bean instances, each bound
 * to at most one transaction, and exposes it through a home (LocalHome) and a per-entity view
 * (Local). Every business method opens or joins a container transaction, asks the context's
 * _caucho_begin for the bean bound to that transaction, calls the bean, marks rollback on a
 * RuntimeException and commits in finally. The bean chain is headed by _ejb_top_bean and changed
 * only inside blocks synchronized on the context. Bean._caucho_afterCompletion unlinks a bean when
 * its transaction ends or keeps it as a reusable head. _caucho_init must run before
 * _caucho_is_modified, which reads the array it fills.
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
import ejb.Topic;
import ejb.TopicBean;
import ejb.TopicHome;
import ejb.User;

import java.util.Collection;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public class TopicBean__EJB extends QEntityContext {
  /**
   * One static stream shared by every context; exceptions raised while destroying or constructing
   * beans are logged here.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/ejb/bean");

  /**
   * Head of a singly linked list of beans joined by _ejb_next. A head whose _ejb_trans is null is
   * free and is taken by the next transaction instead of allocating a new bean.
   */
  Bean _ejb_top_bean;
  ServerContainer container;
  EntityServer server;

  /**
   * Created on first call to getEJBLocalObject and then reused; destroy clears it.
   */
  private Local viewLocal;

  /**
   * Filled by _caucho_init with five file dependencies and scanned by _caucho_is_modified.
   */
  private static Depend _caucho_depend[];

  /**
   * Returns the bean bound to xa. A bean already bound is returned at once if excl is set or its
   * state is above 4. Otherwise the free head is reused, or a new bean is pushed on the list.
   * Non-exclusive callers get a new bean activated, which sets state 4 and its primary key;
   * exclusive callers such as create and the finders keep the constructor's state 3.
   */
  Bean _caucho_begin(TransactionContext xa,
		     boolean excl,
		     boolean check)
  {
    Bean bean;
    
    // Calls without a transaction must use _caucho_begin_single instead.
    if (xa == null)
      throw new IllegalStateException();

    Alarm timer = null;
    
    synchronized (this) {
      for (bean = _ejb_top_bean;
	   bean != null;
	   bean = bean._ejb_next) {
	// Each transaction owns at most one bean in the list, so the first match is the only one.
	if (bean._ejb_trans == xa) {
	  if (excl || bean._ejb_state > 4)
	    return bean;
	  
	  // Breaking out leaves bean non-null, so the allocation block below is skipped and only the
	  // refresh test applies; a bean at state 4 or lower fails that test and is returned
	  // unchanged.
	  break;
	}
      }

      if (bean == null) {
	// Reusing the free head keeps a single cached bean alive across consecutive transactions
	// instead of growing the list.
	if (_ejb_top_bean != null && _ejb_top_bean._ejb_trans == null)
	  bean = _ejb_top_bean;
	else {
	  bean = new Bean(this);

	  bean._ejb_next = _ejb_top_bean;
	  _ejb_top_bean = bean;

	  if (! excl)
	    try {
	      bean.ejbActivate();
	    } catch (Exception e) {
	      throw EJBExceptionWrapper.createRuntime(e);
	    }
	}

	bean._ejb_trans = xa;

	// Registers the bean with xa so that xa's completion reaches the bean, which clears _ejb_trans
	// and unlinks or frees it.
	xa.addObject(bean);
      }
    }

    // Runs outside the lock. Because && binds tighter than ||, a state-5 bean is updated when xa
    // is writable, or when check is set and the server's doLoad judges _ejb_load_time stale.
    // Example: a read-only xa with check false skips the update.
    if (bean._ejb_state == 5 &&
	(! bean._ejb_trans.isReadOnly() ||
	 check && getEntityServer().doLoad(bean._ejb_load_time)))
      bean._caucho_update();

    return bean;
  }
  
  /**
   * Gives a bean for a read with no transaction, bound to NULL_TRANSACTION. Nothing commits it, so
   * each caller must call _caucho_afterCompletion itself, as the Local getters do in finally. A
   * new bean is always activated here.
   */
  Bean _caucho_begin_single(boolean check)
  {
    Bean bean;
    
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

      // Binding to the non-null NULL_TRANSACTION marks the head as taken until
      // _caucho_afterCompletion clears _ejb_trans.
      bean._ejb_trans = TransactionContext.NULL_TRANSACTION;
    }

    // Instead of updating, a stale state-5 bean is lowered to 4, the state at which _caucho_load
    // calls _caucho_find.
    if (check &&
	bean._ejb_state == 5 &&
	getEntityServer().doLoad(bean._ejb_load_time))
      bean._ejb_state = 4;

    return bean;
  }
  
  /**
   * Registers five files under app_dir as dependencies, each with the two fixed numbers given and
   * setRequireSource(true). The index i is advanced as each entry is stored and i-1 addresses it.
   */
  public static void _caucho_init(Path app_dir)
  {
    _caucho_depend = new Depend[5];
    int i = 0;
    _caucho_depend[i++] = new Depend(app_dir.lookup("./aiagent.ejb"),
                                     1060636203000L,
                                     11504L);
    ((Depend) _caucho_depend[i-1]).setRequireSource(true);
    _caucho_depend[i++] = new Depend(app_dir.lookup("./ejb/TopicBean.class"),
                                     1060636408000L,
                                     3863L);
    ((Depend) _caucho_depend[i-1]).setRequireSource(true);
    _caucho_depend[i++] = new Depend(app_dir.lookup("./ejb/TopicHome.class"),
                                     1060636397000L,
                                     843L);
    ((Depend) _caucho_depend[i-1]).setRequireSource(true);
    _caucho_depend[i++] = new Depend(app_dir.lookup("./ejb/Topic.class"),
                                     1060636397000L,
                                     825L);
    ((Depend) _caucho_depend[i-1]).setRequireSource(true);
    _caucho_depend[i++] = new Depend(app_dir.lookup("./_ejb/ejb/TopicBean__QPersist.class"),
                                     1060636414000L,
                                     19504L);
    ((Depend) _caucho_depend[i-1]).setRequireSource(true);
  }

  /**
   * True when the Version id differs from the fixed value or any dependency reports a change. The
   * scan runs from the last entry down and stops at the first change. Before _caucho_init this
   * throws NullPointerException once the version test passes.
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
   * Loads under a supports transaction with check on; a bean left at state 4 is found again. A
   * RuntimeException marks rollback and comes back wrapped as FinderException, and the commit
   * always runs.
   */
  public void _caucho_load()
    throws FinderException
  {
    TransactionContext xa = container.beginSupports();
    try {
      Bean bean = _caucho_begin(xa, false, true);

      if (bean._ejb_state == 4)
	bean._caucho_find();
    } catch (RuntimeException e) {
      xa.setRollbackOnly(e);

      throw FinderExceptionWrapper.create(e);
    } finally {
      xa.commit();
    }
  }

  /**
   * Uses an exclusive begin, so the bean is not activated before the callback. No rollback is
   * marked here; the commit in finally still runs.
   */
  public void _caucho_remove_callback(Class cl, Object key)
    throws RemoveException
  {
    TransactionContext xa = container.beginRequired();
    try {
      Bean bean = _caucho_begin(xa, true, false);

      bean._caucho_remove_callback(cl, key);
    } finally {
      xa.commit();
    }
  }

  protected EJBLocalHome createLocalHome()
  {
    // The same context is passed as both outer and context, so the home's getContext never needs a
    // server lookup.
    return new LocalHome(this, this);
  }

  /**
   * The list is detached under the lock before super.destroy. Each bean is then passivated if its
   * state is at least 4, has its context unset if its state is above 1, and ends at state 1.
   * Exceptions are logged per bean so the rest of the chain is still walked.
   */
  @Override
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

      // Clearing the view's context makes any later call on that view resolve the context again
      // from the server by primary key.
      if (viewLocal != null)
	viewLocal.destroy();
      viewLocal = null;
    }
  }

  public EJBLocalObject getEJBLocalObject()
  {
    if (viewLocal == null)
      viewLocal = new Local(this);
    
    return viewLocal;
  }

  @Override
  public EntityServer getEntityServer()
  {
    return (EntityServer) server;
  }
  
  public AbstractServer getServer()
  {
    return (AbstractServer) server;
  }

  /**
   * Must run before any bean is built, because the Bean constructor reads context.server and the
   * transaction methods read container; create calls it right after constructing the context.
   */
  protected void init(EntityServer server)
  {
    this.server = server;
    container = server.getContainer();
  }

  public void update()
  {
    // With no current transaction, _caucho_begin throws IllegalStateException.
    Bean bean = _caucho_begin(container.getTransactionContext(), false, false);

    bean._caucho_update();
  }

  /**
   * States used here: 0 after remove, 1 after failure or release, 3 when constructed, 4 when
   * activated, 5 after create with a load time. Several checks compare with >= or >, so the order
   * of these values matters.
   */
  @SuppressWarnings("serial")
  public static class Bean
    extends TopicBean__QPersist
    implements QEntity
  {
    Bean _ejb_next;

    /**
     * Requires the context's init to have run, since persistence setup reads context.server; a
     * failure is logged and rethrown wrapped.
     */
    Bean(TopicBean__EJB context)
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
     * After a failed transaction, a bean with flags set, as create sets them, drops to state 1 and
     * its context is removed from the server cache. Under the lock the bean is then unlinked or
     * kept as the free head. A released bean is passivated and unset only on success; on failure
     * it just ends at state 1.
     */
    public void _caucho_afterCompletion(boolean success)
    {
      TopicBean__EJB ejbContext = (TopicBean__EJB) _ejb_context;

      boolean isDone = false;
      
      if (! success && _ejb_flags != 0) {
	_ejb_state = 1;
	ejbContext.getEntityServer().removeCache(ejbContext);
      }

      synchronized (ejbContext) {
	_ejb_flags = 0;
	
	// An empty list means destroy already detached this bean; it is only released.
	if (ejbContext._ejb_top_bean == null) {
	  isDone = true;
	}
	else if (ejbContext._ejb_top_bean != this) {
	  // Unlink trace for list A→B→C with this=C: prevBean=A and ptr=B; B is not C, so prevBean=B
	  // and ptr=C; the loop stops and B._ejb_next takes C's successor. If this is absent, ptr
	  // reaches null and nothing changes.
	  isDone = true;

	  // find the prev in the linked list
	  Bean prevBean = ejbContext._ejb_top_bean;
	  Bean ptr = prevBean._ejb_next;
	  for (;
	       ptr != this && ptr != null;
	       prevBean = ptr, ptr = ptr._ejb_next) {
	  }

	  if (ptr != null)
	    prevBean._ejb_next = _ejb_next;
	}
	else if (_ejb_next == null && _ejb_state >= 3) {
	  if (! success && _ejb_state >= 5)
	    _ejb_state = 4;
	}
	else {
	  // Reached when this is the head with successors, or a sole head below state 3, for example 1
	  // after an error or 0 after remove; the head is popped.
	  isDone = true;
	  ejbContext._ejb_top_bean = _ejb_next;
	}

	// Clearing the transaction makes a kept head free for the next _caucho_begin.
	_ejb_trans = null;
      }

      if (isDone) {
	try {
	  if (success && _ejb_state >= 4)
	    ejbPassivate();
	  
	  if (success && _ejb_state > 1)
	    unsetEntityContext();
	  
	  _ejb_state = 1;
	} catch (Exception e) {
	  // State is set to 1 before rethrowing, so a failing passivate still leaves the bean
	  // released.
	  _ejb_state = 1;
	  
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }
    }
    
    public void _caucho_beforeCompletion(boolean success)
    {
      // Stores only a bean at state 5 and only when the transaction succeeds.
      if (_ejb_state >= 5 && success) {
	ejbStore();
      }
    }
    
    public void _caucho_sync()
    {
      // Stores whenever the state is 4 or more, a lower bar than _caucho_beforeCompletion.
      if (_ejb_state >= 4) {
	ejbStore();
      }
    }

    public void ejbActivate()
    {
      // State and primary key are set before super.ejbActivate so the bean's own activation sees
      // them.
      _ejb_state = 4;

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
    
    public Object getPrimaryKey()
    {
      return _ejb_context.getPrimaryKey();
    }
  }

  @SuppressWarnings("serial")
    public static class LocalHome
    extends EntityLocalHome
    implements TopicHome
  {
    /**
     * outer supplies the primary key when context must be resolved; createLocalHome passes the
     * same object for both.
     */
    private final TopicBean__EJB outer;
    private TopicBean__EJB context;
    private EntityServer server;
    private ServerContainer container;

    public LocalHome(TopicBean__EJB outer, TopicBean__EJB context)
    {
      this.outer = outer;
      this.context = context;
      
      server = context.getEntityServer();
      container = server.getContainer();
    }
    
    /**
     * Runs a home method on the home's context bean under a required transaction with an exclusive
     * begin, so the bean is not activated. setRollbackOnly returns the exception so it can be
     * thrown in one step.
     */
    public void closeThread(Topic topic)
      throws FinderException
    {
      TransactionContext xa = container.beginRequired();

      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, true, false);

	((TopicBean) bean).ejbHomeCloseThread(topic);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
	
	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    /**
     * Each create builds a fresh context. ejbCreate returns the int key, postCreate registers it,
     * and then the bean is marked state 5 with the current time before ejbPostCreate. Flags of 1
     * make a failed completion drop the context from the server cache.
     */
    public Topic create(Forum forum,
			User user,
			String subject,
			String text)
      throws CreateException
    {
      TopicBean__EJB context = new TopicBean__EJB();
      context.init(server);

      TransactionContext xa = container.beginRequired();

      Bean bean = null;
      try {
	bean = context._caucho_begin(xa, true, false);

	boolean isValid = false;
	
	try {
	  bean._ejb_flags = 1;

	  int pk = bean.ejbCreate(forum,user,subject,text);

	  context.postCreate(new Integer(pk));

	  bean._ejb_state = 5;
	  bean._ejb_load_time = Alarm.getCurrentTime();
    
	  bean.ejbPostCreate(forum,user,subject,text);

	  isValid = true;
	} finally {
	  // Also covers a checked CreateException, which skips the RuntimeException handler but still
	  // must roll the transaction back.
	  if (! isValid)
	    xa.setRollbackOnly();
	}
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }

      return (Topic) context.getEJBLocalObject();
    }
    
    /**
     * Same sequence as the other create, using a parent topic instead of a forum.
     */
    public Topic create(Topic parent,
			User user,
			String subject,
			String text)
      throws CreateException
    {
      TopicBean__EJB context = new TopicBean__EJB();
      context.init(server);

      TransactionContext xa = container.beginRequired();

      Bean bean = null;
      try {
	bean = context._caucho_begin(xa, true, false);

	boolean isValid = false;
	
	try {
	  bean._ejb_flags = 1;

	  int pk = bean.ejbCreate(parent,user,subject,text);

	  context.postCreate(new Integer(pk));

	  bean._ejb_state = 5;
	  bean._ejb_load_time = Alarm.getCurrentTime();
    
	  bean.ejbPostCreate(parent,user,subject,text);

	  isValid = true;
	} finally {
	  if (! isValid)
	    xa.setRollbackOnly();
	}
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }

      return (Topic) context.getEJBLocalObject();
    }
    
    public Topic findByPrimaryKey(int pk)
      throws FinderException
    {
      TransactionContext xa = container.beginSupports();

      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, true, false);

	xa.sync();

	// The key returned by the bean, not the argument, is used to fetch the matching context, and
	// its view is returned.
	pk = bean.ejbFindByPrimaryKey(pk);

	Integer value = new Integer(pk);
	
	return (Topic) server.getContext(value, true).getEJBLocalObject();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
	
	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }

    /**
     * Each finder uses the home's context bean under a supports transaction with an exclusive
     * begin, calls xa.sync first, and returns the bean's collection as is.
     */
    public Collection findBySubectLike(String subject)
      throws FinderException
    {
      TransactionContext xa = container.beginSupports();

      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, true, false);

	xa.sync();
      
	return bean.ejbFindBySubectLike(subject);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
	
	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    /**
     * Same pattern as the other finders, keyed by user.
     */
    public Collection findByUser(User user)
      throws FinderException
    {
      TransactionContext xa = container.beginSupports();

      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, true, false);

	xa.sync();
      
	return bean.ejbFindByUser(user);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
	
	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    public Collection findChild(Topic topic)
      throws FinderException
    {
      TransactionContext xa = container.beginSupports();

      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, true, false);

	xa.sync();
      
	return bean.ejbFindChild(topic);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
	
	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    public Collection findRoot(Forum forum)
      throws FinderException
    {
      TransactionContext xa = container.beginSupports();

      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, true, false);

	xa.sync();
      
	return bean.ejbFindRoot(forum);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
	
	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    /**
     * Resolves the context lazily from outer.primaryKey; any Throwable, errors included, is
     * rethrown as a runtime exception.
     */
    private TopicBean__EJB getContext()
    {
      if (context == null) {
	try {
	  context = (TopicBean__EJB) server.getContext(outer.primaryKey);
	} catch (Throwable e) {
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }
      
      return context;
    }

    @Override
    protected QEntityContext getEntityContext()
    {
      return getContext();
    }
    
    public EntityServer getServer()
    {
      return server;      
    }
    
    public void openThread(Topic topic)
      throws FinderException
    {
      TransactionContext xa = container.beginRequired();

      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, true, false);

	((TopicBean) bean).ejbHomeOpenThread(topic);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;
	
	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
  }

  /**
   * View of one entity. Getters read through a single-read path when no transaction is active;
   * setters and other calls use required transactions.
   */
  public static class Local
    extends EntityLocal
    implements Topic
  {
    private TopicBean__EJB context;
    private EntityServer server;
    private ServerContainer container;
    private Object primaryKey;

    public Local(TopicBean__EJB context)
    {
      this.context = context;
      
      server = context.getEntityServer();
      container = server.getContainer();
      
      // Captured once so getContext can re-resolve the context after destroy clears it.
      primaryKey = context.getPrimaryKey();
    }
    
    public QEntity _caucho_getBean()
    {
      TransactionContext xa = container.getTransactionContext();
      
      // Non-exclusive begin with check, so a stale state-5 bean is updated before it is returned.
      return getContext()._caucho_begin(xa, false, true);
    }
    
    public QEntity _caucho_getBean(boolean check)
    {
      TransactionContext xa = container.getTransactionContext();
      
      return getContext()._caucho_begin(xa, false, check);
    }

    void destroy()
    {
      this.context = null;
    }

    /**
     * With no transaction, the single bean is used and released here in finally, with success
     * meaning the state is not 1. Trace on error: state 1, so _caucho_afterCompletion(false) pops
     * a sole head below state 3 and leaves it at state 1 without passivation.
     */
    public boolean getActive()
    {
      TransactionContext xa = container.beginSingleRead();
      
      Bean bean = null;
      try {
	if (xa == null) {
	  boolean check = true;
	  bean = getContext()._caucho_begin_single(check);
	}
	else {
	  bean = getContext()._caucho_begin(xa, false, true);
	}

	boolean result = bean.getActive();

	return result;
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	// With no transaction there is nothing to mark for rollback, so the exception is rethrown
	// unchanged.
	if (xa == null)
	  throw e;
	else
	  throw xa.setRollbackOnly(e);
      } finally {
	if (xa == null) {
	  if (bean != null)
	    bean._caucho_afterCompletion(bean._ejb_state != 1);
	}
	else
	  xa.commit();
      }
    }
    
    private TopicBean__EJB getContext()
    {
      if (context == null) {
	try {
	  context = (TopicBean__EJB) server.getContext(primaryKey);
	} catch (Throwable e) {
	  throw EJBExceptionWrapper.createRuntime(e);
	}
      }
      
      return context;
    }

    @Override
    protected QEntityContext getEntityContext()
    {
      return getContext();
    }
    
    public Forum getForum()
    {
      TransactionContext xa = container.beginSingleRead();
      
      Bean bean = null;
      try {
	if (xa == null) {
	  boolean check = true;
	  bean = getContext()._caucho_begin_single(check);
	}
	else {
	  bean = getContext()._caucho_begin(xa, false, true);
	}

	Forum result = bean.getForum();

	return result;
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	if (xa == null)
	  throw e;
	else
	  throw xa.setRollbackOnly(e);
      } finally {
	if (xa == null) {
	  if (bean != null)
	    bean._caucho_afterCompletion(bean._ejb_state != 1);
	}
	else
	  xa.commit();
      }
    }
    
    public Handle getHandle()
    {
      return getContext().getHandle();
    }
    
    /**
     * Unlike the other getters, check is false on both paths, so no staleness test runs before
     * reading the id.
     */
    public int getId()
    {
      TransactionContext xa = container.beginSingleRead();
      
      Bean bean = null;
      try {
	if (xa == null) {
	  boolean check = false;
	  bean = getContext()._caucho_begin_single(check);
	}
	else {
	  bean = getContext()._caucho_begin(xa, false, false);
	}

	int result = bean.getId();

	return result;
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	if (xa == null)
	  throw e;
	else
	  throw xa.setRollbackOnly(e);
      } finally {
	if (xa == null) {
	  if (bean != null)
	    bean._caucho_afterCompletion(bean._ejb_state != 1);
	}
	else
	  xa.commit();
      }
    }
    
    public Topic getParent()
    {
      TransactionContext xa = container.beginSingleRead();
      
      Bean bean = null;
      try {
	if (xa == null) {
	  boolean check = true;
	  bean = getContext()._caucho_begin_single(check);
	}
	else {
	  bean = getContext()._caucho_begin(xa, false, true);
	}

	Topic result = bean.getParent();

	return result;
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	if (xa == null)
	  throw e;
	else
	  throw xa.setRollbackOnly(e);
      } finally {
	if (xa == null) {
	  if (bean != null)
	    bean._caucho_afterCompletion(bean._ejb_state != 1);
	}
	else
	  xa.commit();
      }
    }
    
    public Date getPosted()
    {
      TransactionContext xa = container.beginSingleRead();
      
      Bean bean = null;
      try {
	if (xa == null) {
	  boolean check = true;
	  bean = getContext()._caucho_begin_single(check);
	}
	else {
	  bean = getContext()._caucho_begin(xa, false, true);
	}

	Date result = bean.getPosted();

	return result;
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	if (xa == null)
	  throw e;
	else
	  throw xa.setRollbackOnly(e);
      } finally {
	if (xa == null) {
	  if (bean != null)
	    bean._caucho_afterCompletion(bean._ejb_state != 1);
	}
	else
	  xa.commit();
      }
    }
    
    /**
     * Always uses a required transaction, so there is no null-transaction branch and the commit
     * always runs.
     */
    public Topic getRoot()
    {
      TransactionContext xa = container.beginRequired();
      
      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, false, true);

	Topic result = bean.getRoot();

	return result;
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    public EntityServer getServer()
    {
      return server;      
    }
    
    public String getSubject()
    {
      TransactionContext xa = container.beginSingleRead();
      
      Bean bean = null;
      try {
	if (xa == null) {
	  boolean check = true;
	  bean = getContext()._caucho_begin_single(check);
	}
	else {
	  bean = getContext()._caucho_begin(xa, false, true);
	}

	String result = bean.getSubject();

	return result;
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	if (xa == null)
	  throw e;
	else
	  throw xa.setRollbackOnly(e);
      } finally {
	if (xa == null) {
	  if (bean != null)
	    bean._caucho_afterCompletion(bean._ejb_state != 1);
	}
	else
	  xa.commit();
      }
    }
    
    /**
     * Like getRoot, runs inside a required transaction rather than the single-read path.
     */
    public int getSubtopicsCount()
    {
      TransactionContext xa = container.beginRequired();
      
      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, false, true);

	int result = bean.getSubtopicsCount();

	return result;
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    public String getText()
    {
      TransactionContext xa = container.beginSingleRead();
      
      Bean bean = null;
      try {
	if (xa == null) {
	  boolean check = true;
	  bean = getContext()._caucho_begin_single(check);
	}
	else {
	  bean = getContext()._caucho_begin(xa, false, true);
	}

	String result = bean.getText();

	return result;
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	if (xa == null)
	  throw e;
	else
	  throw xa.setRollbackOnly(e);
      } finally {
	if (xa == null) {
	  if (bean != null)
	    bean._caucho_afterCompletion(bean._ejb_state != 1);
	}
	else
	  xa.commit();
      }
    }
    
    public User getUser()
    {
      TransactionContext xa = container.beginSingleRead();
      
      Bean bean = null;
      try {
	if (xa == null) {
	  boolean check = true;
	  bean = getContext()._caucho_begin_single(check);
	}
	else {
	  bean = getContext()._caucho_begin(xa, false, true);
	}

	User result = bean.getUser();

	return result;
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	if (xa == null)
	  throw e;
	else
	  throw xa.setRollbackOnly(e);
      } finally {
	if (xa == null) {
	  if (bean != null)
	    bean._caucho_afterCompletion(bean._ejb_state != 1);
	}
	else
	  xa.commit();
      }
    }
    
    public int getViewed()
    {
      TransactionContext xa = container.beginSingleRead();
      
      Bean bean = null;
      try {
	if (xa == null) {
	  boolean check = true;
	  bean = getContext()._caucho_begin_single(check);
	}
	else {
	  bean = getContext()._caucho_begin(xa, false, true);
	}

	int result = bean.getViewed();

	return result;
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	if (xa == null)
	  throw e;
	else
	  throw xa.setRollbackOnly(e);
      } finally {
	if (xa == null) {
	  if (bean != null)
	    bean._caucho_afterCompletion(bean._ejb_state != 1);
	}
	else
	  xa.commit();
      }
    }
    
    /**
     * Non-exclusive begin with check, so the bean is loaded and refreshed before the count
     * changes.
     */
    public void incViewed()
    {
      TransactionContext xa = container.beginRequired();
      
      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, false, true);

	((TopicBean) bean).incViewed();
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    /**
     * Needs state 4 or more. After ejbRemove the bean goes to state 0 and is evicted from the
     * cache by key, and state 0 makes completion pop it from the list. A RemoveException passes
     * through as is; other checked exceptions come back wrapped.
     */
    public void remove()
      throws RemoveException
    {
      try {
	TransactionContext xa = container.beginRequired();
	
	Bean bean = null;
	try {
	  bean = getContext()._caucho_begin(xa, false, true);
	  
	  if (bean._ejb_state < 4)
	    throw new IllegalStateException("can't remove already dead obect.");
	  
	  xa.sync();

	  bean.ejbRemove();

	  bean._ejb_state = 0;
	  getServer().removeCache(primaryKey);

	  bean.unsetEntityContext();
	} catch (RuntimeException e) {
	  if (bean != null)
	    bean._ejb_state = 1;

	  throw xa.setRollbackOnly(e);
	} finally {
	  xa.commit();
	}
      } catch (RemoveException e) {
	throw e;
      } catch (Exception e) {
	throw EJBExceptionWrapper.createRuntime(e);
      }
    }
    
    /**
     * Each setter follows the same pattern: required transaction, non-exclusive begin with check,
     * then a single bean call.
     */
    public void setActive(boolean active)
    {
      TransactionContext xa = container.beginRequired();
      
      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, false, true);

	bean.setActive(active);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    public void setForum(Forum forum)
    {
      TransactionContext xa = container.beginRequired();
      
      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, false, true);

	bean.setForum(forum);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    public void setParent(Topic parent)
    {
      TransactionContext xa = container.beginRequired();
      
      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, false, true);

	bean.setParent(parent);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    public void setPosted(Date posted)
    {
      TransactionContext xa = container.beginRequired();
      
      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, false, true);

	bean.setPosted(posted);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    public void setSubject(String subject)
    {
      TransactionContext xa = container.beginRequired();
      
      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, false, true);

	bean.setSubject(subject);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    public void setText(String text)
    {
      TransactionContext xa = container.beginRequired();
      
      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, false, true);

	bean.setText(text);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    public void setUser(User user)
    {
      TransactionContext xa = container.beginRequired();
      
      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, false, true);

	bean.setUser(user);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    public void setViewed(int viewed)
    {
      TransactionContext xa = container.beginRequired();
      
      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, false, true);

	bean.setViewed(viewed);
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
    /**
     * Even toString opens and commits a required transaction and may activate a bean.
     */
    public String toString()
    {
      TransactionContext xa = container.beginRequired();
      
      Bean bean = null;
      try {
	bean = getContext()._caucho_begin(xa, false, true);

	String result = ((TopicBean) bean).toString();

	return result;
      } catch (RuntimeException e) {
	if (bean != null)
	  bean._ejb_state = 1;

	throw xa.setRollbackOnly(e);
      } finally {
	xa.commit();
      }
    }
    
  }
}

/*
 * Keeps one entity context for each Forum entity and routes every call from its Local and
 * LocalHome views through a list of Bean instances. Each instance is bound to at most one
 * TransactionContext, and the list is guarded by a lock on the context. A view method starts or
 * joins a transaction through the ServerContainer and gets a bean from _caucho_begin, or from
 * _caucho_begin_single when no single-read transaction exists. It then calls the bean and commits
 * in a finally block. A RuntimeException sets the bean's state to 1 and marks rollback, and
 * Bean._caucho_afterCompletion later unlinks and passivates instances, keeping at most a lone head
 * bean cached.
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
import ejb.ForumHome;

import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Entity context for the Forum bean.
 */
public class ForumBean__EJB extends QEntityContext {

  /**
   * Shared log stream for exceptions that destroy and the Bean constructor record rather than
   * lose.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/ejb/bean");

  /**
   * Head of this entity's Bean list, linked through _ejb_next; it is read and changed only while
   * holding this context's lock, including from Bean._caucho_afterCompletion.
   */
  Bean _ejb_top_bean;

  // container and server handling this entity
  ServerContainer container;

  /**
   * Set by init and cleared by destroy, so calls that reach it after destroy fail.
   */
  EntityServer server;

  /**
   * Created on the first getEJBLocalObject call; destroy calls its destroy and drops it.
   */
  private Local viewLocal;

  /**
   * Filled only by _caucho_init; _caucho_is_modified reads its length, so it needs _caucho_init to
   * have run first.
   */
  private static Depend _caucho_depend[];

  /**
   * Scans the list for a bean whose _ejb_trans is xa. A match is returned at once when activate is
   * true or its state is above 4; otherwise the scan stops and the match goes to the reload check.
   * With no match, an unbound head bean is reused, or else a new Bean is pushed on the head. The
   * chosen bean is then bound to xa and added to it.
   */
  Bean _caucho_begin(TransactionContext xa, boolean activate, boolean loadEntity)
  {
    // A null _ejb_trans marks a free bean, so a null context could never be told apart from one.
    if (xa == null)
      throw new IllegalStateException();

    Bean bean = null;

    synchronized (this) {
      for (bean = _ejb_top_bean; bean != null; bean = bean._ejb_next) {
        // Beans bound to other transactions are skipped by this empty branch.
        if (bean._ejb_trans != xa) {
        }
        else if (activate || bean._ejb_state > 4)
          return bean;
        else
          break;
      }

      if (bean == null) {
        // The reused head is not activated again; only a newly pushed bean goes through
        // ejbActivate.
        if (_ejb_top_bean != null && _ejb_top_bean._ejb_trans == null)
          bean = _ejb_top_bean;
        else {
          bean = new Bean(this);
          bean._ejb_next = _ejb_top_bean;
          _ejb_top_bean = bean;
          // Callers that pass activate true (create, the finders and the remove callback) get a
          // new bean without ejbActivate.
          if (!activate) {
            try {
              bean.ejbActivate();
            } catch (Exception e) {
              throw EJBExceptionWrapper.createRuntime(e);
            }
          }
        }

        bean._ejb_trans = xa;
        // Registering the bean with xa ties its later completion callbacks to that transaction.
        xa.addObject(bean);
      }
    }

    // Example: a state-5 bean in a writable transaction is always updated. In a read-only one it
    // is updated only if loadEntity is true and doLoad accepts its _ejb_load_time. A state-4 bean
    // never reaches _caucho_update here.
    if (bean._ejb_state == 5 &&
        (! xa.isReadOnly() ||
         (loadEntity && getEntityServer().doLoad(bean._ejb_load_time))))
      bean._caucho_update();

    return bean;
  }
  
  /**
   * Used when no single-read transaction exists. It never looks for an existing binding; it takes
   * the unbound head or pushes a freshly activated bean. With activate true, a state-5 bean whose
   * load time doLoad accepts drops to state 4.
   */
  Bean _caucho_begin_single(boolean activate)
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
      
      // Binding to NULL_TRANSACTION keeps a concurrent _caucho_begin from taking this bean as the
      // free head.
      bean._ejb_trans = TransactionContext.NULL_TRANSACTION;
    }

    if (activate && bean._ejb_state == 5 &&
        getEntityServer().doLoad(bean._ejb_load_time)) {
      bean._ejb_state = 4;
    }

    return bean;
  }
  
  /**
   * Records five files, each with an expected time and size, and requires the source for each;
   * this must run before _caucho_is_modified.
   */
  public static void _caucho_init(Path path)
  {
    _caucho_depend = new Depend[5];
    _caucho_depend[0] = new Depend(path.lookup("./aiagent.ejb"), 1060636203000L, 11504);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(path.lookup("./ejb/ForumBean.class"), 1060636408000L, 2783);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(path.lookup("./ejb/ForumHome.class"), 1060636398000L, 486);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new Depend(path.lookup("./ejb/Forum.class"), 1060636399000L, 559);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new Depend(path.lookup("./_ejb/ejb/ForumBean__QPersist.class"), 1060636413000L, 12760);
    _caucho_depend[4].setRequireSource(true);
  }

  public static boolean _caucho_is_modified()
  {
    // A runtime version id different from this constant counts as modified, whatever the files
    // say.
    if (-1580669383 != Version.getVersionId())
      return true;
    
    // Walks the dependencies from the last one down and stops at the first that reports a change.
    for (int i = _caucho_depend.length - 1; i >= 0; i--)
      if (_caucho_depend[i].isModified())
        return true;

    return false;
  }

  /**
   * Runs under a supports transaction and calls _caucho_find only on a state-4 bean. A
   * RuntimeException marks rollback and comes back as a FinderException, and the commit in finally
   * runs in every case.
   */
  public void _caucho_load()
    throws javax.ejb.FinderException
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
   * With activate true, a bean already bound to this transaction is returned as is, with no reload
   * check.
   */
  public void _caucho_remove_callback(Class ejbInterface, Object primaryKey)
    throws RemoveException
  {
    TransactionContext xa = container.beginRequired();
    try {
      Bean bean = _caucho_begin(xa, true, false);
      bean._caucho_remove_callback(ejbInterface, primaryKey);

    } finally {
      xa.commit();
    }
  }

  protected EJBLocalHome createLocalHome()
  {
    return new LocalHome(this, this);
  }

  /**
   * The whole list is detached under the lock before super.destroy. Then each bean is passivated
   * if its state is at least 4, has its context unset if the state is above 1, and ends at state
   * 1. A failing bean is logged so the rest are still cleaned up.
   */
  public void destroy()
    throws Exception
  {
    synchronized (this) {
      Bean bean = _ejb_top_bean;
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
   * The same Local view is returned until destroy clears it.
   */
  public EJBLocalObject getEJBLocalObject()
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
   * Must run before any begin path, which reads server and container; LocalHome.create calls it on
   * a new context.
   */
  protected void init(EntityServer server)
  {
    this.server = server;
    this.container = server.getContainer();
  }

  /**
   * Uses the container's current transaction without a reload request; if that is null,
   * _caucho_begin throws IllegalStateException.
   */
  public void update()
  {
    TransactionContext xa = container.getTransactionContext();
    Bean bea = _caucho_begin(xa, false, false);
    bea._caucho_update();
  }

  /**
   * Represents a bean local interface.
   */
  public static class Local extends EntityLocal
    implements Forum
  {
  // The context for this EJB object
  private ForumBean__EJB context;
  // Cache of the server for the entity
  private EntityServer server;
  // Cache of the container for the entity
  private ServerContainer container;

  // Cache of the entity key
  private Object primaryKey;

    /**
     * The primary key is cached so that getContext can look the context up again after destroy has
     * cleared it.
     */
    public Local(ForumBean__EJB context)
    {
      this.context = context;
      this.server = context.getEntityServer();
      this.container = server.getContainer();
      this.primaryKey = context.getPrimaryKey();
    }

    public QEntity _caucho_getBean()
    {
      TransactionContext xa = container.getTransactionContext();
      // Passes loadEntity true, so a state-5 bean in a read-only transaction may be updated.
      Bean bean = getContext()._caucho_begin(xa, false, true);
      return bean;
    }

    public QEntity _caucho_getBean(boolean reload)
    {
      TransactionContext xa = container.getTransactionContext();
      Bean bean = getContext()._caucho_begin(xa, false, reload);
      return bean;
    }

    /**
     * Only drops the context; the next call fetches it again through getContext by primary key.
     */
    void destroy()
    {
      context = null;
    }

    /**
     * A null result from beginSingleRead means no transaction, so the bean comes from
     * _caucho_begin_single and this method calls _caucho_afterCompletion itself. Success is
     * reported unless a RuntimeException set state 1. With a transaction, errors mark rollback and
     * the finally commits.
     */
    public boolean getActive()
    {
      TransactionContext t = container.beginSingleRead();

      Bean bean = null;
      try {
        if (t == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(t, false, true);
        return bean.getActive();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        if (t == null)
          throw e;
        else
          throw t.setRollbackOnly(e);
      } finally {
        if (t == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          t.commit();
      }
    }

    /**
     * Fetches the context from the server by the cached key when it is unset; any Throwable is
     * wrapped as a runtime exception.
     */
    private ForumBean__EJB getContext()
    {
      if (context == null) {
        try {
          context = (ForumBean__EJB) server.getContext(primaryKey);
        } catch (Throwable e) {
          throw EJBExceptionWrapper.createRuntime(e);
        }
      }
      return context;
    }

    public String getDescription()
    {
      TransactionContext t = container.beginSingleRead();

      Bean bean = null;
      try {
        if (t == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(t, false, true);
        return bean.getDescription();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        if (t == null)
          throw e;
        else
          throw t.setRollbackOnly(e);
      } finally {
        if (t == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          t.commit();
      }
    }

    protected QEntityContext getEntityContext()
    {
      return getContext();
    }

    public javax.ejb.Handle getHandle()
    {
      return getContext().getHandle();
    }

    /**
     * Passes false to both begin paths, so reading the id never asks for a reload or a state
     * change.
     */
    public int getId()
    {
      TransactionContext t = container.beginSingleRead();

      Bean bean = null;
      try {
        if (t == null)
          bean = getContext()._caucho_begin_single(false);
        else
          bean = getContext()._caucho_begin(t, false, false);
        return bean.getId();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        if (t == null)
          throw e;
        else
          throw t.setRollbackOnly(e);
      } finally {
        if (t == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          t.commit();
      }
    }

    public java.util.Date getLastPost()
    {
      TransactionContext t = container.beginSingleRead();

      Bean bean = null;
      try {
        if (t == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(t, false, true);
        return bean.getLastPost();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        if (t == null)
          throw e;
        else
          throw t.setRollbackOnly(e);
      } finally {
        if (t == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          t.commit();
      }
    }

    /**
     * Always uses a required transaction and _caucho_begin, unlike the single-read getters.
     */
    public int getMessagesCount()
    {
      TransactionContext t = container.beginRequired();

      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(t, false, true);
        return bean.getMessagesCount();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw t.setRollbackOnly(e);
      } finally {
        t.commit();
      }
    }

    public String getName()
    {
      TransactionContext t = container.beginSingleRead();

      Bean bean = null;
      try {
        if (t == null)
          bean = getContext()._caucho_begin_single(true);
        else
          bean = getContext()._caucho_begin(t, false, true);
        return bean.getName();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        if (t == null)
          throw e;
        else
          throw t.setRollbackOnly(e);
      } finally {
        if (t == null) {
          if (bean != null)
            bean._caucho_afterCompletion(bean._ejb_state != 1);
        }
        else
          t.commit();
      }
    }

    public EntityServer getServer()
    {
      return server;
    }

    public int getCurrentPrivilege()
    {
      TransactionContext t = container.beginRequired();

      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(t, false, true);
        return bean.getCurrentPrivilege();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw t.setRollbackOnly(e);
      } finally {
        t.commit();
      }
    }

    public int getTopicsCount()
    {
      TransactionContext t = container.beginRequired();

      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(t, false, true);
        return bean.getTopicsCount();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw t.setRollbackOnly(e);
      } finally {
        t.commit();
      }
    }

    /**
     * Requires state 4 or above, syncs the transaction, calls ejbRemove, sets state 0, evicts the
     * key from the server cache, then unsets the context. A RemoveException passes through
     * unchanged; any other exception that escapes goes through EJBExceptionWrapper.createRuntime.
     */
    public void remove()
      throws RemoveException
    {
      try {
  TransactionContext t = container.beginRequired();

        Bean bean = null;
        try {
          bean = getContext()._caucho_begin(t, false, true);
          if (bean._ejb_state < 4)
            throw new IllegalStateException("can't remove already dead obect.");

          // The sync runs before ejbRemove so the transaction's objects are synchronized before
          // the removal.
          t.sync();

          bean.ejbRemove();
          bean._ejb_state = 0;

          getServer().removeCache(primaryKey);

          bean.unsetEntityContext();
        } catch (RuntimeException e) {
          if (bean != null)
            bean._ejb_state = 1;

          throw t.setRollbackOnly(e);
        } finally {
          t.commit();
        }
      } catch (RemoveException e) {
        throw e;
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
    }

    /**
     * The setters share one pattern: a required transaction, a bean with loadEntity true, state 1
     * and rollback on a RuntimeException, and a commit in finally.
     */
    public void setActive(boolean active)
    {
      TransactionContext t = container.beginRequired();

      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(t, false, true);
        bean.setActive(active);
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw t.setRollbackOnly(e);
      } finally {
        t.commit();
      }
    }

    public void setDescription(String description)
    {
      TransactionContext t = container.beginRequired();

      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(t, false, true);
        bean.setDescription(description);
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw t.setRollbackOnly(e);
      } finally {
        t.commit();
      }
    }

    public void setLastPost(java.util.Date last)
    {
      TransactionContext t = container.beginRequired();

      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(t, false, true);
        bean.setLastPost(last);
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw t.setRollbackOnly(e);
      } finally {
        t.commit();
      }
    }

    public void setName(String name)
    {
      TransactionContext t = container.beginRequired();

      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(t, false, true);
        bean.setName(name);
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw t.setRollbackOnly(e);
      } finally {
        t.commit();
      }
    }

    /**
     * Even toString runs inside a required transaction on the bean bound to it.
     */
    public java.lang.String toString()
    {
      TransactionContext t = container.beginRequired();

      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(t, false, true);
        return bean.toString();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw t.setRollbackOnly(e);
      } finally {
        t.commit();
      }
    }

  }

  /**
   * Represents the bean's local home interface.
   */
  public static class LocalHome extends EntityLocalHome
    implements ForumHome
  {
  /**
   * Supplies the primary key that getContext uses to look up a context when none is cached.
   */
  private final ForumBean__EJB owner;

    // The context for the EJB
  private ForumBean__EJB context;
  // Cache of the server for the entity
  private EntityServer server;

  private ServerContainer container;
    public LocalHome(ForumBean__EJB owner,
                     ForumBean__EJB context)
    {
      this.owner = owner;
      this.context = context;
      this.server = context.getEntityServer();
      this.container = server.getContainer();
    }

    /**
     * Builds a new context on the same server and takes a bean with activate true, so ejbActivate
     * is skipped. _ejb_flags is set to 1, so a failed completion sets state 1 and removes the
     * entity from the server cache. The int id from ejbCreate is boxed and passed to postCreate
     * before the state becomes 5 and ejbPostCreate runs.
     */
    public ejb.Forum create(String name,  String description)
      throws javax.ejb.CreateException
    {

      ForumBean__EJB ctx = new ForumBean__EJB();

      ctx.init(server);
      TransactionContext t = container.beginRequired();
      Bean bean = null;
      try {
        bean = ctx._caucho_begin(t, true, false);

        boolean success = false;
        try {
          bean._ejb_flags = 1;

          int id = bean.ejbCreate(name, description);
          ctx.postCreate(new Integer(id));
          
          bean._ejb_state = 5;
          bean._ejb_load_time = Alarm.getCurrentTime();

          bean.ejbPostCreate(name, description);
          success = true;
        } finally {
          // Any failure, checked or not, leaves success false and marks the transaction
          // rollback-only before the outer handlers run.
          if (! success)
            t.setRollbackOnly();
        }
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw t.setRollbackOnly(e);
      } finally {
        t.commit();
      }

      // The view is fetched after the commit and comes from the new context, not from this home's
      // context.
      return (Forum) ctx.getEJBLocalObject();
    }

    /**
     * The finders share one pattern: a supports transaction, a bean with activate true, and a sync
     * so the query runs after the transaction's objects are synchronized.
     */
    public java.util.Collection findAll()
      throws FinderException
   {
TransactionContext t = container.beginSupports();

Bean bean = null;
try {
  bean = getContext()._caucho_begin(t, true, false);
  t.sync();

  return bean.ejbFindAll();
} catch (RuntimeException e) {
  if (bean != null)
    bean._ejb_state = 1;

  throw t.setRollbackOnly(e);
} finally {
  t.commit();
}
}
public ejb.Forum findByName(String name)
      throws FinderException
   {
TransactionContext t = container.beginSupports();

Bean bean = null;
try {
  bean = getContext()._caucho_begin(t, true, false);
  t.sync();

  return bean.ejbFindByName(name);
} catch (RuntimeException e) {
  if (bean != null)
    bean._ejb_state = 1;

  throw t.setRollbackOnly(e);
} finally {
  t.commit();
}
}
/**
 * The int key from ejbFindByPrimaryKey is boxed and resolved with server.getContext(priKey, true),
 * and that context's local view is returned.
 */
public ejb.Forum findByPrimaryKey(int primaryKey)
      throws FinderException
   {
TransactionContext t = container.beginSupports();

Bean bean = null;
try {
  bean = getContext()._caucho_begin(t, true, false);
  t.sync();

  int bValue = bean.ejbFindByPrimaryKey(primaryKey);

  Integer priKey = new Integer(bValue);

  return (ejb.Forum) server.getContext(priKey, true).getEJBLocalObject();
} catch (RuntimeException e) {
  if (bean != null)
    bean._ejb_state = 1;

  throw t.setRollbackOnly(e);
} finally {
  t.commit();
}
}

    /**
     * Same lookup as Local.getContext, but keyed by the owner's primary key.
     */
    private ForumBean__EJB getContext()
    {
      if (context == null) {
        try {
          context = (ForumBean__EJB) server.getContext(owner.primaryKey);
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
   * Represents the object implementation
   */
  public static class Bean extends ForumBean__QPersist
    implements QEntity
  {
    // next bean instance in the context's list
    Bean _ejb_next;

    /**
     * A new bean starts at state 3 with its context and persistence set up; a failure is logged,
     * then rethrown wrapped.
     */
    Bean(ForumBean__EJB context)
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
     * On failure with nonzero flags, the bean drops to state 1 and the server cache entry is
     * removed. Under the lock it is then unlinked and passivated unless it is the head with no
     * successor at state 3 or above; that lone head stays cached and unbound. For example, with
     * list A then B, when B completes the walk finds A before B and sets A._ejb_next to B's
     * successor.
     */
    public void _caucho_afterCompletion(boolean success)
    {
      ForumBean__EJB context = (ForumBean__EJB) _ejb_context;

      boolean doPassivate = false;

      if (! success && _ejb_flags != 0) {
        _ejb_state = 1;
        context.getEntityServer().removeCache(context);
      }

      synchronized (context) {
        _ejb_flags = 0;

        if (context._ejb_top_bean == null)
          doPassivate = true;
        else if (context._ejb_top_bean != this) {
          doPassivate = true;
          Bean bean = context._ejb_top_bean;
          Bean prev = bean._ejb_next;
          for (; prev != this && prev != null; prev = prev._ejb_next)
            bean = prev;

          if (prev != null)
            bean._ejb_next = _ejb_next;
        }
        else if (_ejb_next == null && _ejb_state >= 3) {
          // A failed lone head at state 5 or above drops to state 4 instead of being passivated.
          if (! success && _ejb_state >= 5)
            _ejb_state = 4;
        }
        else {
          doPassivate = true;
          context._ejb_top_bean = _ejb_next;
        }

        _ejb_trans = null;
      }

      if (doPassivate) {
        try {
          // ejbPassivate and unsetEntityContext run only on success, but the state ends at 1
          // either way, even when they throw.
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
  
    /**
     * Stores only on success and only from state 5 or above.
     */
    public void _caucho_beforeCompletion(boolean success)
    {
      if (_ejb_state >= 5 && success)
        ejbStore();
    }
  
    /**
     * Stores from state 4 or above, a lower bar than _caucho_beforeCompletion.
     */
    public void _caucho_sync()
    {
      if (_ejb_state >= 4) {
        ejbStore();
      }
    }
  
    /**
     * Sets state 4 and copies the context's primary key into the bean before the superclass
     * activation runs.
     */
    public void ejbActivate()
    {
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
}

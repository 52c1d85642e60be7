/*
 * Manages the in-memory instances of one News entity, one context per primary key, and gives
 * callers a home for creating and finding entities plus a local view for reading and changing one.
 * Each home or view call starts a container transaction, fetches its context, and asks
 * _caucho_begin or _caucho_begin_single for a Bean bound to that transaction. The Bean is
 * registered with the transaction, and its completion hooks store it, unlink it or keep it cached.
 * The list of Beans headed by _ejb_top_bean is shared state, changed only while holding the
 * context's monitor. An integer _ejb_state decides which lifecycle callbacks run.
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

import ejb.News;
import ejb.NewsBean;
import ejb.NewsHome;

import java.util.Collection;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public class NewsBean__EJB extends QEntityContext {
  /**
   * Shared log stream; constructor failures and per-bean errors during destroy are written here.
   */
  private static WriteStream dbg
	= LogStream.open("/caucho.com/ejb/bean");
    /**
     * Head of a singly linked list chained through Bean._ejb_next, with the newest bean first;
     * every shown read or change happens inside a block synchronized on this context.
     */
    Bean _ejb_top_bean;
    /**
     * Set by init and cleared by destroy, so transactional calls need init to have run first.
     */
    ServerContainer container;
    EntityServer server;

    /**
     * Returns the bean bound to xa, reusing the idle head bean or pushing a new one.
     * skipActivation leaves a new bean unactivated and returns an already bound bean at once;
     * checkLoad lets a read-only transaction refresh a state-5 bean when the server's doLoad
     * judges its load time stale.
     */
    Bean _caucho_begin(TransactionContext	xa,
		       boolean			skipActivation,
		       boolean			checkLoad)
    {
	// A null transaction is refused here; callers that have no transaction use
	// _caucho_begin_single instead.
	if (xa == null) {
	    throw new IllegalStateException();
	}

	Bean		bean = null;

	synchronized (this) {
	    // Linear search for a bean already bound to this exact transaction object.
	    for (bean = _ejb_top_bean;
		 bean != null;
		 bean = bean._ejb_next) {
		if (bean._ejb_trans == xa) {
		    // A bean found here is returned unchanged: state 5 returns now, and the break leaves
		    // bean non-null, so the binding block is skipped and the state-5 refresh test below is
		    // false.
		    if (skipActivation || bean._ejb_state > 4)
			return bean;
		    
		    break;
		}
	    }

	    // no bean bound to this transaction yet
	    if (bean == null) {
		// reuse the top bean when it isn't bound to a transaction
		if (_ejb_top_bean != null &&
		    _ejb_top_bean._ejb_trans == null) {
		    // Reusing the head keeps whatever state it kept from its last transaction, for example
		    // 5 after a committed create left it cached.
		    bean = _ejb_top_bean;
		}
		else {
		    // Pushing at the head makes the newest bean the reuse candidate for later
		    // transactions.
		    bean = new Bean(this);
		    bean._ejb_next = _ejb_top_bean;
		    _ejb_top_bean = bean;
		
		    // Activation sets state 4 and copies the context's primary key into the bean before
		    // the persistent superclass activates.
		    if (! skipActivation) {
			try {
			    bean.ejbActivate();
			} catch (Exception e) {
			    throw EJBExceptionWrapper.createRuntime(e);
			}
		    }
		}
	    
		// Binding happens inside the lock, so a second caller cannot also take the idle head bean.
		bean._ejb_trans = xa;

		// Registers the bean with the transaction, which is how its before- and after-completion
		// hooks become tied to xa.
		xa.addObject(bean);
	    }
	}

	// This refresh runs outside the lock. A state-5 bean is updated in a writable transaction, and
	// in a read-only one only when checkLoad is set and doLoad reports the load time as stale.
	if (bean._ejb_state == 5 &&
	    (! xa.isReadOnly() ||
	     (checkLoad && getEntityServer().doLoad(bean._ejb_load_time)))) {
	  bean._caucho_update();
	}

	return bean;
    }
    
    /**
     * Path used when beginSingleRead gives no transaction. It always activates a new bean, and
     * instead of updating a stale state-5 bean it demotes it to state 4, the state _caucho_load
     * tests before calling _caucho_find.
     */
    Bean _caucho_begin_single(boolean checkLoad)
    {
	Bean	bean = null;

	synchronized (this) {
	    if (_ejb_top_bean != null &&
		_ejb_top_bean._ejb_trans == null) {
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
	    
	    // The NULL_TRANSACTION marker makes the bean non-idle, so a concurrent caller builds its
	    // own bean; afterCompletion sets _ejb_trans back to null.
	    bean._ejb_trans = TransactionContext.NULL_TRANSACTION;
	}

	if (checkLoad &&
	    bean._ejb_state == 5 &&
	    getEntityServer().doLoad(bean._ejb_load_time))
	  bean._ejb_state = 4;

	return bean;
    }

  /**
   * Persistent instance linked into its context's list. The code sets _ejb_state to 3 when
   * constructed, 4 when activated, 5 after create, 1 after a failure or completion, and 0 after
   * remove.
   */
  public static class Bean extends NewsBean__QPersist
    implements QEntity  {
      Bean _ejb_next;

      Bean(NewsBean__EJB context)
      {
        try {
          _ejb_context = context;
	  // State 3 is set before setEntityContext so the bean already counts as constructed if that
	  // call or the persistence init fails.
	  _ejb_state = 3;
	  setEntityContext(context);
	  _caucho_persist_init(context.server);
	} catch (Exception e) {
	  dbg.log(e);
          // Failures in setEntityContext or _caucho_persist_init are logged and rethrown wrapped.
          throw EJBExceptionWrapper.create(e);
        }
      }

        public
        void ejbActivate()
        {
          _ejb_state = 4;
          // The key is copied before super.ejbActivate so the superclass sees it during
          // activation.
          _caucho_setPrimaryKey(_ejb_context.getPrimaryKey());
          try {
            super.ejbActivate();
          }
          catch (Exception e) {
            throw EJBExceptionWrapper.createRuntime(e);
          }
        }

        /**
         * Ends a bean's binding. A rolled-back bean with flags set, which only create sets, is
         * marked dead and its context is evicted. Then the list is adjusted under the lock, and a
         * bean that leaves the list is passivated and unset on commit, or only marked state 1 on
         * rollback.
         */
        public
        void _caucho_afterCompletion(boolean isCommit)
        {
          NewsBean__EJB context = (NewsBean__EJB) _ejb_context;
          boolean isFinished = false;

          // _ejb_flags is nonzero only after create sets it to 1, so this catches a rolled-back
          // create.
          if (! isCommit && _ejb_flags != 0) {
            _ejb_state = 1;
            context.getEntityServer().removeCache(context);
          }

          synchronized (context) {
            _ejb_flags = 0;
            
            // An empty list means destroy already detached this bean, so it only needs finishing.
            if (context._ejb_top_bean == null) {
              isFinished = true;
	    }
            // unlink this bean from the list
            else if (context._ejb_top_bean != this) {
              Bean bean = context._ejb_top_bean;
              Bean prev;
              
	      isFinished = true;
	    
	      // The empty loop stops with prev just before this bean, or with bean null if this bean
	      // is not in the list. For list A then B, finishing B gives prev A, and A._ejb_next
	      // becomes B's successor.
	      for (prev = bean;
		   (bean = prev._ejb_next) != this && bean != null;
		   prev = bean) {
	      }

              if (bean != null) {
                prev._ejb_next = _ejb_next;
              }
	    }
            // the only bean stays cached
            else if (_ejb_next == null && _ejb_state >= 3) {
              if (! isCommit && _ejb_state >= 5) {
                _ejb_state = 4;
              }
            }
            else {
	      isFinished = true;
	      // A head with followers, or one below state 3, is popped, and the next bean becomes the
	      // head.
	      context._ejb_top_bean = _ejb_next;
	    }

            // Clearing the binding is what lets _caucho_begin and _caucho_begin_single reuse a
            // cached head bean.
            _ejb_trans = null;
          }
          
          if (isFinished) {
            try {
              // Only activated beans are passivated, and only on commit; after a rollback neither
              // callback runs.
              if (isCommit && _ejb_state >= 4) {
                ejbPassivate();
              }

              if (isCommit && _ejb_state > 1) {
                unsetEntityContext();
              }

              _ejb_state = 1;
            } catch (Exception e) {
              // State is forced to 1 even when passivation fails, so the bean is never left
              // half-finished.
              _ejb_state = 1;

              throw EJBExceptionWrapper.createRuntime(e);
            }
          }
        }

        public
        void _caucho_beforeCompletion(boolean isCommit)
        {
          // Only a state-5 bean being committed is stored; a rollback skips the store.
          if (_ejb_state >= 5 && isCommit) {
            ejbStore();
          }
        }

        public
        void _caucho_sync()
        {
          // Stores any bean that is at least activated, whether or not the transaction is ending.
          if (_ejb_state >= 4) {
            ejbStore();
          }
        }

        public
        void ejbStore()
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
   * Home view. createLocalHome passes the context itself, so getContext falls back to the server
   * lookup by outer.primaryKey only after the context field becomes null.
   */
  public static class LocalHome extends EntityLocalHome implements NewsHome {
    private NewsBean__EJB context;
    private EntityServer server;
    private ServerContainer container;
    private final NewsBean__EJB outer;

    public LocalHome(NewsBean__EJB outer, NewsBean__EJB context)
    {
      this.outer = outer;
      this.context = context;
      this.server = context.getEntityServer();
      this.container = server.getContainer();
    }
  

    /**
     * Builds a fresh context for the new entity and runs the create inside a required transaction.
     * ejbCreate returns an int key, which postCreate registers on the context before the bean
     * reaches state 5 and records its load time. Any throw leaves isValid false and marks
     * rollback, and commit always runs.
     */
    public News create(String subject, String text)
      throws CreateException
    {
    NewsBean__EJB qContext = new NewsBean__EJB();
    qContext.init(server);
    TransactionContext xa = container.beginRequired();
    Bean bean = null;
    try {
      // skipActivation is true because the bean has no primary key to activate with until
      // ejbCreate supplies one.
      bean = qContext._caucho_begin(xa, true, false);
      boolean isValid = false;
      try {
        // Flag 1 lets afterCompletion evict the context if this create rolls back.
        bean._ejb_flags = 1;
        int primaryKey = bean.ejbCreate(subject, text);
        qContext.postCreate(new Integer(primaryKey));
        
        bean._ejb_state = 5;
        bean._ejb_load_time = Alarm.getCurrentTime();
        bean.ejbPostCreate(subject, text);
        isValid = true;
      }
      finally {
        if (! isValid) {
          xa.setRollbackOnly();
        }
      }

    } catch (RuntimeException e) {
      // A bean that failed is set to state 1; setRollbackOnly returns the exception that is
      // rethrown.
      if (bean != null)
        bean._ejb_state = 1;

      throw xa.setRollbackOnly(e);
    } finally {
      xa.commit();
    }
      // Reached only after commit returns, so the caller receives the view of a committed entity.
      return (News) qContext.getEJBLocalObject();
    }
    

    /**
     * Every finder follows the same shape: a supports transaction, an unactivated bean from the
     * home's context, xa.sync, then the bean's finder method, with commit in finally.
     */
    public Collection findAfterDate(Date postedDate)
      throws FinderException
    {
    TransactionContext xa
      = container.beginSupports();

    NewsBean__QPersist bean = null;
    try {
        bean = getContext()._caucho_begin(xa, true, false);
        xa.sync();
        Collection ptrs = bean.ejbFindAfterDate(postedDate);
        
        return ptrs;
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw xa.setRollbackOnly(e);
    }
    finally {
      xa.commit();
    }
  }

    public Collection findAll()
      throws FinderException
    {
    TransactionContext xa
      = container.beginSupports();

    NewsBean__QPersist bean = null;
    try {
        bean = getContext()._caucho_begin(xa, true, false);
        xa.sync();
        Collection ptrs = bean.ejbFindAll();
        
        return ptrs;
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw xa.setRollbackOnly(e);
    }
    finally {
      xa.commit();
    }
  }

    public News findByPrimaryKey(int id)
      throws FinderException
    {
    TransactionContext xa
      = container.beginSupports();

    NewsBean__QPersist bean = null;
    try {
        bean = getContext()._caucho_begin(xa, true, false);
        xa.sync();
        int primaryKey = bean.ejbFindByPrimaryKey(id);
        Integer pKey = new Integer(primaryKey);

        // The found int key is boxed and resolved to that entity's cached context, whose local
        // view is returned.
        return (News) server.getContext(pKey, true).getEJBLocalObject();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw xa.setRollbackOnly(e);
    }
    finally {
      xa.commit();
    }
  }

    public News findLast()
      throws FinderException
    {
    TransactionContext xa
      = container.beginSupports();

    NewsBean__QPersist bean = null;
    try {
        bean = getContext()._caucho_begin(xa, true, false);
        xa.sync();
        News ptr = bean.ejbFindLast();
        
        return ptr;
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw xa.setRollbackOnly(e);
    }
    finally {
      xa.commit();
    }
  }

    public Collection findLast(int n)
      throws FinderException
    {
    TransactionContext xa
      = container.beginSupports();

    NewsBean__QPersist bean = null;
    try {
        bean = getContext()._caucho_begin(xa, true, false);
        xa.sync();
        Collection ptrs = bean.ejbFindLast(n);
        
        return ptrs;
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw xa.setRollbackOnly(e);
    }
    finally {
      xa.commit();
    }
  }

  /**
   * Lazily resolves the context; any Throwable from the server lookup is rethrown as a runtime EJB
   * exception.
   */
  private NewsBean__EJB getContext()
  {
    if (context == null) {
      try {
        context = (NewsBean__EJB) server.getContext(outer.primaryKey);
      } catch (Throwable t) {
        throw EJBExceptionWrapper.createRuntime(t);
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
   * Local view of one entity. Every business method wraps a single bean call in a container
   * transaction, and errors set the bean to state 1 before being rethrown.
   */
  public static class Local extends EntityLocal	implements News {
    private NewsBean__EJB context;
    private EntityServer server;
    private ServerContainer container;
    private Object primaryKey;

    public Local(NewsBean__EJB context)
    {
      this.context = context;
      this.server = context.getEntityServer();
      this.container = server.getContainer();
      // The key is captured here so getContext can find the context again after destroy clears the
      // field.
      this.primaryKey = context.getPrimaryKey();
    }


    public QEntity _caucho_getBean()
    {
      TransactionContext xa = container.getTransactionContext();

      // Activation is requested and checkLoad is on, so a stale read-only bean may be refreshed.
      return getContext()._caucho_begin(xa, false, true);
    }

    public QEntity _caucho_getBean(boolean find)
    {
      TransactionContext xa = container.getTransactionContext();

      return getContext()._caucho_begin(xa, false, find);
    }

    void destroy()
    {
      // Only drops the reference; the next call looks the context up on the server by primaryKey.
      context = null;
    }


    public Handle getHandle()
    {
      return getContext().getHandle();
    }

    /**
     * beginSingleRead may return null. In that case the bean comes from _caucho_begin_single
     * without a load check, unlike the other getters, and the finally calls afterCompletion
     * directly. It passes commit only when the state is not 1, so a failed call is finished as a
     * rollback.
     */
    public int getId()
    {
    TransactionContext xa = container.beginSingleRead();
      Bean bean = null;
    try {
      if (xa == null)
        bean = getContext()._caucho_begin_single(false);
      else
        bean = getContext()._caucho_begin(xa, false, false);

      return bean.getId();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        // Without a transaction there is nothing to mark, so the original exception is rethrown
        // unchanged.
        if (xa == null)
          throw e;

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
      if (xa == null)
        bean = getContext()._caucho_begin_single(true);
      else
        bean = getContext()._caucho_begin(xa, false, true);

      return bean.getPosted();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        if (xa == null)
          throw e;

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
    

    public EntityServer getServer()
    {
      return server;
    }
    

    public String getSubject()
    {
    TransactionContext xa = container.beginSingleRead();
      Bean bean = null;
    try {
      if (xa == null)
        bean = getContext()._caucho_begin_single(true);
      else
        bean = getContext()._caucho_begin(xa, false, true);

      return bean.getSubject();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        if (xa == null)
          throw e;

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
    

    public String getText()
    {
    TransactionContext xa = container.beginSingleRead();
      Bean bean = null;
    try {
      if (xa == null)
        bean = getContext()._caucho_begin_single(true);
      else
        bean = getContext()._caucho_begin(xa, false, true);

      return bean.getText();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        if (xa == null)
          throw e;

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
     * Removal runs in a required transaction. A bean below state 4 is refused, pending work is
     * synced, and after ejbRemove the bean goes to state 0, its key is evicted from the server
     * cache and its context is unset. A RemoveException passes through, and any other exception is
     * wrapped as a runtime exception.
     */
    public void remove()
      throws RemoveException
    {
    try {
    TransactionContext xa = container.beginRequired();
      Bean bean = null;

      try {
        bean = getContext()._caucho_begin(xa, false, true);
        if (bean._ejb_state < 4) {
          throw new IllegalStateException("can't remove already dead obect.");
        }

        xa.sync();
        bean.ejbRemove();
        
        bean._ejb_state = 0;
        getServer().removeCache(primaryKey);
        bean.unsetEntityContext();
      } catch (RuntimeException e) {
        if (bean != null)
          bean._ejb_state = 1;

        throw xa.setRollbackOnly(e);
      }
      finally {
        xa.commit();
      }
    } catch (RemoveException e) {
      throw e;
    } catch (Exception e) {
      throw EJBExceptionWrapper.createRuntime(e);
    }
    }
    

    /**
     * Setters use a required transaction with activation and the load check, so the change is
     * committed by the finally's commit.
     */
    public void setPosted(Date posted)
    {
    TransactionContext xa = container.beginRequired();
      NewsBean__QPersist bean = null;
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
      NewsBean__QPersist bean = null;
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
      NewsBean__QPersist bean = null;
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
    

  /**
   * Even toString runs through a required transaction, so it can bind, and on error mark, a bean.
   */
  public String toString()
  {
  TransactionContext xa = container.beginRequired();
    Bean bean = null;
    try {
      bean = getContext()._caucho_begin(xa, false, true);


      return ((NewsBean) bean).toString();
    } catch (RuntimeException e) {
      if (bean != null)
        bean._ejb_state = 1;

      throw xa.setRollbackOnly(e);
    } finally {
      xa.commit();
    }

  }
  

  private NewsBean__EJB getContext()
  {
    if (context == null) {
      try {
        context = (NewsBean__EJB) server.getContext(primaryKey);
      } catch (Throwable t) {
        throw EJBExceptionWrapper.createRuntime(t);
      }
    }

    return context;
  }

  protected QEntityContext getEntityContext()
  {
    return getContext();
  }

  }
  

  /**
   * Filled by _caucho_init; _caucho_is_modified reads it, so init must run first.
   */
  private static Depend []_caucho_depend;
  /**
   * A single local view per context, created on first request and dropped by destroy.
   */
  private Local viewLocal;

  /**
   * Ensures the entity's data is loaded: a bean left in state 4, meaning activated but not loaded,
   * runs _caucho_find. A runtime failure marks rollback and is reported as a FinderException.
   */
  public void _caucho_load()
    throws FinderException
  {
    TransactionContext xa
      = container.beginSupports();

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

  public void _caucho_remove_callback(Class cl, Object key)
    throws RemoveException
  {
    TransactionContext xa
      = container.beginRequired();

    try {
      // skipActivation is true, so the callback can run on a bean that has not been activated.
      Bean bean = _caucho_begin(xa, true, false);
      bean._caucho_remove_callback(cl, key);
    } finally {
      xa.commit();
    }
  }

  /**
   * Registers the five files whose changes are tracked, each requiring its source to exist.
   */
  public static void _caucho_init(Path path)
  {
    _caucho_depend = new Depend[5];
    _caucho_depend[0] = new Depend(path.lookup("./aiagent.ejb"), 1060636203000L, 11504L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new Depend(path.lookup("./ejb/NewsBean.class"), 1060636409000L, 1544L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new Depend(path.lookup("./ejb/NewsHome.class"), 1060636398000L, 584L);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new Depend(path.lookup("./ejb/News.class"), 1060636399000L, 440L);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new Depend(path.lookup("./_ejb/ejb/NewsBean__QPersist.class"), 1060636415000L, 12353L);
    _caucho_depend[4].setRequireSource(true);
  }

  /**
   * Reports a change when the running version id differs from the recorded one or when any tracked
   * file reports itself modified, checking from the last entry to the first.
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

  protected EJBLocalHome createLocalHome()
  {
    // The context is passed as both outer and context, so the home uses this entity's own context.
    return new LocalHome(this, this);
  }

  /**
   * The list is detached before anything else, so concurrent afterCompletion calls see an empty
   * list. Each bean is then passivated and unset according to its state, and one bean's failure is
   * logged without stopping the others.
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

      // The view's context reference is cleared too, so later calls on it must resolve a context
      // again.
      if (viewLocal != null)
        viewLocal.destroy();

      viewLocal = null;
    }
  }

  public EJBLocalObject getEJBLocalObject()
  {
    // Lazily creates the view on first request, so repeated calls return the same object until
    // destroy.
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
    // Must precede any transactional call, since the container field is what opens transactions.
    this.server = server;
    this.container = server.getContainer();
  }

  public void update()
  {
    // Uses the container's current transaction, so calling this with none active reaches the
    // IllegalStateException in _caucho_begin.
    _caucho_begin(container.getTransactionContext(), false, false)._caucho_update();
  }
  
}

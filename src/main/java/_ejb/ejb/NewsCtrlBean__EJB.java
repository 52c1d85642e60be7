/*
 * Wraps the news control bean in a pooled stateless session context. The local home's create hands
 * out one shared local view. Each business call on that view starts a required transaction,
 * borrows an idle bean instance from a linked list (building a new one if every instance is busy),
 * delegates to it, then commits and marks the instance idle. init must set the server before the
 * home or view is built, because their constructors read the server's container. Static dependency
 * records let the container ask whether the bean's descriptor or class files have changed.
 */
package _ejb.ejb;

import com.caucho.ejb.AbstractServer;
import com.caucho.ejb.EJBExceptionWrapper;
import com.caucho.ejb.QSessionContext;
import com.caucho.ejb.ServerContainer;
import com.caucho.ejb.SessionHome;
import com.caucho.ejb.SessionServer;
import com.caucho.ejb.StatelessObject;
import com.caucho.ejb.TransactionContext;
import com.caucho.ejb.Version;
import com.caucho.vfs.Depend;
import com.caucho.vfs.LogStream;
import com.caucho.vfs.Path;
import com.caucho.vfs.WriteStream;

import ejb.News;
import ejb.NewsCtrl;
import ejb.NewsCtrlBean;
import ejb.NewsCtrlException;
import ejb.NewsCtrlHome;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.Handle;

public class NewsCtrlBean__EJB extends QSessionContext {
  /**
   * Shared by every instance; records exceptions raised while a bean is created or removed.
   */
  private static WriteStream dbg = LogStream.open("/caucho.com/ejb/bean");
  /**
   * Head of the list of every bean instance built so far; instances are only dropped by destroy,
   * so the list grows to the largest number of calls that were ever in progress at once.
   */
  Bean _ejb_top_bean;
  
  /**
   * Creates the local home of the bean.
   */
  protected EJBLocalHome createLocalHome() 
  {
    return new LocalHome(this, this);
  }
  
  /**
   * Returns an inactive bean instance, creating a new one if all are in use.
   *
   * @param context the TransactionContext of the call (not used).
   *
   * @return the bean instance, marked active.
   */
  Bean _caucho_begin(TransactionContext context, boolean isNew)
    throws EJBException
  {
    // Locking the context makes the scan and the claim one step, so two threads cannot both see
    // the same idle bean and share it.
    synchronized (this) {
      for (Bean bean = _ejb_top_bean;
	   bean != null;
	   bean = bean._ejb_next) {
	
	// The first idle bean in list order wins; with A (active) then B (idle), B is returned.
	if (! bean._ejb_isActive) {
	  bean._ejb_isActive = true;
	  
	  return bean;
	}
      }
      
      // No idle bean was found, so a new one is pushed at the head; with B then A both busy, the
      // list becomes C, B, A.
      Bean bean = new Bean(this);

      bean._ejb_next = _ejb_top_bean;
      _ejb_top_bean = bean;
      
      bean._ejb_isActive = true;
      
      return bean;
    }
  }
  
  /**
   * Pooled instance that adds a list link, a back-reference to its context and a busy flag to the
   * bean class.
   */
  public static class Bean extends NewsCtrlBean {
    Bean _ejb_next;
    NewsCtrlBean__EJB _ejb_context;
    
    /**
     * Set by _caucho_begin under the lock and cleared by the view's finally blocks once the call
     * and its commit are over.
     */
    boolean _ejb_isActive;
    
    Bean(NewsCtrlBean__EJB context)
    {
      try {
	_ejb_context = (NewsCtrlBean__EJB) context;
	
	// The session context is set before ejbCreate so creation can already use it; any failure is
	// logged and rethrown wrapped.
	setSessionContext(context);

	ejbCreate();
      } catch (Exception e) {
	dbg.log(e);
	throw EJBExceptionWrapper.create(e);
      }
    }
    
  }

  public static class LocalHome extends SessionHome implements NewsCtrlHome {
    private final NewsCtrlBean__EJB outer;
    private NewsCtrlBean__EJB context;
    private SessionServer server;
    private ServerContainer container;

    LocalHome(NewsCtrlBean__EJB outer, NewsCtrlBean__EJB context)
    {
      this.outer = outer;
      this.context = context;
      this.server = context.getSessionServer();
      container = ((AbstractServer) server).getContainer();
    }
    
    public NewsCtrl create()
      throws CreateException
    {
      // Every create returns the same view object, so clients share it.
      return (NewsCtrl) getContext().getEJBLocalObject();
    }
    
    private NewsCtrlBean__EJB getContext()
    {
      return context;
    }
    
    public SessionServer getServer() {
      return server;
    }
  }
  
  
  
  
  /**
   * Destroy the context when the container is destroyed.
   */
  public void destroy()
  {
    synchronized (this) {
      for (Bean bean = _ejb_top_bean;
	   bean != null;
	   bean = bean._ejb_next) {
	try {
	  // A failure in one bean's ejbRemove is only logged, so the remaining beans are still
	  // removed.
	  bean.ejbRemove();
	} catch (Exception e) {
	  dbg.log(e);
	}
      }
    }
    
    _ejb_top_bean = null;
  }
  
  
  private Local viewLocal;
  /**
   * Returns the local EJBObject.
   */
  public EJBLocalObject getEJBLocalObject()
  {
    // Built on first use and reused afterwards.
    if (viewLocal == null)
      viewLocal = new Local(this);
    
    return (EJBLocalObject) viewLocal;
  }
  
  SessionServer server;
  ServerContainer container;
  
  public AbstractServer getServer()
  {
    return (AbstractServer) server;
  }
  
  public SessionServer getSessionServer()
  {
    return (SessionServer) server;
  }
  
  /**
   * Must run before createLocalHome or getEJBLocalObject; otherwise the home and view constructors
   * read a null server.
   */
  protected void init(SessionServer server)
  {
    this.server = server;
    container = ((AbstractServer) server).getContainer();
  }
  
  /**
   * Client-facing view; each business method borrows a pooled bean for the length of one call.
   */
  public static class Local extends StatelessObject implements NewsCtrl {
    private NewsCtrlBean__EJB context;
    private SessionServer server;
    private ServerContainer container;
    
    Local(NewsCtrlBean__EJB context)
    {
      this.context = context;
      this.server = context.getSessionServer();
      
      container = ((AbstractServer) server).getContainer();
    }
    
    private NewsCtrlBean__EJB getContext()
    {
      return context;
    }
    
    public Handle getHandle()
    {
      return getContext().getHandle();
    }
    
    public SessionServer getServer() {
      return server;
    }
    
public News post(String title, String content)
    throws 
     NewsCtrlException
  
  
  {
    
    // The transaction is begun before a bean is borrowed, so the finally below always has a
    // transaction to commit.
    TransactionContext ta = container.beginRequired();
    Bean bean = null;

    try {
      bean = getContext()._caucho_begin(ta, false);
      
      return ((NewsCtrlBean) bean).post(title,content);
    } catch (RuntimeException s) {
      // Only runtime exceptions mark the transaction for rollback; a NewsCtrlException passes
      // straight through, and the commit still runs.
      throw ta.setRollbackOnly(s);
    } finally {
      try {
        // The commit runs on every exit path; the inner finally releases the bean even if the
        // commit throws.
        ta.commit();
      } finally {
        // bean stays null when _caucho_begin threw, so there is nothing to release.
        if(bean != null)
          bean._ejb_isActive = false;
      }
    }
  }
    
public News update(int newsId, String title, String content)
    throws 
     NewsCtrlException
  
  
  {
    
    // Same borrow, delegate, commit and release sequence as post.
    TransactionContext ta = container.beginRequired();
    Bean bean = null;

    try {
      bean = getContext()._caucho_begin(ta, false);
      
      return ((NewsCtrlBean) bean).update(newsId,title,content);
    } catch (RuntimeException s) {
      throw ta.setRollbackOnly(s);
    } finally {
      try {
        ta.commit();
      } finally {
        if(bean != null)
          bean._ejb_isActive = false;
      }
    }
  }
    
public org.w3c.dom.Document xmlList()
    throws 
     NewsCtrlException
  
  
  {
    
    // Same sequence as post; the returned document comes straight from the bean.
    TransactionContext ta = container.beginRequired();
    Bean bean = null;

    try {
      bean = getContext()._caucho_begin(ta, false);
      
      return ((NewsCtrlBean) bean).xmlList();
    } catch (RuntimeException s) {
      throw ta.setRollbackOnly(s);
    } finally {
      try {
        ta.commit();
      } finally {
        if(bean != null)
          bean._ejb_isActive = false;
      }
    }
  }
    
public org.w3c.dom.Document xmlNews(int newsId)
    throws 
     NewsCtrlException
  
  
  {
    
    // Same sequence as post, passing the id through unchanged.
    TransactionContext ta = container.beginRequired();
    Bean bean = null;

    try {
      bean = getContext()._caucho_begin(ta, false);
      
      return ((NewsCtrlBean) bean).xmlNews(newsId);
    } catch (RuntimeException s) {
      throw ta.setRollbackOnly(s);
    } finally {
      try {
        ta.commit();
      } finally {
        if(bean != null)
          bean._ejb_isActive = false;
      }
    }
  }
    
    
  }
  private static Depend []_caucho_depend;

  public static void _caucho_init(Path path)
   {
    // Five entries, each naming a file relative to the given root together with two recorded
    // values that it checks against.
    _caucho_depend = new Depend[5];
    _caucho_depend[0] = new Depend(path.lookup("./aiagent.ejb"),1060636203000L,11504);
    _caucho_depend[0].setRequireSource(true);
    
    _caucho_depend[1] = new Depend(path.lookup("./ejb/NewsCtrlBean.class"),1060636403000L,3183);
    _caucho_depend[1].setRequireSource(true);
    
    _caucho_depend[2] = new Depend(path.lookup("./ejb/NewsCtrlHome.class"),1060636398000L,254);
    _caucho_depend[2].setRequireSource(true);
    
    _caucho_depend[3] = new Depend(path.lookup("./ejb/NewsCtrl.class"),1060636399000L,464);
    _caucho_depend[3].setRequireSource(true);
    
    _caucho_depend[4] = new Depend(path.lookup("./ejb/NewsCtrlBean.class"),1060636403000L,3183);
    _caucho_depend[4].setRequireSource(true);

  }

  /**
   * _caucho_init must have run first, or the array is null.
   */
  public static boolean _caucho_is_modified()
   {
    // A runtime version that differs from the recorded one counts as a change on its own.
    if (-1580669383 != Version.getVersionId())
      return true;

    // Stops at the first dependency that reports a change.
    for (int i = _caucho_depend.length - 1; i >= 0; i--)
      if (_caucho_depend[i].isModified())
        return true;
    return false;
  }
     
}

/*
 * Serves a stateless session bean by pooling Bean instances in a linked list, handing an idle one
 * to each call and freeing it when the call ends. Every business method of the nested Local view
 * takes a transaction context from the container, runs the pooled bean's method, and always
 * commits. A runtime exception is first passed through setRollbackOnly. LocalHome.create returns
 * the context's single shared Local view. init must run before createLocalHome or
 * getEJBLocalObject, because both constructors read the server it stores.
 */
package _ejb.ejb;

public class SubscribeCtrlBean__EJB extends com.caucho.ejb.QSessionContext {
  private static com.caucho.vfs.WriteStream dbg
  = com.caucho.vfs.LogStream.open("/caucho.com/ejb/bean");
  /**
   * Head of the pool, newest bean first and linked through _ejb_next. Beans are added under this
   * object's lock and only removed in bulk by destroy.
   */
  Bean _ejb_top_bean;
  com.caucho.ejb.ServerContainer container;
  com.caucho.ejb.SessionServer server;
  /**
   * Created on the first getEJBLocalObject call and shared after that.
   */
  private Local viewLocal;
  private static com.caucho.vfs.Depend []_caucho_depend;

  // reuse an idle pooled bean, or add a new one to the pool
  Bean _caucho_begin(com.caucho.ejb.TransactionContext trans, boolean create)
    throws javax.ejb.EJBException
  {
    // Takes the first inactive bean in the list. If every bean is busy, for example two beans both
    // active, a third is created and becomes the new head.
    synchronized (this) {
      for (Bean ptr = _ejb_top_bean; ptr != null; ptr = ptr._ejb_next) {
        if (! ptr._ejb_isActive) {
          ptr._ejb_isActive = true;
          return ptr;
        }
      }

      // If the Bean constructor throws, the exception leaves here before linking, so a bean that
      // failed to create never enters the pool.
      Bean bean = new Bean(this);
      bean._ejb_next = _ejb_top_bean;
      _ejb_top_bean = bean;
      bean._ejb_isActive = true;

      return bean;
    }
  }

  public static void _caucho_init(com.caucho.vfs.Path home)
  {
    // Five dependency entries. _caucho_is_modified checks the version id first and then these
    // entries from the last down.
    _caucho_depend = new com.caucho.vfs.Depend[5];
    _caucho_depend[0]
      = new com.caucho.vfs.Depend(home.lookup("./aiagent.ejb"),
                                  1060636203000L, 11504);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1]
      = new com.caucho.vfs.Depend(home.lookup("./ejb/SubscribeCtrlBean.class"),
                                  1060636401000L, 5668);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2]
      = new com.caucho.vfs.Depend(home.lookup("./ejb/SubscribeCtrlHome.class"),
                                  1060636398000L, 269);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3]
      = new com.caucho.vfs.Depend(home.lookup("./ejb/SubscribeCtrl.class"),
                                  1060636399000L, 593);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4]
      = new com.caucho.vfs.Depend(home.lookup("./ejb/SubscribeCtrlBean.class"),
                                  1060636401000L, 5668);
    _caucho_depend[4].setRequireSource(true);
  }
  public static boolean _caucho_is_modified()
  {
    if (com.caucho.ejb.Version.getVersionId() != -1580669383) {
      return true;
    }
    for (int i = _caucho_depend.length - 1; i >= 0; i--) {
      if (_caucho_depend[i].isModified()) {
        return true;
      }
    }
    return false;
  }


  protected javax.ejb.EJBLocalHome createLocalHome()
  {
    return new LocalHome(this, this);
  }


  public void destroy()
  {
    synchronized (this) {
      // ejbRemove is called on every pooled bean, active or not. A failure is logged and the loop
      // goes on to the next bean.
      for (Bean bean = _ejb_top_bean; bean != null; bean = bean._ejb_next) {
        try {
          ((com.caucho.ejb.AbstractSessionBean) bean).ejbRemove();
        } catch (Exception e) {
          dbg.log(e);
        }
      }
    }

    _ejb_top_bean = null;
  }
  public javax.ejb.EJBLocalObject getEJBLocalObject()
  {
    if (viewLocal == null)
      viewLocal = new Local(this);

    return viewLocal;
  }

  public com.caucho.ejb.AbstractServer getServer()
  {
    return server;
  }

  public com.caucho.ejb.SessionServer getSessionServer()
  {
    return server;
  }

  protected void init(com.caucho.ejb.SessionServer server)
  {
    this.server = server;
    // Local and LocalHome read server from this context and derive their container from it.
    container = ((com.caucho.ejb.AbstractServer) server).getContainer();
  }

  public static class Bean extends ejb.SubscribeCtrlBean {
    Bean _ejb_next;
    SubscribeCtrlBean__EJB _ejb_context;
    boolean _ejb_isActive;

    /**
     * The session context is set before ejbCreate so the bean can use it during creation. Failures
     * are logged and rethrown wrapped.
     */
    Bean(SubscribeCtrlBean__EJB context)
    {
      try {
        _ejb_context = context;
        setSessionContext(context);
        ejbCreate();
      } catch (Exception e) {
        dbg.log(e);
        throw com.caucho.ejb.EJBExceptionWrapper.create(e);
      }
    }
  }

  public static class LocalHome
    extends com.caucho.ejb.SessionHome
    implements
  ejb.SubscribeCtrlHome
  {
    private final SubscribeCtrlBean__EJB outer;
    private SubscribeCtrlBean__EJB context;
    private com.caucho.ejb.SessionServer server;
    private com.caucho.ejb.ServerContainer container;

    LocalHome(SubscribeCtrlBean__EJB outer, SubscribeCtrlBean__EJB context)
    {
      this.outer = outer;
      this.context = context;
      server = context.getSessionServer();
      container = ((com.caucho.ejb.AbstractServer) server).getContainer();
    }
    public ejb.SubscribeCtrl create()
      throws javax.ejb.CreateException
    {
      // No bean is created here; each business call on the returned view takes a bean from the
      // pool.
      return (ejb.SubscribeCtrl)
      getContext().getEJBLocalObject();
    }
    private SubscribeCtrlBean__EJB getContext()
    {
      return context;
    }
    public com.caucho.ejb.SessionServer getServer()
    {
      return server;
    }
  }
  public static class Local
    extends com.caucho.ejb.StatelessObject
    implements ejb.SubscribeCtrl
  {
    private SubscribeCtrlBean__EJB context;
    private com.caucho.ejb.SessionServer server;
    private com.caucho.ejb.ServerContainer container;

    Local(SubscribeCtrlBean__EJB context)
    {
      this.context = context;
      server = context.getSessionServer();
      container = ((com.caucho.ejb.AbstractServer) server).getContainer();
    }

    public ejb.Subscriber confirm(javax.servlet.http.HttpServletRequest arg0)
      throws ejb.SubscribeCtrlException
    {
      com.caucho.ejb.TransactionContext trans;
      // beginRequired supplies the context. A runtime exception is marked for rollback and
      // rethrown, and checked exceptions skip that step. commit always runs, and the inner finally
      // frees the bean even if commit throws.
      trans = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(trans, false);
        return bean.confirm(arg0);
      } catch (RuntimeException e) {
        throw trans.setRollbackOnly(e);
      } finally {
        try {
          trans.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    private SubscribeCtrlBean__EJB getContext()
    {
      return context;
    }
    public javax.ejb.Handle getHandle()
    {
      return ((com.caucho.ejb.QSessionContext) getContext()).getHandle();
    }
    public com.caucho.ejb.SessionServer getServer()
    {
      return server;
    }
    public String massSubscribe(String arg0)
      throws ejb.SubscribeCtrlException
    {
      com.caucho.ejb.TransactionContext trans;
      // Runs under the context returned by suspend rather than beginRequired; the rollback, commit
      // and release steps match confirm.
      trans = container.suspend();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(trans, false);
        return bean.massSubscribe(arg0);
      } catch (RuntimeException e) {
        throw trans.setRollbackOnly(e);
      } finally {
        try {
          trans.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    public ejb.Subscriber subscribe(String arg0, int arg1)
      throws ejb.ControlException
    {
      com.caucho.ejb.TransactionContext trans;
      // Same pattern as confirm, passing the bean's result straight back.
      trans = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(trans, false);
        return bean.subscribe(arg0, arg1);
      } catch (RuntimeException e) {
        throw trans.setRollbackOnly(e);
      } finally {
        try {
          trans.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    public void unsubscribe(int arg0)
      throws ejb.SubscribeCtrlException
    {
      com.caucho.ejb.TransactionContext trans;
      // Same pattern. Two overloads take an int or a String and delegate to the bean's matching
      // method.
      trans = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(trans, false);
        bean.unsubscribe(arg0);
      } catch (RuntimeException e) {
        throw trans.setRollbackOnly(e);
      } finally {
        try {
          trans.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    public void unsubscribe(String arg0)
      throws ejb.SubscribeCtrlException
    {
      com.caucho.ejb.TransactionContext trans;
      trans = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(trans, false);
        bean.unsubscribe(arg0);
      } catch (RuntimeException e) {
        throw trans.setRollbackOnly(e);
      } finally {
        try {
          trans.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    public org.w3c.dom.Document xmlSubscribersList()
      throws ejb.SubscribeCtrlException
    {
      com.caucho.ejb.TransactionContext trans;
      // Same pattern; the bean's Document is returned as is, after commit has run.
      trans = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(trans, false);
        return bean.xmlSubscribersList();
      } catch (RuntimeException e) {
        throw trans.setRollbackOnly(e);
      } finally {
        try {
          trans.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
  }
}

/*
 * Wraps the forum control bean for the container as a stateless session context backed by a pool
 * of beans. LocalHome.create returns the context's single Local view from getEJBLocalObject. Each
 * Local business method opens a required transaction, borrows an idle Bean through _caucho_begin,
 * calls the same method on it, then commits and hands the bean back through _caucho_end. A runtime
 * exception from the bean marks the transaction rollback-only before the commit in the finally
 * block runs. init must set the server before createLocalHome or getEJBLocalObject is used,
 * because LocalHome and Local read the server and its container in their constructors.
 */
package _ejb.ejb;

public class ForumCtrlBean__EJB extends com.caucho.ejb.QSessionContext {
  /**
   * Shared log for every instance; bean construction and removal failures are written here before
   * they are wrapped or swallowed.
   */
  private static com.caucho.vfs.WriteStream dbg
    = com.caucho.vfs.LogStream.open("/caucho.com/ejb/bean");

  /**
   * Head of a singly linked list of pooled beans chained through Bean._ejb_next; new beans are
   * pushed at the head, and the list only shrinks when destroy clears it.
   */
  Bean _ejb_top_bean;

  com.caucho.ejb.ServerContainer container;

  com.caucho.ejb.SessionServer server;

  /**
   * Pool entry adding list linkage and a busy flag to the forum bean; _ejb_isActive is read and
   * written under the owning context's lock.
   */
  public static class Bean extends ejb.ForumCtrlBean {
    Bean _ejb_next;
    ForumCtrlBean__EJB _ejb_context;
    boolean _ejb_isActive;

    /**
     * Binds the session context before ejbCreate so the bean can use it during creation; any
     * failure is logged and rethrown as an EJB exception, so _caucho_begin never links a
     * half-built bean into the list.
     */
    Bean(ForumCtrlBean__EJB context)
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

  public static class LocalHome extends com.caucho.ejb.SessionHome
    implements ejb.ForumCtrlHome {
    /**
     * createLocalHome passes the same instance for ejb and context, so these two fields refer to
     * one object.
     */
    private final ForumCtrlBean__EJB ejb;
    private ForumCtrlBean__EJB context;
    private com.caucho.ejb.SessionServer server;
    private com.caucho.ejb.ServerContainer container;

    LocalHome(ForumCtrlBean__EJB ejb, ForumCtrlBean__EJB context)
    {
      this.ejb = ejb;
      this.context = context;

      // Reads the server at construction time, so init must already have run on the context.
      server = context.getSessionServer();
      container = server.getContainer();
    }

    private ForumCtrlBean__EJB getContext()
    {
      return context;
    }
    public ejb.ForumCtrl create()
      throws javax.ejb.CreateException
    {
      // No new bean or context is made: every create on one home returns the same Local, which
      // shares the pool behind it.
      return (ejb.ForumCtrl) getContext().getEJBLocalObject();
    }
    public com.caucho.ejb.SessionServer getServer()
    {
      return server;
    }
  }

  /**
   * Client view; every business method below repeats the same begin, borrow, call, commit and
   * release sequence, so a change to that handling must be made in each one.
   */
  public static class Local extends com.caucho.ejb.StatelessObject
    implements ejb.ForumCtrl {
    private ForumCtrlBean__EJB context;
    private com.caucho.ejb.SessionServer server;
    private com.caucho.ejb.ServerContainer container;

    Local(ForumCtrlBean__EJB context)
    {
      this.context = context;

      server = context.getSessionServer();
      container = server.getContainer();
    }

    private ForumCtrlBean__EJB getContext()
    {
      return context;
    }
    public javax.ejb.Handle getHandle()
    {
      return getContext().getHandle();
    }
    public com.caucho.ejb.SessionServer getServer()
    {
      return server;
    }
    public org.w3c.dom.Document searchResult(java.lang.String searchString)
    {
      com.caucho.ejb.TransactionContext context;
      // The transaction is started before a bean is borrowed, so a failure in _caucho_begin still
      // reaches the commit in the finally block.
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        return ((ejb.ForumCtrlBean) bean).searchResult(searchString);
      } catch (RuntimeException e) {
        // Marks the transaction rollback-only and throws the exception that setRollbackOnly
        // returns; the finally block still calls commit afterwards.
        throw context.setRollbackOnly(e);
      } finally {
        try {
          // Commit runs on success and failure alike and sits in its own try, so the bean is
          // handed back even if commit throws.
          context.commit();
        } finally {
          // bean is still null when _caucho_begin threw, and then there is nothing to hand back.
          if (bean != null)
            getContext()._caucho_end(bean);
        }
      }
    }
    /**
     * Declares Exception, so a checked exception from the bean bypasses setRollbackOnly and leaves
     * after commit without the rollback mark.
     */
    public org.w3c.dom.Document threadData(int threadId)
      throws java.lang.Exception
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        return ((ejb.ForumCtrlBean) bean).threadData(threadId);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            getContext()._caucho_end(bean);
        }
      }
    }
    public org.w3c.dom.Document topicData(int topicId)
      throws java.lang.Exception
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        return ((ejb.ForumCtrlBean) bean).topicData(topicId);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            getContext()._caucho_end(bean);
        }
      }
    }
    public org.w3c.dom.Document topicsList(int postId)
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        return ((ejb.ForumCtrlBean) bean).topicsList(postId);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            getContext()._caucho_end(bean);
        }
      }
    }
    public org.w3c.dom.Document forumsList()
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        return ((ejb.ForumCtrlBean) bean).forumsList();
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            getContext()._caucho_end(bean);
        }
      }
    }
    /**
     * The request object is passed to the bean unchanged; only runtime exceptions take the
     * rollback step.
     */
    public ejb.Forum createForum(javax.servlet.http.HttpServletRequest request)
      throws ejb.ControlException
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        return ((ejb.ForumCtrlBean) bean).createForum(request);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            getContext()._caucho_end(bean);
        }
      }
    }
    public ejb.Forum updateForum(javax.servlet.http.HttpServletRequest request)
      throws ejb.ControlException
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        return ((ejb.ForumCtrlBean) bean).updateForum(request);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            getContext()._caucho_end(bean);
        }
      }
    }
    public ejb.Topic createTopic(javax.servlet.http.HttpServletRequest request)
      throws ejb.ControlException
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        return ((ejb.ForumCtrlBean) bean).createTopic(request);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            getContext()._caucho_end(bean);
        }
      }
    }
    public ejb.Topic updateTopic(javax.servlet.http.HttpServletRequest request)
      throws ejb.ControlException
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        return ((ejb.ForumCtrlBean) bean).updateTopic(request);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            getContext()._caucho_end(bean);
        }
      }
    }
  }

  // Hands out an idle pooled bean, or adds a new one when all are busy.
  Bean _caucho_begin(com.caucho.ejb.TransactionContext context,
                     boolean isNew)
    throws javax.ejb.EJBException
  {
    // One lock covers both the scan and the push, so two threads cannot claim the same idle bean
    // or race on the list head. Example: with beans A busy and B idle, B is marked active and
    // returned; with both busy, a new bean C runs ejbCreate inside the lock and becomes the head.
    synchronized (this) {
      for (Bean bean = _ejb_top_bean; bean != null; bean = bean._ejb_next) {
        if (! bean._ejb_isActive) {
          bean._ejb_isActive = true;
          return bean;
        }
      }

      Bean bean = new Bean(this);
      bean._ejb_next = _ejb_top_bean;
      _ejb_top_bean = bean;
      bean._ejb_isActive = true;

      return bean;
    }
  }

  // Hands a bean taken by _caucho_begin back to the pool.
  private void _caucho_end(Bean bean)
  {
    synchronized (this) {
      // Only the flag is cleared; the bean stays in the list and is the first idle one a later
      // _caucho_begin can find.
      bean._ejb_isActive = false;
    }
  }

  /**
   * Files checked for change; _caucho_init must fill this before _caucho_is_modified runs, or
   * reading its length fails on null.
   */
  private static com.caucho.vfs.Depend []_caucho_depend;

  public static void _caucho_init(com.caucho.vfs.Path path)
  {
    _caucho_depend = new com.caucho.vfs.Depend[5];
    _caucho_depend[0] = new com.caucho.vfs.Depend(path.lookup("./aiagent.ejb"), 1060636203000L, 11504L);
    _caucho_depend[0].setRequireSource(true);
    _caucho_depend[1] = new com.caucho.vfs.Depend(path.lookup("./ejb/ForumCtrlBean.class"), 1060636402000L, 8665L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new com.caucho.vfs.Depend(path.lookup("./ejb/ForumCtrlHome.class"), 1060636398000L, 257L);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new com.caucho.vfs.Depend(path.lookup("./ejb/ForumCtrl.class"), 1060636399000L, 688L);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new com.caucho.vfs.Depend(path.lookup("./ejb/ForumCtrlBean.class"), 1060636402000L, 8665L);
    _caucho_depend[4].setRequireSource(true);
  }

  public static boolean _caucho_is_modified()
  {
    // A different library version id counts as modified before any file is checked.
    if (com.caucho.ejb.Version.getVersionId() != -1580669383)
      return true;
    // Returns at the first modified entry; the scan order does not change the result.
    for (int i = _caucho_depend.length - 1; i >= 0; i--) {
      if (_caucho_depend[i].isModified())
        return true;
    }
    return false;
  }

  private Local viewLocal;

  protected javax.ejb.EJBLocalHome createLocalHome()
  {
    return new LocalHome(this, this);
  }

  public void destroy()
  {
    synchronized (this) {
      // ejbRemove is called on every pooled bean, busy or idle, and a failure is logged so the
      // remaining beans are still removed.
      for (Bean bean = _ejb_top_bean; bean != null; bean = bean._ejb_next) {
        try {
          bean.ejbRemove();
        } catch (Exception e) {
          dbg.log(e);
        }
      }

      // Clearing the head empties the pool; a later _caucho_begin would start a new one.
      _ejb_top_bean = null;
    }
  }

  public javax.ejb.EJBLocalObject getEJBLocalObject()
  {
    // Built on first use and returned again on every later call.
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

  /**
   * Sets the outer server and container; getServer and getSessionServer return null until it runs.
   */
  protected void init(com.caucho.ejb.SessionServer server)
  {
    this.server = server;
    container = server.getContainer();
  }

}

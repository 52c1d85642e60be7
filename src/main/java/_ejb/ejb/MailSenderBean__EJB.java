/*
 * Wraps the mail sender bean as a stateful session in which a context built by the server
 * constructor owns one Bean in _ejb_top_bean. LocalHome.create builds a new context per call, runs
 * ejbCreate on its bean, registers it with server.addSession and returns its Local view. Each
 * Local method opens a required transaction, claims that bean through _caucho_begin, forwards the
 * call, commits and clears the bean's busy flag, so values left on the bean by one call remain for
 * the next call on the same session. After destroy, every call on the session is refused in
 * _caucho_begin.
 */
package _ejb.ejb;

public class MailSenderBean__EJB extends com.caucho.ejb.QSessionContext {
  private static com.caucho.vfs.WriteStream dbg
    = com.caucho.vfs.LogStream.open("/caucho.com/ejb/bean");

  /**
   * The session's only bean; it is null after destroy or after the no-argument constructor, and
   * _caucho_begin then refuses every call.
   */
  Bean _ejb_top_bean;

  com.caucho.ejb.ServerContainer container;

  com.caucho.ejb.SessionServer server;

  /**
   * Bean for one session; _ejb_isActive is true while a business call holds it.
   */
  public static class Bean extends ejb.MailSenderBean {
    Bean _ejb_next;
    MailSenderBean__EJB _ejb_context;
    boolean _ejb_isActive;

    /**
     * Only binds the session context; ejbCreate is left to LocalHome.create, so a bean built by
     * the context constructor alone has not been through ejbCreate yet.
     */
    Bean(MailSenderBean__EJB context)
    {
      try {
        _ejb_context = context;
        setSessionContext(context);
      } catch (Exception e) {
        dbg.log(e);
        throw com.caucho.ejb.EJBExceptionWrapper.create(e);
      }
    }
  }

  /**
   * Home whose create ignores its own context field and starts a separate session, with its own
   * bean and state, on every call.
   */
  public static class LocalHome extends com.caucho.ejb.SessionHome
    implements ejb.MailSenderHome {
    private final MailSenderBean__EJB ejb;
    private MailSenderBean__EJB context;
    private com.caucho.ejb.SessionServer server;
    private com.caucho.ejb.ServerContainer container;

    LocalHome(MailSenderBean__EJB ejb, MailSenderBean__EJB context)
    {
      this.ejb = ejb;
      this.context = context;

      server = context.getSessionServer();
      container = server.getContainer();
    }

    private MailSenderBean__EJB getContext()
    {
      return context;
    }
    public ejb.MailSender create()
      throws javax.ejb.CreateException
    {
      // ejbCreate runs after the bean is built and before addSession, so a failure in ejbCreate
      // leaves the new session unregistered and no view is returned.
      MailSenderBean__EJB context =
        new MailSenderBean__EJB(server);
      ((Bean) context._ejb_top_bean).ejbCreate();
      server.addSession(context);
      return (ejb.MailSender) context.getEJBLocalObject();
    }
    public com.caucho.ejb.SessionServer getServer()
    {
      return server;
    }
  }

  /**
   * Stateful client view; each method repeats the same transaction and busy-flag steps, so a
   * change to that handling must be made in all of them.
   */
  public static class Local extends com.caucho.ejb.SessionObject
    implements ejb.MailSender {
    private MailSenderBean__EJB context;
    private com.caucho.ejb.SessionServer server;
    private com.caucho.ejb.ServerContainer container;

    Local(MailSenderBean__EJB context)
    {
      this.context = context;

      server = context.getSessionServer();
      container = server.getContainer();
    }

    private MailSenderBean__EJB getContext()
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
    public void addBcc(java.lang.String email)
      throws ejb.MailSenderException
    {
      com.caucho.ejb.TransactionContext context;
      // Every call on a session, including setters, runs in its own required transaction.
      context = container.beginRequired();
      Bean bean = null;
      try {
        // Throws EJBException when the session was removed or another call holds the bean;
        // EJBException is a RuntimeException, so it is marked rollback-only and the finally block
        // still commits.
        bean = getContext()._caucho_begin(context, false);
        ((ejb.MailSenderBean) bean).addBcc(email);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          // bean stays null when _caucho_begin refused the call, so the flag of a bean held by
          // another call is not cleared here.
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    public void addCc(java.lang.String email)
      throws ejb.MailSenderException
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        ((ejb.MailSenderBean) bean).addCc(email);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    public void addTo(java.lang.String email)
      throws ejb.MailSenderException
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        ((ejb.MailSenderBean) bean).addTo(email);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    public void send()
      throws ejb.MailSenderException
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        ((ejb.MailSenderBean) bean).send();
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    /**
     * The four strings go to the bean in the same order they arrive; only runtime exceptions take
     * the rollback step.
     */
    public void sendHTML(java.lang.String from, java.lang.String to, java.lang.String subject, java.lang.String body)
      throws ejb.MailSenderException
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        ((ejb.MailSenderBean) bean).sendHTML(from, to, subject, body);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    public void sendText(java.lang.String from, java.lang.String to, java.lang.String subject, java.lang.String body)
      throws ejb.MailSenderException
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        ((ejb.MailSenderBean) bean).sendText(from, to, subject, body);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    /**
     * Declares no checked exceptions, so any failure from the bean reaches the rollback step.
     */
    public void setBodyHtml(java.lang.String body)
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        ((ejb.MailSenderBean) bean).setBodyHtml(body);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    public void setBodyText(java.lang.String text)
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        ((ejb.MailSenderBean) bean).setBodyText(text);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    public void setFrom(java.lang.String from)
      throws ejb.MailSenderException
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        ((ejb.MailSenderBean) bean).setFrom(from);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
    public void setSubject(java.lang.String subject)
    {
      com.caucho.ejb.TransactionContext context;
      context = container.beginRequired();
      Bean bean = null;
      try {
        bean = getContext()._caucho_begin(context, false);
        ((ejb.MailSenderBean) bean).setSubject(subject);
      } catch (RuntimeException e) {
        throw context.setRollbackOnly(e);
      } finally {
        try {
          context.commit();
        } finally {
          if (bean != null)
            bean._ejb_isActive = false;
        }
      }
    }
  }

  /**
   * _ejb_top_bean is checked outside the lock and again inside it, because destroy can clear it in
   * between. Example: an idle bean is marked active and returned; if another call already holds
   * it, the lock is released and EJBException is thrown, so a concurrent or reentrant call fails
   * at once instead of waiting.
   */
  private Bean _caucho_begin(com.caucho.ejb.TransactionContext ctx,
                             boolean forceNew)
  {
    if (_ejb_top_bean == null) {
      throw new javax.ejb.EJBException("call to removed session forbidden");
    }
    else {
      synchronized (this) {
        if (_ejb_top_bean == null)
          throw new javax.ejb.EJBException("call to removed session forbidden");
        if (! _ejb_top_bean._ejb_isActive) {
          _ejb_top_bean._ejb_isActive = true;
          return _ejb_top_bean;
        }
      }
      throw new javax.ejb.EJBException("Concurrent or reentrant call forbidden.  Session beans must not concurrent or reentrant calls.");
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
    _caucho_depend[1] = new com.caucho.vfs.Depend(path.lookup("./ejb/MailSenderBean.class"), 1060636392000L, 3419L);
    _caucho_depend[1].setRequireSource(true);
    _caucho_depend[2] = new com.caucho.vfs.Depend(path.lookup("./ejb/MailSenderHome.class"), 1060636393000L, 260L);
    _caucho_depend[2].setRequireSource(true);
    _caucho_depend[3] = new com.caucho.vfs.Depend(path.lookup("./ejb/MailSender.class"), 1060636393000L, 567L);
    _caucho_depend[3].setRequireSource(true);
    _caucho_depend[4] = new com.caucho.vfs.Depend(path.lookup("./ejb/MailSenderBean.class"), 1060636392000L, 3419L);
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

  /**
   * Passes itself twice, so the home's ejb and context fields are one object.
   */
  protected javax.ejb.EJBLocalHome createLocalHome()
  {
    return new LocalHome(this, this);
  }

  public void destroy()
  {
    synchronized (this) {
      if (_ejb_top_bean != null) {
        try {
          // A failure in ejbRemove is logged and not rethrown.
          _ejb_top_bean.ejbRemove();
        } catch (Exception e) {
          dbg.log(e);
        }
      }

      // Cleared even when ejbRemove failed, so the session cannot be used again.
      _ejb_top_bean = null;
    }
  }

  /**
   * Leaves server, container and _ejb_top_bean null; calls through this context are refused by
   * _caucho_begin while the bean stays null.
   */
  public MailSenderBean__EJB()
  {
  }

  /**
   * Used by LocalHome.create; the bean is built last so that setSessionContext sees a context
   * whose server and container are already set.
   */
  public MailSenderBean__EJB(com.caucho.ejb.SessionServer server)
  {
    this.server = server;

    container = server.getContainer();

    _ejb_top_bean = new Bean(this);
  }

  public javax.ejb.EJBLocalObject getEJBLocalObject()
  {
    // One view per session, built on first use and returned again on later calls.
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
   * Sets server and container on an existing context; it does not build a bean.
   */
  protected void init(com.caucho.ejb.SessionServer server)
  {
    this.server = server;
    container = server.getContainer();
  }

}

// Stand-in for Resin 2's com.caucho.ejb.EntityServer: a deployed entity bean; caches one context per
// key and is the bean's persistence home.
package com.caucho.ejb;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import com.caucho.persist.PersistentHome;

public class EntityServer extends AbstractServer implements PersistentHome {
  private final HashMap<Object,QEntityContext> cache = new HashMap<>();
  private QEntityContext homeContext;
  private Class localClass;

  EntityServer(ServerContainer container, String name, Class contextClass) {
    super(container, name, contextClass);
  }

  void deploy() {
    homeContext = newEntityContext();
    localHome = homeContext.createLocalHome();
    try {
      localClass = Class.forName(contextClass.getName() + "$Local").getInterfaces()[0];
    } catch (ClassNotFoundException e) {
      throw EJBExceptionWrapper.create(e);
    }
  }

  private QEntityContext newEntityContext() {
    QEntityContext context = (QEntityContext) newContext();
    context.init(this);
    return context;
  }

  public QEntityContext getContext(Object key) {
    synchronized (cache) {
      QEntityContext context = cache.get(key);
      if (context == null) {
        context = newEntityContext();
        context.primaryKey = key;
        cache.put(key, context);
      }
      return context;
    }
  }

  /** The context of key, loaded from the database when load is set: a missing row throws. */
  public QEntityContext getContext(Object key, boolean load) throws FinderException {
    QEntityContext context = getContext(key);
    if (load) {
      try {
        context._caucho_load();
      } catch (FinderException e) {
        synchronized (cache) {
          if (cache.get(key) == context)
            cache.remove(key);
        }
        throw e;
      }
    }
    return context;
  }

  void putCache(Object key, QEntityContext context) {
    synchronized (cache) {
      cache.put(key, context);
    }
  }

  /** Drops a context, given as itself or by its key. */
  public void removeCache(Object o) {
    synchronized (cache) {
      if (o instanceof QEntityContext)
        cache.values().removeIf(context -> context == o);
      else
        cache.remove(o);
    }
  }

  public boolean doLoad(long loadTime) {
    return true;
  }

  public static RuntimeException createGetStateException(int state) {
    return new IllegalStateException("can't get a field of a bean in state " + state);
  }

  public static RuntimeException createSetStateException(int state) {
    return new IllegalStateException("can't set a field of a bean in state " + state);
  }

  public Connection getConnection(boolean readOnly) throws SQLException {
    return container.getConnection();
  }

  public Object findKnownObjectByPrimaryKey(Object key) {
    return key == null ? null : getContext(key).getEJBLocalObject();
  }

  public Object findByPrimaryKey(Object key) throws FinderException {
    return getContext(key, true).getEJBLocalObject();
  }

  public PersistentHome getHome(String name) {
    return (PersistentHome) container.getServer(name);
  }

  /** Runs the other beans' cascades for a removed bean of this one. */
  public void remove(Object key) throws RemoveException {
    for (AbstractServer server : container.getServers())
      if (server instanceof EntityServer)
        ((EntityServer) server).homeContext._caucho_remove_callback(localClass, key);
  }

  public void update(Object o) {
  }

  public void updateView(Object o) {
  }
}

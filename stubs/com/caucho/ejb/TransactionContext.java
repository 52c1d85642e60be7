// Stand-in for Resin 2's com.caucho.ejb.TransactionContext: a container transaction on one database
// connection, shared by the nested calls of one thread; the outermost commit stores the changed
// beans, then commits or rolls back.
package com.caucho.ejb;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.ejb.EJBException;

public class TransactionContext {
  /** Stands for "no transaction" on the read path of a call made outside one. */
  public static final TransactionContext NULL_TRANSACTION = new TransactionContext(null, null, false);

  private final ServerContainer container;
  private final TransactionContext suspended;
  private final boolean marker;
  private final ArrayList<TransactionObject> objects = new ArrayList<>();
  int depth;
  private boolean rollbackOnly;
  private Connection connection;
  private Connection shared;

  /** A marker stands for a suspend(): its commit() brings back the suspended transaction. */
  TransactionContext(ServerContainer container, TransactionContext suspended, boolean marker) {
    this.container = container;
    this.suspended = suspended;
    this.marker = marker;
  }

  public void addObject(TransactionObject object) {
    if (this != NULL_TRANSACTION)
      objects.add(object);
  }

  /** Stores the changed beans, so that a query sees them. */
  public void sync() {
    try {
      for (int i = 0; i < objects.size(); i++)
        objects.get(i)._caucho_sync();
    } catch (java.rmi.RemoteException e) {
      throw new EJBException(e);
    }
  }

  public boolean isReadOnly() {
    return this == NULL_TRANSACTION;
  }

  public boolean isRowLocking() {
    return false;
  }

  public Object getTransaction() {
    return this == NULL_TRANSACTION ? null : "xa@" + Integer.toHexString(hashCode());
  }

  boolean isRollbackOnly() {
    return rollbackOnly;
  }

  public void setRollbackOnly() {
    rollbackOnly = true;
  }

  public RuntimeException setRollbackOnly(Throwable e) {
    if (!marker)
      rollbackOnly = true;
    return EJBExceptionWrapper.createRuntime(e);
  }

  /** The transaction's connection; closing it leaves it open until the transaction ends. */
  Connection getConnection() throws SQLException {
    if (connection == null) {
      Connection real = container.openConnection();
      real.setAutoCommit(false);
      connection = real;
      shared = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] { Connection.class },
        (proxy, method, args) -> {
          if (method.getName().equals("close"))
            return null;
          try {
            return method.invoke(real, args);
          } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause();
          }
        });
    }
    return shared;
  }

  public void commit() {
    if (this == NULL_TRANSACTION)
      return;
    if (marker) {
      container.setCurrent(suspended);
      return;
    }
    if (--depth > 0)
      return;
    RuntimeException failure = null;
    try {
      if (!rollbackOnly)
        for (int i = 0; i < objects.size(); i++)
          objects.get(i)._caucho_beforeCompletion(true);
    } catch (RuntimeException e) {
      rollbackOnly = true;
      failure = e;
    }
    try {
      if (connection != null) {
        if (rollbackOnly)
          connection.rollback();
        else
          connection.commit();
      }
    } catch (SQLException e) {
      rollbackOnly = true;
      if (failure == null)
        failure = new EJBException(e);
    } finally {
      try {
        if (connection != null)
          connection.close();
      } catch (SQLException e) {
      }
      connection = null;
      container.setCurrent(null);
    }
    for (int i = 0; i < objects.size(); i++) {
      try {
        objects.get(i)._caucho_afterCompletion(!rollbackOnly);
      } catch (RuntimeException e) {
      }
    }
    objects.clear();
    if (failure != null)
      throw failure;
  }
}

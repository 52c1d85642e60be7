// Stand-in for Resin 2's com.caucho.ejb.ServerContainer: deploys the beans on a DataSource and runs
// their container transactions, one per thread.
package com.caucho.ejb;

import java.security.Principal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.LinkedHashMap;

import javax.ejb.EJBLocalHome;
import javax.sql.DataSource;

public class ServerContainer {
  private final DataSource dataSource;
  private final LinkedHashMap<String,AbstractServer> servers = new LinkedHashMap<>();
  private final ThreadLocal<TransactionContext> current = new ThreadLocal<>();

  /** Deploys each bean by its EJB name: its glue is _ejb.ejb.NAMEBean__EJB. */
  public ServerContainer(DataSource dataSource, String... names) throws ClassNotFoundException {
    this.dataSource = dataSource;
    for (String name : names) {
      Class cl = Class.forName("_ejb.ejb." + name + "Bean__EJB");
      servers.put(name, QEntityContext.class.isAssignableFrom(cl)
                  ? new EntityServer(this, name, cl) : new SessionServer(this, name, cl));
    }
    for (AbstractServer server : servers.values())
      server.deploy();
  }

  public EJBLocalHome getHome(String name) {
    return servers.get(name).getEJBLocalHome();
  }

  AbstractServer getServer(String name) {
    return servers.get(name);
  }

  Collection<AbstractServer> getServers() {
    return servers.values();
  }

  /** Publishes the user of the request this thread serves, as the beans' caller. */
  public static void setCaller(Principal user) {
    AbstractContext.caller.set(user);
  }

  Connection openConnection() throws SQLException {
    return dataSource.getConnection();
  }

  /** The current transaction's connection, or a connection of its own outside one. */
  Connection getConnection() throws SQLException {
    TransactionContext xa = current.get();
    return xa != null ? xa.getConnection() : openConnection();
  }

  void setCurrent(TransactionContext xa) {
    if (xa == null)
      current.remove();
    else
      current.set(xa);
  }

  public TransactionContext beginRequired() {
    TransactionContext xa = current.get();
    if (xa == null) {
      xa = new TransactionContext(this, null, false);
      current.set(xa);
    }
    xa.depth++;
    return xa;
  }

  public TransactionContext beginSupports() {
    return beginRequired();
  }

  /** Joins the current transaction, or answers null outside one. */
  public TransactionContext beginSingleRead() {
    TransactionContext xa = current.get();
    if (xa != null)
      xa.depth++;
    return xa;
  }

  public TransactionContext getTransactionContext() {
    return current.get();
  }

  /** Sets the current transaction aside; the marker's commit() brings it back. */
  public TransactionContext suspend() {
    TransactionContext saved = current.get();
    current.remove();
    return new TransactionContext(this, saved, true);
  }
}

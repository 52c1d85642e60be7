// Stand-in for Resin 2's com.caucho.persist.PersistentHome: what a bean's generated persistence
// code asks of its bean's server.
package com.caucho.persist;

import java.sql.Connection;
import java.sql.SQLException;

import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public interface PersistentHome {
  Connection getConnection(boolean readOnly) throws SQLException;

  Object findKnownObjectByPrimaryKey(Object key);

  Object findByPrimaryKey(Object key) throws FinderException;

  PersistentHome getHome(String name);

  void remove(Object key) throws RemoveException;

  void update(Object o);

  void updateView(Object o);
}

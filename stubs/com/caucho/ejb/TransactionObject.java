// Stand-in for Resin 2's com.caucho.ejb.TransactionObject: a bean taking part in a transaction.
package com.caucho.ejb;

public interface TransactionObject {
  void _caucho_beforeCompletion(boolean isCommit);

  void _caucho_afterCompletion(boolean isCommit);

  void _caucho_sync() throws javax.ejb.EJBException, java.rmi.RemoteException;
}

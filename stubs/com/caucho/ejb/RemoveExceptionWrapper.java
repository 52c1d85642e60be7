// Stand-in for Resin 2's com.caucho.ejb.RemoveExceptionWrapper: a failed remove as a RemoveException.
package com.caucho.ejb;

import javax.ejb.RemoveException;

public class RemoveExceptionWrapper extends RemoveException {
  public RemoveExceptionWrapper(Throwable cause) {
    super(String.valueOf(cause));
    initCause(cause);
  }

  public static RemoveException create(Throwable e) {
    return e instanceof RemoveException ? (RemoveException) e : new RemoveExceptionWrapper(e);
  }
}

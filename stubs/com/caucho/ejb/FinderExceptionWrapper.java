// Stand-in for Resin 2's com.caucho.ejb.FinderExceptionWrapper: a failed finder as a FinderException.
package com.caucho.ejb;

import javax.ejb.FinderException;

public class FinderExceptionWrapper extends FinderException {
  public FinderExceptionWrapper(Throwable cause) {
    super(String.valueOf(cause));
    initCause(cause);
  }

  /** A FinderException as itself, anything else wrapped. */
  public static FinderException create(Throwable e) {
    return e instanceof FinderException ? (FinderException) e : new FinderExceptionWrapper(e);
  }
}

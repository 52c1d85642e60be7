// Stand-in for Resin 2's com.caucho.ejb.EJBExceptionWrapper: wraps what a bean throws as an EJBException.
package com.caucho.ejb;

import javax.ejb.EJBException;

public class EJBExceptionWrapper extends EJBException {
  public EJBExceptionWrapper(Throwable cause) {
    super(cause instanceof Exception ? (Exception) cause : new Exception(cause));
    initCause(cause);
  }

  public static EJBException create(Throwable e) {
    return e instanceof EJBException ? (EJBException) e : new EJBExceptionWrapper(e);
  }

  /** A runtime exception as itself, anything else wrapped. */
  public static RuntimeException createRuntime(Throwable e) {
    return e instanceof RuntimeException ? (RuntimeException) e : new EJBExceptionWrapper(e);
  }
}

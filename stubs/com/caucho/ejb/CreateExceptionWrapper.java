// Stand-in for Resin 2's com.caucho.ejb.CreateExceptionWrapper: a failed create as a CreateException.
package com.caucho.ejb;

import javax.ejb.CreateException;

public class CreateExceptionWrapper extends CreateException {
  public CreateExceptionWrapper(Exception cause) {
    super(String.valueOf(cause));
    initCause(cause);
  }
}

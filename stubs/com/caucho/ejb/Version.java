// Stand-in for Resin 2's com.caucho.ejb.Version: the EJB compiler's version id.
package com.caucho.ejb;

public class Version {
  public static int getVersionId() {
    return -1580669383;
  }
}

// Stand-in for Resin 2's com.caucho.xml.Xml: makes the beans' DOM documents.
package com.caucho.xml;

public class Xml {
  public static CauchoDocument createDocument() {
    return new CauchoDocument();
  }
}

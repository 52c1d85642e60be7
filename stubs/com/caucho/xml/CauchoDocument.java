// Stand-in for Resin 2's com.caucho.xml.CauchoDocument: a DOM document (Xerces's).
package com.caucho.xml;

public class CauchoDocument extends org.apache.xerces.dom.DocumentImpl {
}

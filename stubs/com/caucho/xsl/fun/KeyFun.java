// Stand-in for Resin 2's XSLT key() function, which the stylesheets register and never call.
package com.caucho.xsl.fun;

public class KeyFun {
}

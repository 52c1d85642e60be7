// Stand-in for Resin 2's XSLT format-number() function, which the stylesheets register and never call.
package com.caucho.xsl.fun;

public class FormatNumberFun {
}

// Stand-in for Resin 2's com.caucho.xpath.ExprEnvironment: what gives position() its value in a loop.
package com.caucho.xpath;

public interface ExprEnvironment {
}

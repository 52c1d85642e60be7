// Stand-in for Resin 2's com.caucho.jsp.Page: the type the compiled pages know themselves by.
package com.caucho.jsp;

import javax.servlet.ServletConfig;

public interface Page {
  ServletConfig getServletConfig();
}

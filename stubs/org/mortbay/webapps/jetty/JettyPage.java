// Stand-in for the page of an older Jetty's demo web application, which JettyServlet puts the
// site's HTML pages into: a page of its own, titled by the file, with a link home, in the section
// of the site its folder is. Other files belong to no section and are served as they are.
package org.mortbay.webapps.jetty;

import org.mortbay.html.Heading;
import org.mortbay.html.Link;
import org.mortbay.html.Page;

public class JettyPage extends Page {
  private final String section;

  public JettyPage(String contextPath, String servletPath) {
    super(servletPath.substring(servletPath.lastIndexOf('/') + 1));
    section = servletPath.endsWith(".html") ? servletPath.substring(0, servletPath.lastIndexOf('/') + 1) : null;
    add(new Link(contextPath + "/", "Home"));
    add(new Heading(1, servletPath.substring(servletPath.lastIndexOf('/') + 1)));
  }

  /** The folder of the site the page is in, or null for a file that is no HTML page. */
  public String getSection() {
    return section;
  }
}

// Stand-in for the Resin 2 server: starts Jetty, deploys the web app and serves its compiled pages.
// Settings (system properties): port (8080), webapp (src/main/webapp).
package host;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;

public class Host {
  public static Server start(int port) throws Exception {
    String webRoot = System.getProperty("webapp", "src/main/webapp");
    WebAppContext context = new WebAppContext();
    context.setContextPath("/");
    context.setResourceBase(webRoot);
    context.setDescriptor(webRoot + "/WEB-INF/web.xml");
    context.setDefaultsDescriptor(null);
    context.setClassLoader(Host.class.getClassLoader());
    ServletHolder files = new ServletHolder("static", DefaultServlet.class);
    files.setInitParameter("dirAllowed", "false");
    context.getServletHandler().addServlet(files);
    context.addServlet(new ServletHolder("resin", new PageServlet()), "/");
    Server server = new Server(port);
    server.setHandler(context);
    server.start();
    return server;
  }

  public static void main(String[] args) throws Exception {
    start(Integer.getInteger("port", 8080)).join();
  }
}

// Stand-in for the Resin 2 server: starts Jetty, deploys the EJBs on MariaDB, binds their homes and
// the DataSource in JNDI, deploys the web app and serves its compiled pages.
// Settings (system properties): port (8080), webapp (src/main/webapp), db.url
// (jdbc:mariadb://localhost:3306/site), db.user (site), db.password (site), site.url
// (http://localhost:<port>/), mail.drop (maildrop).
package host;

import java.io.File;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.eclipse.jetty.plus.jndi.EnvEntry;
import org.eclipse.jetty.http.CookieCompliance;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.component.AbstractLifeCycle.AbstractLifeCycleListener;
import org.eclipse.jetty.util.component.LifeCycle;
import org.eclipse.jetty.webapp.WebAppContext;
import org.mariadb.jdbc.MariaDbPoolDataSource;

import com.caucho.ejb.ServerContainer;

public class Host {
  /** The EJB names of the beans the site deploys. */
  static final String[] BEANS = { "Attachment", "Brain", "BrainCtrl", "Download", "DownloadCtrl", "Forum",
    "ForumCtrl", "MailSender", "News", "NewsCtrl", "PasswordReminderCtrl", "Specialty", "SubscribeCtrl",
    "Subscriber", "TellFriendCtrl", "Topic", "User", "UserCtrl", "UserForumPrivilege" };

  public static Server start(int port) throws Exception {
    String webRoot = System.getProperty("webapp", "src/main/webapp");
    String siteUrl = System.getProperty("site.url", "http://localhost:" + port + "/");
    WebAppContext context = new WebAppContext();
    context.setContextPath("/");
    context.setResourceBase(webRoot);
    context.setDescriptor(webRoot + "/WEB-INF/web.xml");
    // With no defaults descriptor, Jetty installs no JSP or default file servlet, unlike Resin,
    // which serves JSP and static files out of the box; only web.xml's servlets and those added
    // below exist.
    context.setDefaultsDescriptor(null);
    context.setClassLoader(Host.class.getClassLoader());
    context.setConfigurationClasses(new String[] { "org.eclipse.jetty.webapp.WebXmlConfiguration",
      "org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration" });

    MariaDbPoolDataSource dataSource = new MariaDbPoolDataSource(
      System.getProperty("db.url", "jdbc:mariadb://localhost:3306/site") + "?maxPoolSize=30");
    dataSource.setUser(System.getProperty("db.user", "site"));
    dataSource.setPassword(System.getProperty("db.password", "site"));
    ServerContainer container = new ServerContainer(dataSource, BEANS);
    for (String name : BEANS)
      new EnvEntry(context, "cmp/" + name, container.getHome(name), true);
    new EnvEntry(context, "jdbc/aiagent", dataSource, true);

    // servlet.Load takes the site's address as an init-param; app.path gets the trailing
    // separator Resin's real path had.
    context.addEventListener(new ServletContextListener() {
      public void contextInitialized(ServletContextEvent event) {
        ServletHolder load = context.getServletHandler().getServlet("Load");
        if (load != null)
          load.setInitParameter("site.url", siteUrl);
      }

      public void contextDestroyed(ServletContextEvent event) {
      }
    });
    context.addLifeCycleListener(new AbstractLifeCycleListener() {
      public void lifeCycleStarted(LifeCycle event) {
        String appPath = System.getProperty("app.path");
        if (appPath != null && !appPath.endsWith(File.separator))
          System.setProperty("app.path", appPath + File.separator);
      }
    });

    ServletHolder files = new ServletHolder("static", DefaultServlet.class);
    files.setInitParameter("dirAllowed", "false");
    context.getServletHandler().addServlet(files);
    ServletHolder pages = new ServletHolder("resin", new PageServlet());
    context.addServlet(pages, "/");
    // the compiled .html page keeps its URL beside the site's plain .html files
    context.getServletHandler().addServletWithMapping(pages, "/index.html");
    context.addFilter(SecurityFilter.class, "/*", java.util.EnumSet.of(javax.servlet.DispatcherType.REQUEST));
    Server server = new Server();
    HttpConfiguration http = new HttpConfiguration();
    http.setResponseCookieCompliance(CookieCompliance.RFC2965);
    http.setRequestCookieCompliance(CookieCompliance.RFC2965);
    ServerConnector connector = new ServerConnector(server, new HttpConnectionFactory(http));
    connector.setPort(port);
    server.addConnector(connector);
    server.setHandler(context);
    server.start();
    return server;
  }

  public static void main(String[] args) throws Exception {
    start(Integer.getInteger("port", 8080)).join();
  }
}

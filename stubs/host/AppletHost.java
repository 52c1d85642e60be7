// Stand-in for an applet host (a browser's Java plug-in or the applet viewer): creates the applet
// named on the command line, gives it its parameters (name=value), a code and document base (the
// folder base=<file URL>, default the working folder), an AppletStub and an AppletContext, sizes it
// width x height in its window, calls init() and start(), and only then shows it, as a browser did.
//   java -cp target/classes host.AppletHost Calculator width=200 height=220
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AppletHost extends Frame implements AppletStub, AppletContext {
  public final Applet applet;
  private final URL base;
  private final HashMap<String,String> parameters = new HashMap<>();
  /** The documents the applet asked to show, as "url target". */
  public final List<String> shown = Collections.synchronizedList(new ArrayList<>());
  public volatile String status = "";

  AppletHost(String[] args) throws Exception {
    super(args[0]);
    for (int i = 1; i < args.length; i++)
      parameters.put(args[i].substring(0, args[i].indexOf('=')).toLowerCase(),
                     args[i].substring(args[i].indexOf('=') + 1));
    base = new URL(parameters.getOrDefault("base", new java.io.File(".").getCanonicalFile().toURI().toString()));
    applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    applet.setStub(this);
    applet.setVisible(false);
    add("Center", applet);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        dispose();
      }
    });
  }

  /** Starts the applet: args are its class name, then name=value parameters. */
  public static AppletHost start(String... args) throws Exception {
    AppletHost host = new AppletHost(args);
    host.appletResize(Integer.parseInt(host.parameters.getOrDefault("width", "400")),
                      Integer.parseInt(host.parameters.getOrDefault("height", "300")));
    host.applet.init();
    host.applet.start();
    host.applet.setVisible(true);
    host.pack();
    host.setVisible(true);
    host.validate();
    return host;
  }

  public static void main(String[] args) throws Exception {
    start(args).addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        System.exit(0);
      }
    });
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return base; }
  public URL getCodeBase() { return base; }
  public String getParameter(String name) { return parameters.get(name.toLowerCase()); }
  public AppletContext getAppletContext() { return this; }

  public void appletResize(int width, int height) {
    applet.setPreferredSize(new java.awt.Dimension(width, height));
    applet.setSize(width, height);
    pack();
  }

  public Image getImage(URL url) {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public AudioClip getAudioClip(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.enumeration(List.of(applet)); }

  public void showDocument(URL url) {
    showDocument(url, "_self");
  }

  public void showDocument(URL url, String target) {
    shown.add(url + " " + target);
    System.out.println("showDocument: " + url + " " + target);
  }

  public void showStatus(String status) {
    this.status = status;
  }

  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}

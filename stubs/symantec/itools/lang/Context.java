// Stand-in for the Visual Cafe class symantec.itools.lang.Context: remembers the applet running, so
// that other components can resolve URLs against its document base.
package symantec.itools.lang;

import java.applet.Applet;

public class Context {
  private static Applet applet;

  public static void setApplet(Applet a) {
    applet = a;
  }

  public static Applet getApplet() {
    return applet;
  }
}

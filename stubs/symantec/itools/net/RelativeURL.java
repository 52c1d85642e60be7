// Stand-in for the Visual Cafe class symantec.itools.net.RelativeURL: a URL, absolute or relative to
// the document base of the applet registered with symantec.itools.lang.Context.
package symantec.itools.net;

import java.net.MalformedURLException;
import java.net.URL;

import symantec.itools.lang.Context;

public class RelativeURL {
  public static URL getURL(String spec) throws MalformedURLException {
    return Context.getApplet() == null ? new URL(spec) : new URL(Context.getApplet().getDocumentBase(), spec);
  }
}

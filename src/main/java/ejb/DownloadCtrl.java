/*
 * Per-visitor download controller that stores the visitor's name and e-mail, records downloads and
 * listens for removal from the HTTP session.
 */
package ejb;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public interface DownloadCtrl extends EJBLocalObject, HttpSessionBindingListener {
  String getEmail();
  String getLastFile();
  String getName();
  Download registerDownload(String lastFile, String address)	throws EJBException;
  void valueBound(HttpSessionBindingEvent event);
  void valueUnbound(HttpSessionBindingEvent event);
}

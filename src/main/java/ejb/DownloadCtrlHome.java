/*
 * Local home for the download controller, created either from a name and e-mail directly or from a
 * form request that is validated first.
 */
package ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.servlet.http.HttpServletRequest;

public interface DownloadCtrlHome extends EJBLocalHome{
	public DownloadCtrl create(String name, String email)
			throws CreateException;
	public DownloadCtrl create(HttpServletRequest request)
			throws CreateException;
}

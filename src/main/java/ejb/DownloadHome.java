/*
 * Local home for download records: creates one per download and finds records by e-mail or by id.
 */
package ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DownloadHome	extends	EJBLocalHome {
	Download create(String name, String email, String file, String address) throws CreateException;
	Download findByEmail(String email) throws FinderException;
	Download findByPrimaryKey(int id) throws FinderException;
}

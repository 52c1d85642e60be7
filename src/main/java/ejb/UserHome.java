package ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * @ejb:interface extends="javax.ejb.EJBLocalHome"
 * @ejb:home view-type="local"
 * @ejb:interface view-type="local"
 *
 */
public interface UserHome extends EJBLocalHome {
	/**
	 * @ejb:create-method view-type="local"
	 */
	public User create(String login, String password, String name, String email) throws CreateException;

	/**
	 * @ejb:interface-method view-type="local"
	 * @ejb:home-method view-type="local"
	 */
	public User findByLogin(String login) throws FinderException;

	/**
	 * All the users.
	 */
	public java.util.Collection findAll() throws FinderException;

	/**
	 * @ejb:interface-method view-type="local"
	 * @ejb:home-method view-type="local"
	 */
	public User findByPrimaryKey(int id) throws FinderException;
}

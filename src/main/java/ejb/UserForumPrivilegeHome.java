package ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * @ejb:home local-extends="javax.ejb.EJBLocalHome"
 */
public interface UserForumPrivilegeHome extends EJBLocalHome {
	/**
	 * @ejb:create-method view-type="local"
	 * @ejb:interface-method view-type="local"
	 */
	public UserForumPrivilege create (User user, Forum forum, int priv) throws CreateException;
	
	/**
	 * @ejb:interface-method view-type="local"
	 * @ejb:home-method view-type="local"
	 */
	public UserForumPrivilege findByPrimaryKey(ejb.UserForumPrivilegePK pk) throws FinderException;
}

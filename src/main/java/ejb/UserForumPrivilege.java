package ejb;

import javax.ejb.EJBLocalObject;

/**
 * Represents privileges of particular user in particular forum
 * @ejb:interface extends="javax.ejb.EJBLocalObject"
 *
 */
public interface UserForumPrivilege extends EJBLocalObject {
	/**
	 * @ejb:interface-method view-type="local"
	 */
	public boolean	equals(Object obj);

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public Forum	getForum();

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public int	getPrivilege();

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public User	getUser();

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public void	setPrivilege(int privilege);

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public String	toString();
}

package ejb;

import com.caucho.ejb.AbstractEntityBean;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Represents user privileges on specified forum.
 *
 * @ejb:bean name="UserForumPrivilege" local-jndi-name="ejb/UserForumPrivilege"
 *		primkey-field="primarykey"
 *		view-type="local"
 *      local-extends="javax.ejb.EJBLocalObject"
 *		cmp-version="2.x"
 *
 * @ejb:finder signature="ejb.UserForumPrivilege findByPrimaryKey (ejb.UserForumPrivilegePK pk)"
 *             query="SELECT OBJECT (o) FROM UserForumPrivilege o WHERE o.user = ?1 AND o.forum = ?2"
 *             transaction-type="NotSupports"
 * @ejb:finder signature="java.util.Collection findByUser (ejb.User user)"
 *             query="SELECT OBJECT (o) FROM UserForumPrivilege o WHERE o.user = ?1"
 *             transaction-type="NotSupports"
 *
 * @ejb:pk class="ejb.UserForumPrivilegePK"
 * @ejb:transaction type="Supports"
 *
 * @ejb:permission role-name="${role.anonymous}"
 * @ejb:permission role-name="${role.user}"
 * @ejb:permission role-name="${role.admin}"
 *
 */
public abstract class UserForumPrivilegeBean extends AbstractEntityBean{
	/**
	 * @ejb:create-method view-type="local"
	 */
	public UserForumPrivilegePK ejbCreate (User user, Forum forum, int priv) throws CreateException {
		try {
			UserForumPrivilege duplicate = ((UserForumPrivilegeHome)((EJBContext)getEntityContext()).getEJBLocalHome()).findByPrimaryKey(new UserForumPrivilegePK(user, forum));
			if (duplicate != null)
				throw new CreateException("user's privilege for specified forum already assigned.");
		} catch (FinderException e) {}
			
		setUser(user);
		setForum(forum);
		setPrivilege(priv);
		return null; // Autogenerate primary key into container
	}

	public void ejbPostCreate(User user, Forum forum, int priv) {}

	public void ejbRemove() throws RemoveException {}

	/**
     * Two privileges are equal when they refer to the same user and the same forum.
     * @ejb:interface-method view-type="local"
	 */
    public boolean equals(Object obj) {
    	try {
	    	User user = ((UserForumPrivilege)obj).getUser();
	    	Forum forum = ((UserForumPrivilege)obj).getForum();
	    	return getUser().equals(user) && getForum().equals(forum);
    	} catch (Exception e) {
    		return false;
    	}
    }

	/**
	 * @ejb:interface-method view-type="local"
	 * @ejb:pk-field
	 * @ejb:persistence column-name="forum"
	 * @ejb:relation name="forum-userprivilege" role-name="user-privilege-for-forum" cascade-delete="yes"
	 *				jndi-name="ejb/Forum"
	 */
	public abstract Forum getForum();

	/**
	 * @ejb:persistence column-name="privilege"
	 * @ejb:interface-method view-type="local"
	 */
	public abstract int getPrivilege();

	/**
	 * @ejb:interface-method view-type="local"
	 * @ejb:pk-field
	 * @ejb:persistence column-name="user_id"
	 * @ejb:relation name="user-userprivilege" role-name="forum-privilege-of-user" cascade-delete="yes"
	 *				jndi-name="ejb/User"
	 */
	public abstract User getUser();

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setForum(Forum forum);
	
	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setPrivilege(int priv);

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setUser(User user);

	/**
	 * @ejb:interface-method view-type="local"
	 * @ejb:transaction type="Supports"
	 */
	public String toString() {
		return new StringBuffer("[User=").append(getUser()).append(" Forum=").append(getForum()).append(" Privilege=").append(getPrivilege()).append("]").toString();
	}
}

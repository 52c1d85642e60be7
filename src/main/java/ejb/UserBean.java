package ejb;

import com.caucho.ejb.AbstractEntityBean;

import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * This is an Enterprise JavaBean entity bean.
 * It represents a registered user of forum.
 *
 * @ejb:bean name="User" local-jndi-name="ejb/User"
 *
 * @ejb:finder signature="User findByLogin (java.lang.String login)"
 *             query="SELECT OBJECT (o) FROM User AS o WHERE o.login = ?1"
 *             transaction-type="NotSupports"
 *
 * @ejb:permission role-name="${role.anonymous}"
 * @ejb:permission role-name="${role.user}"
 * @ejb:permission role-name="${role.admin}"
 *
 */
public abstract class UserBean extends AbstractEntityBean {
	/**
	 * @ejb:interface-method view-type="local"
	 * @ejb:home-method view-type="local"
	 */
	public int ejbCreate(String login, String password, String name, String email) throws CreateException {
		try {
			User duplicate = ((UserHome)((EJBContext)getEntityContext()).getEJBLocalHome()).findByLogin(login);
			if (duplicate != null)
				throw new CreateException(login + " is a duplicate user.");
		} catch (FinderException e) {}
		setLogin(login);
		setPassword(password);
		setName(name);
		setEmail(email);
		setRegistered(new Date());
		setCurrAddress("[unknown]");
		setPrevAddress("[unknown]");
		return 0;
	}

	public void ejbPostCreate(String login, String password, String name, String email) {}

	public void ejbRemove() throws RemoveException {}

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract String getCurrAddress();

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract Date getCurrLogin();

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract String getEmail();

	/**
	 * Returns user's real name if provided or login name.
	 * @ejb:interface-method view-type="local"
	 */
	public String getFullName() {
		if ("".equals (getName())) {
			return getLogin();
		}
		return getName();
	}

	/**
	 * @ejb:persistence
	 * @ejb:interface-method view-type="local"
	 */
	public abstract int getId();

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract String getLogin();

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract String getName();

	/**
	 * Gets userPassword from peristence store.
	 * @ejb:interface-method view-type="local"
	 */
	public abstract String getPassword();

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract String getPrevAddress();

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract Date getPrevLogin();

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract Date getRegistered();

	/**
	 * Returns user's login and e-mail, which tell users of one name apart.
	 * @ejb:interface-method view-type="local"
	 */
	public String getFullNameExt() {
		return getLogin() + ", " + getEmail();
	}

	/**
	 * Gets the user's global privilege (a security.Privilege level).
	 * @ejb:persistence column-name="global_privilege"
	 * @ejb:interface-method view-type="local"
	 */
	public abstract int getGlobalPrivilege();

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setGlobalPrivilege(int globalPrivilege);

	/**
	 * @ejb:interface-method view-type="local"
	 * @ejb:transaction type="Supports"
	 */
	public boolean isAdmin() {
		return User.ADMIN_LOGIN.equals(getLogin());
	}

	/**
	 * @ejb:interface-method view-type="local"
	 * @ejb:transaction type="Supports"
	 */
	public boolean isAnonymous() {
		return User.ANONYMOUS_LOGIN.equals(getLogin());
	}

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setCurrAddress(String currAddress);

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setCurrLogin(Date currLogin);

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setEmail(String email);

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setLogin(String login);

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setName(String name);

	/**
	 * @ejb:persistence
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setPassword(String password);

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setPrevAddress(String prevAddress);

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setPrevLogin(Date prevLogin);

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract void setRegistered(Date registered);

	/**
	 * @ejb:interface-method view-type="local"
	 * @ejb:transaction type="Supports"
	 */
	public String toString() {
		return new StringBuffer("[User id=").append(getId()).append(" Name: \"").
			append(getName()).append("\" Email: ").append(getEmail()).append("]").toString();
	}

	/**
	 * @ejb:interface-method view-type="local"
	 * @ejb:transaction type="Supports"
	 */
	public boolean equals (Object obj) {
		if (!(obj instanceof User) || obj == null)
			return false;
		return getId() == ((User)obj).getId();
	}
}

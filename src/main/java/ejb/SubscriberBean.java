package ejb;

import com.caucho.ejb.AbstractEntityBean;

import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

/**
 * Subscribers model
 * 
 * @ejb:bean
 * name="Subscriber"
 * type="CMP"
 * view-type="local"
 * local-jndi-name="ejb/Subscriber"
 * primkey-field="id"
 * 
 * @see Subscriber
 */
public abstract class SubscriberBean extends AbstractEntityBean
{
	/**
	 * CMP abstract accessor, holds id in database.
	 * 
	 * @return primary key
	 * @ejb:interface-method
	 * @ejb:pk-field
	 */
	public abstract int getId();

	/**
	 * CMP Initializes newly created object.
	 * If email is empty throws exception.
	 * 
	 * @param email subscriber email address
	 * @param format preferred message format
	 * @return ordinary create method result code
	 * @throws CreateException if email is empty 
	 * @ejb:create-method	
	 */ 
	public int ejbCreate(String email, int format) throws CreateException 
	{
		java.util.Date now = new java.util.Date();
		
		// Check arguments
		if (email == null || "".equals(email)) 
			throw new CreateException("email required");
					
		this.setEmail(email);
		this.setSubscribed(now);
		this.setNoticed(now);
		this.setFormat(format);
		this.setActive(false);
		this.setToken(Long.toHexString(new java.security.SecureRandom().nextLong()));
		
		return 0; 
	}

	/**
	 * CMP post create home method, does nothing
	 * @param email subscriber email address
	 * @param format preferred message format
	 */
	public void ejbPostCreate(String email, int format) throws CreateException
	{
	}

	/**
	 * EJB does nothing, necessary for callbacks catching.
	 */
	public void ejbRemove() throws RemoveException
	{
	}

	/**
	 * Compares two objects. They are equals if they id's are
	 * equals.
	 * @return <code>true</code> if these two objects are equals.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof Subscriber)
			if (obj != null)
				return this.getId() == ((Subscriber)obj).getId();
			else
				return false;
		else
			return false;
	}

	/**
	 * Methods which holds subscriber active status. If subscriber deactivated
	 * it will not receive messages.
	 * @return <code>true</code> if subscriber will receive messages.   
	 * @ejb:interface-method
	 */
	public abstract boolean getActive();

	/**
	 * Methods which holds subscriber email address. 
	 * @return subscriber email address.   
	 * @ejb:interface-method
	 */
	public abstract String getEmail();

	/**
	 * Methods which holds subscriber preferred of getting messages.  
	 * @return preferred format of getting the annoucements, html or plain text.   
	 * @ejb:interface-method
	 */
	public abstract int getFormat();

	/**
	 * Methods which holds last announce timestamp.  
	 * @return last announce timestamp.   
	 * @ejb:interface-method
	 */
	public abstract java.util.Date getNoticed();

	/**
	 * Methods which holds subscription timestamp.  
	 * @return subscription timestamp.   
	 * @ejb:interface-method
	 */
	public abstract java.util.Date getSubscribed();

	/**
	 * Methods which holds the secret a confirmation link carries.  
	 * @return confirmation token.   
	 * @ejb:interface-method
	 */
	public abstract String getToken();

	/**
	 * Sets the new active value 
	 * @param value
	 * @ejb:interface-method
	 */
	public abstract void setActive(boolean value);

	/**
	 * Sets the new email address 
	 * @param value
	 * @ejb:interface-method
	 */
	public abstract void setEmail(String value);

	/**
	 * Sets the new format preference value
	 * @param value
	 */
	public abstract void setFormat(int value);

	/**
	 * Sets the last announce timestamp
	 * @param value
	 * @ejb:interface-method
	 */
	public abstract void setNoticed(java.util.Date value);

	/**
	 * Sets the subscription timestamp
	 * @param value
	 */
	public abstract void setSubscribed(java.util.Date value);

	/**
	 * Sets the confirmation token
	 * @param value
	 */
	public abstract void setToken(String value);

	/**
	 * Holds subscriber as one line with id, email and active status.  
	 * @return subscriber as string.   
	 */
	public String toString()
	{
		return new StringBuffer ("[Id:").append(this.getId()).append(" ")
			.append("EMail:").append(this.getEmail())
			.append(" Active:").append(this.getActive())
			.append("]").toString();
	}
}

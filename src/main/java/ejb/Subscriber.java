/*
 * Local view of a mailing-list subscriber: email, format, active flag, timestamps and the
 * confirmation token that SubscribeCtrlBean checks.
 */
package ejb;

import javax.ejb.EJBLocalObject;

/**
 * Subscriber model
 * 
 * @see SubscriberBean
 */
public interface Subscriber extends EJBLocalObject
{
	/**
	 * Format codes; massSubscribe creates subscribers with 2, HTML.
	 */
	public final static int FORMAT_TEXT = 1;
	public final static int FORMAT_HTML = 2;

	boolean equals(Object o);
	/**
	 * Stays false from creation until the emailed link is confirmed.
	 */
	public boolean getActive();
	public String getEmail();
	public int getFormat();
	public int getId();
	public java.util.Date getNoticed();
	public java.util.Date getSubscribed();
	public String getToken();
	public void setActive(boolean active);
	public void setEmail(String value);
	public void setFormat(int value);
	public void setNoticed(java.util.Date value);
	public void setSubscribed(java.util.Date value);
	String toString();
}

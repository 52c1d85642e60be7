package ejb;

import javax.ejb.EJBLocalObject;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * Controller component for Subscriber entity bean
 * 
 */
public interface SubscribeCtrl extends EJBLocalObject
{
	/**
	 * Confirms subscriber email. This will enable him to
	 * receive announces.
	 * 
	 * @param request holds servlet request
	 * @throws SubscribeCtrlException in different situations
	 */
	Subscriber confirm(HttpServletRequest request) throws SubscribeCtrlException;
	
	/**
	 * Performs mass subscription. Lines with "- " prefix are
	 * unsubscribed, any other line is subscribed unless already present.
	 * @param addresses
	 * @return failed lines
	 */
	String massSubscribe(String addresses) throws SubscribeCtrlException;

	/**
	 * Adds the specified email to the mailing list
	 * @param email
	 * @param format
	 * @return Subscriber object
	 * @throws SubscribeCtrlException in different situations
	 */
	Subscriber subscribe(String email, int format) throws SubscribeCtrlException;

	/**
	 * Removes the subscriber from the mailing list
	 * @param subscriber
	 * @throws SubscribeCtrlException in different situations
	 */
	void unsubscribe(int subscriber) throws SubscribeCtrlException;
	
	/**
	 * Removes the subscriber from the mailing list
	 * @param email
	 * @throws SubscribeCtrlException in different situations
	 */
	void unsubscribe(String email) throws SubscribeCtrlException;

	/**
	 * Creates all subscribers as XML
	 * @throws SubscribeCtrlException in different situations
	 */
	Document xmlSubscribersList() throws SubscribeCtrlException;
}

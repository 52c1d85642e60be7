package ejb;

import javax.ejb.EJBLocalObject;
import javax.servlet.http.HttpServletRequest;

/**
 * TellFriend controller interface
 */
public interface TellFriendCtrl extends EJBLocalObject
{
	/**
	 * Sends a message about the site to friend
	 * 
	 * @param request holds servlet request
	 * @throws ControlException in different situations
	 */
	void sendMessage(HttpServletRequest request) throws ControlException;
}

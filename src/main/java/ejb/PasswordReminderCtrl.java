package ejb;

import javax.ejb.EJBLocalObject;
import javax.servlet.http.HttpServletRequest;

/**
 * PasswordReminder controller interface
 */
public interface PasswordReminderCtrl extends EJBLocalObject
{
	/**
	 * Sends a user password to him via predefined email
	 * 
	 * @param request holds servlet request
	 * @throws ControlException in different situations
	 */
	void sendPassword(HttpServletRequest request) throws ControlException;
}

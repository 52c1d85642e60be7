package ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home interface for PasswordReminder controller
 * 
 * @ejb:home
 * extends="javax.ejb.EJBLocalHome"
 * local-class="ejb.PasswordReminderCtrlHome"
 */
public interface PasswordReminderCtrlHome extends EJBLocalHome
{
	/**
	 * @ejb:create-method
	 */
	PasswordReminderCtrl create()
		throws CreateException;
}

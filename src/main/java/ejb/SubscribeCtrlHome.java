package ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home component for Subscriber controller
 * 
 * @ejb:home
 * extends="javax.ejb.EJBLocalHome"
 * local-class="ejb.SubscribeCtrlHome"
 * 
 */
public interface SubscribeCtrlHome extends EJBLocalHome
{
	/**
	 * @ejb:create-method
	 */
	SubscribeCtrl create() throws CreateException; 
}

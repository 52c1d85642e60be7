package ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home component for News controller
 * 
 * @ejb:home
 * local-extends="javax.ejb.EJBLocalHome"
 * local-class="ejb.NewsCtrlHome"
 * 
 */
public interface NewsCtrlHome extends EJBLocalHome
{
	/**
	 * @ejb:create-method
	 */
	NewsCtrl create() throws CreateException; 
}

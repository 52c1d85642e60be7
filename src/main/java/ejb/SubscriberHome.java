package ejb;

import java.util.Collection;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home component for Subscriber entity bean
 * 
 * @ejb:home
 * local-extends="javax.ejb.EJBLocalHome"
 * local-class="ejb.SubscriberHome"
 * 
 */
public interface SubscriberHome extends EJBLocalHome
{
	/**
	 * @ejb:create-method
	 */
	Subscriber create(String email, int format) throws CreateException; 
	
	/**
	 * @ejb:finder signature="Subscriber findByPrimaryKey(int id)"
	 *			   view-type="local"
	 *             open="true"
	 */
	Subscriber findByPrimaryKey(int subscriber) throws FinderException;

	/**
	 * @ejb:finder signature="ejb.Subscriber findByEmail(java.lang.String email)"
	 *			   view-type="local"
	 */
	Subscriber findByEmail(String email) throws FinderException;

	/**
	 * @ejb:finder signature="java.util.Collection findForAnnounce(java.util.Date date)"
	 *			   view-type="local"
	 */
	Collection findForAnnounce(Date date) throws FinderException;

	/**
	 * @ejb:find-method signature="java.util.Collection findAll()"
	 *				    view-type="local"
	 */
	Collection findAll() throws FinderException;
}

package ejb;

import java.util.Collection;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home component for News entity bean
 * 
 * @ejb:home
 * extends="javax.ejb.EJBLocalHome"
 * local-class="ejb.NewsHome"
 * 
 */
public interface NewsHome extends EJBLocalHome
{
	/**
	 * @ejb:create-method
	 */
	News create(String subject, String text) throws CreateException; 
	
	/**
	 * @ejb:finder signature="News findByPrimaryKey(int id)"
	 *			   view-type="local"
	 *             open="true"
	 */
	News findByPrimaryKey(int id) throws FinderException;

	/**
	 * @ejb:finder signature="java.util.Collection findAfterDate(java.util.Date date)"
	 *			   view-type="local"
	 *             open="true"
	 */
	Collection findAfterDate(Date date) throws FinderException;
	
	/**
	 * @ejb:find-method signature="java.util.Collection findAll()"
	 *				    view-type="local"
	 */
	Collection findAll() throws FinderException;

	/**
	 * @ejb:find-method signature="java.util.Collection findLast(int count)"
	 *				    view-type="local"
	 */
	Collection findLast(int count) throws FinderException;

	/**
	 * @ejb:find-method signature="News findLast()"
	 *				    view-type="local"
	 */
	News findLast() throws FinderException;
}

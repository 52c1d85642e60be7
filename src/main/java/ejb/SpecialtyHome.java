package ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home component for Specialty entity bean
 * 
 * @ejb:home
 * local-extends="javax.ejb.EJBLocalHome"
 * local-class="ejb.SpecialtyHome"
 * 
 */
public interface SpecialtyHome extends EJBLocalHome
{
	/**
	 * @ejb:create-method
	 */
	Specialty create(String name) throws CreateException;
	
	/**
	 * @ejb:finder signature="Specialty findByPrimaryKey(int id)"
	 *			   view-type="local"
	 *             open="true"
	 */
	Specialty findByPrimaryKey(int id) throws FinderException;

	/**
	 * @ejb:finder signature="ejb.Specialty findByName(java.lang.String name)"
	 *			   view-type="local"
	 *             open="true"
	 */
	Specialty findByName(String name) throws FinderException;

	/**
	 * @ejb:find-method signature="java.util.Collection findAll()"
	 *				    view-type="local"
	 */
	Collection findAll() throws FinderException;
}

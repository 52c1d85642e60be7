/*
 * Local home for brains: creation with specialty and text fields, plus finders for all, by id,
 * visible only, and visible matching a pattern.
 */
package ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface BrainHome extends EJBLocalHome {
	Brain create(Specialty specialty, 
											String name,
											String author,
											String description
											) throws CreateException;
	Collection findAll() throws FinderException;
	Brain findByPrimaryKey(int id) throws FinderException;
	Collection findVisible() throws FinderException;
	/**
	 * BrainCtrlBean passes the search text here with '%' on both sides.
	 */
	Collection findVisibleLike(String s) throws FinderException;
}

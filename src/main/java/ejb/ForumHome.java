package ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Forum <code>EJBLocalHome</code> interface definition
 */
public interface ForumHome extends EJBLocalHome {
    /**
     * Creates a new forum.
     * @param name forum name
     * @param description forum description
     * @throws CreateException if the forum couldn't be created
     * @return newly created forum
     */
    Forum create(String name, String description) throws CreateException;
    /**
     * Finder for all forums
     * @return collection of all forums
     * @throws FinderException finder exception
     */
    Collection findAll() throws FinderException;
    
    /**
     * finder for forum with sppeciffied name
     * @param name name to find forum for
     * @throws FinderException if forum couldn't be found
     * @return forum with speciffied name
     */
    Forum findByName(String name) throws FinderException;
    
    /**
     * <code>findByPrimaryKey</code> method is used for forum search by id.
     * @param id ID value to search for
     * @return Local object if an instance with the given criteria was found
     * @throws javax.ejb.FinderException thrown if instance was not found due to some reason
     */
    Forum findByPrimaryKey(int id) throws FinderException;
}

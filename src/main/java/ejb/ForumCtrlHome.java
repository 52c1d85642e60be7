package ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home for <code>ForumCtrl</code> session beans
 */
public interface ForumCtrlHome extends EJBLocalHome {
    /**
     * Factory method
     * @return newly created <code>ForumCtrl</code> session bean
     *
     * @throws CreateException if bean couldn't be created
     */
    ForumCtrl create() throws CreateException;
}

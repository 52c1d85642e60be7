/*
 * Local home interface whose no-argument create returns a TellFriendCtrl session bean.
 */
package ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * @ejb:home view-type="local" extends="javax.ejb.EJBLocalHome"
 *
 */
public interface TellFriendCtrlHome extends EJBLocalHome {

   public TellFriendCtrl create () throws CreateException;
}

/*
 * Local home that creates the brain controller session bean.
 */
package ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface BrainCtrlHome extends EJBLocalHome {
  BrainCtrl create() throws CreateException;
}

package ejb;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.servlet.http.HttpServletRequest;

/**
 * @ejb:interface extends="javax.ejb.EJBLocalObject"
 *
 */
public interface UserCtrl extends EJBLocalObject {
   /**
    * @ejb:interface-method view-type="local"
    */
   public User getAnonymous() throws FinderException;

   /**
    * Creates and returns record in User table
    * @ejb:interface-method view-type="local"
    */
   public User registerUser (HttpServletRequest req) throws EJBException;

   /**
    * @ejb:interface-method view-type="local"
    */
   public void removeUser (int id) throws EJBException;

   /**
    * @ejb:interface-method view-type="local"
    */
   public void removeUser (User user) throws EJBException;

   /**
    * @ejb:interface-method view-type="local"
    */
   public User updateUser (HttpServletRequest req) throws EJBException;
}

/*
 * Session bean that handles user accounts from HTTP form data. It looks up the anonymous account,
 * validates and registers new users through the User home, and reassigns a removed user's topics
 * to the reserved deleted account. Finder and create failures are reduced to their messages and
 * rethrown as UserCtrlException.
 */
package ejb;

import com.caucho.ejb.AbstractSessionBean;

import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.servlet.http.HttpServletRequest;

import util.TextProcessor;

public class UserCtrlBean extends AbstractSessionBean {

   public void ejbCreate () throws CreateException {}

   /**
    * Searches anonymous user
    * @ejb:interface-method view-type="local"
    */
   public User getAnonymous() throws UserCtrlException {
      try {
         // Looked up by the literal login, which matches User.ANONYMOUS_LOGIN.
         return EJBGetter.getUserHome().findByLogin("anonymous");
      } catch (FinderException e) {
         throw new UserCtrlException(e.getMessage());
      }
   }

   /**
    * Creates and returns record in User table
    * @ejb:interface-method view-type="local"
    */
   public User registerUser (HttpServletRequest req) throws EJBException {
      String login     = TextProcessor.normStr(req.getParameter("login"));
      String password1 = TextProcessor.normStr(req.getParameter("password1"));
      String password2 = TextProcessor.normStr(req.getParameter("password2"));
      String name      = TextProcessor.normStr(req.getParameter("name"));
      String email     = TextProcessor.normStr(req.getParameter("email"));

      // Checks run in order and the first failing one sets the message, so a blank login reports
      // "login required" even if the email is also bad.
      if (login.length() == 0)
         throw new UserCtrlException("login required");
      if (password1.length() == 0)
         throw new UserCtrlException("password required");
      if (password2.length() == 0)
         throw new UserCtrlException("password confirmation required");
      if (!password1.equals(password2))
         throw new UserCtrlException("incorrect password confirmation");
      if (email.length() == 0)
         throw new UserCtrlException("email required");
      // Same loose check as the tell-a-friend form: '@' and '.' must both appear somewhere in the
      // string.
      if (email.indexOf('@') < 0 || email.indexOf('.') < 0)
         throw new UserCtrlException("invalid email format");
      try {
         // Only password1 is stored, once it is confirmed equal to password2; a duplicate login
         // arrives as the CreateException raised by the User bean and is rethrown with its
         // message.
         return EJBGetter.getUserHome().create(login, password1, name, email);
      } catch (CreateException e) {
         throw new UserCtrlException(e.getMessage());
      }
   }

   /**
    * @ejb:interface-method view-type="local"
    */
   public void removeUser (int id) throws EJBException {

   }

   /**
    * Reassigns all topics of the user to the 'deleted' user.
    * @ejb:interface-method view-type="local"
    */
   public void removeUser (User user) throws EJBException {
      User dead = null;
      try {
         // find special user - deleted
         dead = EJBGetter.getUserHome().findByPrimaryKey(User.DEAD_ID);

         // Each topic found for the user is reassigned to the deleted account; if that account or
         // the topics cannot be found, the FinderException is logged and rethrown as
         // UserCtrlException.
         TopicHome home = EJBGetter.getTopicHome();
         Collection topics = home.findByUser(user);
         for (Iterator it = topics.iterator(); it.hasNext();) {
            Topic top = (Topic)it.next();
            System.out.println("user.remove topic: " + top.toString());
            top.setUser(dead);
         }
      } catch (FinderException e) {
         System.out.println("user.remove FinderException: " + e.getMessage());
         throw new UserCtrlException(e.getMessage());
      }
   }

   /**
    * @ejb:interface-method view-type="local"
    */
   public User updateUser (HttpServletRequest req) throws EJBException {
      String password1 = TextProcessor.normStr(req.getParameter("password1"));
      String password2 = TextProcessor.normStr(req.getParameter("password2"));
      String name      = TextProcessor.normStr(req.getParameter("name"));
      String email     = TextProcessor.normStr(req.getParameter("email"));
      return null;
   }
}

package ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * @ejb:home extends="javax.ejb.EJBLocalHome"
 * @ejb:interface local-extends="javax.ejb.EJBLocalHome"
 * @ejb:home view-type="local"
 * @ejb:interface view-type="local"
 */
public interface TopicHome extends EJBLocalHome {
   /**
    * Creates topic
    * @ejb:create-method view-type="local"
    * @ejb:interface-method view-type="local"
    * @ejb:transaction type="Required"
    */
   public Topic create(Forum forum, User user, String subject, String text) throws CreateException;

   /**
    * Creates subtopic
    * @ejb:create-method view-type="local"
    * @ejb:interface-method view-type="local"
    * @ejb:transaction type="Required"
    */
   public Topic create(Topic parent, User user, String subject, String text) throws CreateException;

   /**
    * Find top level topics (without parent)
    * @ejb:interface-method view-type="local"
    * @ejb:home-method view-type="local"
    * @ejb:transaction type="Supports"
    */
   public Collection findRoot (Forum forum) throws FinderException;

   /**
    * Finds topics by subject pattern
    * @ejb:interface-method view-type="local"
    * @ejb:home-method view-type="local"
    * @ejb:transaction type="Supports"
    */
   public Collection findBySubectLike(String subject) throws FinderException;

   /**
    * @ejb:interface-method view-type="local"
    * @ejb:home-method view-type="local"
    * @ejb:transaction type="Supports"
    */
   public Topic findByPrimaryKey (int id) throws FinderException;

   /**
    * @ejb:interface-method view-type="local"
    * @ejb:home-method view-type="local"
    * @ejb:transaction type="Supports"
    */
   public Collection findByUser (User user) throws FinderException;

   /**
    * Finds children topics for given topic
    * @ejb:interface-method view-type="local"
    * @ejb:home-method view-type="local"
    */
   Collection findChild(final Topic top) throws FinderException;

   /**
    * Closes topic and subtopics thus preventing from adding children
    * @ejb:interface-method view-type="local"
    * @ejb:home-method view-type="local"
    */
   public void closeThread (Topic topic) throws FinderException;

   /**
    * Opens topic and subtopics thus allowing adding children
    * @ejb:interface-method view-type="local"
    * @ejb:home-method view-type="local"
    */
   public void openThread (Topic topic) throws FinderException;
}

package ejb;

import com.caucho.ejb.AbstractEntityBean;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * @ejb:bean name="Topic" local-jndi-name="ejb/Topic"
 *           view-type="local" local-extends="javax.ejb.EJBLocalObject"
 *           type="CMP" cmp-version="2.x"
 *           primkey-field="id"
 *
 * @ejb:finder signature="ejb.Topic findByPrimaryKey (int id)"
 *             query="SELECT OBJECT (o) FROM Topic o WHERE o.id = ?1"
 *             transaction-type="NotSupports"
 * @ejb:finder signature="java.util.Collection findRoot (ejb.Forum forum)"
 *             query="SELECT OBJECT (o) FROM Topic o WHERE o.parent IS NULL AND o.forum = ?1 ORDER BY o.posted DESC"
 *             transaction-type="NotSupports"
 * @ejb:finder signature="java.util.Collection findBySubectLike (java.lang.String subject)"
 *             query="SELECT DISTINCT OBJECT (o) FROM Topic o WHERE o.subject LIKE ?1 AND o.active = true ORDER BY o.posted DESC"
 *             transaction-type="NotSupports"
 * @ejb:finder signature="java.util.Collection findByUser (ejb.User user)"
 *             query="SELECT DISTINCT OBJECT (o) FROM Topic o WHERE o.user = ?1"
 *             transaction-type="NotSupports"
 * @ejb:finder signature="java.util.Collection findChild (ejb.Topic topic)"
 *             query="SELECT OBJECT (o) FROM Topic o WHERE o.parent = ?1"
 *             transaction-type="NotSupports"
 *
 * @ejb:transaction type="Required"
 *
 * @ejb:permission role-name="${role.anonymous}"
 * @ejb:permission role-name="${role.user}"
 * @ejb:permission role-name="${role.admin}"
 *
 *
 * @ejb:protected resource-ref="jdbc/forum"
 * */
public abstract class TopicBean extends AbstractEntityBean {
   /**
    * @ejb:interface-method view-type="local"
    * @ejb:create-method view-type="local"
    */
   public int ejbCreate (Forum forum, User user, String subject, String text) throws CreateException {
      if (isEmptyStr(subject) || isEmptyStr(text))
         throw new CreateException("Subject and topic text required");
      Date date = new Date();
      forum.setLastPost(date);
      setForum(forum);
      setUser(user);
      setSubject(subject);
      setText(text);
      setPosted(date);
      setViewed(0);
      setActive(true);
      return 0;
   }

   /**
    * @ejb:interface-method view-type="local"
    * @ejb:create-method view-type="local"
    */
   public int ejbCreate (Topic parentTopic, User user, String subject, String text) throws CreateException {
      if (isEmptyStr(subject) || isEmptyStr(text))
         throw new CreateException("Subject and topic text required");
      Date date = new Date();
      parentTopic.getForum().setLastPost(date);
      setParent(parentTopic);
      setForum(parentTopic.getForum());
      setUser(user);
      setSubject(subject);
      setText(text);
      setPosted(date);
      setViewed(0);
      setActive(true);
      return 0;
   }

   public void ejbPostCreate (Topic parent, User user, String subject, String text) {
   }

   public void ejbPostCreate (Forum forum, User user, String subject, String text) {
   }

   public void ejbHomeCloseThread (Topic parent) throws FinderException {
      parent.setActive(false);
      Collection children = ((TopicHome)((EJBContext)getEntityContext()).getEJBLocalHome()).findChild(parent);
      for (Iterator it = children.iterator(); it.hasNext();)
         ejbHomeCloseThread((Topic)it.next());
   }

   public void ejbHomeOpenThread (Topic parent) throws FinderException {
      parent.setActive(true);
      Collection children = ((TopicHome)((EJBContext)getEntityContext()).getEJBLocalHome()).findChild(parent);
      for (Iterator it = children.iterator(); it.hasNext();)
         ejbHomeOpenThread((Topic)it.next());
   }

   public void ejbRemove() throws RemoveException {
      TopicHome home = (TopicHome)((EJBContext)getEntityContext()).getEJBLocalHome();
      Collection children = null;
      try {
         children = home.findChild((Topic)this.getEntityContext().getEJBLocalObject());
      } catch (FinderException e) {}
      if (children != null) {
         Iterator it = children.iterator();
         while (it.hasNext())
            ((Topic)it.next()).remove();
      }
   }

   /**
    * @ejb:interface-method view-type="local"
    * @ejb:transaction type="Supports"
    */
   public boolean equals (Object obj) {
      if (!(obj instanceof Topic) || obj == null)
         return false;
      return getId() == ((Topic)obj).getId();
   }

   /**
    * The attachments of this topic.
    */
   public abstract Collection getAttachments ();

   /**
    * @ejb:interface-method view-type="local"
    */
   public abstract Forum getForum ();

   /**
    * @ejb:persistence column-name="id"
    * @ejb:interface-method view-type="local"
    */
   public abstract int getId ();

   /**
    * Finds topmost topic for this one
    * @ejb:interface-method view-type="local"
    */
   public Topic getRoot () {
      Topic topic = (Topic)this.getEntityContext().getEJBLocalObject();
      while (topic.getParent() != null)
         topic = topic.getParent();
      return topic;
   }

   /**
    * @ejb:relation name="topic-child"
    * @ejb:role-name="topic-has-child" cascade-delete="yes"
    * @jboss:relation related-pk-field="id" fk-column="parent_id"
    * @ejb:interface-method view-type="local"
    */
   public abstract Topic getParent ();

   /**
    * @ejb:persistence column-name="posted"
    * @ejb:interface-method view-type="local"
    */
   public abstract Date getPosted ();

   /**
    * @ejb:interface-method view-type="local"
    * @ejb:transaction type="Supports"
    */
   public abstract String getSubject ();

   /**
    * Counts all descendant topics of this one
    * @ejb:interface-method view-type="local"
    */
   public int getSubtopicsCount () {
      try {
         return getSubtopicsCount ((Topic)this.getEntityContext().getEJBLocalObject());
      } catch (FinderException e) {
         return 0;
      }
   }

   private int getSubtopicsCount (Topic topic) throws FinderException {
      int cnt = 0;
      Collection children = ((TopicHome)((EJBContext)getEntityContext()).getEJBLocalHome()).findChild(topic);
      cnt += children.size();
      for (Iterator it = children.iterator(); it.hasNext();)
         cnt += getSubtopicsCount((Topic)it.next());
      return cnt;
   }

   /**
    * @ejb:interface-method view-type="local"
    * @ejb:transaction type="Supports"
    */
   public abstract String getText ();

   /**
    * @ejb:relation name="user-topic"
    * @ejb:role-name="topic-is-posted-by-user"
    * @jboss:relation related-pk-field="id" fk-column="user_id"
    * @ejb:interface-method view-type="local"
    * @ejb:transaction type="Required"
    */
   public abstract User getUser ();

   /**
    * @ejb:persistence column-name="viewed"
    * @ejb:interface-method view-type="local"
    */
   public abstract int getViewed ();

   /**
    * @ejb:interface-method view-type="local"
    * @ejb:transaction type="Supports"
    */
   public void incViewed() {
      setViewed(this.getViewed() + 1);
   }

   public boolean isEmptyStr(String str) {
      return str == null || str.trim().length() == 0;
   }

   /**
    * @ejb:interface-method view-type="local"
    */
   public abstract void setForum (Forum f);

   /**
    * @ejb:interface-method view-type="local"
    */
   public abstract void setParent (Topic p);

   /**
    * @ejb:persistence column-name="posted"
    * @ejb:interface-method view-type="local"
    */
   public abstract void setPosted (Date posted);

   /**
    * @ejb:interface-method view-type="local"
    */
   public abstract void setSubject (String x);

   /**
    * @ejb:interface-method view-type="local"
    */
   public abstract void setText (String s);

   /**
    * @ejb:interface-method view-type="local"
    */
   public abstract void setUser (User user);

   /**
    * @ejb:persistence column-name="viewed"
    * @ejb:interface-method view-type="local"
    */
   public abstract void setViewed (int c);

   /**
    * @ejb:interface-method view-type="local"
    * @ejb:transaction type="Supports"
    */
   public String toString () {
      return new StringBuffer("[Id:").append(this.getId()).append(" Subject:").append(this.getSubject()).append("]").toString();
   }

   /**
    * @ejb:persistence column-name="isopen"
    * @ejb:interface-method view-type="local"
    */
   public abstract boolean getActive ();

   /**
    * @ejb:interface-method view-type="local"
    */
   public abstract void setActive (boolean isActive);
}

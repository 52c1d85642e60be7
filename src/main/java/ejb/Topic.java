package ejb;

import java.util.Date;

import javax.ejb.EJBLocalObject;

/**
 * @ejb:interface extends="javax.ejb.EJBLocalObject"
 */
public interface Topic extends EJBLocalObject {
   /**
    * @ejb:interface-method view-type="local"
    *       transaction-type="Supports"
    * @ejb:transaction type="Supports"
    */
   public boolean equals (Object obj);
   /**
    * @ejb:interface-method view-type="local"
    */
   public Forum getForum();
   /**
    * @ejb:interface-method view-type="local"
    */
   public int getId();
   /**
    * @ejb:interface-method view-type="local"
    */
   public Topic getParent();
   /**
    * @ejb:interface-method view-type="local"
    */
   public Date getPosted();
   /**
    * Finds topmost topic for this one
    * @ejb:interface-method view-type="local"
    */
   public Topic getRoot();
   /**
    * @ejb:interface-method view-type="local"
    */
   public String getSubject();
   /**
    * @ejb:interface-method view-type="local"
    */
   public int getSubtopicsCount();
   /**
    * @ejb:interface-method view-type="local"
    */
   public String getText();
   /**
    * @ejb:interface-method view-type="local"
    */
   public User getUser();
   /**
    * @ejb:interface-method view-type="local"
    */
   public int getViewed();
   /**
    * @ejb:interface-method view-type="local"
    */
   public void incViewed();
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setActive(boolean isOpen);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setParent(Topic parent);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setForum(Forum forum);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setPosted(Date posted);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setSubject(String subject);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setText(String text);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setUser(User user);
   /**
    * @ejb:interface-method view-type="local"
    */
   public void setViewed(int viewed);
   /**
    * @ejb:interface-method view-type="local"
    */
   public String toString();
   /**
    * @ejb:interface-method view-type="local"
    */
   public boolean getActive();
}

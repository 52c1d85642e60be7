package ejb;

import com.caucho.ejb.AbstractEntityBean;

import java.util.Date;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * CMP EJB <code>Forum</code> implementation.
 */
public abstract class ForumBean extends AbstractEntityBean {
    /**
     * Entity bean <code>ejbCreate</code> method implementation
     * @param name forum name
     * @param description forum description
     *
     * @throws CreateException if name's empty ot it is duplicate one.
     */
    public int ejbCreate(String name, String description)
            throws CreateException {
        if (name == null || name.trim().length() == 0) {
            throw new CreateException("empty forum name not allowed.");
        }
        if (description == null) {
            description = "";
        }
        
        try {
            ForumHome home = (ForumHome) getEntityContext().getEJBLocalHome();
            Forum forum = home.findByName(name);
            if (forum != null) {
                throw new CreateException(name + " is a duplicate forum.");
            }
        } catch (FinderException e) {
        }
        
        
        setName(name);
        setDescription(description);
        setLastPost(null);
        setActive(true);
        
        return 0;
    }
    
    /**
     * Entity bean <code>ejbPostCreate</code> method implementation
     * @param name forum name
     * @param description forum description
     */
    public void ejbPostCreate(String name, String description) {
    }
    
    /**
     * Cascade removal: removes all root topics of this forum before the
     * forum itself is removed.
     * @throws RemoveException in case if entity bean couldn't be removed
     */
    public void ejbRemove() throws RemoveException {
        Iterator topics = null;
        try {
            topics = EJBGetter.getTopicHome().findRoot((Forum)
                    getEntityContext().getEJBLocalObject()).iterator();
        } catch (FinderException e) {
        }
        if (topics != null) {
            while(topics.hasNext()) {
                ((Topic) topics.next()).remove();
            }
        }
        
    }
    
    /**
     * Method for <code>messagesCount</code> CMP property
     * @param forum this object
     * @throws FinderException if anyone exception happened
     * @return CMP property getter
     */
    public abstract int ejbSelectMessagesCount(Forum forum)
            throws FinderException;
    
    /**
     * Method for <code>topicsCount</code> CMP property
     * @param forum this object
     * @throws FinderException if anyone exception happened
     * @return CMP property getter
     */
    public abstract int ejbSelectTopicsCount(Forum forum)
            throws FinderException;
    
    /**
     * <code>equals</code> method implementation
     * @param obj object to compare with
     * @return true if both objects represent the same entity
     */
    public boolean equals(Object obj) {
        if ((obj instanceof Forum) && obj != null) {
            return getId() == ((Forum) obj).getId();
        }
        return false;
    }
    
    /**
     * CMP property getter
     * @return value of CMP property
     */
    public abstract boolean getActive();
    
    /**
     * CMP property getter
     * @return value of CMP property
     */
    public abstract String getDescription();
    
    /**
     * Primary key field getter
     * @return value of CMP property
     */
    public abstract int getId();
    
    /**
     * CMP property getter
     * @return value of CMP property
     */
    public abstract Date getLastPost();
    
    /**
     * CMP property getter
     * @return value of CMP property
     */
    public int getMessagesCount() {
        try {
            return ejbSelectMessagesCount((Forum)
                    getEntityContext().getEJBLocalObject());
        } catch (FinderException e) {
            return 0;
        }
    }
    
    /**
     * CMP property getter
     * @return value of CMP property
     */
    public abstract String getName();
    
    /**
     * CMP property getter
     * @return value of CMP property
     */
    public int getTopicsCount() {
        try {
            return ejbSelectTopicsCount((Forum)
                    getEntityContext().getEJBLocalObject());
        } catch (FinderException e) {
            return 0;
        }
    }
    
    /**
     * The privilege of the calling user on this forum: the higher of
     * the user's global one and the one set for this forum; 0 for none.
     */
    public int getCurrentPrivilege() {
        User user = (User) getEntityContext().getCallerPrincipal();
        if (user == null) {
            return 0;
        }
        try {
            return Math.max(user.getGlobalPrivilege(),
                    EJBGetter.getUserForumPrivilegeHome().findByPrimaryKey(new UserForumPrivilegePK(user,
                    (Forum) getEntityContext().getEJBLocalObject())).getPrivilege());
        } catch (FinderException e) {
            return user.getGlobalPrivilege();
        }
    }

    /**
     * CMP property setter
     * @param active value of CMP property
     */
    public abstract void setActive(boolean active);
    
    /**
     * CMP property setter
     * @param description value of CMP property
     */
    public abstract void setDescription(String description);
    
    /**
     * CMP property setter
     * @param lastPost value of CMP property
     */
    public abstract void setLastPost(Date lastPost);
    
    /**
     * CMP property setter
     * @param name value of CMP property
     */
    public abstract void setName(String name);
    
    /**
     * <code>toString</code> method implementation
     * @return a string representing this object
     */
    public String toString() {
        return new StringBuffer("[Id:").append(getId())
                .append(" Name:").append(getName()).append("]").toString();
    }
}

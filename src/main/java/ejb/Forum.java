package ejb;

import java.util.Date;

import javax.ejb.EJBLocalObject;

/**
 * CMP EJB <code>Forum</code> business interface.
 */

public interface Forum extends EJBLocalObject {
    /**
     * <code>equals</code> method implementation
     * @param obj the object to compare with
     * @return true if two forums has the same id
     */
    public boolean equals(Object obj);
    /**
     * Getter for <code>active</code> property
     * @return value of <code>active</code> property
     */
    public boolean getActive();
    
    /**
     * Getter for <code>description</code> property
     * @return value of <code>description</code> property
     */
    public String getDescription();
    
    /**
     * Getter for <code>id</code> property
     * @return value of <code>id</code> property
     */
    public int getId();
    
    /**
     * Getter for <code>lastPost</code> property
     * @return value of <code>lastPost</code> property
     */
    public Date getLastPost();
    
    /**
     * Getter for <code>messagesCount</code> property
     * @return value of <code>messagesCount</code> property
     */
    public int getMessagesCount();
    
    /**
     * Getter for <code>name</code> property
     * @return value of <code>name</code> property
     */
    public String getName();
    
    /**
     * Getter for <code>topicsCount</code> property
     * @return value of <code>topicsCount</code> property
     */
    public int getTopicsCount();

    /**
     * The calling user's privilege on this forum (a security.Privilege level)
     */
    public int getCurrentPrivilege();
    
    /**
     * Setter for <code>active</code> property
     * @param active new value for <code>active</code> property
     */
    public void setActive(boolean active);
    
    /**
     * Setter for <code>description</code> property
     * @param description new value for <code>description</code> property
     */
    public void setDescription(String description);
    
    /**
     * Setter for <code>lastPost</code> property
     * @param lastPost new value for <code>lastPost</code> property
     */
    public void setLastPost(Date lastPost);
    
    /**
     * Setter for <code>name</code> property
     * @param name new value for <code>name</code> property
     */
    public void setName(String name);
    
    /**
     * <code>toString</code> method implementation
     * @return a string representing this object
     */
    public String toString();
}

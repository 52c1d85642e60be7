/*
 * Compound key made of a user and a forum.
 */
package ejb;

public class UserForumPrivilegePK {
    public User	user;
    public Forum	forum;
    
	public UserForumPrivilegePK() {}

	public UserForumPrivilegePK(User user, Forum forum) {
		this.user	= user;
		this.forum	= forum;
	}

    /**
     * A failed cast or a null field yields false instead of an exception.
     */
    public boolean equals(Object obj){
    	try {
			UserForumPrivilegePK pk = (UserForumPrivilegePK)obj;
			return pk.user.equals(user) && pk.forum.equals(forum);
    	} catch (Exception e) {
    		return false;
    	}
    }

    /**
     * Hashes both parts' hash codes joined as text, so keys with an equal user and forum hash
     * alike.
     */
    public int hashCode() {
        return new StringBuffer().append(user.hashCode()).append(" ").append(forum.hashCode()).toString().hashCode();
	}
}

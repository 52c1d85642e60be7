/*
 * Local view of a stored file attachment, holding its name, size, owning topic and id.
 */
package ejb;

import javax.ejb.EJBLocalObject;

public interface Attachment	extends	EJBLocalObject{
	String getName();
	long getSize();
	Topic getTopic();
	void setName(String name);
	void setTopic(Topic topic);
	int getId();
	String toString();
	boolean equals(Object anotherFile);
}

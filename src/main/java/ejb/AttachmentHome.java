/*
 * Local home for attachments: creates one for a topic and name, or finds one by integer id.
 */
package ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface AttachmentHome extends	EJBLocalHome{
	Attachment create(Topic topic, String name) throws CreateException;
	Attachment findByPrimaryKey(int id) throws FinderException;
}

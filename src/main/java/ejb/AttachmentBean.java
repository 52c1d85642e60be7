/*
 * Entity bean for an attachment whose bytes live on disk under a folder per topic. The container
 * supplies the abstract name, topic and id accessors. getFile builds the disk path from app.path,
 * the topic id and the name, and the size and removal logic both use that path.
 */
package ejb;

import com.caucho.ejb.AbstractEntityBean;

import java.io.File;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

abstract public class AttachmentBean extends AbstractEntityBean {
	private File file = null;
	public int ejbCreate(Topic topic, String name) throws CreateException {
		setTopic(topic);
		setName(name);
		return 0;
	}
	public void ejbPostCreate(Topic topic, String name) {}
	/**
	 * Deletes the attachment's file and then tries its topic folder; File.delete only removes a
	 * folder that is empty, so the folder stays while other attachments remain.
	 */
	public void ejbRemove() throws RemoveException{
		File f = getFile();
		f.delete();
		(new File(f.getParent())).delete();
	}	
	/**
	 * Any object that is not an Attachment makes the cast throw, which the catch turns into false.
	 */
	public boolean equals(Object anotherFile) {
		try {
			return getId() == ((Attachment)anotherFile).getId();
		} catch(Exception e) {
			return false;
		}
	}
	/**
	 * The path is rebuilt on every call, so a renamed attachment or a new topic is picked up at
	 * once. The cached field is replaced whenever it differs, for example app.path +
	 * "files/7/a.txt" for topic 7.
	 */
	private File getFile() {
		File current = new File(System.getProperty("app.path") + "files/" + getTopic().getId() + "/" + getName());
		if (file == null || !file.equals(current))
			file = current;
		return file;
	}
	abstract public String getName();
	public long getSize() {
		return getFile().length();
	}
	abstract public Topic getTopic();
	abstract public void setName(String name);
	abstract public void setTopic(Topic topic);
	abstract public int getId();
	public String toString() {
		return new StringBuffer(25).
			append("[Id:").append(getId()).
			append(" Name:").append(getName()).
			append("]").toString();
	}
}

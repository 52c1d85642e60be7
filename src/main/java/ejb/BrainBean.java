/*
 * Entity bean for a brain record whose file sits under app.path + "brains/". The container
 * implements the abstract getters and setters. The bean adds creation defaults, the file's
 * existence and size, deletion of the file on removal, and id-based equality.
 */
package ejb;

import com.caucho.ejb.AbstractEntityBean;

import java.io.File;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

abstract public class BrainBean extends AbstractEntityBean {
	public int ejbCreate(Specialty specialty, 
										                  String name,
										                  String author,
										                  String description)
		throws CreateException {
		// One Date is used for both timestamps, so a new brain starts with created equal to
		// updated.
		Date now = new Date();
		setSpecialty(specialty);
		setName(name);
		setCreated(now);
		setUpdated(now);
		// Only an exactly empty author becomes "Unknown"; a null author fails the equals test and
		// is stored as null.
		if ("".equals(author))
			setAuthor("Unknown");
		else
			setAuthor(author);
		setDescription(description);
		// New brains start visible; BrainCtrlBean's bookshelf listing shows only visible brains.
		setVisible(true);
		return 0;
	}

	public void ejbPostCreate(Specialty specialty, 
										                  String name,
										                  String author,
										                  String description)
		throws CreateException {
	}

	/**
	 * Removing the entity also deletes its file under app.path + "brains/".
	 */
	public void ejbRemove() throws RemoveException {
		(new File(System.getProperty("app.path") + "brains/" + getFile())).delete();
	}
	public boolean equals(Object entity) {
		// The instanceof test is already false for null, so null gives false.
		if (entity instanceof Brain && entity != null)
			return (getId() ==((Brain)entity).getId());
		else
			return false;
	}
	abstract public String getAuthor();
	abstract public Date getCreated();
	abstract public String getDescription();
	public boolean getExists() {
		return (new File(System.getProperty("app.path") + "brains/" + getFile())).exists();
	}
	abstract public String getFile();
	abstract public int getId();
	abstract public String getName();
	/**
	 * Returns the file's length in bytes, which File.length gives as 0 when the file is absent.
	 */
	public long getSize() {
		return (new File(System.getProperty("app.path") + "brains/" + getFile())).length();
	}
	abstract public Specialty getSpecialty();
	abstract public Date getUpdated();
	abstract public boolean getVisible();
	/**
	 * True for null or for text that is only whitespace.
	 */
	private boolean isEmptyStr(String s) {
		return (s == null || s.trim().length() == 0);
	}
	abstract public void setAuthor(String author);
	abstract public void setCreated(Date d);
	abstract public void setDescription(String description);
	abstract public void setFile(String file);
	abstract public void setName(String name);
	abstract public void setSpecialty(Specialty specialty);
	abstract public void setUpdated(Date d);
	abstract public void setVisible(boolean visible);
	public String toString() {
		StringBuffer sb = new StringBuffer(50);
		sb.append("[Id:").append(getId()).
		  append(" Name:").append(getName()).
		  append("]");
		return sb.toString();
	}
}

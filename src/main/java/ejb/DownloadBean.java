/*
 * Entity bean recording a single download. ejbCreate stamps the current date and stores the
 * downloader's name, e-mail, file and address. The container implements the abstract accessors.
 * Equality compares ids, and removal has nothing on disk to clean up.
 */
package ejb;

import com.caucho.ejb.AbstractEntityBean;

import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

abstract public class DownloadBean extends AbstractEntityBean {
	public int ejbCreate(String name, String email, String file, String address) throws CreateException {
		setDate(new Date());
		setName(name);
		setEmail(email);
		setFile(file);
		setAddress(address);
		return 0;
	}

	public void ejbPostCreate(String name, String email, String file, String address) {}

	public void ejbRemove() throws RemoveException {}
	/**
	 * The instanceof test already gives false for null, so only another Download with the same id
	 * counts as equal.
	 */
	public boolean equals(Object entity) {
		if (entity instanceof Download && entity != null)
			return (getId() ==((Download)entity).getId());
		else
			return false;
	}
	abstract public String getAddress();
	abstract public Date getDate();
	abstract public String getEmail();
	abstract public String getFile();
	abstract public int getId();
	abstract public String getName();

	abstract public void setAddress(String address);
	abstract public void setDate(Date d);
	abstract public void setEmail(String email);
	abstract public void setFile(String file);
	abstract public void setName(String name);
	/**
	 * Produces text such as [Downloader id=3 Name: "N" Email: E], with the name quoted.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(50);
		sb.append("[Downloader id=")
			  .append(getId())
			  .append(" Name: \"")
			  .append(getName())
			  .append("\" Email: ")
			  .append(getEmail())
			  .append("]");
		return sb.toString();
	}
}

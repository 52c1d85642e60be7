/*
 * Local view of a stored "brain" file and its catalogue data: specialty, author, description,
 * dates and visibility.
 */
package ejb;

import java.util.Date;

import javax.ejb.EJBLocalObject;

public interface Brain extends EJBLocalObject{
	String getAuthor();
	Date getCreated();
	String getDescription();
	/**
	 * Reports whether the brain's file is present on disk, not whether the entity exists.
	 */
	boolean getExists();
	String getFile();
	int getId();
	String getName();
	long getSize();
	Specialty getSpecialty();
	Date getUpdated();
	boolean getVisible();

	void setAuthor(String author);
	void setCreated(Date created);
	void setDescription(String description);
	void setFile(String file);
	void setName(String name);
	void setSpecialty(Specialty specialty);
	void setUpdated(Date date);
	void setVisible(boolean visible);

	boolean equals(Object e);
	String toString();
}

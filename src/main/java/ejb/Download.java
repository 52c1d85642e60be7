/*
 * Local view of one recorded download: who downloaded which file, from which address and when.
 */
package ejb;

import java.util.Date;

import javax.ejb.EJBLocalObject;

public interface Download	extends	EJBLocalObject {
	String getAddress();
	Date getDate();
	String getEmail();
	int getId();
	String getName();
	String getFile();
	void setAddress(String address);
	void setDate(Date d);
	void setEmail(String email);
	void setName(String name);
	void setFile(String file);
	String toString();
	boolean equals(Object obj);
}

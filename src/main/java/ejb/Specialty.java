/*
 * Local view of a specialty entity: an integer id and an editable name.
 */
package ejb;

import javax.ejb.EJBLocalObject;

/**
 * User's specialty entity bean
 * 
 */
public interface Specialty extends EJBLocalObject
{
	boolean equals(Object obj);
	int getId();
	String getName();
	void setName(String name);
	String toString();
}

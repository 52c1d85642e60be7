/*
 * Local view of a news item that NewsCtrlBean reads for XML and edits.
 */
package ejb;

import java.util.Date;

import javax.ejb.EJBLocalObject;

/**
 * News entity bean
 * 
 * @see NewsBean
 */
public interface News extends EJBLocalObject
{
	/**
	 * Equal when ids match.
	 */
	boolean equals(Object obj);
	int getId();
	Date getPosted();	
	String getSubject();	
	String getText();
	void setSubject(String subject);
	void setText(String text);
	void setPosted(Date date);
	String toString();
}

package ejb;

import javax.ejb.EJBLocalObject;

import org.w3c.dom.Document;

/**
 * Controller component for News entity bean
 * 
 */
public interface NewsCtrl extends EJBLocalObject
{
	/**
	 * Posts news. Raises {@link NewsCtrlException}
	 * exception with user-friendly description if something goes wrong.
	 * 
	 * @param subject holds news subject
	 * @param text holds news text
	 * @throws NewsCtrlException in different situations
	 */
	News post(String subject, String text) throws NewsCtrlException;

	/**
	 * Update existing news. Raises {@link NewsCtrlException}
	 * exception with user-friendly description if something goes wrong.
	 * 
	 * @param id holds news identifier
	 * @param subject holds news subject
	 * @param text holds news text
	 * @throws NewsCtrlException in different situations
	 */
	News update(int id, String subject, String text) throws NewsCtrlException;

	/**
	 * Creates all news list XML document
	 * @return news list
	 * @throws NewsCtrlException in different situations
	 */
	Document xmlList() throws NewsCtrlException;

	/**
	 * Creates particular news XML document
	 * @param id holds news identifier
	 * @return news document
	 * @throws NewsCtrlException in different situations
	 */
	Document xmlNews(int id) throws NewsCtrlException;
}

package ejb;

import com.caucho.ejb.AbstractSessionBean;
import com.caucho.xml.Xml;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import util.Format;

/**
 * Controller component for News entity bean
 * 
 * @ejb:bean
 * type="Stateless"
 * name="NewsCtrl"
 * view-type="local"
 * local-jndi-name="ejb/NewsCtrl"
 * 
 * @see NewsCtrl
 */
public class NewsCtrlBean extends AbstractSessionBean
{
	private static final String INTERNAL_ERROR = "internal error occurred";

	public void ejbCreate()
	{	
	}
	
	/**
	 * Posts news. Raises {@link NewsCtrlException}
	 * exception with user-friendly description if something goes wrong.
	 * 
	 * @param subject holds news subject
	 * @param text holds news text
	 * @throws NewsCtrlException in different situations
	 * @ejb:interface-method
	 */
	public News post(String subject, String text) throws NewsCtrlException
	{
		// check subject
		if (subject == null || "".equals(subject.trim()))
			throw new NewsCtrlException("subject required");
		else
			subject = subject.trim();
		
		// check text
		if (text == null || "".equals(text.trim()))
			throw new NewsCtrlException("text required");
			
		try
		{
			return EJBGetter.getNewsHome().create(subject, text); 
		}
		catch (CreateException e)
		{
			throw new NewsCtrlException("internal error occurred", e);
		}
	}

	/**
	 * Update existing news. Raises {@link NewsCtrlException}
	 * exception with user-friendly description if something goes wrong.
	 * 
	 * @param id holds news identifier
	 * @param subject holds news subject
	 * @param text holds news text
	 * @throws NewsCtrlException in different situations
	 * @ejb:interface-method
	 */
	public News update(int id, String subject, String text) throws NewsCtrlException
	{
		// check subject
		if (subject == null || "".equals(subject.trim()))
			throw new NewsCtrlException("subject required");
		else
			subject = subject.trim();
		
		// check text
		if (text == null || "".equals(text.trim()))
			throw new NewsCtrlException("text required");
			
		try
		{
			News news = EJBGetter.getNewsHome().findByPrimaryKey(id); 
			news.setSubject(subject);
			news.setText(text);
			return news;
		}
		catch (FinderException e)
		{
			throw new NewsCtrlException("news ID=" + id + " does not exist");
		}
	}

	/**
	 * Creates all news as XML document
	 * @return news list
	 * @throws NewsCtrlException in different situations
	 * @ejb:interface-method
	 */
	public Document xmlList() throws NewsCtrlException
	{
		Document doc = Xml.createDocument();
		try
		{
			// Create root node
			Element root = doc.createElement("news-list");
			doc.appendChild(root);

			// Add news to list
			for( News news : (Collection<News>) EJBGetter.getNewsHome().findAll() )
			{
				Element node = doc.createElement("news");
				root.appendChild(node);

				node.setAttribute("id", String.valueOf(news.getId()));
				node.setAttribute("posted", Format.date(news.getPosted()));
				node.setAttribute("subject", news.getSubject());
				node.appendChild(doc.createCDATASection(news.getText()));
			}
		}
		catch (FinderException e)
		{
			throw new NewsCtrlException(INTERNAL_ERROR, e);
		}
		return doc;
	}

	/**
	 * Creates the particular news as XML document
	 * @param id holds news identifier
	 * @return news document
	 * @throws NewsCtrlException in different situations
	 */
	public Document xmlNews(int id) throws NewsCtrlException
	{
		Document doc = Xml.createDocument();
		try
		{
			News news = EJBGetter.getNewsHome().findByPrimaryKey(id);
			Element node = doc.createElement("news");
			doc.appendChild(node);

			node.setAttribute("id", String.valueOf(news.getId()));
			node.setAttribute("posted", Format.date(news.getPosted()));
			node.setAttribute("subject", news.getSubject());
			node.appendChild(doc.createCDATASection(news.getText()));
		}
		catch (FinderException e)
		{
			throw new NewsCtrlException("news " + id + "does not exsist");
		}
		return doc;
	}
}

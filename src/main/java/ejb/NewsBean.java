package ejb;

import com.caucho.ejb.AbstractEntityBean;

import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

/**
 * News entity bean
 * 
 * @ejb:bean
 * name="News"
 * type="CMP"
 * view-type="local"
 * local-jndi-name="ejb/News"
 * primkey-field="id"
 * 
 * @see News
 */
public abstract class NewsBean extends AbstractEntityBean
{
	private String subject;

	/**
	 * CMP abstract accessor, holds the news subject.
	 * @ejb:interface-method
	 */
	public abstract String getSubject();
	
	/**
	 * CMP abstract mutator, sets the news subject.
	 * @ejb:interface-method
	 */
	public abstract void setSubject(String value);

	/**
	 * CMP abstract accessor, holds the news text.
	 * 
	 * @ejb:interface-method
	 */
	public abstract String getText();	

	/**
	 * CMP abstract mutator, sets the news text.
	 * @ejb:interface-method
	 */
	public abstract void setText(String value);

	/**
	 * CMP abstract accessor, holds the news posting date.
	 * 
	 * @return holds posting date  
	 * @ejb:interface-method
	 */
	public abstract Date getPosted();	

	/**
	 * CMP abstract mutator, sets the news posting date.
	 * @ejb:interface-method
	 */
	public abstract void setPosted(Date date);
	
	/**
	 * CMP abstract accessor, holds the news identifier.
	 * 
	 * @return primary key   
	 * @ejb:interface-method
	 * @ejb:pk-field
	 */
	public abstract int getId();
	
	/**
	 * CMP Initializes newly created news.
	 * 
	 * @param subject holds news subject
	 * @param text holds news text
	 * @throws CreateException if subject or text is empty or <code>null</code> 
	 * @ejb:create-method
	 */
	public int ejbCreate(String subject, String text) throws CreateException
	{
		if (subject == null || "".equals(subject))
			throw new CreateException ("empty subject is not allowed");

		if (text == null || "".equals(text))
			throw new CreateException ("empty text is not allowed");
			
		this.setPosted(new Date());
		this.setSubject(subject);
		this.setText(text);
		
		return 0;
	}

	/**
	 * CMP post create home method, does nothing
	 * @param subject holds news subject
	 * @param text holds news text
	 */
	public void ejbPostCreate(String subject, String text)
	{
	}

	/**
	 * CMP does nothing, necessary for callbacks catching.
	 */
	public void ejbRemove() throws RemoveException
	{
	}

	/**
	 * CMP. Compares two news objects. News are equals if they id's are
	 * equals.
	 * @param obj holds news to compare with
	 * @return <code>true</code> if these two news are equals.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof News && obj != null)
			return this.getId() == ((News)obj).getId();
		else
			return false;
	}

	/**
	 * CMP. Holds news as one line with id, posting date and subject.
	 * @return news as string.
	 */
	public String toString()
	{
		return new StringBuffer("[Id:").append(this.getId()).append(" ")
			.append("Posted:").append(this.getPosted().toString())
			.append(" Subject:").append(this.getSubject()).append("]").toString();
	}
}

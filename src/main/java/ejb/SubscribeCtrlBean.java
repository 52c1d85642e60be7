package ejb;

import com.caucho.ejb.AbstractSessionBean;
import com.caucho.xml.Xml;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collection;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import util.Format;
import util.TextProcessor;
import util.template.Template;
import util.template.TemplateException;

/**
 * Controller component for Subscriber entity bean
 * 
 * @ejb:bean
 * type="Stateless"
 * name="SubscribeCtrl"
 * view-type="both"
 * local-jndi-name="ejb/SubscribeCtrl"
 * remote-jndi-name="ejb/SubscribeCtrl"
 */
public class SubscribeCtrlBean extends AbstractSessionBean
{
	/**
	 * Confirms subscriber email. This will enable him to
	 * receive announces.
	 *
	 * @param request holds servlet request
	 * @throws SubscribeCtrlException in different situations
	 * @ejb:interface-method
	 */
	public Subscriber confirm(HttpServletRequest request) throws SubscribeCtrlException
	{
		String email = TextProcessor.normStr (request.getParameter("email"));
		if ("".equals(email))
			throw new SubscribeCtrlException ("there is no such email address in the recepient list");

		try
		{
			Subscriber subscriber = EJBGetter.getSubscriberHome().findByEmail(email);
			// Only the link mailed to the address carries its token
			if (!TextProcessor.normStr(request.getParameter("token")).equals(subscriber.getToken()))
				throw new SubscribeCtrlException ("the confirmation link is not valid");
			// Mark last notice as today if user re-subscribes 
			if (!subscriber.getActive())
				subscriber.setNoticed (new Date());

			subscriber.setActive(true);
			return subscriber;
		}
		catch (FinderException e)
		{
			throw new SubscribeCtrlException ("there is no such email (" + email + ") address in the recepient list");
		}
	}
	
	public void ejbCreate()
	{
	}
	
	/**
	 * Performs mass subscription. Lines with "- " prefix are
	 * unsubscribed, any other line is subscribed unless already present.
	 * @param addresses
	 * @return failed lines
	 * 
	 * @ejb:interface-method
	 */
	public String massSubscribe(String addresses) throws SubscribeCtrlException
	{
		// This string buffer holds the failed operations 
		StringBuffer errs = new StringBuffer();

		// Iterate through all the lines 
		try
		{
			BufferedReader in = new BufferedReader(new StringReader(addresses));
			SubscribeCtrl sc = EJBGetter.getSubscribeCtrlHome().create();
			SubscriberHome sh = EJBGetter.getSubscriberHome();
			
			for (String s = in.readLine(); s != null; s = in.readLine())
			try
			{
				// If this is an unsubscribe
				if (s.startsWith("- "))
				{
					s = s.substring(2).trim();
					sc.unsubscribe (s);
				} // Else if the user is not exists, then subscribe him
				else
				{
					Subscriber sub = null;
					try
					{
						sub = sh.findByEmail(s);
					}
					catch (FinderException e)
					{
					}
					if (sub == null) sc.subscribe(s, 2);
				}
			}
			catch (Exception e)
			{
				errs.append("- ").append(s).append("\r\n");
			}
			
			sc.remove();
		}
		catch (Exception e)
		{
			throw new SubscribeCtrlException (e.getMessage());
		}
		
		return errs.toString();
	}

	/**
	 * Adds the specified email to the mailing list
	 * @param email
	 * @param format
	 * @return Subscriber object
	 * @throws ControlException in different situations
	 * @ejb:interface-method
	 */
	public Subscriber subscribe(String email, int format) throws ControlException
	{
		try
		{
			Subscriber subscriber = null;
			try
			{
				subscriber = EJBGetter.getSubscriberHome().findByEmail (email);
				subscriber.setFormat (format);
			} catch (FinderException e) {}
			
			try
			{
				if (subscriber == null) subscriber = EJBGetter.getSubscriberHome().create (email, format);
			}
			catch (CreateException e)
			{
				throw new SubscribeCtrlException (e.getMessage());
			}

			MailSender mailer = EJBGetter.getMailSenderHome().create();

			try
			{
				// Prepare the message body
				Template tmpl = new Template();
				tmpl.addMatcher(new SubscribeMatcher (subscriber.getEmail(), subscriber.getToken()));
				String body = tmpl.parse(new File(System.getProperty("app.path") + "templates/confirm.template"));

				// Send message
				mailer.sendText(
					System.getProperty("mail.news"),
                    subscriber.getEmail(),
                    "Please Confirm Your Subscription to AI Agent News", 
                    body
                );

			}
			catch (MailSenderException e)
			{
				throw new SubscribeCtrlException (e.getMessage());
			}
			catch (TemplateException e)
			{
				throw new InternalControlException (e);
			}
			finally
			{
				try { mailer.remove(); } catch (Exception e) {}
			}

			return subscriber;
		}
		catch (CreateException e) {
			throw new InternalControlException(e);
		}
		catch (IOException e) {
			throw new InternalControlException(e);
		}		
	}

	/**
	 * Removes the subscriber from the mailing list
	 * @param subscriber
	 * @throws SubscribeCtrlException in different situations
	 * @ejb:interface-method
	 */
	public void unsubscribe(int subscriber) throws SubscribeCtrlException
	{
		try
		{
			// Get the subscriber component
			Subscriber subs = EJBGetter.getSubscriberHome().findByPrimaryKey (subscriber);
			
			// Remove it from the list
			subs.remove();
		}
		catch (FinderException e)
		{
			throw new SubscribeCtrlException ("subscriber with ID " + subscriber + " does not exsist");			
		}
		catch (RemoveException e)
		{
			throw new SubscribeCtrlException (e.getMessage());
		}
	}

	/**
	 * Removes the subscriber from the mailing list
	 * @param email
	 * @throws SubscribeCtrlException in different situations
	 * @ejb:interface-method
	 */
	public void unsubscribe(String email) throws SubscribeCtrlException
	{
		try
		{
			// Get the subscriber component
			Subscriber subs = EJBGetter.getSubscriberHome().findByEmail(email);
			
			// Prevent getting messages
			subs.setActive(false);
			
			// Remove it from the list
			subs.remove();
		}
		catch (FinderException e)
		{
			throw new SubscribeCtrlException ("there is no such email (" + email + ") address in the recepient list");
		}
		catch (RemoveException e)
		{
			throw new SubscribeCtrlException (e.getMessage());
		}
	}

	/**
	 * Creates all subscribers as XML
	 * @throws SubscribeCtrlException in different situations
	 * @ejb:interface-method
	 */
	public Document xmlSubscribersList() throws SubscribeCtrlException
	{
		Document doc = Xml.createDocument();
		try
		{
			// Create root node
			Element root = doc.createElement("subscribers-list");
			doc.appendChild(root);

			for(Subscriber subscriber : (Collection<Subscriber>) EJBGetter.getSubscriberHome().findAll())
			{
				Element node = doc.createElement("subscriber");
				root.appendChild(node);

				node.setAttribute("id", String.valueOf(subscriber.getId()));
				node.setAttribute("email", subscriber.getEmail());
				node.setAttribute("subscribed", Format.dateTime(subscriber.getSubscribed()));
				node.setAttribute("noticed", Format.dateTime(subscriber.getNoticed()));
				node.setAttribute("format", String.valueOf(subscriber.getFormat()));
				node.setAttribute("active", String.valueOf(subscriber.getActive()));
			}
		}
		catch (FinderException e)
		{
		}
		return doc;
	}
}

package ejb;

import com.caucho.ejb.AbstractSessionBean;

import java.io.File;

import javax.ejb.FinderException;
import javax.servlet.http.HttpServletRequest;

import util.TextProcessor;
import util.template.Matcher;
import util.template.Template;

/**
 * PasswordReminder controller
 * 
 * @ejb:bean
 * type="Stateless"
 * name="PasswordReminderCtrl"
 * view-type="both"
 * local-jndi-name="ejb/PasswordReminderCtrl"
 * remote-jndi-name="ejb/PasswordReminderCtrl"
 */
public class PasswordReminderCtrlBean extends AbstractSessionBean implements Matcher
{
	public String login, password, name, email;
	
	public boolean check(String key)
	{
		return key.startsWith("reminder.");
	}
	
	public void ejbCreate()
	{
	}

	public String match(String key)
	{
		// Strip the "reminder." prefix and read the public field of that name
		String name = key.substring(9);
		try 
		{
			return getClass().getField(name).get(this).toString();
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
			return "[UNKNOWN]";
		}
	}

	/**
	 * Sends a user password to him via predefined email
	 * @param request holds servlet request
	 * @throws ControlException in different situations
	 * @ejb:interface-method
	 */
	public void sendPassword(HttpServletRequest request) 
		throws ControlException
	{
		login = TextProcessor.normStr(request.getParameter("login"));
		if ("".equals (login)) throw new ControlException ("Login name is required");

		User user = null;
		try
		{
			user = EJBGetter.getUserHome().findByLogin(login);
		}
		catch (FinderException e)
		{
		}
		
		if (user == null)
			throw new ControlException ("User with the specified login does not exist");

		email = user.getEmail();
		if (email == null || email.length() == 0)
			throw new ControlException ("Profile with this login name does not contain email address");

		password = user.getPassword();
		name = user.getFullName();
		
		try
		{
			// Get email body from template
			Template tmpl = new Template();
			tmpl.addMatcher(this);
			String body = tmpl.parse(new File(System.getProperty("app.path") + "templates/reminder.template"));

			// Send the email
			MailSender mailer = EJBGetter.getMailSenderHome().create();
			try {
				mailer.sendText(
					System.getProperty("mail.support"),
                    email,
                    "Password reminder", 
                    body
                );
			}
			finally {
				mailer.remove();
			}
		}
		catch (Exception e)
		{
			System.out.println("sendDownloadEmail exception:" + e.getMessage());
			throw new ControlException ("Failed to send password reminder: " + e.getMessage());
		}
	}
}

/*
 * Stateful session bean holding one visitor's name, e-mail and last downloaded file. It is created
 * from a form request and records a Download entity for each registerDownload call. It mails a
 * template only when the file changes, and it acts as a template Matcher that resolves download.*
 * tags to its fields. When the HTTP session unbinds it, the bean removes itself.
 */
package ejb;

import com.caucho.ejb.AbstractSessionBean;

import java.io.File;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSessionBindingEvent;

import util.TextProcessor;
import util.template.Matcher;
import util.template.Template;

public class DownloadCtrlBean	extends AbstractSessionBean implements Matcher {
	/**
	 * These fields are public because match reads them through getClass().getField, which finds
	 * only public fields.
	 */
	public String name;
	public String email;
	public String lastFile;
	public boolean check(String tag) {
		return tag.startsWith("download.");
	}
	public void ejbCreate(String name, String email) throws CreateException { //Required
		this.name = name;
		this.email = email;
		this.lastFile = "";
	}

	/**
	 * Requires a name and an e-mail, and the e-mail must contain both '@' and '.'. For example,
	 * "a@b" is rejected. If the "subscribe" parameter is present with any value, the e-mail is
	 * also subscribed through a temporary SubscribeCtrl that is removed afterwards.
	 */
	public void ejbCreate(HttpServletRequest request) throws CreateException { //Required
		String name = TextProcessor.normStr(request.getParameter("name"));
		String email = TextProcessor.normStr(request.getParameter("email"));
		if ("".equals(name) || "".equals(email))
			throw new CreateException("name and e-mail required");
		if (email.indexOf('@') < 0 || email.indexOf('.') < 0)
			throw new CreateException("Invalid e-mail address");
		ejbCreate(name, email);

		if (request.getParameter("subscribe") != null) {
			SubscribeCtrl sc = EJBGetter.getSubscribeCtrlHome().create();
			sc.subscribe(email, 2);
			try {
			  ((EJBLocalObject)sc).remove();
			} catch(Exception e) {}
		}
	}

	public String getEmail() {
		return email;
	}
	public String getLastFile() {
		return lastFile;
	}
	public String getName() {
		return name;
	}

	/**
	 * Turns "download.email" into a lookup of the email field. An unknown name or a null value is
	 * logged and gives "[UNKNOWN]".
	 */
	public String match(String tag) {
		String property = tag.substring("download.".length());
		try {
			return getClass().getField(property).get(this).toString();
		} catch(Exception e) {
			System.out.println(e.toString());
			return "[UNKNOWN]";
		}
	}

	/**
	 * A Download entity is created on every call, but the e-mail goes out only when the file
	 * differs from the previous one. Two registrations of the same file in a row therefore send a
	 * single message.
	 */
	public Download registerDownload(String lastFile, String address) throws EJBException {
		try {
			Download d = EJBGetter.getDownloadHome().create(name, email, lastFile, address);
			
			if (!lastFile.equals(this.lastFile)) {
			  // lastFile is updated before sending, so the template's download.lastFile tag shows
			  // the new file.
			  this.lastFile = lastFile;
			  sendDownloadEmail(d);
			}
			return d;
		} catch(CreateException e) {
			throw new InternalControlException(e);
		}
	}

  /**
   * Fills app.path + "templates/download.template" with this bean's fields, sends it from the
   * mail.support address and always removes the MailSender. Failures are only logged.
   */
  private void sendDownloadEmail(Download d) {
    try {
			Template t = new Template();
			t.addMatcher(this);
			String body = t.parse(new File(System.getProperty("app.path") + "templates/download.template"));
			MailSender em = EJBGetter.getMailSenderHome().create();
			try {
				em.sendText(System.getProperty("mail.support"),
										d.getEmail(),
								    "Thank you for your interest to AI Agent",
								    body);
			} finally {
	 			((EJBLocalObject)em).remove();
			}
		} catch(Exception x) {
      System.out.println("sendDownloadEmail exception:" + x.getMessage());
		}
  }

	public void valueBound(HttpSessionBindingEvent event) {}

	/**
	 * Removes this bean when the session drops it, so the stateful instance does not outlive the
	 * visitor's session.
	 */
	public void valueUnbound(HttpSessionBindingEvent event) {
		try {
			getSessionContext().getEJBLocalObject().remove();
		} catch(RemoveException e) {
			System.out.println("valueUnbound RemoveException:" + e.getMessage());
		}
	}
}

/*
 * Validates a tell-a-friend form from an HTTP request, builds a fixed plain-text promotional
 * message around the sender's note, and mails it to the friend through a MailSender session bean.
 * Validation runs first, so a ControlException is raised before any mail bean is created. After
 * that the bean is created, filled and sent, and it is removed afterwards whether or not sending
 * succeeds.
 */
package ejb;

import com.caucho.ejb.AbstractSessionBean;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;
import javax.servlet.http.HttpServletRequest;

import util.TextProcessor;

public class TellFriendCtrlBean extends AbstractSessionBean {

   public void ejbCreate () {}

   /**
    * @ejb:interface-method view-type="local"
    */
   public void sendMessage (HttpServletRequest req) throws ControlException {
      String senderName  = TextProcessor.normStr(req.getParameter("senderName"));
      String senderEmail = TextProcessor.normStr(req.getParameter("senderEmail"));
      String friendName  = TextProcessor.normStr(req.getParameter("friendName"));
      String friendEmail = TextProcessor.normStr(req.getParameter("friendEmail"));
      String text        = TextProcessor.normStr(req.getParameter("text"));
      // Each of the five fields must be non-empty after normalisation, and any one blank field
      // rejects the whole request.
      if ("".equals(senderName) || "".equals(senderEmail) ||
          "".equals(friendName) || "".equals(friendEmail) || "".equals(text))
         throw new ControlException("all field are required");
      // A loose format check: both '@' and '.' must occur somewhere in the address, in any order,
      // so "a.b@c" passes while "a@b" fails.
      if (senderEmail.indexOf('@') < 0 || senderEmail.indexOf('.') < 0 ||
          friendEmail.indexOf('@') < 0 || friendEmail.indexOf('.') < 0)
         throw new ControlException("invalid email format");
      // Lines end with CRLF, and the client's remote address from the request is embedded so the
      // recipient can see where the message came from.
      StringBuffer msgText = new StringBuffer("Hi ").append(friendName).append("!\r\n\r\n")
         .append("You've received the message as your friend ")
            .append(senderName).append(" (sender's IP address: ").append(req.getRemoteAddr()).append(") ")
         .append("thinks you need to know about AI Agent Application.\r\n")
         .append("==============================================\r\n").append(text)
            .append("\r\n==============================================\r\n")
         .append("AI Agent is an application that lets you build easy-to-use knowledge bases (Brains).\r\n\r\n")
         .append("The animated characters are ready-to-learn (Agents) and live on your PC desktop.  They happily interact ")
            .append("with you, making your life easier and more organized by storing your information at your command. ")
         .append("These fascinating agents are able to learn, search and retrieve, access online resources, read text ")
            .append("and clone themselves as you direct them.\r\n\r\n")
         .append("AI Agent application allows you to create as many agents as you wish. Each of them will have their own ")
            .append("characters and backend database, with a smart query engine using Artificial Intelligence search methods.\r\n\r\n")
         .append("Visit http://www.sample-product.example to get to know more.\r\n\r\n")
         .append("If you do not wish to receive any future information about AI Agent, simply disregard this message and let your friend know.\r\n\r\n");
      // Declared outside the try so the finally block below can reach it and remove it.
      MailSender sender;
      try {
         sender = EJBGetter.getMailSenderHome().create();
      } catch (CreateException e) {
         throw new ControlException(e.getMessage(), e);
      }
      try {
         // The From address comes from the mail.tellafriend system property, and a blind copy is
         // added only when mail.tellafriend.bcc is set.
         sender.setFrom(System.getProperty("mail.tellafriend"));
         sender.addTo(friendEmail);
         if (System.getProperty("mail.tellafriend.bcc") != null)
            sender.addBcc(System.getProperty("mail.tellafriend.bcc"));
         sender.setSubject(new StringBuffer(String.valueOf(senderName)).append(" has sent you a suggestion!").toString());
         sender.setBodyText(msgText.toString());
         sender.send();
      } finally {
         // Runs whether send succeeds or throws, so the bean is released either way; a
         // RemoveException here is rethrown and replaces any exception from the send.
         try {
            sender.remove();
         } catch (RemoveException e) {
            throw new ControlException(e.getMessage(), e);
         }
      }
   }
}

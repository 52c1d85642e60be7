package ejb;

import javax.ejb.EJBLocalObject;

/**
 * This interface represents EJB session bean encapsulating mail send functionailtiy
 */
public interface MailSender extends EJBLocalObject {
    /**
     * This method adds Blind Carbon Copy (BCC) recipient.
     * Adds blind carbon copy "To" mail address.
     * @param address BCC recipient email
     * @throws MailSenderException if suplied email address is invalid
     */
    void addBcc(String address) throws MailSenderException;

    /**
     * This method adds Carbon Copy (CC) recipient.
     * Adds carbon copy "To" mail address.
     * @param address CC recipient email
     * @throws MailSenderException if suplied email address is invalid
     */
    void addCc(String address) throws MailSenderException;
    /**
     * This method adds recipient
     * Adds mail recipient.
     * @param address recipient email
     * @throws MailSenderException if suplied email address is invalid
     */
    void addTo(String address) throws MailSenderException;

    /**
     * This method sends prepared email
     * Sends prepared email, once sent its data discard.
     * @throws MailSenderException if error occurred on sending.
     */
    void send() throws MailSenderException;
    /**
     * This method prepares new HTML email and sends it.
     * Prepares and sends new email message.
     * @param sender sender email
     * @param recipient recipient address
     * @param mailSubject message subject
     * @param html message text
     * @throws MailSenderException if qny of speciffied email invalid or error occurred on sending
     */
    void sendHTML(String sender, String recipient, String mailSubject,
            String html) throws MailSenderException;
    /**
     * This method prepares new simple text email and sends it.
     * Prepares and sends new email message.
     * @param sender sender email
     * @param recipient recipient address
     * @param mailSubject message subject
     * @param text message text
     * @throws MailSenderException if qny of speciffied email invalid or error occurred on sending
     */
    void sendText(String sender, String recipient, String mailSubject,
            String text) throws MailSenderException;
    /**
     * This method sets messages text that contains HTML data.
     * Sets messages text and content type. Now text message will have the next attribute: <code>Content-Type: text/html; charset=us-ascii</code>
     * @param html HTML text
     */
    void setBodyHtml(String html);
    /**
     * This method sets messages text
     * Sets messages text and content type. Now text message will have the next attribute: <code>Content-Type: text/plain; charset=us-ascii</code>
     * @param message message text
     */
    void setBodyText(String message);
    /**
     * Sets sender property
     * @param address sender email
     * @throws MailSenderException if suplied email address is invalid
     */
    void setFrom(String address) throws MailSenderException;
    /**
     * This method sets email subject line.
     * Sets email subject line.
     * @param subject message subject
     */
    void setSubject(String subject);
}

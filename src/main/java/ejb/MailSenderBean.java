package ejb;

import com.caucho.ejb.AbstractSessionBean;
import com.caucho.vfs.Path;
import com.caucho.vfs.Vfs;
import com.caucho.vfs.WriteStream;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements MailSender session beans
 */
public class MailSenderBean extends AbstractSessionBean {
    private static final String TYPE_TEXT = "text/plain; charset=us-ascii";
    private static final String TYPE_HTML = "text/html; charset=us-ascii";

    private List to;
    private List cc;
    private List bcc;
    private String from;
    private String subject;
    private String contentType;
    private String body;

    /**
     * This method addes BCC adressee
     * @param address email address to be blindcarbon copied
     * @throws MailSenderException if email address is incorrect
     */
    public void addBcc(String address) throws MailSenderException {
        checkAddres(address);
        bcc.add(address);
    }

    /**
     * This method adds carbon copied implementation to bean
     * @param address CC address
     * @throws MailSenderException if address is invalid one
     */
    public void addCc(String address) throws MailSenderException {
        checkAddres(address);
        cc.add(address);
    }

    /**
     * This method addes adressee to the bean
     * @param address adressee email address
     * @throws MailSenderException if email address is invalid
     */
    public void addTo(String address) throws MailSenderException {
        checkAddres(address);
        to.add(address);
    }

    /**
     * Checks email adres validity. Does only empty check
     * @param address address to check
     * @throws MailSenderException error during empty check
     */
    private void checkAddres(String address) throws MailSenderException {
        if (address == null || address.trim().length() == 0) {
            throw new MailSenderException("invalid address ");
        }
    }

    /**
     * Empty Session EJB implementation
     */
    public void ejbCreate() {
        initVars();
    }

    /**
     * This method initializes bean internal vars
     */
    private void initVars() {
        to = new ArrayList();
        cc = new ArrayList();
        bcc = new ArrayList();
        from = "";
        subject = "";
        contentType = TYPE_TEXT;
        body = "";
    }

    /**
     * This method converts a list into comma separated string
     * @param list list to convert
     * @return comma separated string
     */
    private String listToString(List list) {
        return listToString(list, 0);
    }

    /**
     * This method converts a list into comma separated string
     * @param list list to convert
     * @param startIndex starting index from
     * @return comma separated string
     */
    private String listToString(List list, int startIndex) {
        StringBuffer buffer = new StringBuffer();

        for (int i = startIndex; i < list.size(); i++) {
            if (i > startIndex) {
                buffer.append(",");
            }
            buffer.append(list.get(i).toString());
        }

        return buffer.toString();
    }

    /**
     * This method sends email by constructing <code>mailto</code> Path
     * @throws MailSenderException if the mail couldn't be sent
     */
    public void send() throws MailSenderException {
        try {
            Path path = Vfs.lookup(new StringBuffer("mailto:").
                    append(to.get(0).toString()).toString());

            path.setAttribute("Sender", from);
            path.setAttribute("From", from);
            path.setAttribute("To", listToString(to, 1));
            path.setAttribute("Cc", listToString(cc));
            path.setAttribute("Bcc", listToString(bcc));
            path.setAttribute("Subject", subject);
            path.setAttribute("Content-Type", contentType);

            WriteStream wstream = path.openWrite();

            try {
                wstream.println(body);
            } finally {
                wstream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new MailSenderException("couldn't send mail", e);
        } finally {
            initVars();
        }
    }

    /**
     * This method builds simple HTML email and sends it
     * @param sender sender address
     * @param recipient recipient address
     * @param mailSubject message subject
     * @param html HTML text
     * @throws MailSenderException were thrown in case sending failure
     */
    public void sendHTML(String sender, String recipient, String mailSubject,
            String html) throws MailSenderException {
        setFrom(sender);
        addTo(recipient);
        setSubject(mailSubject);
        setBodyHtml(html);
        send();
    }

    /**
     * This method builds simple plain text email and sends it
     * @param sender sender address
     * @param recipient recipient address
     * @param mailSubject message subject
     * @param text message text
     * @throws MailSenderException were thrown in case sending failure
     */
    public void sendText(String sender, String recipient, String mailSubject,
            String text) throws MailSenderException {
        setFrom(sender);
        addTo(recipient);
        setSubject(mailSubject);
        setBodyText(text);
        send();
    }

    /**
     * This method sets Body Of email that contains HTML information
     * @param html HTML msg
     */
    public void setBodyHtml(String html) {
        contentType = TYPE_HTML;
        body = html;
    }

    /**
     * This method sets somple plain/text message body.
     * @param body message body
     */
    public void setBodyText(String body) {
        contentType = TYPE_TEXT;
        this.body = body;
    }

    /**
     * This method sets sender address.
     * @param sender sender address
     * @throws MailSenderException if suppied sender is invalid email address
     */
    public void setFrom(String sender) throws MailSenderException {
        checkAddres(sender);
        from = sender;
    }

    /**
     * This method sets email subject.
     * @param subject email subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }
}

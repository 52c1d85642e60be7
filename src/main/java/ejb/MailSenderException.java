package ejb;

/**
 * This class is used to encapsulate mailsender exception on client side in case of data invalid.
 */
public class MailSenderException extends ControlException {
    /**
     * This method create instance of exception with speciffied messages.
     * @param message exception message
     */
    public MailSenderException(String message) {
        super(message);
    }

    /**
     * This method used for encapsulating another exception with speciffied message.
     * @param message exception message
     * @param exc encpasulated exception
     */
    public MailSenderException(String message, Exception exc) {
        super(message, exc);
    }
}

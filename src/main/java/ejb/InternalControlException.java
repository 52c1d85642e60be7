package ejb;

/**
 * Exception used by controllers in case internal error (EJB failure or etc) was occurred
 */
public class InternalControlException extends ControlException {
    public static final String INTERNAL_ERROR = "internal error occurred";
    
    /**
     * Default constructor. Encapsulates INTERNAL_ERROR message
     */
    public InternalControlException() {
        super(INTERNAL_ERROR);
    }
    
    /**
     * Constructor used to encapsulate an internal exception (usually EJB related)
     * @param exc cause exception
     */
    public InternalControlException(Exception exc) {
        super(INTERNAL_ERROR, exc);
    }
}

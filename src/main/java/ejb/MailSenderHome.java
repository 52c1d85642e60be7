package ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * This interface defines session bean MailSender home interface and serves for creation new instances of beans.
 */
public interface MailSenderHome extends EJBLocalHome {
    /**
     * This method is used for local bean creation.
     * @return new instance of local session bean
     * @throws CreateException if bean creatin process had faced with internal problem and bean was not created.
     */
    MailSender create() throws CreateException;
}

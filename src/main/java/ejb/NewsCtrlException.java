package ejb;

import javax.ejb.EJBException;

/**
 * Exception that occurs while trying to perform some operation on News.
 */
public class NewsCtrlException extends EJBException
{
	public NewsCtrlException(String message)
	{
		super(message);
	}

	public NewsCtrlException(String message, Exception cause)
	{
		super (message, cause);
	}
}

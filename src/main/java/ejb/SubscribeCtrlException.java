/*
 * Signals a failed subscription operation; message and optional cause pass to ControlException.
 */
package ejb;

/**
 * SubscriberCtrl exception
 */
public class SubscribeCtrlException extends ejb.ControlException
{
	public SubscribeCtrlException(String message)
	{
		super(message);
	}

	public SubscribeCtrlException(String message, Exception cause)
	{
		super (message, cause);
	}
}

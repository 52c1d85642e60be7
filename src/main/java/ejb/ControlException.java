/*
 * Form-level failure that carries a message and extends the unchecked EJBException, so methods
 * need not declare it.
 */
package ejb;

import javax.ejb.EJBException;

public class ControlException extends EJBException {
	public ControlException(String s) {
		super(s);
	}
	public ControlException(String s, Exception x) {
		super(s, x);
	}
}

/*
 * Control exception raised for user-account validation and lookup failures.
 */
package ejb;

public class UserCtrlException extends ejb.ControlException {
   public UserCtrlException(String msg) {
      super(msg);
   }
   public UserCtrlException(String msg, Exception ex) {
      super(msg, ex);
   }
}

/*
 * Checks logins against stored user accounts and decides roles for the container's security layer.
 * loginImpl finds the account by login and compares the password exactly. On a match it moves the
 * current login time and address into the previous fields before recording the new ones. It
 * returns null on a mismatch or a failed lookup. isUserInRole gives the user role to any signed-in
 * principal and the admin role only to the login "admin".
 */
package security;

import com.caucho.http.security.AbstractAuthenticator;

import ejb.EJBGetter;
import ejb.User;

import java.security.Principal;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Authenticator extends AbstractAuthenticator {
    public static final String ROLE_ADMIN = "admin";
    public static final String ROLE_USER = "user";

    public boolean isUserInRole (HttpServletRequest request,
                                 HttpServletResponse response,
                                 ServletContext application, Principal principal,
                                 String role)
        throws ServletException
    {
        if (principal == null) { return false; }

        // Role names are compared ignoring case, so "USER" also matches.
        if (role.equalsIgnoreCase(ROLE_USER)) { return true; }

        // The cast relies on the principal being the User returned by loginImpl.
        if (role.equalsIgnoreCase(ROLE_ADMIN) &&
            ((User)principal).getLogin().equalsIgnoreCase(ROLE_ADMIN)) {
            return true;
        }

        return false;
    }

    protected Principal loginImpl (HttpServletRequest request,
                                   HttpServletResponse response,
                                   ServletContext application, String username,
                                   String password)
        throws ServletException
    {
        User user = null;

        try {
            User found = EJBGetter.getUserHome().findByLogin(username);

            if (password.equals(found.getPassword())) {
                // The current values must be copied before they are overwritten, or the previous
                // login data would be lost.
                found.setPrevLogin(found.getCurrLogin());
                found.setCurrLogin(new Date());
                found.setPrevAddress(found.getCurrAddress());
                found.setCurrAddress(request.getRemoteAddr());
                user = found;
            }
        } catch (Exception e) {
            // A failed lookup is logged, and returning null makes the login fail.
            application.log("login lookup failed for user " + username, e);
        }

        return user;
    }
}

package util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Reads the request's cookies.
 */
public class CookieUtil
{
	/**
	 * The value of the named cookie, or null when the request has none.
	 */
	public static String getString(HttpServletRequest req, String name)
	{
		Cookie[] cookies = req.getCookies();
		for( int i=0; cookies != null && i < cookies.length; i++ )
			if( cookies[i].getName().equals(name) )
				return cookies[i].getValue();
		return null;
	}
}

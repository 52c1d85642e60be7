/*
 * Fills "confirm." template keys in the confirmation email by reflectively reading the public
 * field of that name.
 */
package ejb;

import util.template.Matcher;

class SubscribeMatcher implements Matcher
{
	private static String PREFIX = "confirm.";
	public String email, token;
	
	public SubscribeMatcher(String value, String token)
	{
		this.email = value;
		this.token = token;
	}

	public boolean check(String key)
	{
		return key.startsWith(PREFIX);
	}

	public String match(String key)
	{
		// Example: "confirm.token" becomes "token".
		String name = key.substring(PREFIX.length());
		try
		{
			return getClass().getField(name).get(this).toString();
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
			// A missing field or null value yields this placeholder.
			return "[UNKNOWN]";
		}
	}
}

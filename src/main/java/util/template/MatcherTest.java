/*
 * Replaces a "system." tag with the named system property, giving "null" when it is unset.
 */
package util.template;

class MatcherTest implements Matcher
{
	public boolean check(String item)
	{
		return item.startsWith( "system." );
	}

	public String match(String item)
	{
		return String.valueOf( System.getProperty(item.substring(7)) );
	}
}

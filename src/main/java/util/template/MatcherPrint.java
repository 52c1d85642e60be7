/*
 * Echoes a tag after its "print " prefix, so "print hi" yields "hi".
 */
package util.template;

class MatcherPrint implements Matcher
{
	public boolean check(String item)
	{
		return item.startsWith( "print " );
	}

	public String match(String item)
	{
		return String.valueOf( item.substring(6) );
	}
}

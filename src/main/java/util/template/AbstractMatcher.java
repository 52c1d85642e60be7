/*
 * Base for prefix-keyed matchers: check tests the prefix, and match strips it and passes the rest
 * to getValue.
 */
package util.template;

public abstract class AbstractMatcher
{
	public boolean check(String item)
	{
		return item.startsWith( getPrefix() );
	}

	public String match(String item)
	{

		String value = getValue( item.substring(getPrefix().length()) );

		return value == null ? "[UNKNOWN]" : value;
	}

	protected abstract String getPrefix();

	protected abstract String getValue(String which);

}

/*
 * Contract for template tag handlers: check claims a tag, and match produces its replacement text.
 */
package util.template;

public interface Matcher
{
	boolean check(String item);

	String match(String item);
}

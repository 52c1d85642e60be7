/*
 * Expands <$tag$> markers in text: each tag body goes to the first registered matcher whose check
 * accepts it, and that matcher's match result replaces the whole marker. Matchers are tried in
 * registration order, and the constructor registers a system-property matcher first, so it wins
 * over any matcher added later that claims the same tag. File input is read fully into a buffer
 * before the same in-place expansion runs.
 */
package util.template;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

public class Template
{
 	private static String BR_LEFT = "<$";
	private static String BR_RIGHT = "$>";

	private Vector v = new Vector();

	private class SystemPropertyMatcher extends AbstractMatcher implements Matcher
	{
		SystemPropertyMatcher()
		{

		}

		protected String getPrefix()
		{
			return "system.property.";
		}

		public String getValue(String which)
		{
			return System.getProperty( which );
		}
	}

	public Template()
	{
		addMatcher( new SystemPropertyMatcher() );
	}

	public Template addMatcher(Matcher matcher)
	{
		v.add( matcher );

		return this;
	}

	private Matcher findMatcher(String item)
		throws TemplateException
	{
		for( int i=0; i < v.size(); i++ )
		{
			Matcher m = (Matcher)v.get(i);

			if( m.check(item) )
				return m;
		}

		// A tag that no matcher claims aborts the whole parse rather than being left in place.
		throw new TemplateException( "could not match item '" + item + "'");
	}

	public String parse(File file)
		throws TemplateException, IOException
	{
		Reader in = new FileReader( file );

		char c[] = new char[(int)file.length()];
		int n = 0;

		try
		{
			// a file of multi-byte characters holds fewer characters than bytes
			for( int r; n < c.length && (r = in.read( c, n, c.length - n )) > 0; n += r );
		}
		finally
		{
			in.close();
		}

		StringBuffer sb = new StringBuffer();

		sb.append( c, 0, n );

		return parse( sb );
	}

	public String parse(String s)
		throws TemplateException
	{
		return parse( new StringBuffer(s) );
	 }

	public String parse(StringBuffer sb)
		throws TemplateException
	{
		int index = 0;

		// each tag is replaced in place; the search goes on from where the last tag began
		while( ( index = sb.indexOf( BR_LEFT, index )) >= 0 )
		{
	       	int index2 = sb.indexOf( BR_RIGHT, index );

	       	// An opening marker with no closing marker after it makes the parse fail with no
	       	// message.
	       	if( index2 == -1 )
	       		throw new TemplateException();

	       	String tag = sb.substring( index + BR_LEFT.length(), index2 );
	       	String newValue = findMatcher(tag).match( tag );
	       	// Because the next search starts at index, markers that newValue itself contains are
	       	// expanded as well.
	       	sb.replace( index , index2 + BR_RIGHT.length(), newValue );
	   	}

	   	return sb.toString();
  	}
}

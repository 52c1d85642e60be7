package util;

/**
 * Text helpers for the values users type: normalising form input, and
 * turning a forum post into the stored HTML and back.
 */
public class TextProcessor
{
	/**
	 * The emoticon codes the post forms insert, and the picture of each.
	 */
	private static final String[][] EMOTICONS = {
		{ ":)", "smile" }, { ":(", "frown" }, { "0]", "alien" },
		{ "8)", "glasses" }, { "8o", "nerd" }, { ":b", "tongue" },
		{ ":D", "happy" }, { ";)", "wink" }, { ":o", "embarassed" } };

	/**
	 * A form value, trimmed; an absent one is empty.
	 */
	public static String normStr(String s)
	{
		return s == null ? "" : s.trim();
	}

	/**
	 * A post as typed into the HTML it is stored as: markup characters
	 * escaped, line breaks as &lt;br&gt;, emoticon codes as their pictures.
	 */
	public static String preProcess(String s)
	{
		StringBuffer sb = new StringBuffer();
		int i = 0;
		while( i < s.length() )
		{
			char c = s.charAt( i );
			String icon = i + 1 < s.length() ? icon( s.substring(i, i + 2) ) : null;
			if( icon != null )
			{
				sb.append( "<img src=\"emoticons/" ).append( icon ).append( ".gif\" border=\"0\">" );
				i += 2;
				continue;
			}
			if( c == '&' ) sb.append( "&amp;" );
			else if( c == '<' ) sb.append( "&lt;" );
			else if( c == '>' ) sb.append( "&gt;" );
			else if( c == '\n' ) sb.append( "<br>" );
			else if( c != '\r' ) sb.append( c );
			i++;
		}
		return sb.toString();
	}

	/**
	 * A stored post back into the text its forms show: line breaks and
	 * emoticon codes again; markup characters stay escaped.
	 */
	public static String postProcess(String s)
	{
		s = s.replace( "<br>", "\n" );
		for( int i=0; i < EMOTICONS.length; i++ )
			s = s.replace( "<img src=\"emoticons/" + EMOTICONS[i][1] + ".gif\" border=\"0\">", EMOTICONS[i][0] );
		return s;
	}

	/**
	 * A post's text, as postProcess gives it, quoted for an answer as plain
	 * text (the page escapes it): each line behind "> ".
	 */
	public static String reply(String s)
	{
		s = s.replace( "&lt;", "<" ).replace( "&gt;", ">" ).replace( "&amp;", "&" );
		return "> " + s.replace( "\n", "\n> " );
	}

	private static String icon(String code)
	{
		for( int i=0; i < EMOTICONS.length; i++ )
			if( EMOTICONS[i][0].equals(code) )
				return EMOTICONS[i][1];
		return null;
	}
}

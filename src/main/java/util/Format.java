package util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats of the values the pages and beans show.
 */
public class Format
{
	/**
	 * A date, as 2003-08-07; empty for none.
	 */
	public static String date(Date date)
	{
		return date == null ? "" : new SimpleDateFormat( "yyyy-MM-dd" ).format( date );
	}

	/**
	 * A date and time, as 2003-08-07 14:05; empty for none.
	 */
	public static String dateTime(Date date)
	{
		return date == null ? "" : new SimpleDateFormat( "yyyy-MM-dd HH:mm" ).format( date );
	}

	/**
	 * A size in bytes, with its unit: 512 bytes, 2.5 KB, 1.2 MB.
	 */
	public static String fileSize(long size)
	{
		if( size < 1024 )
			return size + " bytes";
		if( size < 1024 * 1024 )
			return String.format( "%.1f KB", size / 1024.0 );
		return String.format( "%.1f MB", size / (1024.0 * 1024) );
	}
}

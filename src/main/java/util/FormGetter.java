package util;

import java.lang.reflect.Field;

import javax.servlet.http.HttpServletRequest;

/**
 * Class that use reflection to get the values from a
 * form. It will treat some object properly, like
 * boolean or long.
 *
 * It will search for fields with the same names as the
 * form fields, and add them.
 * TODO: Maybe instead of fields, we should match just
 * based on the getter.
 */
public class FormGetter
{
	/**
	 * Get fields from object.
	 * @param obj		Object to have the fields.
	 * @param request	Request with the fields.
	 */
	public static void getFields( Object obj, HttpServletRequest request )
	{
		// getting objects fields
		Field fields[] = obj.getClass().getFields();

		// A field that fails (a missing or non-numeric number) keeps its old value; the others are still set.
		for( int i=0; i < fields.length; i++ )
		try
		{
			// getting field from request
			String what = request.getParameter( fields[i].getName() );

			// getting current value
			Object value = fields[i].get( obj );

			// seeing what kind of object are we getting
			if( value instanceof Boolean )
				fields[i].set( obj, Boolean.valueOf(what) );
			else if( value instanceof Integer )
				fields[i].set( obj, Integer.valueOf( what ) );
			else if( value instanceof Long )
				fields[i].set( obj, Long.valueOf( what ) );
			else // just add
			{
				// A missing parameter is stored as an empty string.
				fields[i].set( obj, what == null ? "" : what );
			}
		}
		catch( Throwable ex )
		{
			ex.printStackTrace();
		}
 	}
}

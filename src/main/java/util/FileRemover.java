package util;

import java.io.File;
import java.io.Serializable;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * Class for removing the temp of the application when the session is
 * over.
 */
public class FileRemover implements HttpSessionBindingListener, Serializable
{
	/**
	 * We'll do nothing when the value is bound.
	 */
	public void valueBound(HttpSessionBindingEvent event)
	{
	}

	/**
	 * If the session's 'tmp' dir from WEB-INF exists, clean it.
	 */
	public void valueUnbound(HttpSessionBindingEvent event)
	{
		// app.path must end with a separator, since "WEB-INF/tmp/" is appended directly. The
		// directory name is the session id.
		File tmp = new File( System.getProperty("app.path") + "WEB-INF/tmp/" + event.getSession().getId() );

		if( tmp.exists() )
		{
			String[] files = tmp.list();

			// deleting files in the tmp dir.
			for( int i=0; i < files.length; i++ )
				new File( tmp.getAbsolutePath() + File.separator + files[i] ).delete();

			// deleting tmp dir.
			tmp.delete();
		}
	}
}

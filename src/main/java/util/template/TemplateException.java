package util.template;

/**
 * A template that can't be filled: an unclosed or unknown marker.
 */
public class TemplateException extends Exception
{
	public TemplateException()
	{
	}

	public TemplateException(String message)
	{
		super( message );
	}
}

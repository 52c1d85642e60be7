package xml;

import com.caucho.transform.StringTransformer;
import com.caucho.transform.StylesheetFactory;
import com.caucho.transform.Transformer;
import com.caucho.xsl.Xsl;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class that is used to transform the XML to HTML using a stylesheet
 * loaded from the class path. It encapsulate the Resin transformer class.
 */
public class XMLTransformer
{
	private static void addPgnParam( Node node, String name, String value )
	{
		// The name is used as-is, with no namespace set.
		Element e = node.getOwnerDocument().createElement( "pgn:parameter" );
		node.appendChild( e );
		e.setAttribute( "name", name );
		e.setAttribute( "value", value );
	}

	/**
	 * Just transform the document to HTML.
	 * @param docName		Name of the stylesheet resource to use.
	 * @param doc			Document to be transformed.
	 * @return				Document transformed in a string.
	 */
	public static String transform(  String docName, Document doc ) throws Exception
	{
		StylesheetFactory factory = new Xsl();

		// The stylesheet resource is resolved and compiled again on every call.
		StringTransformer t = factory.newStylesheet( Thread.currentThread().getContextClassLoader().getResource( docName ).toString() ).newStringTransformer();

		return t.transform(doc);
	}

	/**
	 * Transforming using request parameters as XML tags.
	 * @param docName		Name of the stylesheet resource to use.
	 * @param doc			Document to be transformed.
	 * @param request		Request with the parameters.
	 */
	public static String transform(	 String docName, Document doc, HttpServletRequest request )
		throws Exception
	{
		// Parameters become children of the document's first child.
		Node node = doc.getFirstChild();
		Enumeration en = request.getParameterNames();

		String page = null;

		while( en.hasMoreElements() )
		{
			String name = (String)en.nextElement();
			// Only the first value of a repeated parameter is used.
			String value = request.getParameter( name );

			if( "page".equals(name) )
				page = value;

				// Runs for every parameter, page included.
				addPgnParam( node, name, value );
		}

		// With no page parameter, the stylesheet still receives page 1, as a node and as a
		// parameter.
		if( page == null )
		{
			page = "1";
			addPgnParam( node, "page", page );
		}

		StylesheetFactory factory = new Xsl();
		StringTransformer t = factory.newStylesheet( Thread.currentThread().getContextClassLoader().getResource( docName ).toString() ).newStringTransformer();

		((Transformer) t).setParameter( "page", page );

		return t.transform(doc);
	}
}

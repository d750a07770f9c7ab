package xml;

/**
 * Thrown when xml could not be parsed or written. 
 */
public class XMLException extends Exception
{
	public XMLException()
	{
		super();
	}

	public XMLException( String s )
	{
		super( s );
	}
}

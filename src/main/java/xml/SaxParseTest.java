package xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * This class parses an input file. calls the pareSAX and pass the input stream.
 *
 */
public class SaxParseTest
{
	/**
	 * The name of the file to be parsed.
	 */
	private static String testfile;


/*****************************************
	Public Methods
******************************************/


	/**
	 * This methods calls the saxparser to parse testfile.
	 * params args file name.
	 * returns public static void
	 */
	public static void main(String args[])
	{
		// The name only has to contain ".xml" somewhere.
		if(args.length != 0 && args[0].lastIndexOf(".xml") != -1)
		{
			testfile = args[0];

			try
			{
				parseInfo(new FileInputStream(testfile));
			}
			catch(FileNotFoundException fe)
			{
				System.err.println(fe);
				return;
			}
		}
		else
		{
			System.err.println("Need input file NAME.xml specified");
		}
	}

	/**
	 * This method outputs the file stream to the parseSax method of xmlDocument
	 * params stream that the parseDocument will read from. 
	 */
	private static void parseInfo(InputStream stream)
	{
		XMLDocument xmlDoc = new XMLDocument();

		try
		{
			// The parsed result is not used afterwards. A run only shows what the handler and the
			// element classes print, and parse errors are printed as stack traces.
			xmlDoc.parseSAX(stream);
		}
		catch (XMLException e)
		{
			e.printStackTrace();
		}
	}
}

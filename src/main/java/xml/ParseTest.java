package xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class parses an input file for a particular xml tag.  It finds the tag and runs the parseElement command
 * on that tag.
 *
 */
public class ParseTest
{
	/**
	 * The <code>XMLElement</code>'s within this document are stored in this data member.
	 */
	private static ArrayList	elementList = new ArrayList();
	/**
	 * The name of the file to be parsed.
	 */
	private static String testfile;

/*****************************************
	Public Methods
******************************************/

	/**
	 * Calls the parseInfo method on testfile and writes the parsed elements to parseTest.xml.
	 * params args the testfile should be sent through the args parameter.
	 * returns public static void
	 */
	public static void main(String args[])
	{
		// The name only has to contain ".xml" somewhere, not end with it.
		if(args.length != 0 && args[0].lastIndexOf(".xml") != -1)
		{
			testfile = args[0];

			try
			{
				parseInfo(new InputSource(new FileInputStream(testfile)));
			}
			catch(FileNotFoundException fe)
			{
				System.err.println(fe);
				return;
			}

			StringBuffer	strBufXML = new StringBuffer();
			for(int ix = 0; ix < elementList.size(); ix++)
			{
				// The elements' xml is joined with no declaration and no common root, so the
				// output is a well-formed document only when there is exactly one element.
				strBufXML.append(((XMLElement)elementList.get(ix)).toXML());
			}
			
			try
			{
				FileOutputStream fos = new FileOutputStream("parseTest.xml");
				fos.write(strBufXML.toString().getBytes());	
			}
			catch(IOException e1)
			{
				System.err.println("Could not write to file parseTest.xml");
			}
		}
		else
		{
			System.err.println("Need input file NAME.xml specified");
		}
	}

	/**
	 * This method parses the Input Source looking for the specified class in the testfile string.  When
	 * it finds this class it runs the <code>parseElement</code> method on it.
	 * params source the InputSource for this test case.
	 */
	private static void parseInfo(InputSource source)
	{
		DOMParser		parserDom = new DOMParser();
		int			ix = 0;
		// Everything before the last ".xml", for example "Address.xml" gives "Address". It names
		// both the element searched for and the class xml.XMLAddress.
		String			baseName = testfile.substring(0, testfile.lastIndexOf(".xml"));
		XMLElement		theElement;

		try
		{
			// External entities and external DTDs are turned off so only the given file is read. A
			// failure here is only printed, and parsing goes on with the parser's defaults.
			parserDom.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserDom.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserDom.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (SAXException e)
		{
			e.printStackTrace();
		}

		try
		{
			parserDom.parse(source);
		}
		catch (SAXException e)
		{
			e.printStackTrace();
			// After a parse failure elementList stays empty, and main still writes an empty
			// parseTest.xml.
			return;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		Document theDoc      = parserDom.getDocument();
		// Only the first <test> element is searched. If there is none, item(0) returns null and
		// the next line throws a NullPointerException.
		Element  theDocNode  = (Element)theDoc.getElementsByTagName("test").item(0);
		NodeList theElements = theDocNode.getElementsByTagName(baseName);

		while(ix < theElements.getLength())
		{
			try
			{
				// A new instance is made for each matching element, so the class needs a
				// no-argument constructor.
				theElement = (XMLElement)Class.forName("xml.XML"+baseName).getDeclaredConstructor(new Class[] {}).newInstance(new Object[] {});
				theElement.parseElement((Element)theElements.item(ix++));
				elementList.add(theElement);
			}
			catch(ClassNotFoundException e)
			{
				// Stops at the first failure. Elements already parsed stay in elementList and are
				// still written by main.
				System.err.println("Class XML" +baseName+ " cannot be found.");
				return;
			}
			catch(Exception e)
			{
				System.err.println("Class XML" +baseName+ " cannot be instantiated.");
				return;
			}
		}
	}
}

package xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Use this class to parse an XML document using SAX or DOM and return a list of *XML.java objects.
 */
public class ParseHelper
{
	/**
	 * The filename of the XML file to parse.
	 */
	private String filename = null;
	/**
	 * The name of the XML class to instantiate when a tag is found. 
	 */
	private String tag = null;
	/**
	 * The <code>ObjectList</code> used to store all of the objects created from the parse.
	 */
	private ObjectList objectList = new ObjectList();
	/**
	 * The <code>XMLDocument</code> object used to parse the document.
	 */
	private XMLDocument xmlDocument;

	public ParseHelper(String paraFilename, String paraTag)
	{
		xmlDocument = new XMLDocument();

		filename = paraFilename;
		tag = paraTag;
	}

	public void parseSax()
	{
		objectList = new ObjectList();
		ParseHelperListener phListener = new ParseHelperListener(tag, objectList);
		xmlDocument.addXmlListener(phListener);

		try
		{
			xmlDocument.parseSAX(new FileInputStream(filename));
		}
		catch (XMLException e)
		{
			e.printStackTrace();
		}
		catch (FileNotFoundException ex)
		{
			System.err.println(ex);
		}
		xmlDocument.removeXmlListener(phListener);
	}

	public void parseDom()
	{
		xmlDocument = new XMLDocument();

		try
		{
			xmlDocument.parseDOM(new FileInputStream(filename));
		}
		catch (XMLException e)
		{
			e.printStackTrace();
		}
		catch (FileNotFoundException ex)
		{
			System.err.println(ex);
		}
	}

	public String getRootElementString()
	{
		return xmlDocument.getRootXmlElement().toXML();
	}

	public String getObjectListString()
	{
		StringBuffer sb = new StringBuffer();

		for (int i=0; i<objectList.getSize(); i++)
		{
			sb.append(((XMLElement)objectList.getObject(i)).toXML());
		}
		return sb.toString();
	}

	public ObjectList getObjectList()
	{
		return objectList;
	}

	public XMLDocument getXMLDocument()
	{
		return xmlDocument;
	}
}

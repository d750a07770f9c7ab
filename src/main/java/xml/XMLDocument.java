package xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.parsers.SAXParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This is the base document at the root of all xml.
 *
 */
public class XMLDocument extends SaxHandler
{
	private boolean			parsed = false;
	
	/**
	 * The default <code>XMLElement</code>. XMLElements are derived from this parent class. 
	 */
	private XMLElement		rootXmlElement = null;
	/**
	 * The default <code>DOMParser</code> for this application. 
	 */
	private DOMParser		parserDom = new DOMParser();
	/**
	 * The default <code>SAXParser</code> for this application. 
	 */
	private SAXParser		parserSax = new SAXParser();

	/**
	 * Both parsers skip external entities and external DTDs. A failure here is only printed, and
	 * the object is still built with the parsers' defaults.
	 */
	public XMLDocument()
	{
		try
		{
			parserDom.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserDom.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserDom.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parserSax.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserSax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserSax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (SAXException e)
		{
			e.printStackTrace();
		}
	}


/*****************************************
	Public Methods
******************************************/


	public void parse(InputStream istr) throws XMLException
	{
		parseDOM(istr);
	}


	public void parse(String s) throws XMLException
	{
		try
		{
			// The string is encoded with the platform default charset. Every failure becomes one
			// message and the cause is dropped.
			parse(new ByteArrayInputStream(s.getBytes()));
		}
		catch(Exception e)
		{
			throw new XMLException("Error parsing input stream");
		}
	}

	/**
	 * Used by class to parse an input stream into this. After successful parsing, the
	 * data members (i.e. children) of this object should be set. Use the <code>parsedSuccessfully()</code> method
	 * to find out if the parsing has been successful. 
	 * params istr the stream to read from.
	 * throws XMLException if the stream could not be parsed correctly.
	 */
	public void parseDOM(InputStream istr) throws XMLException
	{
		// Reset first, so a failed parse reports false. If parseElement throws, rootXmlElement
		// already holds the new, partly read root.
		parsed = false;

		Document		document;
		InputSource		inputSource = new InputSource(istr);
		Element			el = null;

		try
		{
			parserDom.parse(inputSource);
			document = parserDom.getDocument();
			// A null document changes nothing and throws nothing, so parsed stays false.
			if(document != null)
			{
				el = document.getDocumentElement();
				// The root tag names the class, for example "Address" gives xml.XMLAddress. The
				// result is null when that class cannot be made.
				rootXmlElement = newXMLElement(el.getTagName());
				if (rootXmlElement == null)
					throw new XMLException("No class for root element " + el.getTagName());
				rootXmlElement.parseElement(el);
				parsed = true;
				el = null;
			}
		}
		catch(SAXException e)
		{
			throw new XMLException("SAXException while parsing input stream");
		}
		catch(IOException e)
		{
			throw new XMLException("IO exception while parsing input stream");
		}
	}

	/**
	 * See <code>parse(InputStream istr) throws XMLException</code>
	 * <p>
	 * Used by class to parse an byte array into this. After successful parsing, then
	 * the data members (i.e. children) of this object should be set.
	 * params input the  to parse. This should be a valid xml document.
	 * throws XMLException if the stream could not be parsed correctly.
	 * see #parse(InputStream)
	 */
	public void parseDOM(byte input[]) throws XMLException
	{
		parseDOM(new ByteArrayInputStream(input));
	}

	/**
	 * Returns true if the object has been parsed successfully
	 * returns boolean are the parsing successful.
	 */
	public boolean parsedSuccessfully()
	{
		return parsed;
	}

	public void parseDOM(String s) throws XMLException
	{
		try
		{
			// Goes through parse, which is a DOM parse.
			parse(new ByteArrayInputStream(s.getBytes()));
		}
		catch(Exception e)
		{
			throw new XMLException("Error parsing input stream");
		}
	}


	/**
	 * See <code>parse(InputStream istr) throws XMLException</code>
	 * Used by class to parse an input stream into this. After successful parsing, then
	 * the data members (i.e. children) of this object should be set.
	 * params istr the stream to read from.
	 * throws XMLException if the stream could not be parsed correctly.
	 * @see	#parse(InputStream)
	 */

	public void parseSAX(InputStream istr) throws XMLException
	{
		// Stored so that a stopParsing request can close this stream at the next end tag.
		super.setStream(istr);

		parsed = false;

		InputSource		inputSource;

		try
		{
			inputSource = new InputSource(istr);
			// Registered on every call. Filter, listeners and cached classes carry over between
			// parses with the same object.
			registerHandlers(parserSax);
			parserSax.parse(inputSource);

			// The root is the last completed object. If it is not an XMLElement, the cast fails
			// and becomes an XMLException. If no object completed, the root is null and parsed is
			// still set to true.
			rootXmlElement = (XMLElement)getLatestSaxXmlObject();
			parsed = true;
		}
		catch(SAXException e)
		{
			throw new XMLException(e.getMessage() + " SAXException while parsing input stream");
		}
		catch(IOException e)
		{
			throw new XMLException(" " + e + " IO exception while parsing input stream");
		}
		catch(ClassCastException e)
		{
			throw new XMLException(e + " in XMLDocument::parseSAX.");
		}
	}

	/**
	 * Used by class to parse an byte array into this. After successful parsing, then
	 * the data members (i.e. children) of this object should be set.
	 * params input the   array to read from.
	 * throws XMLException if the stream could not be parsed correctly.
	 * @see	#parse(InputStream)
	 */
	public void parseSAX(byte input[]) throws XMLException
	{
		parseSAX(new ByteArrayInputStream(input));
	}

	public void parseSAX(String s) throws XMLException
	{
		parseSAX(new ByteArrayInputStream(s.getBytes()));
	}

	/**
	 * Write the xml to a Stream. This uses the toXML() method.
	 * returns ByteArrayOutputStream of xml for this object.
	 * throws XMLException if the stream could not be written correctly.
	 * @see		#toXML
	 */
	public ByteArrayOutputStream write() throws XMLException
	{
		ByteArrayOutputStream	ostr = new ByteArrayOutputStream();

		try
		{
			ostr.write(toXML().getBytes());
		}
		catch(IOException e)
		{
			throw new XMLException("IO exception trying to write xml.");
		}
		
		return ostr;
	}

	/**
	 * Prints the xml to a file. This uses the toXML() method.
	 * params str the name of the file to write the xml to.
	 * returns FileOutputStream of xml for this object, closed once written.
	 * throws XMLException if the stream could not be written correctly.
	 * @see		#toXML
	 */
	public FileOutputStream write(String str) throws XMLException
	{
		FileOutputStream	ostr;

		try
		{
			ostr = new FileOutputStream(str);
			try
			{
				ostr.write(toXML().getBytes());
			}
			catch(IOException e)
			{
				throw new XMLException("Error writing file: " + str);
			}
			finally
			{
				// Closed even when the write fails. A failed close becomes "Error closing file".
				ostr.close();
			}
		}
		catch(java.io.FileNotFoundException e1)
		{
			throw new XMLException("File " + str + " not found.");
		}
		catch(IOException e2)
		{
			throw new XMLException("Error closing file: " + str);
		}
		
		// The returned stream is already closed, and writing to it throws an IOException.
		return ostr;
	}

	/**
	 * Converts this object to xml including all children.
	 * returns String containing the xml representation of this object.
	 */
	public String toXML()
	{
		StringBuffer	strBufXML = new StringBuffer();
		
		// The declaration is always written, so a document without a root gives only this line.
		strBufXML.append("<?xml version=\"1.0\"?>\n");
		if(rootXmlElement != null)
			strBufXML.append(rootXmlElement.toXML());

		return strBufXML.toString();
	}

	/**
	 * Returns the root <code>XMLElement</code>.
	 * returns XMLElement at the root of this document.
	 */
	public XMLElement getRootXmlElement()
	{
		return rootXmlElement;
	}

	public void setRootXmlObject(XMLElement rootXML)
	{
		rootXmlElement = rootXML;
	}
	
	public XMLElement newXMLElement(String name)
	{
		XMLElement 		theElement = null;

		try
		{
			// Returns null on any failure, so callers must check the result, as parseDOM does.
			theElement = (XMLElement)Class.forName("xml.XML"+name).getDeclaredConstructor(new Class[] {}).newInstance(new Object[] {});
		}
		catch(Exception e)
		{
			System.err.print("XMLDocument: Exception: "+e.getMessage());
			System.err.println("Class XML" +name+ " cannot be instantiated.");
		}

		return theElement;
	}

	public boolean getStopParse()
	{
		// True from a stopParsing call until a stream is closed at an end tag.
		return stopParsing;
	}
}

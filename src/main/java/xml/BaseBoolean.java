package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * This class is used in place of <code>Boolean</code> in the xml profiles as occasionally 
 * true/false options need to be done with boolean.
 *
 */
public class BaseBoolean extends XmlObject implements XMLElement
{
	/**
	 * The tag name for this class.
	 */
	public static final String TAG_NAME = "boolean";


/*****************************************
	Public Methods
******************************************/


	/**
	 * Constructor for creating a new <code>BaseBoolean</code> object.
	 */
	public BaseBoolean()
	{
	}

	/**
	 * Constructor for creating a new <code>BaseBoolean</code> object. 
	 * params element the <code>Element</code> object to parse into data members.
	 */
	public BaseBoolean(Element element)
	{
		// A parse failure is only printed, so this constructor always returns an object even when
		// the element could not be read.
		try
		{
			parseElement(element);
		}
		catch (XMLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Converts the current object to xml as an empty element tag.
	 * returns String a string containing this object in xml format.
	 */
	public String toXML() 
	{
		StringBuffer	strBufXML = new StringBuffer();

		// Always writes the empty tag, for example "<boolean/>" and a newline, since there is no
		// data to write.
		strBufXML.append("<" + tagName() + "/>\n");

		return strBufXML.toString();
	}

	/**
	 * Parse an element into this object. The element carries no data, so nothing is read.
	 * params element the <code>Element</code> object to parse into data members.
	 * throws XMLException if the element could not be parsed correctly.
	 */
	public void parseElement(Element element)
		throws XMLException
	{
	}

	/**
	 * Returns the tag name data member (TAG_NAME) of this class.
	 * returns String representing the tag name of this class.
	 */
	public String tagName()
	{
		// toXML and the end event both use this name, so changing TAG_NAME changes the written tag
		// and the event type together.
		return TAG_NAME;
	}

	/**
	 * Called when the sax parser starts this element. <code>BaseBoolean</code> 
	 * should always have an empty element tag as it has no data, so nothing is done here.
	 * returns void.
	 */
	public void saxStartElement(Attributes a)
	{
	}

	/**
	 * Called with the characters within the element. A boolean element has no data,
	 * so the characters are ignored.
	 * params chars a char array of characters this is all the characters within the element.
	 * params start the first character in the array that should be read. 
	 * params length the length of the characters that should be read. 
	 * returns void.
	 */
	public void saxCharacters(char chars[], int start, int length)
	{
	}

	/**
	 * Throws a <code>XmlEvent</code> of type <code>tagName()</code> when the sax parser has finished
	 * processing all of the characters for this element. <code>BaseBoolean</code> so 
	 * it should always have an empty element tag as it is only used to denote a 
	 * true or false option.  
	 * returns void.
	 */
	public void saxEndElement()
	{
		// This event is the only output of a boolean element, because the start and character
		// callbacks do nothing; its presence alone stands for the option.
		generateXmlEvent(this.tagName());
	}
}

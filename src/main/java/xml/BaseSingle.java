package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * Contains one string representing a field of one object.
 */
public class BaseSingle extends XmlObject implements XMLElement
{
	/**
	 * holds the string value of this element.
	 */
	private	String	value;
	/**
	 * holds the string to add characters to from the sax parser.
	 */
	private	String	saxChar = new String("");
	/**
	 * The current element name. 
	 */
	public static final String TAG_NAME = "single";


/*****************************************
	Public Methods
******************************************/


	/**
	 * Constructor for creating a new <code>BaseSingle</code> object.
	 */
	public BaseSingle()
	{
		setDefaults();
	}

	/**
	 * Constructor for creating a new <code>BaseSingle</code> object from a string an sets the 
	 * value of the string.
	 */
	public BaseSingle(String val)
	{
		setValue(val);
	}

	/**
	 * Constructor for creating a new <code>BaseSingle</code> object from a
	 * node in an XML document.
	 * params element the <code>Element</code> in which this object is contained.
	 */
	public BaseSingle(Element element)
	{
		try
		{
			parseElement(element);
		}
		catch (XMLException e)
		{
			e.printStackTrace();
			setDefaults();
		}
	}

	/**
	 * Sets the data member for this class to the default values. Calls each of 
	 * the sets default method for each data member.
	 */
	public void setDefaults()
	{
		setValueDefault();
	}

	/**
	 * Sets the value data member to the default value (an empty string).
	 */
	public void setValueDefault()
	{
		value = new String("");
	}

	/**
	 * Sets the value data member to a copy of the given string.
	 */
	public void setValue(String val)
	{
		value = new String(val);
	}

	/**
	 * Returns the value data member.
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * Converts this object to XML including all children and returns a string
	 * containing the XML representation of this object.
	 * returns String contains a string of the xml representation. 
	 */
	public String toXML() 
	{
		StringBuffer	strBufXML = new StringBuffer();
		XMLutil	xmlutil = new XMLutil();
		strBufXML.append("<" + tagName() + ">");

		if (xmlutil.hasToken(getValue()))
		{
			strBufXML.append(xmlutil.convertTokens(getValue()));
		}
		else
		{
			strBufXML.append(getValue());
		}
		strBufXML.append("</" + tagName() + ">\n");

		return strBufXML.toString();
	}

	/**
	 * Parse an element into this data member. The value is taken from the trimmed
	 * text of the first child. An empty element will use default values.
	 * params element the <code>Element</code> which needs to be converted.
	 * throws XMLException if the element could not be parsed correctly.
	 */
	public void parseElement(Element element) throws XMLException
	{
		try
		{
			if (element.getFirstChild() != null)
				setValue(((element.getFirstChild().getNodeValue()).trim()));
			else
				setDefaults();
		}
		catch (Exception e)
		{
			throw new XMLException("Error parsing profile");
		}
	}

	/**
	 * Returns the tag name data member (TAG_NAME) of this class.
	 * returns String representing the tag name of this class.
	 */
	public String tagName()
	{
		return TAG_NAME;
	}

	/**
	 * Initializes the <code>saxChar</code> string when a new element is started.
	 * returns void.
	 */
	public void saxStartElement(Attributes a)
	{
		saxChar = "";		
	}

	/**
	 * Adds the characters passed in to the <code>saxChar</code> data member.
	 * params chars a char array of characters this is all the characters within the element.
	 * params start the first character in the array that should be read. 
	 * params length the length of the characters that should be read. 
	 * returns void.
	 */
	public void saxCharacters(char chars[], int start, int length)
	{
		saxChar += new String(chars, start, length);
	}

	/**
	 * Throws a <code>XmlEvent</code> of type <code>tagName()</code> when the sax parser has finished
	 * processing all of the characters for this element. It also sets the value from the 
	 * trimmed <code>saxChar</code> data member.
	 * returns void.
	 */
	public void saxEndElement()
	{
		setValue(saxChar.trim());
		generateXmlEvent(this.tagName());
	}
}

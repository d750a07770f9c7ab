package xml;

import org.w3c.dom.Element;

public interface XMLElement
{
	public static final String	UNKNOWN = "unknown";

	/**
	 * Write the setting of this object to an XML string.
	 * returns String representing the XML for this object.
	 */
	public String toXML();

	/**
	 * Parse an element into this xml data object. 
	 * params ele the <code>Element</code> containing the XML of this object.
	 * throws XMLException if the element could not be parsed correctly.
	 * @see		#toXML
	 */
	public void parseElement(Element ele) throws XMLException;

    /**
	 * Returns the tag name (i.e. the name of the XML element) for the XMLElement class.
	 * params nothing.
	 * returns String name of tag for this object.
	 */
	public String tagName();		
}

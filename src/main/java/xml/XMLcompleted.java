package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * XMLcompleted handles an completed message.
 * Typical <completed> tags look like:
 * <PRE>
 *  <completed id="Scan123">
 *    text describing (Scan123) completion.
 *  </completed>
 * </PRE>
 */

public class XMLcompleted extends XmlObject implements XMLElement {

	public static final String TAG_NAME = "completed";

	// Tag attributes
	private String id;
	private String message;

	// SAX parsing 
	private String saxChar = new String("");

	// =============================================================
	// Constructor
	// =============================================================
	public XMLcompleted() {
		setDefaults();
	}

	public XMLcompleted(String id) {
		setDefaults();
		setId(id);
	}

	public XMLcompleted(String id, String message) {
		setId(id);
		setMessage(message);
	}

	public XMLcompleted(Element eElement) {
		try {
			parseElement (eElement);
		}
		catch (XMLException e) {
			e.printStackTrace();
			setDefaults();
		}
	}

	// =============================================================
	// Common Methods
	// =============================================================
	public void setDefaults() {
		setId("unknown");
		setMessage("unknown");
	}

	/** Set method for id attribute. */
	public void setId (String id) { 
		this.id = id;
	}

	/** Set method for message sub-tag. */
	public void setMessage (String message) { 
		this.message = message;
	}

	/** Get method for id attribute. */
	public String getId () { return id; }

	/** Get method for message sub-tag. */
	public String getMessage () { return message; }

	/** Generates a String comprising the contents of the object as formatted XML tags and attributes. */
	public String toXML () {

		XMLutil lutil = new XMLutil();
		StringBuffer buff = new StringBuffer();
		buff.append("<completed");

		buff.append(" id=\"");
		if (lutil.hasToken(id)) buff.append (lutil.convertTokens(id));
		else buff.append (id);
		buff.append("\">\n");

		if (lutil.hasToken(message)) buff.append (lutil.convertTokens(message));
		else buff.append (message);
		buff.append("\n");

		buff.append("</completed>\n");
		return(buff.toString());
	}

	/** Parse an XML DOM element to set the class attributes. */
	public void parseElement (Element eElement) throws XMLException {
		try {
			id = eElement.getAttribute("id");
			message = eElement.getFirstChild().getNodeValue().trim();
		} catch (Exception ex) { throw new XMLException("Error parsing completed"); }
	}

	/** Return the tag name for this class. */
	public String tagName () { return TAG_NAME; }

	// =============================================================
	// SAX PARSE METHODS
	// =============================================================

	/**
	 * A Sax Parser method for parsing the attributes of this tag.  Use in conjunction with
	 * other Sax handlers.  This method provides a Sax alternative to parseElement.
	 */
	public void saxStartElement (Attributes att) {

		setDefaults();
		String a = null;
		try {
			// Get id attribute
			a = att.getValue("id");
			if (a != null && !a.equals("")) setId (a);
		} catch (NumberFormatException e) {
			System.err.println ("Error parsing " + tagName() + "attibutes: " + e);
		}
		saxChar = "";
	}

	/**
	 * A Sax Parser method for parsing the characters of this tag.  Use in conjunction with
	 * other Sax handlers.  Note that this method simply combines the individual characters together
	 * into one string.  After collecting all the characters, the saxEndElement method should
	 * be used to complete the processing.
	 */
	public void saxCharacters (char[] chars, int st, int l) {
		saxChar = saxChar + new String(chars, st, l);
	}

	/**
	 * A Sax Parser method to complete the processing of this tag.  Use in conjunction with
	 * other Sax handlers.  This method generates an XMLevent of this tagName with
	 * the class object being the source.
	 */
	public void saxEndElement () {
		saxChar = saxChar.trim();
		setMessage(saxChar);
		generateXmlEvent (tagName());
	}
}

package xml;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * XMLtext : XMLtextElements, text
 * <text> element contents
 * </text>
 *
 */
public class XMLtext extends XmlObject implements XMLElement, Comparable {

	public static final String SUMMARY = "SUMMARY";
	public static final String TITLE = "TITLE";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String TAG_NAME = "text";
	
	private String name;
	private String id;
	private String text;
	private String saxChar = new String("");
	private static SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyyHHmmss");
	private boolean optNameExists;
	private boolean optIdExists;

	/**
	 * Constructor
	 */
	public XMLtext() {
		setDefaults();
	}

	/**
	 * Constructor, initialization of text field only
	 * @param text text
	 */
	public XMLtext(String text) {
		// Clears both optional attributes so only the text is set.
		removeOptions();
		setText(text);
	}

	/**
	 * Constructor, initialization of all fields
	 */
	public XMLtext(String name, String id, String text) {
		setName(name);
		setId(id);
		setText(text);
	}

	/**
	 * XML DOM constructor
	 * @param element DOM <text> {@link Element}
	 */
	public XMLtext(Element element) {
		// On a parse error any partly filled fields are replaced by the defaults.
		try {
			parseElement(element);
		}
		catch (XMLException ex) {
			ex.printStackTrace();
			setDefaults();
		}
	}

	/**
	 * Default setter
	 */
	public void setDefaults() {
		removeOptions();
		setTextDefault();
	}

	/**
	 * Text field default setter
	 */
	public void setTextDefault() {
		this.text = "unknown";
	}

	/**
	 * Name parameter setter
	 * @param name  name
	 */
	public void setName(String name) {
		// A null or blank name clears the name and its flag, so toXML leaves out the attribute.
		if(name == null || name.trim().equals("")) {
			removeName();
		}
		else {
			this.name = name;
			this.optNameExists = true;
		}
	}

	/**
	 * Name parameter remover
	 */
	public void removeName() {
		this.name = null;
		this.optNameExists = false;
	}

	/**
	 * ID parameter setter
	 * @param id ID
	 */
	public void setId(String id) {
		if(id == null || id.trim().equals("")) {
			removeId();
		}
		else {
			this.id = id;
			this.optIdExists = true;
		}
	}

	/**
	 * ID parameter remover
	 */
	public void removeId() {
		this.id = null;
		this.optIdExists = false;
	}

	/**
	 * Text field setter
	 * @param text text
	 */
	public void setText(String text) {
		// Blank or null text becomes "unknown".
		if(text == null || text.trim().equals("")) {
			setTextDefault();
		}
		else {
			this.text = text;
		}
	}

	/**
	 * Name parameter getter
	 * @return text name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * ID parameter getter
	 * @return text ID
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * text field getter
	 * @return text text
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * Optional XML parameter remover
	 */
	public void removeOptions() {
		removeName();
		removeId();
	}

	/**
	 * Optional name XML parameter existence finder
	 * @return optNameExists
	 */
	public boolean existsName() {
		return optNameExists;
	}

	/**
	 * Optional ID XML parameter existence finder
	 * @return optIdExists
	 */
	public boolean existsId() {
		return optIdExists;
	}

	/**
	 * Comparing two {@link XMLtext} objects
	 * @param obj object to compare to
	 * @return negative, zero or positive value
	 */
	public int compareTo(Object obj) {
		if(XMLtext.SUMMARY.equals(name)) {
			int compareResult = 0;
			try {
				// Ids of SUMMARY texts start with a 15-character timestamp in the ddMMMyyyyHHmmss
				// pattern (2+3+4+6 characters). The ordering key is the epoch millis as a string
				// followed by the last 6 id characters, compared as text.
				String thisId = getId().substring(0,15);
				String objId = ((XMLtext)obj).getId().substring(0,15);
				Date thisDate = sdf.parse(thisId);
				Date objDate = sdf.parse(objId);

				// appends the last 6 characters of the id to the parsed date for ordering

				String thisRealId = new String(Long.toString(thisDate.getTime()) +  getId().substring(getId().length()-6));
				String objRealId = new String(Long.toString(objDate.getTime()) + ((XMLtext)obj).getId().substring(((XMLtext)obj).getId().length()-6));
				compareResult = thisRealId.compareTo(objRealId);
			}
			catch(Exception ex) {
				compareResult = getId().compareTo(((XMLtext)obj).getId());
			}
			return compareResult;
		}
		else {
			// The argument must be an XMLtext, and both ids are compared as plain strings.
			return getId().compareTo(((XMLtext)obj).getId());
		}
	}

	/**
	 * Output as a well formed XML element
	 * @return XML string
	 */
	public String toXML() {
		StringBuffer buf = new StringBuffer();
		XMLutil util = new XMLutil();

		// <text id ..  name .. >
		buf.append("<" + XMLtext.TAG_NAME );

		// exports id attribute if it exists
		if(optIdExists) {
			buf.append(" id=\"");

			// uses the character token (i.e. &amp;) if needed
			if(util.hasToken(id)) {
				buf.append(util.convertTokens(id));
			}
			else {
				buf.append(id);
			}
			buf.append("\" ");
		}

		// exports name attribute if it exists
		if(optNameExists) {
			buf.append(" name=\"");

			// uses the character token (i.e. &amp;) if needed
			if(util.hasToken(name)) {
				buf.append(util.convertTokens(name));
			}
			else {
				buf.append(name);
			}
			buf.append("\" ");
		}
		buf.append(">\n");

		// content
		String temp;

		// uses the character token (i.e. &amp;) if needed
		if(util.hasToken(text)) {
			temp = util.convertTokens(text);
		}
		else {
			temp = text;
		}

		buf.append( temp + "\n");

		// there is no member data

		buf.append("</" + XMLtext.TAG_NAME + ">\n");
		return buf.toString();
	}

	/**
	 * Fills this XMLtext object from a DOM element
	 * @param element DOM element
	 */
	public void parseElement(Element element) throws XMLException {
		// Clears attributes first so a reused object keeps nothing from an earlier element. DOM
		// returns "" for a missing attribute, which the setters treat as absent.
		removeOptions();
		try {

			// fills name
			setName(element.getAttribute("name"));

			// fills id
			setId(element.getAttribute("id"));

			// fills value

			if(element.getFirstChild() != null) {
				// Only the first child node is read. An element child has a null node value, so
				// trim fails and the call ends in XMLException.
				setText(element.getFirstChild().getNodeValue().trim());
			}
			else {
				setTextDefault();
			}
		}
		catch(Exception ex) {
			throw new XMLException("Error parsing " + XMLtext.TAG_NAME);
		}
	}

	/**
	 * Output this element's XML name
	 * @return "text"
	 */
	public String tagName() {
		return XMLtext.TAG_NAME;
	}

	/**
	 * Called by SAX parser at start of one of this element's XML tags (as it implements XMLElement interface)
	 * @param atts SAX Attributes set for XML element
	 */
	public void saxStartElement(Attributes atts) {
		// Resets this object so values from a previous tag do not carry over.
		setDefaults();

		// fills attributes
		try {

			// fills id
			String tmpStr = atts.getValue("id");
			if(tmpStr != null && !tmpStr.equals("")) {
				setId(tmpStr);
			}

			// fills name
			tmpStr = atts.getValue("name");
			if(tmpStr != null && !tmpStr.equals("")) {
				setName(tmpStr);
			}

		}
		catch(NumberFormatException ex) {
			System.out.println("Error parsing " + tagName() + "attributes: " + ex);
		}

		// initializes text
		saxChar = "";
	}

	/**
	 * Called by SAX parser for tag's value string
	 * @param ch SAX value characters
	 * @param start start offset in ch
	 * @param length number of characters
	 */
	public void saxCharacters(char[] ch, int start, int length) {
		// SAX may deliver one text value in several chunks, so they are appended.
		saxChar = saxChar + new String(ch, start, length);
	}

	/**
	 * Called by SAX parser at end of one of this element's XML tags (as it implements XMLElement interface)
	 */
	public void saxEndElement() {
		saxChar = saxChar.trim() ;
		// Whitespace-only content ends up as "unknown".
		setText(saxChar);
		// The event fires only after the text is stored.
		generateXmlEvent(tagName());
	}
}

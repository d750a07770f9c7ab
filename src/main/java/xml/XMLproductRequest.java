package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/** * A request for a product.
 *  <br>
 * paragraph defining tag <br>
 *  mandatory elements (XMLaccessId) <br>
 *  optional elements (XMLproductDescription) <br>
 * <br>
 *  Note:  The values are left unchecked for both the defaults and for user supplied values.<br>
 * <br>
 *  Error Messages (unless otherwise specified, no exceptions are thrown).<br>
 * <br>
 * 
 */
public class XMLproductRequest extends XmlObject implements XMLElement {
	public static final String TAG_NAME 	= "productRequest";

	// mandatory data
	private XMLaccessId accessId;
	private String id;
	// optional data
	private XMLproductDescription description;

	private boolean optProductDescriptionExists;


  // sax parser stuff
  	private String saxChar = new String("");
  	private SaxXmlListener saxXmlListener = null;

// ***************************************************************
// Constructors/Destructor/Initialize
// ***************************************************************

	// constructor for defaults
	public XMLproductRequest() {
		super();
		setDefaults();
	}

	/**
	 * The description starts absent and accessId gets the "unknown" default.
	 */
	public XMLproductRequest(String id) {
		super();
		removeOptions();
		setId(id);
		setAccessIdDefault();
	}


	public XMLproductRequest(Element   element) {
		super();
		try {
			parseElement(element);
		} catch (XMLException e) {
			e.printStackTrace();
			setDefaults();
		}

	}

	// initialization
	public void setDefaults() {
		// The description is cleared first, so existsDescription is false after any reset.
		removeOptions();
		setIdDefault();
		setAccessIdDefault();
	}

	public void setIdDefault() {
		id = "unknown";

	}


	public void setAccessIdDefault() {
		accessId = new XMLaccessId ("unknown");

	}

// ***************************************************************
// Set Methods
// ***************************************************************
	public void setId(String s) {
		if ((s != null) && (!s.trim().equals(""))) {
			this.id = s;
		} else {
			setIdDefault();
		}
	}

	public void setAccessId(XMLaccessId access) {
		if (access != null) {
			this.accessId = access;
		} else {
			setAccessIdDefault();
		}
	}


	/**
	 * A null description clears both the field and its flag, so toXML never writes a null
	 * description.
	 */
	public void setDescription(XMLproductDescription description) {
		if (description != null) {
			this.description = description;
			optProductDescriptionExists = true;
		} else {
			removeDescription();
		}
	}


	public void removeDescription() {
		this.description = null;
		optProductDescriptionExists = false;
	}

	public boolean existsDescription() {
		return optProductDescriptionExists;
	}


// ***************************************************************
// Get Methods
// ***************************************************************
	public String getId() {
		return id;
	}

	public XMLaccessId getAccessId() {
		return accessId;
	}

	public XMLproductDescription getDescription() {
		return description;
	}



// ***************************************************************
// Utility Methods
// ***************************************************************
	/** removes all optional data from this element */
	public void removeOptions() {
		// optional data must be initialized to null !

		removeDescription();

	}


// ***************************************************************
// XML
// ***************************************************************
    public String toXML() {
    	// mandatory data
    	StringBuffer sb = new StringBuffer();

    	// The opening tag always carries an id, at least "unknown" after setId or setDefaults. The
    	// accessId always follows, and the description comes last, only when flagged.
    	sb.append("<" + TAG_NAME + " id=\"" + id + "\">\n");

    	sb.append(accessId.toXML());

    	if (optProductDescriptionExists) {
			sb.append(description.toXML());
		}

    	sb.append("</" + tagName() + ">\n");

        return sb.toString();
    }

    /** generic element parser, including meta tags
        @param element the Dom element
     **/
	public void parseElement(Element   element) throws XMLException {
		// start from the defaults, setting appropriate boolean values
		setDefaults();

		try {

			// A missing id attribute comes back as an empty string, and setId turns it into
			// "unknown". Missing children keep the defaults set above.
			setId(element.getAttribute("id"));


			// now parse all children
			Node currentNode = element.getFirstChild();
			while (currentNode != null) {
				String name = currentNode.getNodeName();
				// Child names match case-insensitively; a later duplicate replaces the earlier
				// one.
				if (name.equalsIgnoreCase("accessId")) {
					setAccessId(new XMLaccessId((Element)currentNode));
				} else if (name.equalsIgnoreCase(XMLproductDescription.TAG_NAME)) {
					setDescription(new XMLproductDescription((Element)currentNode));
				}
				currentNode = currentNode.getNextSibling();
			} // end while
		} catch (Exception e) {
			// Any exception becomes this XMLException, and the Element constructor then restores
			// the defaults.
			throw new XMLException("Error parsing productFormat");
		}
	}

	public String tagName() {
		return TAG_NAME;
	}

// ***************************************************************
// Sax Methods
// ***************************************************************

	public void saxStartElement(Attributes attributes) {
		// Resets the id, accessId and description, so a previous element leaves nothing behind.
		// Only the id is read from the attributes.
		setDefaults();

		try {
			String s = attributes.getValue("id");
			if ((s != null) && (!s.equals(""))) {
				setId(s);
			}
		} catch (NumberFormatException ex) {
			System.err.println("Error parsing " + tagName() + "attibutes: " + ex);
		} // end try

		saxChar = "";
	} // end startElement

	public void saxCharacters(char[] ch, int start, int length) {
		saxChar = saxChar + (new String(ch, start, length));
	}

	public void saxEndElement() {
		saxChar = saxChar.trim();

		// nothing to do here
		generateXmlEvent(tagName());
	} // end endElement


    /**
      Class SaxXmlListener for SAX parsing, listens for generated SAX events
    **/
	class SaxXmlListener implements xml.XmlListener {
		public void XmlEventTrapped(xml.XmlEvent  e) {
			// accessId and description arrive as events from child objects, and only while the
			// listener is enabled.
			if (e.getId().equals("accessId")) {
				setAccessId((XMLaccessId)e.getSource());
			} else if (e.getId().equals(XMLproductDescription.TAG_NAME)) {
				setDescription((XMLproductDescription)e.getSource());
			}
		} // end XmlEventTrapped

	} // end class SaxXmlListener

	public void saxListenerEnable() {
		saxXmlListener = new SaxXmlListener();
		addXmlListener(saxXmlListener);

	} // end saxEnabled


	public void saxListenerDisable() {
		removeXmlListener(saxXmlListener);
		saxXmlListener = null;
	} // end DisableXmlListener

} // end class XMLproductRequest

/*
 * Holds a product description made of two mandatory parts (grouping and format) and four optional
 * parts (medium, product, compression, url), each optional part paired with a presence flag that
 * its set and remove methods keep in step. The object can be filled from a DOM element through
 * parseElement, from SAX callbacks through the inner listener, or by the setters directly. toXML
 * writes the parts back out inside the productDescription tag. setDefaults gives group and format
 * the value "unknown" and clears every optional part, and each parse path starts with it.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/** * A description of the desired product.
 *  paragraph defining tag <br>
 *  mandatory elements (XMLgroupedAs, XMLformat) <br>
 *  optional elements (XMLmedium, XMLproduct, XMLcompression, XMLurl) <br>
 * <br>
 *  Note:  The values are left unchecked for both the defaults and for user supplied values.<br>
 * <br>
 *  Error Messages (unless otherwise specified, no exceptions are thrown).<br>
 * <br>
 * <br>
 * group_as_file("FILE"),<br>
 * group_as_tar_file("TAR"),<br>
 * group_as_zip_file("ZIP"),<br>
 * group_as_jar_file("JAR"),<br>
 * group_as_stream_via_socket("STREAM");<br>
 * <br>
 *  medium_file("FILE"),<br>
 *  medium_stream("STREAM");<br>
 * <br>
 */
public class XMLproductDescription extends XmlObject implements XMLElement {
	/**
	 * Used by tagName, so it names both the opening and closing tag that toXML writes.
	 */
	public static final String TAG_NAME 	= "productDescription";

	// values for XMLgroupedAs
	public static final String GROUP_AS_JAR_FILE 				= "JAR";
	public static final String GROUP_AS_TAR_FILE 				= "TAR";
	public static final String GROUP_AS_FILE         			= "FILE";
	public static final String GROUP_AS_ZIP_FILE					= "ZIP";
	public static final String GROUP_AS_STREAM_VIA_SOCKET	= "STREAM";

	// values for XMLmedium
	public static final String MEDIUM_FILE				= "FILE";
	public static final String MEDIUM_STREAM			= "STREAM";

	// values for XMLproduct
	public static final String PRODUCT_PRODUCT				= "PRODUCT";
	public static final String PRODUCT_ENTRYLIST			= "ENTRYLIST";

	// values for XMLformat
	public static final String FORMAT_HTML   = "HTML";
	public static final String FORMAT_XML    = "XML";
	public static final String FORMAT_JPEG   = "JPEG";
	public static final String FORMAT_NITF_1_1 = "NITF1.0";
	public static final String FORMAT_NITF_2_0 = "NITF2.0";
	public static final String FORMAT_NITF_2_1 = "NITF2.1";
	public static final String FORMAT_TIFF 		= "TIFF6.0";
	/**
	 * Holds the same string as FORMAT_TIFF, so a stored format value cannot tell the two constants
	 * apart.
	 */
	public static final String FORMAT_TIFF_6_0 = "TIFF6.0";
	public static final String FORMAT_GIF 		 = "GIF";

	// general case
	public static final String UNCOMPRESSED	 = "NONE";
	// general case
	public static final String COMPRESSION_JPEG = "JPEG";

	// mandatory data
	private XMLgroupedAs group;
	private XMLformat format;
	// optional data
	private XMLcompression compression;
	private XMLmedium medium;
	private XMLproduct product;
	private XMLurl url;

	/**
	 * Each flag is true exactly when its field is non-null, as long as the field changes only
	 * through its set and remove methods. toXML trusts the flags, so a true flag with a null field
	 * would fail there.
	 */
	private boolean optCompressionExists;
	private boolean optUrlExists;
	private boolean mediumExists;
	private boolean productExists;

  // sax parser stuff
  	private String saxChar = new String("");
  	private SaxXmlListener saxXmlListener = null;


// ***************************************************************
// Constructors/Destructor/Initialize
// ***************************************************************

	// constructor for defaults
	public XMLproductDescription() {
		super();
		setDefaults();
	}

	/**
	 * Starts with no optional parts; a null argument falls back to the "unknown" default through
	 * setGroup or setFormat.
	 */
	public XMLproductDescription(XMLgroupedAs groupedAs, XMLformat formatType) {
		super();
		removeOptions();
		setGroup(groupedAs);
		setFormat(formatType);
	}


	/**
	 * A failed parse prints the trace and resets to defaults, so the caller gets an object with
	 * "unknown" group and format instead of a half-filled one, and no exception.
	 */
	public XMLproductDescription(Element   element) {
		super();
		try {
			parseElement(element);
		} catch (XMLException e) {
			e.printStackTrace();
			setDefaults();
		}

	}

	// initialization
	// set default values for all mandatory data
	public void setDefaults() {
		// Clears only the optional parts; group and format are replaced, never nulled.
		removeOptions();
		setGroupDefault();
		setFormatDefault();
	}

// ***************************************************************
// Set Methods
// ***************************************************************
	public void setMedium(XMLmedium medium) {
		// Passing null removes the medium instead of storing null, which keeps the presence flag
		// accurate.
		if (medium != null) {
			this.medium = medium;
			mediumExists = true;
		} else {
			removeMedium();
		}
	}

	public XMLmedium getMedium() {
		return medium;
	}


	public void removeMedium() {
		this.medium = null;
		mediumExists = false;
	}

	public boolean existsMedium() {
		return mediumExists;
	}

	public void setProduct(XMLproduct product) {
		if (product != null) {
			this.product = product;
			productExists = true;
		} else {
			removeProduct();
		}
	}

	public XMLproduct getProduct() {
		return product;
	}


	public void removeProduct() {
		this.product = null;
		productExists = false;
	}

	public boolean existsProduct() {
		return productExists;
	}


	/**
	 * Replaces only the group; optional parts are left as they are.
	 */
	public void setGroupDefault() {
		group
		= new XMLgroupedAs ("unknown");

	}


	public void setFormatDefault() {
		format = new XMLformat("unknown");

	}

	/**
	 * A null group becomes "unknown", so group stays non-null after any constructor, which toXML
	 * needs when it calls group.toXML().
	 */
	public void setGroup(XMLgroupedAs group) {
		if (group != null) {
			this.group = group;
		} else {
			setGroupDefault();
		}
	}

	public void setFormat(XMLformat format) {
		if (format != null) {
			this.format = format;
		} else {
			setFormatDefault();
		}
	}


	public void setCompression(XMLcompression compression) {
		if (compression != null) {
			this.compression = compression;
			optCompressionExists = true;
		} else {
			removeCompression();
		}
	}

	public void setUrl(XMLurl url) {
		if (url != null) {
			this.url = url;
			optUrlExists = true;
		} else {
			removeUrl();
		}
	}

	public void removeCompression() {
		this.compression = null;
		optCompressionExists = false;
	}

	public void removeUrl() {
		this.url = null;
		optUrlExists = false;
	}

	public boolean existsCompression() {
		return optCompressionExists;
	}

	public boolean existsUrl() {
		return optUrlExists;
	}


// ***************************************************************
// Get Methods
// ***************************************************************
	public XMLgroupedAs getGroup() {
		return group;
	}

	public XMLformat getFormat() {
		return format;
	}

	public XMLcompression getCompression() {
		return compression;
	}

	public XMLurl getUrl() {
		return url;
	}




// ***************************************************************
// Utility Methods
// ***************************************************************
	/** removes all optional data from this element */
	public void removeOptions() {
		// optional data must be initialized to null !
		removeMedium();
		removeCompression();
		removeUrl();
		removeProduct();

	}


// ***************************************************************
// XML
// ***************************************************************
    public String toXML() {
    	// mandatory data
    	StringBuffer sb = new StringBuffer();
    	// Output is the opening tag, group, format, then medium, product, compression and url when
    	// present, then the closing tag. The child order is fixed here, whatever order the input
    	// had.
    	sb.append("<" + tagName() + ">\n");
    	sb.append(group.toXML());
    	sb.append(format.toXML());
    	if (mediumExists) {
			sb.append(medium.toXML());
		}

		if (productExists) {
			sb.append(product.toXML());
		}

		if (optCompressionExists) {
			sb.append(compression.toXML());
		}
		if (optUrlExists) {
			sb.append(url.toXML());
		}

    	sb.append("</" + tagName() + ">\n");

        return sb.toString();
    }

    /** generic element parser, including meta tags
        @param element the Dom element
     **/
	public void parseElement(Element   element) throws XMLException {
		// Resetting first means a missing groupedAs or format child leaves "unknown", and optional
		// parts from an earlier parse do not survive.
		setDefaults();

		try {
			// now parse all children
			Node currentNode = element.getFirstChild();
			// Walks direct children only. Text and whitespace nodes have names that match no
			// branch and are skipped. Names are matched ignoring case, and if a child name
			// repeats, the later one wins.
			while (currentNode != null) {
				String name = currentNode.getNodeName();
				if (name.equalsIgnoreCase("groupedAs")) {
					setGroup(new XMLgroupedAs((Element)currentNode));
				} else if (name.equalsIgnoreCase("medium")) {
					setMedium(new XMLmedium((Element)currentNode));
				} else if (name.equalsIgnoreCase(XMLproduct.TAG_NAME)) {
					setProduct(new XMLproduct((Element)currentNode));
				} else if (name.equalsIgnoreCase("format")) {
					setFormat(new XMLformat((Element)currentNode));
				} else if (name.equalsIgnoreCase("compression")) {
					setCompression(new XMLcompression((Element)currentNode));
				} else if (name.equalsIgnoreCase("url")) {
					setUrl(new XMLurl((Element)currentNode));
				}
				currentNode = currentNode.getNextSibling();
			} // end while
		} catch (Exception e) {
			// Any failure here, including one thrown by a child constructor, reaches the caller as
			// this fixed message.
			throw new XMLException("Error parsing productDescription");
		}
	}

	public String tagName() {
		return TAG_NAME;
	}

// ***************************************************************
// Sax Methods
// ***************************************************************

	public void saxStartElement(Attributes attributes) {
		// Attributes are not read. The reset drops any parts left from earlier use before SAX
		// events refill them.
		setDefaults();
		saxChar = "";
	} // end startElement

	public void saxCharacters(char[] ch, int start, int length) {
		// SAX may deliver an element's text in several chunks, so the chunks are appended rather
		// than replaced.
		saxChar = saxChar + (new String(ch, start, length));
	}

	public void saxEndElement() {
		saxChar = saxChar.trim();

		// Passes this element's tag name to the inherited generateXmlEvent once the element ends,
		// after the collected text is trimmed.
		generateXmlEvent(tagName());
	} // end endElement


    /**
      Class SaxXmlListener for SAX parsing, listens for generated SAX events
    **/
	class SaxXmlListener implements xml.XmlListener {
		/**
		 * Unlike parseElement, ids are compared case-sensitively, and each cast assumes the event
		 * source is the type that matches its id. An unknown id changes nothing.
		 */
		public void XmlEventTrapped(xml.XmlEvent  e) {
			if (e.getId().equals("groupedAs")) {
				setGroup((XMLgroupedAs)e.getSource());
			} else if (e.getId().equals("medium")) {
				setMedium((XMLmedium)e.getSource());
			} else if (e.getId().equals(XMLproduct.TAG_NAME)) {
				setProduct((XMLproduct)e.getSource());
			} else if (e.getId().equals("format")) {
				setFormat((XMLformat)e.getSource());
			} else if (e.getId().equals("compression")) {
				setCompression((XMLcompression)e.getSource());
			} else if (e.getId().equals("url")) {
				setUrl((XMLurl)e.getSource());
			}
		} // end XmlEventTrapped

	} // end class SaxXmlListener

	/**
	 * Each call creates and registers a new listener and overwrites the field that holds the
	 * previous one.
	 */
	public void saxListenerEnable() {
		saxXmlListener = new SaxXmlListener();
		addXmlListener(saxXmlListener);

	} // end saxEnabled


	public void saxListenerDisable() {
		// Removes only the listener last created by saxListenerEnable. The field is then cleared,
		// so a second call passes null to removeXmlListener.
		removeXmlListener(saxXmlListener);
		saxXmlListener = null;
	} // end DisableXmlListener

} // end class XMLproductDescription

/*
 * Holds one units element: a required element name and unit text, plus optional type and url
 * attributes, each paired with a flag that decides whether it is written. Values arrive through
 * the setters, from a DOM Element via parseElement, or from SAX callbacks called in the order
 * saxStartElement, saxCharacters any number of times, then saxEndElement. A blank or null element
 * or unit falls back to "unknown", while a blank type or url clears that option. toXML writes the
 * current state back as one units tag.
 */
package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * Standard units
 */
public class XMLunits extends XmlObject implements XMLElement {
  public static final String TAG_NAME = "units";
  /** Points */
  public static final String POINT = "pt";
  /** Speed */
  public static final String SPEED = "speed";
  /** Horizontal */
  public static final String HORIZONTAL = "xy";
  /** Vertical  */
  public static final String VERTICAL = "z";

  /** Radians */
  public static final String RADIANS = "RADIANS";
  /** Degrees of an arc */
  public static final String DEGREES = "DEGREES";
  /** Meters */
  public static final String METERS = "METERS";
  /** Meters per second */
  public static final String METERS_PER_SECOND = "MPS";
    
  /** Optional type */
  private String type;
  /**
   * True only while type holds a non-blank value; toXML checks this flag, not type, to decide
   * whether to write the type attribute.
   */
  private boolean optTypeExists;
  /** Optional url */
  private String url;
  /**
   * Paired with url in the same way optTypeExists is paired with type.
   */
  private boolean optUrlExists;

  /** Element required in TAG */
  private String element;
  /** Required unit associated w/ TAG */
  private String unit;
  /** Parse characters */
  private String saxChar = new String("");

  /**
   * Constructor
   */
  public XMLunits() {
    setDefaults();
  }

  /**
   * Constructor with data
   */
  public XMLunits(String newElement, String newUnit) {
    removeOptions();
    setUnit(newUnit);    
    setElement(newElement);    
  }	
  /**
   * Constructor with data
   */
  public XMLunits(String newElement, String newType, String newUrl, 
                  String newUnit) {
    // Each setter screens its own argument: a blank element or unit becomes "unknown", and a blank
    // type or url leaves that option absent, so passing null or "" is how a caller omits them.
    setElement(newElement);
    setType(newType);
    setUrl(newUrl);
    setUnit(newUnit);
  }	

  /**
   * Constructor
   */
  public XMLunits(Element element) {
    // On a parse failure the stack trace is printed and the object is reset to defaults, so a bad
    // element yields element and unit "unknown" with no options rather than an exception.
    try {
      parseElement(element);
    } catch (XMLException lxe) {
      lxe.printStackTrace();
      setDefaults();
    }
  }

  /**
   * Set element
   */
  public void setElement(String element) {
    // A value of only whitespace counts as blank, while a non-blank value is stored untrimmed.
    if ((element == null) || (element.trim().equals(""))) {
      setElementDefault();
    }
    else {
      this.element = element;
    }
  }

  /**
   * Set unit
   */
  public void setUnit(String unit) {
    if ((unit == null) || (unit.trim().equals(""))) {
      setUnitDefault();
    }
    else {
      this.unit = unit;
    }
  }

  /**
   * Set type
   */
  public void setType(String type) {
    // Blank input clears the option instead of storing it, so optTypeExists stays false and toXML
    // omits the attribute.
    if ((type == null) || (type.trim().equals(""))) {
      removeType();
    }
    else {
      this.type = type;
      optTypeExists = true;
    }
  }

  /**
   * Set url
   */
  public void setUrl(String url) {
    if ((url == null) || (url.trim().equals(""))) {
      removeUrl();      
    }
    else {
      this.url = url;
      optUrlExists = true;
    }
  }

  /**
   * Remove type
   */
  public void removeType() {
    type = null;
    optTypeExists = false;
  }
  
  /**
   * Remove url
   */
  public void removeUrl() {
    url = null;
    optUrlExists = false;
  }

  /**
   * Return element
   */
  public String getElement() {
    return element;
  }

  /**
   * Return unit
   */
  public String getUnit() {
    return unit;
  }

  /**
   * Return type
   */
  public String getType() {
    return type;
  }

  /**
   * Return url
   */
  public String getUrl() {
    return url;
  }

  /**
   * Set defaults
   */
  public void setDefaults() {
    removeOptions();
    setElementDefault();
    setUnitDefault();
  }

  /**
   * Set unknown default for element
   */
  public void setElementDefault() {
    element = "unknown";
  }

  /**
   * Set unknown default for unit
   */
  public void setUnitDefault() {
    unit = "unknown";
  }
  /**
   * Remove options
   */
  public void removeOptions() {
    removeType();
    removeUrl();
  }
  /**
   * Determine if type exists
   */
  public boolean existsType() {
    return optTypeExists;
  }
  /**
   * Determine if url exists
   */
  public boolean existsUrl() {
    return optUrlExists;
  }
  /**
   * Translate data to XML
   */
  public String toXML() {
    // Each value goes through convertTokens only when hasToken reports one, otherwise it is
    // appended as is; for example element "speed" and unit "MPS" with no options give <units
    // element="speed">MPS</units> followed by a newline.
    XMLutil lxu = new XMLutil();
    StringBuffer sb = new StringBuffer();
    sb.append("<units element=\"");
    if (lxu.hasToken(element)) {
      sb.append(lxu.convertTokens(element));
    }
    else {
      sb.append(element);
    }
    sb.append("\"");
    // Optional attributes are written only when their flag is set, so a cleared type or url never
    // appears, not even as an empty attribute.
    if (optTypeExists) {
      sb.append(" type=\"");
      if (lxu.hasToken(type)) {
        sb.append(lxu.convertTokens(type));
      }
      else {
        sb.append(type);
      }
      sb.append("\"");
    }
    if (optUrlExists) {
      sb.append(" url=\"");
      if (lxu.hasToken(url)) {
        sb.append(lxu.convertTokens(url));
      }
      else {
        sb.append(url);
      }
      sb.append("\"");
    }
    sb.append(">");
    if (lxu.hasToken(unit)) {
      sb.append(lxu.convertTokens(unit));
    }
    else {
      sb.append(unit);
    }
    sb.append("</units>\n");
    return sb.toString();
  }

  /**
   * Parse element
   */
  public void parseElement(Element element) throws XMLException {
    // Clearing options first keeps a type or url from an earlier parse when the new element lacks
    // them; an absent DOM attribute comes back as an empty string, which the setters treat as
    // blank.
    removeOptions();
    try {
      setElement(element.getAttribute("element"));
      setType(element.getAttribute("type"));
      setUrl(element.getAttribute("url"));
      // Only the first child supplies the unit, trimmed; if that child has a null node value the
      // trim throws, and like any other exception here it is rethrown as XMLException.
      if (element.getFirstChild() != null) {
        setUnit(element.getFirstChild().getNodeValue().trim());
      }
      else {
        setUnitDefault();
      }
	} catch (Exception e) {
	  throw (new XMLException("Error parsing units"));
	} 
  }

  /**
   * Return tagname
   */
  public String tagName() {
    return TAG_NAME;
  }

	/**
	 * Parse localName, qName and attributes
	 */
	public void saxStartElement(Attributes lattrs) {
		// Resetting defaults first means an attribute missing from this start tag falls back to
		// "unknown" or to no option, instead of keeping the previous element's value.
		setDefaults();
		String n;
		try {
			n = lattrs.getValue("element");
			if ((n != null) && (!n.equals(""))) {
				setElement(n);
			}
			n = lattrs.getValue("type");
			if ((n != null) && (!n.equals(""))) {
				setType(n);
			}
			n = lattrs.getValue("url");
			if ((n != null) && (!n.equals(""))) {
				setUrl(n);
			}
		} catch (NumberFormatException lnfe) {
			System.out.println("Error parsing " + tagName() + 
			  "attributes: " + lnfe);
		}
		// Starts a fresh text buffer, because saxCharacters appends to it and may be called
		// several times for one element.
		saxChar = "";
	}

	/**
 	 * Process character information
	 */
	public void saxCharacters(char[] ac, int i, int j) {
		// j is a count, not an end index: the chunk is the j characters starting at i.
		saxChar += new String(ac, i, j);	
  }


	/**
	 * End element, clean up
	 */
	public void saxEndElement() {
    // Text that is empty after trimming becomes unit "unknown" through setUnit, and the unit is
    // stored before generateXmlEvent runs.
    saxChar = saxChar.trim();
		setUnit(saxChar);
		generateXmlEvent(tagName());		
	}

}

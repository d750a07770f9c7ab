package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * XMLtripwireSpacing complex type
 */
public class XMLtripwireSpacing extends XmlObject implements XMLElement {
  public static final String TAG_NAME = "tripwireSpacing";
  public static final String SECOND = "METERS";
  public static final String MINUTE = "FEET";
  
  /** The units of the spacing */
 	private String units;

  /** The spacing value */
 	private String value;

	/** Parse characters */
	private String saxChar = new String("");

	/**
	 * Constructor
	 */
	public XMLtripwireSpacing() {
		setDefaults();
	}

	public XMLtripwireSpacing(String newUnits, String newValue) {
		setUnits(newUnits);
		setValue(newValue);
	}

	/**
	 * Constructor
	 */
	public XMLtripwireSpacing(Element element) {
		try {
			parseElement(element);
		} catch (XMLException lxe) {
			lxe.printStackTrace();
			setDefaults();
		}
	}

	/**
	 * Set defaults
	 */
	public void setDefaults() {
		setUnitsDefault();
		setValueDefault();
	}

	/**
	 * Set units 
	 */
	public void setUnits(String newUnits) {
		if ((newUnits == null) || (newUnits.trim().equals(""))) {
			setUnitsDefault();
		}
		else {
		  this.units = newUnits;
		}
	}

	/**
	 * Set units default
	 */
	public void setUnitsDefault() {
		setUnits("unknown");
	}

	/**
	 * Set value
	 */
	public void setValue(String newValue) {
		if ((newValue == null) || (newValue.trim().equals(""))) {
			setValueDefault();
		}
		else {
		  this.value = newValue;
		}
	}

	/**
	 * Set default value
	 */
	public void setValueDefault() {
		setValue("unknown");
	}

	/**
	 * Get the units
	 */
	public String getUnits() {
		return units;
	}

	/**
	 * Get the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Translate data to XML
	 */
	public String toXML() {
		StringBuffer sb = new StringBuffer();
		sb.append("<" + tagName() + " " + "units" + "=\"" + units + "\">");
		sb.append(getValue() + "</" + tagName() + ">\n");
		return sb.toString();
	}

	/**
	 * Parse the element specified
	 */
	public void parseElement(Element element) throws XMLException {
		setDefaults();
		try {
			setUnits(element.getAttribute("units").trim());
			if (element.getFirstChild() != null) {
				setValue(element.getFirstChild().getNodeValue().trim());
			}
		} catch (Exception e) {
			throw (new XMLException("...Error parsing integration time: "));
		}
	}

	/**
	 * Return object's tagname
	 */
	public String tagName() {
		return TAG_NAME;
	}

	/**
	 * Parse localName, qName and attributes
	 */
	public void saxStartElement(Attributes lattrs) {
		setUnits(lattrs.getValue("units"));
		saxChar = "";
  }

	/**
 	 * Process character information
	 */
	public void saxCharacters(char[] ac, int i, int j) {
		saxChar += new String(ac, i, j);	
  }

	/**
	 * End element, clean up
	 */
	public void saxEndElement() {
		setValue(saxChar.trim());
		generateXmlEvent(tagName());		
	}
}

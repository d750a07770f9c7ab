/*
 * Holds one url element: the url text plus an optional name attribute whose presence is tracked by
 * a separate flag. It is filled from a DOM Element through parseElement or from SAX callbacks in
 * the order saxStartElement, saxCharacters, saxEndElement, and written back out by toXML.
 */
package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * Standard url 
 */
public class XMLurl extends XmlObject implements XMLElement {
	public static final String TAG_NAME = "url";

	/** Movie loop */
	public static final String MOVIE_LOOP = "MOVIE_LOOP";
	/** Network information */
	public static final String NETWORK = "NETWORK";
	/** Tfa xml */
	public static final String TFA_XML = "TFA_XML";
	/** Standard information */
	public static final String STANDARD = "STANDARD";

  /** Optional name */
	private String name;
	/**
	 * Set by setName even for a null or blank name; toXML writes the name attribute only when this
	 * is true.
	 */
	private boolean optNameExists;

	/** Url required */
  private String url; 
  
  /** Parse characters */
	private String saxChar = new String("");

  /**
   * Constructor
   */
  public XMLurl() {
	  setDefaults();
  }

  /**
   * Constructor with data
   */
  public XMLurl(String newUrl) {	
    // Stores the argument as given, with no blank check and no default, and leaves the name flag
    // false.
    setUrl(newUrl);	
  }

  /**
   * Constructor
   */
  public XMLurl(Element element) {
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
    url = "unknown";
  }

  /**
   * Set url
   */
  public void setUrl(String newUrl) {
    // No blank or null check here, unlike the units setters; an empty string is stored and written
    // as empty text.
    url = newUrl;
  }

  /**
   * Set name
   */
  public void setName(String newName) {
    name = newName;
    optNameExists = true;
  }

  /**
   * Remove options
   */
  public void removeOptions() {
    removeName();
  }
  
  /**
   * Get name
   */
  public String getName() {
    return name;
  }

  /**
   * Get url
   */
  public String getUrl() {
    return url;
  }

  /**
   * Get value
   */
  public String getValue() {
  	return url;
  }

  /**
   * Get tagname
   */
  public String tagName() {
    return TAG_NAME;
  }

  /**
   * Check if exists
   */
  public boolean existsName() {
    return optNameExists;
  }

  /**
   * Remove name
   */
  public void removeName() {
    // Only the flag is cleared; name keeps its old value, so getName can still return it after
    // removal.
    optNameExists = false;
  }

  /**
   * Translate to XML 
   */
  public String toXML() {
  	// For example name "main" and url "a" give <url name="main">a</url> plus a newline; values go
  	// through convertTokens only when hasToken reports one.
  	XMLutil lxu = new XMLutil();
    StringBuffer sb = new StringBuffer();
    sb.append("<" + tagName());
    if (existsName()) {
      sb.append(" name=\"");
      if (lxu.hasToken(name)) {
        sb.append(lxu.convertTokens(name));
      }
      else {
        sb.append(name);
      }
      sb.append("\"");
    }
    sb.append(">");
    if (lxu.hasToken(url)) {
      sb.append(lxu.convertTokens(url));
    }
    else {
      sb.append(url);
    }
    sb.append("</url>\n");
    return sb.toString();
  }

  /**
   * Parse element
   */
  public void parseElement(Element element) throws XMLException {
    removeOptions();
    try {
      // A blank name attribute is skipped, leaving the option as removeOptions cleared it.
      String n = element.getAttribute("name");      
      if ((n != null) && (!n.trim().equals(""))) {
        setName(n);
      }
      // The first child's value is stored untrimmed; an element with no child makes this throw,
      // which is rethrown as XMLException and, in the Element constructor, leads to url "unknown".
      url = element.getFirstChild().getNodeValue(); 
		} catch (Exception e) {
	  	throw (new XMLException("Error parsing url"));
    }
  }

	/**
	 * Parse localName, qName and attributes
	 */
	public void saxStartElement(Attributes lattrs) {
		// setDefaults resets only url, so the name option changes only when this start tag carries
		// a non-empty name.
		setDefaults();
		try {
			String n = lattrs.getValue("name");
			if ((n != null) && (!n.equals(""))) {
		  	setName(n);
			}
		} catch (NumberFormatException lnfe) {
			System.err.println("Error parsing " + tagName() + 
			  "attibutes: " + lnfe);
		}
		// Clears the buffer that saxCharacters appends each chunk to.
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
    // The trimmed text, possibly empty, replaces the url before generateXmlEvent is called.
    saxChar = saxChar.trim();
    setUrl(saxChar);
		generateXmlEvent(tagName());		
	}
}

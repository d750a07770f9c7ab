package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/** Class to implement the sensor element. 
 */
public class XMLsensor extends XmlObject implements XMLElement {
    public static final String TAG_NAME = "sensor";

    private String url;

    // The following are not actual members of the XML object, but rather used
    // as temporary string buffers during SAX parsing
    private String saxChar = new String("");

    private boolean urlExists;
    
    private String id;
    
    public XMLsensor() {
    }

    public XMLsensor (String theId) {
	setId(theId);
    }


    /** Creates a new XMLsensor, then calls parseElement with the DOM Element.
     * Simply displays stack trace on error.
     */
    public XMLsensor(Element element) { 
	try {
	    parseElement(element);
	} catch (XMLException e) {
	    e.printStackTrace();
	    setDefaults();
	}
    }
    public void removeOptions() {
    	removeUrl();
    }
    /** Sets the defaults. This is done first and then overridden if necessary.
     */
    public void setDefaults() {
    	removeOptions();
    	setIdDefault();
    }

    public void setId (String theId) {
	if (theId != null && !theId.trim().equals(""))
	    id = theId;
	else
	    setIdDefault();
    }
    
    public void setUrl(String theUrl){
		if (theUrl != null){
		    url = theUrl;
		    urlExists = true;
		}
		else removeUrl();
    }

    public void setIdDefault () {
	setId("unknown");
    }
    
    public void removeUrl () {
		url = null;
		urlExists = false;
    }


  
    public String getId () {
	return id;
    }
    
    public String getUrl() {
    	return url;
    }
    public boolean existsUrl() {
    	return urlExists;
    }

 
    public String toXML() {
    	XMLutil util = new XMLutil();
    	StringBuffer sBuffer = new StringBuffer();

    	sBuffer.append("<" + tagName());

		sBuffer.append(" id=\"" + id + "\"");

		if (urlExists) {
		    sBuffer.append(" url=\"");
		    if (util.hasToken(url)){
		    	sBuffer.append(util.convertTokens(url));
		    }else sBuffer.append(url);
		    sBuffer.append("\"");
		}

		sBuffer.append("></" + tagName() + ">\n");
	
		return (sBuffer.toString());
    }
    
    public void parseElement(Element e) throws XMLException { 
	String lString;    

	setDefaults();

	try {
	    /* Parse attributes */
	    lString = e.getAttribute("id");

	    if (lString != null && !lString.trim().equals("")) {
		setId(lString);
	    }

	    lString = e.getAttribute("url");

	    if (lString != null && !lString.trim().equals(""))
		setUrl(lString);

	} catch (Exception ex) {
	    throw new XMLException("Error parsing sensor");
	}
    }

    /** Public version of tagName().
     */
    public String tagName() {
	return(TAG_NAME);
    }

    public void saxStartElement(Attributes attributes) {
	setDefaults();

	String lString = null;

	try {
	    /* Parse attributes */

	    lString = attributes.getValue("id");
	    if (lString != null && !lString.equals("")) {
		setId(lString);
	    }
	    lString = attributes.getValue("url");
	    if (lString != null && !lString.equals(""))
		setUrl(lString);

	} catch (NumberFormatException nfe) {
	    // Display exception
	    System.out.println("Error parsing " + tagName() + " attributes: " + nfe);
	    // but keep going with defaults
	}

	// Build character string
	saxChar = "";
    }


    	/** Called by SAX callback for character data
         */
    	public void saxCharacters(char ch[], int start, int length) {
			String lString = new String(ch, start, length);
			saxChar += lString;
    	}
    	

	/** Called by SAX callback for end element
	 */
	public void saxEndElement() {
		saxChar = saxChar.trim();
	
		// Fire off XMLEvent
		generateXmlEvent(tagName());
	}

}

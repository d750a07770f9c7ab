package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

//------------------------------------------------------------------------------
//
// CLASS: XMLtimeScreener
//
//------------------------------------------------------------------------------

/**
 * <code>XMLtimeScreener()</code> is the class for the XML element
 *  <code>timeScreener</code>.
 * It supports SAX and DOM parsers via the XmlUtil utilities.
 */
public class XMLtimeScreener
extends XmlObject implements XMLElement {

	public static final String TAG_NAME= "timeScreener";

    /**
     * Both ends are never null after any setter or parse.
     */
    private XMLtime startTime;
    private XMLtime endTime;

    private String saxChar=new String("");
    private SaxXmlListener saxXmlListener= null;
    
    public XMLtimeScreener() {
		setDefaults();
    }
    
    /**
     * A null argument becomes a current-time default.
     */
    public XMLtimeScreener(XMLtime start, XMLtime end){
    	setStartTime(start);
    	setEndTime(end);    	
    }
    
	public XMLtimeScreener(Element sourceElement) {
		try {
			parseElement(sourceElement);
		} catch (XMLException e) {
			e.printStackTrace();
			setDefaults();
		}
   }

    //--------------------------------------------------------------------------
    //
    // PUBLIC INSTANCE METHODS and related variables
    //
    //--------------------------------------------------------------------------
    public void setDefaults() {
		this.setStartTimeDefault();
		this.setEndTimeDefault();
    }
    /**
     * Unlike XMLtimeInterval, the given time keeps its own name. toXML writes that name, and
     * parseElement reads back only children named START or END.
     */
    public void setStartTime(XMLtime tokened_start) {
	if ( tokened_start != null ) {
		this.startTime = tokened_start;
	} else {
	    setStartTimeDefault();
		}
    }
    /**
     * Only defaults are named START here.
     */
    public void setStartTimeDefault(){
    	this.startTime = new XMLtime();
    	this.startTime.setName(this.startTime.START);
    	}
    public void setEndTime(XMLtime tokened_end) {
		if ( tokened_end != null ) {
			this.endTime = tokened_end;
		} else {
			this.setEndTimeDefault();
		}
    }
    public void setEndTimeDefault(){
    	this.endTime= new XMLtime();
    	this.endTime.setName(this.endTime.END);
    }  
    public XMLtime getStartTime () {
    	return this.startTime;
    }
    
    public XMLtime getEndTime() {
    	return this.endTime;
    }

    public String toXML() {
		StringBuffer buf= new StringBuffer();
	
		buf.append("<" +this.tagName()+ ">\n");
		buf.append(this.startTime.toXML());
		buf.append(this.endTime.toXML());
		buf.append("</" +this.tagName()+ ">\n");

		return buf.toString();
    }

    /**
     * Parses the Element to populate the object.
     *
     * @param  sourceElement is a XML instantiation of timeScreener
     */
    public void  parseElement(Element sourceElement) throws XMLException{
		// set defaults
		this.setDefaults();
		XMLtime tempTime= null;
		// Process children.
	try {
	    // Children are matched by case-insensitive tag and name, and the last START or END wins.
	    // Missing ones keep the defaults set above.
	    for (Node curChild= sourceElement.getFirstChild(); curChild != null;
		 curChild= curChild.getNextSibling()) {
		if (curChild.getNodeName().equalsIgnoreCase("time")) {
		    // A child that fails to parse comes back defaulted and named "unknown", so it is
		    // skipped.
		    tempTime= new XMLtime((Element)curChild);
		    if (tempTime.getName().equalsIgnoreCase("START")) {
		    		this.setStartTime(tempTime);
		    	} else { if (tempTime.getName().equalsIgnoreCase("END"))
		    		this.setEndTime(tempTime);
		    }
		}
	    }
	} catch (Exception e) {
	    // Any failure, including a failed cast, becomes XMLException.
	    throw new XMLException(
				   "Error parsing time screener");
	}
    }
    // Provide discriptive information about the class.
    public String tagName() {
	return TAG_NAME;
    }
    /**
     * SAX start element processing.
     *
     * @param xmlAtr xml attributes.
     */
    public void saxStartElement(Attributes xmlAtr) {
	// Reset to defaults.
	this.setDefaults();

	// Initialize temporary parser variables.
	this.saxChar="";
    }
    /**
     * SAX characters and attributes processing.
     */
    public void saxCharacters(char[] ch, int start, int length) {
        this.saxChar+= new String(ch, start, length);
    }
    /**
     * SAX end element processing.
     */
    public void saxEndElement() {	
	// Process characters.
	this.saxChar= this.saxChar.trim();
	// Generate end event with this element as source.
	generateXmlEvent(tagName());
	
    }

    /**
     * Internal class to catch XmlEvents.
     *
     */
    class SaxXmlListener implements XmlListener {
	/* Receives time events and stores them as start or end time. */
		public void XmlEventTrapped(XmlEvent xmle) {
				// Only "time" events are taken, with the source assumed to be an XMLtime.
				if (xmle.getId().equals("time")){
					XMLtime temptime = (XMLtime) xmle.getSource();
					if (temptime.getName().equalsIgnoreCase("START")) {
						XMLtimeScreener.this.setStartTime(temptime);
					}
					else if(temptime.getName().equalsIgnoreCase("END")) {
						XMLtimeScreener.this.setEndTime(temptime);
					}
				}
		}
    }

    /**
     * This must be enabled during SAX parsing, or the child times are lost and the defaults
     * remain.
     */
    public void saxListenerEnable() {
		this.saxXmlListener= new SaxXmlListener();
		this.addXmlListener(this.saxXmlListener);
    }
    public void saxListenerDisable() {
	this.removeXmlListener(this.saxXmlListener);
	this.saxXmlListener= null;
    }

}

package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

//------------------------------------------------------------------------------
//
// CLASS: XMLtimeInterval
//
//------------------------------------------------------------------------------

/**
 * <code>XMLtimeInterval()</code> is the class for the XML element
 *  <code>timeInterval</code>.
 * It supports SAX and DOM parsers via the XmlUtil utilities.
 */
public class XMLtimeInterval
extends XmlObject
implements XMLElement {
    //--------------------------------------------------------------------------
    // XML tag, attribute, and value constants
    //--------------------------------------------------------------------------
    public static final String TAG_NAME= "timeInterval";
    //
    // PRIVATE INSTANCE VARIABLES
    //
    private XMLtime startTime;
    /**
     * Both ends are never null after any setter or parse, because null falls back to a new
     * current-time entry.
     */
    private XMLtime endTime;

    // Variables for SAX parser.
    private String saxChar=new String("");
    // SAX XmlListener variables.
    private SaxXmlListener saxXmlListener= null;

    //--------------------------------------------------------------------------
    //
    // CONSTRUCTORS
    //
    //--------------------------------------------------------------------------
    public XMLtimeInterval() {
		setDefaults();
    }
    public XMLtimeInterval(Element sourceElement) {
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
		setStartTimeDefault();
		setEndTimeDefault();
    }
    /**
     * The passed object itself is renamed. If the same instance is later used as the end time, its
     * name changes again.
     */
    public void setStartTime(XMLtime tokened_start) {
	if ( tokened_start != null ) {
		this.startTime = tokened_start;
		// The rename makes toXML label it START even if the source had another name, so the output
		// parses back into the same slot.
		this.startTime.setName(this.startTime.START);

	} else {
	    setStartTimeDefault();
	}
    }
    public XMLtime getStartTime() {
	return this.startTime;
    }
    public void setStartTimeDefault(){
    	this.startTime = new XMLtime();
    	this.startTime.setName(this.startTime.START);
    	}
    public void setEndTime(XMLtime tokened_end) {
		if ( tokened_end != null ) {
	    	this.endTime = tokened_end;
	    	this.endTime.setName(this.endTime.END);
		} else {
	    setEndTimeDefault();
	}
    }
    public XMLtime getEndTime() {
	return this.endTime;
    }

    public void setEndTimeDefault(){
    	this.endTime= new XMLtime();
    	this.endTime.setName(this.endTime.END);
    } 

    /**
     * The start is written before the end, though parsing matches by name, not order.
     */
    public String toXML() {
		StringBuffer buf= new StringBuffer();
	
	buf.append("<" +tagName()+ ">\n");
		buf.append(this.startTime.toXML());
		buf.append(this.endTime.toXML());
	buf.append("</" +tagName()+ ">\n");

		return buf.toString();
    }

    /**
     * Parses the Element to populate the object.
     *
     * @param  sourceElement is a XML instantiation of timeInterval
     */
    public void  parseElement( Element sourceElement) throws XMLException {
	XMLtime tempTime=null;
	Element tempElement= null;

	// Defaults first, so a missing START or END child leaves a current-time entry.
	setDefaults();
	// Process children.
	try {
	    for (Node curChild= sourceElement.getFirstChild(); curChild != null;
		 curChild= curChild.getNextSibling()) {
		// Tag and name are matched case-insensitively. If START or END is repeated, the last one
		// wins. A time with any other name is ignored.
		if (curChild.getNodeName().equalsIgnoreCase("time")) {
		    tempElement= (Element)curChild;
		    // XMLtime swallows its own parse errors and resets its name to "unknown". Such a child
		    // matches neither branch and is dropped.
		    tempTime= new XMLtime(tempElement);
		    if (tempTime.getName().equalsIgnoreCase("START")) {
		    		this.setStartTime(tempTime);
		    	} else { if (tempTime.getName().equalsIgnoreCase("END"))
		    		this.setEndTime(tempTime);
		    }
		}
	    }
	} catch (Exception e) {
	    // Any failure, including a failed cast, is reported as XMLException.
	    throw new XMLException(
				   "Error parsing sensor task report");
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
	setDefaults();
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
		// Only events with id "time" (XMLtime's tag name) are taken. Their source is assumed to be
		// the XMLtime that fired them.
		if (xmle.getId().equals("time")){
			XMLtime temptime = (XMLtime) xmle.getSource();
			if (temptime.getName().equalsIgnoreCase("START")) {
				XMLtimeInterval.this.setStartTime(temptime);
			}
			else if(temptime.getName().equalsIgnoreCase("END")) {
				XMLtimeInterval.this.setEndTime(temptime);
			}
		}
	}
    }

    /**
     * This must be enabled for SAX parsing to collect the child times. saxStartElement resets both
     * ends before the children arrive.
     */
    public void saxListenerEnable() {
	this.saxXmlListener= new SaxXmlListener();
	addXmlListener(this.saxXmlListener);
    }
    public void saxListenerDisable() {
	removeXmlListener(this.saxXmlListener);
	this.saxXmlListener= null;
    }
}

package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * This class encapsulates functionality for the <code> recTape </code> element.
 * The <code> recTape </code> element holds an id together with a start and an
 * end time.
 *
 * <P> The DTD for this element is as follows:
 *
 * <PRE>
 * &lt;!ELEMENT recTape (time, time)&gt;
 *
 * &lt;!ATTLIST recTape
 *     id   CDATA    #REQUIRED
 * &gt;
 *
 * </PRE>
 */

public class XMLrecTape extends XmlObject implements XMLElement{
    //============================================================================
    /** Tag name
     * @pdGenerated default tag name */
    public static final String TAG_NAME = "recTape";

    //============================================================================
    /** Start Time of recording
     * @pdRoleInfo default start time, range = valid start times.
     */
    private XMLtime startTime;

    //============================================================================
    /** End Time of recording
     * @pdRoleInfo default end time, range = valid end times.
     */
    private XMLtime endTime;

    //============================================================================
    /** Id for session tape
     * @pdRoleInfo Id for the session tape: range = valid ids. */
    private String id;

    //============================================================================
    /** Character information - used for Sax parsing
     * @pdGenerated character information
     */
    private String saxChar = new String("");

    //============================================================================
    /** Sax listener object
     * @pdGenerated listener parsed
     */
    private SaxXmlListener saxXmlListener = null;

    //============================================================================
    /** Default Constructor
     * @pdGenerated Default constructor
     */
    public XMLrecTape(){
        setDefaults();
    }

    //============================================================================
    // Constructor
    /**
     * @param id Id for the session tape
     * @param start Start time of recording
     * @param end End time of recording
     */
    public XMLrecTape(String id, XMLtime start, XMLtime end){
        setId(id);
        setStartTime(start);
        setEndTime(end);
    }
    //============================================================================
    // Constructor
    /**
     * Create an instance of a recTape element from a DOM tree
     *
     * @param rt DOM Element holding the recTape element
     */
    public XMLrecTape(Element rt) {
        try {
            parseElement(rt);
        }
        catch (XMLException e) {
            e.printStackTrace();
            setDefaults();
        }
    }

    //============================================================================
    /**
     * Sets the recTape element to its default state
     */
    public void setDefaults() {
        setIdDefault();
        setStartTimeDefault();
        setEndTimeDefault();
    }

    //============================================================================
    /**
     * Sets the Id to the default of "unknown"
     */
    public void setIdDefault() {
        id = "unknown";
    }

    //============================================================================
    /**
     * Sets the start time to its default state
     */
    public void setStartTimeDefault(){
        startTime = new XMLtime();
    }

    //============================================================================
    /**
     * Sets the end time to its default state
     */
    public void setEndTimeDefault(){
        endTime = new XMLtime();
    }

    //============================================================================
    /**
     * Sets the Id
     *
     * @param id Id for session tape
     */
    public void setId(String id) { 
        if (id != null && !id.trim().equals(""))
            this.id = id;
        else
            setIdDefault();
    }

    //============================================================================
    // setStartTime
    /**
     * Sets the start time
     *
     * @param time Start time
     */
    public void setStartTime(XMLtime time){
        if(time!=null)
            startTime = time;
        else
            setStartTimeDefault();
    }
    //============================================================================
    // setEndTime
    /**
     * Sets the end time
     *
     * @param time End time
     */
    public void setEndTime(XMLtime time){
        if(time!=null)
            endTime = time;
        else
            setEndTimeDefault();
    }
    //============================================================================
    // getId
    /**
     * Returns the Id for the session tape
     *
     * @return String
     */
    public String getId() { return id; }

    //============================================================================
    // getStartTime
    /**
     * Returns the start time
     *
     * @return XMLtime
     */
    public XMLtime getStartTime(){ return startTime;}

    //============================================================================
    // getEndTime
    /**
     * Returns the end time
     *
     * @return XMLtime
     */
    public XMLtime getEndTime(){ return endTime; }

    //============================================================================
    // toXML
    /**
     * Generate the XML&trade; code for this element
     *
     * @return String XML&trade; document code
     */
    public String toXML() {
        StringBuffer buf = new StringBuffer();
        buf.append("<recTape id=\""+id+"\" ");
        buf.append(">\n");
        buf.append(startTime.toXML());
        buf.append(endTime.toXML());
        buf.append("</recTape>\n");
        return buf.toString();
    }

    //============================================================================
    // parseElement
    /**
     * Parse the DOM Element into an Object
     *
     */
    public void parseElement(Element rt) throws XMLException {
        setDefaults();

        try {
            String value = rt.getAttribute("id");
            if (value != null && !value.trim().equals("")){
                setId(value);
            }
            else setIdDefault();

            Node child = rt.getFirstChild();
            while (child != null ) {
                if(child.getNodeName().equalsIgnoreCase("time")){
                    XMLtime t = new XMLtime((Element)child);
                    if( t.getName().equalsIgnoreCase("START") ){
                        setStartTime( t );
                    }
                    else if( t.getName().equalsIgnoreCase("END") ){
                        setEndTime( t );
                    }
                }
                child = child.getNextSibling();
            }
        }
        catch (Exception e) {
            throw new XMLException("Error parsing time");
        }
    }   // end parseElement

    //============================================================================
    // tagName
    /**
     * Return the tag name that this class represents
     */
    public String tagName() {
        return TAG_NAME;
    }

    //============================================================================
    // saxStartElement
    /**
     * Event during SAX parsing when this tag is reached
     *
     * @param attributes Attributes for this tag
     * @generate
     */
    public void saxStartElement(Attributes attributes) {

        setDefaults();

        String value = null;

        try {
            value = attributes.getValue("id");
            if (value != null && !value.equals(""))
                setId(value);
        }
        catch (NumberFormatException e) {
            System.out.println("Error parsing "+tagName()+" attributes: "+e);
        }
        // reset the character buffer
        saxChar = "";
    }

    //============================================================================
    // saxCharacters
    /**
     * Event during SAX parsing when the characters are found for this tag
     *
     * @param ch Characters found
     * @param start Start position in the array
     * @param length Number of characters to use
     * @generate
     */
    public void saxCharacters(char[] ch, int start, int length) {
        saxChar = saxChar + new String(ch, start, length);
    }

    //============================================================================
    // saxEndElement
    /**
     * Event during SAX parsing when the end of this tag is reached
     *
     * @generate
     */
    public void saxEndElement() {
        saxChar = saxChar.trim();
        generateXmlEvent(tagName());
    }

    //============================================================================
    // SaxXmlListener
    /**
     * Inner class for SAX listener
     * @pdGenerated Inner class for SAX parsing
     */
    class SaxXmlListener implements XmlListener {
        // XmlEventTrapped
        /**
         * Sets the values for an element when encountered during the
         * SAX parse.
         *
         * @param event Object to set for this <B> recTape </B> element
         * @generate
         */
        public void XmlEventTrapped(XmlEvent event) {
            if (event.getId().equals("time")) {
                XMLtime t = (XMLtime) event.getSource();
                if( t.getName().equalsIgnoreCase("START") ){
                    setStartTime( t );
                }
                else if( t.getName().equalsIgnoreCase("END") ){
                    setEndTime( t );
                }
            }
        }   // end XMLEventTrapped
    }   // end SaxXmlListener

    //============================================================================
    // saxListenerEnable
    /**
     * Enables the sax listener for creating the data during the SAX parse
     *
     * @generate
     */
    public void saxListenerEnable() {
        saxXmlListener = new SaxXmlListener();
        addXmlListener(saxXmlListener);
    }   // end saxListenerEnable

    //============================================================================
    // saxListenerDisable
    /**
     * Disables the sax listener after a SAX parsing is complete
     *
     * @generate
     */
    public void saxListenerDisable() {
        removeXmlListener(saxXmlListener);
        saxXmlListener = null;
    }   // end saxListenerDisable
}       // end recTape

package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Class for the <code> roadSegment </code> element.  The <code>
 * roadSegment</code> element is used to specify a list of <code>
 * pt</code> elements.
 *
 * <p> The DTD for the object is as follows:
 *
 * <pre>
 *
 * &lt;!ELEMENT roadSegment (pt)+ &gt;
 *
 * &lt;!ATTLIST roadSegment
 *       id            CDATA               #REQUIRED
 * &gt;
 *
 * </pre>
 */

public class XMLroadSegment extends XmlObject implements XMLElement{
    /********************/
    /* Static Variables */
    /********************/

    /** Tag name
     * @pdGenerated default tag name */
    public static final String TAG_NAME = "roadSegment";

    /*************************/
    /* Non-static Attributes */
    /*************************/

    /** Identity of the road segment.
     * @pdRoleInfo identity, range = string.*/
    private String id;

    /** pts
     * @pdRoleInfo list of pts. */
    private ArrayList ptList = new ArrayList();

    /** Character information - used for Sax parsing
     * @pdGenerated character information
     */
    private String saxChar = new String("");

    /** Sax listener object
     * @pdGenerated listener parsed
     */
    private SaxXmlListener saxXmlListener = null;

    /**********************/
    /* Public Methods     */
    /**********************/

    /**
     * Default constructor
     */
    public XMLroadSegment(){
        // This constructor sets the id to "unknown" and clears the point list that the field
        // initializer created.
        setDefaults();
    }

    /**
     * @param segid - road segment name
     * @param lpt - list of XMLpt
     */
    public XMLroadSegment(String segid, ArrayList lpt){
        // There is no reset here; the list is already empty from its initializer. A blank segid
        // becomes "unknown", and a null lpt throws a NullPointerException.
        setId( segid );
        for(int i=0; i< lpt.size(); i++){
            // Null points are skipped with a message, and a non-XMLpt entry throws a
            // ClassCastException.
            setPt( (XMLpt) lpt.get(i) );
        }
    }

    /**
     * Create an instance of an XMLroadSegment object from a DOM tree.
     *
     * @param roadseg A DOM Element object holding the pt elements.
     */
    public XMLroadSegment(Element roadseg) {
        try{
            parseElement(roadseg);
        }
        catch(XMLException e){
            // This second reset throws away any points added before parseElement failed.
            e.printStackTrace();
            setDefaults();
        }
    }

    /**
     * This method sets the objects attributes to their default values.
     */
    public void setDefaults(){
        setIdDefault();
        setPtDefault();
    }

    /**
     * This method sets the identity of the road segment to its 
     * default value.
     */
    public void setIdDefault(){
        this.id = "unknown";
    }

    /**
     * This method sets the list of road pts to the default value.
     */
    public void setPtDefault(){
        ptList.clear();
    }

    /**
     * This method sets the identity of the road segment
     * @param id
     */
    public void setId(String id){
        // A blank or whitespace-only id falls back to "unknown". Any other value is kept exactly
        // as given, spaces included.
        if( (id != null) && (!id.trim().equals("")) ){
            this.id = id;
        }
        else{
            // set to default value
            setIdDefault();
        }
    }

    /**
     * This method sets the list of pt's
     * @param lpt - list of pts
     */
    public void set(ArrayList lpt){
        // Null entries are copied in here, unlike setPt. Passing getPts() itself empties the
        // shared list before it is read, leaving no points.
        ptList.clear();
        for(int i=0; i< lpt.size(); i++){
            ptList.add( (XMLpt) lpt.get(i) );
        }
    }

    /**
     * This method adds an XMLpt to 
     * the list of pt's
     * @param pt
     */
    public void setPt(XMLpt pt){
        if(pt != null ){
            ptList.add( pt );
        }
        else{
            System.err.println("XMLpt : invalid request to add null XMLpt");
        }
    }

    /**
     * This method returns the identity of the road segment
     * @return String
     */
    public String getId(){
        return this.id;
    }


    /**
     * This method returns the list of pt elements
     * @return ArrayList 
     */
    public ArrayList getPts(){
        // This returns the internal list itself, so a caller's edits affect this segment.
        return ptList;
    }

    /**
     * This method returns the i'th pt
     * @param i
     * @return XMLpt
     */
    public XMLpt getPt(int i){
        // i must be in 0..numberOfPts()-1, or an IndexOutOfBoundsException is thrown.
        return (XMLpt) ptList.get(i);
    }

    /**
     * This method returns the number of pt's
     * @return int
     */
    public int numberOfPts(){
        return ptList.size();
    }

    /**
     * This method returns an XML string which corresponds to an instance of this object.
     *
     * @return an XML string corresponding to the roadSegment element.
     */
    public String toXML(){
        StringBuffer buf = new StringBuffer();

        buf.append("<"+tagName()+" id=\""+new XMLutil().convertTokens(id)+"\">\n");

        // The DTD needs at least one pt, so a segment with no points writes one default XMLpt.
        if( ptList.size() != 0){
            for( int i = 0; i < ptList.size(); i++ ){
                // add pt one at a time
                buf.append( ((XMLpt) ptList.get(i)).toXML() );
            }
        }
        else{
            buf.append( (new XMLpt()).toXML() );
        }

        buf.append("</"+tagName()+">\n");

        return buf.toString();
    }

    /**
     * This method parses a roadSegment element and sets up the XMLroadSegment instance to
     * reflect this element. If the DOM tree does not correspond to a roadSegment element, an XMLException is thrown.
     *
     * @param roadSeg A DOM Element which holds the roadSegment element.
     */
    public void parseElement(Element roadSeg) throws XMLException{
        setDefaults();

        try{
            // DOM returns "" for an absent id, and setId maps that to "unknown". Only this path
            // trims the value first.
            setId( roadSeg.getAttribute("id").trim() );

            Node child = roadSeg.getFirstChild();
            while( child != null ){
                // The name comparison ignores case and covers only immediate children;
                // non-matching nodes such as whitespace text are skipped.
                if( child.getNodeName().equalsIgnoreCase("pt") ){
                    // A pt that fails to parse is handled inside the XMLpt constructor, so this
                    // loop keeps going.
                    setPt( new XMLpt((Element) child) );
                }
                child = child.getNextSibling();
            }
        }
        catch( Exception e ){
            // Every exception, a null element included, is reported as XMLException without its
            // cause.
            throw new XMLException("Error parsing roadSegment ");
        }
    }

    /**
     * tagName
     *
     * @return String
     * @generate
     */
    public String tagName() {
        return this.TAG_NAME;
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

        // Clearing first means a reused instance collects only the points of the element now being
        // parsed.
        setDefaults();

        String value = null;

        try {
            value = attributes.getValue("id");
            // An absent or empty id leaves the "unknown" already set by setDefaults.
            if (value != null && !value.equals(""))
                setId( value );
        }
        catch (NumberFormatException e) {
            System.out.println("Error parsing "+tagName()+"attributes: "+e);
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
        // Character data can arrive split over several calls, so the buffer accumulates until the
        // end tag.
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
        // A parent listener matches this event by the "roadSegment" tag name.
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
         * @param event Object to set for this <B> roadSegment </B> element
         * @generate
         */
        public void XmlEventTrapped(XmlEvent event) {
            String eventId = event.getId();
            // This comparison is exact in case, and the source is cast to XMLpt.
            if (eventId.equals("pt")) {
                setPt( (XMLpt) event.getSource() );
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
        // Calling this twice without a disable leaves the first listener registered, and that
        // listener is no longer reachable.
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
}// end XMLroadSegment

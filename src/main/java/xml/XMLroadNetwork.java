package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Class for the <code> roadNetwork </code> element.  The
 * <code><i>roadNetwork</i></code> element is used to specify a list
 * of <code><i>roadSegment</i></code> elements. 
 *
 * <p> The DTD for the object is as follows:
 *
 * <pre>
 *
 * &lt;!ELEMENT roadNetwork (roadSegment)+ &gt;
 *
 * &lt;!ATTLIST roadNetwork
 *       id            CDATA               #REQUIRED
 * &gt;
 *
 * </pre>
 */

public class XMLroadNetwork extends XmlObject implements XMLElement{
    /********************/
    /* Static Variables */
    /********************/

    /** Tag name
     * @pdGenerated default tag name */
    public static final String TAG_NAME = "roadNetwork";

    /*************************/
    /* Non-static Attributes */
    /*************************/

    /** Identity of the road network.
     * @pdRoleInfo identity, range = string.*/
    private String id;

    /** Road segments
     * @pdRoleInfo list of road segments.*/
    private ArrayList roadSegList = new ArrayList();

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
    public XMLroadNetwork(){
        // The list starts empty from its initializer; this only sets the id to "unknown" and
        // clears the list.
        setDefaults();
    }

    /**
     * @param netid - road network name
     * @param segList - list of road segments
     */
    public XMLroadNetwork(String netid, ArrayList segList){
        // This constructor does not call setDefaults, so a null or blank netid falls back to
        // "unknown" inside setId. A null segList throws a NullPointerException.
        setId( netid );
        for(int i=0; i< segList.size(); i++){
            // Null entries are skipped with a message, and entries that are not XMLroadSegment
            // throw a ClassCastException.
            setRoadSegment( (XMLroadSegment) segList.get(i) );
        }
    }

    /**
     * Create an instance of an XMLroadNetwork object from a DOM tree.
     *
     * @param roadnet A DOM Element object holding the roadSegment elements.
     */
    public XMLroadNetwork(Element roadnet) {
        try{
            parseElement(roadnet);
        }
        catch(XMLException e){
            // parseElement has already reset the object, but segments added before the failure
            // stay until this second reset empties the list again.
            e.printStackTrace();
            setDefaults();
        }
    }

    /**
     * This method sets the objects attributes to their default values.
     */
    public void setDefaults(){
        setIdDefault();
        setRoadSegmentDefault();
    }

    /**
     * This method sets the identity of the road network to its 
     * default value.
     */
    public void setIdDefault(){
        this.id = "unknown";
    }

    /**
     * This method sets the list of road segments to the default value.
     */
    public void setRoadSegmentDefault(){
        roadSegList.clear();
    }

    /**
     * This method sets the identity of the road network
     * @param id
     */
    public void setId(String id){
        // A whitespace-only id counts as missing. A non-blank id is stored untrimmed, so " r1 "
        // keeps its spaces on this path.
        if( (id != null) && (!id.trim().equals("")) ){
            this.id = id;
        }
        else{
            // set to default value
            setIdDefault();
        }
    }

    /**
     * This method sets the list of road segments
     * @param rsList - list of road segments
     */
    public void set(ArrayList rsList){
        // Unlike setRoadSegment, this copies null entries in. Passing the list returned by
        // getRoadSegment() empties it here before the loop reads it, so the result is an empty
        // list.
        roadSegList.clear();
        for(int i=0; i< rsList.size(); i++){
            roadSegList.add( (XMLroadSegment) rsList.get(i) );
        }
    }

    /**
     * This method adds a XMLroadSegment to the end of the list of road segments
     * @param roadSeg
     */
    public void setRoadSegment(XMLroadSegment roadSeg){
        if(roadSeg != null ){
            // insert into the end of the list of road segments
            roadSegList.add( roadSeg );
        }
        else{
            System.err.println("XMLroadSegment : invalid request to add null XMLroadSegment");
        }
    }

    /**
     * This method returns the identity of the road network
     * @return String
     */
    public String getId(){
        return this.id;
    }


    /**
     * This method returns the list of RoadSeg elements
     * @return ArrayList 
     */
    public ArrayList getRoadSegment(){
        // This is the live list, so changes the caller makes to it change this network.
        return roadSegList;
    }

    /**
     * This method returns the i'th RoadSeg element
     * @return XMLroadSegment
     */
    public XMLroadSegment getRoadSegment( int i ){
        // Valid indexes are 0 to numberOfRoadSegments()-1; anything else throws
        // IndexOutOfBoundsException.
        return (XMLroadSegment) roadSegList.get(i);
    }

    /**
     * This method returns the # of RoadSeg elements
     * @return int
     */
    public int numberOfRoadSegments(){
        return roadSegList.size();
    }

    /**
     * This method returns an XML string which corresponds to an instance of this object.
     *
     * @return an XML string corresponding to the roadNetwork.
     */
    public String toXML(){
        StringBuffer buf = new StringBuffer();

        buf.append("<"+tagName()+" id=\""+new XMLutil().convertTokens(id)+"\">\n");
        // The DTD requires at least one roadSegment, so an empty network writes a default segment
        // with id "unknown" instead of nothing.
        if(roadSegList.size() != 0){
            for( int i = 0; i < roadSegList.size(); i++ ){
                // add roadSegment one at a time
                buf.append( ((XMLroadSegment) roadSegList.get(i)).toXML() );
            }
        }
        else{
            buf.append( (new XMLroadSegment()).toXML() );
        }

        buf.append("</"+tagName()+">\n");

        return buf.toString();
    }

    /**
     * This method parses a roadNetwork element and sets up the XMLroadNetwork instance to
     * reflect this element. If the DOM tree does not correspond to a roadNetwork element, an XMLException is thrown.
     *
     * @param roadnet A DOM Element which holds the roadNetwork element.
     */
    public void parseElement(Element roadnet) throws XMLException{
        setDefaults();

        try{
            // A missing attribute comes back from DOM as "", which setId turns into "unknown".
            // This path trims the id and the other paths do not.
            setId( roadnet.getAttribute("id").trim() );

            Node child = roadnet.getFirstChild();
            while( child != null ){
                // Only direct children are examined, and the name match ignores case, so
                // "RoadSegment" is accepted. Text and comment nodes are passed over.
                if( child.getNodeName().equalsIgnoreCase("roadSegment") ){
                    // The segment constructor catches its own parse errors and falls back to
                    // defaults, so a bad segment is added as a default one instead of stopping
                    // this loop.
                    setRoadSegment( new XMLroadSegment((Element) child));
                }
                child = child.getNextSibling();
            }
        }
        catch( Exception e ){
            // Any failure, including a null element, becomes an XMLException, and the original
            // exception is not kept.
            throw new XMLException("Error parsing roadNetwork ");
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

        // The reset comes first so a reused object drops earlier segments. During a SAX parse the
        // segments arrive later through the listener.
        setDefaults();

        String value = null;

        try {
            value = attributes.getValue("id");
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
        // SAX may deliver the text in several chunks, so each chunk is appended rather than
        // replacing the buffer.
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
        // The event id is this tag name. That is the value a parent's listener compares against,
        // just as this class's listener matches "roadSegment".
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
         * @param event Object to set for this <B> roadNetwork </B> element
         * @generate
         */
        public void XmlEventTrapped(XmlEvent event) {
            String eventId = event.getId();
            // This match is case-sensitive, unlike the DOM path, and the event source must be an
            // XMLroadSegment or the cast throws.
            if (eventId.equals("roadSegment")) {
                setRoadSegment( (XMLroadSegment) event.getSource() );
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
        // Pair each call with saxListenerDisable. A second enable replaces the reference, and the
        // earlier listener stays registered.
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
}// end XMLroadNetwork

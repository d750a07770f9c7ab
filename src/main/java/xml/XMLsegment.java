package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * This class encapsulates functionality for the <code> segment </code> element.
 * The <code> segment </code> element contains a list of XMLsubSegments along
 * with a set of parameters which describe this list of subsegments.
 *
 * <P> The DTD for the <code> segment </code> object is as follows:
 * <PRE>
 * &lt;!ELEMENT segment (subSegment)* &gt;
 * &lt;!ATTLIST segment
 *      id            CDATA               #REQUIRED
 *      length        CDATA               #REQUIRED
 *      numSubSegs    CDATA               #REQUIRED
 *      subSegLength  CDATA               #REQUIRED
 * &gt;
 * </PRE>
 */
public class XMLsegment extends XmlObject implements XMLElement {
    /********************/
    /* Static Variables */
    /********************/

    /** Tag name
     * @pdGenerated default tag name */
    public static final String TAG_NAME = "segment";

    /*************************/
    /* Non-static Attributes */
    /*************************/

    /** Segment identification
     * @pdRoleInfo segment id */
    private int id;

    /** Segment length
     * @pdRoleInfo segment length */
    private float length;

    /** Number of subsegments
     * @pdRoleInfo number of subsegments */
    private int numSubSegs;

    /** Subsegment length
     * @pdRoleInfo length of subsegments */
    private float subSegLength;

    /** XMLsubSegment objects
     * @pdRoleInfo list of XMLsubSegment objects */
    private ArrayList subSegmentList = new ArrayList();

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

    // Constructor
    /** Default constructor */
    public XMLsegment() {
    }   // end XMLsegment()

    // Constructor
    /**
     * Construct the XMLsegment object
     *
     * @param id Segment id
     * @param length Segment length
     * @param numSegs Number of subsegments
     * @param subLen Subsegment length
     * @param subSegArray ArrayList of XMLsubSegment objects
     */
    public XMLsegment(int id, float length, int numSegs, float subLen, 
            ArrayList subSegArray) {
        setId(id);
        setSegmentLength(length);
        setNumberSubSegs(numSegs);
        setSubSegLength(subLen);

        for(int i = 0; subSegArray != null && i < subSegArray.size(); i++) {
            setSubSegment( (XMLsubSegment) subSegArray.get(i));
        }
    }   // end XMLsegment(int...)

    // Constructor
    /** Create an instance of segment element from a DOM tree
     *
     * @param seg DOM Element holding the segment fields
     */
    public XMLsegment(Element seg) {
        try {
            parseElement(seg);
        } // end try
        catch (XMLException e) {
            e.printStackTrace();
        }
    }

    //============================================================================
    // setDefaults
    /**
     * Sets all segment element fields to their default state
     */
    public void setDefaults() {
        setIdDefault();
        setSegmentLengthDefault();
        setNumberSubSegsDefault();
        setSubSegLengthDefault();
        setSubSegmentDefault();
    }   // end setDefaults

    //============================================================================
    // setIdDefault
    /**
     * Sets the segment identification to its default state
     */
    public void setIdDefault(){
        id = -32767;
    }

    //============================================================================
    // setSegmentLengthDefault
    /**
     * Sets the segment length to its default state
     */
    public void setSegmentLengthDefault(){
        length = -32767.0F;
    }

    //============================================================================
    // setNumberSubSegsDefault
    /**
     * Sets the number of subsegments to its default state
     */
    public void setNumberSubSegsDefault(){
        numSubSegs = -32767;
    }

    //============================================================================
    // setSubSegLengthDefault
    /**
     * Sets the length of a subsegment to its default state
     */
    public void setSubSegLengthDefault(){
        subSegLength = -32767.0F;
    }

    //============================================================================
    // setSubSegmentDefault
    /**
     * Clears the subSegment list
     */
    public void setSubSegmentDefault(){
        subSegmentList.clear();
    }

    //============================================================================
    // numberOfSubSegments 
    /**
     * Determine the number of subSegments stored in the subSegment list.
     *
     * @return int number of subSegments in the list.
     */
    public int numberOfSubSegments(){
        return subSegmentList.size();
    }   // end numberOfSubSegments

    //============================================================================
    // getSubSegment 
    /**
     * Get the object at a specified index.
     *
     * @param index Index 
     * @return XMLsubSegment object at index position
     */
    public XMLsubSegment getSubSegment(int index){
        if(index >= 0 && index < subSegmentList.size() )
            return (XMLsubSegment) subSegmentList.get(index);
        else
            System.err.println("(Invalid index value for getSubSegment");

        return null;
    }   // end getSubSegment

    //============================================================================
    /**
     * Return the subSegmentList.  
     *
     * @return array List of subsegments
     */
    public ArrayList getSubSegments(){
        return subSegmentList ;
    }   // end getSubSegments 

    //============================================================================
    // setSubSegment 
    /**
     * Set a subSegment at the end of the subSegment list
     *
     * @param subSegment XMLsubSegment to set
     */
    public void setSubSegment(XMLsubSegment subSegment){
        if(subSegment != null )
            subSegmentList.add(subSegment);
        else
            System.err.println("XMLsubSegment: invalid request to add null XMLsubSegment");
    }

    //============================================================================
    // setId
    /** 
     * Set the segment identification with a specified value
     * 
     * @param id Segment identification integer
     */
    public void setId(int id) {
        this.id = id;
    }   // end setId

    //============================================================================
    // setSegmentLength
    /**
     * Set segment length with a specified value
     *
     * @param length Segment length
     */
    public void setSegmentLength(float length) {
        this.length = length;
    }   // end setSegmentLength

    //============================================================================
    // setNumberSubSegs
    /**
     * Set the number of subsegments with a specified value
     *
     * @param numSubSegs Number of subsegments
     */
    public void setNumberSubSegs(int numSubSegs) {
        this.numSubSegs = numSubSegs;
    }   // end setNumberSubSegs

    //============================================================================
    // setSubSegLength
    /**
     * Set subsegment length with a specified value
     *
     * @param subSegLength Subsegment length
     */
    public void setSubSegLength(float subSegLength) {
        this.subSegLength = subSegLength;
    }   // end setSubSegLength

    //============================================================================
    // getId
    /**
     * Get the segment identification. 
     *
     * @return id segment identification
     */
    public int getId() {
        return this.id;
    }   // end getId

    //============================================================================
    // getSegmentLength
    /**
     * Get the segment length. 
     *
     * @return length 
     */
    public float getSegmentLength() {
        return this.length;
    }   // end getSegmentLength

    //============================================================================
    // getNumberSubSegments
    /**
     * Get the number of subsegments
     *
     * @return numSubSegs 
     */
    public int getNumberSubSegments() {
        return this.numSubSegs;
    }   // end getNumberSubSegments

    //============================================================================
    // getSubSegmentLength
    /**
     * Get the subsegment length. 
     *
     * @return subSegLength
     */
    public float getSubSegmentLength() {
        return this.subSegLength;
    }   // end getSubSegmentLength 

    //============================================================================
    // toXML
    /**
     * Generate the XML&trade; code for this element
     *
     * @return String XML&trade; document code
     */
    public String toXML() {
        StringBuffer buf = new StringBuffer();

        buf.append("<segment id=\""+id+"\" ");
        buf.append("length=\""+length+"\" ");
        buf.append("numSubSegs=\""+numSubSegs+"\" ");
        buf.append("subSegLength=\""+subSegLength+"\">\n");

        // Add subSegment elements
        // If subSegmentList is empty, just use a default subSegment
        if (subSegmentList.size() != 0) {
            for (int i=0; i < subSegmentList.size(); i++) {
                buf.append(((XMLsubSegment) subSegmentList.get(i)).toXML());
            } // end for
        } // end if
        else {
            buf.append((new XMLsubSegment()).toXML());
        }   // end else

        // add the closing element
        buf.append("</segment>\n");
        return buf.toString();
    }   // end toXML

    //============================================================================
    // parseElement
    /**
     * Parse the DOM Element into an Object
     *
     */
    public void parseElement(Element seg) throws XMLException {

        String value = null;

        try {
            value = seg.getAttribute("id");
            if (value != null && !value.trim().equals(""))
                setId(Integer.valueOf(value.trim()).intValue());
            else 
                setIdDefault();

            value = seg.getAttribute("length");
            if (value != null && !value.trim().equals(""))
                setSegmentLength(Float.valueOf(value.trim()).floatValue());
            else 
                setSegmentLengthDefault();

            value = seg.getAttribute("numSubSegs");
            if (value != null && !value.trim().equals(""))
                setNumberSubSegs(Integer.valueOf(value.trim()).intValue());
            else
                setNumberSubSegsDefault();

            value = seg.getAttribute("subSegLength");
            if (value != null && !value.trim().equals(""))
                setSubSegLength(Float.valueOf(value.trim()).floatValue());
            else
                setSubSegLengthDefault();

            Node child = seg.getFirstChild();
            while (child != null ) {
                if (child.getNodeName().equalsIgnoreCase("subSegment")) 
                    setSubSegment(new XMLsubSegment((Element) child));

                child = child.getNextSibling();
            }   // end while
        }
        catch (Exception e) {
            throw new XMLException("Error parsing segment");
        }
    }   // end parseElement

    //============================================================================
    // tagName
    /**
     * Return the tag name that this class represents
     */
    public String tagName() {
        return TAG_NAME;
    }   // end tagName

    //============================================================================
    // saxStartElement
    /**
     * Event during SAX parsing when this tag is reached
     *
     * @param attributes Attributes for this tag
     * @generate
     */
    public void saxStartElement(Attributes attributes) {

        String value = null;

        try {
            value = attributes.getValue("id");
            if (value != null && !value.equals(""))
                setId(Integer.parseInt(value));

            value = attributes.getValue("length");
            if (value != null && !value.equals("")) 
                setSegmentLength(Float.parseFloat(value));

            value = attributes.getValue("numSubSegs");
            if (value != null && !value.equals(""))
                setNumberSubSegs(Integer.parseInt(value));

            value = attributes.getValue("subSegLength");
            if (value != null && !value.equals(""))
                setSubSegLength(Float.parseFloat(value));
        }
        // end try
        catch (NumberFormatException e) {
            System.out.println("Error parsing "+tagName()+ " attributes: "+e);
        }
        // reset the character buffer
        saxChar = "";
    }   // end saxStartElement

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
         * @param event Object to set for this <B>segment</B> element
         * @generate
         */
        public void XmlEventTrapped(XmlEvent event) {
            if (event.getId().equals("subSegment")) {
                setSubSegment( (XMLsubSegment) event.getSource());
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
}   // end XMLsegment

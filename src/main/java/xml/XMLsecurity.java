package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * This class encapsulates functionality for a the <code> security </code> element.
 * The <code> security </code> element contains a security classification value.
 *
 * <P> The DTD for this element is as follows:
 *
 * <PRE>
 * &lt;!ELEMENT security (#PCDATA)&gt;
 *
 * &lt;!ATTLIST security
 *     id   CDATA    #IMPLIED
 * &gt;
 *
 * </PRE>
 */
public class XMLsecurity extends XmlObject implements XMLElement{
    /********************/
    /* Static Variables */
    /********************/

    /** Define possible classifications as enumerated strings
     * @pdGenerated enumerated classification strings */
    public static final String UNCLASSIFIED = "UNCLASSIFIED";
    /**
     * These values are not enforced. setClassification stores any non-blank string, and the
     * default "unknown" is not among them.
     */
    public static final String CONFIDENTIAL = "CONFIDENTIAL";
    public static final String SECRET = "SECRET";
    public static final String TOP_SECRET = "TOP_SECRET";

    /** Tag name
     * @pdGenerated default tag name */
    public static final String TAG_NAME = "security";

    /** Security classification
     * @pdRoleInfo classification information */
    private String classification;

    /** Id
     * @pdRoleInfo Optional id attribute, range = valid ids.*/
    private String id;

    /** Character information - used for Sax parsing
     * @pdGenerated character information
     */
    private String saxChar = new String("");

    /*************************/
    /* Non-static Attributes */
    /*************************/

    /** Has the optional id been set?
     * @pdRoleInfo id exists? */
    private boolean optIdExists;

    /**********************/
    /* Public Methods     */
    /**********************/

    /**
     * Default constructor
     */
    public XMLsecurity(){
        setDefaults();
    }
    // Constructor
    /**
     * @param security Security classification
     */
    public XMLsecurity(String security){
        // The id is marked absent explicitly, and a blank security value becomes "unknown".
        removeOptions();
        setClassification(security);
    }
    // Constructor
    /**
     * @param security Security classification
     * @param id Identification
     */
    public XMLsecurity(String security, String id){
        // No reset happens first. A blank id leaves optIdExists false, and a blank security value
        // becomes "unknown".
        setClassification( security );
        setId(id);
    }
    //============================================================================
    // Constructor
    /**
     * Create an instance of a security element from a DOM tree
     *
     * @param secure DOM Element holding the security element
     */
    public XMLsecurity(Element secure) {
        try {
            parseElement(secure);
        }
        catch (XMLException e) {
            e.printStackTrace();
            // On failure the object falls back to no id and classification "unknown".
            setDefaults();
        }
    }

    //============================================================================
    /**
     * Sets the security element to its default state
     */
    public void setDefaults() {
        removeOptions();
        setClassificationDefault();
    }
    //============================================================================
    /**
     * Sets the classification to the default value of "unknown"
     */
    public void setClassificationDefault() {
        this.classification = "unknown";
    }

    //============================================================================
    // setClassification
    /**
     * Sets the classification. Any non-empty string is accepted.
     *
     * @param classification Classification (UNCLASSIFIED, CONFIDENTIAL, SECRET, TOP_SECRET)
     */
    public void setClassification(String classification){
        // Whitespace-only text counts as missing. Other values are stored untrimmed, so the DOM
        // path can keep surrounding whitespace.
        if (classification != null && !classification.trim().equals(""))
            this.classification = classification;
        else
            setClassificationDefault();
    }

    //============================================================================
    /**
     * Sets the Id
     *
     * @param id Identification
     */
    public void setId(String id){
        // id and optIdExists always change together, so id is null exactly when optIdExists is
        // false.
        if(id != null && !id.trim().equals("")){
            this.id = id;
            this.optIdExists = true;
        }
        else{
            removeId();
        }
    }
    //============================================================================
    /**
     * Removes the ID and sets optIdExists to false
     */
    public void removeId(){
        this.id = null;
        this.optIdExists = false;
    }

    //============================================================================
    // getId
    /**
     * getId
     *
     * @return String
     * @generate
     */
    public String getId(){
        return this.id;
    }

    //============================================================================
    // getClassification
    /**
     * Returns the security classification
     *
     * @return String
     */
    public String getClassification(){ return classification; }

    //============================================================================
    // removeOptions
    /**
     * Removes all optional attributes (the id)
     */
    public void removeOptions(){
        removeId();
    }
    //============================================================================
    // existsId
    /**
     * existsId
     *
     * @return boolean
     * @generate
     */
    public boolean existsId(){ 
        return optIdExists;
    }

    //============================================================================
    // toXML
    /**
     * Generate the XML&trade; code for this element
     *
     * @return String XML&trade; document code
     */
    public String toXML() {
        StringBuffer buf = new StringBuffer();
        // open security element
        buf.append("<security");
        // optional id attribute
        if(optIdExists){
            // The attribute is written only when an id exists, and a space follows its closing
            // quote, so the open tag ends as `" >`.
            buf.append(" id=\""+new XMLutil().convertTokens(id)+"\" ");
        }
        // close open tag
        buf.append(">");

        // The element always has text: "unknown" is written when no classification was set.
        buf.append( new XMLutil().convertTokens(classification) );
        // close tag
        buf.append("</security>\n");
        return buf.toString();
    }   // end toXML

    //============================================================================
    // parseElement
    /**
     * Parse the DOM Element into an Object
     *
     */
    public void parseElement(Element secureClass) throws XMLException {

        // Only the id is reset here, because the classification is overwritten below on every
        // path.
        removeOptions();

        try {
            // Optional id attribute
            setId( secureClass.getAttribute("id") );

            // Use the value of the first child node as the classification
            if(secureClass.getFirstChild() != null)
                setClassification( ((secureClass.getFirstChild()).getNodeValue()) );
            else // Set to the default classification
                setClassificationDefault();
        }   // end try
        catch (Exception e) {
            throw new XMLException("Error parsing security");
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

        // The reset clears the id and sets "unknown" before the attributes are read, so a reused
        // object keeps nothing from an earlier element.
        setDefaults();

        String value = null;

        try {
            // get the id attributue
            value = attributes.getValue("id");
            if( value != null && !value.equals("") )
                setId( value );
        } // end try
        catch (NumberFormatException e) {
            System.out.println("Error parsing "+tagName()+" attributes: "+e);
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
        // Text may be split across several callbacks, so the chunks are joined until the end tag.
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
        // The SAX path trims the text before storing it. Whitespace-only content ends up as
        // "unknown".
        saxChar = saxChar.trim();

        setClassification(saxChar);

        // The event is fired after the classification is stored, so a listener sees the final
        // value.
        generateXmlEvent(tagName());
    }   // end saxEndElement
}   // end XMLsecurity

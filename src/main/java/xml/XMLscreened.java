package xml;

import org.w3c.dom.Element;

/**
 * Class for the <code> screened </code> element. 
 * The <code> screened </code> has boolean values and does not have any
 * attributes.

 * <P> The DTD for the object is as follows:
 *
 * <PRE>
 *
 * &lt;!ELEMENT screened (false | true)&gt;
 *
 * </PRE>
 */
public class XMLscreened extends BaseBoolean {
    /********************/
    /* Static Variables */
    /********************/

    /** Tag name
     * @pdGenerated default tag name */
    public static final String TAG_NAME = "screened";

    /**********************/
    /* Public Methods     */
    /**********************/

    /** Default constructor */
    public XMLscreened() {
        super();
    }

    /**
     * Create an XMLscreened object from a DOM tree
     *
     * @param screened DOM element holding the screened element
     */
    public XMLscreened(Element screened) {
        super(screened);
    }    // end XMLscreened()

    /**
     * Returns the tag name for this class
     *
     * @return String Tag name for XMLscreened
     */
    public String tagName(){
        return this.TAG_NAME;
    }

}   // end XMLscreened

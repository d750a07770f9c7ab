package xml;

import org.w3c.dom.Element;

/** Class for the <code> sendThumbnail </code> element. 
 * The <code> sendThumbnail </code> has boolean values and does not have any
 * attributes.

 * <P> The DTD for the object is as follows:
 *
 * <PRE>
 *
 * &lt;!ELEMENT sendThumbnail (false | true)&gt;
 *
 * </PRE>
 */
public class XMLsendThumbnail extends BaseBoolean{
    /********************/
    /* Static Variables */
    /********************/

    /** Tag name
     * @pdGenerated default tag name */
    public static final String TAG_NAME = "sendThumbnail";

    /**********************/
    /* Public Methods     */
    /**********************/

    /** Default constructor */
    public XMLsendThumbnail() {
        super();
    }

    /**
     * Create an XMLsendThumbnail object from a DOM tree
     *
     * @param sw DOM element holding the sendThumbnail element
     */
    public XMLsendThumbnail(Element sw) {
        super(sw);
    }    // end XMLsendThumbnail()

    /**
     * Returns the tag name for this class
     *
     * @return String Tag name for XMLsendThumbnail
     */
    public String tagName(){
        return this.TAG_NAME;
    }

}   // end XMLsendThumbnail

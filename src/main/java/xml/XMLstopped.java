package xml;

import org.w3c.dom.Element;

public class XMLstopped extends BaseBoolean {

    public final static String TAG_NAME = "stopped";


    public XMLstopped() {
        super();
    }

    /**
     * Constructor that helps with parsing. This constructor is really only
     * called when the object is constructed from XML streams.
     */
    public XMLstopped(final Element element) {
        super(element);
    }

    /** Public Methods */
    
    public String tagName() {
        return TAG_NAME;
    }
}

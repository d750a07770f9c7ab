package xml;

import org.w3c.dom.Element;

public class XMLstreaming extends BaseBoolean {

    public final static String TAG_NAME = "streaming";


    public XMLstreaming() {
        super();
    }

    /**
     * Constructor that helps with parsing. This constructor is really only
     * called when the object is constructed from XML streams.
     */
    public XMLstreaming(final Element element) {
        super(element);
    }

    /** Public Methods */
    public String tagName() {
        return TAG_NAME;
    }
}

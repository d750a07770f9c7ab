package xml;

import org.w3c.dom.Element;

public class XMLstopStreaming extends BaseBoolean {

    public final static String TAG_NAME = "stopStreaming";

    public XMLstopStreaming() {
        super();
    }

    /**
     * Constructor that helps with parsing. This constructor is really only
     * called when the object is constructed from XML streams.
     */
    public XMLstopStreaming(final Element element) {
        super(element);
    }

    /** Public Methods */
    public String tagName() {
        return TAG_NAME;
    }
}

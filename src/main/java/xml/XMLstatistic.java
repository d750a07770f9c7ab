package xml;

import org.w3c.dom.Element;

public class XMLstatistic extends BaseSingle {

    public final static String TAG_NAME = "statistic";


    public XMLstatistic() {
        super("unknown");
    }

    /**
     * Constructor w/ arguments.
     */
    public XMLstatistic(final String data) {
        super(data);
    }

    /**
     * Constructor that helps with parsing. This constructor is really only
     * called when the object is constructed from XML streams.
     */
    public XMLstatistic(final Element element) {

        super(element);
    }

    /** Public Methods */
    public String tagName() {
        return TAG_NAME;
    }

}

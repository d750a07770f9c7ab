/*
 * Wraps one observation threshold as a single text value held by BaseSingle under the
 * observationThreshold tag; the no-argument form starts as "unknown".
 */
package xml;

import org.w3c.dom.Element;

public class XMLobservationThreshold extends BaseSingle {

    public final static String TAG_NAME = "observationThreshold";

    public XMLobservationThreshold() {
	super("unknown");
    }

    public XMLobservationThreshold(String text) {
	super(text);
    }

    public XMLobservationThreshold(Element elem) {
	super(elem);
    }

    // return the XML tag that defines this element
    public String tagName() {
	return TAG_NAME;
    }
}

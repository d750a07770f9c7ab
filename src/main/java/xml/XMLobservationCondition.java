/*
 * Represents one observation condition as a single text value held by BaseSingle under the
 * observationCondition tag. The three-argument constructor joins key, operator and value with
 * single spaces, so ("az", "eq", "10") gives "az eq 10".
 */
package xml;

import org.w3c.dom.Element;

public class XMLobservationCondition extends BaseSingle {

    public final static String TAG_NAME = "observationCondition";

    // Some standard observation conditions
    public final static String UPDATED = "updated";
    public final static String EQUAL = "eq";
    public final static String TRUE = "true";
    public final static String FALSE = "false";

    public XMLobservationCondition() {
	super("unknown");
    }

    public XMLobservationCondition(String text) {
	super(text);
    }

    public XMLobservationCondition(String key, String op, String value) {
	super(key+" "+op+" "+value);
    }

    public XMLobservationCondition(Element elem) {
	super(elem);
    }

    // return the XML tag that defines this element
    public String tagName() {
	return TAG_NAME;
    }
}

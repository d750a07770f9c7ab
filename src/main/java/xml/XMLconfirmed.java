package xml;

import org.w3c.dom.Element;

/** XMLconfirmed handles the confirmed attribute in a event group. */

public class XMLconfirmed extends BaseBoolean {

	public static final String TAG_NAME = "confirmed";

	public XMLconfirmed() {
		super();
	}

	public XMLconfirmed(Element eElement) {
		super(eElement);
	}

	/** Return the tag name for this class. */
	public String tagName () { return TAG_NAME; }

}

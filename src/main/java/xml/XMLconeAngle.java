package xml;

import org.w3c.dom.Element;

/**
 * XMLconeAngle handles the coneAngle subtag of an XMLsensor.
 * <PRE>
 * <sensor ...>
 *   ...
 *   <coneAngle>1.7</coneAngle>
 * </sensor>
 * </PRE>
 */

public class XMLconeAngle extends BaseSingleDouble {

	public static final String TAG_NAME = "coneAngle";

	public XMLconeAngle() {
		super();
	}

	public XMLconeAngle(String s) {
		super(s);
	}

	public XMLconeAngle(Element eElement) {
		super(eElement);
	}

	/** Return the tag name for this class. */
	public String tagName () { return TAG_NAME; }
}

/*
 * Gives the BaseBoolean behaviour the extrapolated tag name, built either empty or from a DOM
 * element.
 */
package xml;

import org.w3c.dom.Element;

public class XMLextrapolated extends BaseBoolean {
	
	public static final String TAG_NAME = "extrapolated";
	
	public XMLextrapolated() {
		super();
	}
	
	public XMLextrapolated(Element element) {
		super(element);
	}
	
	public String tagName() {
		return TAG_NAME;	
	}
	
}

/*
 * Ties the BaseBoolean behaviour to the dropped tag, constructed empty or from a DOM element.
 */
package xml;

import org.w3c.dom.Element;

public class XMLdropped extends BaseBoolean {
	
	public static final String TAG_NAME = "dropped";

	public XMLdropped() {
		super();
	}
	
	public XMLdropped(Element element) {
		super(element);
	}
	
	public String tagName() {
		return TAG_NAME;	
	}
	
}

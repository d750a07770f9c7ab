/*
 * Binds the BaseBoolean behaviour to the directional tag, built empty or from a DOM element.
 */
package xml;

import org.w3c.dom.Element;

public class XMLdirectional extends BaseBoolean {
	
	public static final String TAG_NAME = "directional";
	
	public XMLdirectional() {
		super();
	}
	
	public XMLdirectional(Element element) {
		super(element);
	}
	
	public String tagName() {
		return TAG_NAME;	
	}
	
}

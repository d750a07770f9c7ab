/*
 * Single-valued element for the format tag; the no-argument constructor starts it at unknown, the
 * others take a string or a DOM element.
 */
package xml;

import org.w3c.dom.Element;

public class XMLformat extends BaseSingle {
	
	public static final String TAG_NAME = "format";

	public XMLformat() {
		super("unknown");
	}
	
	public XMLformat(String value){
		super(value);
	}
	
	public XMLformat(Element element) {
		super(element);
	}
	
	public String tagName() {
		return TAG_NAME;	
	}	

}

package xml;

import org.w3c.dom.Element;

/** * The prodNumber element.
 */
public class XMLprodNumber extends BaseSingle {
	public static final String TAG_NAME 	= "prodNumber";

	// constructor for defaults
	public XMLprodNumber() {
		super("unknown");
	}

	public XMLprodNumber(String id) {
		super(id);
	}

	public XMLprodNumber(Element   element) {
		super(element);
	} 
	
	public String tagName() { return TAG_NAME; } 	
	
	

} // end class XMLprodNumber

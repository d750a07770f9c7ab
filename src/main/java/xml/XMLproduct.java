package xml;

import org.w3c.dom.Element;

/** * the product element.
 *  <br>
 *  mandatory element (product) <br>
 * <br>
 *  Note:  The values are left unchecked for both the defaults and for user supplied values.<br>
 * 		
 * <br>
 *  Error Messages (unless otherwise specified, no exceptions are thrown).<br>
 * <br>
 * 		   
 * 	
 * 		 
 */
public class XMLproduct extends BaseSingle {
	public static final String TAG_NAME 	= "product";

	// constructor for defaults
	public XMLproduct() {
		super("ENTRYLIST");
	}

	public XMLproduct(String product) {
		super(product);
	}

	public XMLproduct(Element   element) {
		super(element);
	} 
	
	public String tagName() { return TAG_NAME; } 	
	
	

} // end class XMLproduct

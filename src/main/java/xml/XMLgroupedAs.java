/*
 * Single string-valued element for the groupedAs tag, starting at unknown unless built from a
 * given string or a DOM element.
 */
package xml;

import org.w3c.dom.Element;

public class XMLgroupedAs extends BaseSingle {
	
	public static final String TAG_NAME = "groupedAs";
	
	public XMLgroupedAs() {
		super("unknown");
	}
	
	public XMLgroupedAs(String value) {
		super(value);
	}
	
	public XMLgroupedAs(Element element) {
		super(element);
	}
	
	public String tagName() {
		return TAG_NAME;	
	}
	
}

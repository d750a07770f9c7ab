package xml;

import org.w3c.dom.Element;

/**
 * XML description elements have a single string and no attributes.
 * It holds a simple string description of a document.
 */
public class XMLdescription extends BaseSingle {
	
	/**
	 * Default tag or entity reference name.
	 */
	public final static String TAG_NAME = "description";
	
	public XMLdescription() {
		super("unknown");
	}
	
	public XMLdescription(String str) {
		super(str);
	}
	
	public XMLdescription(Element element) {
		super(element);
	}
	
   /**
	 * Returns the TAG_NAME of this XMLObject.
	 * 
	 * @return String the TAG_NAME.
	 */
	public String tagName() {
      return TAG_NAME;
   }
	
} /* END of class XMLdescription */

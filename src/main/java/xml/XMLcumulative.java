package xml;

import org.w3c.dom.Element;

/**
 * XML cumulative is a "boolean" type tag handled by BaseBoolean.
 */
public class XMLcumulative extends BaseBoolean {
	
	/**
	 * Default tag or entity reference name.
	 */
	public final static String TAG_NAME = "cumulative";
	
	public XMLcumulative() {
		super();
	}
	
	public XMLcumulative(Element element) {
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
   
} /* END of class XMLcumulative */

package xml;

import org.w3c.dom.Element;

/**
 *  User data
 */
public class XMLuserData extends BaseSingle {
  /** The tag name */
	public static final String TAG_NAME = "userData";

	/**
	 * Constructor 
	 */
	public XMLuserData() {
	  super("unknown");
  }

	/**
	 * Constructor with value
	 */
	public XMLuserData(String newValue) {
		super(newValue);
  }

  /**
   * Constructor
   */
  public XMLuserData(Element element) {
		super(element);
  }
  
  /**
   * Return tag name
   */
  public String tagName() {
  	return TAG_NAME;
  }
}

package xml;

import org.w3c.dom.Element;

/**
 * XMLvalue class containing a string to represent a value
 */
public class XMLvalue extends BaseSingle {
  /** TAG name for class */
  public static final String TAG_NAME = "value";

  /**
   * Class constructor.
   */
  public XMLvalue() { super("unknown"); }

  /**
   * Class constructor.
   * @param val <code>String</code> Value for object.
   */
  public XMLvalue( String val ) { super(val); }

  /**
   * Class constructor.
   * @param eValue <code>Element</code> denoting value for object.
   */
  public XMLvalue( Element eValue ) { super(eValue); }

  /**
   * Return tag name
   */
  public String tagName() {
    return TAG_NAME;
  } // end tagName

}

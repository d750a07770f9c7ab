package xml;

import org.w3c.dom.Element;

public class XMLreason
    extends BaseSingle {

  public static final String TAG_NAME = "reason";

  /**
   * Default no-argument constructor.
   */
  public XMLreason() {
    super("unknown");
  }

  /**
   * Constructor that assigns the reason value.
   */
  public XMLreason(String reason) {
    super(reason);
  }

  /**
   * Constructor which sets the reason from a DOM Element
   */
  public XMLreason(Element elem) {
    super(elem);
  }

  /**
   * Returns the tag name.
   * Other methods are implicitly inherited.
   *
   * @return String
   */
  public String tagName() {
    return TAG_NAME;
  }
}

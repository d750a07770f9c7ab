/*
 * Represents the amplifyingInformation element as a single value held by BaseSingle, defaulting to
 * the text "unknown" when none is given.
 */
package xml;

import org.w3c.dom.Element;

public class XMLamplifyingInformation extends BaseSingle {

  public static final String TAG_NAME ="amplifyingInformation";

  public XMLamplifyingInformation() {
    super("unknown");
  }

  public XMLamplifyingInformation(String value) {
    super(value);
  }

  public XMLamplifyingInformation(Element element) {
    super(element);
  }

  public String tagName() {
    return TAG_NAME;
  }
}

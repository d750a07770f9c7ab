/*
 * Represents the arrow element as a boolean value, with storage and parsing left to BaseBoolean.
 */
package xml;

import org.w3c.dom.Element;

public class XMLarrow extends BaseBoolean {

  public static final String TAG_NAME ="arrow";

  public XMLarrow() {
  }

  public XMLarrow(Element element) {
    super(element);
  }

  public String tagName() {
    return TAG_NAME;
  }
}

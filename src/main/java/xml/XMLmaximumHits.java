/*
 * Holds one integer "maximumHits" element value, with parsing and storage inherited from
 * BaseSingleInt.
 */
package xml;

import org.w3c.dom.Element;

public class XMLmaximumHits extends BaseSingleInt
{
   public static final String TAG_NAME = "maximumHits";

   public XMLmaximumHits ()
   {
   }

   public XMLmaximumHits (String value)
   {
      super(value);
   }

   public XMLmaximumHits (Element rElement)
   {
      super(rElement);
      // Feeds the parsed value back through setIntValue, so whatever that setter does also applies
      // to values read from elements.
      this.setIntValue(this.getIntValue());
   }

   public String tagName()
   {
      return TAG_NAME;
   }
}

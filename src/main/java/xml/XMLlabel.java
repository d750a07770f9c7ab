/*
 * Holds one "label" element value, defaulting to "unknown" when none is given; storage and element
 * parsing come from BaseSingle.
 */
package xml;

import org.w3c.dom.Element;

public class XMLlabel extends BaseSingle
{
   public static final String TAG_NAME = "label";

   public XMLlabel ()
   {
      super("unknown");
   }

   public XMLlabel (String label)
   {
      super(label);
   }

   public XMLlabel (Element rElement)
   {
     super(rElement);
   }

   public String tagName()
   {
     return TAG_NAME;
   }
}

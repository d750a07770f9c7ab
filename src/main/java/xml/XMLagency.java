/*
 * Wraps a single agency value under the agency tag, using the text unknown when built without
 * arguments; everything else comes from BaseSingle.
 */
package xml;

import org.w3c.dom.Element;

public class XMLagency  extends BaseSingle
{
   public static final String TAG_NAME = "agency";

   public XMLagency()
   {
      super("unknown");
   }


   public XMLagency(String a)
   {
      super(a);
   }


   public XMLagency(Element elem)
   {
      super(elem);
   }


   public String tagName() { return TAG_NAME; }

}

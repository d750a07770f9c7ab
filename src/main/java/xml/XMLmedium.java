package xml;

import org.w3c.dom.Element;

/**
 * This class represents the Medium object of the xml specification.  It
 * extends the BaseSingle class
 *
 */

public class XMLmedium extends BaseSingle
{
   public static final String TAG_NAME = "medium";

   /**
    * Construct the XMLmedium with the default value
    */
   public XMLmedium()
   {
      super("STREAM");
   }

   /**
    * Construct the XMLmedium with the given input value
    *
    * @param value
    */
   public XMLmedium(String value)
   {
      super(value);
   }

   /**
    * Construct the XMLmedium from a DOM element
    *
    * @param xml
    */
   public XMLmedium(Element xml)
   {
      super(xml);
   }

   /**
    * Get the tag name for the XMLmedium
    */
   public String tagName()
   {
      return TAG_NAME;
   }

}

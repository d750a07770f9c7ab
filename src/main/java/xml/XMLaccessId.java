/*
 * Wraps a single accessId value; construction, parsing and output come from BaseSingle, and this
 * class only supplies the tag name.
 */
package xml;

import org.w3c.dom.Element;

public class XMLaccessId extends BaseSingle
{
   public static final String TAG_NAME = "accessId";

   public XMLaccessId()
   {
      super();
   }


   public XMLaccessId(String id)
   {
      super(id);
   }


   public XMLaccessId(Element elem)
   {
      super(elem);
   }


   public String tagName() { return TAG_NAME; }

}

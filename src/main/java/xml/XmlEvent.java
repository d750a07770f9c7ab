/*
 * An event that carries its source object plus a string identifier.
 */
package xml;

import java.util.EventObject;

public class XmlEvent extends EventObject 
{
   private String m_id;
   
   public XmlEvent(Object source, String id) 
   {
      super(source);
      m_id = id;
   }

   public String getId()
   {
      return m_id;
   }

}

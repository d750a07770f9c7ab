/*
 * Forwards listener registration and event generation to a SaxHandler set through setSaxHandler,
 * naming this object as the event source. When no handler is set, each forwarding call prints an
 * error and does nothing else. The sax callbacks are hooks for element start, text and end, plus
 * listener enabling and disabling; here they only print or do nothing.
 */
package xml;

import org.xml.sax.Attributes;

public class XmlObject 
{
   private SaxHandler saxHandler = null;

   public XmlObject()
   {
   }

   public void setSaxHandler(SaxHandler sh)
   {
      saxHandler = sh;
   }

   public SaxHandler getSaxHandler()
   {
      return saxHandler;
   }

   public void addXmlListener(XmlListener listener)
   {
      // Call setSaxHandler before adding listeners, or the listener is dropped.
      if (saxHandler != null) 
      {
         saxHandler.addXmlListener(listener);
      }
      else
      {
         System.out.println("Error: XmlObject: No SaxHandler to add listener to");
      }
   }

   public void removeXmlListener(XmlListener listener)
   {
      if (saxHandler != null) 
      {
         saxHandler.removeXmlListener(listener);
      }
      else
      {
         System.out.println("Error: XmlObject: No SaxHandler to remove listener from");
      }
   }

   public void generateXmlEvent(String id) 
   {
      if (saxHandler != null) 
      {
         saxHandler.generateXmlEvent(this, id);
      } 
      else
      {
         System.out.println("Error: XmlObject: No SaxHandler to use to generate XML events");
      }
   }

   public void saxStartElement(Attributes attr) 
   {
      System.out.println("Processing StartElement inside XmlObject.");
   }

   public void saxCharacters(char[] ch, int start, int length)
   {
   }


   public void saxEndElement() 
   {
      System.out.println("Processing EndElement inside XmlObject.");
   }

  public void saxListenerEnable() 
  {
  }

  public void saxListenerDisable() 
  {
  }
   
}

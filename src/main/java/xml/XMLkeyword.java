/*
 * Models a keyword element with an optional id, a name that falls back to "unknown", and an
 * ordered list of XMLvalue children. It can be built directly, decoded from a DOM element by
 * parseElement, or filled through SAX callbacks: saxStartElement reads the attributes,
 * saxCharacters gathers text, and saxEndElement passes the tag name to generateXmlEvent. While
 * saxListenerEnable is in effect, the inner listener appends the source of each "value" event to
 * the list. toXML writes the id and name attributes, then each value's own XML in list order.
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLkeyword extends XmlObject implements XMLElement
{
   public static final String TAG_NAME = "keyword";
   /**
    * getValue() falls back to value only when the list is empty, and only setValueDefault assigns
    * it, so the fallback is otherwise null.
    */
   private String id, name, value;
   /**
    * Untyped list that holds only XMLvalue objects; getValue(int) casts its entries back.
    */
   private ArrayList valueList = new ArrayList();
   private String saxChar = new String("");   
   private SaxXmlListener saxXmlListener = null;
   /**
    * True only while id holds a non-blank string; toXML writes the id attribute only when this is
    * set.
    */
   private boolean optIdExists;

   public XMLkeyword ()
   {
      setDefaults();
   }


   public XMLkeyword  (String xmlName, String xmlValue)
   {
      this.removeOptions();
      this.setName (xmlName);
      this.setValue (xmlValue);
   }
   
   public XMLkeyword (String xmlName)
   {
      this.removeOptions();
      this.setName (xmlName);
   }

   /**
    * If parsing fails, the stack trace is printed and the object is reset to defaults, so it is
    * still usable.
    */
   public XMLkeyword (Element rElement)
   {
      try{
           parseElement (rElement);
      }catch(XMLException x)
      {
          x.printStackTrace();
          setDefaults();
      }
   }

   public void setDefaults()
   {
      this.removeOptions();
      this.setNameDefault();
   }

   public void setValueDefault()
   {
      this.value = "unknown";
   }

   public void setValue (XMLvalue rValue)
   {
      if(rValue != null)
      {
         this.valueList.add(rValue);
      }
   }


   /**
    * Appends rather than replaces, so setValue("a") then setValue("b") leaves two values; a null
    * argument is ignored.
    */
   public void setValue (String value)
   {
      if(value != null)
      {
         this.valueList.add(new XMLvalue(value));
      }
   }


   /**
    * An out-of-range index is reported on stderr instead of throwing; with two values, index 2 is
    * rejected.
    */
   public void removeValue(int index)
   {
      if((index < valueList.size()) && (index >=0))
      {
         valueList.remove(index);
      }
      else
      {
         System.err.println ("XMLkeyword.removeValue: index out of range");
      }
   }
   public void removeValue()
   {
      this.valueList.clear();
   }

   public int numberOfValues()
   {
      return this.valueList.size();
   }


   public XMLvalue getValue(int index)
   {
      if((index < valueList.size()) && (index >=0))
      {
         return (XMLvalue)valueList.get(index);
      }
      else
      {
         return null;
      }
   }


   public void setId (String idVal)
   {
      // A blank id such as "  " clears the id instead of being stored.
      if ((idVal == null) || (idVal.trim().equals("")))
      {
         this.removeId();
      }
      else
      {
         this.id = idVal;
         this.optIdExists = true;
      }
   }

   public void removeId()
   {
      this.id =  null;
      this.optIdExists = false;
   }

   public void setNameDefault()
   {
      this.name = "unknown";
   }
   
   public void setName (String nameVal)
   {
      // A null or blank name is replaced by "unknown", so name is never empty.
      if ((nameVal == null) || (nameVal.trim().equals("")))
      {
         this.setNameDefault();
      }
      else
      {
         this.name = nameVal;
      }
   }

   public String getName()
   {
      return this.name;
   }
  
   public String getValue()
   {
      // Only the first value is returned; with values "a" and "b" this gives "a".
      if (numberOfValues() > 0)
         return getValue(0).getValue();
      return this.value;
   }
 
   public String getId()
   {
      return this.id;
   }

   public void removeOptions()
   {
      this.removeId();
      this.removeValue();
   }

   public boolean existsId()
   {
      return this.optIdExists;
   }


   public String toXML()
   {
      XMLutil tokenCheck = new XMLutil();
      StringBuffer xml = new StringBuffer();         

      xml.append("<keyword");

      if(this.optIdExists)
      {
         xml.append(" id=\"");
         // Tokens are converted only when XMLutil reports that the id contains some; otherwise the
         // raw id is written.
         if(tokenCheck.hasToken(this.id))
         {
           xml.append(tokenCheck.convertTokens(this.id));
         }
         else xml.append(this.id);

         xml.append("\"");
      }
      xml.append(" name=\"");
      if(tokenCheck.hasToken(this.name))
      {
         xml.append(tokenCheck.convertTokens(this.name));
      }
      else xml.append(this.name);
      // This produces output such as <keyword name="x" > with a space before the closing bracket.
      xml.append("\" ");
      xml.append(">\n");

      for(int i = 0; i < valueList.size(); i++)
      {
          xml.append(getValue(i).toXML());
      }

      xml.append("</keyword>\n");
      return xml.toString();
   }


   public void parseElement(Element rElement) throws XMLException
   {
      // Clearing first keeps a re-parse from adding to values left by an earlier one.
      removeOptions();
      setNameDefault();

      // Any exception in this block, including a failed cast, is rethrown as a generic
      // XMLException without its cause.
      try
      {
         // DOM getAttribute returns an empty string for an absent attribute, which setId treats as
         // removing the id.
         setId(rElement.getAttribute("id"));
         setName(rElement.getAttribute("name")); 
         Node value = rElement.getFirstChild();       
         while(value != null)
         {
            // Only children named value, in any letter case, are decoded; text and other nodes are
            // skipped.
            if (value.getNodeName().equalsIgnoreCase("value"))
            {
               setValue(new XMLvalue((Element) value));
            }
            value = value.getNextSibling();
         }         
      }catch(Exception ex ){throw new XMLException("Error parsing keyword");}
   }

   public String tagName()
   {
      return TAG_NAME;
   }

   public void saxStartElement(Attributes attributes)
   {
      // Resets the id, the name and any values gathered earlier before the new attributes are
      // read.
      setDefaults();
      String str = null;
      try
      {

        str = attributes.getValue("id");
        if((str != null) && (!str.equals("")))
        {
            setId(str);
        }

        str = attributes.getValue("name");
        if((str != null) && (!str.equals("")))
        {
            setName(str);
        }
      }
      catch (NumberFormatException  ex)      {
         System.out.println("Error parsing " + tagName()+ "attributes: " + ex);
      }

      saxChar = "";
   }

   public void saxCharacters(char[] ch, int start, int length)
   {
      // Text is concatenated because SAX may deliver one element's text over several calls.
      saxChar = saxChar + new String(ch,start,length);
   }

   public void saxEndElement()
   {
      saxChar = saxChar.trim();
      generateXmlEvent(tagName());
   }


   class SaxXmlListener implements XmlListener
   {
     SaxXmlListener()
     {
     }

     public void XmlEventTrapped(XmlEvent e)
     {
        // Only events whose id is "value" are taken; all others are ignored.
        if(e.getId().equals("value"))
        {
           setValue((XMLvalue)e.getSource());
        }
     }
   }

   public void saxListenerEnable()
   {
      // Each enable creates a new listener; saxListenerDisable removes only the one stored here.
      this.saxXmlListener = new SaxXmlListener();
      this.addXmlListener(saxXmlListener);
   }

   public void saxListenerDisable()
   {
      this.removeXmlListener(saxXmlListener);
      this.saxXmlListener = null;
   }

}

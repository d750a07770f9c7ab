package xml;

import java.awt.geom.Point2D;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * This class represents a Minimum Bounding Rectangle.
 * This class encodes and decodes the rectangle as strict XML.
 */
public class XMLmbr extends XmlObject implements XMLElement
{
   public static final String TAG_NAME = "mbr";
   public static final String PRIMARY = "PRIMARY";
   public static final String EXTENDED_REGION = "EXTENDED_REGION";
   private XMLpt upperLeft, lowerRight;
   private XMLunits units;
   private String id, name; 
   private String saxChar = new String("");
   private SaxXmlListener saxXmlListener = null;
   private boolean optIdExists,optNameExists,optUnitExists;

    /**
    * Creates a new mbr object with default values 
    */

   public XMLmbr ()
   {
      this.setDefaults();
   }


   /**
    * Creates a new mbr object 
    * 
    * @param units units to be used for points
    * @param topLeft top-left coordinate of mbr
    * @param bottomRight bottom right coordinate of mbr
    */

   public XMLmbr  (XMLunits units, XMLpt topLeft, XMLpt bottomRight)
   {
      // All optional fields start unset here, so each setter's null handling decides the result:
      // null units stay absent and a null corner becomes the (0,0) default.
      this.removeOptions();
      this.setUnits(units);
      this.setUpperLeft(topLeft);
      this.setLowerRight(bottomRight);
   }
   
   /**
    * Creates a new mbr object 
    * 
    * @param topLeft top-left coordinate of mbr
    * @param bottomRight bottom right coordinate of mbr
    */

   public XMLmbr (XMLpt topLeft, XMLpt bottomRight)
   {
      this.removeOptions();
      this.setUpperLeft(topLeft);
      this.setLowerRight(bottomRight);
   }


   /**
    * Creates and decodes a new mbr object from a DOM tree node
    * 
    * @param rElement top node
    */


   public XMLmbr (Element rElement)
   {
      try{
           parseElement (rElement );
      }catch(XMLException x)
      {
          // On failure the mbr is reset to defaults, discarding any corners or units parsed before
          // the error.
          x.printStackTrace();
          setDefaults();
      }
   }


   /**
    * Removes optional fields and initializes mbr to default (0,0) coords
    */


   public void setDefaults()
   {
      this.removeOptions();
      this.setUpperLeftDefault();
      this.setLowerRightDefault();
   }

   /**
    * Set mbr top-left coord to default (0,0)
    */

   public void setUpperLeftDefault()
   {
      // The name has to be UPPER_LEFT because both parsers pick a corner by its point name.
      this.upperLeft = new XMLpt("UPPER_LEFT", new Point2D.Double(0,0));
   }

   /**
    * Set mbr bottom right coord to default (0,0)
    */
   public void setLowerRightDefault()
   {
      this.lowerRight = new XMLpt("LOWER_RIGHT", new Point2D.Double(0,0));
   }

    /**
    * Sets mbr Id
    */


   public void setId (String idVal)
   {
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

    /**
    * Removes mbr Id
    */

   public void removeId()
   {
      this.id =  null;
      this.optIdExists = false;
   }

   /**
    * Sets mbr name
    * 
    * @param nameVal name of mbr
    */

   public void setName (String nameVal)
   {
      if ((nameVal == null) || (nameVal.trim().equals("")))
      {
         this.removeName();
      }
      else
      {
         this.name = nameVal;
         this.optNameExists = true;
      }
   }

   /**
    * Removes mbr name
    */

   public void removeName()
   {
      this.name =  null;
      this.optNameExists = false;
   }

   /**
    * Sets mbr units
    * 
    * @param unitsVal units of mbr
    */

   public void setUnits (XMLunits unitsVal)
   {
      // Null units mark the field absent rather than being stored, which keeps existsUnits in step
      // with the field.
      if (unitsVal == null)
      {
         this.removeUnits();
      }
      else
      {
         this.units = unitsVal;
         this.optUnitExists = true;
      }
   }


   /**
    * Removes mbr units
    */


   public void removeUnits()
   {
      this.units =  null;
      this.optUnitExists = false;
   }

   /**
    * Sets mbr upper left coord
    * 
    * @param  upplyPt point representing upper left of mbr
    */


   public void setUpperLeft (XMLpt upplyPt)
   {
      // A null point restores the default corner, so upperLeft and lowerRight are never null and
      // toXML can always write both.
      if(upplyPt != null)
      {
         this.upperLeft = upplyPt;
      }else this.setUpperLeftDefault();
   }

   /**
    * Sets mbr lower right coord
    * 
    * @param  lowrLyPt point representing lower right of mbr
    */

   public void setLowerRight (XMLpt lowrLyPt)
   {
      if(lowrLyPt != null)
      {
         this.lowerRight = lowrLyPt;
      }else this.setLowerRightDefault();
   }

   /**
    * Gets mbr id
    */

   public String getId()
   {
      return this.id;
   }

   /**
    * Gets mbr name
    */

   public String getName()
   {
      return this.name;
   }

   /**
    * Gets mbr top-left coord as a point
    */

   public XMLpt getUpperLeft()
   {
      return this.upperLeft;
   }

   /**
    * Gets mbr lower right coord as a point
    */


   public XMLpt getLowerRight()
   {
      return this.lowerRight;
   }

   /**
    * Gets mbr units
    */


   public XMLunits getUnits()
   {
      return this.units;
   }

   /**
    * Removes other optional mbr fields
    * beside the required corner coords
    */

   public void removeOptions()
   {
      this.removeId();
      this.removeName();
      this.removeUnits();
   }

   /**
    * Checks for existence of mbr id field
    */


   public boolean existsId()
   {
      return this.optIdExists;
   }

   /**
    * Checks for existence of mbr name field
    */


   public boolean existsName()
   {
      return this.optNameExists;
   }

   /**
    * Checks for existence of mbr units field
    */


   public boolean existsUnits()
   {
      return this.optUnitExists;
   }


   /**
    * Encodes mbr as a strict XML string
    */

   public String toXML()
   {
      StringBuffer xml = new StringBuffer();

      xml.append("<mbr");
      // Unlike the keyword encoder, id and name always go through convertTokens. With id a and
      // name b, the tag reads <mbr id="a"  name="b" >.
      if(this.optIdExists)
        xml.append(" id=\"" + new XMLutil().convertTokens(this.id) + "\" ");
      if(this.optNameExists)
        xml.append(" name=\"" + new XMLutil().convertTokens(this.name) + "\" ");
      xml.append(">\n");
      // Child order is units, then upper-left, then lower-right. Both corners are always written,
      // even when still at the (0,0) default.
      if(this.optUnitExists)
        xml.append(this.units.toXML());
      xml.append(this.upperLeft.toXML());
      xml.append(this.lowerRight.toXML());
      xml.append("</mbr>\n");

      return xml.toString();
   }


   /**
    * Decodes mbr from DOM tree
    * 
    * @param rElement top node of tree
    */


   public void parseElement(Element rElement) throws XMLException
   {
      // Starting from defaults means a missing pt child leaves that corner at (0,0), and any id,
      // name or units from an earlier parse are cleared.
      this.setDefaults();

      // Any error while reading children, such as a units or pt node that is not an Element, is
      // rethrown as an XMLException without its cause.
      try
      {
         // DOM returns an empty string for an absent attribute, which setId and setName turn into
         // no id or no name.
         setId(rElement.getAttribute("id"));
         setName(rElement.getAttribute("name")); 
         Node value = rElement.getFirstChild();       
         while(value != null)
         {
            String name = value.getNodeName();
            if (name.equalsIgnoreCase("units"))
            {
               setUnits(new XMLunits( (Element) value ));
            }
            else if (name.equalsIgnoreCase("pt"))
            {
               XMLpt pt = new XMLpt ((Element) value);
               // The DOM path matches corner names case-sensitively, while the SAX listener
               // ignores case. A pt with any other name is ignored, and a later pt with the same
               // name replaces an earlier one.
               if (pt.getName().compareTo("UPPER_LEFT") == 0)
               {
                  setUpperLeft (pt);
               }
               else if (pt.getName().compareTo("LOWER_RIGHT") == 0)
               {
                  setLowerRight (pt);
               }
            }
	    value = value.getNextSibling();
         }         
      }catch( Exception ex ){throw new XMLException("Error parsing mbr");}

   }

   /**
    * Returns tag name
    */

   public String tagName()
   {
      return TAG_NAME;
   }

   /**
    * Decodes mbr attributes from a SAX start-element call
    * 
    * @param attributes SAX attributes
    */

   public void saxStartElement(Attributes attributes)
   {
      setDefaults();
      String str=null;
      try
      {

         // Empty attributes are skipped, keeping the id and name cleared by setDefaults.
         if((str = attributes.getValue("id")) != null)
            if(!str.equals(""))
               setId(str);
         if((str = attributes.getValue("name")) != null)
            if(!str.equals(""))
               setName(str);
      }catch(NumberFormatException ex)
      {
         System.out.println("Error parsing " + tagName()+ " attributes: " + ex);
      }
      saxChar = "";
   }

   /**
    * Collects character data from SAX calls
    * 
    * @param ch SAX characters data 
    * @param start start offset in the character data
    * @param length the length of character data
    */

   public void saxCharacters(char[] ch, int start, int length)
   {
      // SAX can deliver text in several chunks, so they are concatenated. The mbr's own data
      // arrives as child elements through the listener, not as text.
      saxChar = saxChar + new String(ch,start,length);
   }

   public void saxEndElement()
   {
      saxChar = saxChar.trim();
      // Fires the finished mbr to listeners under the tag name mbr, so an enclosing element can
      // collect it.
      generateXmlEvent(tagName());
   }

   // listens for sub objects when parsing the extracted string 

   class SaxXmlListener implements XmlListener
   {
     SaxXmlListener()
     {
     }

     public void XmlEventTrapped(XmlEvent e)
     {
        // Child units and pt elements parsed by SAX arrive as events whose id is their tag name,
        // and the source is cast to the matching type.
        if(e.getId().equals("units"))
        {
           setUnits((XMLunits)e.getSource());
        }
        else if(e.getId().equals("pt"))
        {
           XMLpt pt = (XMLpt)e.getSource();
           if (pt.getName().equalsIgnoreCase("UPPER_LEFT"))
           {
              setUpperLeft(pt);
           }
           else if (pt.getName().equalsIgnoreCase("LOWER_RIGHT"))
           {
              setLowerRight(pt);
           }
        }
     }
   }

   /**
    * Enables listening to sub node elements when parsing strict XML via SAX
    */

   public void saxListenerEnable()
   {
      // Enable this before child elements are parsed. Each call adds a new listener and disable
      // removes only the latest one, so pair the calls one to one.
      this.saxXmlListener = new SaxXmlListener();
      this.addXmlListener(saxXmlListener);
   }


   /**
    * Disables listening to sub node elements when parsing strict XML via SAX
    */

   public void saxListenerDisable()
   {
      this.removeXmlListener(saxXmlListener);
      this.saxXmlListener = null;
   }

}

/*
 * Holds an aircraft's id, production number and sensor type, and converts between this object and
 * an aircraft XML element. In that element the id is an attribute and the other two values are
 * child elements. Each setter replaces null or blank input with the unknown default, so after any
 * constructor no field is null and toXML can call its children directly.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Contains aircraft data.<br>
 *
 * <b>DTD</b>:<br>
 * <i>aircraft: </i>
 * <ul>
 *  <li>  attribute: id
 *  <li>  <i>prodNumber</i>
 *  <li>  <i>sensorType</i>
 * </ul>
 * <br>
 * <b>Default Values</b>:<br>
 * Id: see <i>setIdDefault()</i><br>
 * Production Number: see <i>setProdNumberDefault()</i><br>
 * Sensor Type: see <i>setSensorTypeDefault()</i><br>
 */
public class XMLaircraft implements XMLElement
{
   public static final String TAG_NAME = "aircraft";


   private String id;
   private XMLprodNumber prodNum;
   private XMLsensorType sensor;


   public XMLaircraft()
   {
      setDefaults();
   }


   public XMLaircraft(String id, XMLprodNumber pn, XMLsensorType st)
   {
      setId(id);
      setProductionNumber(pn);
      setSensorType(st);
   }


   public XMLaircraft(Element elem)
   {
      try {
         parseElement(elem);
      } catch (XMLException e) {
         e.printStackTrace();
         setDefaults();
      }
   }


   public void setDefaults()
   {
      setIdDefault();
      setProdNumberDefault();
      setSensorTypeDefault();
   }


   public void setIdDefault()
   {
      id = "unknown";
   }


   public void setProdNumberDefault()
   {
      prodNum = new XMLprodNumber("unknown");
   }


   public void setSensorTypeDefault()
   {
      sensor = new XMLsensorType("unknown");
   }


   public void setId(String _id)
   {
      // Rejects null and whitespace-only ids; an accepted id is stored untrimmed, so surrounding
      // spaces are kept.
      if(_id != null && !_id.trim().equals(""))
         id = _id;
      else
         setIdDefault();
   }


   public void setProductionNumber(XMLprodNumber n)
   {
      if(n != null)
         prodNum = n;
      else
          setProdNumberDefault();
   }


   public void setSensorType(XMLsensorType s)
   {
      if(s != null)
         sensor = s;
      else
         setSensorTypeDefault();
   }


   public String getId()
   {
      return id;
   }


   public XMLprodNumber getProductionNumber()
   {
      return prodNum;
   }


   public XMLsensorType getSensorType()
   {
      return sensor;
   }


   public String toXML()
   {
      StringBuffer sb = new StringBuffer();

      sb.append("<" + TAG_NAME + " id=\"" + id + "\">\n");
      sb.append(prodNum.toXML());
      sb.append(sensor.toXML());

      sb.append("</" + TAG_NAME + ">\n");

      return sb.toString();
   }


   public void parseElement(Element elem) throws XMLException
   {
      // children missing from the element keep their default values
      setDefaults();

      try {
         // getAttribute returns an empty string for a missing id attribute, and setId turns that
         // into unknown.
         setId(elem.getAttribute("id"));

         Node node = elem.getFirstChild();
         while(node != null) {
            String name = node.getNodeName();

            // Names match ignoring case, and a repeated child replaces the earlier one;
            // non-matching nodes such as whitespace text are skipped.
            if (name.equalsIgnoreCase(XMLprodNumber.TAG_NAME))
               setProductionNumber(new XMLprodNumber((Element)node));
            else if (name.equalsIgnoreCase(XMLsensorType.TAG_NAME))
               setSensorType(new XMLsensorType((Element)node));
            node = node.getNextSibling();
         }

      } catch(Exception e) {
         // Any failure ends up here, such as a child that is not an Element; the Element
         // constructor catches it and resets all fields to their defaults.
         throw new XMLException("Error parsing aircraft");
      }
   }

   public String tagName() { return TAG_NAME; }

}

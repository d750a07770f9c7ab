/*
 * Holds an acceleration estimate made of a required acceleration child and an optional covariance
 * matrix, and writes it to XML or fills it from XML. It can be filled from a DOM element, where
 * parseElement walks the direct children, or through SAX callbacks, where saxStartElement resets
 * the fields and the nested listener installs each child object as its event arrives. The listener
 * must be enabled before child events are raised. covMatrixExists is kept in step with matrix by
 * setCovMatrix and removeCovMatrix, and toXML reads only the flag.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Acceleration Estimate.
 * <br>
 * DTD</b>:<br>
 * <i>accelEst</i>
 * <ul>
 *  <li> <i> acceleration </i>
 *  <li> <i> covMatrix </i> Optional
 * </ul>
 */

public class XMLaccelEst extends XmlObject implements XMLElement
{
   public static final String TAG_NAME = "accelEst";


   private XMLacceleration acceleration;
   private XMLcovMatrix matrix;
   /**
    * True exactly when matrix holds a non-null matrix; toXML uses it to decide whether to write
    * the matrix.
    */
   private boolean covMatrixExists;


   public XMLaccelEst()
   {
      setDefaults();
   }

   /**
    * Leaves the matrix absent through the field defaults and stores accel as given, without the
    * null fallback of setAcceleration.
    */
   public XMLaccelEst(XMLacceleration accel)
   {
      acceleration = accel;
   }


   /**
    * A parse failure is printed and the object is reset to defaults, so no partially parsed child
    * survives.
    */
   public XMLaccelEst(Element elem)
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
      setAccelerationDefault();
      removeCovMatrix();
   }


   /**
    * A null argument installs a fresh default acceleration instead, so acceleration stays non-null
    * for toXML.
    */
   public void setAcceleration(XMLacceleration _acceleration)
   {
      if(_acceleration != null)
         acceleration = _acceleration;
      else
         setAccelerationDefault();
   }


   public void setAccelerationDefault()
   {
      acceleration = new XMLacceleration();
   }


   public void setCovMatrix(XMLcovMatrix m)
   {
      if(m != null) {
         matrix = m;
         covMatrixExists = true;
      } else {
         removeCovMatrix();
      }
   }


   public void removeCovMatrix()
   {
      matrix = null;
      covMatrixExists = false;
   }


   public boolean existsCovMatrix()
   {
      return covMatrixExists;
   }


   public XMLacceleration getAcceleration()
   {
      return acceleration;
   }


   public XMLcovMatrix getCovMatrix()
   {
      return matrix;
   }




   public String toXML()
   {
      StringBuffer sb = new StringBuffer();

      sb.append("<" + TAG_NAME +  ">\n");
      sb.append(acceleration.toXML());

      if(covMatrixExists)
         sb.append(matrix.toXML());

         sb.append("</" + TAG_NAME + ">\n");

      return sb.toString();
   }


   /**
    * Children are matched by name ignoring case. When a tag repeats, the last occurrence wins, and
    * other nodes such as text are skipped. Any exception, including a failed cast to Element, is
    * rethrown as XMLException.
    */
   public void parseElement(Element elem) throws XMLException
   {
      setDefaults();

      try {
         Node node = elem.getFirstChild();
         while(node != null) {
            String name = node.getNodeName();

            if (name.equalsIgnoreCase(XMLacceleration.TAG_NAME))
               setAcceleration(new XMLacceleration((Element)node));
            else if (name.equalsIgnoreCase(XMLcovMatrix.TAG_NAME))
               setCovMatrix(new XMLcovMatrix((Element)node));
            node = node.getNextSibling();
         }


      } catch (Exception e) {
         throw new XMLException("Error parsing " + TAG_NAME + ": " + e);
      }
   }


   // sax parser

   private String saxChar = new String("");
   private SaxXmlListener saxXmlListener = null;

   public String tagName() { return TAG_NAME; }

   public void saxStartElement(Attributes attributes)
   {
      setDefaults();
      saxChar = "";
   }


   public void saxCharacters(char[] ch, int start, int length)
   {
      saxChar += new String(ch, start, length);
   }


   public void saxEndElement()
   {
      saxChar = saxChar.trim();
      generateXmlEvent(tagName());
   }


   class SaxXmlListener implements XmlListener
   {
      public void XmlEventTrapped(XmlEvent evt)
      {
         // Event ids are compared case-sensitively here, unlike the case-insensitive match of the
         // DOM path.
         if (evt.getId().equals(XMLacceleration.TAG_NAME))
            setAcceleration( (XMLacceleration) evt.getSource() );
         else if(evt.getId().equals(XMLcovMatrix.TAG_NAME))
            setCovMatrix((XMLcovMatrix) evt.getSource());
      }
   }


   /**
    * Each call registers a new listener, and saxListenerDisable removes only the most recently
    * created one.
    */
   public void saxListenerEnable()
   {
      saxXmlListener =  new SaxXmlListener();
      addXmlListener(saxXmlListener);
   }


   public void saxListenerDisable()
   {
      removeXmlListener(saxXmlListener);
      saxXmlListener = null;
   }

}

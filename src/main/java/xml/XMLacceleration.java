/*
 * Holds an acceleration as a point plus an optional covariance matrix, with the same two fill
 * paths as XMLaccelEst. The DOM path parses direct children, and the SAX path uses callbacks where
 * a nested listener installs child objects as their events arrive. covMatrixExists tracks whether
 * covMatrix is set and decides whether toXML writes it.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLacceleration  extends BaseSingleDouble
{
   public static final String TAG_NAME = "acceleration";

   private XMLpt pt;
   private XMLcovMatrix covMatrix;
   private boolean covMatrixExists;


   public XMLacceleration()
   {
      super();
      setDefaults();

   }


   /**
    * On a parse error the stack trace is printed and all fields are reset, discarding any children
    * already read.
    */
   public XMLacceleration(Element elem)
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
      setPtDefault();
      removeCovMatrix();
   }


  /**
   * Null falls back to a new default point, keeping pt non-null for toXML.
   */
  public void setPt(XMLpt p)
   {
      if(p != null)
         pt = p;
      else
         setPtDefault();
   }


   public XMLpt getPt()
   {
      return pt;
   }


   public void setPtDefault()
   {
      pt = new XMLpt();
   }


   public void setCovMatrix(XMLcovMatrix m)
   {
      if(m != null) {
         covMatrix = m;
         covMatrixExists = true;
      } else {
         removeCovMatrix();
      }
   }


   public void removeCovMatrix()
   {
      covMatrix = null;
      covMatrixExists = false;
   }


   public boolean existsCovMatrix()
   {
      return covMatrixExists;
   }


   public XMLcovMatrix getCovMatrix()
   {
      return covMatrix;
   }


   /**
    * Uses tagName() rather than the constant for the tag, so the emitted name follows any override
    * of tagName.
    */
   public String toXML()
   {
      StringBuffer sb = new StringBuffer();

      sb.append("<" + tagName() +  ">\n");
      sb.append(pt.toXML());

      if(covMatrixExists)
         sb.append(covMatrix.toXML());

         sb.append("</" + tagName() + ">\n");

      return sb.toString();
   }


   /**
    * Resets to defaults first, then scans direct children ignoring case. A repeated pt or
    * covMatrix tag replaces the earlier one. Any exception is wrapped in an XMLException carrying
    * its text.
    */
   public void parseElement(Element elem) throws XMLException
   {

      setDefaults();

      try {
         Node node = elem.getFirstChild();
         while(node != null) {

            String name = node.getNodeName();
            if (name.equalsIgnoreCase(XMLpt.TAG_NAME))
               setPt(new XMLpt((Element)node));
            else if (name.equalsIgnoreCase(XMLcovMatrix.TAG_NAME))
               setCovMatrix(new XMLcovMatrix((Element)node));

            node = node.getNextSibling();
         }
      } catch (Exception e) {
         throw new XMLException(
            "Error parsing position: " + e);
      }
   }


   // sax parser

   private String saxChar = new String("");
   private SaxXmlListener saxXmlListener = null;

   public String tagName() { return TAG_NAME; }

   /**
    * Clears the fields and the character buffer so that text and children from an earlier element
    * do not carry over into this one.
    */
   public void saxStartElement(Attributes attributes)
   {
      setDefaults();
      saxChar = "";
   }


   public void saxCharacters(char[] ch, int start, int length)
   {
      saxChar += new String(ch, start, length);
   }


   /**
    * Trims the collected text, then raises an event with this tag name as its id, which is the id
    * XMLaccelEst's listener looks for.
    */
   public void saxEndElement()
   {
      saxChar = saxChar.trim();
      generateXmlEvent(tagName());
   }


   class SaxXmlListener implements XmlListener
   {
      public void XmlEventTrapped(XmlEvent evt)
      {
         if (evt.getId().equals(XMLpt.TAG_NAME))
            setPt( (XMLpt) evt.getSource() );
         else if(evt.getId().equals(XMLcovMatrix.TAG_NAME))
            setCovMatrix( (XMLcovMatrix) evt.getSource() );

      }
   }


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

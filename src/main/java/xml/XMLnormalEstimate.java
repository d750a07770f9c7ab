/*
 * Models a normal-estimate XML element that holds a mandatory position and an optional velocity,
 * acceleration and covariance matrix, each optional part paired with an exists flag. It can be
 * filled from a DOM element by parseElement, or from SAX callbacks: saxStartElement resets the
 * state, and the listener added by saxListenerEnable stores each child reported by an event. toXML
 * writes position every time and each optional child only when its flag is set. Setters given null
 * fall back to the default or remove method, which keeps the fields and the flags in step.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Java class to handle the normal estimate element 
 */
public class XMLnormalEstimate  extends XmlObject implements XMLElement {

   public static final String TAG_NAME = "normalEstimate";
   private XMLposition position;
   private XMLvelocity velocity;
   private XMLacceleration acceleration;
   private XMLcovMatrix covMatrix;

   /**
    * Each flag is set only by its setter when given a non-null value and cleared by its remove
    * method; toXML tests these flags rather than the fields.
    */
   private boolean velocityExists;
   private boolean accelerationExists;
   private boolean covMatrixExists;
   
   /**
    * Text collected between the SAX start and end callbacks; it is cleared in saxStartElement and
    * trimmed in saxEndElement.
    */
   private String saxChar = new String("");
   private SaxXmlListener saxXmlListener = null;

   public XMLnormalEstimate() {
    setDefaults();
   }

   public XMLnormalEstimate(Element element) {
    try {
      parseElement(element);
    }
    catch(XMLException e){
      // parseElement may already have stored some children before it failed, so resetting discards
      // that partial state.
      e.printStackTrace();
      setDefaults();
    }
   }

   public void setDefaults(){
       this.setPositionDefault();
       this.removeCovMatrix();
       this.removeVelocity();
       this.removeAcceleration();
   }

   /*************** Elements *******************/

   public void setPosition(XMLposition pos) {
           // A null position is replaced by a fresh default, so toXML can call position.toXML
           // without a null check.
           if (pos != null) {
   	        position = pos;
    } else {
            this.setPositionDefault();
    }
   }

   public XMLposition getPosition() {
           return position;
   }

   public void setPositionDefault() {
       position = new XMLposition();  // instanciate the position since the parte is mandatory
   }

   /**
    * Velocity
    * @param velo
    */
   public void setVelocity(XMLvelocity velo) {
           if (velo != null) {
	        velocity = velo;
            velocityExists = true;
        } else {
            this.removeVelocity();
        }

   }

   public XMLvelocity getVelocity() {
           return velocity;
   }

   public void removeVelocity() {
        velocity = null;
        velocityExists = false;
   }

   public boolean existsVelocity() {
        return velocityExists;
   }

   /**
    * Acceleration
    * @param acc
    */
   public void setAcceleration(XMLacceleration acc) {
           if (acc != null) {
                acceleration = acc;
                accelerationExists = true;
           } else {
                this.removeAcceleration();
           }

   }

   public XMLacceleration getAcceleration() {
           return acceleration;
   }

   public void removeAcceleration() {
        acceleration = null;
        accelerationExists = false;
   }

   public boolean existsAcceleration() {
        return accelerationExists;
   }

   /**
    * CovMatrix
    * @param m
    */
   public void setCovMatrix(XMLcovMatrix m) {
           if (m != null) {
	        covMatrix = m;
            covMatrixExists = true;
        } else {
            this.removeCovMatrix();
        }

   }

   public XMLcovMatrix getCovMatrix() {
           return covMatrix;
   }

   public void removeCovMatrix() {
        covMatrix = null;
        covMatrixExists = false;
   }

   public boolean existsCovMatrix() {
        return covMatrixExists;
   }

   /*************** XML related methods *******************/

   public String toXML(){
    // Example: with only velocity set, the output is the opening tag line, the position XML, the
    // velocity XML, then the closing tag line.
    StringBuffer xml = new StringBuffer();
    xml.append("<" + this.tagName() +">\n");
        xml.append(position.toXML());
        if (velocityExists)
            xml.append(velocity.toXML());
        if (accelerationExists)
            xml.append(acceleration.toXML());
        if (covMatrixExists)
            xml.append(covMatrix.toXML());
    xml.append("</"+this.tagName() +">\n");
    return xml.toString();
   }


   public void parseElement(Element element) throws XMLException {
    	// Resetting first means a child missing from this element ends up defaulted or removed
    	// rather than left over from an earlier parse.
    	setDefaults();

        try {
               // Names match ignoring case, and other nodes such as whitespace text are skipped; a
               // repeated child replaces the earlier one.
               for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
                  String name = node.getNodeName();
                  if (name.equalsIgnoreCase("position")){
                     setPosition(new XMLposition((Element)node));
                  }else if (name.equalsIgnoreCase("velocity")){
                     setVelocity(new XMLvelocity((Element)node));
                  }else if (name.equalsIgnoreCase("acceleration")){
                     setAcceleration(new XMLacceleration((Element)node));
                  }else if (name.equalsIgnoreCase("covMatrix")){
                     setCovMatrix(new XMLcovMatrix((Element)node));
                  }
               }
            } catch (Exception e) {
                    // Any exception, such as a ClassCastException from a matching node that is not
                    // an Element, is rethrown without its cause.
                    throw new XMLException("Error parsing normal estimate");
            }
   }

   /*************** SAX related methods *******************/

    public String tagName() {
        return TAG_NAME;
    }

    public void saxStartElement(Attributes attrs) {
        // Clears earlier children so that only events from this element's own children fill it.
        setDefaults();
        saxChar = "";
    }

    public void saxCharacters(char[] ch, int start, int length) {
                saxChar += (new String(ch, start, length));
    }

    public void saxEndElement() {
                saxChar = saxChar.trim();
                // Fires an event whose id is this element's tag name, which is the form of id that
                // SaxXmlListener compares against.
                generateXmlEvent(tagName());
    }

    class SaxXmlListener implements XmlListener {
      public void XmlEventTrapped(XmlEvent event) {
            // Ids are compared case-sensitively here, unlike parseElement; unknown ids are
            // ignored, and each source is cast to the type that matches its id.
            if (event.getId().equals("position"))
                setPosition((XMLposition)event.getSource());
            else if (event.getId().equals("velocity"))
                setVelocity((XMLvelocity)event.getSource());
            else if (event.getId().equals("acceleration"))
                setAcceleration((XMLacceleration)event.getSource());
            else if (event.getId().equals("covMatrix"))
                setCovMatrix((XMLcovMatrix)event.getSource());
        }
    }

    @Override
    public void saxListenerEnable() {
        // The instance is kept in the field so that saxListenerDisable can remove the same
        // listener.
        saxXmlListener = new SaxXmlListener();
        addXmlListener(saxXmlListener);
    }

    @Override
    public void saxListenerDisable() {
        removeXmlListener(saxXmlListener);
        saxXmlListener = null;
    }
 
}

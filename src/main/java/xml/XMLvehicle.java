package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Class that represents a vehicle
 */
public class XMLvehicle extends XmlObject implements XMLElement {
  /** string name for TAG name */
  public static final String TAG_NAME = "vehicle";


  /** Vehicle attribute value - String */
  public static final String T = "T";

  /** Vehicle attribute value - String */
  public static final String F = "F";

  /** Vehicle attribute value - String */
  public static final String STATIONARY = "STATIONARY ROTATOR";

  /** Vehicle attribute value - String */
  public static final String FLIER = "FLIER";

  /** Vehicle attribute value - String */
  public static final String GROUND = "GROUND";

  /** Vehicle attribute value - String */
  public static final String GROUP = "GROUP";

  /** Vehicle attribute value - String */
  public static final String MOVER = "MOVER";

  /** Vehicle attribute value - String */
  public static final String REFPOINT = "REFPOINT";


  private String type;
  private String dropped;
  private String extrapolated;
  private String updated;
  private XMLvelocity velocity;

  // SAX parser variables
  private String saxChar = new String("");
  private  SaxXmlListener  saxXmlListener  = null;

  private boolean velocityExists;
  private boolean extrapolatedExists;
  private boolean typeExists;
  private boolean droppedExists;
  private boolean updatedExists;


  /**
   * Class constructor.
   */
  public XMLvehicle() {}

  /**
   * Class constructor.
   * @param eVehicle <code>Element</code> denoting vehicle
   */
  public XMLvehicle(Element eVehicle) {
    try {
      parseElement(eVehicle);
    }
    catch(XMLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets <code>XMLvelocity</code> for <code>XmlObject</code>.
   * @param vel <code>XMLvelocity</code> representing object's velocity
   */
  public void setVelocity( XMLvelocity vel ) {
    if(vel != null) {
      velocity = vel;
      velocityExists = true;
    }
    else {
      removeVelocity();
    }
  }


  /**
   * Checks if velocity exists.
   * @return <code>boolean</code> - If velocity exists
   */
  public boolean existsVelocity() {
    return velocityExists;
  }


  /**
   * Sets velocity to null, Indicates that no velocity is specified
   */
  public void removeVelocity() {
    velocity = null;
    velocityExists = false;
  }

  /**
   * Sets vehicle type
   */
  public void setType(String s) {
    if( (s != null) && (!s.trim().equals("")) ) {
      type = s;
      typeExists = true;
    }
    else {
      removeType();
    }
  }

  /**
   * Sets vehicle updated
   */
  public void setUpdated(String s) {
    if( (s != null) && (!s.trim().equals("")) ) {
      updated = s;
      updatedExists = true;
    }
    else {
      removeUpdated();
    }
  }

  /**
   * Sets dropped status
   */
  public void setDropped(String s) {
    if( (s != null) && (!s.trim().equals("")) ) {
      dropped = s;
      droppedExists = true;
    }
    else {
      removeDropped();
    }
  }

  /**
   * Sets extrapolated status
   */
  public void setExtrapolated(String s) {
    if( (s != null) && (!s.trim().equals("")) ) {
      extrapolated = s;
      extrapolatedExists = true;
    }
    else {
      removeExtrapolated();
    }
  }

  /**
   * Removes vehicle type
   */
  public void removeType() {
    type = null;
    typeExists = false;
  }

  /**
   * Removes vehicle updated
   */
  public void removeUpdated() {
    updated = null;
    updatedExists = false;
  }

  /**
   * Removes dropped status
   */
   public void removeDropped() {
    dropped = null;
    droppedExists = false;
  }

  /**
   * Removes extrapolated status
   */
  public void removeExtrapolated() {
    extrapolated = null;
    extrapolatedExists = false;
  }


  /**
   * Checks if type exists
   * @return <code>boolean</code> - If type exists
   */
  public boolean existsType() {
    return typeExists;
  }


  /**
   * Checks if updated exists
   * @return <code>boolean</code> - If updated exists
   */
  public boolean existsUpdated() {
    return updatedExists;
  }


  /**
   * Checks if dropped exists
   * @return <code>boolean</code> - If dropped exists
   */
  public boolean existsDropped() {
    return droppedExists;
  }


  /**
   * Checks if extrapolated exists
   * @return <code>boolean</code> - If extrapolated exists
   */
  public boolean existsExtrapolated() {
    return extrapolatedExists;
  }


  /**
   * Gets type
   * @return <code>String</code> - type of vehicle
   */
  public String getType() {
    return type;
  }

  /**
   * Gets updated
   * @return <code>String</code> - updated
   */
  public String getUpdated() {
    return updated;
  }

  /**
   * Gets dropped
   * @return <code>String</code> - dropped status
   */
  public String getDropped() {
    return dropped;
  }

  /**
   * Gets extrapolated
   * @return <code>String</code> - extrapolated status
   */
  public String getExtrapolated() {
    return extrapolated;
  }

  /**
   * Gets vehicle velocity
   * @return <code>XMLvelocity</code> velocity of vehicle
   */
  public XMLvelocity getVelocity() {
    return velocity;
  }

  /**
   * Removes vehicle options
   */
  public void removeOptions() {
    removeType();
    removeUpdated();
    removeDropped();
    removeExtrapolated();
    removeVelocity();
  }

  /**
   * @return <code>String</code> representation of vehicle
   */
  public String toXML() {
    StringBuffer vehicleString = new StringBuffer();

    vehicleString.append("<vehicle");

    if (typeExists)        vehicleString.append(" type=\"" + type + "\" ");
    if (updatedExists)        vehicleString.append(" updated=\"" + updated + "\" ");
    if (droppedExists)        vehicleString.append(" dropped=\"" + dropped + "\" ");
    if (extrapolatedExists)        vehicleString.append(" extrapolated=\"" + extrapolated + "\" ");

    vehicleString.append(">\n");

    if (velocityExists)        vehicleString.append(velocity.toXML());

    vehicleString.append("</vehicle>\n");

    return (vehicleString.toString());
  }

  /**
   * Parses XML DOM element into vehicle object
   * @param eVehicle <code>Element</code> to be parsed
   */
  public void parseElement(Element eVehicle) throws XMLException {
    String temp;

    try {
      // Attempt to get the vehicle type
      temp = eVehicle.getAttribute("type");
      if(temp != null) {
        if( !temp.trim().equals("") ) {
          setType(temp);
        }
      }

      // Attempt to get the vehicle updated
      temp = eVehicle.getAttribute("updated");
      if(temp != null) {
        if( !temp.trim().equals("") ) {
          setUpdated(temp);
        }
      }

      // Attempt to get the vehicle dropped
      temp = eVehicle.getAttribute("dropped");
      if(temp != null) {
        if( !temp.trim().equals("") ) {
          setDropped(temp);
        }
      }

      // Attempt to get the vehicle extrapolated
      temp = eVehicle.getAttribute("extrapolated");
      if(temp != null) {
        if( !temp.trim().equals("") ) {
          setExtrapolated(temp);
        }
      }


      // Iterate through the child nodes of the vehicle element
      for(Node child = eVehicle.getFirstChild();
          child != null;
          child = child.getNextSibling()) {

        String nodeName = child.getNodeName();

        // Velocity child node
        if(nodeName.equalsIgnoreCase("velocity")) {
          setVelocity(new XMLvelocity((Element)child));
        }
      }
    }
    catch(Exception e) {
      throw new XMLException("Error parsing vehicle");
    }
  }


  /**
   * Return tag name
   */
  public String tagName() {
    return TAG_NAME;
  } // end tagName


  /**
   * Starts SAX element
   */
  public void saxStartElement(Attributes atts) {
    String temp = null;

    try {
      // Attempt to get the vehicle type
      temp = atts.getValue("type");

      if( (temp != null) && (!temp.equals("")) ) {
        setType(temp);
      }

      temp = atts.getValue("updated");
      if( (temp != null) && (!temp.equals("")) ) {
        setUpdated(temp);
      }

      temp = atts.getValue("dropped");
      if( (temp != null) && (!temp.equals("")) ) {
        setDropped(temp);
      }

      temp = atts.getValue("extrapolated");
      if( (temp != null) && (!temp.equals("")) ) {
        setExtrapolated(temp);
      }

    }
    catch (NumberFormatException e) {
      System.out.println("Error parsing " + tagName() + " attributes: " + e);
    }

    saxChar = "";
  } // end saxStartElement

  /**
   * Character for SAX element
   */
  public void saxCharacters(char[] ch, int start, int length) {
    saxChar = saxChar + new String(ch, start, length);
  } // end saxCharacters


  /**
   * Sets child if received as event
   */
  public void saxEndElement() {
    saxChar = saxChar.trim();
    generateXmlEvent(tagName());
  } // end saxEndElement


  //****************************************************************
  // Inner class to listen for events
  //****************************************************************
  class SaxXmlListener implements XmlListener{
    public void XmlEventTrapped(XmlEvent event){
      if(event.getId().equals("velocity")) {
          setVelocity((XMLvelocity) event.getSource());
      }
    }
  } // end saxXmlListener


  /**
   * Enables Event listener
   */
  public void saxListenerEnable() {
    // Setup listener for events which are generated
    saxXmlListener = new SaxXmlListener();
    addXmlListener(saxXmlListener);
  } // end saxListenerEnable


  /**
   * Disables Event listener
   */
  public void saxListenerDisable() {
    // Removes listener for events which are generated
    removeXmlListener(saxXmlListener);
    saxXmlListener = null;
  } // end saxListenerDisable

}

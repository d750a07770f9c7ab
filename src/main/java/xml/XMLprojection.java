package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * This class represents a projection (e.g., TCS, geodetic).
 */

public class XMLprojection
     extends XmlObject
  implements XMLElement {

  // static fields
  public static final String TAG_NAME = "projection";

  // constants
  public static final String GEODETIC = "GEODETIC";
  public static final String TCS      = "TCS";

  // instance fields (required)
  private String type;

  // instance field for nested elements (optional)
  private XMLpt pt;

  // other instance fields
  private String saxChar = new String("");

  private SaxXmlListener saxXmlListener = null;

  private boolean optPtExists;

  /**
   * This constructor creates an "empty" Projection object with no child
   * Elements.
   */
  public XMLprojection() {
    setDefaults();
  } // end constructor

  /**
   * This constructor creates a projection with the given type and NO CHILD
   * POINT ELEMENT.
   *
   * @param projectionType String
   */
  public XMLprojection(String projectionType) {
    // This constructor skips setDefaults, so removeOptions is what guarantees the new object
    // starts with no child point.
    removeOptions();
    setProjectionType(projectionType);
  } // end constructor

  /**
   * This constructor creates a projection from a DOM element.
   */
  public XMLprojection(Element elem) {

    // parse the element
    try {
      // Any parse failure discards whatever was read and falls back to type "unknown" with no
      // point.
      parseElement(elem);
    }
    catch (XMLException e) {
      e.printStackTrace();
      setDefaults();
    }
  } // end constructor

  /**
   * Sets instance variable values to specified defaults.
   */
  public void setDefaults() {
    removeOptions();
    setProjectionTypeDefault();
  }

  /**
   * Sets the projection type to specified default.
   */
  public void setProjectionTypeDefault() {
    type = "unknown";
  }

  /**
   * Sets the projection type unless the given type is null or blank.  In that
   * case it will set the type to specified default.
   *
   * @param projectionType String
   */
  public void setProjectionType(String projectionType) {
    // Whitespace-only types count as blank and give "unknown". A non-blank type is stored
    // untrimmed, so " TCS " keeps its spaces.
    if (projectionType != null && !projectionType.trim().equals("")) {
      type = projectionType;
    }
    else { // set to default
      setProjectionTypeDefault();
    }
  }

  /**
   * Sets the child point element unless the given XMLpt is null.  In that case
   * it will set the boolean flag for child point to false.
   *
   * @param xpt XMLpt
   */
  public void setPt(XMLpt xpt) {
    // The pt field and optPtExists always change together, so toXML can take the flag to mean pt
    // is non-null.
    if (xpt != null) {
      pt = xpt;
      optPtExists = true;
    }
    else {
      removePt();
    }
  }

  /**
   * Sets the boolean flag for the existence of a child point element to false.
   */
  public void removePt() {
    pt = null;
    optPtExists = false;
  }

  /**
   * Gets the boolean flag indicating existence of a child point element.
   *
   * @return boolean
   */
  public boolean existsPt() {
    return optPtExists;
  }

  /**
   * Gets the projection type.
   *
   * @return String
   */
  public String getProjectionType() {
    return type;
  } // end getProjectionType

  /**
   * Gets the child point element.
   *
   * @return XMLpt
   */
  public XMLpt getPt() {
    return pt;
  } // end getPt

  /**
   * Removes all optional values in this class, leaving the object with only
   * required elements and attributes.
   */
  public void removeOptions() {
    // call methods to remove optional elements and attributes here
    removePt();
  }

  /**
   * Returns XML encoded string of this object.
   *
   * @return String
   */
  public String toXML() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("<" + tagName() + " type=" + "\"" + type + "\"" + ">" + "\n");

    // generate xml encoded representations of any optional members
    if (optPtExists) {
      buffer.append(pt.toXML());
    }

    // append closing tag and return the string buffer
    buffer.append("</" + tagName() + ">" + "\n");
    return buffer.toString();

  } // end toXML

  /**
   * Parses DOM elements and sets instance variable data.
   *
   * @param elem Element
   * @throws XMLException
   */
  public void parseElement(Element elem) throws XMLException {

    // Clear any point from an earlier parse so it does not survive when this element has none.
    removeOptions();

    try {

      // DOM getAttribute returns an empty string for a missing attribute, which setProjectionType
      // turns into "unknown".
      String tmpString = elem.getAttribute("type");
      setProjectionType(tmpString);

      // parse any optional elements that might be present
      Node child = elem.getFirstChild();
      while (child != null) {
        // Matching ignores case. When several pt children exist the last one wins, because each
        // setPt replaces the previous one.
        if (child.getNodeName().equalsIgnoreCase("pt")) {
          // XMLpt(Element) catches its own parse errors and falls back to a default point, so a
          // malformed child still yields a point here.
          setPt(new XMLpt( (Element) child));
        }
        child = child.getNextSibling();

      } // end looping over child nodes
    }

    catch (Exception e) {
      // Every failure, including a null element, becomes this XMLException, and the original cause
      // is not kept.
      throw new XMLException("Error parsing projection");
    }
  } // end parseElement

  /**
   * Gets the tag name.
   *
   * @return String
   */
  public String tagName() {
    return TAG_NAME;
  } // end tagName

  /**
   * Resets this object to its defaults and reads the type attribute from the
   * given attributes.
   *
   * @param attributes Attributes
   */
  public void saxStartElement(Attributes attributes) {

    // Resetting first drops any earlier point; a child point arrives later through SaxXmlListener.
    setDefaults();

    // get and store attributes here
    try {

      String tmpString = attributes.getValue("type");
      if (tmpString != null && !tmpString.equals("")) {
        setProjectionType(tmpString);

      }

    }
    catch (NumberFormatException nfe) {
      System.out.println("Error parsing " + tagName() + " attributes: " + nfe);
    }

    // reset character string
    saxChar = "";
  }

  /**
   * Collects characters for use in creating XML events.
   *
   * @param buffer char[]
   * @param start int
   * @param length int
   */
  public void saxCharacters(char[] buffer, int start, int length) {
    saxChar += new String(buffer, start, length);
  }

  /**
   * This method is called when the end of an element is reached.
   * It fires an event with this tag name to the listeners.
   */
  public void saxEndElement() {
    saxChar = saxChar.trim();

    // fire appropriate event here
    generateXmlEvent(tagName());

  }

  class SaxXmlListener
      implements XmlListener {

    public void XmlEventTrapped(XmlEvent e) {
      // store a child point when its event arrives
      if (e.getId().equals("pt")) {
        // The event source is cast to XMLpt, so a "pt" event whose source is any other type throws
        // ClassCastException.
        setPt( (XMLpt) e.getSource());
      }
    }
  }

  /**
   * Enables listener and adds it to the list.
   */
  public void saxListenerEnable() {
    // set the listener that listens for events generated by children
    // and add it to the list
    saxXmlListener = new SaxXmlListener();
    // Each call registers a fresh listener, and saxListenerDisable removes only the one held in
    // the field, so enable and disable calls must be paired.
    addXmlListener(saxXmlListener);
  }

  /**
   * Disables listener and removes it from the list.
   */
  public void saxListenerDisable() {
    removeXmlListener(saxXmlListener);
    saxXmlListener = null;
  }
}

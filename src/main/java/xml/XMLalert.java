/*
 * Represents one alert element with priority, sentinelId and type attributes plus nested time, pt
 * and amplifyingInformation children, and converts it to and from XML. It can be filled from
 * constructor arguments, from a DOM element via parseElement, or step by step through SAX
 * callbacks. In the SAX path, saxStartElement reads the attributes and the inner listener receives
 * finished child objects as events. Every setter replaces null or blank input with a default, so
 * the fields are non-null after any constructor and toXML needs no null checks.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLalert extends XmlObject implements XMLElement {

  public static final String TAG_NAME ="alert";

  public static final String HIGH_ALERT             = "HIGH_ALERT";
  public static final String MEDIUM_ALERT           = "MEDIUM_ALERT";
  public static final String LOW_ALERT              = "LOW_ALERT";
  public static final String AREA_SENTINEL_ALERT    = "AREA_SENTINEL_ALERT";
  public static final String TRACK_SENTINEL_ALERT   = "TRACK_SENTINEL_ALERT";

  /**
   * Attribute values. Each setter turns null or blank into "unknown", so these are never null once
   * set.
   */
  private String priority; 
  private String type;     
  private String id;
  private XMLtime time;
  private XMLpt pt;
  private XMLamplifyingInformation ampInfo; 

  /**
   * Text collected between saxStartElement and saxEndElement, since SAX may deliver it over
   * several saxCharacters calls.
   */
  private String saxChar = new String(""); 
  /**
   * Created by saxListenerEnable and cleared by saxListenerDisable. It is null while child events
   * are not being received.
   */
  private SaxXmlListener saxXmlListener = null;

  public XMLalert () {
    setDefaults();
  }

  public XMLalert (String priority,
		   String id,
		   String type,
		   XMLtime time,
		   XMLpt pt,
		   XMLamplifyingInformation ampInfo)
  {
    setPriority(priority);
    setSentinelId(id);
    setType(type);
    setTime(time);
    setPt(pt);
    setAmpInfo(ampInfo);
  }

  /**
   * Any XMLException from parsing is printed, and the object falls back to all defaults instead of
   * passing the error on.
   */
  public XMLalert (Element element) {
    try {
      parseElement (element);
    }
    catch ( XMLException xmlException ) {
      xmlException.printStackTrace();
      setDefaults();
    }
  }

  public void setDefaults () {
    setPriorityDefault();
    setSentinelIdDefault();
    setTypeDefault();
    setTimeDefault();
    setPtDefault();
    setAmpInfoDefault();
  }

  public void setPriorityDefault() {
    setPriority("unknown");
  }

  /**
   * Blank means empty after trimming, so "  " becomes "unknown". The default call re-enters this
   * setter with a non-blank value, so it does not loop.
   */
  public void setPriority(String priority) {
    if ( priority == null || priority.trim().equals("") ) setPriorityDefault();
    else this.priority = priority;
  }

  public void setSentinelIdDefault() {
    setSentinelId("unknown");
  }

  /**
   * Same blank-to-"unknown" rule as setPriority.
   */
  public void setSentinelId(String id) {
    if ( id == null || id.trim().equals("") ) setSentinelIdDefault();
    else this.id = id;
  }

  public void setTypeDefault() {
    setType("unknown");
  }

  /**
   * Same blank-to-"unknown" rule as setPriority.
   */
  public void setType(String type) {
    if (type == null || type.trim().equals("") ) setTypeDefault();
    else this.type = type;
  }

  public void setTimeDefault() {
    time = new XMLtime();
  }

 /**
  * A null time is replaced by a fresh default XMLtime rather than stored.
  */
 public void setTime(XMLtime time) {
    if (time != null) this.time = time;
    else setTimeDefault();
  }

  public void setPtDefault() {
    pt = new XMLpt();
  }

  public void setPt(XMLpt pt) {
    if ( pt != null) this.pt = pt;
    else setPtDefault();
  }

  public void setAmpInfoDefault() {
    ampInfo = new XMLamplifyingInformation();
  }

  public void setAmpInfo(XMLamplifyingInformation ampInfo) {
    if (ampInfo != null) this.ampInfo = ampInfo;
    else setAmpInfoDefault();
  }

  public String getType() {
    return type;
  }

  public String getPriority() {
    return priority;
  }

  public String getSentinelId() {
    return id;
  }

  public XMLtime getTime() {
    return time;
  }

  public XMLpt getPt() {
    return pt;
  }

  public XMLamplifyingInformation getAmpInfo() {
    return ampInfo;
  }

  /**
   * Attribute values pass through XMLutil.convertTokens before being quoted. Children are written
   * in the fixed order time, pt, amplifyingInformation, each by its own toXML.
   */
  public String toXML () {
    StringBuffer sb = new StringBuffer();

    XMLutil util = new XMLutil();
    sb.append("<" + tagName() + " priority=\"" + util.convertTokens(priority) + "\" ");
    sb.append("sentinelId=\"" + util.convertTokens(id) + "\" ");
    sb.append("type=\"" + util.convertTokens(type) + "\"");
    sb.append(">\n");
    sb.append(time.toXML());
    sb.append(pt.toXML());
    sb.append(ampInfo.toXML());
    sb.append("</" + tagName() + ">\n");

    return sb.toString();

  }

  public void parseElement (Element element) throws XMLException {

    // Reset first so attributes or children missing from the element keep their defaults rather
    // than values from an earlier parse.
    setDefaults();

    Node childNode = null;

    try {

      // DOM getAttribute yields an empty string for an absent attribute, which the blank check
      // skips.
      String attr = element.getAttribute("priority");
      if (attr != null && !attr.trim().equals("")) setPriority(attr);

      attr = element.getAttribute("type");
      if (attr != null && !attr.trim().equals("")) setType(attr);

      attr = element.getAttribute("sentinelId");
      if (attr != null && !attr.trim().equals("")) setSentinelId(attr);

      for (childNode = element.getFirstChild();
           childNode != null;
           childNode = childNode.getNextSibling())
      {
        String nodeName = childNode.getNodeName();

        // Child names match case-insensitively, and text nodes and other children fall through. A
        // repeated child overwrites the earlier one. The cast assumes a matched node is an
        // Element.
        if (nodeName.equalsIgnoreCase("time")) setTime(new XMLtime((Element) childNode));
        else if (nodeName.equalsIgnoreCase("pt")) setPt(new XMLpt((Element) childNode));
        else if (nodeName.equalsIgnoreCase("amplifyingInformation")) setAmpInfo(new XMLamplifyingInformation((Element) childNode));
      }
    }
    catch (Exception e) {
      // Any failure, such as a failed cast or an exception while building a child, surfaces as
      // this one XMLException with a fixed message.
      throw new XMLException("Error parsing alert");
    }
  }

  public String tagName() {
    return TAG_NAME;
  }

  public void saxStartElement (Attributes attributes) {

    // Mirrors parseElement: reset, then apply attributes. This check does not trim, but the
    // setters still turn whitespace-only values into "unknown".
    setDefaults();
    String attr = null;
    try {
      attr = attributes.getValue("priority");
      if (attr != null && !attr.equals("")) setPriority(attr);

      attr = attributes.getValue("type");
      if (attr != null && !attr.equals("")) setType(attr);

      attr = attributes.getValue("sentinelId");
      if (attr != null && !attr.equals("")) setSentinelId(attr);
    }
    catch (NumberFormatException e) {System.out.println ("Error parsing " +
                                                         tagName()     +
                                                         " attributes: "  +
                                                         e);}

    // Start a fresh text buffer for this element.
    saxChar = "";
  }

  public void saxCharacters(char[] a, int start, int length) {
    saxChar += new String(a, start, length);
  }

  public void saxEndElement() {
    // Surrounding whitespace is dropped before the tag name is handed to the inherited
    // generateXmlEvent.
    saxChar = saxChar.trim();
    generateXmlEvent(tagName());
  }

  /**
   * Receives events raised by child objects during SAX parsing. The event id picks the field, and
   * the source is cast to the matching type. Other ids are ignored.
   */
  class SaxXmlListener implements XmlListener {

    public void XmlEventTrapped(XmlEvent xmlEvent) {
      if (xmlEvent.getId().equals("time")) {
        setTime((XMLtime) xmlEvent.getSource());
      }
      else if (xmlEvent.getId().equals("pt")) {
        setPt((XMLpt) xmlEvent.getSource());
      }
      else if (xmlEvent.getId().equals("amplifyingInformation")) {
        setAmpInfo((XMLamplifyingInformation) xmlEvent.getSource());
      }
    }
  }

  /**
   * Until this is called, child events do not reach this alert, so its time, pt and
   * amplifyingInformation keep their defaults.
   */
  public void saxListenerEnable() {
    saxXmlListener = new SaxXmlListener();
    addXmlListener(saxXmlListener);
  }

  /**
   * Unregisters the listener made by saxListenerEnable.
   */
  public void saxListenerDisable() {
    removeXmlListener(saxXmlListener);
    saxXmlListener = null;
  }
}

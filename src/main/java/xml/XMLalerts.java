/*
 * Holds an ordered list of alert objects plus an optional client attribute, and converts the whole
 * set to and from XML. The list is filled from a DOM element, from a given list, or through SAX
 * events that the inner listener receives for each finished child alert. optClientExists records
 * whether client was set, and toXML writes the attribute only then.
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLalerts extends XmlObject implements XMLElement {

  public static final String TAG_NAME ="alerts";

  /**
   * Alerts in insertion order, written in that order by toXML.
   */
  private ArrayList alertList = new ArrayList();

  private String saxChar = new String("");

  private SaxXmlListener saxXmlListener = null;

  private String client;
  /**
   * True only between setClient and removeClient, and decides whether client is serialised.
   */
  private boolean optClientExists;

  public XMLalerts () {
    removeOptions();
    setDefaults();
  }

  /**
   * Options are not reset here, so the client flag keeps its false default. Each entry is cast to
   * XMLalert, and addAlert skips a null entry with an error message.
   */
  public XMLalerts (ArrayList alertList)
  {
    for ( int i = 0; i < alertList.size(); i++)
      addAlert((XMLalert) alertList.get(i));
  }

  public XMLalerts (Element element) {
    try {
      parseElement (element);
    }
    catch ( XMLException xmlException ) {
      xmlException.printStackTrace();
      setDefaults();
    }
  }

  public void setDefaults () {
    setAlertDefault();
  }

  public void removeOptions () {
    removeClient();
  }

  public void setClient(String client) {
    this.client = client;
    optClientExists = true;
  }

  public String getClient() {
    return client;
  }

  public boolean existsClient() {
    return optClientExists;
  }

  /**
   * Clears client to an empty string and lowers the flag.
   */
  public void removeClient() {
    client = "";
    optClientExists = false;
  }

  public void setAlertDefault() {
    alertList.clear ();
  }

  public void addAlert( XMLalert alert) {
    if (alert != null) alertList.add(alert);
    else System.err.println("XMLalerts : invalid request to add null XMLalerts");
  }

  /**
   * Copies the entries, so the given list itself is not kept. Each entry is cast to XMLalert, so
   * an entry of another type throws partway through, after the old contents are already cleared.
   */
  public void set(ArrayList alertList) {
    this.alertList.clear();
    for(int i=0; i < alertList.size(); i++)
	this.alertList.add((XMLalert) alertList.get(i));
  }

  public XMLalert getAlert (int index) {
    // An out-of-range index, such as -1 or size(), returns null instead of throwing.
    if ( index < alertList.size() && index >= 0) return (XMLalert) alertList.get(index);
    else return null;
  }

  /**
   * Returns the internal list itself, so changes made through it alter this object.
   */
  public ArrayList getAlerts () {
      return alertList;
  }

  public int numberOfAlert () {
    return alertList.size();
  }

  public String toXML() {
    StringBuffer sb = new StringBuffer();

    sb.append("<" + tagName());
    // Written only when setClient has been called since the last removeOptions.
    if(optClientExists) sb.append(" client=\"" + client + "\"");
    sb.append(">\n");

    for (int index = 0; index < alertList.size(); index++) {
      XMLalert alert = (XMLalert) alertList.get(index);
      sb.append((alert).toXML ());
    }
    sb.append("</" + tagName() + ">\n");
    return sb.toString();
  }

  public void parseElement (Element element) throws XMLException {
    Node childNode = null;
    // Clear both client and list first so a reused object keeps no earlier data.
    removeOptions();
    setAlertDefault();
    try {
      String attr = element.getAttribute("client");
      if (attr != null && !attr.trim().equals("")) setClient(attr.trim());

      for (childNode = element.getFirstChild();
           childNode != null;
           childNode = childNode.getNextSibling())
      {
        String nodeName = childNode.getNodeName();

        // Each alert child builds itself, and XMLalert's Element constructor catches its own parse
        // errors and yields a default alert. One bad alert therefore does not abort this loop.
        if (nodeName.equalsIgnoreCase(XMLalert.TAG_NAME)) addAlert(new XMLalert((Element) childNode));
      }

    }
    catch (Exception e) {
      // Any exception in the loop, such as a failed cast, surfaces as this fixed-message
      // XMLException.
      throw new XMLException("Error parsing alerts");
    }
  }

  public String tagName() {
    return TAG_NAME;
  }

  public void saxStartElement (Attributes attributes) {

    // Resets client and list before reading attributes, as parseElement does.
    removeOptions();
    setDefaults();
    String attr = null;
    try {
      attr = attributes.getValue("client");
      if (attr != null && !attr.equals("")) setClient(attr.trim());
    }
    catch (NumberFormatException e) {System.out.println ("Error parsing " +
                                                         tagName()     +
                                                         " attributes: "  +
                                                         e);}

    saxChar = "";
  }

  public void saxCharacters(char[] a, int start, int length) {
    saxChar += new String(a, start, length);
  }

  public void saxEndElement() {
    saxChar = saxChar.trim();
    generateXmlEvent(tagName());
  }

  /**
   * Appends each finished child alert announced by an event with id "alert". Other ids are
   * ignored.
   */
  class SaxXmlListener implements XmlListener {

    public void XmlEventTrapped(XmlEvent xmlEvent) {
      if (xmlEvent.getId().equals(XMLalert.TAG_NAME)) addAlert((XMLalert) xmlEvent.getSource());
    }
  }

  /**
   * Alerts are collected during SAX parsing only while this listener is registered.
   */
  public void saxListenerEnable() {
    saxXmlListener = new SaxXmlListener();
    addXmlListener(saxXmlListener);
  }

  public void saxListenerDisable() {
    removeXmlListener(saxXmlListener);
    saxXmlListener = null;
  }
}

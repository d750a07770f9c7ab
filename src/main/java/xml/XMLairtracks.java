/*
 * Holds an ordered list of XMLairtrack entries for an airtracks element and converts it to and
 * from XML. parseElement rebuilds the list from the child elements named airtrack, and toXML
 * writes each entry back between airtracks tags in list order. In SAX mode, saxListenerEnable
 * registers an inner listener that appends each object announced by an airtrack event.
 * saxEndElement announces this object under its own tag name, so the listener must be enabled
 * before the child events arrive.
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLairtracks extends XmlObject implements XMLElement {

  public static final String TAG_NAME ="airtracks";

  private ArrayList airtrackList = new ArrayList();
  private SaxXmlListener saxXmlListener = null;

  public XMLairtracks () {
    setDefaults();
  }

  public XMLairtracks (Element element) {
    // On a parse failure the error is printed and setDefaults clears the list, so no partly filled
    // list is kept.
    try {
      parseElement ( element );
    }
    catch ( XMLException xmlException ) {
      xmlException.printStackTrace();
      setDefaults();
    }
  }

  public void setDefaults () {
    removeOptions();
  }

  public void removeOptions () {
    removeAirtrackList();
  }

  public void removeAirtrackList () {
    airtrackList.clear ();
  }

  public void setAirtrack (XMLairtrack airtrack) {
    // A null entry is reported on standard error and skipped rather than thrown.
    if (airtrack != null) airtrackList.add(airtrack);
    else System.err.println("XMLairtrack : invalid request to add null XMLairtrack");
  }

  public int numberOfAirtrack () {
    return airtrackList.size();
  }

  public XMLairtrack getAirtrack (int index) {
    return (XMLairtrack) airtrackList.get(index);
  }

  public ArrayList getAirtrackList () {
    // Returns the internal list itself, so changes made through it change this object.
    return airtrackList;
  }

  public String toXML() {
    StringBuffer sb = new StringBuffer();

    sb.append("<airtracks>\n");
    for (int index = 0; index < airtrackList.size(); index++) {
      XMLairtrack airtrack = (XMLairtrack) airtrackList.get(index);
      sb.append((airtrack).toXML ());
    }
    sb.append("</airtracks>\n");
    return sb.toString();
  }

  public void parseElement (Element element) throws XMLException {
    // Clearing first means a second parse replaces the entries instead of adding to them.
    removeOptions();
    try {
      for(Node childNode = element.getFirstChild();
          childNode != null;
          childNode = childNode.getNextSibling()) {

        String nodeName = childNode.getNodeName();

        // Only direct children are examined and the name check ignores case, so Airtrack also
        // matches; other children are skipped.
        if(nodeName.equalsIgnoreCase("airtrack")) {
            XMLairtrack airtrack = new XMLairtrack((Element) childNode);
            setAirtrack(airtrack);
        }
      }
    }
    catch (Exception e) {
      throw new XMLException("Error parsing airtracks");
    }
  }

  public String tagName() {
    return TAG_NAME;
  }

  public void saxStartElement (Attributes attributes) {
  }

  public void saxEndElement() {
    generateXmlEvent(tagName());
  }

  public void saxListenerEnable() {
    saxXmlListener = new SaxXmlListener();
    addXmlListener(saxXmlListener);
  }

  public void saxListenerDisable() {
    removeXmlListener(saxXmlListener);
    saxXmlListener = null;
  }

  class SaxXmlListener implements XmlListener {

    public void XmlEventTrapped(XmlEvent xmlEvent) {
      if (xmlEvent.getId().equals("airtrack")) {
        setAirtrack((XMLairtrack) xmlEvent.getSource());
      }
    }
  }
}

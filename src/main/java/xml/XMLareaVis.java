package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLareaVis extends XmlObject implements XMLElement {

  public static final String TAG_NAME ="areaVis";

  private String id;
  private XMLvisibility visibility;
  private XMLmissionArea msnArea;
  private String comments;

  public XMLareaVis () {
    setDefaults();
  }

  public XMLareaVis (String id, XMLvisibility visibility, XMLmissionArea msnArea) {
    setId (id);
    setVisibility (visibility);
    setMsnArea(msnArea);
    removeComments();
  }

  public XMLareaVis (String id, XMLvisibility visibility) {
    setId (id);
    setVisibility (visibility);
    removeMsnArea();
    removeComments();
  }

  public XMLareaVis (Element element) {
    try {
      parseElement (element);
    }
    catch ( XMLException xmlException ) {
      xmlException.printStackTrace();
      setDefaults();
    }
  }

  public void setDefaults () {
    this.id = "elev.ele";
    this.visibility = new XMLvisibility();
    removeMsnArea();
    removeComments();
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setVisibility(XMLvisibility visibility) {
    this.visibility = visibility;
  }

  public void setMsnArea(XMLmissionArea msnArea) {
    this.msnArea = msnArea;
  }

  public void setComments(String comments) {
    this.comments = null;
    this.comments = comments;
  }

  public void removeMsnArea() {
    msnArea = null;
  }

  public void removeComments() {
    comments = null;
  }

  public String getId() {return id;}

  public XMLvisibility getVisibility() {return visibility;}

  public XMLmissionArea getMsnArea() {return msnArea;}

  public String getComments() {return comments;}

  public String toXML() {
    StringBuffer sb = new StringBuffer();
    XMLutil xmlutil = new XMLutil();

    sb.append("<areaVis" + " id=\"" + id + "\">\n");

    sb.append(visibility.toXML());

    if (msnArea != null)sb.append(msnArea.toXML());

    if (comments != null) {
      sb.append("<comments>");
      // When XMLutil reports a token in the comments, the converted text is written in place of
      // the raw string.
      if (xmlutil.hasToken(comments)) sb.append(xmlutil.convertTokens(comments));
      else sb.append(comments);
      sb.append("</comments>\n");
    }

    sb.append("</areaVis>\n");

    return sb.toString();
  }

  public void parseElement (Element element) throws XMLException {

    try {

      // A missing id attribute yields an empty string from DOM rather than null.
      setId(element.getAttribute("id"));

      // getElementsByTagName searches all descendants, not just direct children, and each match
      // overwrites the previous one, so the last visibility in document order wins; missionArea
      // below works the same way.
      NodeList nodeList = element.getElementsByTagName ("visibility");

      for ( int i = 0; i < nodeList.getLength(); i++) {

        Element node = (Element) nodeList.item(i);

        if (node != null) {
          setVisibility(new XMLvisibility(node));
        }
      }

      nodeList = element.getElementsByTagName ("missionArea");

      for ( int i = 0; i < nodeList.getLength(); i++) {

        Element node = (Element) nodeList.item(i);

        if (node != null) {
          setMsnArea(new XMLmissionArea(node));
        }
      }

      // Comments are cleared first and then only direct children named comments are read; with
      // several, the last one's text is kept.
      removeComments();
      for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
        if (node.getNodeName().equals("comments")) setComments(node.getTextContent());
      }
    }
    catch (Exception e) {
      // Any failure, including a bad cast or an error inside a nested constructor, is reported
      // under this one message and the cause is dropped.
      throw new XMLException("Error parsing areaVis element");
    }
  }

  public String tagName() { return TAG_NAME; }
}

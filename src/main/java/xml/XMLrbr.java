package xml;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * This class represents a rotated bounding rectangle (RBR).
 */

public class XMLrbr
    extends XmlObject
    implements XMLElement {

  public static final String TAG_NAME = "rbr";

  private String id; // CDATA #IMPLIED

  private XMLpt centerPt;
  // #PCDATA

  private float halfWid; // CDATA #IMPLIED

  private float halfHgt; // CDATA #IMPLIED

  private float cos; // #REQUIRED
  private float sin; // #REQUIRED

  // other instance fields
  private String saxChar = new String("");

  private SaxXmlListener saxXmlListener = null;

  private int hwprecision = 2;
  // digits to use after decimal place
  private int hhprecision = 2;
  // digits to use after decimal place
  private FieldPosition fpos = new FieldPosition(0);
  /**
   * Locale.US fixes '.' as the separator, and toXML replaces the single fraction digit with each
   * field's precision. With precision 2, halfWid 12.3456 is written as "12.35" and 0.5 as ".5".
   */
  private DecimalFormat form = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
  private boolean idExists;

  /**
   * Default no argument constructor.
   */
  public XMLrbr() {
    setDefaults();
  }

  /**
  * Constructor for creating a rotated bounding rectangle.
   *
   * @param centerPt XMLpt
   * @param halfWid float
   * @param halfHgt float
   * @param cos float
   * @param sin float
   */
  public XMLrbr(XMLpt centerPt, float halfWid, float halfHgt, float cos,
                float sin) {
    // This constructor skips setDefaults; id starts null with idExists false, and a null centerPt
    // becomes a default point.
    setCenterPt(centerPt);
    setHalfWid(halfWid);
    setHalfHgt(halfHgt);
    setCosAng(cos);
    setSinAng(sin);
  }

  /**
   * Constructor for creating an rbr from another rbr.
   *
   */
  public XMLrbr(XMLrbr source) {
    // The center point is shared with the source rather than copied, so changing one rbr's point
    // changes the other's. Precisions are not copied.
    this.centerPt = source.getCenterPt();
    this.halfWid = source.getHalfWid();
    this.halfHgt = source.getHalfHgt();
    this.cos = source.getCos();
    this.sin = source.getSin();
    this.id = source.getId();
    this.idExists = source.existsId();
  }

  /**
   * This constructor will create an rbr from a DOM Element.
   *
   * @param elem Element
   */
  public XMLrbr(Element elem) {
    try {
      parseElement(elem);
    }
    catch (XMLException e) {
      e.printStackTrace();
      // Any parse failure discards the attributes already read and falls back to all defaults.
      setDefaults();
    }
  }

  /**
   * This method removes all optional values in this class,
   * leaving the rbr with only required elemnts and attributes.
   */
  public void removeOptions() {
    // call methods to remove optional elements and attributes here
    removeId();
  }

  /**
   * This method sets all instance variables to specified default values.
   */
  public void setDefaults() {
    removeOptions();
    setCenterPtDefault();
    setHalfWidDefault();
    setHalfHgtDefault();
    setSinAngDefault();
    setCosAngDefault();
  }

  /**
   * This method sets the id attribute of this rbr.
   */
  public void setId(String id) {
    if (id != null) {
      this.id = id;
      idExists = true;
    }
    else {
      removeId();
    }
  }

  /**
  * This method sets the id attribute to null;  in other words, it removes this
  * attribute from this rbr.
  */
  public void removeId() {
    this.id = null;
    idExists = false;
  }


  /**
   * This method sets the center point of this rbr.  The given pt will be stored
   * if and only if the given pt is not null.  If the given pt is null,
   * setCenterPtDefault will be called.
   *
   * @param xmlpt XMLpt
   */
  public void setCenterPt(XMLpt xmlpt) {
    // Every path through setCenterPt and setCenterPtDefault leaves centerPt non-null, which toXML
    // relies on.
    if (xmlpt != null) {
      this.centerPt = xmlpt;
    }
    else {
      setCenterPtDefault();
    }
  }

  /**
   * This method sets the center point to a new default point.
   */
  public void setCenterPtDefault() {
    this.centerPt = new XMLpt();
  }

  /**
   * This method sets the halfWid to -32767.0.
   */
  public void setHalfWidDefault() {
    // Values never given stay at -32767.0, and toXML writes that number like any other.
    this.halfWid = -32767.0f;
  }

  /**
   * This method sets the halfHgt to -32767.0.
   */
  public void setHalfHgtDefault() {
    this.halfHgt = -32767.0f;
  }

  /**
   * This method sets the cos to -32767.0.
   */
  public void setCosAngDefault() {
    this.cos = -32767.0f;
  }

  /**
   * This method sets the sin to -32767.0.
   */
  public void setSinAngDefault() {
    this.sin = -32767.0f;
  }

  /** This method sets the value of the half-width field of this object. */
  public void setHalfWid(float hWidth) {
    this.halfWid = hWidth;
  }

  /** This method sets the value of the half-height field of this object. */
  public void setHalfHgt(float hHeight) {
    this.halfHgt = hHeight;
  }

  /** This method sets the value of the cos field of this object. */
  public void setCosAng(float cos) {
    this.cos = cos;
  }

  /** This method sets the value of the sin field of this object. */
  public void setSinAng(float sin) {
    this.sin = sin;
  }

  /**
   * This method sets the number of digits to use when formatting the half-width
   * field.
   *
   * @param precision int
   */
  public void setPrecisionHW(int precision) {
    // Negative values are ignored. A precision of 0 means Float's own string form, e.g.
    // "-32767.0".
    if (precision >= 0) {
      hwprecision = precision;
    }
  }

  /**
   * This method sets the number of digits to use when formatting the half-height
   * field.
   *
   * @param precision int
   */
  public void setPrecisionHH(int precision) {
    if (precision >= 0) {
      hhprecision = precision;
    }
  }

  /** This method returns the value of the id field of this XMLrbr object. */
  public String getId() {
    return id;
  }

  /**
   * This method returns the value of the idExists flag of this XMLrbr object.
   *
   * @return boolean
   */
  public boolean existsId() {
    return idExists;
  }

  /**
   * This method returns the center point field of this object.
   * If no center pt was specified, a default will be returned.
   *
   * @return XMLpt
   */
  public XMLpt getCenterPt() {
    return centerPt;
  }

  /**
   * This method returns the value of the half-width field of this rbr object.
   */
  public float getHalfWid() {
    return halfWid;
  }

  /**
   * This method returns the value of the half-height field of this rbr object.
   */
  public float getHalfHgt() {
    return halfHgt;
  }

  /** This method returns the value of the cos field of this rbr object. */
  public float getCos() {
    return cos;
  }

  /** This method returns the value of the sin field of this rbr object. */
  public float getSin() {
    return sin;
  }

  /**
   * This method returns an XML representation of the XMLrbr object.
   *
   * @return String
   */

  public String toXML() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("<" + tagName());

    // add optional attributes here first
    if (idExists) {
      // Only id goes through convertTokens; the other attributes are numbers.
      buffer.append(" id=" + "\"" + new XMLutil().convertTokens(this.id) + "\"");
    }
    if (hwprecision > 0) {
      form.setMaximumFractionDigits(hwprecision);
      buffer.append(" halfWid=\"");
      form.format(halfWid, buffer, fpos);
      buffer.append("\"");
    }
    else {
      buffer.append(" halfWid=\"" + halfWid +
                    "\"");
    }
    if (hhprecision > 0) {
      form.setMaximumFractionDigits(hhprecision);
      buffer.append(" halfHgt=\"");
      form.format(halfHgt, buffer, fpos);
      buffer.append("\"");
    }
    else {
      buffer.append(" halfHgt=\"" + halfHgt +
                    "\"");
    }
    // cosAng and sinAng ignore the precision settings and use Float's string form, e.g.
    // 0.70710677.
    buffer.append(" cosAng=\"" + cos + "\"");
    buffer.append(" sinAng=\"" + sin + "\"");
    buffer.append(">\n");
    // generate xml version of the content
    buffer.append(centerPt.toXML());

    buffer.append("</" + tagName() + ">\n");
    return buffer.toString();

  }

  /**
   * This method reads and stores all attributes and nested element from the
   * given DOM Element.  If the given element is null or invalid, this method
   * will throw an XMLException.
   *
   * @param rbr Element
   * @throws XMLException
   */
  public void parseElement(Element rbr) throws XMLException {

    // Reset first. DOM getAttribute returns an empty string for missing attributes, so each absent
    // one keeps its default.
    setDefaults();

    try {
      // fetch the optional id attribute
      String idStr = rbr.getAttribute("id");
      if (idStr != null && !idStr.equals("")) {
        setId(idStr);
      }
      idStr = rbr.getAttribute("halfWid");
      if (idStr != null && !idStr.equals("")) {
        // A malformed number throws NumberFormatException, which becomes an XMLException below.
        setHalfWid(Float.parseFloat(idStr));
      }
      idStr = rbr.getAttribute("halfHgt");
      if (idStr != null && !idStr.equals("")) {
        setHalfHgt(Float.parseFloat(idStr));
      }
      idStr = rbr.getAttribute("cosAng");
      if (idStr != null && !idStr.equals("")) {
        setCosAng(Float.parseFloat(idStr));
      }
      idStr = rbr.getAttribute("sinAng");
      if (idStr != null && !idStr.equals("")) {
        setSinAng(Float.parseFloat(idStr));
      }
      Node child = rbr.getFirstChild();
      while (child != null) {
        // Matching ignores case, and the last pt child wins. A malformed child becomes a default
        // point rather than failing the parse.
        if (child.getNodeName().equalsIgnoreCase("pt")) {
          setCenterPt(new XMLpt( (Element) child));
        }
        child = child.getNextSibling();

      } // end looping over child nodes
    }
    catch (Exception e) {
      // The original cause is not kept.
      throw new XMLException("Error parsing rbr");
    }
  }

  /**
   * This method returns the name of this tag that is used in the XML DTD.
   * It is used for reconstructing the XML hierarchy from SAX events.
   *
   * @return String
   */
  public String tagName() {
    return TAG_NAME;
  }

  /**
   * This method resets this object to its default values and then sets the
   * instance variables given by the attributes.  Attributes that are absent
   * keep their default values.
   *
   * @param attributes Attributes
   */
  public void saxStartElement(Attributes attributes) {

    setDefaults();
    // get and store attributes here
    try {

      String idStr = attributes.getValue("id");
      // Attributes are read in the order id, halfWid, halfHgt, cosAng, sinAng. A bad number stops
      // the rest, which keep their defaults.
      if (idStr != null && !idStr.equals("")) {
        setId(idStr);
      }
      idStr = attributes.getValue("halfWid");
      if (idStr != null && !idStr.equals("")) {
        setHalfWid(Float.parseFloat(idStr));
      }
      idStr = attributes.getValue("halfHgt");
      if (idStr != null && !idStr.equals("")) {
        setHalfHgt(Float.parseFloat(idStr));
      }
      idStr = attributes.getValue("cosAng");
      if (idStr != null && !idStr.equals("")) {
        setCosAng(Float.parseFloat(idStr));
      }
      idStr = attributes.getValue("sinAng");
      if (idStr != null && !idStr.equals("")) {
        setSinAng(Float.parseFloat(idStr));
      }

    }
    catch (NumberFormatException nfe) {
      System.out.println("Error parsing " + tagName() + " attributes: " + nfe);
    }
    // reset character string
    saxChar = "";
  }

  /**
   * This method collects characters for use in creating XML events.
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

  /**
   * This class is a listener that stores the center point when a child "pt"
   * event is received.
   */
  class SaxXmlListener
      implements XmlListener {
    public void XmlEventTrapped(XmlEvent e) {

      if (e.getId().equals("pt")) {
        // The event source is cast to XMLpt; a null source gives a default center point through
        // setCenterPt.
        setCenterPt( (XMLpt) e.getSource());
      }
    }
  }

  /** This method enables this listener and adds it to the list of listeners. */
  public void saxListenerEnable() {
    // set the listener that listens for events generated by children
    // and add it to the list
    saxXmlListener = new SaxXmlListener();
    // Each call registers a fresh listener, and saxListenerDisable removes only the one held in
    // the field, so calls must be paired.
    addXmlListener(saxXmlListener);
  }

  /** This method disables this listener and removes it from the list. */
  public void saxListenerDisable() {
    removeXmlListener(saxXmlListener);
    saxXmlListener = null;
  }
}

/*
 * Holds the units attribute and text value of an integrationTime element and converts it to and
 * from XML, read either from a DOM element or from SAX callbacks. Both setters turn null or blank
 * input into "unknown", so neither field is null once construction finishes, and units are not
 * checked against the unit constants.
 */
package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class XMLintegrationTime extends XmlObject implements XMLElement {

  public static final String TAG_NAME = "integrationTime";  
  
  public static final String SECOND = "SECOND";
  public static final String MINUTE = "MINUTE";
  public static final String HOUR = "HOUR";
  public static final String DAY = "DAY";
   
  // Required
  private String units;
  private String value;
  
  // sax variables
  private String saxChar = new String("");
  
  public XMLintegrationTime() {
    setDefaults();
  }

  public XMLintegrationTime(String _units, String _value) { 
    setUnits(_units);
    setValue(_value);
  }
  
  public XMLintegrationTime(Element e) {
    try {
      parseElement(e);
    } catch (XMLException xmlException) {
      xmlException.printStackTrace();
      setDefaults();
    }
  }
  
  public void setDefaults() {
    setUnitsDefault();
    setValueDefault();
  }

  public void setUnits(String _units) {
    // Non-blank units are stored without trimming; setUnitsDefault passes a non-blank string, so
    // its call back into this method ends at once.
    if (_units==null || _units.trim().equals(""))
      setUnitsDefault();
    else
      units = _units;
  }

  public void setUnitsDefault() {setUnits("unknown");}
  
  public void setValue(String _value) {
    if (_value==null || _value.trim().equals(""))
      setValueDefault();
    else
      value = _value;
  }
  
  public void setValueDefault() {setValue("unknown");}
  
  public String getUnits() { 
    return units;
  }
    
  public String getValue() { 
    return value;
  }

  /**
   * Construct the XML representation of this object
   * @return This object's XML representation
   */
  public String toXML() {
    StringBuffer sb = new StringBuffer();
    // For units SECOND and value 5 this yields <integrationTime units="SECOND">5</integrationTime>
    // followed by a newline.
    sb.append("<" + tagName() + " units=\"" + getUnits() + "\">");
    sb.append(getValue() + "</" + tagName() + ">\n"); 
    return sb.toString();
  }
  
  public void parseElement(Element e) throws XMLException {
    setDefaults();
    try {
      setUnits(e.getAttribute("units").trim());
      // Only the first child is read; if it has no node value, trim throws and the error comes
      // back as an XMLException.
      if (e.getFirstChild() != null)
        setValue(e.getFirstChild().getNodeValue().trim());
    }  catch (Exception ex) {
      throw new XMLException("...Error parsing integration time: ");
    }
  }
  
  public String tagName() {return TAG_NAME;}

  // SAX Methods
  public void saxStartElement(Attributes atts) { 
    // A missing units attribute gives null, which becomes "unknown"; the value is set only at the
    // end tag.
    setUnits(atts.getValue("units"));
    saxChar = "";
  } 
  
  public void saxCharacters(char[] ch, int start, int length) {
    saxChar = saxChar + (new String(ch, start, length));
  }
  
  public void saxEndElement() {
    // The text gathered by saxCharacters is trimmed, and empty text becomes "unknown".
    setValue(saxChar.trim()); 
    generateXmlEvent(tagName());
  }   
}

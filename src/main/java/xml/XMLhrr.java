/*
 * Models one hrr element holding four required float measurements, an optional integer leadingEdge
 * and an optional nested profile, and converts it to and from XML text. Boolean flags track the
 * optional parts, their set and remove methods keep the flags in step, and toXML writes an
 * optional part only when its flag is set. Input comes either from a DOM element through
 * parseElement or from SAX callbacks: saxStartElement resets state and reads attributes,
 * saxCharacters gathers text, and saxEndElement raises an event under the tag name. A SAX-built
 * object receives a nested profile only through the inner listener, so saxListenerEnable must be
 * called before the child's events fire.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/*
  High Resolution RADAR (HRR) Data
*/ 
public class XMLhrr extends XmlObject implements XMLElement {
  
  // Tag name of this element
  public static final String TAG_NAME = "hrr";  
  
  /**
   * Required values; -32767 marks a value that was never given, as set by the default methods and
   * by parsing a blank attribute.
   */
  float rngBinSpacing;
  float peakPower;
  float clutterMean;
  float rngExtent;
  int leadingEdge;
  XMLprofile profile;
  
  // sax variables
  private String saxChar = new String("");
  private SaxXmlListener saxXmlListener = null;
  
  /**
   * Presence flags for the optional members; the matching fields carry no meaning while a flag is
   * false.
   */
  private boolean optLeadingEdgeExists;
  private boolean optProfileExists;
  
  /**
   * Field initialisation leaves the optional flags false, so a default object writes neither
   * leadingEdge nor profile.
   */
  public XMLhrr (){
    setDefaults();
  }
  
  public XMLhrr(float rngBinSpacing, float peakPower, float clutterMean, float rngExtent) {
    // Clears both optional members first, so the object starts with only the four required values.
    removeOptions();
    setRngBinSpacing(rngBinSpacing);
    setPeakPower(peakPower);
    setClutterMean(clutterMean);
    setRngExtent(rngExtent);
  }
  
  public XMLhrr(Element e) { 
    // A parse failure is printed and the four required values are reset to -32767 instead of being
    // thrown to the caller.
    try {
      parseElement(e);
    } catch (XMLException xmlException) {
      xmlException.printStackTrace();
      setDefaults();
    }
  }
  
  public XMLhrr(XMLhrr theObject) {
    this.rngBinSpacing = theObject.getRngBinSpacing();
    this.peakPower = theObject.getPeakPower();
    this.clutterMean = theObject.getClutterMean();
    this.rngExtent = theObject.getRngExtent();
    this.leadingEdge = theObject.getLeadingEdge();
    // The profile reference itself is taken, so the copy and the source share one XMLprofile
    // object.
    this.profile = theObject.getProfile();    
    this.optLeadingEdgeExists = theObject.existsLeadingEdge();
    this.optProfileExists = theObject.existsProfile();
  }
  
  public void setDefaults() {
    setRngBinSpacingDefault();
    setPeakPowerDefault();
    setClutterMeanDefault();
    setRngExtentDefault();
  }  
  
  public void setRngBinSpacingDefault() {setRngBinSpacing(-32767);}
  public void setPeakPowerDefault() {setPeakPower(-32767);}
  public void setClutterMeanDefault() {setClutterMean(-32767);}
  public void setRngExtentDefault() {setRngExtent(-32767);}
  
  /*
   * Set Methods    
   */
  /**
   * @param value The rngBinSpacing to set.
   */
  public void setRngBinSpacing(float value) {
    this.rngBinSpacing = value;
  }
  
  /**
   * @param value The peakPower to set.
   */
  public void setPeakPower(float value) {
    this.peakPower = value;
  }
  
  /**
   * @param value The clutterMean to set.
   */
  public void setClutterMean(float value) {
    this.clutterMean = value;
  }
  
  /**
   * @param value The rngExtent to set.
   */
  public void setRngExtent(float value) {
    this.rngExtent = value;
  }
  
  /**
   * @param value The leadingEdge to set.
   */
  public void setLeadingEdge(int value) {
    this.leadingEdge = value;
    this.optLeadingEdgeExists = true;
  }
  
  /**
   * Remove the optional leadingEdge.
   */
  public void removeLeadingEdge() {
    // -32767 matches the placeholder used for the required fields.
    this.leadingEdge = -32767;
    this.optLeadingEdgeExists = false;
  }
  
  /**
   * @return true if the leadingEdge is set.
   */
  public boolean existsLeadingEdge() {
    return this.optLeadingEdgeExists ;
  }
  
  /**
   * @param _profile The profile to set.
   */
  public void setProfile(XMLprofile _profile) {
    // A null argument drops the profile, which keeps the flag false whenever the field is null.
    if (_profile != null) {
      this.profile = _profile;
      this.optProfileExists = true;
    } else this.removeProfile();
  }
  
  /**
   * Remove the profile from the HRR structure.
   */
  public void removeProfile() {
    this.profile = null;
    this.optProfileExists = false;
  }

  /**
   * @return true if HRR profile exists else false.
   */
  public boolean existsProfile() {
    return this.optProfileExists;
  }
  /*
   * Get Methods   
   */
  /**
   * @return Returns the rngBinSpacing.
   */
  public float getRngBinSpacing() {
    return rngBinSpacing;
  }
  
  /**
   * @return Returns the peakPower.
   */
  public float getPeakPower() {
    return peakPower;
  }
  
  /**
   * @return Returns the clutterMean.
   */
  public float getClutterMean() {
    return clutterMean;
  }
  
  /**
   * @return Returns the rngExtent.
   */
  public float getRngExtent() {
    return rngExtent;
  }
  
  /**
   * @return Returns the LeadingEdge.
   */
  public int getLeadingEdge() {
    return leadingEdge;
  }
  
  /**
   * @return Returns the profile.
   */
  public XMLprofile getProfile() {
    return profile;
  }
  
  // Initialize all optional flags to default values
  public void removeOptions(){    
    removeLeadingEdge();
    removeProfile();
  }  
  
  /**
   * Construct the XML representation of this object
   * @return This object's XML representation
   */
  public String toXML() { 
    StringBuffer sb = new StringBuffer();
    // Floats use Java's default string conversion, so 1.5f is written as rngBinSpacing="1.5" and
    // the default as "-32767.0".
    sb.append("<" + tagName() + " rngBinSpacing=" + "\"" + rngBinSpacing + "\" ");
    sb.append("peakPower=" + "\"" + peakPower + "\" ");
    sb.append("clutterMean=" + "\"" + clutterMean + "\" ");
    sb.append("rngExtent=" + "\"" + rngExtent + "\"");
    
    if(this.optLeadingEdgeExists == true)
      sb.append(" leadingEdge=" + "\"" + leadingEdge + "\"");
    
    // The start tag always gets a separate end tag, even with no profile, for example <hrr ...
    // rngExtent="2.0"> then a newline and </hrr>.
    sb.append(">\n");
    if(this.optProfileExists == true)
      sb.append(profile.toXML()); 
    sb.append("</" + tagName() + ">\n");
    return sb.toString(); 
  }
  
  public void parseElement(Element e) throws XMLException {
    // Optional members are cleared first, so a leadingEdge or profile from earlier state does not
    // survive when the element lacks them.
    removeOptions();
    try {
      String textStr;            
      
      // DOM returns an empty string for a missing attribute, so a missing and a blank attribute
      // both fall back to -32767.
      textStr =  e.getAttribute("rngBinSpacing");
      if (textStr==null || textStr.trim().equals(""))
        setRngBinSpacingDefault();
      else 
        this.setRngBinSpacing(Float.valueOf(textStr.trim()).floatValue());
      
      textStr =  e.getAttribute("peakPower");
      if (textStr==null || textStr.trim().equals(""))
        setPeakPowerDefault();
      else 
        this.setPeakPower(Float.valueOf(textStr.trim()).floatValue());
      
      textStr =  e.getAttribute("clutterMean");
      if (textStr==null || textStr.trim().equals(""))
        setClutterMeanDefault();
      else 
        this.setClutterMean(Float.valueOf(textStr.trim()).floatValue());
      
      textStr =  e.getAttribute("rngExtent");
      if (textStr==null || textStr.trim().equals(""))
        setRngExtentDefault();
      else 
        this.setRngExtent(Float.valueOf(textStr.trim()).floatValue());
      
      textStr =  e.getAttribute("leadingEdge");
      // leadingEdge is set only when present; otherwise it stays removed with its flag false.
      if ((textStr!=null) && (!textStr.trim().equals("")))
        this.setLeadingEdge(Integer.valueOf(textStr.trim()).intValue());
      
      // Each child named profile is parsed and set in turn, so when there are several the last one
      // wins; text nodes and other children are skipped by name.
      for(Node node = e.getFirstChild() ; node != null; node= node.getNextSibling()) {  
        if (node.getNodeName().equals("profile")){         
          this.setProfile(new XMLprofile((Element) node));                  
        }
      }
    }  catch (Exception ex) {
      // Any failure, including a malformed number, is reported as one XMLException whose message
      // does not carry the cause.
      throw new XMLException("Error parsing hrr");
    }
  }
  
  public String tagName() {return TAG_NAME;}
    
  // SAX Methods
  public void saxStartElement(Attributes atts) {
    // removeOptions followed by setDefaults puts every member back in its blank state before
    // attributes are applied, so a reused object carries nothing over.
    removeOptions();
    setDefaults();
    String textStr = null;
    try {
      textStr = atts.getValue("rngBinSpacing");
      // Unlike parseElement, this path does not trim values, and Integer.parseInt rejects
      // surrounding spaces in leadingEdge.
      if ((textStr!=null) && (!textStr.equals(""))) 
        this.setRngBinSpacing(Float.parseFloat(textStr));
      textStr = atts.getValue("peakPower");
      if ((textStr!=null) && (!textStr.equals("")))
        this.setPeakPower(Float.parseFloat(textStr));
      textStr = atts.getValue("clutterMean");
      if ((textStr!=null) && (!textStr.equals("")))
        this.setClutterMean(Float.parseFloat(textStr));
      textStr = atts.getValue("rngExtent");
      if ((textStr!=null) && (!textStr.equals("")))
        this.setRngExtent(Float.parseFloat(textStr));
      textStr = atts.getValue("leadingEdge");
      if ((textStr!=null) && (!textStr.equals("")))
        this.setLeadingEdge(Integer.parseInt(textStr));
    } catch (NumberFormatException ex) {
      // A bad number stops the reading of the remaining attributes, which keep their defaults, and
      // is only printed, not thrown.
      System.out.println("Error parsing " + tagName() + " attributes: " + ex);
    }
    saxChar = "";
  } 
  
  public void saxCharacters(char[] ch, int start, int length) {
    // SAX may deliver one element's text across several calls, so the chunks are appended.
    saxChar = saxChar + (new String(ch, start, length));
  }
  
  public void saxEndElement() {
    // Remove leading and trailing whitespace
    saxChar = saxChar.trim();
    // The event id is the tag name, the same kind of id that SaxXmlListener matches on to receive
    // a profile.
    generateXmlEvent(tagName());
  }
  
  class SaxXmlListener implements XmlListener {
    public void XmlEventTrapped(XmlEvent xmlEvent) {
      String id = xmlEvent.getId();
      // Only events with id profile are used; the source is cast to XMLprofile and attached, and a
      // null source removes the profile.
      if (id.equals("profile"))
        setProfile((XMLprofile) xmlEvent.getSource());
    }
  }
  
  public void saxListenerEnable() {
    // Each call registers a new listener, and saxListenerDisable removes only the one held in the
    // field.
    saxXmlListener = new SaxXmlListener();
    addXmlListener(saxXmlListener);
  }
  
  public void saxListenerDisable() {
    removeXmlListener(saxXmlListener);
    saxXmlListener = null;
  }
}

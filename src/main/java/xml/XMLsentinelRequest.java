/*
 * Models one sentinelRequest element as six string attributes and ten child objects, which can be
 * built directly, read from a DOM Element or filled from SAX callbacks, and are written back by
 * toXML. Each setter turns null or blank input into a default, and both parsers start from
 * setDefaults, so no field is null once the object is constructed and toXML calls each child
 * without checks. In the SAX path, saxStartElement reads the attributes, the inner listener stores
 * child objects from events while it is enabled, and saxEndElement raises this element's own event
 * under its tag name.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLsentinelRequest extends XmlObject implements XMLElement {

  /**
   * Written by toXML and used as the event id in saxEndElement; XMLsentinelRequests looks for the
   * same literal "sentinelRequest" in both of its parsers.
   */
  public static final String TAG_NAME = "sentinelRequest";
  
  /**
   * Values are stored as given, so " X " stays " X "; only text that trims to empty is replaced by
   * that field's default.
   */
  private String type, action, id, status, priority, mode;

  /**
   * Each child is replaced by a fresh default instance when set to null; area is read from the
   * child element named polygon.
   */
  private XMLdescription description;
  private XMLtimeScreener timeScreener;
  private XMLpolygon area;
  private XMLlabel label;
  private XMLreason reason;
  private XMLobservationConditions obsCond;
  private XMLobservationThresholds obsThresh;
  private XMLsentinelThresholds sentThresh;
  private XMLstatistics statistics;
  private XMLuserData userData;

  /**
   * Holds character data from saxStartElement to saxEndElement; it is reset, appended to and
   * trimmed, but no field is set from it.
   */
  private String saxChar = new String("");
  /**
   * Set by saxListenerEnable and cleared by saxListenerDisable.
   */
  private SaxXmlListener saxXmlListener = null;
  
  /**
   * Of these codes, this class refers only to SENTINEL_ADD, as the action default.
   */
  public static final String SENTINEL_DEL = "SENTINEL_DEL";
  public static final String SENTINEL_ADD = "SENTINEL_ADD";
  public static final String SENTINEL_MOD = "SENTINEL_MOD";
  public static final String SENTINEL_ACT = "SENTINEL_ACT";
  public static final String SENTINEL_DAC = "SENTINEL_DAC";
  
  /**
   * SENTINEL_CONTINUOUS is the mode default.
   */
  public static final String SENTINEL_ONE_SHOT = "SENTINEL_ONE_SHOT";
  public static final String SENTINEL_CONTINUOUS = "SENTINEL_CONTINUOUS";
  
  /**
   * SENTINEL_MED is the priority default.
   */
  public static final String SENTINEL_LOW = "SENTINEL_LOW";
  public static final String SENTINEL_MED = "SENTINEL_MED";
  public static final String SENTINEL_HIGH = "SENTINEL_HIGH";
  
  /**
   * None of these is a default here, because setStatusDefault writes the literal "unknown".
   */
  public static final String SENTINEL_ACTIVE = "SENTINEL_ACTIVE";
  public static final String SENTINEL_FINISHED = "SENTINEL_FINISHED";
  public static final String SENTINEL_INACTIVE = "SENTINEL_INACTIVE";
  
  /**
   * SENTINEL_AREA is the type default.
   */
  public static final String SENTINEL_AREA = "SENTINEL_AREA";
  public static final String SENTINEL_FLOW = "SENTINEL_FLOW";
  
  public static final String SENTINEL_DROPPED = "dropped";
  public static final String SENTINEL_STARTED = "started";
  public static final String SENTINEL_INSIDE = "inside";
  public static final String SENTINEL_ENTER = "enter";
  public static final String SENTINEL_EXIT = "exit";
   
  /**
   * XMLsentinelThreshold(name, oprator, value) joins its three parts with spaces, so ("x",
   * SENTINEL_LESS, "5") gives "x lt 5".
   */
  public static final String SENTINEL_LESS = "lt";
  public static final String SENTINEL_GREATER = "gt";
  public static final String SENTINEL_LESS_EQUAL = "lte";
  public static final String SENTINEL_GREATER_EQUAL = "gte";

  /**
   * Results in type SENTINEL_AREA, id "unknown", action SENTINEL_ADD, mode SENTINEL_CONTINUOUS,
   * priority SENTINEL_MED, status "unknown" and newly built children.
   */
  public XMLsentinelRequest() {
    setDefaults();
  }
  
  /**
   * Each argument passes through its setter, so a null child or a null or blank string gets that
   * field's default. Statistics comes before obsThresh in this parameter list.
   */
  public XMLsentinelRequest(String type,
                 String id, String action,
                 String mode, String priority,
                 String status,
                 XMLdescription description,
                 XMLpolygon area, 
                 XMLtimeScreener timeScreener,
                 XMLlabel label,
                 XMLreason reason,
                 XMLobservationConditions obsCond,
                 XMLstatistics statistics,
                 XMLobservationThresholds obsThresh,
                 XMLsentinelThresholds sentThresh,
                 XMLuserData userData) {
    
    setType(type);  
    setSentinelId(id);
    setAction(action);
    setMode(mode);
    setPriority(priority);
    setStatus(status);
                
    setDescription(description);
    setArea(area);
    setTimeScreener(timeScreener);
    setLabel(label);
    setReason(reason);
    setObsConditions(obsCond);
    setStatistics(statistics);
    setObsThresholds(obsThresh);
    setSentinelThresholds(sentThresh);
    setUserData(userData);

  }
    
  /**
   * On XMLException the stack trace is printed and setDefaults discards whatever was read before
   * the failure, so the caller gets an all-default request and no exception.
   */
  public XMLsentinelRequest(Element e) {

    try {

      parseElement(e);

    } catch (XMLException ex) {

      ex.printStackTrace();
      setDefaults();

    }

  }
  
  /**
   * Replaces every child with a new instance and drops the earlier ones, so fields absent from a
   * later parse do not keep old values.
   */
  public void setDefaults() {
    
    setTypeDefault();  
    setSentinelIdDefault();
    setActionDefault();
    setModeDefault();
    setPriorityDefault();
    setStatusDefault();
                
    setDescriptionDefault();
    setAreaDefault();
    setTimeScreenerDefault();
    setLabelDefault();
    setReasonDefault();
    setObsConditionsDefault();
    setStatisticsDefault();
    setObsThresholdsDefault();
    setSentThresholdsDefault();
    setUserDataDefault();
    
  }
  
  
  public void setSentinelIdDefault() {
    setSentinelId("unknown");
  }
  
  public void setPriorityDefault() {
    setPriority(XMLsentinelRequest.SENTINEL_MED );
  }
  
  /**
   * Writes the field directly instead of calling setStatus; the result is the same, because
   * "unknown" is not blank.
   */
  public void setStatusDefault() {
    status = "unknown";
  }
  
  
  public void setActionDefault() {
    setAction( XMLsentinelRequest.SENTINEL_ADD);
  }
  
  public void setModeDefault() {
    setMode(XMLsentinelRequest.SENTINEL_CONTINUOUS);
  }
  
  public void setTypeDefault() {
    setType(XMLsentinelRequest.SENTINEL_AREA);
  }
  
  public void setDescriptionDefault() {
    description = new XMLdescription();
  }
  
  public void setAreaDefault() {
    area = new XMLpolygon();
  }

  public void setTimeScreenerDefault() {
    timeScreener = new XMLtimeScreener();
  }

  public void setLabelDefault() {
    label = new XMLlabel();
  }

  public void setReasonDefault() {
    reason = new XMLreason();
  }

  public void setObsConditionsDefault() {
    obsCond = new XMLobservationConditions();
  }

  public void setStatisticsDefault() {
    statistics = new XMLstatistics();
  }

  public void setObsThresholdsDefault() {
    obsThresh = new XMLobservationThresholds();
  }

  public void setSentThresholdsDefault() {
    sentThresh = new XMLsentinelThresholds();
  }

  public void setUserDataDefault() {
    userData = new XMLuserData();
  }
  
  
  /**
   * A non-null argument is stored by reference and null installs a fresh default, so the getters
   * never return null.
   */
  public void setDescription(XMLdescription description) {
    if (description != null) this.description = description;
    else setDescriptionDefault();
  }
  
  public void setArea(XMLpolygon area) {
    if (area != null) this.area = area;
    else setAreaDefault();
  }

  public void setTimeScreener(XMLtimeScreener timeScreener) {
    if (timeScreener != null) this.timeScreener = timeScreener;
    else setTimeScreenerDefault();
    
  }
  
  public void setLabel(XMLlabel label) {
    if (label != null) this.label = label;
    else setLabelDefault();
  }

  public void setReason(XMLreason reason) {
    if (reason != null) this.reason = reason;
    else setReasonDefault();
  }
  
  public void setObsConditions(XMLobservationConditions obsCond) {
    if (obsCond != null) this.obsCond = obsCond;
    else setObsConditionsDefault();
  }
  
  public void setObsThresholds(XMLobservationThresholds obsThresh) {
    if (obsThresh != null) this.obsThresh = obsThresh;
    else setObsThresholdsDefault();
  }
  
  public void setSentinelThresholds(XMLsentinelThresholds sentThresh) {
    if (sentThresh != null) this.sentThresh = sentThresh;
    else setSentThresholdsDefault();
  }
  
  
  public void setStatistics(XMLstatistics statistics) {
    if (statistics != null) this.statistics = statistics;
    else setStatisticsDefault();
  }
  
  public void setUserData(XMLuserData userData) {
    if (userData != null) this.userData = userData;
    else setUserDataDefault();
  }
  

  /**
   * A value counts as blank if it is null or empty after trim. For example, setType("   ") gives
   * SENTINEL_AREA, while setType(" X ") stores " X ".
   */
  public void setType(String type) {
    if (type != null &&
        !type.trim().equals("")) this.type = type;
    else setTypeDefault();
  }

  public void setAction(String action) {
    if (action != null &&
        !action.trim().equals("")) this.action = action;
    else setActionDefault();
  }

  public void setMode(String mode) {
    if (mode != null &&
        !mode.trim().equals("")) this.mode = mode;
    else setModeDefault();
  }

  public void setPriority(String priority) {
    if (priority != null &&
        !priority.trim().equals("")) this.priority = priority;
    else setPriorityDefault();
  }

  public void setStatus(String status) {
    if (status != null &&
        !status.trim().equals("")) this.status = status;
    else setStatusDefault();
  }

  public void setSentinelId(String id) {
    if (id != null &&
        !id.trim().equals("")) this.id = id;
    else setSentinelIdDefault();
  }


  /**
   * These return the held references, so a change made through a returned child also changes this
   * request.
   */
  public String getSentinelId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public String getAction() {
    return action;
  }

  public String getMode() {
    return mode;
  }

  public String getPriority() {
    return priority;
  }
  

  public String getStatus() {
    return status;
  }

  public XMLdescription getDescription() {
    return description;
  }

  public XMLpolygon getArea() {
    return area;
  }

  public XMLtimeScreener getTimeScreener() {
    return timeScreener;
  }

  public XMLlabel getLabel() {
    return label;
  }

  public XMLreason getReason() {
    return reason;
  }

  public XMLobservationConditions getObsConditions() {
    return obsCond;
  }

  public XMLstatistics getStatistics() {
    return statistics;
  }

  public XMLobservationThresholds getObsThresholds() {
    return obsThresh;
  }

  public XMLsentinelThresholds getSentinelThresholds() {
    return sentThresh;
  }

  public XMLuserData getUserData() {
    return userData;
  }
  
  
  /**
   * Writes the start tag with six attributes, then each child's own toXML in a fixed order, then
   * the end tag. A value goes through XMLutil.convertTokens only when hasToken reports a token;
   * otherwise it is appended as it is.
   */
  public String toXML() {
    
    XMLutil xmlUtil = new XMLutil();

    StringBuffer buf = new StringBuffer();

    buf.append("<" + tagName() + " type=\"");
    if (xmlUtil.hasToken(type))
      buf.append(xmlUtil.convertTokens(type));
    else
      buf.append(type);
    buf.append("\" ");

    buf.append("id=\"");
    if (xmlUtil.hasToken(id))
      buf.append(xmlUtil.convertTokens(id));
    else
      buf.append(id);
    buf.append("\" ");
    
    buf.append("action=\"");
    if (xmlUtil.hasToken(action))
      buf.append(xmlUtil.convertTokens(action));
    else
      buf.append(action);
    buf.append("\" ");
    
    buf.append("mode=\"");
    if (xmlUtil.hasToken(mode))
      buf.append(xmlUtil.convertTokens(mode));
    else
      buf.append(mode);
    buf.append("\" ");
    
    buf.append("priority=\"");
    if (xmlUtil.hasToken(priority))
      buf.append(xmlUtil.convertTokens(priority));
    else
      buf.append(priority);
    buf.append("\" ");
    
    buf.append("status=\"");
    if (xmlUtil.hasToken(status))
      buf.append(xmlUtil.convertTokens(status));
    else
      buf.append(status);
    
    
    // Closes the status value and the start tag together, which is why status, unlike the other
    // attributes, gets no trailing quote and space.
    buf.append("\">\n");
    buf.append(description.toXML());
    buf.append(area.toXML());
    buf.append(timeScreener.toXML());
    buf.append(label.toXML());
    buf.append(reason.toXML());
    buf.append(obsCond.toXML());
    buf.append(statistics.toXML());
    buf.append(obsThresh.toXML());
    buf.append(sentThresh.toXML());
    buf.append(userData.toXML());
    buf.append("</" + tagName() + ">\n");

    return buf.toString();
  }

  /**
   * Runs setDefaults, then reads the six attributes, then the direct children by name. Any
   * exception on the way, including a failed cast, is rethrown as a new XMLException that does not
   * carry the caught one.
   */
  public void parseElement(Element e) throws XMLException {

    setDefaults();
    
    String tmp = null;
    try {

      // Read the attributes

      tmp = e.getAttribute("type");
      // DOM getAttribute returns an empty string for a missing attribute, so that case takes the
      // default branch; the setter repeats the same blank check.
      if (tmp != null && !tmp.trim().equals("")) {
        setType(tmp);
      } else
        setTypeDefault();

      tmp = e.getAttribute("id");
      if (tmp != null && !tmp.trim().equals("")) {
        setSentinelId(tmp);
      } else
        setSentinelIdDefault();
      
      tmp = e.getAttribute("action");
      if (tmp != null && !tmp.trim().equals("")) {
        setAction(tmp);
      } else
        setActionDefault();
      
      tmp = e.getAttribute("mode");
      if (tmp != null && !tmp.trim().equals("")) {
        setMode(tmp);
      } else
        setModeDefault();
      
      tmp = e.getAttribute("priority");
      if (tmp != null && !tmp.trim().equals("")) {
        setPriority(tmp);
      } else
        setPriorityDefault();
      
      tmp = e.getAttribute("status");
      if (tmp != null && !tmp.trim().equals("")) {
        setStatus(tmp);
      } else
        setStatusDefault();
      

      // get all the children
      Node node = e.getFirstChild();

      // Visits direct children only; text and comment nodes have names such as "#text" that match
      // no branch, so they are skipped, as are unknown elements.
      while (node != null) {

        String name = node.getNodeName();

        // Names are compared without regard to case, so "POLYGON" also sets the area, and a
        // repeated child replaces the earlier one, so the last one wins.
        if (name.equalsIgnoreCase("description"))
          setDescription(new XMLdescription((Element) node));
        else if (name.equalsIgnoreCase("polygon"))
          setArea(new XMLpolygon((Element) node));
        else if (name.equalsIgnoreCase("timeScreener"))
          setTimeScreener(new XMLtimeScreener((Element) node));
        else if (name.equalsIgnoreCase("label"))
          setLabel(new XMLlabel((Element) node));
        else if (name.equalsIgnoreCase("reason"))
          setReason(new XMLreason((Element) node));
        else if (name.equalsIgnoreCase("observationConditions"))
          setObsConditions(new XMLobservationConditions((Element) node));
        else if (name.equalsIgnoreCase("statistics"))
          setStatistics(new XMLstatistics((Element) node));
        else if (name.equalsIgnoreCase("observationThresholds"))
          setObsThresholds(new XMLobservationThresholds((Element) node));
          else if (name.equalsIgnoreCase("sentinelThresholds"))
          setSentinelThresholds(new XMLsentinelThresholds((Element) node));
          else if (name.equalsIgnoreCase("userData"))
          setUserData(new XMLuserData((Element) node));
        
        // move to the next sibling item
        node = node.getNextSibling();

      }

    }

    catch (Exception ex) {

      // The XMLsentinelRequest(Element) constructor catches this and falls back to defaults.
      throw new XMLException("Error parsing sentinelRequest");
    }
  }

  public String tagName() {
    return TAG_NAME;
  }

  /** Handles the SAX start of this element and reads its attributes. */
  public void saxStartElement(Attributes attrs) {

    // Attributes missing from attrs keep their defaults. Values are checked only for null or "",
    // but the setters then trim, so a value of only spaces still ends up as the default.
    setDefaults();
    
    String tmp = null;
    try {

      // Parse the element
      
      tmp = attrs.getValue("type");
      if (tmp != null &&!tmp.equals("")) {
        setType(tmp);
      }
      
      tmp = attrs.getValue("id");
      if (tmp != null &&!tmp.equals("")) {
        setSentinelId(tmp);
      }
      
      tmp = attrs.getValue("action");
      if (tmp != null &&!tmp.equals("")) {
        setAction(tmp);
      }
      
      tmp = attrs.getValue("mode");
      if (tmp != null &&!tmp.equals("")) {
        setMode(tmp);
      }
            
      tmp = attrs.getValue("priority");
      if (tmp != null &&!tmp.equals("")) {
        setPriority(tmp);
      }
      
      tmp = attrs.getValue("status");
      if (tmp != null &&!tmp.equals("")) {
        setStatus(tmp);
      }
      
    } catch (java.lang.NumberFormatException ex01) {

      System.err.println("Error parsing " + tagName() + " attributes: " + ex01);
    }

    // Drops text left from an earlier element.
    saxChar = new String("");
  }

  public void saxCharacters(char[] ch, int start, int length) {
    
    // SAX may deliver one run of text in several calls, so each chunk is appended instead of
    // replacing the last.
    saxChar = saxChar + new String(ch,start,length);
    
  }

  public void saxEndElement() {

    saxChar = saxChar.trim();
    
    // XMLsentinelRequests' listener adds this event's source to its list when the id is
    // "sentinelRequest".
    generateXmlEvent(tagName());
  }

  /*********************************************************************************************/

  //
  // Inner class for the listen everything at this level and then bubble up...
  // Once this is trapped and fixed, then bubble up.
  //
  
  class SaxXmlListener implements XmlListener {

    /**
     * Matches a child event's id to a setter and casts the source to that type. Ids are
     * case-sensitive here, unlike in parseElement, and unknown ids are ignored; a null source
     * installs a default.
     */
    public void XmlEventTrapped(XmlEvent evt) {

      if (evt.getId().equals("description")) setDescription((XMLdescription)evt.getSource());
      else if (evt.getId().equals("polygon")) setArea((XMLpolygon)evt.getSource());
      else if (evt.getId().equals("timeScreener")) setTimeScreener((XMLtimeScreener)evt.getSource());
      else if (evt.getId().equals("label")) setLabel((XMLlabel)evt.getSource());
      else if (evt.getId().equals("reason")) setReason((XMLreason)evt.getSource());
      else if (evt.getId().equals("observationConditions")) setObsConditions((XMLobservationConditions)evt.getSource());
      else if (evt.getId().equals("statistics")) setStatistics((XMLstatistics)evt.getSource());
      else if (evt.getId().equals("observationThresholds")) setObsThresholds((XMLobservationThresholds)evt.getSource());
      else if (evt.getId().equals("sentinelThresholds")) setSentinelThresholds((XMLsentinelThresholds)evt.getSource());
      else if (evt.getId().equals("userData")) setUserData((XMLuserData)evt.getSource());
    }
  }

  /**
   * The field keeps only the newest listener, and saxListenerDisable removes only that one, so
   * enable and disable should be called in pairs.
   */
  public void saxListenerEnable() {
    saxXmlListener = new SaxXmlListener();
    addXmlListener(saxXmlListener);
  }

  public void saxListenerDisable() {
    removeXmlListener(saxXmlListener);
    saxXmlListener = null;
  }
  /*********************************************************************************************/

}

/*
 * Models a sensor task report element with five attributes (type, mode, srLabel, job, status) and
 * child objects for platform type, four named times, rbr and projection. It can be filled from a
 * DOM element through parseElement, or from SAX callbacks: saxStartElement reads the attributes,
 * and the inner listener receives finished child objects as events. toXML writes it back out.
 * Every fill path first calls setDefaults, so required values are always present. Optional values
 * are written only when their exists flag is set.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLsensorTaskReport extends XmlObject implements XMLElement
{
// Fields:

  public static final String TAG_NAME = "sensorTaskReport";

  /**
   * Optional members are type, srLabel, status, startTime, endTime and projection: each is null
   * when absent and has an exists flag. The other members always hold a value once setDefaults has
   * run.
   */
  private String type;
  private String mode;
  private String srLabel;
  /**
   * Holds -32767 after setJobDefault until a parsed or explicit value replaces it.
   */
  private int job;
  private String status;
  private XMLplatformType platformType;
  private XMLtime taskStartTime;
  private XMLtime taskEndTime;
  private XMLtime startTime;
  private XMLtime endTime;
  private XMLrbr rbr;
  private XMLprojection projection;

// XML Parsing:

  private String saxChar = new String(""); // Use this to collect the char's
  /**
   * Null until saxListenerEnable and again after saxListenerDisable.
   */
  private SaxXmlListener saxXmlListener = null; // Instance of XmlListener

// Exists:

  private boolean typeExists;
  /**
   * toXML decides what to write from these flags, not from null checks on the values.
   */
  private boolean srLabelExists;
  private boolean statusExists;
  private boolean startTimeExists;
  private boolean endTimeExists;
  private boolean projectionExists;

// Constructors:

  public XMLsensorTaskReport()
  {
    super();
    setDefaults();
  }

  public XMLsensorTaskReport(Element e)
  {
    super();
    try {
      // parseElement already resets to defaults before reading, so the catch below only needs to
      // wipe whatever a failed parse had set part of the way through.
      parseElement(e);
    }
    catch(XMLException xmle) { // Report the error and leave the object initialized to defaults
      xmle.printStackTrace();
      setDefaults();
    }
  }

// Overrides:

  public void setDefaults()
  {
    // Options are cleared first, then each required member gets a fresh default object, so no
    // child object from an earlier parse stays attached.
    removeOptions();
    setModeDefault();
    setJobDefault();
    setPlatformTypeDefault();
    setTaskStartTimeDefault();
    setTaskEndTimeDefault();
    setRbrDefault();
  }

  public void removeOptions()
  {
    removeType();
    removeSrLabel();
    removeStatus();
    removeStartTime();
    removeEndTime();
    removeProjection();
  }

// Access methods:

  public void setType(String value)
  {
    // Null, empty and whitespace-only values all count as absent: setType("  ") clears type rather
    // than storing it. Any other value is stored untrimmed.
    if(value != null && !value.trim().equals("")) {
      type = value;
      typeExists = true;
    }
    else
      removeType();
  }

  public String getType()
  {
    return this.type;
  }

  public void removeType()
  {
    this.type = null;
    typeExists = false;
  }

  public boolean existsType()
  {
    return typeExists;
  }

  public void setMode(String value)
  {
    // mode is never absent: a blank value falls back to "unknown".
    if(value != null && !value.trim().equals(""))
      mode = value;
    else
      setModeDefault();
  }

  public String getMode()
  {
    return this.mode;
  }

  public void setModeDefault()
  {
    this.mode = "unknown";
  }

  public void setSrLabel(String value)
  {
    if(value != null && !value.trim().equals("")) {
      srLabel = value;
      srLabelExists = true;
    }
    else
      removeSrLabel();
  }

  public String getSrLabel()
  {
    return this.srLabel;
  }

  public void removeSrLabel()
  {
    this.srLabel = null;
    srLabelExists = false;
  }

  public boolean existsSrLabel()
  {
    return srLabelExists;
  }

  public void setJob(int value)
  {
    // Not validated; any int is accepted, including the default sentinel.
    this.job = value;
  }

  public int getJob()
  {
    return this.job;
  }

  public void setJobDefault()
  {
    this.job = -32767;
  }

  public void setStatus(String value)
  {
    if(value != null && !value.trim().equals("")) {
      status = value;
      statusExists = true;
    }
    else
      removeStatus();
  }

  public String getStatus()
  {
    return this.status;
  }

  public void removeStatus()
  {
    this.status = null;
    statusExists = false;
  }

  public boolean existsStatus()
  {
    return statusExists;
  }

  public void setPlatformType(XMLplatformType value)
  {
    // Null never leaves the field empty; a fresh default object takes its place.
    if(value == null)
      setPlatformTypeDefault();
    else
      this.platformType = value;
  }

  public XMLplatformType getPlatformType()
  {
    return this.platformType;
  }

  public void setPlatformTypeDefault()
  {
    this.platformType = new XMLplatformType();
  }

  public void setTaskStartTime(XMLtime value)
  {
    if(value == null)
      setTaskStartTimeDefault();
    else {
      this.taskStartTime = value;
      // The passed object itself is stored and renamed. Its name is what both parse paths use to
      // route a time element back into this slot.
      this.taskStartTime.setName("TASKSTART");
    }
  }

  public XMLtime getTaskStartTime()
  {
    return this.taskStartTime;
  }

  public void setTaskStartTimeDefault()
  {
    this.taskStartTime = new XMLtime();
    this.taskStartTime.setName("TASKSTART");
  }

  public void setTaskEndTime(XMLtime value)
  {
    if(value == null)
      setTaskEndTimeDefault();
    else {
      this.taskEndTime = value;
      this.taskEndTime.setName("TASKEND");
    }
  }

  public XMLtime getTaskEndTime()
  {
    return this.taskEndTime;
  }

  public void setTaskEndTimeDefault()
  {
    this.taskEndTime = new XMLtime();
    this.taskEndTime.setName("TASKEND");
  }

  public void setStartTime(XMLtime value)
  {
    if(value != null) {
      this.startTime = value;
      startTimeExists = true;
      // Renaming to "START" keeps the serialized element routable back to startTime on the next
      // parse.
      this.startTime.setName("START");
    }
    else
      removeStartTime();
  }

  public XMLtime getStartTime()
  {
    return this.startTime;
  }

  public void removeStartTime()
  {
    this.startTime = null;
    startTimeExists = false;
  }

  public boolean existsStartTime()
  {
    return startTimeExists;
  }

  public void setEndTime(XMLtime value)
  {
    if(value != null) {
      this.endTime = value;
      endTimeExists = true;
      this.endTime.setName("END");
    }
    else
      removeEndTime();
  }

  public XMLtime getEndTime()
  {
    return this.endTime;
  }

  public void removeEndTime()
  {
    this.endTime = null;
    endTimeExists = false;
  }

  public boolean existsEndTime()
  {
    return endTimeExists;
  }

  public void setRbr(XMLrbr value)
  {
    if(value == null)
      setRbrDefault();
    else
      this.rbr = value;
  }

  public XMLrbr getRbr()
  {
    return this.rbr;
  }

  public void setRbrDefault()
  {
    this.rbr = new XMLrbr();
  }

  public void setProjection(XMLprojection value)
  {
    if(value != null) {
      this.projection = value;
      projectionExists = true;
    }
    else
      removeProjection();
  }

  public XMLprojection getProjection()
  {
    return this.projection;
  }

  public void removeProjection()
  {
    this.projection = null;
    projectionExists = false;
  }

  public boolean existsProjection()
  {
    return projectionExists;
  }

// XML Methods:

  public String toXML() // Return the xml equivalent of this object recursively
  {
    // Attributes come in a fixed order. mode and job are always written, and the others only when
    // their flag is set. Strings that XMLutil reports as holding a token go through convertTokens;
    // job is written as a plain number. With only defaults, the start tag is <sensorTaskReport
    // mode="unknown" job="-32767">.
    XMLutil u = new XMLutil();
    StringBuffer sb = new StringBuffer();
    // Attributes:
    sb.append("<" + tagName());
      if(typeExists) {
        sb.append(" type=\"");
        if(u.hasToken(type))
          sb.append(u.convertTokens(type));
        else
          sb.append(type);
        sb.append("\"");
      }
      sb.append(" mode=\"");
        if(u.hasToken(mode))
          sb.append(u.convertTokens(mode));
        else
          sb.append(mode);
        sb.append("\"");
      if(srLabelExists) {
        sb.append(" srLabel=\"");
        if(u.hasToken(srLabel))
          sb.append(u.convertTokens(srLabel));
        else
          sb.append(srLabel);
        sb.append("\"");
      }
      sb.append(" job=\"" + job + "\"");
      if(statusExists) {
        sb.append(" status=\"");
        if(u.hasToken(status))
          sb.append(u.convertTokens(status));
        else
          sb.append(status);
        sb.append("\"");
      }
      sb.append(">\n");
    // SubElements:
    sb.append(this.platformType.toXML());
    sb.append(this.taskStartTime.toXML());
    sb.append(this.taskEndTime.toXML());
    // Children are written in a fixed order, whatever order they were parsed in.
    if(startTimeExists)
      sb.append(this.startTime.toXML());
    if(endTimeExists)
      sb.append(this.endTime.toXML());
    sb.append(this.rbr.toXML());
    if(projectionExists)
      sb.append(this.projection.toXML());
    // End Tag:
    sb.append("</" + tagName() + ">\n");
    return sb.toString();
  }

  public void parseElement(Element e) throws XMLException
  {
    String tempAttribute = null; // Used to reference element attributes

    // Attributes missing from the element keep their defaults, and values left from an earlier
    // parse of this object are cleared.
    setDefaults();

    try {
      // Parse the element attributes:

      tempAttribute = e.getAttribute("type");
      // DOM getAttribute gives an empty string for a missing attribute, so this check is what
      // leaves the default in place.
      if(tempAttribute != null && !tempAttribute.trim().equals(""))
        setType(tempAttribute);

      tempAttribute = e.getAttribute("mode");
      if(tempAttribute != null && !tempAttribute.trim().equals(""))
        setMode(tempAttribute);

      tempAttribute = e.getAttribute("srLabel");
      if(tempAttribute != null && !tempAttribute.trim().equals(""))
        setSrLabel(tempAttribute);

      tempAttribute = e.getAttribute("job");
      if(tempAttribute != null && !tempAttribute.trim().equals("")) {
        try {
          // A non-numeric job such as "abc" prints a message and keeps -32767; parsing of the
          // remaining attributes and children goes on.
          setJob(Integer.parseInt(tempAttribute));
        }
        catch(NumberFormatException nfe) {
          System.err.println("Invalid job attribute for sensor task report");
        }
      }

      tempAttribute = e.getAttribute("status");
      if(tempAttribute != null && !tempAttribute.trim().equals(""))
        setStatus(tempAttribute);

      // Parse the subelements:
      for(Node child=e.getFirstChild() ; child!=null ; child=child.getNextSibling()) {
        // Names are matched without regard to case. Text nodes and unknown tags fall through and
        // are skipped. A repeated child overwrites the earlier one.
        String tagName = child.getNodeName();
        if(tagName.equalsIgnoreCase("platformType"))
          setPlatformType(new XMLplatformType((Element)child));
        else if(tagName.equalsIgnoreCase("time")) {
          // A time child is routed by its name attribute; a time with any other name is built and
          // then dropped.
          XMLtime tempTime = new XMLtime((Element)child);
          if(tempTime.getName().equalsIgnoreCase("TASKSTART"))
            setTaskStartTime(tempTime);
          else if(tempTime.getName().equalsIgnoreCase("TASKEND"))
            setTaskEndTime(tempTime);
          else if(tempTime.getName().equalsIgnoreCase("START"))
            setStartTime(tempTime);
          else if(tempTime.getName().equalsIgnoreCase("END"))
            setEndTime(tempTime);
        }
        else if(tagName.equalsIgnoreCase("rbr"))
          setRbr(new XMLrbr((Element)child));
        else if(tagName.equalsIgnoreCase("projection"))
          setProjection(new XMLprojection((Element)child));
      }
    }
    catch(Exception ex) {
      // Any failure, such as a cast or a child constructor throwing, surfaces as this single
      // XMLException.
      throw new XMLException("Error parsing sensor task report");
    }
  }

  public String tagName()
  {
    return TAG_NAME;
  }

  public void saxStartElement(Attributes atts)
  {
    // Resetting here keeps SAX parsing consistent with parseElement: each start tag begins from
    // defaults.
    setDefaults(); // Always init to defaults before parsing
    String tempAttribute = null; // Use this to read attributes

    try {
      tempAttribute = atts.getValue("type");
      if(tempAttribute != null && !tempAttribute.trim().equals(""))
        setType(tempAttribute);

      tempAttribute = atts.getValue("mode");
      if(tempAttribute != null && !tempAttribute.trim().equals(""))
        setMode(tempAttribute);

      tempAttribute = atts.getValue("srLabel");
      if(tempAttribute != null && !tempAttribute.trim().equals(""))
        setSrLabel(tempAttribute);

      tempAttribute = atts.getValue("job");
      if(tempAttribute != null && !tempAttribute.trim().equals("")) {
        try {
          // Same handling as the DOM path: a bad number leaves job at -32767.
          setJob(Integer.parseInt(tempAttribute));
        }
        catch(NumberFormatException nfe) {
          System.err.println("Invalid job attribute for sensor task report");
        }
      }

      tempAttribute = atts.getValue("status");
      if(tempAttribute != null && !tempAttribute.trim().equals(""))
        setStatus(tempAttribute);
    }
    catch(NumberFormatException e) {
      System.out.println("Error parsing " + tagName() + " attributes: " + e);
    }
    // Clears any character data left from before this start tag.
    saxChar = "";
  }

  public void saxCharacters(char[] value, int start, int length)
  {
    // The parser may split text across several calls, so each piece is appended.
    saxChar = saxChar + new String(value, start, length);
  }

  public void saxEndElement()
  {
    saxChar = saxChar.trim(); // Get rid of white space
    // The event id is this tag name, the same kind of id the listener below matches for child
    // objects.
    generateXmlEvent(tagName()); // We are done with this tag
  }

  /**
   * Applies child objects delivered as events, dispatching on event id and casting the source to
   * the matching type. Ids are compared case-sensitively here, while the DOM path ignores case.
   * Unknown ids are ignored.
   */
  class SaxXmlListener implements XmlListener
  {
    public SaxXmlListener()
    {
    }

    public void XmlEventTrapped(XmlEvent event)
    {
      if(event.getId().equals("platformType"))
        setPlatformType((XMLplatformType)event.getSource());

      else if(event.getId().equals("time")) {
        // Same routing by time name as in parseElement.
        XMLtime tempTime = (XMLtime)event.getSource();
        if(tempTime.getName().equalsIgnoreCase("TASKSTART"))
          setTaskStartTime(tempTime);
        else if(tempTime.getName().equalsIgnoreCase("TASKEND"))
          setTaskEndTime(tempTime);
        else if(tempTime.getName().equalsIgnoreCase("START"))
          setStartTime(tempTime);
        else if(tempTime.getName().equalsIgnoreCase("END"))
          setEndTime(tempTime);
      }

      else if(event.getId().equals("rbr"))
        setRbr((XMLrbr)event.getSource());

      else if(event.getId().equals("projection"))
        setProjection((XMLprojection)event.getSource());
    }
  }

  public void saxListenerEnable()
  {
    // Must be enabled before the children are parsed, or their events are never applied to this
    // report.
    saxXmlListener = new SaxXmlListener();
    addXmlListener(saxXmlListener);
  }

  public void saxListenerDisable()
  {
    // Removes the listener held in the field; child events after this no longer change this
    // object.
    removeXmlListener(saxXmlListener);
    saxXmlListener = null;
  }

}

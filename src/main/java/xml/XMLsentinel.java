package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 *  XML element for sentinel scenario generator information.
 *
 *  Tag = sentinel
 *  Attrs = (name, type, activity, mode, priority)
 *  Subelements = (description, area, time, sentinel)
 */

public class XMLsentinel
    extends XmlObject
    implements XMLElement
{

  //XML tags
  public static final String TAG_NAME = "sentinel";

  // Variables for the "sentinel" element

  private String name;
  private String activity;
  private String type;
  private String serverId;
  private String priority;
  private String mode;
  /**
   * num is kept apart from vehicleList. It is set only through setNumberOfVehicles, stays 0 unless
   * set, is not reset by setDefaults, and is neither written by toXML nor read by the parsers.
   */
  private int num;

  //Optional
  private ArrayList vehicleList = new ArrayList();
  private XMLdescription description;
  private XMLpolygon area;
  private XMLtime startTime;
  private XMLtime endTime;
  private ArrayList sentinelList = new ArrayList();



  private String saxChar = new String("");
  private SaxXmlListener saxXmlListener = null;

  /**
   *  Create a XMLsentinel object with default attribute values
   *
   */
  public XMLsentinel()
  {
    setDefaults();
  }

  /**
    *  Create a XMLsentinel with the given values
    */
  public XMLsentinel(String name, String type, String activity, String mode,
                     String priority, String serverId, XMLdescription description,
                     XMLpolygon area, XMLtime startTime, XMLtime endTime, 
                     ArrayList vehicles)
  {
    // removeOptions only clears nested sentinels. Every setter below maps null or blank input to
    // its default, so no separate setDefaults call is needed.
    removeOptions();
    setName( name);
    setType( type);
    setActivity( activity);
    setMode( mode);
    setPriority( priority);
    setServerId( serverId);
    setDescription( description);
    setArea( area);
    setStartTime( startTime);
    setEndTime( endTime);
    // setVehicles skips null entries with a message. An entry that is not an XMLvehicle throws
    // ClassCastException.
    for (int i = 0; i < vehicles.size(); i++) {
      setVehicles( (XMLvehicle) vehicles.get( i));
    }
  }
  
  /**
   *  Create a XMLsentinel with the given values and number of vehicles
   */
 public XMLsentinel(String name, String type, String activity, String mode,
                    String priority, String serverId, XMLdescription description,
                    XMLpolygon area, XMLtime startTime, XMLtime endTime, 
                    ArrayList vehicles, int num)
 {
   removeOptions();
   setName( name);
   setType( type);
   setActivity( activity);
   setMode( mode);
   setPriority( priority);
   setServerId( serverId);
   setDescription( description);
   setArea( area);
   setStartTime( startTime);
   setEndTime( endTime);
   for (int i = 0; i < vehicles.size(); i++) {
     setVehicles( (XMLvehicle) vehicles.get( i));
   }
   // The count is stored as given and not checked against the vehicles list, so
   // getNumberOfVehicles and numberOfVehicles can differ.
   setNumberOfVehicles( num);
 }

  /**
   *  DOM constructor
   *
   *  @param  element the dom element
   */
  public XMLsentinel( Element element)
  {
    try{
      // On a parse failure the object is reset to defaults, discarding any attributes already
      // read. The caller only sees the stack trace.
      parseElement( element);
    } catch( XMLException e){
      e.printStackTrace();
      setDefaults();
    }
  }

  /**
   *  Set all attribute and subelements to default values.
   */
  public void setDefaults(){

    removeOptions();
    setNameDefault();
    setTypeDefault();
    setActivityDefault();
    setModeDefault();
    setPriorityDefault();
    setServerIdDefault();
    setDescriptionDefault();
    setAreaDefault();
    setStartTimeDefault();
    setEndTimeDefault();
    setVehicleDefault();
  }

  /**
    *  Copy the vehicles from the arraylist
    *  @param list the new list of data
    */
  public void set( ArrayList list)
  {
    // The old vehicles are dropped first. Unlike setVehicles, null entries are kept here, and an
    // entry that is not an XMLvehicle stops the copy with a ClassCastException after the clear.
    vehicleList.clear();

    for( int i=0; i<list.size(); i++){
      vehicleList.add( (XMLvehicle)list.get(i));
    }
  }
  
  /**
   *  Set vehicles to the default values
   */
  public void setVehicleDefault()
  {
    vehicleList.clear();
  }
  
  /**
   *  Add a vehicle to the end of the list
   *
   *  @param s the vehicle object
   */
  public void setVehicles( XMLvehicle s)
  {
    if( s != null)
    {
      vehicleList.add( s);
    }else{
      System.err.println("XMLvehicles : invalid request to add null XMLvehicles");
    }
  }
  
  
  /**
   *  Copy the sentinels from the arraylist
   *  @param list the new list of data
   */
  public void setSentinel( ArrayList list)
  {
    // Replaces the nested sentinels. Null entries are kept, unlike in setSentinel(XMLsentinel).
    sentinelList.clear();

    for( int i=0; i<list.size(); i++){
      sentinelList.add( (XMLsentinel)list.get(i));
    }
  }

  /**
   *  Define the description subelement
   *
   *  @param desc the description subelement data
   */
  public void setDescription( XMLdescription desc)
  {
    // Null resets to a fresh default, so description is never null; toXML depends on that, as it
    // does for area and both times.
    if( desc != null){
      description = desc;
    }else{
      setDescriptionDefault();
    }
  }

  /**
   *  Define the description subelement with default values
   */
  public void setDescriptionDefault()
  {
    description = new XMLdescription();
  }

  /**
   *  Define the area subelement
   *
   *  @param areaPolygon the area subelement data
   */
  public void setArea( XMLpolygon areaPolygon)
  {
    if( areaPolygon != null){
      area = areaPolygon;
    }else{
      setAreaDefault();
    }  
  }

  /**
   *  Define the area subelement with default values
   */
  public void setAreaDefault()
  {
    area = new XMLpolygon();
  }

  /**
   *  Define the startTime subelement
   *
   *  @param timeObj the start time subelement
   */
  public void setStartTime( XMLtime timeObj)
  {
    if( timeObj != null){
      startTime = timeObj;
    }else{
      setStartTimeDefault();
    }
  }
  /**
    *  Define the startTime subelements with default values
    */
  public void setStartTimeDefault()
  {
    startTime = new XMLtime();
    // The name START is what parseElement and the SAX listener match to route a time child back to
    // startTime.
    startTime.setName( "START");
  }

  /**
   *  Define the endTime subelement
   *
   *  @param timeObj the end time subelement
   */
  public void setEndTime( XMLtime timeObj)
  {
    if( timeObj != null){
      endTime = timeObj;
    }else{
      setEndTimeDefault();
    }
  }

  /**
   *  Define the endTime subelements with default values
   */
  public void setEndTimeDefault()
  {
    endTime = new XMLtime();
    endTime.setName( "END");
  }

  /**
   *  Set the name
   *  @param n the new name
   */
  public void setName( String n)
  {
    if( n == null || n.trim().equals("")){
      setNameDefault();
    }else{
      name = n;
    }
  }

  /**
   *  Set the name to the default value
   */
  public void setNameDefault()
  {
    // Must stay non-blank: setName calls setNameDefault on blank input, so a blank default here
    // would recurse without end. The same holds for the type, mode, priority and serverId
    // defaults.
    setName("unknown");
  }

  /**
   *  Set the type
   *
   *  @param t the new type
   */
  public void setType( String t)
  {
    if( t == null || t.trim().equals("")){
      setTypeDefault();
    }else{
      type = t;
    }
  }

  /**
   *  Set the type to the default value
   */
  public void setTypeDefault()
  {
    setType("Area");
  }

  /**
   *  Set the activity
   *
   *  @param a the new activity
   */
  public void setActivity( String a)
  {
    if( a == null || a.trim().equals( "")){
      setActivityDefault();
    }else{
      activity = a;
    }
  }

  /**
   *  Set the activity to the default value
   */
  public void setActivityDefault()
  {
    // Assigned directly because " " is blank after trim, so setActivity(" ") would call this
    // method again. This single space is what toXML writes when no activity was given.
    activity = " ";
  }

  /**
   *  Set the mode
   *
   *  @param m the new mode
   */
  public void setMode( String m)
  {
    if( m == null || m.trim().equals( "")){
      setModeDefault();
    }else{
      mode = m;
    }
  }

  /**
   *  Set the mode to the default value
   */
  public void setModeDefault()
  {
    setMode("continuous");
  }

  /**
   *  Set the priority
   *
   *  @param p the new priority
   */
  public void setPriority( String p)
  {
    if( p == null || p.trim().equals( "")){
      setPriorityDefault();
    }else{
      priority = p;
    }
  }

  /**
   *  Set the priority to the default value
   */
  public void setPriorityDefault()
  {
    setPriority("medium");
  }

  /**
   *  Set the serverId
   *
   *  @param s the new serverId
   */
  public void setServerId( String s)
  {
    if( s == null || s.trim().equals( "")){
      setServerIdDefault();
    }else{
      serverId = s;
    }
  }

  /**
   *  Set the serverId to the default value
   */
  public void setServerIdDefault()
  {
    setServerId("unknown");
  }


  /**
   *  Add a sentinel subelement
   *
   *  @param sentinel subelement objs
   */
  public void setSentinel( XMLsentinel sentinel)
  {
    // Null is ignored without a message, unlike in setVehicles.
    if( sentinel != null){
      sentinelList.add( sentinel);
    }
  }

  /**
   *  Remove a element from the sentinelList
   *
   *  @param e the position of the element to remove
   */
  public void removeSentinel( int e)
  {
    // Out-of-range indexes, including negatives, only print a message and leave the list
    // unchanged.
    if( e<sentinelList.size() && e>=0)
    {
      sentinelList.remove( e);
    }
    else
    {
      System.err.println( "XMLsentinel.removeSentinel: index out of range");
    }
  }

  /**
   *  Remove all XMLsentinel from the list
   */
  public void removeSentinel()
  {
    sentinelList.clear();
  }


  /**
    *  Access the name attribute
    */
  public String getName()
  {
    return name;
  }


  /**
    *  Access number of Vehicle attribute
    */
  public int getNumberOfVehicles()
  {
    // Returns the stored count, not vehicleList.size(); numberOfVehicles gives the vehicles
    // actually held.
    return num;
  }

  /**
   *  Access the type attribute
   */
  public String getType()
  {
    return type;
  }

  /**
   *  Access the activity attribute
   */
  public String getActivity()
  {
    return activity;
  }

  /**
   *  Access the mode attribute
   */
  public String getMode()
  {
    return mode;
  }

  /**
   *  Access the priority attribute
   */
  public String getPriority()
  {
    return priority;
  }

  /**
   *  Access the serverId attribute
   */
  public String getServerId()
  {
    return serverId;
  }

   /**
   *  Access the description subelement
   */
  public XMLdescription getDescription()
  {
    return description;
  }

  /**
   *  Access the area subelement
   */
  public XMLpolygon getArea()
  {
    return area;
  }

  /**
   *  Access the startTime subelement
   */
  public XMLtime getStartTime()
  {
    return startTime;
  }

  /**
   *  Access the endTime subelement
   */
  public XMLtime getEndTime()
  {
    return endTime;
  }
  
  /**
   * Access the vehicles subelement
   */
  public ArrayList getVehicles()
  {
    // Returns the live list, so changes made through it affect this object and its toXML output.
    return vehicleList;
  }
  
  /**
   *  Access a element from the vehicleList
   *  @param e the position or index of the element to return.
   *  @return a XMLvehicle
   */
  public XMLvehicle getVehicles(int e)
  {
    return (XMLvehicle) vehicleList.get(e);
  }
  
  /**
   *  Returns the vehicles ordered list size
   *  @return an int
   */
  public int numberOfVehicles()
  {
    return vehicleList.size();
  }
  
  
  /**
    * sets the number of Vehicles
    */
  public void setNumberOfVehicles( int pnum)
  {
    num = pnum;
  }

  /**
   *  Access the list of sentinel subelements
   */
  public ArrayList getSentinel()
  {
    return sentinelList;
  }

  /**
   *  Access the number of sentinel subelements
   */
  public int numberOfSentinels()
  {
    return sentinelList.size();
  }

  /**
   *  Remove all optional data field
   */
  public void removeOptions()
  {
    // Only nested sentinels count as optional here. Vehicles are cleared separately by
    // setVehicleDefault.
    removeSentinel();
  }

  /**
   *  Return an XML description of the XMLsentinel
   */
  public String toXML()
  {
    XMLutil util = new XMLutil();
    StringBuffer xmlBuffer = new StringBuffer();

    xmlBuffer.append("<" + tagName() + " name=\"");

    // Tokens are converted only when present, so plain values are written unchanged.
    if( util.hasToken( name)){
      xmlBuffer.append( util.convertTokens( name));
    }else{
      xmlBuffer.append( name);
    }

    xmlBuffer.append( "\" ");
    xmlBuffer.append( "type=\"");

    if( util.hasToken( type)){
      xmlBuffer.append( util.convertTokens( type));
    }else{
      xmlBuffer.append( type);
    }

    xmlBuffer.append( "\" ");
    xmlBuffer.append( "activity=\"");

    if( util.hasToken( activity)){
      xmlBuffer.append( util.convertTokens( activity));
    }else{
      xmlBuffer.append( activity);
    }

    xmlBuffer.append( "\" ");
    xmlBuffer.append( "mode=\"");

    if( util.hasToken( mode)){
      xmlBuffer.append( util.convertTokens( mode));
    }else{
      xmlBuffer.append( mode);
    }

    xmlBuffer.append( "\" ");
    xmlBuffer.append( "priority=\"");

    if( util.hasToken( priority)){
      xmlBuffer.append( util.convertTokens( priority));
    }else{
      xmlBuffer.append( priority);
    }

    xmlBuffer.append( "\" ");
    xmlBuffer.append( "serverId=\"");

    if( util.hasToken( serverId)){
      xmlBuffer.append( util.convertTokens( serverId));
    }else{
      xmlBuffer.append( serverId);
    }

    // Subelements follow in a fixed order: description, area, start time, end time, vehicles, then
    // nested sentinels.
    xmlBuffer.append( "\">\n");

    xmlBuffer.append( description.toXML());
    xmlBuffer.append( area.toXML());
    xmlBuffer.append( startTime.toXML());
    xmlBuffer.append( endTime.toXML());
    // An empty vehicle list still writes one default XMLvehicle, so parsing the output back yields
    // a list of one vehicle rather than none.
    if( vehicleList.size() != 0)
    {
      for (int i = 0; i < vehicleList.size(); i++)
      {
        xmlBuffer.append( ( (XMLvehicle)vehicleList.get(i)).toXML());
      }
    }
    else
    {
      xmlBuffer.append( (new XMLvehicle()).toXML());
    }

    // Nested sentinels serialize recursively, each with its own subelements.
    for( int i=0; i<sentinelList.size(); i++){
      xmlBuffer.append( ((XMLsentinel)sentinelList.get(i)).toXML());
    }
    xmlBuffer.append( "</"+tagName()+">\n");

    return xmlBuffer.toString();
  }

  /**
   *  Extracts all the information of a XMLsentinel class from its XML
   *  definition.
   *
   *  @param element a XMLsentinel xml definion
   */
  public void parseElement( Element element)
    throws XMLException
  {
    // Everything is reset first, so absent attributes and children keep their defaults and nothing
    // from a previous parse remains.
    setDefaults();

    try{
      // since the attributes are optional
      // setting default values to them
      String s = element.getAttribute( "name");
      // DOM returns an empty string for a missing attribute, and the blank check keeps the default
      // in that case.
      if( s != null && !s.trim().equals("")){
        setName( s);
      }

      s = element.getAttribute( "type");
      if( s != null && !s.trim().equals("")){
        setType( s);
      }

      s = element.getAttribute( "activity");
      if( s != null && !s.trim().equals("")){
        setActivity( s);
      }

      s = element.getAttribute( "mode");
      if( s != null && !s.trim().equals("")){
        setMode( s);
      }

      s = element.getAttribute( "priority");
      if( s != null && !s.trim().equals("")){
        setPriority( s);
      }

      s = element.getAttribute( "serverId");
      if( s != null && !s.trim().equals("")){
        setServerId( s);
      }

      Node node = element.getFirstChild();

      while( node != null){
        String childName = node.getNodeName();

        // Children are matched case-insensitively by node name. Text and unknown nodes fall
        // through and are skipped.
        if( childName.equalsIgnoreCase("description")){
         setDescription( new XMLdescription( (Element)node));
        }else if( childName.equalsIgnoreCase("polygon")){
          setArea( new XMLpolygon( (Element)node));
        }else if( childName.equalsIgnoreCase("time")){
          XMLtime tmpTime = new XMLtime( (Element)node);

          // A time child named neither START nor END is dropped, and a later START or END replaces
          // an earlier one.
          if( tmpTime.getName().equalsIgnoreCase("START")){
            setStartTime( tmpTime);
          }else if( tmpTime.getName().equalsIgnoreCase("END")){
            setEndTime( tmpTime);
          }
        }else if( childName.equalsIgnoreCase("vehicle")){
          setVehicles( new XMLvehicle( (Element) node));
        }else if( childName.equalsIgnoreCase("sentinel")){
          // A nested sentinel that fails to parse is reset to defaults by its own constructor and
          // still added, so it does not fail this parse.
          setSentinel( new XMLsentinel( (Element) node));
        }

        node = node.getNextSibling();
      }
    }catch( Exception e){
      // Any failure, including a failed cast, becomes an XMLException without its cause. The DOM
      // constructor then resets to defaults.
      throw new XMLException("Error parsing sentinel");
    }
  }

  /**
   *  Return the XML tag this class represents
   */
  public String tagName()
  {
    return( TAG_NAME);
  }

  /**
   *  Set the attributes of the XMLsentinel from the SAX attributes
   *
   *  @param attributes the XML attributes
   */
  public void saxStartElement( Attributes attributes)
  {
    setDefaults();

    String s = null;

    try{
      // since the attributes are optional, setting
      // default or null values to them
      s = attributes.getValue( "name");
      // No trim here, but the setters trim, so a whitespace-only value still falls back to the
      // default.
      if( s != null && !s.equals("")){
        setName( s);
      }

      s = attributes.getValue( "type");
      if( s != null && !s.equals("")){
        setType( s);
      }

      s = attributes.getValue( "activity");
      if( s != null && !s.equals("")){
        setActivity( s);
      }

      s = attributes.getValue( "mode");
      if( s != null && !s.equals("")){
        setMode( s);
      }

      s = attributes.getValue( "priority");
      if( s != null && !s.equals("")){
        setPriority( s);
      }

      s = attributes.getValue( "serverId");
      if( s != null && !s.equals("")){
        setServerId( s);
      }
    }catch( NumberFormatException e){
      System.out.println( "Error parsing "+tagName()+" attributes: "+e);
    }

    saxChar = "";
  }

  /**
   * Add the characters between a begin and end element tag to the buffer
   *
   * @param ch the string element to add
   * @param start the start character to copy
   * @param length the number of characters to copy
   */
  public void saxCharacters(char[] ch, int start, int length)
  {
    // SAX may deliver an element's text in several chunks, so the chunks are appended.
    saxChar = saxChar+(new String( ch, start, length));
  }

  /**
   *  Generate the XML event when we reach the closing tag
   */
  public void saxEndElement()
  {
    saxChar = saxChar.trim();
    generateXmlEvent( tagName());
  }

  /**
   *  Assign the XML object from sax to the correct subelement
   */
  class SaxXmlListener
      implements XmlListener
  {
    /**
     * Event ids are compared case-sensitively here, unlike the case-insensitive node names in
     * parseElement.
     */
    public void XmlEventTrapped( XmlEvent event)
    {
      if( event.getId().equals("description")){
        setDescription( (XMLdescription)event.getSource());
       }else if( event.getId().equals("polygon")){
         setArea( (XMLpolygon)event.getSource());
       }else if( event.getId().equals("time")){
        XMLtime tmpTime = (XMLtime)event.getSource();

        if( tmpTime.getName().equalsIgnoreCase("START")){
          setStartTime( tmpTime);
        }else if( tmpTime.getName().equalsIgnoreCase("END")){
          setEndTime( tmpTime);
        }
       }else if( event.getId().equals( "vehicle") ){
         setVehicles( ( XMLvehicle) event.getSource() );
       }else if( event.getId().equals( "sentinel") ){
         setSentinel( ( XMLsentinel) event.getSource() );
       }
     }
   }

 /**
  *  Activate the xml listener
  */
  public void saxListenerEnable()
  {
    // Each call registers a new listener, and saxListenerDisable removes only the one stored last,
    // so calls should be paired.
    saxXmlListener = new SaxXmlListener();

    addXmlListener( saxXmlListener);
  }

  /**
   *  Disable (remove) the xml listener
   */
  public void saxListenerDisable()
  {
    removeXmlListener( saxXmlListener);
    saxXmlListener = null;
  }
}

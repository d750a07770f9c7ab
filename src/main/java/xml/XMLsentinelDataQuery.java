package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 *  XML element for querying for sentinel information
 */

public class XMLsentinelDataQuery
    extends XmlObject
    implements XMLElement
{

  //XML tags
  public static final String TAG_NAME = "sentinelDataQuery";

  // Query types for the "sentinelDataQuery" element
  public static final String SENTINELS        = "SENTINELS";
  public static final String ALERTS           = "ALERTS";
  public static final String CANCEL_ALERTS    = "CANCEL_ALERTS";
  public static final String RECEIVE_ALERTS   = "RECEIVE_ALERTS";

  private String client;
  private String type;
  private String id;

  // optional
  private XMLtime startTime;
  private XMLtime endTime;

  private String saxChar = new String("");
  private SaxXmlListener saxXmlListener = null;

  // optional flags
  private boolean optClientExists;
  /**
   * Each flag is true exactly when its field holds a non-null value; toXML writes a field only
   * when its flag is set.
   */
  private boolean optStartTimeExists;
  private boolean optEndTimeExists;

  /**
   *  Create a XMLsentinelDataQuery object with default attribute values
   */
  public XMLsentinelDataQuery()
  {
    setDefaults();
  }

  /**
  *  Create a XMLsentinelDataQuery with the given id and type
  */
  public XMLsentinelDataQuery(String id, String type, String client)
  {
    // Clears the client and both times first. A null or blank client leaves it absent rather than
    // defaulted.
    removeOptions();
    setId( id);
    setType( type);
    setClient( client);
  }

  /**
   *  DOM constructor
   *
   *  @param  element the dom element
   */
  public XMLsentinelDataQuery( Element element)
  {
    try{
      // On failure the query falls back to defaults with no client and no times.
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
    setIdDefault();
    setTypeDefault();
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
    type = "unknown";
  }

  /**
   *  Set the startTime element
   */
  public void setStartTime( XMLtime obj)
  {
    if( obj != null){
      startTime = obj;
      // The passed object is renamed in place to START, so its toXML output parses back as the
      // start time. Passing one XMLtime to both setStartTime and setEndTime leaves both fields on
      // one object named END.
      startTime.setName("START");

      optStartTimeExists = true;
    } else {
      removeStartTime();
    }
  }

  /**
   *  Set the endTime element
   */
  public void setEndTime( XMLtime obj)
  {
    if( obj != null){
      endTime = obj;
      endTime.setName("END");

      optEndTimeExists = true;
    } else {
      removeEndTime();
    }
  }

  /**
   *  Set the client
   *
   *  @param id the new string
   */
  public void setClient( String id)
  {
    if( id == null || id.trim().equals("")){
      // A blank client means absent, not a default, so toXML leaves out the client attribute.
      removeClient();
    }else{
      client = id;
      optClientExists = true;
    }
  }

  /**
   *  Remove the Client paramater
   */
  public void removeClient()
  {
    client = null;
    optClientExists = false;
  }

  /**
   *  Remove the StartTime Object
   */
  public void removeStartTime()
  {
    startTime = null;
    optStartTimeExists = false;
  }

  /**
   *  Remove the EndTime Object
   */
  public void removeEndTime()
  {
    endTime = null;
    optEndTimeExists = false;
  }

  /**
   *  Set the id
   *
   *  @param id the new string
   */
  public void setId( String id)
  {
    if( id == null || id.trim().equals("")){
      setIdDefault();
    }else{
      this.id = id;
    }
  }

  /**
   *  Set the id to the default value
   */
  public void setIdDefault()
  {
    id = "unknown";
  }

  /**
   *  Access the type attribute
   */
  public String getType()
  {
    return type;
  }

  /**
   * Access the Client
   */
  public String getClient()
  {
    return client;
  }

  /**
   * Access the Id
   */
  public String getId()
  {
    return id;
  }

  /**
   *  Access the StartTime Object
   */
  public XMLtime getStartTime()
  {
    return startTime;
  }

  /**
   *  Access the EndTime Object
   */
  public XMLtime getEndTime()
  {
    return endTime;
  }

  /**
   *  Remove all optional data field
   */
  public void removeOptions()
  {
    removeClient();
    removeStartTime();
    removeEndTime();
  }

  public boolean existsClient()
  {
    return optClientExists;
  }

  public boolean existsStartTime()
  {
    return optStartTimeExists;
  }

  public boolean existsEndTime()
  {
    return optEndTimeExists;
  }

  /**
   *  Return an XML description of the XMLsentinelDataQuery
   */
  public String toXML()
  {
    StringBuffer xmlBuffer = new StringBuffer();

    XMLutil util = new XMLutil();
    // id and type are always written and always run through convertTokens. With defaults and no
    // client the tag reads <sentinelDataQuery id="unknown" type="unknown" >.
    xmlBuffer.append("<" + tagName() + " id=\"" + util.convertTokens(id) + "\" ");
    xmlBuffer.append("type=\"" + util.convertTokens(type) + "\" ");

    if( optClientExists){
      xmlBuffer.append("client=\"" + util.convertTokens(client) + "\" ");
    }

    xmlBuffer.append(">\n");

    if( optStartTimeExists){
      xmlBuffer.append( startTime.toXML());
    }

    if( optEndTimeExists){
      xmlBuffer.append( endTime.toXML());
    }

    xmlBuffer.append( "</"+tagName()+">\n");

    return xmlBuffer.toString();
  }

  /**
   *  Extracts all the information of a XMLsentinelDataQuery class from its XML
   *  definition.
   *
   *  @param element a XMLsentinelDataQuery xml definion
   */
  public void parseElement( Element element)
    throws XMLException
  {
    // Resets to defaults and removes the client and times before reading, so nothing from a
    // previous parse remains.
    setDefaults();

    try{
      // since the attributes are optional
      // setting default values to them
      String s = element.getAttribute( "id");
      if( s != null && !s.trim().equals("")){
        setId( s);
      }

      s = element.getAttribute( "type");
      if( s != null && !s.trim().equals("")){
        setType( s);
      }

      s = element.getAttribute( "client");
      if( s != null && !s.trim().equals("")){
        setClient( s);
      }

      Node node = element.getFirstChild();

      while( node != null){
        String childName = node.getNodeName();

        // Only time children are read; other nodes are skipped.
        if( childName.equalsIgnoreCase("time")){

          XMLtime tmpTime = new XMLtime( (Element)node);

          // Names match case-insensitively, and setStartTime and setEndTime then rename the object
          // to exactly START or END.
          if( tmpTime.getName().equalsIgnoreCase("START")){
            setStartTime( tmpTime);
          }else if( tmpTime.getName().equalsIgnoreCase("END")){
            setEndTime( tmpTime);
          }    
        }

        node = node.getNextSibling();
      }

    }catch( Exception e){
      // The cause is dropped, and the DOM constructor then resets to defaults.
      throw new XMLException("Error parsing sentinel data query");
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
   *  Set the attributes of the XMLsentinelDataQuery from the SAX attributes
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
      s = attributes.getValue( "id");
      // Whitespace-only values pass this check, but the setters trim, so id and type fall back to
      // unknown and the client stays absent.
      if( s != null && !s.equals("")){
        setId( s);
      }

      s = attributes.getValue( "type");
      if( s != null && !s.equals("")){
        setType( s);
      }

      s = attributes.getValue( "client");
      if( s != null && !s.equals("")){
        setClient( s);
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
    public void XmlEventTrapped( XmlEvent event)
    {
      // Only time events are handled, and a time named neither START nor END is ignored.
      if( event.getId().equals("time")){
        XMLtime tmpTime = (XMLtime)event.getSource();

        if( tmpTime.getName().equalsIgnoreCase("START")){
          setStartTime( tmpTime);
        }else if( tmpTime.getName().equalsIgnoreCase("END")){
          setEndTime( tmpTime);
        }
      }
    }
   }

 /**
  *  Activate the xml listener
  */
  public void saxListenerEnable()
  {
    // Each call adds another listener, and saxListenerDisable removes only the one stored last.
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

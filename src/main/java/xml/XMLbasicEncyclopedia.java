/*
 * Represents a basic encyclopedia entry with id and category attributes, a required point and a
 * required time. The strings default to "unknown" and the children to new XMLpt and XMLtime
 * objects. Every setter falls back to these defaults on null or blank input, so the getters never
 * return null after any constructor runs. DOM parsing reads the attributes and then walks the
 * children. SAX parsing reads the attributes in saxStartElement and takes pt and time from child
 * events through the nested listener.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLbasicEncyclopedia extends XmlObject
                                  implements XMLElement {
  // Fields:
  public static final String  TAG_NAME    = "basicEncyclopedia";
  private             String  id;
  private             String  category;
  private             String  saxChar     = new String("");
  private             SaxXmlListener saxXmlListener = null;


  private             XMLpt   pt;
  private             XMLtime time;


  // Constructors:
  public XMLbasicEncyclopedia(){
    setDefaults();
  }

  /**
   * Each argument passes through its setter, so null or blank values become defaults. For example,
   * a category of "   " trims to empty and is stored as "unknown".
   */
  public XMLbasicEncyclopedia( String id,
                               String category,
                               XMLpt pt,
                               XMLtime time )
  {
    setId ( id );
    setCategory ( category );
    setPt ( pt );
    setTime ( time );
  }

  public XMLbasicEncyclopedia(Element e){
    try{
      parseElement(e);
    }
    catch( XMLException err ){
      err . printStackTrace();
      setDefaults();
    }
  }

  // Set default values
  public void setDefaults() {
    setIdDefault() ;
    setCategoryDefault() ;
    setPtDefault() ;
    setTimeDefault();
  }

  // Set default values
  public void setIdDefault(){
    this . id = "unknown" ;
  }
  public void setCategoryDefault(){
    this . category = "unknown" ;
  }
  public void setPtDefault(){
    this . pt = new XMLpt() ;
  }
  public void setTimeDefault(){
    this . time = new XMLtime() ;
  }


  // Set the given values
  public void setId(String id){
    // Input that is only whitespace counts as missing. A valid id is stored untrimmed, so " a "
    // stays " a ".
    if ( id != null && ! id . trim () . equals("") ) {
      this . id = id ;
    }
    else {
      setIdDefault() ;
    }
  }
  public void setCategory(String category){
    if ( category != null && ! category . trim () . equals("") ) {
      this . category = category ;
    }
    else {
      setCategoryDefault() ;
    }
  }
  public void setPt (XMLpt pt) {
    if ( pt != null ) {
      this . pt = pt;
    }
    else {
      setPtDefault() ;
    }
  }
  public void setTime (XMLtime time) {
    if ( time != null ) {
      this . time = time;
    }
    else {
      setTimeDefault() ;
    }
  }

  // Get elements
  public String  getId(){
    return id;
  }
  public String  getCategory(){
    return category;
  }
  public XMLpt   getPt(){
    return pt;
  }
  public XMLtime getTime(){
    return time;
  }


  // Parse class to XML
  public String toXML(){
    XMLutil util = new XMLutil();
    StringBuffer buffer = new StringBuffer () ;
    buffer . append("<"+TAG_NAME+" id=\"");
    // When XMLutil reports tokens in the value, the converted form is written inside the quoted
    // attribute; otherwise the raw value is written.
    if ( util . hasToken ( id ) )
      buffer . append ( util . convertTokens ( id ) ) ;
    else
      buffer . append ( id ) ;
    buffer . append("\" ");

    buffer . append("category=\"");
    if ( util . hasToken ( category ) )
      buffer . append ( util . convertTokens ( category ) ) ;
    else
      buffer . append ( category ) ;
    buffer . append("\">\n");
    // The children always follow the attributes, point first and then time.
    buffer . append(pt.toXML());
    buffer . append(time.toXML());
    buffer . append("</"+TAG_NAME+">\n");


    return buffer.toString();
  }


  // Parse XML element to class
  public void parseElement(Element element)
    throws XMLException {
    // Defaults are set first so that absent children leave a usable point and time.
    this.setDefaults();
    try{
      String strNodeName;

      String strValue;

      // DOM getAttribute returns an empty string for a missing attribute, so an absent id and a
      // blank id both leave "unknown".
      strValue = element.getAttribute("id");
      if ( strValue != null && ! strValue . trim().equals("") ) {
        setId(strValue);
      }
      else {
        setIdDefault() ;
      }

      strValue = element.getAttribute("category");
      if ( strValue != null && ! strValue . trim().equals("") ) {
        setCategory(strValue);
      }
      else {
        setCategoryDefault() ;
      }

      // Only children named pt or time, ignoring case, are read. Others are skipped, and a later
      // duplicate replaces an earlier one.
      Node child = element.getFirstChild();
      while( child != null ) {
        strNodeName = child.getNodeName();
        if ( strNodeName . equalsIgnoreCase ( "pt" ) ) {
          setPt ( new XMLpt( (Element) child ) );
        }
        else if ( strNodeName . equalsIgnoreCase ( "time" ) ) {
          setTime ( new XMLtime( (Element) child ) );
        }
        child = child.getNextSibling();
      }
    }
    catch(Exception e){
      throw  new XMLException("Error parsing "+TAG_NAME);
    }
  }

  // Get TagName
  public String tagName(){
    return TAG_NAME;
  }

  // SAX Parsing
  public void saxStartElement(Attributes attributes){
    this.setDefaults();

    String strValue=null;

    // Unlike the DOM path, this check does not trim, but setId and setCategory do, so a value of "
    // " still ends up as "unknown". SAX getValue returns null for a missing attribute, which
    // leaves the default.
    try{
      strValue = attributes.getValue("id");
      if ( strValue != null && ! strValue . equals("") ) {
        setId(strValue);
      }
      strValue = attributes.getValue("category");
      if ( strValue != null && ! strValue . equals("") ) {
        setCategory(strValue);
      }
    }
    catch( java.lang.NumberFormatException e){
      System.out.println("Error parsing " +tagName()+" attributes: " +e);
    }
    saxChar="";
  }

  public void saxCharacters(char[] ch, int start, int length) {
    saxChar = saxChar + new String(ch, start, length);
  }

  public void saxEndElement() {
    saxChar=saxChar.trim();

    // The event id is basicEncyclopedia, announced once the closing tag is reached.
    generateXmlEvent(this.tagName());
  }


  // SAX XmlListener
  class SaxXmlListener implements XmlListener {
    /**
     * Stores the pt and time objects that nested children deliver as event sources. Ids are
     * matched case-sensitively.
     */
    public void XmlEventTrapped(XmlEvent evt) {
      if ( evt.getId().equals("pt") ) {
        setPt((XMLpt)evt.getSource());
      }
      else if ( evt.getId().equals("time") ) {
        setTime((XMLtime)evt.getSource());
      }
    }
  }

  /**
   * Each call creates a new listener; saxListenerDisable removes only the one stored by the most
   * recent call.
   */
  public void saxListenerEnable() {
    saxXmlListener = new SaxXmlListener();
    addXmlListener( saxXmlListener );
  }

  public void saxListenerDisable() {
    removeXmlListener( saxXmlListener );
    saxXmlListener = null;
  }
}

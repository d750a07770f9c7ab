/*
 * Represents an image record with an id, producer id and format, and can be built empty, from an
 * id and format, or by reading a DOM element; toXML writes it back as text. Blank or null strings
 * fall back to "unknown". Height, width, projection, mbr and url each have a flag that toXML
 * checks before writing them. Times and keywords collect in lists. For SAX input, saxStartElement
 * resets the object and reads attributes, the inner listener takes child objects by event id once
 * saxListenerEnable registers it, and saxEndElement fires an event named by the tag.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Comparable is raw, so compareTo casts its argument; a non-XMLimage argument throws
 * ClassCastException, because the fallback branch casts again.
 */
public class XMLimage extends XmlObject implements XMLElement, Comparable {

  public static final String TAG_NAME = "image"; 

  /**
   * setFormat does not check values against these names; any non-blank string is kept.
   */
  public static final String GIF = "GIF";
  public static final String GIF87A = "GIF87A";
  public static final String JPEG = "JPEG";
  public static final String NITF = "NITF";
  public static final String NITF02 = "NITF02.00";
  public static final String PPM = "PPM";
  public static final String RAW = "RAW";
  public static final String TIFF = "TIFF";
  public static final String TIFF60 = "TIFF60";
  
  private String id;
  private String producerId;
  private XMLprojection projection;
  private XMLmbr mbr;
  private XMLurl url;
  private String format;  
  /**
   * Raw lists hold XMLtime and XMLkeyword objects only, since the setters add just those types and
   * skip nulls; insertion order is the order toXML writes them.
   */
  private ArrayList timeList = new ArrayList();
  private ArrayList keywordList = new ArrayList();
  /**
   * Every constructor runs removeOptions, so after construction height holds -32767 and width 0
   * until set; check existsHeight/existsWidth before trusting getHeight/getWidth.
   */
  private int height = 0;
  private int width = 0;

  // sax variables
  private String saxChar = new String("");
  private SaxXmlListener saxXmlListener = null;
  /**
   * Static and shared by all instances; the pattern spans exactly 15 characters (two-digit day,
   * three-letter month, four-digit year, then hours, minutes, seconds), matching the prefix
   * compareTo cuts from each id.
   */
  private static SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyyHHmmss");

  /**
   * These flags, not null checks, decide what toXML writes; setters raise them and the remove
   * methods clear them.
   */
  private boolean optHeightExists;
  private boolean optWidthExists;
  private boolean optProjectionExists;                     
  private boolean optMbrExists;            
  private boolean optUrlExists;   

  public XMLimage() {
    setDefaults();
  }
 
  public XMLimage(String id, String format) { 
    setDefaults();
    setId(id);
    setFormat(format);
  }

  /**
   * On a parse failure the object is reset with setDefaults, so fields partly filled before the
   * failure do not remain.
   */
  public XMLimage(Element e) { 
    try {
      parseElement(e);
    } catch (XMLException xmlException) {
      xmlException.printStackTrace();
      setDefaults();
    }
  }

  /**
   * removeOptions runs first, so the lists are emptied and every flag is cleared before the
   * required strings are defaulted.
   */
  public void setDefaults() {
    removeOptions();
    setIdDefault();
    setProducerIdDefault();
    setFormatDefault();
  }

  public void setIdDefault() {setId("unknown");}
  public void setProducerIdDefault() {setProducerId("unknown");}
  public void setFormatDefault() {setFormat("unknown");}

  public void setId(String _id) {
    // The blank test trims, so "  " becomes "unknown", but a non-blank value is stored untrimmed.
    if (_id==null || _id.trim().equals(""))
      setIdDefault();
    else
      id = _id;
  }

  public void setProducerId(String _producerId) { 
    if (_producerId==null || _producerId.trim().equals(""))
      setProducerIdDefault();
    else
      producerId = _producerId;
  }

  /**
   * A null argument acts like removeUrl, so the flag can never be true with a null url.
   */
  public void setUrl(XMLurl _url) { 
    if (_url!=null) { 
      url=_url;
      optUrlExists=true;
    } else removeUrl();
  }
  
  public boolean existsUrl() {
    return optUrlExists;
  }

  public void setFormat(String _format) {
    if (_format==null || _format.trim().equals(""))
      setFormatDefault();
    else
      format=_format;
  }


  public void setProjection(XMLprojection  _projection) {
    if (_projection!=null) { 
      projection=_projection;
      optProjectionExists=true;
    } else removeProjection();
  }
  
  public boolean existsProjection() {
    return optProjectionExists;
  }

  public void removeProjection(){
    projection=null;
    optProjectionExists=false;
  }

  public void removeUrl(){
    url=null;
    optUrlExists=false;
  }

  public void setMbr(XMLmbr _mbr) {
    if (_mbr!=null) { 
      mbr=_mbr;
      optMbrExists=true;
    } else removeMbr();
  }

  public boolean existsMbr() {
    return this.optMbrExists;
  }
  public void removeMbr(){
    mbr=null;
    optMbrExists=false;
  }

  public void setTime(XMLtime _time) { 
    if (_time!=null) timeList.add(_time);
  }  

  public void removeTime(int pos) {
    // An out-of-range index only prints a message; the list is unchanged and no exception is
    // thrown.
    if ((pos < timeList.size()) && (pos>=0)){ 
      timeList.remove(pos);
    } else 
      System.err.println("XMLimage.removeTime: index out of range");
  }

  public void removeTime(){
    timeList.clear();
  }

  public void setKeyword(XMLkeyword _keyword) { 
    if (_keyword!=null) keywordList.add(_keyword);
  }  

  public void removeKeyword(int pos) {
    if ((pos < keywordList.size()) && (pos>=0)){ 
      keywordList.remove(pos);
    } else 
      System.err.println("XMLimage.removeKeyword: index out of range");
  }

  public void removeKeyword(){
    keywordList.clear();
  }
  
  public void setHeight(int _height){
    height=_height;
    optHeightExists=true;
  }

  public boolean existsHeight(){
    return optHeightExists;
  }
  
  public void removeHeight(){
    height=-32767;
    optHeightExists=false;
  }

  public void setWidth(int _width){
    width=_width;
    optWidthExists=true;
  }

  public boolean existsWidth(){
    return optWidthExists;
  }
  
  public void removeWidth(){
    width=0;
    optWidthExists=false;
  }

  public String getId() {
    return id;
  }
  
  public String getProducerId() {
    return producerId;
  }

  public XMLurl getUrl() { 
    return url;
  }

  public XMLprojection getProjection() { 
    return projection;
  }

  public XMLmbr getMbr() { 
    return mbr;
  }

  public String getFormat() { 
    return format;
  }

  public int numberOfTimes() { 
    return timeList.size();
  }

  /**
   * Returns null rather than throwing for an out-of-range position.
   */
  public XMLtime getTime(int pos) { 
    if ((pos<timeList.size()) && (pos>=0))
      return (XMLtime) timeList.get(pos);
    else 
      return null;
  }

  /**
   * Matches names ignoring case and returns the first match, so with duplicate names later entries
   * are never found.
   */
  public XMLtime getTime(String name) { 
    XMLtime time = null;
    if (name == null) return time;
    for (int i=0; i<timeList.size(); i++) {
      if (name.equalsIgnoreCase(((XMLtime)timeList.get(i)).getName()))
        return (XMLtime)timeList.get(i);
    }
    return time;
  }

  public int numberOfKeywords() { 
    return keywordList.size();
  }

  public XMLkeyword getKeyword(int pos) { 
    if ((pos<keywordList.size()) && (pos>=0))
      return (XMLkeyword) keywordList.get(pos);
    else 
      return null;
  }

  public int getHeight(){return height;}
  public int getWidth(){return width;}

  // Initialize all optional flags to default values
  public void removeOptions(){    
    // Also empties both lists, which is why parsing calls it first: children from an earlier parse
    // would otherwise pile up.
    removeHeight();
    removeWidth();
    removeProjection();        
    removeMbr();       
    removeUrl(); 
    removeTime();
    removeKeyword(); 
  }

  public int compareTo(Object o) {

    int i = 0;
    try {
   
      // Throws if the id is shorter than 15 characters, which sends control to the plain string
      // comparison below.
      String s1 = getId().substring(0, 15);    
      String s2 = ((XMLimage)o).getId().substring(0, 15);    
      Date d1 = sdf.parse(s1);
      Date d2 = sdf.parse(s2);
      // Each key is the parsed time in milliseconds as decimal text followed by the id's last 10
      // characters; for example 1000 and suffix "abcdefghij" give "1000abcdefghij". Keys are
      // compared as strings, so times with different digit counts order by characters, not numeric
      // value.
      i = (new String(d1.getTime() +  getId().substring(getId().length() - 10))).compareTo((new String(d2.getTime() +  ((XMLimage)o).getId().substring(((XMLimage)o).getId().length() - 10))));
    } catch (Exception e) {
      // Any failure (short id, unparseable prefix) falls back to comparing whole ids as strings.
      i = getId().compareTo(((XMLimage)o).getId());
    }
    return i;
  }

  /**
   * Construct the XML representation of this object
   * @return This object's XML representation
   */
  public String toXML() { 
    StringBuffer sb = new StringBuffer();
    XMLutil util = new XMLutil();
    // id, format and producerId are always written, each passed through convertTokens; height and
    // width are written raw when flagged.
    sb.append("<" + tagName() + " id=\"" + util.convertTokens(id) + "\" format=\"" + util.convertTokens(format) + "\"");
    sb.append(" producerId=\"" + util.convertTokens(producerId) + "\"");

    if (optHeightExists)
      sb.append(" height=\""+height+"\"");
    if (optWidthExists)
      sb.append(" width=\""+width+"\"");

    // Children are written in a fixed order (projection, mbr, url, times, keywords), whatever
    // order they had in the input.
    sb.append(" >\n");
    if(optProjectionExists)
      sb.append(projection.toXML());              
    if(optMbrExists)
      sb.append(mbr.toXML());  
    if(optUrlExists)
      sb.append(url.toXML());
    for (int i = 0; i < timeList.size(); i ++) 
      sb.append(getTime(i).toXML());
    for (int i = 0; i < keywordList.size(); i ++) 
      sb.append(getKeyword(i).toXML());
    sb.append("</" + tagName() + ">\n");
    return sb.toString();
  }
  
  public void parseElement(Element e) throws XMLException {
    // Clears earlier optional state before reading. Any exception below, such as a non-numeric
    // height or a child that is not an Element, is replaced by an XMLException with no cause
    // attached.
    removeOptions();
    try {
      String textStr;
      textStr =  e.getAttribute("id");
      if (textStr==null || textStr.trim().equals(""))
        setIdDefault();
      else 
        this.setId(textStr);

      textStr =  e.getAttribute("format");
      if (textStr==null || textStr.trim().equals(""))
        setFormatDefault();
      else 
        this.setFormat(textStr);

      textStr =  e.getAttribute("producerId");
      if (textStr==null || textStr.trim().equals(""))
        setProducerIdDefault();
      else 
        this.setProducerId(textStr);

      textStr =  e.getAttribute("height");
      // The value is trimmed before parsing, so " 512 " yields 512.
      if ((textStr!=null) && (!textStr.trim().equals("")))
        this.setHeight(Integer.valueOf(textStr.trim()).intValue());
      
      textStr =  e.getAttribute("width");
      if ((textStr!=null) && (!textStr.trim().equals("")))
        this.setWidth(Integer.valueOf(textStr.trim()).intValue());

      // Child names match ignoring case; text nodes and unknown tags are skipped. A repeated mbr,
      // url or projection keeps the last one, while time and keyword entries append.
      for(Node node = e.getFirstChild() ; node != null; node= node.getNextSibling()) {  
        textStr = node.getNodeName();
        if (textStr.equalsIgnoreCase("mbr"))  
          setMbr(new XMLmbr((Element) node));                  
        else if (textStr.equalsIgnoreCase("url"))                          
          setUrl(new XMLurl((Element) node));                  
        else if (textStr.equalsIgnoreCase("projection"))                  
          setProjection(new XMLprojection((Element) node));                  
        else if (textStr.equalsIgnoreCase("time"))       
          setTime(new XMLtime((Element) node));                          
        else  if (textStr.equalsIgnoreCase("keyword"))   
          setKeyword(new XMLkeyword((Element) node));            
      }
    }  catch (Exception ex) {
      throw new XMLException("Error parsing image");
    }
  }

  public String tagName() {return TAG_NAME;}

  // SAX Methods
  public void saxStartElement(Attributes atts) {
    // Unlike parseElement, values here are not trimmed, and one NumberFormatException ends the
    // block: a bad height such as " 512" prints an error and width is then never read.
    removeOptions();
    setDefaults();
    String textStr = null;
    try {
      textStr = atts.getValue("id");
      if ((textStr!=null) && (!textStr.equals("")))
        this.setId(textStr);
      textStr = atts.getValue("format");
      if ((textStr!=null) && (!textStr.equals("")))
        this.setFormat(textStr);
      textStr = atts.getValue("producerId");
      if ((textStr!=null) && (!textStr.equals("")))
        this.setProducerId(textStr);    
      textStr = atts.getValue("height");
      if ((textStr!=null) && (!textStr.equals(""))) 
        this.setHeight(Integer.parseInt(textStr));
      textStr = atts.getValue("width");
      if ((textStr!=null) && (!textStr.equals("")))
        this.setWidth(Integer.parseInt(textStr));
    } catch (NumberFormatException ex) {
      System.out.println("Error parsing " + tagName() + " attributes: " + ex);
    }
    // The character buffer restarts empty for each element.
    saxChar = "";
  } 

  public void saxCharacters(char[] ch, int start, int length) {
    // SAX may deliver one element's text in several chunks, so they are concatenated.
    saxChar = saxChar + (new String(ch, start, length));
  }

  public void saxEndElement() {
    // Remove leading and trailing whitespace
    saxChar = saxChar.trim();
    // Listeners are notified under the id "image".
    generateXmlEvent(tagName());
  }

  class SaxXmlListener implements XmlListener {
    /**
     * Ids match case-sensitively, unlike the case-insensitive DOM path; any other id is ignored.
     */
    public void XmlEventTrapped(XmlEvent xmlEvent) {
      String id = xmlEvent.getId();
      if (id.equals("mbr"))
        setMbr((XMLmbr)xmlEvent.getSource());
      else if (id.equals("url"))
        setUrl((XMLurl)xmlEvent.getSource());
      else if (id.equals("projection"))
        setProjection((XMLprojection) xmlEvent.getSource());  
      else if (id.equals("time"))
        setTime((XMLtime) xmlEvent.getSource());  
      else if (id.equals("keyword"))
        setKeyword((XMLkeyword) xmlEvent.getSource());  
    }
  }

  public void saxListenerEnable() {
    // A second call overwrites this field, so saxListenerDisable can then remove only the newest
    // listener.
    saxXmlListener = new SaxXmlListener();
    addXmlListener(saxXmlListener);
  }

  public void saxListenerDisable() {
    // Removes the listener registered by the last saxListenerEnable, then drops the reference.
    removeXmlListener(saxXmlListener);
    saxXmlListener = null;
  }
}

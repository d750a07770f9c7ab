/*
 * Holds an attitude rate as a required XMLpt point with an optional XMLcovMatrix, using the same
 * flag scheme as its parent estimate. parseElement first resets to defaults, then fills the fields
 * from DOM children named pt and covMatrix. The SAX path resets in saxStartElement and takes child
 * objects from events through the registered listener. toXML emits the point and, when the flag is
 * set, the matrix.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLattitudeRate extends XmlObject
                             implements XMLElement {
  // Fields:
  public static final String  TAG_NAME                = "attitudeRate";
  /**
   * True only while matrix holds a non-null value, and toXML writes the matrix only when it is
   * set.
   */
  private             boolean covMatrixExists;
  private             String  saxChar                 = new String("");
  private             SaxXmlListener saxXmlListener   = null;

  private             XMLpt             pt;
  private             XMLcovMatrix      matrix;


  // Constructors:
  public XMLattitudeRate(){
    setDefaults();
  }

  /**
   * By Java field defaults, this leaves matrix null and the flag false. A null pt becomes a new
   * default XMLpt.
   */
  public XMLattitudeRate(XMLpt pt){
    setPt(pt);
  }

  public XMLattitudeRate(Element e){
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
    setPtDefault();
    removeCovMatrix();
  }

  // Set the given values
  public void setPt (XMLpt pt) {
    if ( pt != null ) {
      this . pt = pt;
    }
    else {
      setPtDefault() ;
    }
  }
  // Get elements
  public XMLpt getPt() {
    return pt;
  }

  public void setPtDefault() {
    pt = new XMLpt() ;
  }
  // Set the given values
  public void setCovMatrix (XMLcovMatrix covMatrix) {
    if ( covMatrix != null ) {
      this . matrix = covMatrix;
      covMatrixExists = true;
    }
    else {
      removeCovMatrix() ;
    }
  }

  public void removeCovMatrix()        {
    matrix = null;
    covMatrixExists = false;
  }

  // Check if optional elements exist
  public boolean existsCovMatrix() {
    return covMatrixExists;
  }

  // Get elements
  public XMLcovMatrix getCovMatrix() {
    return matrix;
  }

  // Parse class to XML
  public String toXML(){
    StringBuffer buffer = new StringBuffer ();
    buffer . append("<"+tagName()+">\n");
    buffer . append(pt.toXML());
    if ( covMatrixExists )
      buffer.append( matrix.toXML() );
    buffer . append("</"+tagName()+">\n");
    return buffer.toString();
  }

  // Parse XML element to class
  public void parseElement(Element element)
    throws XMLException {
    // Set default values
    setDefaults() ;
    try{
      String strNodeName;
      Node child = element.getFirstChild();
      while( child != null ) {
        strNodeName = child . getNodeName();
        if ( strNodeName . equalsIgnoreCase ( "pt" ) ) {
          setPt ( new XMLpt( (Element) child ) );
        }
        else if ( strNodeName . equalsIgnoreCase( "covMatrix" ) ) {
          setCovMatrix ( new XMLcovMatrix( (Element) child) );
        }
        child = child . getNextSibling();
      }
    }
    catch(Exception e){
      // The message appends the text of the underlying exception to the tag name.
      throw  new XMLException("Error parsing "+tagName()+": " +e);
    }
  }


  // Get TagName
  public String tagName(){
    return TAG_NAME;
  }

  // SAX Parsing
  public void saxStartElement( Attributes attributes ) {
    this.setDefaults();
    saxChar="";
  }

  public void saxCharacters(char[] ch, int start, int length) {
    saxChar = saxChar + new String(ch, start, length);
  }

  /**
   * The event id is attitudeRate, the id that XMLattRateEst's listener matches when it stores a
   * rate.
   */
  public void saxEndElement() {
    saxChar = saxChar.trim();
    generateXmlEvent(this.tagName());
  }

  // SAX XmlListener
  class SaxXmlListener implements XmlListener {
    /**
     * Only events with ids pt and covMatrix are handled; any other id is ignored.
     */
    public void XmlEventTrapped(XmlEvent evt) {
      if ( evt.getId().equals("pt") ) {
        setPt((XMLpt)evt.getSource());
      }
      else if ( evt.getId().equals("covMatrix") ) {
        setCovMatrix((XMLcovMatrix)evt.getSource());
      }
    }
  }

  public void saxListenerEnable() {
    saxXmlListener = new SaxXmlListener();
    addXmlListener( saxXmlListener );
  }

  public void saxListenerDisable() {
    removeXmlListener( saxXmlListener );
    saxXmlListener = null;
  }
}

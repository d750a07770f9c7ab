/*
 * Holds an attitude rate estimate: a required XMLattitudeRate plus an optional XMLcovMatrix, with
 * a flag that tracks whether the matrix is present. Values come either from a DOM Element, walked
 * child by child in parseElement, or from SAX callbacks. On the SAX path, saxStartElement resets
 * to defaults and the nested listener stores the child objects delivered as events. toXML writes
 * the rate and, only when the flag is set, the matrix, inside attRateEst tags.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLattRateEst extends XmlObject
                           implements XMLElement {
  // Fields:
  public static final String  TAG_NAME                = "attRateEst";
  /**
   * Kept in step with matrix: it is true only while a non-null matrix has been set, and toXML
   * relies on it to decide whether to serialize the matrix.
   */
  private             boolean optCovMatrixExists;
  private             String  saxChar                 = new String("");
  private             SaxXmlListener saxXmlListener   = null;

  private             XMLattitudeRate   attitudeRate;
  private             XMLcovMatrix      matrix;


  // Constructors:
  public XMLattRateEst(){
    setDefaults();
  }

  public XMLattRateEst(XMLattitudeRate attitudeRate){
    removeCovMatrix();
    setAttitudeRate(attitudeRate);
  }

  /**
   * Any parse failure is printed, and the object falls back to defaults: a new attitude rate and
   * no matrix.
   */
  public XMLattRateEst(Element e){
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
    removeCovMatrix();
    setAttitudeRateDefault();
  }

  // Set the given values
  public void setAttitudeRate (XMLattitudeRate attitudeRate) {
    if ( attitudeRate != null ) {
      this . attitudeRate = attitudeRate;
    }
    else {
      setAttitudeRateDefault() ;
    }
  }

  /**
   * Null clears both the matrix and the flag, so the flag is never set while the matrix is null.
   */
  public void setCovMatrix (XMLcovMatrix covMatrix) {
    if ( covMatrix != null ) {
      this . matrix = covMatrix;
      optCovMatrixExists = true;
    }
    else {
      removeCovMatrix() ;
    }
  }

  // Set the default values
  public void setAttitudeRateDefault() {
    attitudeRate = new XMLattitudeRate() ;
  }
  public void removeCovMatrix()        {
    matrix = null;
    optCovMatrixExists = false;
  }

  // Check if optional elements exist
  public boolean existsCovMatrix() {
    return optCovMatrixExists;
  }

  // Get elements
  public XMLattitudeRate getAttitudeRate() {
    return attitudeRate;
  }
  public XMLcovMatrix getCovMatrix() {
    return matrix;
  }


  // Parse class to XML
  public String toXML(){
    StringBuffer buffer = new StringBuffer ();
    buffer . append("<"+TAG_NAME+">\n");
    buffer . append(attitudeRate.toXML());
    if ( optCovMatrixExists )
      buffer.append( matrix.toXML() );
    buffer . append("</"+TAG_NAME+">\n");
    return buffer.toString();
  }


  // Parse XML element to class
  public void parseElement(Element element)
  throws XMLException {

    try{
      String strNodeName;
      Node child = element.getFirstChild();
      // Child names are compared ignoring case, and unrecognised children, including text nodes,
      // are skipped. A repeated child replaces the earlier value.
      while( child != null ) {
        strNodeName = child . getNodeName();
        if ( strNodeName . equalsIgnoreCase ( "attitudeRate" ) ) {
          setAttitudeRate ( new XMLattitudeRate( (Element) child ) );
        }
        else if ( strNodeName . equalsIgnoreCase( "covMatrix" ) ) {
          setCovMatrix ( new XMLcovMatrix( (Element) child) );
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
  public void saxStartElement( Attributes attributes ) {
    this.setDefaults();
    saxChar="";
  }

  public void saxCharacters(char[] ch, int start, int length) {
    saxChar = saxChar + new String(ch, start, length);
  }

  public void saxEndElement() {
    saxChar = saxChar.trim();
    generateXmlEvent(this.tagName());
  }

  // SAX XmlListener
  class SaxXmlListener implements XmlListener {
    public void XmlEventTrapped(XmlEvent evt) {
      if ( evt.getId().equals("attitudeRate") ) {
        setAttitudeRate((XMLattitudeRate)evt.getSource());
      }
      else if ( evt.getId().equals("covMatrix") ) {
        setCovMatrix((XMLcovMatrix)evt.getSource());
      }
    }
  }

  /**
   * saxListenerDisable removes only the listener stored by the most recent call to this method.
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

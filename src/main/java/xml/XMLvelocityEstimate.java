package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * An instance of this class represents the XML velocityEstimate value type.
 */
public class XMLvelocityEstimate extends XmlObject implements XMLElement {
  /** TAG name for class */
  public static final String TAG_NAME = "velocityEstimate";


  private XMLvelocity       velocity;
  private XMLcovMatrix      matrix;

  private boolean           covMatrixExists;

  // SAX parser variables
  private String             saxChar       = new String("");
  private  SaxXmlListener  saxXmlListener   = null;


  /**
   * Class constructor.
   */
  public XMLvelocityEstimate() {
    setDefaults();
  } // end velocityEstimate constructor

  /**
   * Class constructor.
   * @param vel <code>XMLvelocity</code> representing vehicle's velocity.
   */
  public XMLvelocityEstimate(XMLvelocity vel) {
    velocity = vel;
  } // end velocityEstimate constructor

  /**
   * Class constructor.
   * @param eVelocityEst <code>Element</code> to be parsed
   */
  public XMLvelocityEstimate(Element eVelocityEst) {
    try {
      parseElement(eVelocityEst);
    }
    catch (XMLException e) {
      e.printStackTrace();
      setDefaults();
    }
  } // end velocityEstimate constructor


  /**
   * Sets defaults for the velocityEstimate type value.
   */
  public void setDefaults() {
    setVelocityDefault();
    removeCovMatrix();
  } // end setDefaults on velocityEstimate


  /**
   * Sets velocity of object represented by velocityEstimate object.
   * @param vel <code>XMLvelocity</code> representing vehicle's velocity.
   */
  public void setVelocity( XMLvelocity vel ) {
    if ( vel != null ) {
      velocity = vel;
    }
    else {
      setVelocityDefault();
    }
  } // end setVelocity

  /**
   * Sets velocity value of object using default constructor for XMLvelocity.
   */
  public void setVelocityDefault() {
    velocity = new XMLvelocity();
  } // end setVelocityDefault

  /**
   * Sets covMatrix associated with object.
   * @param cov <code>covMatrix</code> object.
   */
  public void setCovMatrix( XMLcovMatrix cov ) {
    if( cov != null) {
      matrix = cov;
      covMatrixExists = true;
    }
    else {
      removeCovMatrix();
    }
  } // end setCovMatrix

  /**
   * Removes covariance matrix.
   */
  public void removeCovMatrix() {
    matrix = null;
    covMatrixExists = false;
  } // end removeCovMatrix

  /**
   * @return <code>boolean</code> indicating whether or not a covariance
   *         matrix exists.
   */
  public boolean existsCovMatrix() {
    return covMatrixExists;
  } // end existsCovMatrix

  /**
   * @return <code>XMLvelocity</code> object
   */
  public XMLvelocity getVelocity() {
    return velocity;
  } // end getVelocity

  /**
   * @return <code>covMatrix</code> object
   */
  public XMLcovMatrix getCovMatrix() {
    return matrix;
  } // end getCovMatrix

  /**
   * Returns XML representation of this class.
   * @return <code>String</code> representation of XMLvelocityEstimate object
   */
  public String toXML() {
    StringBuffer velocityEstimateString = new StringBuffer();

    // Construct the velocityEstimate XML string
    velocityEstimateString.append("<velocityEstimate>\n");

    velocityEstimateString.append(velocity.toXML());

    if(covMatrixExists) {
      velocityEstimateString.append(matrix.toXML());
    }

    velocityEstimateString.append("</velocityEstimate>\n");

    return (velocityEstimateString.toString());
  } // end toXML


  /**
   * Parses XML DOM Element into velocityEstimate object.
   * @param eVelocityEst <code>Element</code> to be parsed
   */
  public void parseElement(Element eVelocityEst) throws XMLException {

    // Set object defaults
    setDefaults();

    try {
      // Iterate through the child nodes of the velocityEstimate element
      for(Node child = eVelocityEst.getFirstChild();
          child != null;
          child = child.getNextSibling()) {

        String nodeName = child.getNodeName();
        if(nodeName.equalsIgnoreCase("velocity")) {
          setVelocity(new XMLvelocity((Element) child));
        }
        else if(nodeName.equalsIgnoreCase("covMatrix")) {
          setCovMatrix(new XMLcovMatrix((Element)child));
        }
      }
    }
    catch (Exception e) {
      throw new XMLException("Error parsing velocityEstimate: " + e);
    }
  } // end parseElement

  /**
   * Return tag name
   */
  public String tagName() {
    return TAG_NAME;
  } // end tagName


  /**
   * Starts SAX element
   */
  public void saxStartElement(Attributes atts) {
    setDefaults();

    saxChar = "";
  } // end saxStartElement

  /**
   * Character for SAX element
   */
  public void saxCharacters(char[] ch, int start, int length) {
    saxChar = saxChar + new String(ch, start, length);
  } // end saxCharacters


  /**
   * Sets child if received as event
   */
  public void saxEndElement() {
    saxChar = saxChar.trim();
    generateXmlEvent(tagName());
  } // end saxEndElement


  //****************************************************************
  // Inner class to listen for events
  //****************************************************************
  class SaxXmlListener implements XmlListener{
    public void XmlEventTrapped(XmlEvent event){
      if(event.getId().equals("velocity")) {
        setVelocity((XMLvelocity) event.getSource());
      }
      else if(event.getId().equals("covMatrix")) {
        setCovMatrix((XMLcovMatrix) event.getSource());
      }
    }
  } // end saxXmlListener


  /**
   * Enables Event listener
   */
  public void saxListenerEnable() {
    // Setup listener for events which are generated
    saxXmlListener = new SaxXmlListener();
    addXmlListener(saxXmlListener);
  } // end saxListenerEnable


  /**
   * Disables Event listener
   */
  public void saxListenerDisable() {
    // Removes listener for events which are generated
    removeXmlListener(saxXmlListener);
    saxXmlListener = null;
  } // end saxListenerDisable

} // end XMLvelocityEstimate

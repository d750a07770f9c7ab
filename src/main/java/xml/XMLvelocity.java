package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Class The vehicle element child is an velocity element whose structure is
 * defined as per-velocity attributes can be pt, vType, heading, and vQuality.
 */
public class XMLvelocity extends XmlObject implements XMLElement {
  /** Velocity types */
  public static final String  RADIAL        = "RADIAL";
  public static final String  VECTOR        = "VECTOR";

  /** tag name for class** */
  public static final String  TAG_NAME      = "velocity";

  /** velocity data attributes * */
  private String              vType;
  private double              heading;
  private int                 vQuality;

  /** velocity data objects * */
  private XMLpt               pt;
  private XMLcovMatrix        covMatrix;

  /** booleans to indicate if the option attributes exist or not * */
  private boolean             headingExists;
  private boolean             vQualityExists;
  private boolean             covMatrixExists;

  // SAX parser variables
  private String              saxChar       = new String("");
  private SaxXmlListener      saxXmlListener   = null;

  /**
   * Class constructor
   */
  public XMLvelocity() {
    setDefaults();
  }


  /**
   * Class constructor with required attributes, the optional attributes and
   * covariant matrix are initially set to defaults; thus, they will not be
   * included in the string representation of the object.
   * 
   * @param vt
   *          <code>String</code> velocity type
   * @param velPt
   *          <code>XMLpt</code> velocity point representing either magnitude
   *          for radial or x, y for vector.
   */
  public XMLvelocity(String vt, XMLpt velPt) {
    setVType(vt);
    setPt(velPt);
  }


  /**
   * Copy constructor
   * @param vel <code>XMLvelocity</code> to copy
   */
  public XMLvelocity(XMLvelocity vel) {
    setVType(vel.getVType());
    setPt(vel.getPt());
    setHeading(vel.getHeading());
    setVQuality(vel.getVQuality());
    setCovMatrix(vel.getCovMatrix());
    headingExists = vel.existsHeading();
    vQualityExists = vel.existsVQuality();
    covMatrixExists = vel.existsCovMatrix();
  }


  /**
   * Constructs object from the respective parsed element.
   *
   * @param eVel
   *          <code>Element</code> to be parsed.
   */
  public XMLvelocity(Element eVel) {
    try {
      parseElement(eVel);
    }
    catch (XMLException e) {
      e.printStackTrace();
      setDefaults();
    }
  }


  /**
   * Sets object defaults.
   */
  public void setDefaults() {
    removeOptions();
    setVTypeDefault();
    setPtDefault();
  }


  /**
   * Sets the velocity point.
   *
   * @param vel
   *          <code>XMLpt</code> velocity point representing either magnitude
   *          for radial or x, y for vector.
   */
  public void setPt( XMLpt vel ) {
    if( vel != null) {
      pt = vel;
    }
    else {
      setPtDefault();
    }
  }


  /**
   * Gets velocity point
   *
   * @return <code>XMLpt</code>velocity point representing either magnitude
   *          for radial or x, y for vector.
   */
  public XMLpt getPt() {
    return pt;
  }


  /**
   * Sets the velocity point to default which is a XMLpt point
   * with no configuration.
   */
  public void setPtDefault() {
    pt = new XMLpt();
  }


  /**
   * Sets covariant matrix of velocity.
   *
   * @param cov <code>XMLcovMatrix</code> velocity covariant matrix.
   */
  public void setCovMatrix( XMLcovMatrix cov ) {
    if ( cov != null )
    {
      covMatrix = cov;
      covMatrixExists = true;
    }
    else
    {
      removeCovMatrix();
    }
  }


  /**
   * Gets covariant matrix of velocity
   *
   * @return <code>XMLcovMatrix</code> velocity covariant matrix.
   */
  public XMLcovMatrix getCovMatrix() {
    return covMatrix;
  }


  /**
   * Removes velocity covariant matrix
   */
  public void removeCovMatrix() {
    covMatrix = null;
    covMatrixExists = false;
  }


  /**
   * Checks if covariant matrix exists
   *
   * @return <code>boolean</code> - If covariant matrix exists
   */
  public boolean existsCovMatrix() {
    return covMatrixExists;
  }


  /**
   * Sets velocity type.
   *
   * @param type <code>String</code> with velocity type
   */
  public void setVType(String type) {
    if ( (type != null) && (!type.trim().equals("")) ) {
      vType = type;
    }
    else {
      setVTypeDefault();
    }
  }


  /**
   * Sets velocity type to default
   */
  public void setVTypeDefault() {
    setVType(RADIAL);
  }


  /**
   * Sets velocity orientation angle
   *
   * @param v <code>double</code> velocity orientation angle
   */
  public void setHeading(double v) {
    heading = v;
    headingExists = true;
  }


  /**
   * Sets velocity quality
   *
   * @param v <code>int</code> velocity Quality
   */
  public void setVQuality(int v) {
    vQuality = v;
    vQualityExists = true;
  }


  /**
   * Removes heading option
   */
  public void removeHeading() {
    // sentinel value to depict nonexistence
    heading = -32767;
    headingExists = false;
  }


  /**
   * Removes velocity quality option
   */
  public void removeVQuality() {
    // sentinel value to depict nonexistence
    vQuality = -32767;
    vQualityExists = false;
  }


  /**
   * Checks if heading exists
   *
   * @return <code>boolean</code> - If angle exists
   */
  public boolean existsHeading() {
    return headingExists;
  }


  /**
   * Checks if VQuality exists
   *
   * @return <code>boolean</code> - If Quality exists
   */
  public boolean existsVQuality() {
    return vQualityExists;
  }


  /**
   * Gets velocity type
   *
   * @return <code>String</code> velocity type
   */
  public String getVType() {
    return vType;
  }


  /**
   * Gets velocity angle
   *
   * @return <code>double</code> velocity angle
   */
  public double getHeading() {
    return heading;
  }


  /**
   * Gets velocity Quality
   *
   * @return <code>int</code> velocity Quality
   */
  public int getVQuality() {
    return vQuality;
  }


  /**
   * Removes all options.
   */
  public void removeOptions() {
    removeHeading();
    removeVQuality();
    removeCovMatrix();
  }


  /**
   * Returns XML representation of this class.
   *
   * @return <code>String</code> representation of xmlVel object
   */
  public String toXML() {
    StringBuffer velString = new StringBuffer();

    // Construct the velocity XML string
    velString.append("<" + tagName() + " vType=\"" + vType + "\"");

    if(headingExists) {
      velString.append(" heading=\"" + heading + "\"");
    }
    if(vQualityExists) {
      velString.append(" vQuality=\"" + vQuality + "\"");
    }
    velString.append("> ");

    velString.append(pt.toXML());

    if(covMatrixExists) {
      velString.append(covMatrix.toXML());
    }

    velString.append("</" + tagName() + ">\n");

    return(velString.toString());
  }


  /**
   * Parses XML DOM Element into xmlVel object.
   *
   * @param eVel <code>Element</code> to be parsed
   */
  public void parseElement(Element eVel) throws XMLException {
    // Set object defaults
    setDefaults();

    try {
      // get the optional attributes for the velocity
      // if they exist
      String temp = eVel.getAttribute("heading");
      if( (temp != null) && (!temp.trim().equals("")) ) {
        try {
          setHeading(Double.parseDouble(temp));
        }
        catch(NumberFormatException e) {
          System.err.println("Invalid heading attribute for velocity");
        }
      }

      temp = eVel.getAttribute("vQuality");
      if( (temp != null) && (!temp.trim().equals("")) ) {
        try {
          setVQuality(Integer.parseInt(temp));
        }
        catch(NumberFormatException e) {
          System.err.println("Invalid vQuality attribute for velocity");
        }
      }



      // get the required attributes for the velocity
      setVType(eVel.getAttribute("vType"));

      // Iterate through the child nodes of the velocity element
      for(Node child = eVel.getFirstChild();
          child != null;
          child = child.getNextSibling()) {

        String nodeName = child.getNodeName();

          // the the respective child
          if(nodeName.equalsIgnoreCase("pt")) {
              setPt(new XMLpt((Element) child));
          }
          else if(nodeName.equalsIgnoreCase("covMatrix")) {
              setCovMatrix(new XMLcovMatrix((Element) child));
          }
        }
    }
    catch(Exception e) {
      throw new XMLException("Error parsing velocity");
    }
  }

  /**
   * Return tag name velocity
   */
  public String tagName() {
    return TAG_NAME;
  }


  /**
   * Starts SAX element
   */
  public void saxStartElement(Attributes atts) {
    String temp  = null;

    temp = atts.getValue("heading");
    if( (temp != null) && (!temp.equals("")) ) {
      try {
        setHeading(Double.parseDouble(temp));
      }
      catch (NumberFormatException e) {
        System.out.println("Error parsing " + tagName() + " attributes: " + e);
      }
    }

    temp = atts.getValue("vQuality");
    if( (temp != null) && (!temp.equals("")) ) {
      try {
        setVQuality(Integer.parseInt(temp));
      }
      catch (NumberFormatException e) {
        System.out.println("Error parsing " + tagName() + " attributes: " + e);
      }
    }


    setVType(atts.getValue("vType"));

    saxChar = "";
  }


  /**
   * Character for SAX element
   */
  public void saxCharacters(char[] ch, int start, int length) {
    saxChar = saxChar + new String(ch, start, length);
  }


  /**
   * Sets child if received as event
   */
  public void saxEndElement() {
    saxChar = saxChar.trim();
    generateXmlEvent(tagName());
  }


  //****************************************************************
  // Inner class to listen for events
  //****************************************************************
  class SaxXmlListener implements XmlListener {
    public void XmlEventTrapped(XmlEvent event) {
        if(event.getId().equals("pt")) {
            setPt((XMLpt) event.getSource());
        }
        else if(event.getId().equals("covMatrix")) {
            setCovMatrix((XMLcovMatrix) event.getSource());
        }
    }
  }


  /**
   * Enables Event listener
   */
  public void saxListenerEnable() {
    // Setup listener for events which are generated
    saxXmlListener = new SaxXmlListener();
    addXmlListener(saxXmlListener);
  }


  /**
   * Disables Event listener
   */
  public void saxListenerDisable() {
    // Removes listener for events which are generated
    removeXmlListener(saxXmlListener);
    saxXmlListener = null;
  }

}

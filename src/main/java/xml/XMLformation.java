/*
 * Extends a detection record with a formationQuality attribute and with velocity and
 * formation-config child elements. It is built either from defaults or by parsing a DOM element,
 * and falls back to defaults if parsing throws an XMLException. Each parsing hook first hands the
 * attribute or child to the parent, then claims the ones this class owns. Output puts the quality
 * attribute after the parent's attributes, and velocity then config after the parent's elements.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLformation extends XMLdetection {

    private static final String FORMATION_QUAL_ATT_NAME = "formationQuality";

    private double formationQuality;
    private XMLvelocity velocity;
    private XMLformationConfig config;

    private static final String EXTENSION_VALUE = "formation";

    public XMLformation() {
	this.setDefaults();
    }

    public XMLformation(Element element) {
	try {
	    this.parseElement(element);
	} catch(XMLException xe) {
	    xe.printStackTrace();
	    this.setDefaults(); 
	}
    }

    public void removeOptions() {
	super.removeOptions();
    }

    public void setDefaults() {
	super.setDefaults();
    	this.setFormationQualityDefault();
        this.setVelocityDefault();
        this.setFormationConfigDefault();
	
    }
    
   public void setExtensionDefault() {
        super.setExtension(EXTENSION_VALUE);
    }
    
    /**
     * The default velocity is radial and holds a one-dimensional point at x = 0.0.
     */
    public void setVelocityDefault() {
        this.velocity = new XMLvelocity();
        this.velocity.setVType("RADIAL");
        XMLpt xmlPt = new XMLpt();
        xmlPt.setX(0.0);
        xmlPt.setDimension(1);
        this.velocity.setPt(xmlPt);
    }

    /**
     * A null argument installs the default rather than storing null, so toXML and the tag-name
     * lookups in setElement always have an object to call.
     */
    public void setVelocity(XMLvelocity xmlVel) {
        if (xmlVel != null) {
            this.velocity = xmlVel;
        } else {
            this.setVelocityDefault();
        }
    }

    public XMLvelocity getVelocity() {
        return this.velocity;
    }

    public void setFormationConfigDefault() {
        this.config= new XMLformationConfig();
    }

    public void setFormationConfig(XMLformationConfig xmlConfig) {
        if (xmlConfig != null) {
            this.config = xmlConfig;
        } else {
            this.setFormationConfigDefault();
        }
    }

    public XMLformationConfig getFormationConfig() {
        return this.config;
    }

    public void setFormationQualityDefault(){
        this.setFormationQuality(0.0);
    }

    public void setFormationQuality(double FormQual){
	    this.formationQuality = FormQual;
    }

    public double getFormationQuality(){
	    return this.formationQuality;
    }

    protected String toXMLattributes() {
        StringBuffer xmlString = new StringBuffer();
        
        xmlString.append(super.toXMLattributes());
        // For example, a quality of 0.75 appends the text formationQuality="0.75" with a leading
        // space; Double's string form is used, so zero prints as 0.0.
        xmlString.append(" "+FORMATION_QUAL_ATT_NAME+"=\""+this.getFormationQuality()+"\"");
        return xmlString.toString();
    
    }

    protected String toXMLelements() {
        StringBuffer xmlString = new StringBuffer();
        
        xmlString.append(super.toXMLelements());        
        // Children come out in a fixed order: the parent's elements, then velocity, then config.
        xmlString.append(this.velocity.toXML());
        xmlString.append(this.config.toXML());    
        
        return xmlString.toString();
    }
    
    protected void setAttribute(String name, String value) {
        super.setAttribute(name, value);
    	// This name match is case-sensitive, unlike the ignore-case child tag matching in
    	// setElement.
    	if (name.equals(FORMATION_QUAL_ATT_NAME)) {
          try {
             this.setFormationQuality(Double.parseDouble(value));
          } catch (NumberFormatException nfe) {
             System.out.println("ERROR: Invalid (non-numeric) " +
                  "formation attribute value: " +
                  FORMATION_QUAL_ATT_NAME + "=\"" + value + "\"");
             this.setFormationQualityDefault();
        }
       }
    }
    
    protected void setElement(Node node) {
        super.setElement(node);
        String tag = node.getNodeName();	
	// Tag names are read from the current velocity and config objects, which therefore have to be
	// set before children are matched; any other tag is left to the parent.
	if (tag.equalsIgnoreCase(this.getVelocity().tagName())) {
                    this.setVelocity(new XMLvelocity((Element)node));
                } else if (tag.equalsIgnoreCase(this.getFormationConfig().tagName())) {
                    this.setFormationConfig(new XMLformationConfig((Element)node));
                }
    }

    /**
     * Same routing for children handed over as objects keyed by id; the cast expects the object's
     * type to match the id, and a null object falls back to the default through the setter.
     */
    protected void setElement(String id, XmlObject xmlObject) {
        super.setElement(id, xmlObject);
        if (id.equalsIgnoreCase(this.getVelocity().tagName())) {
            this.setVelocity((XMLvelocity)xmlObject);
        } else if (id.equalsIgnoreCase(this.getFormationConfig().tagName())) {
            this.setFormationConfig((XMLformationConfig)xmlObject);
        }
    }

    protected void setCharData(String charData) {
        super.setCharData(charData);
    }
}

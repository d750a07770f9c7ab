/*
 * Models a formation configuration made of optional type, rotation and X/Y scale attributes plus
 * an ordered list of formation polygons, built from a DOM element or from SAX events and written
 * back as XML. parseElement clears the state, then sends each attribute through setAttribute and
 * each child node through setElement(Node). On the SAX path, saxStartElement clears the state and
 * applies the attributes, while finished nested polygons announce themselves through XmlEvents
 * that the inner SaxXmlListener passes to setElement(String, XmlObject). For that reason
 * saxListenerEnable has to be called before nested elements end. Unset numeric values are held as
 * null: they are left out of the output and read back as 0.0.
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLformationConfig extends XmlObject implements XMLElement {

    public static final String TAG_NAME = "formationConfig";
    private static final String TYPE_NAME = "configType";
    private static final String ROTATION_NAME = "configRotation";
    private static final String SCALEX_NAME = "configScaleX";
    private static final String SCALEY_NAME = "configScaleY";

    // optional elements
    private ArrayList polygonList = new ArrayList();

    private String type = new String("");
    /**
     * A null value means unset. toXMLattributes skips such values and the getters report 0.0.
     */
    private Double rotation;
    private Double scaleX;
    private Double scaleY;   

    // instance of nested class expected to trap XmlEvents
    private SaxXmlListener saxXmlListener = null;

    public XMLformationConfig() {
	// initialize all attributes and elements to default values
	this.setDefaults();
    }

    public void setDefaults() {
        // set the optional element defaults
	this.removeOptions();
    }

    /**
     * Because setDefaults clears everything, values parsed before a failure are discarded too.
     */
    public XMLformationConfig(Element element) {
	try {
	    this.parseElement(element);
	} catch(XMLException xe) {
	    xe.printStackTrace();
	    this.setDefaults(); 
	}
    }

    /**
     * Leaves type null, so toXMLattributes writes no configType.
     */
    public void removeOptions() {
	this.removeFormationPolygonList();
	    this.removeType();
	    this.removeRotation();
	    this.removeScaleX();
	    this.removeScaleY();

    }

    //polygon
    public void removeFormationPolygonList() {
        this.polygonList.clear();
    }

    public void setFormationPolygon(XMLformationPolygon lformationPolygon) {
        if (lformationPolygon != null) {
            this.polygonList.add(lformationPolygon);
        }
        else System.err.println("XMLformationConfig : invalid request to add null XMLformationPolygon");
    }

    public int numberOfFormationPolygon() {
        return this.polygonList.size();
    }

     /**
      * An index outside 0..numberOfFormationPolygon()-1 throws IndexOutOfBoundsException from
      * ArrayList.get.
      */
     public XMLformationPolygon getFormationPolygon(int idx) {
        return (XMLformationPolygon)this.polygonList.get(idx);
    }

    public ArrayList getFormationPolygonList() {
        return this.polygonList;
    }

    /**
     * A null argument is reported and the previous type is kept; removeType is the way to clear
     * it.
     */
    public void setType(String type){
	if( type != null){
	    this.type = type;
	}
	else 
	    System.err.println("XMLformationConfig : invalid request to add null type");
    }


    public String getType(){
	return this.type;
    }

    public void removeType(){
	this.type = null;
    }


    public void setRotation(double rotation){
        this.rotation = new Double(rotation);
    }

    /**
     * After removeRotation this returns 0.0, exactly as after setRotation(0.0), so only the null
     * check on the field can tell the two apart.
     */
    public double getRotation(){
        return this.rotation == null ? 0.0 : this.rotation.doubleValue();
    }

    public void removeRotation(){
        this.rotation = null;
    }

    public void setScaleX(double scaleX){
        this.scaleX = new Double(scaleX);
    }

    public double getScaleX(){
        return this.scaleX == null ? 0.0 : this.scaleX.doubleValue();
    }

    public void removeScaleX(){
        this.scaleX = null;
    }

    public void setScaleY(double scaleY){
        this.scaleY = new Double(scaleY);
    }

    public double getScaleY(){
        return this.scaleY == null ? 0.0 : this.scaleY.doubleValue();
    }

    public void removeScaleY(){
        this.scaleY = null;
    }


    // XMLgenerator
    public String toXML() {
	StringBuffer xmlString = new StringBuffer();

	// Example: with rotation 90 and scaleX 2 set, the opening tag is <formationConfig
	// configRotation="90.0" configScaleX="2.0">, followed by each polygon's XML and then the
	// closing tag.
	xmlString.append("<"+tagName()+toXMLattributes()+">\n");
	xmlString.append(toXMLelements());
        xmlString.append("</"+tagName()+">\n");
	return xmlString.toString();
    }

    protected String toXMLattributes() {
        StringBuffer xmlString = new StringBuffer();
      
	    if( this.getType() != null ) {
             // Unlike the numbers, the type is always passed through convertTokens, with no
             // hasToken check first.
             xmlString.append(" "+TYPE_NAME+"=\""+new XMLutil().convertTokens(this.getType())+"\"");
        }

	    if( this.rotation != null )
            		xmlString.append(" "+ROTATION_NAME+"=\""+this.getRotation()+"\"");
	    if( this.scaleX != null )
            		xmlString.append(" "+SCALEX_NAME+"=\""+this.getScaleX()+"\"");
	    if( this.scaleY != null )
            		xmlString.append(" "+SCALEY_NAME+"=\""+this.getScaleY()+"\"");
       

	return xmlString.toString();
    }

    protected String toXMLelements() {
        StringBuffer xmlString = new StringBuffer();

	    for( int i=0; i<this.numberOfFormationPolygon(); i++ ) {
	        xmlString.append( ((XMLformationPolygon)this.polygonList.get(i)).toXML() );
	    }
	    return xmlString.toString();
    }
    
    // XMLparser
    public void parseElement(Element element) throws XMLException {
	// Clearing first stops values from an earlier parse from mixing with this element's values.
	this.setDefaults();
        try {
            // parse attributes
            NamedNodeMap attrList = element.getAttributes();
            for(int s=0; s< attrList.getLength(); s++) {
                Node attr = attrList.item(s);
                this.setAttribute(attr.getNodeName(), attr.getNodeValue());
            }
            // parse sub-elements
             for( Node child = element.getFirstChild(); child != null; child = child.getNextSibling() ) {
                this.setElement(child);
             }
        } catch (Exception xe) {
            System.out.println("XMLpolygon: parseElement: "+xe);
            throw new XMLException("Error parsing "+tagName());
        }
    }


    /**
     * Unknown attribute names are ignored. A non-numeric value leaves only that attribute unset,
     * and the other attributes are still applied because each call is handled on its own.
     */
    protected void setAttribute(String attrName, String attrValue) {
        try {
    	if (attrName.equals(TYPE_NAME)) {
    	    this.setType(attrValue);
    	}
            else if(attrName.equals(ROTATION_NAME) ) {
            this.setRotation(Double.parseDouble(attrValue));
        } else if(attrName.equals(SCALEX_NAME) ) {
            this.setScaleX(Double.parseDouble(attrValue));
        } else if(attrName.equals(SCALEY_NAME) ) {
            this.setScaleY(Double.parseDouble(attrValue));
        }
        } catch (NumberFormatException nfe) {
            System.out.println("ERROR: Invalid (non-numeric) " +
            tagName() + " attribute value: " +
            attrName + "=\"" + attrValue + "\"");
        }
    }


    protected void setElement(Node node) { 

    	String tag = node.getNodeName();
	
    	// DOM gives text nodes the name "#text", so only element nodes match here and reach the
    	// cast.
    	if (tag.equalsIgnoreCase("formationPolygon")) {
    	    this.setFormationPolygon(new XMLformationPolygon((Element)node));
        }
    }

    /**
     * Reached through SaxXmlListener with the event id and its source object; any other id is
     * ignored.
     */
    protected void setElement(String id, XmlObject xmlObject) { 
    	if (id.equalsIgnoreCase("formationPolygon")) {
    	    this.setFormationPolygon((XMLformationPolygon)xmlObject);
    	}
    }

    // SaxXmlHandler  
   
    public void saxStartElement(Attributes lAttrs) {
	    this.setDefaults();
	    // Names come from getQName, so a prefixed attribute name would not match the plain
	    // constants.
	    for( int i=0; i<lAttrs.getLength(); i++ ) {
	       setAttribute( lAttrs.getQName(i), lAttrs.getValue(i) );
	    }


    }

    

    /**
     * This runs after the nested polygons have been attached, so listeners receive a complete
     * configuration.
     */
    public void saxEndElement() {
	// tell the world...
	generateXmlEvent(tagName());
    }

    // class to act on SaxXmlEvents generated by nested XMLobject elements
    class SaxXmlListener implements XmlListener {
         public void XmlEventTrapped(XmlEvent evt) {
             setElement(evt.getId(),(XmlObject)evt.getSource());
       }
    }

    /**
     * Must be called before the nested polygons end; otherwise their events are not trapped and
     * they are never added.
     */
    public void saxListenerEnable() {
	    this.saxXmlListener = new SaxXmlListener();
	    this.addXmlListener(saxXmlListener);
    }

    /**
     * After removal, later events from nested elements no longer add polygons.
     */
    public void saxListenerDisable() {
        this.removeXmlListener(saxXmlListener);
	    this.saxXmlListener = null;
    }

    public String tagName() {
        return TAG_NAME;
    }


}

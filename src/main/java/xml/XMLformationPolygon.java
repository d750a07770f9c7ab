/*
 * Polygon element under the formationPolygon tag that adds a numeric value attribute, which
 * defaults to 0.0. It is built from defaults or from a DOM element, and reverts to defaults if
 * parsing throws an XMLException. Its attribute reading and writing are layered on top of the
 * parent polygon's own handling.
 */
package xml;

import org.w3c.dom.Element;

public class XMLformationPolygon extends XMLpolygon {

    public static final String TAG_NAME = "formationPolygon";

    private static final String VALUE_NAME = "value";

    private double value;  // parameter of the formation config polygon
    
    public XMLformationPolygon() {
        this.setDefaults();
    }

    public XMLformationPolygon(Element element) {
        try {
            this.parseElement(element);
        } catch(XMLException xe) {
            xe.printStackTrace();
            this.setDefaults();
        }
    }

    public void setDefaults() {
        super.setDefaults();
        this.setValueDefault();         
    }

    public void setValueDefault() {
        this.setValue(0.0);    
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return this.value;
    }


    protected String toXMLattributes() {
        StringBuffer xmlString = new StringBuffer();

        xmlString.append(super.toXMLattributes());
        // Written after the polygon's own attributes, for example value="2.5".
        xmlString.append(" "+VALUE_NAME+"=\""+this.getValue()+"\"");
        return xmlString.toString();
    }

    protected void setAttribute(String attrName, String attrValue) {
        super.setAttribute(attrName, attrValue);
        // The name is matched ignoring case, so Value or VALUE is also accepted; a non-numeric
        // value prints an error naming this tag and resets the value to 0.0.
        if (attrName.equalsIgnoreCase(VALUE_NAME)) {
            try {
                this.setValue(Double.parseDouble(attrValue));
            } catch (NumberFormatException nfe) {
                System.out.println("ERROR: Invalid (non-numeric) " +  
                tagName() + " attribute value: " +    
                VALUE_NAME + "=\"" + attrValue + "\"");
                this.setValueDefault();
            }
        } 
    }

    public String tagName() {
        return TAG_NAME;
    }

}

package xml;

import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * XMLcount handles count info.  This group contains a subset of the
 * stereoscopic goup.  The count group is defined as:
 *	<!ELEMENT count EMPTY>
 *  <!ATTLIST count angle     NMTOKEN #REQUIRED>    -- Dihedral angle between sensors
 *		#PCDATA		value		- count value
 */

public class XMLcount extends XmlObject implements XMLElement {
    
	public static final String TAG_NAME = "count";

	// values to be set...
	private int						value;    			// count value
	private float					angle;       		// dihedral angle for estimating ranges of objects

	// SAX parsing
	private String saxChar = new String("");

    // =============================================================
    //    Constructor
    // =============================================================
    public XMLcount () { 
		setDefaults(); 
    }
	
    public XMLcount (float dihedralAngle, int value) {
		setAngle(dihedralAngle);
		setValue(value); 
    }
	
    public XMLcount (Element eElement) {
		try {
			parseElement (eElement);
		} 
		catch (XMLException e) { 
			e.printStackTrace();
			setDefaults(); 
		}
    }
	
    // =============================================================
    //    Common Methods
    // =============================================================  
    /** Default the class attributes. */
    public void setDefaults() { 
		setAngleDefault();
		setValueDefault();
    } 
	
	/** Default the angle. */
	public void setAngleDefault() { angle = -32767.0F; } 
	
	/** Default the value. */
	public void setValueDefault() { value = -32767; } 
    	
	/** Set method for angle attribute. */
	public void setAngle (float ang) { angle = ang; }
    
	/** Set method for count value. */
	public void setValue (int value) { this.value = value; }
   
	/** Get method for angle tag attribute. */
	public float getAngle() { return angle; }
    
    /** Get method for value. */
    public int getValue() { return value; }
 
    /** Generates a String comprising the contents of the object as formatted XML tags and attributes. */
    public String toXML () {
		
		StringBuffer buff = new StringBuffer();
		buff.append("<" + tagName () + " angle=\"" + angle + "\">");
		buff.append(getValue());
		buff.append("</" + tagName () + ">\n");
		return(buff.toString());
    }

    /** Return the tag name for this class. */
    public String tagName () { return TAG_NAME; }
	
    /** Parse an XML DOM element to set the class attributes. */
    public void parseElement (Element eElement) throws XMLException {
		
		setDefaults();
		try {   
			// Get angle attribute
			String s = eElement.getAttribute ("angle");   
			if (s != null && !s.trim().equals("")) setAngle (Float.valueOf(s.trim()).floatValue());  

			// Get value
			if ( eElement.getFirstChild()!=null){
				setValue (Integer.valueOf(eElement.getFirstChild().getNodeValue().trim().trim()).intValue());
			}
		}  catch (Exception ex) { throw new XMLException("Error parsing count"); }
    }
	
    // =============================================================
    //    SAX PARSE METHODS 
    // =============================================================
    /* 
	 A Sax Parser method for parsing the attributes of this tag.  Use in conjunction with
	 other Sax handlers.  This method provides a Sax alternative to parseElement.
	 */
    public void saxStartElement(Attributes att) {
		
		setDefaults();
		String a = null;
		try {
			// Get angle attribute- angle could be missing...
			a = att.getValue("angle");
			if (a != null && !a.equals("")) setAngle (Float.parseFloat(a));
		} catch (NumberFormatException e) {
			System.out.println ("Error parsing " + tagName() + " attributes: " + e);
		}
		saxChar = "";
	}
	
	/* 
	 A Sax Parser method for parsing the characters of this tag.  Use in conjunction with
	 other Sax handlers.  Note that this method simply combines the individual characters together
	 into one string.  After collecting all the characters, the saxEndElement method should
	 be used to complete the processing.
	 */
    public void saxCharacters (char[] chars, int st, int l) {
		saxChar = saxChar + new String(chars, st, l);
	}
	
	/* 
	 A Sax Parser method to complete the processing of this tag.  Use in conjunction with
	 other Sax handlers.  This method generates an XMLevent of this tagName with
	 the class object being the source.
	 */
	public void saxEndElement () {
		saxChar = saxChar.trim();
		
		// tokenize the value...
		try {
			StringTokenizer st = new StringTokenizer (saxChar);
			int v = Integer.parseInt(st.nextToken());
			setValue(v);
		} catch (Exception e) {
			System.out.println ("Error tokenizing " + tagName() + " characters: " + e);
		}
		generateXmlEvent (tagName());
	}
}

/*
 * Holds the three float attributes of a sensorCharacteristics element and moves them between XML
 * text, a DOM element and SAX callbacks. Each parse path first resets all three values to -32767
 * through setDefaults, then overwrites only the attributes that are present. The DOM path reports
 * a bad number and goes on to the next attribute, while the SAX path stops at the first bad
 * number. toXML writes the current values back as a self-closing tag.
 */
package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class XMLsensorCharacteristics extends XmlObject implements XMLElement{

	public static final String TAG_NAME = "sensorCharacteristics";
	
	private float MDV;
	private float probDetect;
	private float falseAlarm;
	
	private String saxChar = new String("");
	
	public XMLsensorCharacteristics(){
		setDefaults();
	}
	
	/**
	 * Each field is assigned directly here, so no defaults pass is needed first.
	 */
	public XMLsensorCharacteristics(float MDV, float probDetect, float falseAlarm){
		setMDV(MDV);
		setProbDetect(probDetect);
		setFalseAlarm(falseAlarm);
	}
	
	public XMLsensorCharacteristics(Element el){
		try{
			parseElement(el);
		}catch (XMLException e){
			e.printStackTrace();
			setDefaults();
		}
	}
	
	public void setDefaults(){
		setMDVDefault();
		setProbDetectDefault();
		setFalseAlarmDefault();
	}
	
	public void setMDVDefault() {MDV = -32767;}
	public void setMDV(float MDV) {this.MDV = MDV;}
	public void setProbDetectDefault() {probDetect = -32767;}
	public void setProbDetect(float probDetect) {this.probDetect =  probDetect;}
	public void setFalseAlarmDefault() {falseAlarm = -32767;}
	public void setFalseAlarm(float falseAlarm) {this.falseAlarm = falseAlarm;}

	public float getMDV(){return MDV;}
	public float getProbDetect(){return probDetect;}
	public float getFalseAlarm(){return falseAlarm;}
	
	public String toXML(){
		StringBuffer sBuffer = new StringBuffer();
		
		sBuffer.append("<" + TAG_NAME);
		// Floats are written with Float.toString, so a default value appears as MDV="-32767.0".
		sBuffer.append(" MDV=\"" + MDV + "\"");
		sBuffer.append(" probDetect=\"" + probDetect + "\"");
		sBuffer.append(" falseAlarm=\"" + falseAlarm + "\"");
		sBuffer.append("/>");
		
		return sBuffer.toString();
	}
	
	public void parseElement(Element el) throws XMLException{
		String lString;
		
		// Resetting first means an absent attribute ends up at -32767 rather than keeping an
		// earlier value.
		setDefaults();
		
		try{
			lString = el.getAttribute("MDV");
		    
			// DOM returns an empty string for a missing attribute, so absent and whitespace-only
			// values both leave the default in place.
			if (lString != null && !lString.trim().equals("")){	
				try{	
					setMDV(Float.parseFloat(lString));
				} catch (NumberFormatException e){
					System.err.println("Invalid MDV for sensor characteristics");
				}
			}
			
			lString = el.getAttribute("probDetect");
		    
			if (lString != null && !lString.trim().equals("")){	
				try{	
					setProbDetect(Float.parseFloat(lString));
				} catch (NumberFormatException e){
					System.err.println("Invalid probDetect for sensor characteristics");
				}
			}
			
			lString = el.getAttribute("falseAlarm");
		    
			if (lString != null && !lString.trim().equals("")){	
				try{	
					setFalseAlarm(Float.parseFloat(lString));
				} catch (NumberFormatException e){
					System.err.println("Invalid falseAlarm for sensor characteristics");
				}
			}
		}catch(Exception e){
			throw new XMLException("Error parsing sensor characteristics:" + e);
		}
	}
	
	public String tagName(){
		return(TAG_NAME);
	}
	
	public void saxStartElement(Attributes attr){
		setDefaults();
		
		String lString = null;
		
		// A single try covers all three parses, so with MDV="1.5" and probDetect="x", MDV becomes
		// 1.5 and both later values stay at -32767.
		try{
			lString = attr.getValue("MDV");
		    
			if (lString != null && !lString.equals("")){
				setMDV(Float.parseFloat(lString)); 
			}
			
			lString = attr.getValue("probDetect");
		    
			if (lString != null && !lString.equals("")){
				setProbDetect(Float.parseFloat(lString)); 
			}
			
			lString = attr.getValue("falseAlarm");
		    
			if (lString != null && !lString.equals("")){
				setFalseAlarm(Float.parseFloat(lString)); 
			}
		} catch (NumberFormatException nfe) {
		    // Display exception
		    System.out.println("Error parsing " + tagName() + " attributes: " + nfe);
		    // but keep going with defaults
		}
	
		// Build character string
		saxChar = "";
	}
	
	public void saxCharacters(char ch[], int start, int length){
		String lString = new String(ch, start, length);
		// SAX may deliver one text run in several chunks, so each chunk is appended.
		saxChar += lString;
	}
	
	/**
	 * Called by SAX callback for end element
	 */
	public void saxEndElement(){
		saxChar = saxChar.trim();
		generateXmlEvent(tagName());
	}
}

/*
 * Holds one sensor state (an id, a position, and an optional velocity and cone angle) and converts
 * it to and from XML. parseElement fills it from a DOM element, while the SAX path is driven from
 * outside. saxStartElement resets the state and reads the id. The inner listener, added by
 * saxListenerEnable, stores positions, velocities and cone angles delivered as events.
 * saxEndElement then fires an event under this tag name. toXML writes the id, the position and
 * whichever optional parts are flagged present.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLsensorState extends XmlObject implements XMLElement{
	public static final String TAG_NAME = "sensorState";
	
	private String id;
	private XMLposition position;
	private XMLvelocity velocity;
	private XMLconeAngle coneAngle; 

	/**
	 * Each flag is true only after a non-null value is set, and toXML checks the flag rather than
	 * the field, so the setters and remove methods change both together.
	 */
	private boolean velocityExists;
	private boolean coneAngleExists;
	
	private String saxChar = new String("");
	
	private SaxXmlListener saxXmlListener = null;
	
	public XMLsensorState(){
		setDefaults();
	}
	
	/**
	 * This constructor assigns directly, without the null handling of setId and setPosition or a
	 * call to setDefaults.
	 */
	public XMLsensorState(String id, XMLposition position){
		this.id = id;
		this.position = position;
	}
	
	public XMLsensorState(Element el) {
		try{
			parseElement(el);
		}catch (XMLException e){
			// A parse failure prints the trace and falls back to defaults instead of propagating.
			e.printStackTrace();
			setDefaults();
		}		
	}
	
	public void setDefaults(){
		setIdDefault();
		setPositionDefault();
		removeVelocity();
		removeConeAngle();
	}
	
	public void setId(String id){
		if(id != null)this.id = id;
		else setIdDefault();
	}
	
	/**
	 * This ends in one step, because setId receives a non-null value.
	 */
	public void setIdDefault(){setId("unknown");}
	
	public void setPosition(XMLposition position) {
		if(position != null)this.position = position;
		else setPositionDefault();		
	}

	public void setPositionDefault(){position = new XMLposition();}
	
	public void setVelocity(XMLvelocity velocity){
		if(velocity != null){
			this.velocity = velocity;
			velocityExists = true;
		}else removeVelocity();
	}
	
	public boolean existsVelocity(){return velocityExists;}
	
	public void removeVelocity(){
		velocity = null;
		velocityExists = false;
	}
	
	public void setConeAngle(XMLconeAngle coneAngle){
		if(coneAngle != null){
			this.coneAngle = coneAngle;
			coneAngleExists = true;
		}else removeConeAngle();
	}

	public boolean existsConeAngle(){return coneAngleExists;}
	
	public void removeConeAngle(){
		coneAngle = null;
		coneAngleExists = false;
	}
	
	public String getId(){return(id);}
	public XMLposition getPosition(){return position;}
	public XMLvelocity getVelocity(){return velocity;}
	public XMLconeAngle getConeAngle(){return coneAngle;}
	
	/**
	 * For example, id "s1" with no velocity or cone angle gives the opening tag with id="s1", the
	 * position's XML, then the closing sensorState tag.
	 */
	public String toXML(){
		StringBuffer sBuffer = new StringBuffer();
		
		sBuffer.append("<" + tagName());
		
		sBuffer.append(" id=\"" + id + "\"" );
		
		sBuffer.append(">\n");
		
		sBuffer.append(position.toXML());
		
		if(velocityExists) sBuffer.append(velocity.toXML());
		
		if(coneAngleExists) sBuffer.append(coneAngle.toXML());
		
		sBuffer.append("</" + tagName() + ">\n");
		
		return sBuffer.toString();
	}
	
	public void parseElement(Element e) throws XMLException{
		String lString;
		
		// Resetting first means children absent from this element leave the default position and
		// no velocity or cone angle.
		setDefaults();
		
		try{
			lString = new String("");
			
			lString = e.getAttribute("id");
		    
			// getAttribute returns an empty string for a missing attribute, so the id stays
			// "unknown".
			if (lString != null && !lString.equals("")) setId(lString);
			
			// Child names match case-insensitively, and other nodes such as text are skipped. A
			// repeated child overwrites the earlier one.
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
					lString = n.getNodeName();
					
				if(lString.equalsIgnoreCase("position")){
					setPosition(new XMLposition((Element) n));
				}else if(lString.equalsIgnoreCase("velocity")){
					setVelocity( new XMLvelocity((Element) n));
				}else if(lString.equalsIgnoreCase("coneAngle")){
					setConeAngle(new XMLconeAngle((Element) n));					
				}
			}
		}catch(Exception ex){
			// Every exception inside, including a failed cast to Element, becomes this single
			// XMLException.
			throw new XMLException("Error parsing sensor state");
		}
	}
	
	public String tagName(){return TAG_NAME;}
	
	public void saxStartElement(Attributes a){
		setDefaults();
		
		String lString = null;

		try {
		    /* Parse attributes */

		    lString = a.getValue("id");

		    if (lString != null && !lString.equals("")) setId(lString);
		    
		} catch (NumberFormatException nfe) {
		    // Display exception
		    System.out.println("Error parsing " + tagName() + " attributes: " + nfe);
		    // but keep going with defaults
		}

		// Build character string
		saxChar = "";
	}
	
	public void saxCharacters(char[] ch, int start, int length) {
		String lString = new String(ch, start, length);
		saxChar += lString;
	}
	
	/**
	 * Text is trimmed before the event fires, so listeners see it without surrounding whitespace.
	 */
	public void saxEndElement() {
		saxChar = saxChar.trim();
	
		// Fire off XMLEvent
		generateXmlEvent(tagName());
	}
	
	 class SaxXmlListener implements XmlListener {
    	public void XmlEventTrapped(XmlEvent  e) {
    		// Unlike parseElement, these ids match case-sensitively.
    		if (e.getId().equals("position"))
    			setPosition((XMLposition) e.getSource());
    		else if (e.getId().equals("velocity"))
    			setVelocity((XMLvelocity)e.getSource());
    		else if (e.getId().equals("coneAngle"))
    			setConeAngle((XMLconeAngle) e.getSource());
    	}

    }    
    
    public void saxListenerEnable() {
		saxXmlListener = new SaxXmlListener();
		addXmlListener(saxXmlListener);
    }
    
    /**
     * This is meant to follow saxListenerEnable, which created the listener being removed.
     */
    public void saxListenerDisable() {
		// Remove the listener
		removeXmlListener(saxXmlListener);

		// Free memory
		saxXmlListener = null;
    }

}

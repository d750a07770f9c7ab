/*
 * Holds one platform entry (id, description, optional action and a nested platform type) and
 * converts it between XML text and object form. It is filled from constructor arguments, from a
 * DOM element through parseElement, or from SAX callbacks, where saxStartElement reads the
 * attributes and a finished child type object arrives through the listener that saxListenerEnable
 * registers. parseElement and saxStartElement both start from setDefaults, so anything missing
 * from the input falls back to "unknown", a fresh default type, or no action.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * This class is a XML platform element.
 *
 */
public class XMLplatform extends XmlObject implements XMLElement {
	
	public static final String TAG_NAME="platform";

	// required
	private String id; // Id of this platform
	private String description; //command/description for this platform

	//OPTIONS
	private XMLplatformType type;
	private String action; //action or command
	private boolean actionExists;

	// Sax listener ==> Have to be kept to be disabled
	private SaxXmlListener saxXmlListener = null;
	
	private String saxChar = new String("");		// Used to store currently parsed characters

	/**
	 * Constructors
	 */
	public XMLplatform(){
		this.setDefaults();
	}
	public XMLplatform(String id, XMLplatformType type){
		this.setDefaults();
		this.setId(id);
		this.setPlatformType(type);
	}
	/**
	 * Unlike the other constructors this one skips setDefaults, so type and action stay null and
	 * actionExists false until set; toXML then writes no type child.
	 */
	public XMLplatform(String id, String description)
	{
		this.setId(id);
		this.setDescription(description);
	}	
	/**
	 * A parse failure is printed and the object falls back to its defaults instead of passing the
	 * exception on.
	 */
	public XMLplatform(Element platformElement){
		try
		{
			this.parseElement(platformElement);
		}
		catch(XMLException e)
		{
			e.printStackTrace();
			this.setDefaults();
		}
	}
	
	public void setDefaults(){
		this.setIdDefault();
		this.setPlatformTypeDefault();
		this.setDescriptionDefault();
		this.removeAction();
	}

	public void setIdDefault(){
		this.id = "unknown";
	}
	public void setPlatformTypeDefault(){
		this.type = new XMLplatformType();
	}
	public void setDescriptionDefault(){
		this.description = "unknown";
	}
	public void setId(String id)
	{
		// Null, empty or whitespace-only ids such as "  " become "unknown"; any other value is
		// stored untrimmed, so " a " keeps its spaces.
		if (id != null && !(id.trim().equals("")))
			this.id = id;
		else
			this.setIdDefault();
	}
	public void setPlatformType(XMLplatformType type)
	{
		if (type != null)
			this.type = type;
		else
			this.setPlatformTypeDefault();	
	}
	public void setDescription(String desc)
	{	
		if (desc != null && !(desc.trim().equals("")))
			this.description = desc;
		else
			this.setDescriptionDefault();	
	}
	public void setAction(String action)
	{	
			if (action != null && !(action.trim().equals(""))){
				this.action = action;
				this.actionExists=true;
			}
			else
				this.removeAction();
	}
	public void removeAction(){
		this.action=null;
		this.actionExists=false;
	}

	public String getId()
	{
		return this.id;
	}
	public XMLplatformType getPlatformType(){
		return this.type;
	}
	public String getDescription(){
		return this.description;
	}
	public boolean existsAction(){
		return this.actionExists;
	}	
	public String getAction(){
		return this.action;
	}
	
	/**
	 * id and description are always written, action only when actionExists, then the type child
	 * when present. Each value goes through convertTokens only when hasToken reports a token, so
	 * defaults give <platform id="unknown" description="unknown">.
	 */
	public String toXML(){
		StringBuffer xmlStr = new StringBuffer();
		XMLutil util=new XMLutil();
		xmlStr.append("<"+ XMLplatform.TAG_NAME+ " id=\"");
		if (util.hasToken(id))
			xmlStr.append(util.convertTokens(id));
		else
			xmlStr.append(id);
		xmlStr.append("\"");
	    
		xmlStr.append(" description=\"");
		if (util.hasToken(description))
			xmlStr.append(util.convertTokens(description));
		else
			xmlStr.append(description);
		xmlStr.append("\"");
	    
		if (this.actionExists)
		{
				xmlStr.append(" action=\"");
				if (util.hasToken(this.action))
					xmlStr.append(util.convertTokens(this.action));
				else
					xmlStr.append(this.action);
				xmlStr.append("\"");
		}
		xmlStr.append(">\n");
		if (this.type != null)
			xmlStr.append(this.type.toXML());
		
		//close element
		xmlStr.append("</"+ XMLplatform.TAG_NAME +">\n");	
		
		return xmlStr.toString();
	}
	/**
	 * Fill this object from a DOM element
	 */
	public void parseElement(Element platformElement) throws XMLException
	{	
		// Reset first so attributes missing here do not keep values from an earlier parse. DOM
		// getAttribute returns "" for a missing attribute, which the setters turn into "unknown"
		// or no action.
		this.setDefaults();
		try{
				this.setId(platformElement.getAttribute("id"));
				this.setDescription(platformElement.getAttribute("description"));
				this.setAction(platformElement.getAttribute("action"));
				// Only children whose name matches the platform type tag, ignoring case, are read;
				// if several appear, the last one wins.
				for(Node attNode = platformElement.getFirstChild(); attNode != null; attNode = attNode.getNextSibling())
				{
					//Gets each section.
					if (attNode.getNodeName().equalsIgnoreCase(XMLplatformType.TAG_NAME)) 
						this.setPlatformType(new XMLplatformType((Element)attNode));
				}
		}
		catch(Exception e){
			// Any failure, including a failed cast of a child node, is rethrown as an XMLException
			// with this fixed message.
			throw new XMLException("Error parsing platform");
		}
	}
	public String tagName()
	{
		return XMLplatform.TAG_NAME;
	}
	public void saxStartElement(Attributes attributes)
	{
		//Reinitialize structure
		this.setDefaults();

		try
		{
			// SAX getValue returns null for a missing attribute, and the setters map null to the
			// same defaults as the DOM path.
			this.setId(attributes.getValue("id"));
			this.setDescription(attributes.getValue("description"));
			this.setAction(attributes.getValue("action"));
		}
		catch(NumberFormatException nfe)
		{
			System.out.println("Error parsing "+this.tagName()+" attributes: "+nfe);
		}
		this.saxChar = "";
	}
	//SAX parser Fill in
	public void saxCharacters(char buf[], int offset, int len)
	{
		this.saxChar = this.saxChar+(new String(buf, offset, len));
	}
	public void saxEndElement()
	{
		//Trim everything
		this.saxChar = this.saxChar.trim();
		
		this.generateXmlEvent(this.tagName());
	}
	// Inner class watching event comming from inner classes
	class SaxXmlListener implements XmlListener
	{
		/**
		 * Only an event whose id is the platform type tag replaces the type, taking the event
		 * source as the new value; other events are ignored.
		 */
		public void XmlEventTrapped(XmlEvent evt)
		{
			if(evt.getId().equals(XMLplatformType.TAG_NAME)){
				XMLplatform.this.setPlatformType((XMLplatformType)evt.getSource());
			}
		}
	}
	public void saxListenerEnable()
	{
		this.saxXmlListener = new SaxXmlListener();
		this.addXmlListener(this.saxXmlListener);
	}
	public void saxListenerDisable()
	{
		this.removeXmlListener(this.saxXmlListener);
		this.saxXmlListener = null;
	}
}

package xml;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * XMLdetection is the base class for all detections. It holds a pt element
 * and adds an extension attribute to allow it to be subclassed. In its default 
 * instantiation it will SAX parse as "none" but if a SAX parse says e.g., 
 * <detection extClass="hotspot">, then an XMLhotspot object is created by name
 * and used as the SAX parser.
 */
public class XMLdetection extends XmlObject implements XMLElement {
	
	/**
	 * Default tag or entity reference name.
	 */
	public final static String TAG_NAME = "detection";

	/**
	 * Name of the extension class attribute. 
	 */
	public final static String EXTENSION_NAME = "extClass";
	
	/**
	 * Default extension class name. This is the value to be given 
	 * to the extension class attribute when instantiation is being used.
	 */
	private final static String EXTENSION_VALUE = "none";
	
	/**
	 * The XMLpt class to store the pt attribute.
	 */
	private XMLpt pt = new XMLpt();

	/**
	 * The extension class name.
	 */
	private String extension = null;
	
	/**
	 * @serial SAX Listener
	 */
	private SaxXmlListener saxXmlListener = null;
	
	/**
	 * @serial SAX character data cache
	 */
	private String saxChar = new String("");
	
	/**
	 * The object used as a SAX parser. 
	 * This is accomplished by instantiating a new object using Class.forName()
	 */
	private XMLdetection xmlObject = null;
	
	/**
	 * Constructor that initializes the data to default values.
	 */
	public XMLdetection(){
		setDefaults();
	}
	
	/**
	 * Constructor that accepts a DOM element.
	 * @param XMLdetectionElement WD DOM element containing an XMLdetection.
	 */
	public XMLdetection(Element XMLdetectionElement){
		try{
			parseElement(XMLdetectionElement);
		}catch (XMLException xe){
			// A failed parse leaves the pt at the origin and the extension at "none".
			xe.printStackTrace();
			setDefaults();
		}
	}
	
	/**
	 * Subclasses should override removeOptions() to set the optional fields
	 * to null.
	 */
	public void removeOptions(){
		// pt is the only required field
	}
	
	/**
	 * Resets all data to default values.
	 */
	public void setDefaults(){
		// removeOptions runs first so a subclass clears its optional fields as part of every
		// reset.
		removeOptions();
		setPtDefault();
		setExtensionDefault();
	}
	
	/**
	 * Sets the pt object to default. 
	 */
	public void setPtDefault(){
		pt = new XMLpt();
		pt.setXY(0.0,0.0);
		pt.setZ(0.0);
	}
		
	/**
	 * Sets the pt to the given input.
	 * @param value XMLpt to set this pt to.
	 */
	public void setPt(XMLpt value){
		if(value != null){  
			pt = value;
		}else{
			setPtDefault();
		}
	}

	/**
	 * Gets the pt object.
	 * @return XMLpt object.
	 */
	public XMLpt getPt(){
		return pt;
	}

	/**
	 * Sets the extension to the default value.
	 */
	public void setExtensionDefault(){
		setExtension(EXTENSION_VALUE);
	}
	
	/**
	 * Sets the extension to the given input.
	 */
	public void setExtension(String value){
		// Null or blank falls back to "none", so after setDefaults getExtension never returns
		// null.
		if(value != null && !value.trim().equals("")){
			extension = new String(value);
		}else{
			setExtensionDefault();
		}	
	}

	/**
	 * Gets the extension.
	 * @return String extension.
	 */
	public String getExtension(){
		return extension;
	}

	/**
	 * Returns a string representing this XMLdetection as an XML element
	 * @return the XML String with nested elements
	 */
	public String toXML(){
		StringBuffer buffer = new StringBuffer();		
		buffer.append("<"+tagName()+" "+toXMLattributes()+">\n");
		buffer.append(toXMLelements()); 
		buffer.append("</"+tagName()+">\n");
		return buffer.toString();
	}

	/**
	 * Returns a string of the XML attributes.
	 * @return the XML String with the attributes
	 */
	protected String toXMLattributes(){
		StringBuffer attributes=new StringBuffer();
		// extClass is always written, so parsing this output selects the same class again.
		attributes.append(EXTENSION_NAME+"=\""+getExtension()+"\"" );
		return attributes.toString();
	}
 
	/**
	 * Returns a string of the nested XML elements.
	 * @return the XML String with subordinate elements.
	 */
	protected String toXMLelements(){
		StringBuffer msg=new StringBuffer();
		msg.append(pt.toXML());
		return msg.toString();
	}
	
	/**
	 * Parses a  detection DOM element extracting the data and creating a 
	 * new XMLdetection. It uses setAttribute() and setElement() to
	 * handle each attribute and child node.
	 * @param XMLdetectionElement WD DOM element containing the detection to be parsed.
	 * @exception XMLException If there is an error.
	 */
	public void parseElement(Element XMLdetectionElement) throws XMLException{
		// Defaults go first so absent attributes and children keep default values. Attributes and
		// direct children are handed to the overridable setAttribute and setElement, which is how
		// subclasses extend DOM parsing.
		setDefaults();
		NamedNodeMap attr;
		try{
			attr = XMLdetectionElement.getAttributes(); //gets the attributes
			for(int i=0;i<attr.getLength();i++){
				Node attribute=attr.item(i);
				setAttribute(attribute.getNodeName(), attribute.getNodeValue());
			}
			//get all the nested element children with a depth of 1
			Node child =XMLdetectionElement.getFirstChild(); // note: all that is inside of XML tag have been turned into nodes
			while(child!=null){
				setElement(child);
				child = child.getNextSibling();
			}
		}catch(Exception e){
			throw new XMLException("Error parsing "+tagName());
		}
	}
	
	/**
	 * Sets the specified attribute to the given value.
	 * @param attributeName the name of the attribute to be set
	 * @param attributeValue the value for this attribute 
	 */
	protected void setAttribute(String attributeName,String attributeValue){
		if(attributeName.equals(EXTENSION_NAME)){
			setExtension(attributeValue);
		}
	}

	/**
	 * Sets or creates the given element to the given value.
	 * @param node the DOM node to set/parse element from
	 */
	protected void setElement(Node node){
		// Tag names are compared ignoring case. Text and other non-element nodes are skipped
		// because their names never match "pt".
		if(node.getNodeName().equalsIgnoreCase(getPt().tagName())){
			setPt(new XMLpt((Element)node));
		}
	}

	/**
	 * Sets or creates an element according to the input String.
	 * @param tagName the tagname (name of the element as a string)
	 * @param xmlElement the element created by parsing the DOM element corresponding to the tagName
	 */
	protected void setElement(String tagName,XmlObject xmlElement){
		if (tagName.equalsIgnoreCase("pt"))
			setPt((XMLpt)xmlElement);
	}
	
	/**
	 * Use this to get character data contained within an element.
	 * @param data The string contained within the element.
	 */
	protected void setCharData(String data){}

	/**
	 * Tests if the given extension is empty or equals EXTENSION_VALUE.
	 * @param ext The string containing the extension name.
	 * @return True if the extension name is null or empty or equals EXTENSION_VALUE.
	 */
	public static boolean isBase(String ext){
		// Null, empty and "none" all mean the base class; the comparison ignores case.
		return ((ext==null) || ext.equalsIgnoreCase("")
			|| ext.equalsIgnoreCase(EXTENSION_VALUE));
	}

	/**
	 * Called when an SAX start event is received.
	 * @param atts The attributes of the tag that linked to this element.
	 */
	public void saxStartElement(Attributes atts){
		
		String classname = atts.getValue(EXTENSION_NAME);
		if(isBase(classname)){
			xmlObject = this;
		}else{
			try{
				// The subclass is chosen by name: the value is appended to "xml.XML", and that
				// class must extend XMLdetection and have a public no-argument constructor. Any
				// failure falls back to this object, so parsing continues as the base type.
				xmlObject =(XMLdetection) Class.forName("xml.XML"+classname).newInstance();
			}catch(Exception e){
				System.err.println("ERROR: While SAX parsing a detection element with attribute: "+EXTENSION_NAME+"=\""+classname+"\", attempt to create class: XML"+classname+" failed. Class cannot be found.");
				xmlObject = this;
			}
		}
		// Defaults are reset on the chosen object before its attributes are applied, so values
		// from an earlier element are not carried over.
		xmlObject.setDefaults();
		
		// Every attribute, extClass included, goes through the chosen object's setAttribute, so a
		// subclass can pick up its own attributes.
		for(int a=0; a<atts.getLength(); a++){
			xmlObject.setAttribute(atts.getQName(a), atts.getValue(a));
		}
	}
	
	/**
	 * Called by SAX parsers to load the element content into cache.
	 * @param ch Character array with contents of element.
	 * @param start Starting index.
	 * @param end Length of character array that needs to be read into the saxChar string.
	 */
	public void saxCharacters(char[] ch, int start, int end){
		// The third argument is a length, not an end index. Chunks are appended because SAX may
		// split one element's text.
		saxChar = saxChar + new String(ch, start, end);
	}
	
	/**
	 * Called when SAX end event occurs. Passes the character cache read in
	 * by saxCharacters to the parsing object and creates an xml event 
	 * with that object as the source and the tagName as its id.
	 */
	public void saxEndElement(){
		// The event source is xmlObject, which may be the subclass instance rather than this. The
		// id stays the detection tag, so listeners match on the base tag name.
		xmlObject.setCharData(saxChar);
		getSaxHandler().generateXmlEvent(xmlObject, tagName());
	}

	/** 
	 * A SAX listener to process detection sub-elements. 
	 */
	class SaxXmlListener implements XmlListener{
		public void XmlEventTrapped(XmlEvent e){
			// Nested element events go to xmlObject, so during SAX parsing a subclass's setElement
			// receives its own children.
			xmlObject.setElement(e.getId(), (XmlObject) e.getSource());
		}
	}
	
	/**
	 * SAX method to register listener.
	 */
	public void saxListenerEnable(){
		saxXmlListener = new SaxXmlListener();
		addXmlListener(saxXmlListener);
	}

	/**
	 * SAX method to clean up listener.
	 */
	public void saxListenerDisable(){
		removeXmlListener(saxXmlListener);
		saxXmlListener = null;
	}

	/**
	 * Returns the TAG_NAME of this XMLObject.
	 * @return String the TAG_NAME.
	 */
	public String tagName(){
		return TAG_NAME;
	}
		
} /* END of class XMLdetection */

/*
 * Models a platformType element that carries an integer id and a description, falling back to
 * -32767 and "unknown" when either is absent or blank. An instance is filled in one of three ways:
 * from explicit values, from a DOM element, or through SAX callbacks. For SAX, saxStartElement
 * resets the object and reads the attributes, saxCharacters appends text, and saxEndElement fires
 * an event named after the tag. toXML writes both values back as attributes of an empty element.
 */
package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * This class is a XML platformType element.
 *
 */
public class XMLplatformType extends XmlObject implements XMLElement {
	
	public static final String TAG_NAME="platformType";

	// required
	private int id; // Id of this platformType
	private String platformDesc; //description of this platformType

	/**
	 * Cleared in saxStartElement and extended by each saxCharacters call until saxEndElement trims
	 * it.
	 */
	private String saxChar = new String("");		// Used to store currently parsed characters

	/**
	 * Constructors
	 */
	public XMLplatformType(){
		this.setDefaults();
	}
	public XMLplatformType(int id, String platformDesc){
		this.setId(id);
		this.setPlatformDesc(platformDesc);
	}
	/**
	 * If parsing fails, the stack trace is printed and the object keeps default values rather than
	 * partly parsed ones.
	 */
	public XMLplatformType(Element platformTypeElement){
		try
		{
			this.parseElement(platformTypeElement);
		}
		catch(XMLException e)
		{
			e.printStackTrace();
			this.setDefaults();
		}
	}
	
	public void setDefaults(){
		this.setIdDefault();
		this.setPlatformDescDefault();
	}

	public void setIdDefault(){
		this.id = -32767;
	}
	public void setPlatformDescDefault(){
		this.platformDesc = "unknown";
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public void setPlatformDesc(String desc)
	{	
		// A null, empty or whitespace-only value such as "  " gives "unknown"; any other value is
		// stored untrimmed.
		if (desc != null && !(desc.trim().equals("")))
			this.platformDesc = desc;
		else
			this.setPlatformDescDefault();	
	}
	public int getId()
	{
		return this.id;
	}
	public String getPlatformDesc()
	{
		return this.platformDesc;
	}
	public String toXML(){
		StringBuffer xmlStr = new StringBuffer();
		XMLutil util=new XMLutil();
		xmlStr.append("<" + XMLplatformType.TAG_NAME + " id=\"" + this.id + "\" ");

		xmlStr.append(" platformDesc=\"");
		// Only descriptions that XMLutil reports as containing a token go through convertTokens;
		// all others are appended unchanged.
		if (util.hasToken(platformDesc))
			xmlStr.append(util.convertTokens(platformDesc));
		else
			xmlStr.append(platformDesc);
		xmlStr.append("\">\n");
		
		//close element
		xmlStr.append("</"+ XMLplatformType.TAG_NAME +">\n");	
		return xmlStr.toString();
	}
	/**
	 * Fill this object from a DOM element
	 */
	public void parseElement(Element platformTypeElement) throws XMLException
	{	
		// Resetting first means a missing id or platformDesc attribute leaves the default instead
		// of an earlier value.
		this.setDefaults();
		try{
			String tmp;
			tmp=platformTypeElement.getAttribute("id");
			if (tmp != null && !tmp.equals(""))
				this.setId(Integer.parseInt(tmp));
			tmp=platformTypeElement.getAttribute("platformDesc");
			if (tmp != null && !tmp.equals(""))
				this.setPlatformDesc(tmp);
		}
		catch(Exception e){
			// Any failure, such as a NumberFormatException from id="abc", is rethrown as an
			// XMLException.
			throw new XMLException("Error parsing platform");
		}
	}
	public String tagName()
	{
		return XMLplatformType.TAG_NAME;
	}
	public void saxStartElement(Attributes attributes)
	{
		//Reinitialize structure
		this.setDefaults();
		String tmp=null;

		try
		{
			// A bad id skips the platformDesc read, because the exception jumps to the catch;
			// id="x" leaves both values at their defaults.
			tmp=attributes.getValue("id");
			if (tmp != null && !tmp.equals(""))
				this.setId(Integer.parseInt(tmp));
			tmp=attributes.getValue("platformDesc");
			if (tmp != null && !tmp.equals(""))
				this.setPlatformDesc(tmp);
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
		
		// The tag name is passed so that listeners can tell which element has finished.
		this.generateXmlEvent(this.tagName());
	}
}

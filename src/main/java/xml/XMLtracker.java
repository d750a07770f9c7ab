package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * One tracker element with id and url attributes and no child content. Both attributes default to
 * "unknown".
 */
public class XMLtracker extends XmlObject implements XMLElement
{
	public static final String TAG_NAME = "tracker";

	private String id;
	private String url;

	/** The String buffer for holding character data. */
	private String saxChar = new String("");

	public XMLtracker() 
	{
		setDefaults();
	}

	/**
	* Constructor to create a XMLtracker object.
	* @param id name of tracker
	* @param url location of data for the tracker
	*/
	public XMLtracker(String id, String url) 
	{
		// No setDefaults call is needed here, because both setters turn null or blank input into
		// "unknown".
		setId(id);
		setUrl(url);
	}

	/**
	* Method to take a DOM Element and Parse the Data File.
	* @param el tracker DOM Element.
	*/
	public XMLtracker(Element el) 
	{
		try 
		{
			parseElement(el);
		} 
		catch (XMLException e) 
		{    
			e.printStackTrace();
			setDefaults();
		}
	}

	/** 
	* Which sets all the default values for this object.
	*/
	public void setDefaults() 
	{
		setIdDefault();
		setUrlDefault();
	}

	public void setIdDefault() { id = "unknown"; }

	public void setUrlDefault() { url = "unknown"; }

	public void setId(String str) 
	{
		if(str == null || str.trim().equals("")) setIdDefault();
		else id = str;
	}

	public void setUrl(String str) 
	{
		if(str == null || str.trim().equals("")) setUrlDefault();
		else url = str;
	}

	public String getId() { return id; }

	public String getUrl() { return url; }

	public String toXML() 
	{
		XMLutil token = new XMLutil();
		StringBuffer strBuf = new StringBuffer();

		strBuf.append("<tracker id=\"");
		if (token.hasToken(id)) 
		{
			strBuf.append(token.convertTokens(id));
		} 
		else 
		{
			strBuf.append(id);
		}
		strBuf.append("\" ");
	
		// The previous append already ends with a space, so the output has two spaces, as in
		// id="a"  url="b".
		strBuf.append(" url=\"");
		if (token.hasToken(url)) 
		{
			strBuf.append(token.convertTokens(url));
		} 
		else 
		{
			strBuf.append(url);
		}
		// The element is always written as an empty start and end tag pair.
		strBuf.append("\">\n");
		strBuf.append("</tracker>\n");

		return strBuf.toString();
	}

	public void parseElement(Element e) throws XMLException
	{
		setDefaults();
		try 
		{
			String aName;//Attribute name
			//Required attributes
			aName = "id";
			String id = e.getAttribute(aName);
			if(id != null && !id.equals("")) setId(id);

			aName = "url";
			String url = e.getAttribute(aName);
			if(url != null && !url.equals("")) setUrl(url);
		} 
		catch(Exception even) 
		{
			throw new XMLException("Error parsing tracker");
		}
	}

	public String tagName() { return TAG_NAME; }

	/**
	* Process start of element tag and attributes.
	*
	* @param atts The SAX Handler Attribute List
	* 
	*/ 
	public void saxStartElement(Attributes atts) 
	{
		this.setDefaults();

		try 
		{
			String aName;//Attribute name
			//Required attributes
			aName = "id";
			String id = atts.getValue(aName);
			if(id != null && !id.equals("")) setId(id);

			aName = "url";
			String url = atts.getValue(aName);
			if(url != null && !url.equals("")) setUrl(url);
		} 
		catch (NumberFormatException error) 
		{
			//Print the error message and go on with the values set so far.
			System.out.println("Error parsing " + tagName() + " attributes: " + error);
		}

		saxChar = "";
	}

	/**
	* Process characters data if any.
	*
	* @param chars The SAX Handler Character array
	* @param start The SAX Handler start character
	* @param length The SAX Handler number of characters
	*
	*/
	public void saxCharacters(char[] chars, int start, int length){
	saxChar = saxChar + new String(chars, start, length);
	}

	/**
	* Process endElement tag.
	*
	*/
	public void saxEndElement()
	{
		/** Make sure the String buffer is clean of any white spaces */
		saxChar = saxChar.trim();
		/** Generate a new XmlEvent and notify any listener */
		generateXmlEvent(tagName());
	}

}

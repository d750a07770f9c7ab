/*
 * Holds a title element's name and id attributes and its text, filled either from a DOM Element or
 * from SAX callbacks, and writes them back with toXML. The defaults are single spaces, set by the
 * no-argument constructor, by a failed Element parse and at each SAX start. The three-argument
 * constructor stores its values as given, null included.
 */
package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

//------------------------------------------------------------------------------
//
// CLASS: XMLtitle
//
//------------------------------------------------------------------------------

/**
 * <code>XMLtitle()</code> is the class for the XML element
 *  <code>title</code>.
 * It supports SAX and DOM parsers via the XmlUtil utilities.
 */
public class XMLtitle
extends XmlObject implements XMLElement {
    //--------------------------------------------------------------------------
    // XML tag, attribute, and value constants
    //--------------------------------------------------------------------------
    public static final String TAG_NAME= "title";

    //
    // PRIVATE INSTANCE VARIABLES
    //
    private String name;
    private String id;
    private String title;

    // SAX object-specific variables.
    private String saxChar=new String("");
    
    //--------------------------------------------------------------------------
    //
    // CONSTRUCTORS
    //
    //--------------------------------------------------------------------------
    public XMLtitle () {
	setDefaults();
    }

    public XMLtitle (String name, String id, String title) {
    	setName (name);
    	setId (id);
    	setTitle (title);
    }
    
    public XMLtitle(Element sourceElement) {
		try {
	    	parseElement(sourceElement);
		} catch (XMLException e) {
			e.printStackTrace();
			setDefaults();
		}
    }

    //--------------------------------------------------------------------------
    //
    // PUBLIC INSTANCE METHODS
    //
    //--------------------------------------------------------------------------
    public void setDefaults () {
    	this.name = " ";
    	this.id = " ";
    	this.title = " ";
    }
    
    public void setName (String name) {
    	this.name = name;
    }
    
    public void setId (String id) {
    	this.id = id;
    }
    
    public void setTitle (String title) {
    	this.title = title;
    }
    
    public String getName () {
    	return this.name;
    }
    
    public String getId() {
    	return this.id;
    }
    
    public String getTitle() {
    	return this.title;
    }
    
	 public String toXML() {
		// When XMLutil.hasToken reports a token in a value, that value is written through
		// convertTokens; otherwise it is appended unchanged, and the same rule applies to id, name
		// and the text.
		XMLutil tempUtil= new XMLutil();
		StringBuffer buf= new StringBuffer();

		buf.append("<" +TAG_NAME);
		buf.append(" id=\"");
	    if (tempUtil.hasToken(this.id))
	    		buf.append(tempUtil.convertTokens(this.id));
				else 
				    buf.append(this.id);			
		buf.append("\"");	
		buf.append(" name=\"");
	    if (tempUtil.hasToken(this.name))
	    		buf.append(tempUtil.convertTokens(this.name));
				else 
				    buf.append(this.name);	
		buf.append("\"> ");
	
		// The text sits on its own line between the tags, so a title X comes out as the start tag,
		// a newline, X, a newline and then the end tag.
		buf.append("\n");	
		if (tempUtil.hasToken(this.title))
		    	buf.append(tempUtil.convertTokens(this.title));
				 else buf.append(this.title);
		buf.append("\n</" +TAG_NAME+ ">"+"\n");	 	
		return buf.toString();
    }
 
   public void  parseElement( Element sourceElement) throws XMLException {
		try {
	    // DOM getAttribute yields an empty string for a missing attribute, so an absent name or id
	    // becomes empty rather than the single-space default.
	    this.name=sourceElement.getAttribute("name");	    
	    this.id=sourceElement.getAttribute("id");
	    // With no child the title is empty; a first child that is an element has a null node
	    // value, so trim throws and the constructor falls back to defaults.
	    this.title = sourceElement.getFirstChild() == null ? "" : sourceElement.getFirstChild().getNodeValue().trim();
		
		} catch (Exception e) {
	    throw new XMLException(
				   "Error parsing title");
		}
    }
  
    // Provide descriptive information about the class. {
    public String tagName() {
	return TAG_NAME;
    }
    // } End of descriptive information section.

    //--------------------------------------------------------------------------
    //
    // SAX METHODS
    //
    //--------------------------------------------------------------------------

    public void saxStartElement(Attributes xmlAtr) {
		// Set defaults.
		setDefaults();
		// Process attributes.
		String atr= null;
		try {
	    atr=xmlAtr.getValue("id");
	    // Only present, non-empty attributes replace the defaults set above.
	    if (atr!= null && !atr.equals(""))
		setId(atr);
			atr=xmlAtr.getValue("name");
	    if (atr!= null && !atr.equals(""))
		setName(atr);
		} catch (NumberFormatException e) {
	    	System.out.println("Error parsing " +tagName()+ "attributes: " +e);}
	
		// Initialize temporary parser variables.
		saxChar="";
    }
	public void saxCharacters(char[] ch, int start, int length) {
        	// Text may arrive in several chunks, so they are joined until the end tag.
        	saxChar+= new String(ch, start, length);
    }
	public void saxEndElement() {
			// Process characters.
			this.saxChar= this.saxChar.trim();
			// The trimmed text replaces the title, so an element holding only whitespace ends with
			// an empty title, not the single-space default.
			setTitle(this.saxChar);
			 // Generate end event with this element as source.
			generateXmlEvent(tagName());
    }
}

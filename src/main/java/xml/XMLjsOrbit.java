package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * <tt>XMLjsOrbit</tt>  Joint STARS orbit.  
 **********************************************************************/

public class XMLjsOrbit 
    extends
        XmlObject
    implements
        XMLElement
{
    
    /** The orbit tag. */
    public static final String TAG_NAME = "jsOrbit";

	private String id;
	private float bearing;
    private float length;
	private String type;
	private XMLpt pt;
	
    /*******************************************************************
     * Members used by SAX
     *******************************************************************/
    /** this is used to store data from SAX char() events. The un-nice thing
     *  about using char stream then saxChar to read back in data is if another
     *  sax event happens before the char stream is finished, saxChar is not
     *  flushed. The saxChar MUST be set to something directly when start element
     *  is triggered. */
    private String saxChar = new String("");
    /** create a listener for dropping child objects into me - sax */
    private SaxXmlListener saxXmlListener = null;

    /** Create a XMLjsOrbit with default values.*/
    public XMLjsOrbit(){setDefaults();}
	

	/** Create a XMLjsOrbit with non-default values. */
	public XMLjsOrbit(
	    String _id,
	    String _t,
        float b,
        float l,
	    XMLpt _pt
	    )
	{
        // Every field goes through a setter, so a null or blank id or type becomes "unknown" and a
        // null point becomes a new XMLpt.
        setId(_id);
        setType(_t);
        setBearing(b);
        setLength(l);
        setPt(_pt);
	}

	/** Create a XMLjsOrbit with values from a jsOrbit element. */
	public XMLjsOrbit(
	    Element domElement
	    ) 
	{
		try{
    		// Attributes that are absent take defaults in parseElement. The point changes only
    		// when a pt child is found.
    		parseElement(domElement);
   		}
   		catch(XMLException e){
			e.printStackTrace();
			// On failure every field, including the point, is reset.
			setDefaults();
   		}
	}

	/** Reset the default values.*/
	public void setDefaults(){
        setIdDefault();
        setPtDefault();
	    setLengthDefault();
        setBearingDefault();
        setTypeDefault();
	}

    /** Sets the id to default value (Unknown). */
    public void setIdDefault(){id = "unknown";}

    /** Sets the point to the default value (new XMLpt). */
    public void setPtDefault(){pt = new XMLpt();}

    /** Sets the length to the default value (-32767). */
    public void setLengthDefault(){length = -32767;}

    /** Sets the bearing to the default value (-32767). */
    public void setBearingDefault(){bearing =-32767; }

    /** Sets the type to the default value (unknown). */
    public void setTypeDefault(){type = "unknown";}

    /** Sets the id. */
    public void setId(String i){
		if(i != null && !i.trim().equals(""))
            id = i;
        else setIdDefault();
	}

	/** Sets the type.*/
	public void setType(String s){
        if(s != null && !s.trim().equals("")) type = s;
        else setTypeDefault();
    }

	/** Sets the length. */
    public void setLength(float f){length = f;}

	/** Sets the bearing.*/
    public void setBearing(float f){bearing = f;}

	/** Sets the point pt.*/
	public void setPt(XMLpt _pt){
        if(_pt != null)pt = _pt;
        else setPtDefault();
    }

	/** Gets the id. */
	public String getId(){return id;}

	/** Gets the type. */
	public String getType(){return type;}

	/** Gets the bearing. */
	public float getBearing(){return bearing;}

	/** Gets the length. */
	public float getLength(){return length;}

	/** Gets the pt. */
	public XMLpt getPt(){return pt;}

	/** Overridden method from XmlObject */
	public String toXML() {

		StringBuffer buffer = new StringBuffer();

		XMLutil util = new XMLutil();
		// id and type always go through convertTokens, with no hasToken check.
		buffer.append("<" + TAG_NAME + " id=\"" + util.convertTokens(id) + "\" ");
		buffer.append("type=\"" + util.convertTokens(type) + "\" ");
		// Floats use Java's float-to-string form: 12.5 gives "12.5" and the default gives
		// "-32767.0".
		buffer.append("length=\"" + length + "\" ");
		buffer.append("bearing=\"" + bearing + "\">\n");
        // The point is the only child element.
        buffer.append(pt.toXML());
		buffer.append("</" + TAG_NAME + ">\n");

		return buffer.toString();
	}


	/** Overridden method from XMLelement */
	public void parseElement(Element e) throws XMLException {

		Node node = null;

		try{

            String temp = e.getAttribute("id");
            // DOM getAttribute returns "" when the attribute is absent, so missing attributes take
            // the defaults.
            if(temp != null && !temp.trim().equals("")) setId(temp);
            else setIdDefault();
 	
            temp = e.getAttribute("type");
            if(temp != null && !temp.trim().equals(""))  setType(temp);
            else setTypeDefault();

            temp = e.getAttribute("length");
            // The trimmed text goes to new Float. Text it cannot parse throws
            // NumberFormatException, which becomes XMLException below.
            if(temp != null && !temp.trim().equals("")) 
                setLength(new Float(temp.trim()).floatValue());
            else setLengthDefault();

            temp = e.getAttribute("bearing");
            if(temp != null && !temp.trim().equals(""))
                setBearing(new Float(temp.trim()).floatValue());
            else setBearingDefault();
	
			// begin looking for child nodes
			for (node = e.getFirstChild(); 
				node != null;
				node = node.getNextSibling()) 
			{
                String tag = node.getNodeName();
				// Matched case-insensitively. With several pt children the last one wins.
				if ( tag.equalsIgnoreCase("pt")) 
                     setPt(new XMLpt( (Element)node ) );						
			}
		}
		catch(Exception exc){
			  throw new XMLException("Error parsing jsOrbit");
		}
		
	}

	/** Overridden method from XmlObject */
	public String tagName() {
	    return TAG_NAME;
	}
	/**
	 * Clears members and sets values defined in the SAX attribute list.
     */
	public void saxStartElement(Attributes attrs) {
		String value = null;
		// Resets every field, including a new default point, before reading this start tag.
		setDefaults();
		try {
			// get all the attributes out of the attribute list
            // set all the members at the same time.			
			value = attrs.getValue("id"); 	
			if(value != null && !value.equals("")) setId(value);

			value = attrs.getValue("type");
			if(value != null && !value.equals("")) setType(value);

			value = attrs.getValue("length");
			// If length fails to parse, bearing is never read and keeps its default; only a
			// message is printed.
			if(value != null && !value.equals("")) 
                setLength( Float.parseFloat(value) );

			value = attrs.getValue("bearing");
			if(value != null && !value.equals("")) 
                setBearing(Float.parseFloat(value));

		} 
		catch (NumberFormatException e) {
			System.out.println("Error parsing " + tagName() + 
				" attributes: " + e);
	    }
		saxChar = ""; // initialize the storage string

	}
    /** Appends characters to a storage string (saxChar). */
	public void saxCharacters(char[] ch, int start, int length) {
		// add the data stream it saxChar
		saxChar = saxChar + new String(ch, start, length);
	}
  	/** When the end element is received fire the trap event. */
	public void saxEndElement() {
		saxChar = saxChar.trim(); // remove leading spaces
		generateXmlEvent(tagName()); // fire the xmlEvent
	}
	/** Defines an inner class that takes drop events from the xml
     *  parser.*/
	class SaxXmlListener implements XmlListener {
		// default instantiation
		public SaxXmlListener() { }
        
		public void XmlEventTrapped(XmlEvent e) {
			// A finished pt child replaces the current point. Other events are ignored.
			if(e.getId().equals("pt")) setPt((XMLpt)e.getSource());			
		}
	}

	/********************************************************************
	 * saxListenerEnable() enabled the SaxXmlListener
	 *******************************************************************/
	public void saxListenerEnable() {
		// create a local instance of the sax listener
		saxXmlListener = new SaxXmlListener();
		// add the locally defined xml listener to the instance of this
		// class to capture xml events.
		this.addXmlListener(saxXmlListener);
	}
	/********************************************************************
	 * saxListenerDisable() disables the SaxXmlListener
	 *******************************************************************/
	public void saxListenerDisable() {
		this.removeXmlListener(saxXmlListener);
		saxXmlListener = null;
	}

}

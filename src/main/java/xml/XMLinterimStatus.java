package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * <tt>XMLinterimStatus</tt> is an interimStatus object for sending
 *  progress updates.
 *
 **********************************************************************/

public class XMLinterimStatus
    extends
        XmlObject
    implements 
        XMLElement
{
    /** The interimStatus tag. */
    public static final String TAG_NAME = "interimStatus";

    /** operation initiate */
    public static final String INITIATE = "initiate";

    /** operation update */
    public static final String UPDATE = "update";

    /** operation complete */
    public static final String COMPLETE = "complete";
    

    /** operation cancel */
    public static final String CANCEL = "cancel";
    /*********************************************************************
      Private members
    *********************************************************************/

    private String id;

    private String operation;

    private String note;

    private int min;

    private int max;

    private int progress;
    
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

    /*******************************************************************
      Constructors
    *******************************************************************/

    /** General initializer */
    public XMLinterimStatus(){
    	// The no-argument form leaves id "unknown", operation and note null, and min, max and
    	// progress at 0.
    	setDefaults();
    }
    public XMLinterimStatus(String id){
    	
        setDefaults();
    	// setDefaults runs first so every other field has its default. A null or blank id also
    	// ends as "unknown".
    	setId(id);
    }
	/** Create a XMLinterimStatus with values from a satus element. */
	public XMLinterimStatus(
	    Element domElement
	    )
	{
		try{
    		// parseElement assigns every field, using defaults for absent attributes, so no reset
    		// is needed beforehand.
    		parseElement(domElement);
   		}
   		catch(XMLException e){
			e.printStackTrace();
			// A number that cannot be parsed ends here with every field back at its default, not
			// half-parsed.
			setDefaults();
   		}
	}

	/** Reset default values.*/
	public void setDefaults(){
		setIdDefault();
		setNoteDefault();
		setMinDefault();
		setMaxDefault();
		setOpDefault();
		setProgressDefault();
	}
    /** Sets id to the default value (unknown).*/
    public void setIdDefault(){id = "unknown";}
    /** Sets note to the default value (null).*/
    public void setNoteDefault(){note = null;}
    /** Sets min to the default value (0).*/
    public void setMinDefault(){min = 0;}
    /** Sets max to the default value (0).*/
    public void setMaxDefault(){max = 0;}
    /** Sets progress to the default value (0).*/
    public void setProgressDefault(){progress = 0;}
    /** Sets op to the default value (null).*/
    public void setOpDefault(){operation = null;}

 	/** Sets the id attribute. */
   public void setId(String _id){
		// Blank means empty after trimming, so "  " also gives "unknown". id is never left null.
		if(_id != null &&  !_id.trim().equals("")) id = _id;
		else id = "unknown";
	}
	/** Set the operation attribute. */
    public void setOperation(String _op){
		// A null operation is left out of toXML output, so blank input drops the attribute.
		if(_op != null &&  !_op.trim().equals("")) operation = _op;
		else operation = null;

	}
    /** Set the note attribute. */
    public void setNote(String _n){
		if(_n != null &&  !_n.trim().equals("")) note = _n;
		else setNoteDefault();
	}

	/** Sets the min attribute.*/
	public void setMin(int i){ min = i;}

	/** Sets the max attribute.*/
	public void setMax(int i){ max = i;}

	/** Sets the progress attribute.*/
	public void setProgress(int i){progress = i;}

	/** Gets the id attribute. */
	public String getId(){return id;}
	/** Gets the note attribute. */
	public String getNote(){return note;}
	
	/** Gets the operation attribute. */
	public String getOperation(){return operation;}

	/** Gets the min attribute.*/
	public int getMin(){return min;}

	/** Gets the max attribute.*/
	public int getMax(){return max;}

	/** Gets theprogress attribute.*/
	public int getProgress(){return progress;}

	/** Overridden method from XmlObject */
	public String toXML(){

		XMLutil util = new XMLutil();

		StringBuffer buffer = new StringBuffer();
		// id is always written. Values for which util.hasToken is true go through convertTokens;
		// other values are written as they are.
		buffer.append("<" + TAG_NAME + " id=\"");
		if(util.hasToken(id)){
			buffer.append(util.convertTokens(id));
		}
		else{
			buffer.append(id);
		}

		buffer.append("\" ");
		// Operation and note are optional attributes, written only when non-null.
		if(operation != null){
			buffer.append("operation=\"");
			if(util.hasToken(operation)){
				buffer.append(util.convertTokens(operation));
			}
			else{
				buffer.append(operation);
			}			
			buffer.append("\" ");
		}
		if(note != null){
			buffer.append("note=\"");
			if(util.hasToken(note)){
				buffer.append(util.convertTokens(note));
			}
			else{
				buffer.append(note);
			}
			buffer.append("\" ");
		}

		// The numbers are always written, so defaults appear as min="0" max="0" progress="0".
		buffer.append("min=\"" + min + "\" ");
		buffer.append("max=\"" + max + "\" ");
		// The element has no content: id "a" with progress 5 gives <interimStatus id="a" min="0"
		// max="0" progress="5">, and the closing tag follows on the next line.
		buffer.append("progress=\"" + progress + "\">\n");

		buffer.append("</" + TAG_NAME + ">\n");

		return buffer.toString();
	}

	/** Overridden method from XMLElement */
	public void parseElement(Element e) throws XMLException{


		try{
			// DOM getAttribute returns an empty string for an absent attribute, so missing
			// attributes fall through to the defaults below.
			setId(e.getAttribute("id"));
			String temp = e.getAttribute("operation");
			if(temp != null && !temp.trim().equals(""))
				setOperation(temp);
			else
				setOpDefault();
			temp = e.getAttribute("note");
			if(temp != null && !temp.trim().equals(""))
				setNote(temp);
			else 
				setNoteDefault();
			// The text must parse as an int; anything else makes new Integer throw, and the catch
			// turns that into XMLException.
			temp = e.getAttribute("min");
			if(temp != null && !temp.trim().equals(""))
				setMin(new Integer(temp).intValue());
			else
				setMinDefault();
			temp = e.getAttribute("max");
			if(temp != null && !temp.trim().equals(""))
				setMax(new Integer(temp).intValue());
			else
				setMaxDefault();
			temp = e.getAttribute("progress");
			if(temp != null && !temp.trim().equals(""))
				setProgress(new Integer(temp).intValue());
			else
				setProgressDefault();
		}
		catch(Exception exc){
			  // Fields assigned before the failing attribute keep their new values; the DOM
			  // constructor then resets them.
			  throw new XMLException("Error parseing serverResponse");
		}

	}
	/** Overridden method from XmlObject */
	public String tagName() {
		return TAG_NAME;
	}
	/** Clears members and sets values defined in the SAX attribute list. */
	public void saxStartElement(Attributes attrs) {
		String value = null;
		// Reset first so attributes absent from this start tag do not carry values over from an
		// earlier element.
		setDefaults();
		try {
			// get all the attributes out of the attribute list
			value = attrs.getValue("id");
			if(value != null && !value.equals(""))
				setId(value);
			value = attrs.getValue("operation");
			if(value != null && !value.equals(""))
				setOperation(value);
			value = attrs.getValue("note");
			if(value != null && !value.equals(""))
				setNote(value);
			value = attrs.getValue("min");
			// Attributes are read in order. If min fails to parse, max and progress stay at 0 and
			// only a message goes to standard error.
			if(value != null && !value.equals( ""))
				setMin(Integer.parseInt(value));
			value = attrs.getValue("max");
			if(value != null && !value.equals(""))
				setMax(Integer.parseInt(value));
			value = attrs.getValue("progress");
			if(value != null && !value.equals(""))
				setProgress(Integer.parseInt(value));		
		} 
		catch (NumberFormatException e) {
			System.err.println("Error parsing " + tagName() +
				"attibutes: " + e);
	    }
		// Clears text gathered for any earlier element, as the field comment requires.
		saxChar = ""; // initialize the storage string
	}
    /** Appends characters to a storage string (saxChar). */
	public void saxCharacters(char[] ch, int start, int length) {
		// add the data stream it saxChar
		saxChar = saxChar + new String(ch, start, length);
	}
  	/** When the end element is received fire the trap event. */
	public void saxEndElement() {
		// The trimmed text stays in saxChar; the event is fired with "interimStatus" as its id.
		saxChar = saxChar.trim(); // remove leading spaces
		generateXmlEvent(tagName()); // fire the xmlEvent
	}
	
	/*******************************************************************
	 * SAX XmlListener Class - takes drop events for child elements.
	 * This element has no child elements, so events are ignored.
	 *******************************************************************/
	class SaxXmlListener implements XmlListener {
		// default instantiation
		public SaxXmlListener() { }
		public void XmlEventTrapped(XmlEvent e) {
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
		// Pairs with saxListenerEnable. The field is nulled so a later enable registers a fresh
		// listener.
		this.removeXmlListener(saxXmlListener);
		saxXmlListener = null;
	}

} // XMLinterimStatus

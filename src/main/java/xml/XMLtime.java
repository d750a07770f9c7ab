/*
 * Keeps one named time value with a zone index and a format pattern, and converts it between the
 * time element and a Date. The DOM path (parseElement) and the SAX path (saxStartElement, then
 * saxCharacters, then saxEndElement) both read zone and format before the text, since those two
 * choose the parser and its time zone. Text in DEFAULT_FORMAT is parsed directly, while a format
 * of J2000 sends numeric text through APTime first.
 */
package xml;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

import util.APTime;

//------------------------------------------------------------------------------
//
// CLASS: XMLtime
//
//------------------------------------------------------------------------------

/**
 * <code>XMLtime()</code> is the class for the XML element <code>time</code>.
 * It supports SAX and DOM parsers via the XmlUtil utilities.
 * Times are always written out in the default format.
 */
public class XMLtime extends XmlObject implements XMLElement {
    //
    // PUBLIC CLASS VARIABLES
    //
    //--------------------------------------------------------------------------
    // event constants
    //--------------------------------------------------------------------------

    // generic
    public static final String TASKSTART= "TASKSTART";
    public static final String TASKEND= "TASKEND";
    // specific
    public static final String START= "START";
    public static final String END= "END";
    
    public static final String AVERAGE= "AVERAGE";
    
   // generic
    public static final String CREATE= "CREATE";
    public static final String MODIFICATION= "MODIFICATION";
    public static final String PROCESS= "PROCESS";
    public static final String PUBLICATION="PUBLICATION";
    public static final String COLLECTION="COLLECTION";
    public static final String PRODUCTION="PRODUCTION";
    public static final String UPDATE="UPDATE";
    
    
    //--------------------------------------------------------------------------
    // XML tag, attribute, and value constants
    //--------------------------------------------------------------------------
    public static final String TAG_NAME= "time";
    public static final String DEFAULT_FORMAT = "dd MMM yyyy HH:mm:ss";
    public static final String J2000_FORMAT = "dd MMMMMM yyyy HH:mm:sss";
    //
    // PRIVATE INSTANCE VARIABLES
    //
    private String name;
    /**
     * Index into zoneStrings, not an hour offset; it picks the TimeZone name used both for parsing
     * and for output.
     */
    private int zone;
    private Date theDate;
    private String format;
    // Variables for SAX parser.
    private String saxChar=new String("");
    
    private static final String [] zoneStrings= {
    	"GMT"
    };
    
    
    //
    // CONSTRUCTORS
    //
    public XMLtime() {
    	setDefaults ();
    }
    
    
    
    public XMLtime(String a_format,
    		       int a_zone,
    		       String a_name,
    		       Date a_date){
    	// Each setter puts its default in place of null or blank input, so a null date becomes the
    	// current time and a blank name becomes unknown.
    	setName(a_name);
    	setFormat(a_format);
    	setZone(a_zone);
    	setDate(a_date);
    }
    
    public XMLtime(Element sourceElement) {
		try {
	    	parseElement(sourceElement);
		} catch (XMLException e) {
			e.printStackTrace();
			setDefaults ();
		}    	
    }
    
    
    //
    // PUBLIC INSTANCE METHODS
    //
    public void setDefaults () {
    	setNameDefault();
    	setFormatDefault();
    	setZoneDefault();
    	setDateDefault();
    }
    
    // setName(String tokened_name)
    public void setName(String tokened_name) {
		// Blank after trimming counts as missing; setNameDefault passes unknown, which is not
		// blank, so the fallback ends after one extra call.
		if ( tokened_name == null || tokened_name.trim().equals("") ) {
		    setNameDefault();
		} else {
		    this.name = tokened_name;
		}
    }
    
     public void setNameDefault() {
    	setName ("unknown");
    }
    //setZone
    public void setZone (int zone) {
    	this.zone = zone;
    }
    
    public void setZoneDefault () {
    	this.zone = 0;
    }
    
    //setDate
    public void setDate (Date a_date) {
    	if (a_date != null)
    		this.theDate = a_date;
			else setDateDefault();   	
    }
    
    public void setDateDefault() {
    	this.theDate = new Date ();
    }
    
    public void setFormat (String a_format) {
  		if (a_format == null || a_format.trim().equals("") ){
            setFormatDefault();
        }  else
        	this.format = a_format;
    }
    
    public void setFormatDefault() {
    	this.format = DEFAULT_FORMAT;    	
    }
    
    //getName,Zone,Date,Format
    public String getName() {return this.name;}
    
    public int getZone() {return this.zone;}
    
    public Date getDate() {return this.theDate;}
    
    public String getFormat() {return this.format;}
    
    public static String getZoneString(int zone) {
    	// Out-of-range indexes fall back to entry 0, so zone 5 yields GMT rather than an index
    	// error; with the single-entry table every zone yields GMT.
    	return (zone<0 || zone >= zoneStrings.length ?
    	        zoneStrings[0] : zoneStrings[zone]); }
    
    
    
    public String toXML () {
    	StringBuffer buf= new StringBuffer ();
    	DateFormat showfmt = new SimpleDateFormat (DEFAULT_FORMAT);
    	showfmt.setTimeZone(TimeZone.getTimeZone(getZoneString(this.zone)));
    	buf.append("<" + TAG_NAME + " zone=\"" + this.zone);
    	// The format attribute is always DEFAULT_FORMAT because the content is formatted with it,
    	// even when the object was read as J2000; for name START and zone 0 the output begins
    	// <time zone="0" format="dd MMM yyyy HH:mm:ss" name="START">.
    	buf.append("\" format=\"" + DEFAULT_FORMAT + "\" ");
    	buf.append("name=\"" + this.name + "\"" + ">");
        buf.append(showfmt.format(this.getDate())  ) ;
    	buf.append("</" + TAG_NAME + ">\n");
    	return buf.toString();
    }
    
    /**
     * Parses the Element to populate the object.
     *
     * @param  sourceElement a time Element with child nodes
     */
    public void  parseElement( Element sourceElement) throws XMLException {
		// Defaults are set first so that each absent attribute keeps a defined value; DOM
		// getAttribute returns an empty string for a missing attribute, and the setters treat that
		// as blank.
		setDefaults();
		try {
	    	String atr= null;
	    	// Process attributes.
    		setName(sourceElement.getAttribute("name"));
	    	// A non-numeric zone throws NumberFormatException, which the outer catch reports as
	    	// XMLException after the name has already been set.
	    	atr=sourceElement.getAttribute("zone");
	    	if (atr!=null && !atr.equals(""))
	    		setZone(Integer.parseInt(atr));
		setFormat(sourceElement.getAttribute("format"));
		try {
			// "J2000" marks the content as a J2000 seconds value
			if (this.format.compareTo("J2000") == 0){
				// After this, getFormat returns the J2000_FORMAT pattern rather than J2000.
				this.format = new String(J2000_FORMAT);
                DateFormat showfmt= new SimpleDateFormat(this.format);
                showfmt.setTimeZone(TimeZone.getTimeZone(getZoneString(this.zone)));
                // The element text is read as a double and passed to APTime with false; the string
                // from getFormattedDate is then parsed with J2000_FORMAT in the zone's time zone.
                APTime timeConv = new APTime( new Double(sourceElement.getFirstChild().getNodeValue().trim()).doubleValue(),false);
                Date dat = showfmt.parse(timeConv.getFormattedDate());
                this.setDate(dat);				
			}
			else if (this.format.compareTo(DEFAULT_FORMAT) == 0){
                DateFormat showfmt= new SimpleDateFormat( this.format );
                showfmt.setTimeZone(TimeZone.getTimeZone(getZoneString(this.zone)));
                Date dat = showfmt.parse(sourceElement.getFirstChild().getNodeValue().trim());
               	this.setDate(dat);
			}
			else System.err.println("Bad Time Format...");
			} catch (ParseException e) {
				// XMLtime bad time format
	    			System.err.println("Error XMLtime parseElement: "+e); 
	    			// Rethrown so that the outer catch turns it into an XMLException, which makes
	    			// the Element constructor restore all defaults.
	    			throw new ParseException(" ",1); 
			}
		} catch (Exception e) {
	    	// Every failure ends here as one XMLException without its cause, including a missing
	    	// text child that makes getFirstChild return null.
	    	throw new XMLException(	"...Error parsing time: ");
		}
    }
    
   public String tagName() {
		return TAG_NAME;
    }
    public void saxStartElement(Attributes xmlAtr) {
		// Process attributes.
		setName(xmlAtr.getValue("name"));
	// Unlike parseElement, this does not call setDefaults, so a missing or bad zone keeps its
	// earlier value; name and format still fall back, since getValue returns null for absent
	// attributes.
	String atr= xmlAtr.getValue("zone");
		if (atr!= null && !atr.equals(""))
		    try {
				setZone(Integer.parseInt(atr));
		    } catch (NumberFormatException e) {				
			System.out.println("Error parsing "
					   +tagName()
					   +" attributes: "
					   +e);
	    	}
		 setFormat(xmlAtr.getValue("format"));
		// Initialize temporary parser variables.
		this.saxChar="";
    }
    public void saxCharacters(char[] ch, int start, int length) {
        // SAX may deliver the text in several chunks, so they are appended here and parsed only at
        // the end tag.
        this.saxChar+= new String(ch, start, length);
    }
    public void saxEndElement() {	
		// Process characters.
		
	this.saxChar= this.saxChar.trim();

	// Uses the same two branches as parseElement on the trimmed text; a ParseException is only
	// reported, and the date stays as it was.
	try {	
			if (this.format.compareTo("J2000") == 0){
				this.format = new String(J2000_FORMAT);
                DateFormat showfmt= new SimpleDateFormat(this.format);
                showfmt.setTimeZone(TimeZone.getTimeZone(getZoneString(this.zone)));
                APTime timeConv = new APTime( new Double(this.saxChar).doubleValue(),false);
                Date dat = showfmt.parse(timeConv.getFormattedDate());
				this.setDate(dat);				
			}
			else if (this.format.compareTo(DEFAULT_FORMAT) == 0){
                DateFormat showfmt= new SimpleDateFormat( this.format );
                showfmt.setTimeZone(TimeZone.getTimeZone(getZoneString(this.zone)));
                Date dat = showfmt.parse(this.saxChar);
               	this.setDate(dat);
			}
			
			else System.err.println("Bad Time Format...");
	
			} catch (ParseException e) {	
			System.err.println("Error saxEndElement(): "+e);
		}
        // Fired even when the text failed to parse, with the tag name time as the event argument.
        generateXmlEvent(this.tagName());
    }
    
 
    }

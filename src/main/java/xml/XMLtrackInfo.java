package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * One trackInfo element. The id, activity, bearing, speed and numberInTrack attributes and the pt
 * and time children are always written. The lengthEstimate attribute is written only while its
 * flag is set. The value -32767 marks a number that was never given.
 */
public class XMLtrackInfo extends XmlObject implements XMLElement
{
	public static final String TAG_NAME = "trackInfo";

	private String id;
	private String activity;
	private float lengthEstimate;
	private float bearing;
	private float speed;
	private int number;
	private XMLpt pt;
	private XMLtime time;

	/** The String buffer for holding character data. */
	private String saxChar = new String("");
	/** An XmlListener */
	private SaxXmlListener saxXmlListener = null;
	/**
	 *	Constructor with default setting.
	 */
	public XMLtrackInfo() 
	{
		setDefaults();
	}

	/**
	 * Constructor to create a XMLtrackInfo object.
	 * @param id the track identifier
	 * @param activity default = "unknown"
	 * @param bearing 	default = -32767.0f
	 * @param speed 	default = -32767.0f
	 * @param number 	default = -32767
	 * @param pt The XMLpt which must be specified else default
	 * @param time The XMLtime which must be specified else default
	 */
	public XMLtrackInfo(String id, String activity, float bearing, float speed, int number, XMLpt pt, XMLtime time) 
	{
		//First set all the optional values to default values.
		this.removeOptions();
		//Next set all the required parameters to the values passed in (or defaults if necessary)
		setId(id);
		setActivity(activity);
		setBearing(bearing);
		setSpeed(speed);
		setNumberInTrack(number);
		setPt(pt);
		setTime(time);
	}

	/**
	 * Takes an Element and provides expansion of xml file 
	 *	(el is a &lt;trackInfo/&gt; element)
	 */
	public XMLtrackInfo(Element el) 
	{
		// A parse failure is printed, not rethrown, and everything is reset to defaults. The
		// object never keeps a half-parsed state from a bad element.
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
	 * Set all the default settings.
	 */
	public void setDefaults() 
	{
		//Remove the optional elements
		removeOptions();
		//Set the required elements with defaults
		setIdDefault();
		setActivityDefault();
		setBearingDefault();
		setSpeedDefault();
		setNumberInTrackDefault();
		setPtDefault();
		setTimeDefault();
	}

	public void setIdDefault() { id = "unknown"; }
	public void setActivityDefault() { activity = "unknown"; }
	public void setBearingDefault() { bearing = -32767.0f; }
	public void setSpeedDefault() { speed = -32767.0f; }
	public void setNumberInTrackDefault() { number = -32767; }
	public void setPtDefault() { pt = new XMLpt(); }
	public void setTimeDefault() { time = new XMLtime(); }

	public void setId(String str) 
	{
		// A null, empty or whitespace-only value becomes "unknown". Any other value is stored
		// untrimmed, so " a " keeps its spaces.
		if(str == null || str.trim().equals("")) setIdDefault();
		else id = str;
	}

	public void setActivity(String str) 
	{
		if(str == null || str.trim().equals("")) setActivityDefault();
		else activity = str;
	}

	/** Some object specific methods for the optional elements. */
	private boolean optLengthEstimateExists;

	/**
	 * This flag alone decides whether toXML writes lengthEstimate. Removing it also puts the value
	 * back to -32767.0.
	 */
	public void setLengthEstimate(float f) { lengthEstimate = f; optLengthEstimateExists = true; }
	public void removeLengthEstimate() { lengthEstimate = -32767.0f; optLengthEstimateExists = false; }
	public boolean existsLengthEstimate() { return optLengthEstimateExists; }

	/**
	 * There is no range check. Passing -32767 gives the same value as the default, so the two
	 * cannot be told apart.
	 */
	public void setBearing(float f) { bearing = f; }
	public void setSpeed(float b) { speed = b; }
	public void setNumberInTrack(int n) { number = n; }

	public void setPt(XMLpt pt) 
	{
		// A null argument is replaced by a new default object, so toXML can call pt.toXML() and
		// time.toXML() without a null check.
		if(pt != null) this.pt = pt;
		else setPtDefault();
	}

	public void setTime(XMLtime time) 
	{
		if(time != null) this.time = time;
		else setTimeDefault();
	}

	public String getId() { return id; }
	public String getActivity() { return activity; }
	public int getNumberInTrack() { return number; }
	public float getLengthEstimate() { return lengthEstimate; }
	public float getBearing() { return bearing; }
	public float getSpeed() { return speed; }
	public XMLpt getPt() { return pt; }
	public XMLtime getTime() { return time; }

	/**
	 * Remove the optional elements if they exist
	 */
	public void removeOptions()
	{
		//Optional variables (Remove them first)
		removeLengthEstimate();
	}

	public String toXML() 
	{
		XMLutil token = new XMLutil();
		StringBuffer strBuf = new StringBuffer();

		strBuf.append("<trackInfo id=\"");
		// Only id and activity go through XMLutil token conversion. The numeric attributes are
		// written with Java's default formatting, so 12.5f gives "12.5" and the default gives
		// "-32767.0".
		if (token.hasToken(id)) 
		{
			strBuf.append(token.convertTokens(id));
		} 
		else 
		{
			strBuf.append(id);
		}
		strBuf.append("\" ");
	
		strBuf.append("activity=\"");
		if (token.hasToken(activity)) 
		{
			strBuf.append(token.convertTokens(activity));
		} 
		else 
		{
			strBuf.append(activity);
		}
		strBuf.append("\" ");

		if (optLengthEstimateExists)
		{
			strBuf.append("lengthEstimate=\"" + lengthEstimate + "\" ");
		}

		strBuf.append("bearing=\"" + bearing + "\" ");
		strBuf.append("speed=\"" + speed + "\" ");

		// This closes the start tag. The pt and time children always follow, in that order.
		strBuf.append("numberInTrack=\"" + number + "\">\n");
		strBuf.append(pt.toXML());
		strBuf.append(time.toXML());
		strBuf.append("</trackInfo>\n");

		return strBuf.toString();
	}

	public void parseElement(Element e) throws XMLException
	{
		//Start from the defaults (optional elements removed) and then set them
		setDefaults();
		// Any exception, such as a NumberFormatException from "abc" or a failed cast, becomes an
		// XMLException. DOM getAttribute returns "" for a missing attribute, so the empty check is
		// what leaves that attribute at its default.
		try 
		{
			String aName;//Attribute name
			//Required attributes
			aName = "id";
			String id = e.getAttribute(aName);
			if(id != null && !id.equals("")) setId(id);

			aName = "activity";
			String activity = e.getAttribute(aName);
			if(activity != null && !activity.equals("")) setActivity(activity);

			//Optional Attributes
			aName = "lengthEstimate";
			String lengthEstimate = e.getAttribute(aName);
			if(lengthEstimate != null && !lengthEstimate.equals("")) setLengthEstimate(Float.parseFloat(lengthEstimate));

			//Required Attributes
			aName = "bearing";
			String bearing = e.getAttribute(aName);
			if(bearing != null && !bearing.equals("")) setBearing(Float.parseFloat(bearing));

			aName = "speed";
			String speed = e.getAttribute(aName);
			if(speed != null && !speed.equals("")) setSpeed(Float.parseFloat(speed));

			aName = "numberInTrack";
			String numberInTrack = e.getAttribute(aName);
			if(numberInTrack != null && !numberInTrack.equals("")) setNumberInTrack(Integer.parseInt(numberInTrack));

			// Child names match case-insensitively. A later pt or time replaces an earlier one.
			// Text nodes are named "#text" and never match.
			for (Node ptr	= e.getFirstChild();
				ptr	!= null;
				ptr	= ptr.getNextSibling()) 
			{
				String tagName = ptr.getNodeName();
				if (tagName.equalsIgnoreCase("pt")) 
				{
					setPt(new XMLpt((Element)ptr));
				} 
				else if (tagName.equalsIgnoreCase("time")) 
				{
					setTime(new XMLtime((Element)ptr));
				}
			}
		} 
		catch(Exception even) 
		{
			throw new XMLException("Error parsing trackInfo");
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
		// Only NumberFormatException is caught. With bearing="x", the id, activity and
		// lengthEstimate already read are kept, while bearing, speed and numberInTrack stay at
		// their defaults.
		this.setDefaults();

		try 
		{
			String aName;//Attribute name
			//Required attributes
			aName = "id";
			// SAX getValue returns null for a missing attribute, hence the null check.
			String id = atts.getValue(aName);
			if(id != null && !id.equals("")) setId(id);

			aName = "activity";
			String activity = atts.getValue(aName);
			if(activity != null && !activity.equals("")) setActivity(activity);

			//Optional Attributes
			aName = "lengthEstimate";
			String lengthEstimate = atts.getValue(aName);
			if(lengthEstimate != null && !lengthEstimate.equals("")) setLengthEstimate(Float.parseFloat(lengthEstimate));

			//Required Attributes
			aName = "bearing";
			String bearing = atts.getValue(aName);
			if(bearing != null && !bearing.equals("")) setBearing(Float.parseFloat(bearing));

			aName = "speed";
			String speed = atts.getValue(aName);
			if(speed != null && !speed.equals("")) setSpeed(Float.parseFloat(speed));

			aName = "numberInTrack";
			String numberInTrack = atts.getValue(aName);
			if(numberInTrack != null && !numberInTrack.equals("")) setNumberInTrack(Integer.parseInt(numberInTrack));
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
		// The parser may deliver text in several chunks, so each chunk is appended.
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

	/**
	 * SAX XML Event Handler.
	 *		Traps XmlEvents thrown from other objects whose
	 *		parent is the XMLtrackInfo object.
	 */
	class SaxXmlListener implements XmlListener
	{
		/**
		 * XmlEventTrapped.
		 *		Listens for messages from child objects of XMLtrackInfo object.
		 *
		 * @param e Event trapped from object
		 *
		 */
		public void XmlEventTrapped(XmlEvent e)
		{
			//Depending upon the event type, set it using its set method...
			if(e.getId().equals("pt"))
			{
				// Under SAX, the pt and time children arrive only through these events. The source
				// is cast by event id, so an event with id "pt" must carry an XMLpt.
				setPt((XMLpt)e.getSource());
			}
			else if(e.getId().equals("time"))
			{
				setTime((XMLtime)e.getSource());
			}
		}
	}

	/**
	 * enable XmlListener and add it to this object.
	 *
	 */
	public void saxListenerEnable()
	{
		/** Initialize the Listener */
		saxXmlListener = new SaxXmlListener();
		/** Add it to this object */
		addXmlListener(saxXmlListener);
	}

	/**
	 * disable XmlListener and remove it from this object.
	 *
	 */
	public void saxListenerDisable()
	{
		/** Remove the Listener from this object */
		removeXmlListener(saxXmlListener);
		saxXmlListener = null;
	}

}

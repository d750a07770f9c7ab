/*
 * Holds one producer record: a name, an optional id, and mandatory time and agency children. It
 * can be built from defaults, from explicit values, from a DOM element, or from SAX callbacks. The
 * name, time and agency setters replace null input with defaults, and setName also replaces blank
 * input with "unknown", while optIdExists records whether an id is present and should be written.
 * For SAX, saxStartElement resets state and reads attributes, saxCharacters gathers text, and
 * saxEndElement fires an event named after the tag. While enabled, the inner listener stores the
 * agency and time objects delivered by child events.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/** * the producer element <br>
 *  mandatory elements (time, agency) <br>
 *  optional attributes (id) <br>
 *  
 * 
 */
public class XMLproducer extends XmlObject implements XMLElement, Comparable {
	public static final String TAG_NAME = "producer";

	// mandatory data
	private String id;
	private String name;
	private XMLtime time;
	private XMLagency agency;

   // optional data
    private boolean optIdExists;


  	// sax parser stuff
  	private String saxChar = new String("");
  	private SaxXmlListener saxXmlListener = null;

    // Time Formatter
    
   private static SimpleDateFormat sdf = new SimpleDateFormat ("ddMMMyyyyHHmmss");

// ***************************************************************
// Constructors/Destructor/Initialize
// ***************************************************************

	// constructor for defaults
	public XMLproducer() {
		super();
		setDefaults();
	}

	/**
	 * Options are cleared first so optIdExists starts false. Null or blank arguments fall back to
	 * defaults through the setters.
	 */
	public XMLproducer(String name, XMLtime time, XMLagency agency) {
		super();
		removeOptions();
		setName(name);
		setTime(time);
		setAgency(agency);
	}


	/**
	 * If parsing fails, the stack trace is printed and name, time and agency are reset. The id
	 * keeps whatever parseElement managed to set before the failure.
	 */
	public XMLproducer(Element   element) {
		super();
		try {
			parseElement(element);
		} catch (XMLException e) {
			e.printStackTrace();
			setDefaults();
		}

	}

	// initialization
	public void setDefaults() {
		// Only the mandatory fields are reset; the id and its flag are untouched. Callers that
		// need a clean object also call removeOptions, as saxStartElement does.
		setNameDefault();
		setTimeDefault();
		setAgencyDefault();
	}

	public void setNameDefault() {
		name
		= "unknown";

	}

	public void setTimeDefault() {
		time = new XMLtime();
	}

	public void setAgencyDefault() {
		agency = new XMLagency();
	}

// ***************************************************************
// Set Methods
// ***************************************************************
	public void setId(String id) {
		// A null or blank id clears the field instead of defaulting it, which keeps optIdExists in
		// step with whether id is set.
		if ((id != null) && (!id.trim().equals(""))) {
			this.id = id;
			optIdExists = true;
		} else {
			removeId();
		}
	}


	public void removeId() {
		this.id = null;
		optIdExists = false;
	}

	public boolean existsId() {
		return optIdExists;
	}

	public void setName(String name) {
		if ((name != null) && (!name.trim().equals(""))) {
			this.name = name;
		} else {
			setNameDefault();
		}
	}


	public void setTime(XMLtime time) {
		if (time != null) {
			this.time = time;
		} else {
			setTimeDefault();
		}
	}

	public void setAgency(XMLagency agency) {
		if (agency != null) {
			this.agency = agency;
		} else {
			setAgencyDefault();
		}
	}


// ***************************************************************
// Get Methods
// ***************************************************************
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public XMLtime getTime() {
		return time;
	}

	public XMLagency getAgency() {
		return agency;
	}


// ***************************************************************
// Utility Methods
// ***************************************************************
	/** removes all optional data from this element */
	public void removeOptions() {
		// optional data must be initialized to null !
		removeId();

	}

   /** orders producers by the date in the first 15 characters of the id plus its last 6 characters;
       returns 0 if the ids cannot be compared */
   public int compareTo(Object obj) 		
       {
        	
       String thisD=null;
       String objD=null;
       Date thisDate=null;
       Date objDate=null;
       
       int ret=0;
       
       try
          {
           // The first 15 characters must match the ddMMMyyyyHHmmss pattern of sdf, for example
           // "05Mar2004123045". A null id or one shorter than 15 characters throws and ends in the
           // catch.
           String thisDateStr=this.getId().substring(0,15);
           String objDateStr=((XMLproducer)obj).getId().substring(0,15);
         
           thisDate=sdf.parse (thisDateStr);
           objDate=sdf.parse (objDateStr);
           
           // Each key is the parsed time in milliseconds followed by the id's last six characters.
           // The keys are compared as strings, so when two producers have the same time, those
           // trailing characters decide the order.
           thisD=(new StringBuffer()).append(thisDate.getTime()).append(this.getId().substring(this.getId().length()-6)).toString();
           objD=(new StringBuffer()).append(objDate.getTime()).append(((XMLproducer)obj).getId().substring(((XMLproducer)obj).getId().length()-6)  ).toString();
          
           ret = (new String(thisD)).compareTo( new String(objD) );
             
          }
       catch (Exception e)
         {
          // Any failure, including an argument that is not an XMLproducer or a date that cannot be
          // parsed, yields 0, so such producers compare as equal.
          ret=0;
         }
          
       return (ret);
      }

	
// ***************************************************************
// XML
// ***************************************************************
	public String toXML() {
		StringBuffer sb = new StringBuffer();
		XMLutil util = new XMLutil();

		sb.append("<" + tagName());


		// The id attribute is written only when an id exists. If XMLutil reports a token in a
		// value, the value is written through convertTokens; otherwise it is written verbatim.
		if (optIdExists) {
			sb.append(" id=\"");
			if (util.hasToken(id)) {
				sb.append(util.convertTokens(id));
			} else {
				sb.append(id);
			}
			sb.append("\" ");
		}
		sb.append(" name=\"");
		if (util.hasToken(name)) {
			sb.append(util.convertTokens(name));
		} else {
			sb.append(name);
		}
		sb.append("\" >\n");
		// now do the mandatory data
		sb.append(time.toXML());
		// The child elements follow the attributes in a fixed order, time first and then agency,
		// each rendering its own XML.
		sb.append(agency.toXML());
		sb.append("</" + tagName() + ">\n");

		return sb.toString();
	}

    /** generic element parser, including meta tags
        @param element the Dom element
     
     **/
	public void parseElement(Element   element) throws XMLException {
		// initialize to null, setting appropriate boolean values
		removeOptions();
		
	

		try {

			// DOM getAttribute gives an empty string for a missing attribute, so an absent id
			// leaves the id removed by removeOptions.
			String tmp = element.getAttribute("id");
			if ((tmp != null) && (!tmp.trim().equals(""))) {
				setId(tmp);
			}

			tmp = element.getAttribute("name");
			if ((tmp != null) && (!tmp.trim().equals(""))) {
				setName(tmp);
			} else {
				setNameDefault();
			}


			// now parse all children
			Node currentNode = element.getFirstChild();
			// Children are matched case-insensitively by node name, and other nodes are skipped. A
			// repeated agency or time child replaces the earlier one.
			while (currentNode != null) {
				String name = currentNode.getNodeName();

				if (name.equalsIgnoreCase("agency")) {
					setAgency(new XMLagency((Element)currentNode));
				} else if (name.equalsIgnoreCase("time")) {
					setTime(new XMLtime((Element)currentNode));
				}

				currentNode = currentNode.getNextSibling();
			} // end while


		} catch (Exception e) {
			// Any exception raised here, such as a failed cast of a child node, is reported as an
			// XMLException, which the Element constructor catches.
			throw new XMLException("Error parsing producer");
		}
	}

	public String tagName() {
		return TAG_NAME;
	}



// ***************************************************************
// Sax Methods
// ***************************************************************

	public void saxStartElement(Attributes attributes) {
		// Both resets run so that a reused object starts each element with no id, name "unknown"
		// and fresh time and agency objects.
		removeOptions();
		setDefaults();

		try {
			String idStr = attributes.getValue("id");
			if ((idStr != null) && (!idStr.equals(""))) {
				setId(idStr);
			}

			String nameStr = attributes.getValue("name");
			if ((nameStr != null) && (!nameStr.equals(""))) {
				setName(nameStr);
			}

		} catch (NumberFormatException e) {
			System.out.println("Error parsing " + tagName() + " attributes: " + e);
		} // end try

		saxChar = "";
	} // end startElement

	public void saxCharacters(char[] ch, int start, int length) {
		// A parser may deliver an element's text in several chunks, so each chunk is appended to
		// the buffer.
		saxChar = saxChar + (new String(ch, start, length));
	}

	public void saxEndElement() {
		// The trimmed text is not used here. The event carries this object as its source so that a
		// parent's listener can collect it.
		saxChar = saxChar.trim();

		// nothing to do here
		generateXmlEvent(tagName());
	} // end endElement


    /**
      Class SaxXmlListener for SAX parsing, listens for generated SAX events
    **/
	class SaxXmlListener implements xml.XmlListener {
		public void XmlEventTrapped(xml.XmlEvent  e) {
		    
			// The event id is the child's tag name, and the cast assumes the source has the
			// matching type.
			if (e.getId().equals("agency")) {
					setAgency((XMLagency)e.getSource());
			}


			else if (e.getId().equals("time")) {
				setTime((XMLtime)e.getSource());

			}

		} // end XmlEventTrapped

	} // end class SaxXmlListener

	public void saxListenerEnable() {
		// Child events reach this object only after the listener is registered, so enable must
		// come before the children are parsed. Disable detaches the same listener instance.
		saxXmlListener = new SaxXmlListener();
		addXmlListener(saxXmlListener);

	} // end saxEnabled


	public void saxListenerDisable() {
		removeXmlListener(saxXmlListener);
		saxXmlListener = null;
	} // end DisableXmlListener

} // end class XMLproducer

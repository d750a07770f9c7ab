package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Tripwire complex type
 */
public class XMLtripwire extends XmlObject implements XMLElement {
	public static final String TAG_NAME = "tripwire";
	  /** The pt in the tripwire */
	private XMLpt pt;
 	/** The count in the tripwire */
 	private ArrayList countList = new ArrayList();

	/** Parse characters */
	private String saxChar = new String("");

	/**
	 * Constructor
	 */
	public XMLtripwire() {
		setDefaults();
	}

	/**
	 * Constructor
	 */
	public XMLtripwire(XMLpt newPt, ArrayList newCount) {
		setPt(newPt);
    // newCount must be non-null and hold only XMLcount; null entries are skipped by addCount with
    // a message on stderr.
    for (int i=0; i<newCount.size(); i++) {
      addCount((XMLcount)newCount.get(i));
		}
	}

	/**
	 * Constructor
	 */
	public XMLtripwire(Element element) {
		try {
			// A failed parse leaves the defaults: an empty count list and a fresh pt.
			parseElement(element);
		} catch (XMLException lxe) {
			lxe.printStackTrace();
			setDefaults();
		}
	}

	/**
	 * Set defaults
	 */
	public void setDefaults() {
		setPtDefault();
		setCountDefault();
	}

	/**
	 * Set pt default
	 */
	public void setPtDefault() {
		pt = new XMLpt();
	}

	/**
	 * Set pt value
	 */
	public void setPt(XMLpt newPt) {
		if (newPt != null) {
			this.pt = newPt;
		}
		else {
		  setPtDefault();
		}
	}

	/**
	 * Set count default
	 */
	public void setCountDefault() {
		countList.clear();
	}

	/**
	 * Add a XMLcount to list
	 */
	public void addCount(XMLcount count) {
		if (count != null) {
			countList.add(count);
		}
		else {
      System.err.println("XMLtripwire : invalid request to add null XMLcount");
		}
	}

	/**
	 * Set the value
	 */
	public void set(ArrayList newCount) {
		countList.clear();
    for (int i=0; i<newCount.size(); i++) {
      // Unlike addCount, this does not filter nulls; any element that is not an XMLcount fails the
      // cast.
      countList.add((XMLcount)newCount.get(i));
		}
	}

	/**
	 * Get the count defined by integer
	 */
	public XMLcount getCount(int number) {
		// An out-of-range index returns null instead of throwing.
		if ((number >= countList.size()) || (number < 0)) {
			return null;
		}
		else {
			return (XMLcount)countList.get(number);
		}
	}

	/**
	 * Get the value
	 */
	public ArrayList getCounts() {
		// The live list is returned, so a caller's changes alter this tripwire.
		return countList;
	}
	
	/**
	 * Total number of count within tripwire 
	 */
	public int numberOfCounts() {
		return countList.size();
	}

	/**
	 * Get the pt XMLpt
	 */
	public XMLpt getPt() {
		return pt;
	}

	/**
	 * Translate data to XML
	 */
	public String toXML() {
		StringBuffer sb = new StringBuffer();
		sb.append("<" + tagName() + ">\n");
		sb.append(pt.toXML());		
		if (countList.size() != 0) {
		  for (int i=0; i<countList.size(); i++) {
		  	sb.append(((XMLcount)countList.get(i)).toXML());
			}
		}
		else {
			// An empty list still writes one default count, so re-parsing this output yields one
			// count, not zero.
			sb.append(new XMLcount().toXML());
		}
		sb.append("</" + tagName() + ">\n");
		return sb.toString();
	}

	/**
	 * Parse the element specified
	 */
	public void parseElement(Element element) throws XMLException {
		// The reset stops a repeated parse from appending to earlier counts.
		setDefaults();
		try {
			Node n = element.getFirstChild();
			while (n != null) {
				String nodeName = n.getNodeName();
				// Names match case-insensitively; other children such as whitespace text are
				// skipped, and a later pt replaces an earlier one.
				if (nodeName.equalsIgnoreCase("pt")) {
					setPt(new XMLpt((Element)n));
				}
				else {
					if (nodeName.equalsIgnoreCase("count")) {
						addCount(new XMLcount((Element)n));
					}
				}
				n = n.getNextSibling();
			}
		} catch (Exception e) {
			// Any failure, including a bad cast, becomes this exception without its cause.
			throw (new XMLException("Error parsing tripwire"));
		}
	}

	/**
	 * Return object's tagname
	 */
	public String tagName() {
		return TAG_NAME;
	}

	/**
	 * Parse localName, qName and attributes
	 */
	public void saxStartElement(Attributes lattrs) {
		saxChar = "";
  }

	/**
	 * Process character information
	 */
	public void saxCharacters(char[] ac, int i, int j) {
		// Characters may arrive in several chunks, so they are appended.
		saxChar += new String(ac, i, j);	
  }

	/**
	 * End element, clean up
	 */
	public void saxEndElement() {
		saxChar = saxChar.trim();
		generateXmlEvent(tagName());		
	}

	/**
	 * Class for responding to XmlEvents
	 */

  class SaxXmlListener implements XmlListener {

		/**
		 * Handle event
		 */
		public void XmlEventTrapped(XmlEvent xe) {
			if (xe.getId().equals("pt")) {
				setPt((XMLpt)xe.getSource());				
			}
			else if (xe.getId().equals("count")) {
				addCount((XMLcount)xe.getSource());				
			}
		}
	}


	/**
	 * Set XmlListener based on sax
	 */
  private SaxXmlListener saxXmlListener = null;
 
  /**
   * Enable saxListeners from other sax elements 
   */ 
  public void saxListenerEnable() {
  	// Each enable registers a new listener and disable removes only the latest, so calls must be
  	// paired.
  	saxXmlListener = new SaxXmlListener();
  	addXmlListener((XmlListener)saxXmlListener);
  }
  
  /*
   * Disable saxListeners from other sax elements 
   */
  public void saxListenerDisable() {
  	removeXmlListener((XmlListener)saxXmlListener);
  	saxXmlListener = null;
  }
}

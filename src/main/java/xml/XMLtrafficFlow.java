package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * A trafficFlow element. tripwireSpacing and projection are always present. url, mbr and
 * integrationTime are optional and tracked by flags. It also holds a list of XMLtfaCollection
 * objects.
 */
public class XMLtrafficFlow extends XmlObject implements XMLElement
{
	public static final String TAG_NAME = "trafficFlow";

	/** All the arraylists */
	private ArrayList collectionList = new ArrayList();

	/** The String buffer for holding character data. */
	private String saxChar = new String("");
	/** An XmlListener */
	private SaxXmlListener saxXmlListener = null;

/** All the XMLelements contained within an XMLtrafficFlow object */
	private XMLtripwireSpacing spacing;
	private XMLprojection projection;
	private XMLmbr mbr;
	private XMLurl url;
	private XMLintegrationTime integrationTime;
/** All the boolean values are used internally for optional variables */
	private boolean urlExists;
	private boolean mbrExists;
	private boolean integrationTimeExists;

	/**
	 * Constructor with default setting.
	 */
	public XMLtrafficFlow() 
	{
		setDefaults();
	}

	/**
	 * Constructor to create a XMLtrafficFlow object.
	 * @param u XMLurl object
	 * @param collection as an ArrayList of XMLtfaCollection objects
	 * @param spacing an XMLtripwireSpacing object
	 * @param proj an XMLprojection object
	 */
	public XMLtrafficFlow(XMLurl u, ArrayList collection, XMLtripwireSpacing spacing, XMLprojection proj) 
	{
		/** Set the spacing and projection elements */
		setTripwireSpacing(spacing);
		// mbr and integrationTime are not set here. Their flags start false, so both stay absent.
		// A null spacing, projection or url falls back to a default.
		setProjection(proj);
		/** Set the url element */
		setUrl(u);
		/** Set the ArrayList collection */
		for(int i=0;i < collection.size();i++)
		{
			setCollection((XMLtfaCollection)collection.get(i));
		}
	}

	/**
	* Constructor to create a XMLtrafficFlow object.
	* @param el trafficFlow object
	*/
	public XMLtrafficFlow(Element el) 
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
	 * Remove the optional elements if they exist
	 */
	public void removeOptions()
	{
		removeMbr();
		removeIntegrationTime();
	}

	/** 
	* Which sets all the default values for this object.
	*/
	public void setDefaults() 
	{
		/** Initialise the optional element */
		removeOptions();
		/** Initialise the url element */
		setUrlDefault();
		/** Set the ArrayList collection */
		setCollectionDefault();
		/** Set the spacing and projection elements */
		setTripwireSpacingDefault();
		setProjectionDefault();
	}

	/** 
	* All the default setting values.
	*/
	public void setCollectionDefault() { collectionList.clear(); }
	/**
	 * url keeps a default object with its flag cleared, so getUrl never returns null, but the url
	 * is not written. By contrast, getMbr and getIntegrationTime return null when absent.
	 */
	public void setUrlDefault() { url = new XMLurl(); urlExists = false; }
	public void setTripwireSpacingDefault() { spacing = new XMLtripwireSpacing(); }
	public void setProjectionDefault() { projection = new XMLprojection(); }

	/**
	 * The object set and get methods.
	 */
	public void setCollection(XMLtfaCollection t) 
	{
		if(t != null)
		{
			collectionList.add(t);
		}
		else
		{
			System.err.println("XMLtrafficFlow : invalid request to add null XMLtfaCollection");
		}
	}
	public void setMbr(XMLmbr m) 
	{
		if (m != null)
		{
			this.mbr = m;
			mbrExists = true;
		}
		else
		{
			removeMbr();
		}
	}
	public void removeMbr() { mbr = null; mbrExists = false; }
	public void setUrl(XMLurl u) 
	{
		if(u != null) { this.url = u; urlExists = true; }
		else setUrlDefault();
	}
	public void setIntegrationTime(XMLintegrationTime t) 
	{
		if (t != null)
		{
			this.integrationTime = t;
			integrationTimeExists = true;
		}
		else
		{
			removeIntegrationTime();
		}
	}
	public void removeIntegrationTime() { integrationTime = null;  integrationTimeExists = false; }
	/**
	 * This replaces the list rather than appending to it, and it skips the null check that
	 * setCollection makes. A non-XMLtfaCollection entry throws partway through, leaving the list
	 * only partly filled.
	 */
	public void set(ArrayList collection) 
	{
		/** Clear the original & add in all the new XMLtfaCollection objects */
		collectionList.clear();
		/** Set the ArrayList collection */
		for(int i=0;i < collection.size();i++)
		{
			collectionList.add((XMLtfaCollection)collection.get(i));
		}
	}
	public void setTripwireSpacing(XMLtripwireSpacing s) 
	{
		if(s != null) this.spacing = s;
		else setTripwireSpacingDefault();
	}
	public void setProjection(XMLprojection p) 
	{
		if(p != null) this.projection = p;
		else setProjectionDefault();
	}
	public XMLtfaCollection getCollection(int np) 
	{
		// An out-of-range index returns null quietly, with no message.
		if(np >= collectionList.size() || np < 0) return null;
		else
		{
			return (XMLtfaCollection) collectionList.get(np);
		}
	}
	public XMLmbr getMbr() { return mbr; }
	public boolean existsMbr() { return mbrExists; }
	public XMLurl getUrl() { return url; }
	public XMLintegrationTime getIntegrationTime() { return integrationTime; }
	public boolean existsIntegrationTime() { return integrationTimeExists; }
	public ArrayList getCollections() { return collectionList; }
	public int numberOfCollections() { return collectionList.size(); }
	public XMLtripwireSpacing getTripwireSpacing() { return spacing; }
	public XMLprojection getProjection() { return projection; }

	/**
	 * Returns a string which can be written to a file.
	 */
	public String toXML() 
	{
		StringBuffer strBuf = new StringBuffer();
		
		// Output order is fixed: mbr, url, tripwireSpacing, integrationTime, projection, then the
		// collections. parseElement accepts the children in any order.
		strBuf.append("<" + tagName() + ">\n");
		/** Add in the mbr and url if they exist */
		if(mbrExists) strBuf.append(mbr.toXML());
		if(urlExists) strBuf.append(url.toXML());
		strBuf.append(spacing.toXML());
		/** Add in the optional elements */
		if(integrationTimeExists) strBuf.append(integrationTime.toXML());
		strBuf.append(projection.toXML());
		/** Add in the ArrayList collection */
		if(collectionList.size() != 0)
		{
			for(int i=0;i < collectionList.size();i++)
			{
				strBuf.append(((XMLtfaCollection)collectionList.get(i)).toXML());
			}
		}
		else
		{
			// An empty list still writes one default tfaCollection, so parsing the output back
			// gives one collection.
			strBuf.append(new XMLtfaCollection().toXML());
		}

		strBuf.append("</" + tagName() + ">\n");

		return strBuf.toString();
	}

	/**
	 * Takes an Element and provides expansion of xml file 
	 *  (e is a &lt;trafficFlow/&gt; element)
	 */
	public void parseElement(Element e) throws XMLException
	{
		// Resetting first clears the list and the optional flags, so elements missing from the
		// input do not keep earlier values.
		setDefaults();
		try 
		{
			// Names match case-insensitively. For the single children, the last one wins.
			// tfaCollection children accumulate in document order.
			for (Node ptr	= e.getFirstChild();
				ptr	!= null;
				ptr	= ptr.getNextSibling()) 
			{
				String name = ptr.getNodeName();
				if (name.equalsIgnoreCase("tfaCollection"))
				{
					setCollection(new XMLtfaCollection((Element)ptr));
				} 
				else if (name.equalsIgnoreCase("mbr"))
				{
					setMbr(new XMLmbr((Element)ptr));
				}
				else if (name.equalsIgnoreCase("url"))
				{
					setUrl(new XMLurl((Element)ptr));
				}
				else if (name.equalsIgnoreCase("tripwireSpacing"))
				{
					setTripwireSpacing(new XMLtripwireSpacing((Element)ptr));
				}
				else if (name.equalsIgnoreCase("projection"))
				{
					setProjection(new XMLprojection((Element)ptr));
				}
				else if (name.equalsIgnoreCase("integrationTime"))
				{
					setIntegrationTime(new XMLintegrationTime((Element)ptr));
				} 
			}
		}
		catch(Exception even) 
		{
			throw new XMLException("Error parsing trafficFlow");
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
		// This element has no attributes, so atts is not read. All content arrives through
		// listener events.
		this.setDefaults();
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

	/**
	 * SAX XML Event Handler.
	 *		Traps XmlEvents thrown from other objects whose
	 *		parent is the XMLtrafficFlow object.
	 */
	class SaxXmlListener implements XmlListener
	{
		/**
		 * XmlEventTrapped.
		 *		Listens for messages from child objects of XMLtrafficFlow object.
		 *
		 * @param e Event trapped from object
		 *
		 */
		public void XmlEventTrapped(XmlEvent e)
		{
			// The event id picks the setter, and the source is cast to match. A null source clears
			// mbr or integrationTime and resets the other single children to defaults.
			if(e.getId().equals("tfaCollection"))
			{
				setCollection((XMLtfaCollection)e.getSource());
			}
			else if(e.getId().equals("tripwireSpacing"))
			{
				setTripwireSpacing((XMLtripwireSpacing)e.getSource());
			}
			else if(e.getId().equals("projection"))
			{
				setProjection((XMLprojection)e.getSource());
			}
			else if(e.getId().equals("mbr"))
			{
				setMbr((XMLmbr)e.getSource());
			}
			else if(e.getId().equals("url"))
			{
				setUrl((XMLurl)e.getSource());
			}
			else if(e.getId().equals("integrationTime"))
			{
				setIntegrationTime((XMLintegrationTime)e.getSource());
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

package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * The tracks element holds a version attribute and an ordered list of XMLtrackCollection objects,
 * kept in insertion order.
 */
public class XMLtracks extends XmlObject implements XMLElement
{
	/**
	* stores the tag name of this object.
	*/
	public static final String TAG_NAME = "tracks";

	/** instance variables */
	private String version;
	private ArrayList collectionList = new ArrayList();

	/** The String buffer for holding character data. */
	private String saxChar = new String("");
	/** An XmlListener */
	private SaxXmlListener saxXmlListener = null;

	/**
	 * Constructor with default setting.
	 */
	public XMLtracks() 
	{
		setDefaults();
	}

	/**
	* Constructor to create a XMLtracks object.
	* @param version version of the DTD used to create this file.
	* @param collection as an ArrayList of XMLtrackCollection objects.
	*/
	public XMLtracks(String version, ArrayList collection) 
	{
		// The list itself must be non-null and hold only XMLtrackCollection objects, or a cast
		// exception is thrown. Null entries are skipped with a message.
		setVersion(version);
		for(int i=0;i < collection.size();i++)
		{
			setCollection((XMLtrackCollection)collection.get(i));
		}
	}

	/**
	* Constructor to create a XMLtracks object.
	* @param el tracks DOM Element.
	*/
	public XMLtracks(Element el) 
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
		setVersionDefault();
		setCollectionDefault();
	}

	public void setVersionDefault() { version = "unknown"; }

	public void setVersion(String str) 
	{
		if(str == null || str.trim().equals("")) setVersionDefault();
		else version = str;
	}

	public String getVersion() { return version; }

	public void setCollectionDefault() 
	{
		collectionList.clear();
	}

	public int numberOfCollections() { return collectionList.size(); }

	public XMLtrackCollection getCollection(int np) 
	{
		XMLtrackCollection mc = null;
		// An out-of-range index prints a message and returns null instead of throwing. With two
		// collections, index 2 gives null.
		if(np < 0 || np >= collectionList.size())
		{
			System.err.println("Invaild index value for getCollection");
		}
		else
		{
			mc = (XMLtrackCollection) collectionList.get(np);
		}
		return mc;
	}

	/**
	 * This returns the internal list itself, so changes made through it change this object.
	 */
	public ArrayList getCollections() { return collectionList; }

	/**
	 * Each call appends, and the same object can be added twice.
	 */
	public void setCollection(XMLtrackCollection mc) 
	{
		if(mc != null)
		{
			collectionList.add(mc);
		}
		else
		{
			System.err.println("XMLtrackCollection : invalid request to add null XMLtrackCollection");
		}
	}

	public String toXML() 
	{
		StringBuffer strBuf = new StringBuffer();
		
		strBuf.append("<" + tagName() + " version=\"" + version + "\">\n");
		//If the list was empty then just create a new XMLtrackCollection object and call its toXML()
		if(collectionList.size() != 0)
		{
			for(int i=0;i < collectionList.size();i++)
			{
				strBuf.append(((XMLtrackCollection)collectionList.get(i)).toXML());
			}
		}
		else
		{
			// With an empty list, one default trackCollection is still written. Parsing that
			// output back gives one collection, not zero.
			strBuf.append(new XMLtrackCollection().toXML());
		}
		
		strBuf.append("</" + tagName() + ">\n");

		return strBuf.toString();
	}

	public void parseElement(Element e) throws XMLException
	{
		// The list is cleared first, so parsing into the same object twice does not pile up
		// collections.
		setDefaults();
		try 
		{
			String aName;//Attribute name
			aName = "version";
			String version = e.getAttribute(aName);
			if(version != null && !version.equals("")) setVersion(version);

			for (Node ptr	= e.getFirstChild();
				ptr	!= null;
				ptr	= ptr.getNextSibling()) 
			{
				String name = ptr.getNodeName();
				if (name.equalsIgnoreCase("trackCollection")) 
				{
					setCollection(new XMLtrackCollection((Element)ptr));
				} 
			}

		} 
		catch(Exception even) 
		{
			throw new XMLException("Error parsing tracks ");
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
		// This clears the collection list. Under SAX, collections are added only by the listener,
		// so it must be enabled before the children are read.
		this.setDefaults();
		try 
		{
			String aName = "version";
			String version = atts.getValue(aName);
			if(version != null && !version.equals("")) setVersion(version);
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

	/**
	 * SAX XML Event Handler.
	 *		Traps XmlEvents thrown from other objects whose
	 *		parent is the XMLtracks object.
	 */
	class SaxXmlListener implements XmlListener
	{
		/**
		 * XmlEventTrapped.
		 *		Listens for messages from child objects of XMLtracks object.
		 *
		 * @param e Event trapped from object
		 *
		 */
		public void XmlEventTrapped(XmlEvent e)
		{
			//Depending upon the event type, set it using its set method...
			if(e.getId().equals("trackCollection"))
			{
				setCollection((XMLtrackCollection)e.getSource());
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

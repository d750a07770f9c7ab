package xml;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SaxHandler extends <code>DefaultHandler</code> to create a SAX parser specifically to
 * work with the classes that are derived from <code>XmlObject.java</code>.
 * For each SAX element, its name is found and a class of type xml.XMLname is mapped to it.
 * As characters are received from the element, the function
 * <code>public void saxCharacters ( char chars[], int start, int length )</code>
 * must be made to deal with those characters.  Finally, at the end
 * of each element, before continuing to the next one, <code>endElement</code> is called and
 * a saxEvent will be generated to notify all listeners that we have the element.  (The
 * <code>Event</code> is of type <code>theClass.tagName()</code>.)
 * <p>
 * In order to build your own derived class from <code>XmlObject.java</code>,
 * the minimum requirements are the following (where "name" is your own
 * desired name):
 * <br><code>public static final String TAG_NAME = &quot;name&quot;;</code>
 * <br><code>public String tagName() {return TAG_NAME;}</code>
 * <br><code>public void saxStartElement(Attributes attrs) {...init...}</code>
 * <br><code>public void saxCharacters(char chars[], int start, int length) {...your code...}</code>
 * <br><code>public void saxEndElement() {generateXmlEvent(this.tagName());}</code>
 * <p>
 * In order to test the name, just parse a document with your specific instance of
 * a listener and watch for the correct <code>XmlEvent</code> to be thrown.
 *
 * @see		XMLutil
 * @see		XmlEvent
 * @see		XmlListener
 */
public class SaxHandler extends DefaultHandler
{               	/**
	 * Holds the list of active listeners. These listeners are notified when
	 * certain <code>XmlEvent</code>'s are generated while parsing xml.
	 * @see		XmlEvent
	 * @see		XmlListener
	 */
	 private Vector listeners = new Vector();
	/**
	 * The current element name. 
	 */
	 private String                       m_strElementName  = new String("Unknown");
	/**
	 * A stack that contains all of the objects that are declared while parsing.
	 */
	 private Stack		currentObjects = new Stack();
	/**
	 * The last xmlObject that was parsed. 
	 */
	 private XmlObject	latestSaxXmlObject = null;
	/**
	 * A <code>Hashtable</code> the stores Classes which have been dynamically loaded thus far.
	 */
	 private Hashtable	classHashtable = new Hashtable();
	/**
	 * The current xmlObject. This data member is used to add the characters passed from the
	 * sax parser for a particular element.
	 */
	XmlObject				theObject = null;
	/**
	 * This is the filter for this parser. If set, only elements with this name will be parses.
	 */
	private String			filter       = new String();
	/**
	 * This data member is set after a start element has been found that matched the filter for 
		this parser. This value remains true until the last element of the filter has 
		been processed. The outer element must match the filter in order to read in the rest. 
	 */
	private boolean		filterIsPassing = false;
		/**
	 * A <code>Vector</code> that contains all <code>XMLDocumentListener</code>'s for this document. 
	 */
	private Vector xmlDocumentListeners = new Vector();
	/**
	 * Set to true once we have generated an event for the root element.  Allows us to throw 'Root Started' event when
	 * the first element happens.
	 */
	boolean	rootTagProcessed = false;
	/**
	 * Holds the stream being parsed so that it can be closed when parsing is stopped.
	 */
	private InputStream	inStream = null;

	/**
	 * Protected so that XMLDocument can report the flag in getStopParse.
	 */
	protected	boolean	stopParsing = false;

/*****************************************
	Public Methods
******************************************/

	/**
	 * Constructor for a <code>SaxHandler</code>.
	 * returns nothing
	 */
	SaxHandler()
	{
	}

	/**
	 * Registers this sax handler as the content and error handler for <code>parser reader</code> passed
	 * in as a parameter.
	 * params reader is the sax parser.
	 * returns public void
	 */
	public void registerHandlers(XMLReader reader)
	{
		reader.setContentHandler(this);
		// With DefaultHandler as error handler, warnings and recoverable errors are ignored and
		// fatal errors are thrown.
		reader.setErrorHandler(this);
	}

	/**
	 * Sets the boolean stopParsing to true, thus allowing us to close the input stream.
	 * returns public void.
	 */
	public void stopParsing()
	{
		stopParsing = true;
	}

	/**
	 * Stores the input stream parameter as the global inStream so that the parsers
	 * stream can be closed when needed.
	 * returns public void.
	 */
	public void setStream(InputStream inputStream)
	{
		inStream = inputStream;
	}

	/**
	 * Called at the end of the document and sets the variable rootTagProcessed to false so it
	 * can be used again.
	 * return public void
	 */
	public void endDocument()
	{
		// Only the root flag is reset here, so the next document parsed with this handler fires
		// the root started event again.
		rootTagProcessed = false;
	}
	/**
	 * Upon encountering the start of a particular element, this method
	 * makes a new <code>theClass</code> of type <code>xml.XML m_strElementName</code>
	 * and then calls its <code>saxStartElement(attributes)</code> method.
	 * <p>
	 * The data member <code>m_strElementName</code> is set to the name of the element.
	 * <p>
	 * params <code>namespaceUri</code> is the Namespace URI, or the empty string if the element
	 * has no Namespace URI or Namespace processing is not being performed.
	 * <p>
	 * params <code>localName</code> is the local name (without prefix), or
	 * the empty string if Namespace processing is not being performed.
	 * <p>
	 * params <code>qName</code> is the qualified name (with prefix), or
	 * the empty string if qualified names are not available.
	 * <p>
	 * params <code>attributes</code> is the attributes attached to the element. If
	 * there are no attributes, it shall be an empty Attributes object.
	 * returns void
	 */
	public void startElement(String namespaceUri, String localName, String qName, Attributes attributes)
	{
		// Set for every start tag, filtered or not, so getTagName reports the latest start tag.
		m_strElementName = qName;
		
		//Fire a root started event if this root has not already been fired.
		if ( !rootTagProcessed )
		{
			// Fired once per document, at its first element, even when that element fails the
			// filter.
			fireXMLDocumentRootStarted();
			rootTagProcessed = true;
		}	
		//If no filter set or elementName is the filter name -> process it.  (passes filter test)  The == and
		// getFilter is to keep from having to parse all of the inner elements if the filter matched the inner
		// element.
		if(filterIsPassing || getSAXFilter().equals("") || m_strElementName.equals(getSAXFilter()))
		{
			// Once an element matches, all nested elements are processed as well until the
			// matching element closes. An empty filter matches everything. The match is against
			// the qualified name, prefix included.
			filterIsPassing = true;
			try
			{
				m_strElementName = qName;
				theObject = null;
		
				Class		theXMLclass;
				// Classes are cached by element name, so Class.forName runs once per distinct
				// name, for example "Address" maps to xml.XMLAddress. Failed lookups are not
				// cached and are tried again each time.
				theXMLclass = (Class) classHashtable.get(m_strElementName);
				if(theXMLclass == null)
				{
					theXMLclass = Class.forName("xml.XML"+m_strElementName);
					classHashtable.put(m_strElementName, theXMLclass);
				}
				// Needs an accessible no-argument constructor. Any other failure goes to the
				// generic catch below.
				theObject = (xml.XmlObject)theXMLclass.newInstance();
				// Gives the object its route back to this handler for generateXmlEvent. It is
				// cleared in endElement after saxEndElement.
				theObject.setSaxHandler(this);

				// Disable listener on parent before setting the current to enabled. (if this is first on stack
				// doesn't matter)
				if ( !currentObjects.empty() )
					((xml.XmlObject)currentObjects.peek()).saxListenerDisable();
				//Set the enobled flag on the current tag to true and then push it to the stack
				theObject.saxListenerEnable();
				// Stack depth follows the nesting of processed elements. endElement pops one entry
				// per end tag, so every start tag that passes the filter must push exactly one
				// entry, including the failure paths below.
				currentObjects.push(theObject);

				((xml.XmlObject)this.currentObjects.peek()).saxStartElement(attributes);
			}
			catch(java.lang.ClassNotFoundException e)
			{
				System.err.println("Class XML"+m_strElementName+" cannot be found.");
				// The placeholder keeps pushes and pops balanced for an element that has no class.
				pushElementWithNoClass();
				return;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				System.err.print("Exception: "+e.getMessage());
				System.err.println("\tClass XML"+m_strElementName+" cannot be instantiated.");
				// Push a placeholder only if theObject is not already on top. If saxStartElement
				// threw after the push, the object stays there and still gets its end call.
				if (currentObjects.empty() || currentObjects.peek() != theObject)
					pushElementWithNoClass();
				return;
			}
		}
	}

	/**
	 * Pushes a plain <code>XmlObject</code> that stands for an element with no class of its own
	 * until its end, so that <code>endElement</code> pops it and not its parent.
	 */
	private void pushElementWithNoClass()
	{
		// As for a real object, only the entry on top of the stack has its listener enabled.
		if ( !currentObjects.empty() )
			((xml.XmlObject)currentObjects.peek()).saxListenerDisable();
		currentObjects.push(new XmlObject());
	}

 	/**
	 * Calls <code>saxEndElement()</code> of the current <code>theClass</code>,
	 * which generates a <code>XmlEvent</code> of type <code>theClass.tagName()</code>.
	 * <p>
	 * m_strElementName must be called from tagName; cannot call it from the class because
	 * it is type of <code>XmlObject</code>, not the real class.
	 * <p>
	 * params <code>namespaceUri</code> is the Namespace URI, or the empty string if the element
	 * has no Namespace URI or if Namespace processing is not being performed.
	 * <p>
	 * params <code>localName</code> is the local name (without prefix), or
	 * the empty string if Namespace processing is not being performed.
	 * <p>
	 * params <code>qName</code> is the qualified name (with prefix), or
	 * the empty string if qualified names are not available.
	 * <p>
	 * returns void
	 */
	public void endElement(String namespaceUri, String localName, String qName)
	{
		xml.XmlObject theObject;

		// If we are not passing the filter yet, this is an inner element so do not process.
		if (filterIsPassing)
		{
			// Relies on startElement having pushed one entry for this element. The pop and the
			// re-enabling of the parent must happen before the placeholder return below, or the
			// stack and listener state would go out of step.
			theObject = ((xml.XmlObject)this.currentObjects.pop());
			theObject.saxListenerDisable();
			//Check if this is first element for this object (root element) if is do not look on one level up.  If it
			// is enable current listener (next one up)
			if ( currentObjects.empty() )
			{
				//Root Element for this document
				filterIsPassing = false;

				// event and boolean are handled by the saxEndElement method on this last object.
			}
			else
			{
				//Enabble listeners for the next element up.
				((xml.XmlObject)this.currentObjects.peek()).saxListenerEnable();
			}

			// Placeholders get no saxEndElement call and no event, and they never become
			// latestSaxXmlObject.
			if (theObject.getClass() == XmlObject.class)	// an element with no class of its own
				return;
			theObject.saxEndElement();
			theObject.setSaxHandler(null);
			// After a whole document this is the outermost processed element: the root when there
			// is no filter, otherwise the last completed filter match.
			latestSaxXmlObject = theObject;
	
			//If stopParsing was called
			if ( stopParsing )
			{
				// Close the input stream.
				System.out.println("Stop Parsing...");
				try
				{
					if (inStream != null)
					{
						// The flag is checked only when an element ends. If there is no stream, or
						// close throws, the flag stays set and is acted on at a later end tag.
						inStream.close();
						stopParsing = false;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Calls <code>saxCharacters(chars, start, length)</code> of the current
	 * <code>theClass</code>. The current <code>theClass</code> will
	 * check to see if it should ignore the characters or not.
	 * <p>
	 * params ch char array of characters
	 * params start first character in the array that should be read
	 * params length length of the characters that should be read
	 * returns void
	 */
	public void characters(char ch[], int start, int length)
	{
		// If we are not passing filter this is an inner element so do not process.
		if (filterIsPassing && !new String(ch,start,length).trim().equals(""))
		{
			((xml.XmlObject)currentObjects.peek()).saxCharacters(ch, start, length);
	}
	}

	// -----------------------------------------------------------------
	// Public Access
	// -----------------------------------------------------------------

	/**
	 * returns the last parsed xmlObject.
	 */
	public XmlObject getLatestSaxXmlObject()
	{
		return latestSaxXmlObject;
	}

	/**
	 * Sets the filter for this parser. If set, only elements with this name will be parsed.
	 * 
	 * params filterString is the string that should filter this parse.
	 * returns void
	 */
	public void setSAXFilter(String filterString)
	{
		// An empty string turns filtering off. The filter must not be null, because startElement
		// calls equals on it.
		filter = filterString;
	}

	/**
	 * returns the filter data member of this class.
	 */
	public String getSAXFilter()
	{
		return filter;
	}

	/**
	 * Adds an <code>XMLDocumentListener</code> you could be listening for the 
		<code>RootStarted()</code> event and when you hear this event, you would
		know that the document is valid and be able to display an open wait cursor.
 	 * returns void.
	 */
	public synchronized void addXMLDocumentListener(XMLDocumentListener l) {
		if ( !xmlDocumentListeners.contains(l) )
			xmlDocumentListeners.addElement(l);
	}
	/**
	 * Removes an <code>XMLDocumentListener</code>.   You do not have to remove all of them
	 * (if it was not already added, this does nothing) but this is here in case you need to
	 * remove a specific one and not wipe all listeners out.
 	 * returns void.
	 */
	public synchronized void removeXMLDocumentListener(XMLDocumentListener l) {
		xmlDocumentListeners.removeElement(l);
	}
	/**
	 * Fires an XMLDocumentRootStarted to all of the listeners that are currently 
		registered with this document.  This is called when the first element of the
		document is started.
	 */
	private void fireXMLDocumentRootStarted() {
		//Clone so as not to lock this document. (and then block all the listeners listening to this one doc)
		Vector targets;
		synchronized (this) {
			// The copy is taken under the lock, so listeners run without holding it and may add or
			// remove listeners. Such changes take effect on the next event.
			targets = (Vector) xmlDocumentListeners.clone();
		}

		int cnt=targets.size();

		if (cnt != 0)  //If no listeners - why bother
		{
			// A single event object is shared by all listeners.
			XMLDocumentEvent e = new XMLDocumentEvent(this);
			// Pass the root started check to each listener in turn.  (param 0 is the first object of vector...)
			for ( int i = 0; i < cnt; i++ )  ((XMLDocumentListener)targets.elementAt(i)).xmlDocumentRootStarted(e);
		}
	}
	/**
	 * returns <code>this.m_strElementName</code>, the name of the XML element currently being parsed.
	 * This function is intended to be called by <code>xml.XML theClass = theClass.tagName()</code>.
	 * This needs to be done because the String can't be found in <code>endElement</code>,
	 * just <code>saxStartElement</code> and <code>saxCharacters</code>.  However,
	 * the object is callable from all three, if one instantiates a <code>xml.XML theClass</code>
	 * clause and gets the tag name from <code>theClass.tagName()</code>.
	 * returns String containing the <code>m_strElementName</code> data member.
	 */
	public String getTagName() { return m_strElementName; }

 	/**
	 * Adds an <code>XmlListener</code> to the vector listeners if its not already there.
	 * params l is the listener to add.
	 * returns void
	 */
	 public void addXmlListener (XmlListener l)
	 {
		// Duplicates are ignored, so each listener is called once per event.
		if (!listeners.contains(l)) listeners.add(l);
	 }
 	/**
	 * Removes an <code>XmlListener</code> from the vector listeners.
	 * params l is the listener to remove.
	 * returns void
	 */
	 public void removeXmlListener (XmlListener l)
	 {
		listeners.removeElement(l);
	 }
 	/**
	 * Passes an XmlEvent to all registered listeners through each <code>XmlListener</code>
	 * <code>xmlEventTrapped(XmlEvent e)</code>.
	 * To see unsprung events, call with <code>tagName</code> =
	 * "unknown" in the process.
	 * params <code>theObject</code> the object to pass to the <code>xmlEventTrapped</code> function.
	 * params <code>tagName</code> the tag name of the object to pass to the <code>xmlEventTrapped</code>
	 * function.
	 * returns void
	 */
	 public void generateXmlEvent(XmlObject theObject, String tagName)
	 {
		//No events - no desire for anyone to react....
		if (!listeners.isEmpty())
		{
			// Make a XmlEvent using the passed in parameters.
			XmlEvent e = new XmlEvent(theObject, tagName);

			// Cycle through the enumeration and send the XmlEvent to all XmlListeners.
			// Clones vector so no contention with inside the loop and registration methods
			Enumeration enum1 = ((Vector)listeners.clone()).elements();
			while (enum1.hasMoreElements()) ((XmlListener)enum1.nextElement()).XmlEventTrapped(e);
		}
	 }
}

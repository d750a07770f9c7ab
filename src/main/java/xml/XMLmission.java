package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * XML MISSION
 */


public abstract class XMLmission extends XmlObject implements XMLElement
{
   /** Tag name */
   public final static String TAG_NAME = "mission";

   //SAX Parsing helper
   private String saxChar = new String("");

   // ID (required)
   private String id;
   // purpose (optional)
   private String purpose;
   // action (optional)
   private String action;
   // reference (optional)
   private String ref;

   // Start Time (required)
   private XMLtime startTime;

   // End Time (required)
   private XMLtime endTime;

   // Platform (required)
   private XMLplatform platform;

   // SAX parsing listener
   private SaxXmlListener saxXmlListener = null;

   // flags for optional variables
   private boolean actionExists, refExists, purposeExists;


   /**
    * Build an empty mission Object
    */
   public XMLmission()
   {
      setMissionDefaults();
   }

   /**
    * Build a mission Object
    *
    * @param id Mission id
    * @param purpose Mission purpose
    * @param startTime Start Time for the mission
    * @param endTime End Time for the mission
    * @param platform Platform of the mission
    */
   public XMLmission(String id, String purpose, XMLtime startTime,
		     XMLtime endTime, XMLplatform platform)
   {
      // The option flags start false from field initialisation, so action and ref are absent until
      // set.
      setId(id);
      setPurpose(purpose);
      setStartTime(startTime);
      setEndTime(endTime);
      setPlatform(platform);
   }

   /**
    * Build a mission Object
    *
    * @param id Mission id
    * @param startTime Start Time for the mission
    * @param endTime End Time for the mission
    * @param platform Platform of the mission
    */
   public XMLmission(String id, XMLtime startTime, XMLtime endTime,
		     XMLplatform platform)
   {
      // No purpose is set, so purposeExists stays false.
      setId(id);
      setStartTime(startTime);
      setEndTime(endTime);
      setPlatform(platform);
   }

   /**
    * Constructor for Mission object ... called from subclasses
    *
    * @param ele The mission element to parse
    */
   public XMLmission(Element ele)
   {
      try
      {
	 parseElement(ele);
      }
      catch (XMLException ex)
      {
	 ex.printStackTrace();
	 // A failed parse can leave fields half-filled, so everything is reset to the defaults.
	 setMissionDefaults();
      }
   }

   /**
    * Used to set defaults for the class's member variables
    */
   public void setMissionDefaults()
   {
      removeOptions();
      setIdDefault();
      setStartTimeDefault();
      setEndTimeDefault();
      setPlatformDefault();
   }

   /**
    * Used to remove all optional variables
    */
   public void removeOptions()
   {
      removeAction();
      removeRef();
      removePurpose();
   }

   /**
    * Used to set defaults for the Id
    */
   public void setIdDefault()
   {
      id = "unknown";
   }

   /**
    * Used to set defaults for the start time
    */
   public void setStartTimeDefault()
   {
      startTime = new XMLtime();
   }

   /**
    * Used to set defaults for the end time
    */
   public void setEndTimeDefault()
   {
      endTime = new XMLtime();
   }

   /**
    * Used to set defaults for the platform
    */
   public void setPlatformDefault()
   {
      platform = new XMLplatform();
   }

   /**
    * Sets the Id for the mission. Checks for empty string.
    *
    * @param id The Id of the mission
    */
   public void setId(String id)
   {
      // Null, empty or whitespace-only input gives "unknown", so "  " becomes "unknown". Any other
      // value is stored untrimmed.
      if(id != null && !id.trim().equals(""))
	 this.id = id;
      else
	 setIdDefault();
   }

   /**
    * Sets the purpose for the mission. Checks for empty string.
    *
    * @param purpose The purpose of the mission
    */
   public void setPurpose(String purpose)
   {
      // Blank input clears any earlier purpose rather than keeping it. The flag then stays false
      // and toXML leaves the attribute out.
      if(purpose != null && !purpose.trim().equals(""))
      {
	 this.purpose = purpose;
	 purposeExists = true;
      }
      else
	 removePurpose();
   }

   /**
    * Sets the action for the mission. Checks for empty string.
    *
    * @param action The action of the mission
    */
   public void setAction(String action)
   {
      if(action != null && !action.trim().equals(""))
      {
	 this.action = action;
	 actionExists = true;
      }
      else
	 removeAction();
   }

   /**
    * Sets the reference for the mission. Checks for empty string.
    *
    * @param ref The reference for the mission
    */
   public void setRef(String ref)
   {
      if(ref != null && !ref.trim().equals(""))
      {
	 this.ref = ref;
	 refExists = true;
      }
      else
	 removeRef();
   }

   /**
    * Removes the action associated with the mission
    */
   public void removeAction()
   {
      action = null;
      actionExists = false;
   }

   /**
    * Removes the purpose associated with the mission
    */
   public void removePurpose()
   {
      purpose = null;
      purposeExists = false;
   }

   /**
    * Removes the reference associated with the mission
    */
   public void removeRef()
   {
      ref = null;
      refExists = false;
   }

   /**
    * Check to see if an action exists for the mission
    *
    * @return true if action exists; false if action does not exist
    */
   public boolean existsAction()
   {
      return actionExists;
   }

   /**
    * Check to see if a purpose exists for the mission
    *
    * @return true if purpose exists; false if purpose does not exist
    */
   public boolean existsPurpose()
   {
      return purposeExists;
   }

   /**
    * Check to see if a reference exists for the mission
    *
    * @return true if reference exists; false if reference does not exist
    */
   public boolean existsRef()
   {
      return refExists;
   }

   /**
    * Sets the start time for the mission. Checks for null.
    *
    * @param startTime The start time for the mission
    */
   public void setStartTime(XMLtime startTime)
   {
      // Null is replaced with a fresh default, so startTime is never null and toXML can call it
      // without a check.
      if(startTime != null)
	 this.startTime = startTime;
      else
	 setStartTimeDefault();
   }

   /**
    * Sets the end time for the mission. Checks for null.
    *
    * @param endTime The end time for the mission
    */
   public void setEndTime(XMLtime endTime)
   {
      if(endTime != null)
	 this.endTime = endTime;
      else
	 setEndTimeDefault();
   }

   /**
    * Sets the platform for the mission. Checks for null.
    *
    * @param platform The platform the mission is carried out on
    */
   public void setPlatform(XMLplatform platform)
   {
      if(platform != null)
	 this.platform = platform;
      else
	 setPlatformDefault();
   }

   /**
    * Gets the Id for the mission.
    *
    *@return id The Id for the mission
    */
   public String getId()
   {
      return id;
   }

   /**
    * Gets the Purpose for the mission.
    *
    *@return purpose The purpose for the mission
    */
   public String getPurpose()
   {
      return purpose;
   }

   /**
    * Gets the Action for the mission.
    *
    *@return action The action for the mission
    */
   public String getAction()
   {
      return action;
   }

   /**
    * Gets the Reference for the mission.
    *
    *@return ref The reference for the mission
    */
   public String getRef()
   {
      return ref;
   }

   /**
    * Gets the start time for the mission.
    *
    *@return startTime The start time for the mission
    */
   public XMLtime getStartTime()
   {
      return startTime;
   }

   /**
    * Gets the end time for the mission.
    *
    *@return endTime The end time for the mission
    */
   public XMLtime getEndTime()
   {
      return endTime;
   }

   /**
    * Gets the platform for the mission.
    *
    *@return platform The platform for the mission
    */
   public XMLplatform getPlatform()
   {
      return platform;
   }

   /**
    * Outputs the mission to a properly formatted String in XML.
    *
    * @return XML formatted String containing mission
    */
   public String toXML()
   {
      XMLutil xmlUtil = new XMLutil();
      StringBuffer out = new StringBuffer();

      out.append("<mission");

      // An optional attribute is written only when its flag is set. The output order is always
      // action, ref, purpose, whatever order the input used.
      if(actionExists)
      {	 
	 out.append(" action=\"");

	 // Values containing tokens are passed through convertTokens before being placed inside the
	 // quotes.
	 if(xmlUtil.hasToken(action))
	 {
	    out.append(xmlUtil.convertTokens(action));
	 }
	 else
	    out.append(action);

	 out.append("\"");
      }
      if(refExists)
      {
	 out.append(" ref=\"");

	 if(xmlUtil.hasToken(ref))
	 {
	    out.append(xmlUtil.convertTokens(ref));
	 }
	 else
	    out.append(ref);

	 out.append("\"");
      }
      if(purposeExists)
      {
	 out.append(" purpose=\"");

	 if(xmlUtil.hasToken(purpose))
	 {
	    out.append(xmlUtil.convertTokens(purpose));
	 }
	 else
	    out.append(purpose);
	 
	 out.append("\"");
      }
      
      out.append(">\n");

      // Children are always written as start time, end time, then platform.
      out.append(startTime.toXML());
      out.append(endTime.toXML());
      out.append(platform.toXML());

      out.append("</mission>\n");

      return out.toString();
   }

   /**
    * DOM Parser for a mission
    *
    * @param root The mission root element
    *
    * @exception XMLException thrown if the mission element cannot be parsed
    */
   public void parseElement(Element root) throws XMLException
   {
      // Reset first so that attributes or children missing from this element fall back to defaults
      // instead of keeping values from an earlier parse.
      setMissionDefaults();

      Node node;
      XMLtime tempTime;

      try
      {
	 // DOM getAttribute gives an empty string for a missing attribute. The setters treat that the
	 // same as absent.
	 setId(root.getAttribute("id"));
	 setPurpose(root.getAttribute("purpose"));
	 setAction(root.getAttribute("action"));
	 setRef(root.getAttribute("ref"));

	 node = root.getFirstChild();
	 while(node != null)
	 {
	    String nName = node.getNodeName();

	    // Child names are matched ignoring case. Other nodes, such as whitespace text, are
	    // skipped. A time named neither START nor END is dropped. A later START, END or platform
	    // replaces an earlier one.
	    if(nName.equalsIgnoreCase("time"))
	    {
	       tempTime = new XMLtime((Element)node );

	       if(tempTime.getName().equalsIgnoreCase("START"))
		  setStartTime( tempTime );
	       else if(tempTime.getName().equalsIgnoreCase("END"))
		  setEndTime( tempTime );
	    }
	    else if(nName.equalsIgnoreCase("platform"))
	    {
	       setPlatform(new XMLplatform( (Element)node ) );
	    }

	    node = node.getNextSibling();
	 }
      }
      catch(Exception ex)
      {
	 // Any failure is rethrown as an XMLException, including a child that cannot be cast to
	 // Element or a time with no name. Fields set before the failure stay set.
	 throw new XMLException("Error parsing mission");
      }
   }

   /**
    * Method to return the tag name
    */
   public String tagName()
   {
      return TAG_NAME;
   }

   /**
    * Mission - start xml element
    *
    * @param attributes The element attributes
    */
   public void saxStartElement(Attributes attributes)
   {
      setMissionDefaults();

      try
      {
	 // SAX getValue gives null for a missing attribute. The setters accept null and fall back to
	 // the default or remove the option.
	 setId(attributes.getValue("id"));
	 setPurpose(attributes.getValue("purpose"));
	 setAction(attributes.getValue("action"));
	 setRef(attributes.getValue("ref"));
      }
      catch(NumberFormatException ex)
      {
	 System.out.println("Error parsing " + tagName() + " attributes: " +
	    ex);
      }
      // Clear text gathered for an earlier element so it does not run into this one.
      saxChar = "";
   }

   /**
    * Mission - add chars to the character stream
    *
    * @param ch The characters
    * @param start The start index
    * @param length The number of characters
    */
   public void saxCharacters(char ch[], int start, int length)
   {
      // SAX may deliver one element's text in several chunks, so each chunk is appended.
      saxChar = saxChar + new String(ch, start, length);
   }

   /**
    * Mission - end element
    */
   public void saxEndElement()
   {
      saxChar = saxChar.trim();
      // Fires the "mission" event to registered listeners only after the text is trimmed.
      generateXmlEvent(tagName());
   }

   /**
    * Listen for the mission elements and assign their values to mission 
    */
   class SaxXmlListener implements XmlListener
   {
      // method to catch mission XmlEvents
      public void XmlEventTrapped(XmlEvent event)
      {
	 // Event ids are matched case-sensitively here, unlike the DOM path, which ignores case.
	 if(event.getId().equals("time"))
	 {
	    XMLtime timeTemp = (XMLtime)event.getSource();
	    
	    if(timeTemp.getName().equalsIgnoreCase("START"))
	       setStartTime(timeTemp);
	    else if(timeTemp.getName().equalsIgnoreCase("END"))
	       setEndTime(timeTemp);
	 }	 
	 else if(event.getId().equals("platform"))
	    setPlatform((XMLplatform)event.getSource());
      }
   }

   /**
    * Mission - Turns listener on
    *
    */
   public void saxListenerEnable()
   {
      // A new listener object is created each time. Disable removes only the one stored by the
      // latest enable.
      saxXmlListener = new SaxXmlListener();
      addXmlListener(saxXmlListener);
   }

   /**
    * Mission - Turns listener off
    *
    */
   public void saxListenerDisable()
   {
      // Expects saxListenerEnable to have run first. Otherwise the listener passed here is null.
      removeXmlListener(saxXmlListener);
      saxXmlListener = null;
   }
}

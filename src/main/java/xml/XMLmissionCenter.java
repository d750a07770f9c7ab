package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * XML Mission Center
 */

public class XMLmissionCenter extends XmlObject implements XMLElement
{
   /** Tag name */
   public final static String TAG_NAME = "missionCenter";

   //SAX Parsing helper
   private String saxChar = new String("");

   // Mission Orbit (optional and multi)
   private ArrayList orbits = new ArrayList();

   // Mission Start Time (required)
   private XMLtime startTime;

   // Mission End Time (required)
   private XMLtime endTime;

   // Mission Area (required)
   private XMLmissionArea missionArea;

   // SAX parsing listener
   private SaxXmlListener saxXmlListener = null;

   /**
    * This will create an empty mission center object.
    *
    */
   public XMLmissionCenter()
   {
      setDefaults();
   }

   /**
    * This will create a mission center object.
    *
    * @param missionArea The mission area containing the center
    * @param startTime The mission start time
    * @param endTime The mission end time
    *
    */
   public XMLmissionCenter(XMLmissionArea missionArea, XMLtime startTime,
			   XMLtime endTime)
   {
      removeOptions();
      setMissionArea(missionArea);
      setStartTime(startTime);
      setEndTime(endTime);
   }

   /**
    * Build a mission center object from a DOM element
    *
    * @param ele The mission center element to parse
    */
   public XMLmissionCenter(Element ele)
   {
      try
      {
	 parseElement(ele);
      }
      catch (XMLException ex)
      {
	 ex.printStackTrace();
	 setDefaults();
      }
   }

   /**
    * Used to set defaults for the class's member variables
    */
   public void setDefaults()
   {
      removeOptions();
      setMissionAreaDefault();
      setStartTimeDefault();
      setEndTimeDefault();
   }

   /**
    * Used to set defaults for the missionArea
    */
   public void setMissionAreaDefault()
   {
      missionArea = new XMLmissionArea();
   }

   /**
    * Used to set defaults for the Start Time
    */
   public void setStartTimeDefault()
   {
      startTime = new XMLtime();
   }

   /**
    * Used to set defaults for the End Time
    */
   public void setEndTimeDefault()
   {
      endTime = new XMLtime();
   }

   /**
    * Sets the mission area. Checks for null.
    *
    * @param missionArea The mission area object
    */
   public void setMissionArea(XMLmissionArea missionArea)
   {
      if(missionArea != null)
	 this.missionArea = missionArea;
      else
	 setMissionAreaDefault();
   }

   /**
    * Sets the start time
    *
    * @param startTime The start time of the mission center
    */
   public void setStartTime(XMLtime startTime)
   {
      if(startTime != null)
	 this.startTime = startTime;
      else
	 setStartTimeDefault();
   }


   /**
    * Sets the end time
    *
    * @param endTime The end time of the mission center
    */
   public void setEndTime(XMLtime endTime)
   {
      if(endTime != null)
	 this.endTime = endTime;
      else
	 setEndTimeDefault();
   }

   /**
    * Adds a mission orbits object
    *
    * @param orbits The mission orbits
    */
   public void setMissionOrbits(XMLmissionOrbits orbits)
   {
      if(orbits != null)
	 this.orbits.add(orbits);
   }

   /**
    * Removes mission orbits from the ArrayList
    */
   public void removeMissionOrbits()
   {
      orbits.clear();
   }

   /**
    * Returns the number of mission orbits contained in the ArrayList
    *
    * @return Number of mission orbit objects in the array list
    */
   public int numberOfOrbits()
   {
      return orbits.size();
   }

   /**
    * Gets the mission area
    *
    * @return The mission area associated with the mission center
    */
   public XMLmissionArea getMissionArea()
   {
      return missionArea;
   }

   /**
    * Gets the start time
    *
    * @return The start time of the mission center
    */
   public XMLtime getStartTime()
   {
      return startTime;
   }


   /**
    * Gets the end time
    *
    * @return The end time of the mission center
    */
   public XMLtime getEndTime()
   {
      return endTime;
   }

   /**
    * Gets one mission orbits object
    *
    * @param index Index into the array list
    *
    * @return A mission orbits object
    */
   public XMLmissionOrbits getMissionOrbits(int index)
   {
      return (XMLmissionOrbits)orbits.get(index);
   }

   /**
    * Will remove all optional data associated with mission center.
    *
    */
   public void removeOptions()
   {
      removeMissionOrbits();
   }

   /**
    * Outputs the mission center to a properly formatted String in XML.
    *
    * @return XML formatted String containing mission center information
    */
   public String toXML()
   {
      StringBuffer out = new StringBuffer();

      out.append("<missionCenter>\n");

      out.append(missionArea.toXML());
      out.append(startTime.toXML());
      out.append(endTime.toXML());

      for(int i=0; i<orbits.size(); i++)
	 out.append(((XMLmissionOrbits)orbits.get(i)).toXML());

      out.append("</missionCenter>\n");

      return out.toString();
   }

   /**
    * Parse an XML document
    *
    * @param root The root element containing the xml data
    *
    * @exception XMLException thrown if the root element cannot be parsed
    */
   public void parseElement(Element root) throws XMLException
   {
      setDefaults();
      Node node;

      try
      {
	 node = root.getFirstChild();

	 while(node != null)
	 {
	    String nName = node.getNodeName();

	    if(nName.equalsIgnoreCase("missionArea"))
	       setMissionArea(new XMLmissionArea((Element)node ) );
	    else if(nName.equalsIgnoreCase("time"))
	    {
	       XMLtime timeTemp = new XMLtime((Element)node );

	       if(timeTemp.getName().equalsIgnoreCase("START"))
		  setStartTime( timeTemp );
	       else if(timeTemp.getName().equalsIgnoreCase("END"))
		  setEndTime( timeTemp );
	    }
	    else if(nName.equalsIgnoreCase("missionOrbits"))
	    {
	       setMissionOrbits( new XMLmissionOrbits((Element)node ) );
	    }

	    node = node.getNextSibling();
	 }
      }
      catch(Exception ex)
      {
	 throw new XMLException("Error parsing Mission Center");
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
    * Mission Center - start xml element
    *
    * @param attributes The element attributes
    */
   public void saxStartElement(Attributes attributes)
   {
      setDefaults();
      saxChar = "";
   }

   /**
    * Mission Center - add chars to the character stream
    *
    * @param ch The characters
    * @param start The start index
    * @param length The number of characters
    */
   public void saxCharacters(char ch[], int start, int length)
   {
      saxChar = saxChar + new String(ch, start, length);
   }

   /**
    * Mission Center - end element
    */
   public void saxEndElement()
   {
      saxChar = saxChar.trim();
      generateXmlEvent(tagName());
   }

   class SaxXmlListener implements XmlListener
   {
      // method to catch Mission Center XmlEvents
      public void XmlEventTrapped(XmlEvent event)
      {

	 if(event.getId().equals("missionArea"))
	    setMissionArea((XMLmissionArea)event.getSource());
	 else if(event.getId().equals("time"))
	 {

	    XMLtime timeTemp = (XMLtime)event.getSource();
	    
	    if(timeTemp.getName().equalsIgnoreCase("START"))
	       setStartTime(timeTemp);
	    else if(timeTemp.getName().equalsIgnoreCase("END"))
	       setEndTime(timeTemp);
	 }
	 else if(event.getId().equals("missionOrbits"))
	    setMissionOrbits((XMLmissionOrbits)event.getSource());
      }
   }

   /**
    * Mission Center - Turns listener on
    *
    */
   public void saxListenerEnable()
   {
      saxXmlListener = new SaxXmlListener();
      addXmlListener(saxXmlListener);
   }

   /**
    * Mission Center - Turns listener off
    *
    */
   public void saxListenerDisable()
   {
      removeXmlListener(saxXmlListener);
      saxXmlListener = null;
   }
}

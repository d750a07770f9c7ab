package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * XML Mission Area
 */


public class XMLmissionArea extends XmlObject implements XMLElement
{
   /** Tag name */
   public final static String TAG_NAME = "missionArea";

   //SAX Parsing helper
   private String saxChar = new String("");

   // Mission Area ID (required)
   private String id;

   // Mission Area Origin (required)
   private XMLpt origin;

   // Primary mission area bounding region (required)
   private XMLmbr priMbr;

   // Extended mission area bounding region (required)
   private XMLmbr extMbr;

   // Mission Area time (optional)
   private XMLtime prodTime;

   // Source of cartographic information used to compute mission area (optional)
   private String carto;

   // Elevation description (optional)
   private String elev;

   // descriptive statement characterizing the quality (optional)
   private String quality;

   // descriptive text (optional)
   private String comments;

   // action associated with the mission area (optional)
   private String action;

   // SAX parsing listener
   private SaxXmlListener saxXmlListener = null;

   // flags for optional variables
   private boolean optProdTimeExists, optCartoSourceExists, optElevDescExists,
      optCommentsExists, optQualityExists, optActionExists;


   /** Build an empty mission area Object.  */
   public XMLmissionArea()
   {
      setDefaults();
   }

   /**
    * Build a mission area Object
    *
    * @param id Mission Area ID
    * @param origin Mission Area Origin
    * @param priMbr Primary mission area bounding region
    * @param extMbr Extended mission area bounding region
    */
   public XMLmissionArea(String id, XMLpt origin, XMLmbr priMbr, XMLmbr extMbr)
   {
      removeOptions();
      setId(id);
      setOrigin(origin);
      setPriMbr(priMbr);
      setExtMbr(extMbr);
   }

   /**
    * Build a mission area Object from a DOM element
    *
    * @param ele The mission area element to parse
    */
   public XMLmissionArea(Element ele)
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
      setIdDefault();
      setOriginDefault();
      setPriMbrDefault();
      setExtMbrDefault();
   }

   /**
    * Used to set defaults for the Id
    */
   public void setIdDefault()
   {
      id = "unknown";
   }

   /**
    * Used to set defaults for the origin
    */
   public void setOriginDefault()
   {
      origin = new XMLpt();
      origin.setName("ORIGIN");
   }

   /**
    * Used to set defaults for the primary mbr
    */
   public void setPriMbrDefault()
   {
      priMbr = new XMLmbr();
      priMbr.setName("PRIMARY");
   }

   /**
    * Used to set defaults for the extended mbr
    */
   public void setExtMbrDefault()
   {
      extMbr = new XMLmbr();
      extMbr.setName("EXTENDED_REGION");
   }

   /**
    * Sets the Id for the mission area. Checks for empty string.
    *
    * @param id The Id of the mission area
    */
   public void setId(String id)
   {
      if(id != null && !id.trim().equals(""))
	 this.id = id;
      else
	 setIdDefault();
   }

   /**
    * Sets the Origin for the mission area. Checks for null.
    *
    * @param origin The origin for the mission area
    */
   public void setOrigin(XMLpt origin)
   {
      if(origin != null)
	 this.origin = origin;
      else
	 setOriginDefault();
   }

   /**
    * Sets the Primary Bound Mbr for the mission area. Checks for null.
    *
    * @param priMbr The primary bound mbr for the mission area
    */
   public void setPriMbr(XMLmbr priMbr)
   {
      if(priMbr != null)
	 this.priMbr = priMbr;
      else
	 setPriMbrDefault();
   }

   /**
    * Sets the Extended Mbr for the mission area. Checks for null.
    *
    * @param extMbr The extended mbr for the mission area
    */
   public void setExtMbr(XMLmbr extMbr)
   {
      if(extMbr != null)
	 this.extMbr = extMbr;
      else
	 setExtMbrDefault();
   }

   /**
    * Sets the prodTime for the mission area. Checks for null.
    *
    * @param prodTime The prodTime for the mission area
    */
   public void setTime(XMLtime prodTime)
   {
      if(prodTime != null)
      {
	 this.prodTime = prodTime;
	 optProdTimeExists = true;
      }
      else
	 removeTime();
   }

   /**
    * Removes the prodTime associated with the mission area
    */
   public void removeTime()
   {
      prodTime = null;
      optProdTimeExists = false;
   }

   /**
    * Sets the cartoSource associated with the mission area. Checks for empty
    * string.
    *
    * @param carto The cartoSource associated with the mission area
    */
   public void setCartoSource(String carto)
   {
      if(carto != null && !carto.trim().equals(""))
      {
	 this.carto = carto;
	 optCartoSourceExists = true;
      }
      else
	 removeCartoSource();
   }

   /**
    * Removes the cartoSource associated with the mission area
    */
   public void removeCartoSource()
   {
      carto = null;
      optCartoSourceExists = false;
   }

   /**
    * Sets the quality associated with the mission area. Checks for empty
    * string.
    *
    * @param quality The quality associated with the mission area 
    */
   public void setQuality(String quality)
   {
      if(quality != null && !quality.trim().equals(""))
      {
	 this.quality = quality;
	 optQualityExists = true;
      }
      else
	 removeQuality();
   }

   /**
    * Removes the quality associated with the mission area
    */
   public void removeQuality()
   {
      quality = null;
      optQualityExists = false;
   }

   /**
    * Sets the action associated with the mission area. Checks for empty
    * string.
    *
    * @param action The action associated with the mission area 
    */
   public void setAction(String action)
   {
      if(action != null && !action.trim().equals(""))
      {
	 this.action = action;
	 optActionExists = true;
      }
      else
	 removeAction();
   }

   /**
    * Removes the action associated with the mission area
    */
   public void removeAction()
   {
      action = null;
      optActionExists = false;
   }

   /**
    * Sets the elevation description associated with the mission area. Checks
    * for empty string.
    *
    * @param elev The elevation description associated with the mission area 
    */
   public void setElevationDescription(String elev)
   {
      if(elev != null && !elev.trim().equals(""))
      {
	 this.elev = elev;
	 optElevDescExists = true;
      }
      else
	 removeElevationDescription();
   }

   /**
    * Removes the elevation description associated with the mission area
    */
   public void removeElevationDescription()
   {
      elev = null;
      optElevDescExists = false;
   }

   /**
    * Sets the comment associated with the mission area. Checks for empty
    * string.
    *
    * @param comments A comment associated with the mission area
    */
   public void setComments(String comments)
   {
      if(comments != null && !comments.trim().equals(""))
      {
	 this.comments = comments;
	 optCommentsExists = true;
      }
      else
	 removeComments();
   }

   /**
    * Removes the comment associated with the mission area
    */
   public void removeComments()
   {
      comments = null;
      optCommentsExists = false;
   }

   /**
    * Gets the Id for the mission area. 
    *
    * @return id The Id for the mission area
    */
   public String getId()
   {
      return id;
   }

   /**
    * Gets the Origin for the mission area. 
    *
    * @return origin The Origin for the mission area
    */
   public XMLpt getOrigin()
   {
      return origin;
   }

   /**
    * Gets the Primary Bound MBR for the mission area. 
    *
    * @return priMbr The primary bound mbr for the mission area
    */
   public XMLmbr getPriMbr()
   {
      return priMbr;
   }

   /**
    * Gets the Extended Bound MBR for the mission area. 
    *
    * @return extMbr The extended bound mbr for the mission area
    */
   public XMLmbr getExtMbr()
   {
      return extMbr;
   }

   /**
    * Gets the prodTime for the mission area. 
    *
    * @return prodTime The product time for the mission area
    */
   public XMLtime getProdTime()
   {
      return prodTime;
   }

   /**
    * Gets the cartoSource for the mission area. 
    *
    * @return carto The cartographic source for the mission area
    */
   public String getCartoSource()
   {
      return carto;
   }

   /**
    * Gets the elevation description for the mission area.
    *
    * @return elev The elevation description for the mission area
    */
   public String getElevationDescription()
   {
      return elev;
   }

   /**
    * Gets the quality for the mission area. 
    *
    * @return quality The quality of the mission area
    */
   public String getQuality()
   {
      return quality;
   }

   /**
    * Gets the comments for the mission area. 
    *
    * @return comments The comments for the mission area
    */
   public String getComments()
   {
      return comments;
   }

   /**
    * Gets the action for the mission area. 
    *
    * @return action The action for the mission area
    */
   public String getAction()
   {
      return action;
   }

   /**
    * Used to remove all optional variables
    */
   public void removeOptions()
   {
      removeTime();
      removeCartoSource();
      removeQuality();
      removeElevationDescription();
      removeComments();
      removeAction();
   }

   /**
    * Check to see if a product time exists for the mission area
    *
    * @return true if product time exists; false if product time does not 
    * exist
    */
   public boolean existsProdTime()
   {
      return optProdTimeExists;
   }

   /**
    * Check to see if a cartographic source exists for the mission area
    *
    * @return true if cartographic source exists; false if cartographic source
    * does not exist
    */
   public boolean existsCartoSource()
   {
      return optCartoSourceExists;
   }

   /**
    * Check to see if a quality attribute exists for the mission area
    *
    * @return true if quality exists; false if quality does not exist
    */
   public boolean existsQuality()
   {
      return optQualityExists;
   }

   /**
    * Check to see if an elevation description exists for the mission area
    *
    * @return true if elevation description exists; false if elevation
    * description does not exist
    */
   public boolean existsElevationDescription()
   {
      return optElevDescExists;
   }


   /**
    * Check to see if a comments exists for the mission area
    *
    * @return true if comment exists; false if comment does not exist
    */
   public boolean existsComments()
   {
      return optCommentsExists;
   }

   /**
    * Check to see if an action exists for the mission area
    *
    * @return true if action exists; false if action does not exist
    */
   public boolean existsAction()
   {
      return optActionExists;
   }

   /**
    * Outputs the mission area to a properly formatted String in XML.
    *
    * @return XML formatted String containing mission area information
    */
   public String toXML()
   {
      XMLutil xmlUtil = new XMLutil();
      StringBuffer out = new StringBuffer();

      out.append("<missionArea");
      out.append(" id=\"");

      if(xmlUtil.hasToken(id))
      {
	 out.append(xmlUtil.convertTokens(id));
      }
      else
	 out.append(id);

      out.append("\" ");

      if(optCartoSourceExists)
      {
	 out.append("cartoSource=\"");

	 if(xmlUtil.hasToken(carto))
	 {
	    out.append(xmlUtil.convertTokens(carto));
	 }
	 else
	    out.append(carto);

	 out.append("\" ");
      }
      if(optElevDescExists)
      {
	 out.append("elevDesc=\"");

	 if(xmlUtil.hasToken(elev))
	 {
	    out.append(xmlUtil.convertTokens(elev));
	 }
	 else
	    out.append(elev);
	 
	 out.append("\" ");
      }
      if(optCommentsExists)
      {
	 out.append("comments=\"");
	 
	 if(xmlUtil.hasToken(comments))
	 {
	    out.append(xmlUtil.convertTokens(comments));
	 }
	 else
	    out.append(comments);
	 
	 out.append("\" ");
      }
      if(optQualityExists)
      {
	 out.append("quality=\"");
	 
	 if(xmlUtil.hasToken(quality))
	 {
	    out.append(xmlUtil.convertTokens(quality));
	 }
	 else
	    out.append(quality);
	 
	 out.append("\" ");
      }
      if(optActionExists)
      {
	 out.append("action=\"");
	 
	 if(xmlUtil.hasToken(action))
	 {
	    out.append(xmlUtil.convertTokens(action));
	 }
	 else
	    out.append(action);
	 
	 out.append("\" ");
      }

      out.append(">\n");

      out.append(origin.toXML());
      out.append(priMbr.toXML());
      out.append(extMbr.toXML());
      
      if(optProdTimeExists)
	 out.append(prodTime.toXML());

      out.append("</missionArea>\n");

      return out.toString();
   }

   /**
    * DOM Parser for a mission area
    *
    * @param root The mission area element
    *
    * @exception XMLException thrown if the mission area element cannot be
    * parsed
    */
   public void parseElement(Element root) throws XMLException
   {
      setDefaults();

      Node node;

      try
      {
	 setId(root.getAttribute("id"));
	 setCartoSource(root.getAttribute("cartoSource"));
	 setElevationDescription(root.getAttribute("elevDesc"));
	 setComments(root.getAttribute("comments"));
	 setQuality(root.getAttribute("quality"));
	 setAction(root.getAttribute("action"));

	 node = root.getFirstChild();

	 while(node != null)
	 {
	    String nName = node.getNodeName();

	    if(nName.equalsIgnoreCase("pt"))
	       setOrigin(new XMLpt((Element)node) );
	    else if(nName.equalsIgnoreCase("mbr"))
	    {
	       XMLmbr bound = new XMLmbr((Element)node);
	       if( bound.getName().equalsIgnoreCase("PRIMARY") )
		  setPriMbr(bound);
	       else if( bound.getName().equalsIgnoreCase("EXTENDED_REGION") )
		  setExtMbr(bound);
	    }
	    else if(nName.equalsIgnoreCase("time"))
	       setTime(new XMLtime((Element)node ) );

	    node = node.getNextSibling();
	 }

      }
      catch(Exception ex)
      {
	 throw new XMLException("Error parsing Mission Area");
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
    * Mission Area - start xml element
    *
    * @param attributes The element attributes
    */
   public void saxStartElement(Attributes attributes)
   {
      setDefaults();

      try
      {
	 setId(attributes.getValue("id"));
	 setCartoSource(attributes.getValue("cartoSource"));
	 setElevationDescription(attributes.getValue("elevDesc"));
	 setComments(attributes.getValue("comments"));
	 setQuality(attributes.getValue("quality"));
	 setAction(attributes.getValue("action"));
      }
      catch(NumberFormatException ex)
      {
	 System.out.println("Error parsing " + tagName() + " attributes: " +
	    ex);
      }
      saxChar = "";
   }

   /**
    * Mission Area - add chars to the character stream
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
    * Mission Area - end element
    */
   public void saxEndElement()
   {
      saxChar = saxChar.trim();
      generateXmlEvent(tagName());
   }

   /**
    * Listen for the mission Area elements and assign their values to mission
    * Area
    */
   class SaxXmlListener implements XmlListener
   {
      // method to catch mission Area XmlEvents
      public void XmlEventTrapped(XmlEvent event)
      {
	 if(event.getId().equals("pt"))
	    setOrigin((XMLpt)event.getSource());
	 else if(event.getId().equals("mbr"))
	 {
	    XMLmbr boundTemp = (XMLmbr)event.getSource();
	    
	    if(boundTemp.getName().equalsIgnoreCase("PRIMARY"))
	       setPriMbr(boundTemp);
	    else if(boundTemp.getName().equalsIgnoreCase("EXTENDED_REGION"))
	       setExtMbr(boundTemp);
	 }
	 else if(event.getId().equals("time"))
	    setTime((XMLtime)event.getSource());
      }
   }

   /**
    * Mission Area - Turns listener on
    *
    */
   public void saxListenerEnable()
   {
      saxXmlListener = new SaxXmlListener();
      addXmlListener(saxXmlListener);
   }

   /**
    * Mission Area - Turns listener off
    *
    */
   public void saxListenerDisable()
   {
      removeXmlListener(saxXmlListener);
      saxXmlListener = null;
   }
}

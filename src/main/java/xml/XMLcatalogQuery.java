package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Models the catalogQuery element. It is filled from a DOM element or SAX callbacks and written
 * back by toXML, and each optional part carries an exists flag that controls whether it is
 * emitted.
 */
public class XMLcatalogQuery extends XmlObject implements XMLElement{
    public static final String TAG_NAME = "catalogQuery";

    private String id;
    private String type;
    private String clientId;
    private String sourceId;

    private XMLmaximumHits maximumHits;
    private XMLproductDescription description;
    private XMLmbr mbr;
    /**
     * The list holds only XMLtime objects, since setTime is the only adder, so the cast in getTime
     * holds.
     */
    private ArrayList timeList = new ArrayList();
    private XMLprojection projection;
    private XMLunits units;
    /**
     * The list holds XMLkeyword objects, added through setKeyword and setMissionId.
     */
    private ArrayList keywordList = new ArrayList();
    private boolean thumbnail;
    private boolean streaming;
    private boolean stopStreaming;
    private boolean guaranteeDelivery;

    /**
     * Accumulated character data for the element currently open during SAX parsing.
     */
    private String saxChar = new String("");
    private SaxXmlListener saxXmlListener = null;

    //***** Class Constructors *****

    public XMLcatalogQuery() {
		setDefaults();
    } 

    /**
     * A null or blank id falls back to "unknown".
     */
    public XMLcatalogQuery(String id) {
		removeOptions();
		setId(id);
    } 

    /**
     * On a parse failure the trace is printed and the object is reset to defaults. The caller gets
     * id "unknown" with no options and no exception.
     */
    public XMLcatalogQuery(Element cqNode) {
		try {
	    	parseElement(cqNode);
		} catch (XMLException ge) {
		    ge.printStackTrace();
		    setDefaults();
		}
    } //***** End Constructors *****


    //***********************************************************************
    //  Public methods to set new data for the XMLcatalogQuery object.
    //***********************************************************************

    public void setDefaults() {
		removeOptions();
		setIdDefault();
    }

    public void setIdDefault() {
		id = "unknown";
    }

    /**
     * catalog query identifier, cannot be empty/null
     *
     * @param newId catalog query identifier
     */
    public void setId(String newId) {
	// A whitespace-only id counts as missing. Any other id is stored untrimmed.
	if ( newId == null || newId.trim().equals("") )
	    setIdDefault();
	else
	    id = newId;
    }

    public void setType(String newType) {
	if ( newType == null || newType.trim().equals("") )
	    removeType();
	else {
	    type = newType;
	    optTypeExists = true;
	}
    }

    /**
     * The mission id is kept only as an appended keyword, so it counts in numberOfKeywords and can
     * be removed with removeKeyword(idx).
     */
    public void setMissionId(XMLmissionId xmlmissionid) {
	// mission_id is a kind of factored-out attribute
	// so will be just a special kind of <keyword>
	setKeyword(new XMLkeyword("MISSION_NUMBER", xmlmissionid.getValue()));
    }
  
    public void removeType() {
		type = null;
		optTypeExists = false;
    }

    public void setClientId(String newClientId) {
	if ( newClientId == null || newClientId.trim().equals("") )
	    removeClientId();
	else {
	    clientId = newClientId;
	    optClientIdExists = true;
	}
    }

    public void removeClientId() {
		clientId = null;
		optClientIdExists = false;
    }

    public void setSourceId(String newSourceId) {
	if ( newSourceId == null || newSourceId.trim().equals("") )
	    removeSourceId();
	else {
	    sourceId = newSourceId;
	    optSourceIdExists = true;
	}
    }

    public void removeSourceId() {
		sourceId = null;
		optSourceIdExists = false;
    }

    public void setMaximumHits(XMLmaximumHits maxHits) {
		maximumHits = maxHits;
		optMaxHitsExists = true;
    }

    public void removeMaximumHits() {
		maximumHits = null;
		optMaxHitsExists = false;
    }

    public void setSendThumbnail(boolean pass) {
		thumbnail = pass;
		optThumbnailExists = true;
    }

    public void removeThumbnail() {
		thumbnail = false;
		optThumbnailExists = false;
    }

    public void setStreaming(boolean pass) {
		streaming = pass;
		optStreamingExists = true;
    }
    
    public void removeStreaming() {
		streaming = false;
		optStreamingExists = false;
    }

    public void setStopStreaming(boolean pass) {
		stopStreaming = pass;
		optStopStreamingExists = true;
    }

    public void removeStopStreaming() {
		stopStreaming = false;
		optStopStreamingExists = false;
    }

    public void setGuaranteeDelivery(boolean pass) {
		guaranteeDelivery = pass;
		optGuaranteeDeliveryExists = true;
    }

    public void removeGuaranteeDelivery() {
		guaranteeDelivery = false;
		optGuaranteeDeliveryExists = false;
    }

    public void setMbr(XMLmbr newMbr) {
	if ( newMbr == null )
	    removeMbr();
	else {
	    mbr = newMbr;
	    optMbrExists = true;
	}
    }

    public void removeMbr() {
		mbr = null;
		optMbrExists = false;
    }

    public void setProductDescription(XMLproductDescription newDescription) {
	if ( newDescription == null )
	    removeProductDescription();
	else {
	    description = newDescription;
	    optDescriptionExists = true;
	}
    }

    public void removeProductDescription() {
		description = null;
		optDescriptionExists = false;
    }

    public void setProjection(XMLprojection newProjection) {
	if ( newProjection == null )
	    removeProjection();
	else {
	    projection = newProjection;
	    optProjectionExists = true;
	}
    }

    public void removeProjection() {
		projection = null;
		optProjectionExists = false;
    }

    public void setUnits(XMLunits newUnits) {
	if ( newUnits == null )
	    removeUnits();
	else {
	    units = newUnits;
	    optUnitsExists = true;
	}
    }

    public void removeUnits() {
		units = null;
		optUnitsExists = false;
    }

    //***********************************************************************
    //  Public methods to add XMLtime and XMLkeyword objects to the lists.
    //***********************************************************************

    /**
     * Add a XMLtime object to the list of XMLtime objects.
     *
     */
    public void setTime(XMLtime time) {
		if ( time != null ) {
	    	timeList.add(time);
		} else
	    	System.err.println("XMLcatalogQuery: invalid request to add null XMLtime");
    }

    /**
     * Remove a XMLtime object from the list of XMLtime objects in the XMLcatalogQuery
     *
     * @param idx the index of the XMLtime object to remove
     */
    public void removeTime(int idx) {
		// An out-of-range index is logged and ignored rather than thrown, so callers cannot tell
		// that nothing was removed.
		if ( idx >= timeList.size() || idx < 0 ) {
	    	System.err.println("XMLcatalogQuery.removeTime: index out of range");
	    	return;
		} else {
	    	timeList.remove(idx);
		}
    }

    /**
     * Remove all of the XMLtime object from this XMLcatalogQuery object 
     */
    public void removeTime() {
		timeList.clear();
    }

      /**
     * Add a XMLkeyword object to the list of XMLkeyword objects.
     *
     */
    public void setKeyword(XMLkeyword keyword) {
		if ( keyword != null ) {
	    	keywordList.add(keyword);
		} else
	    	System.err.println("XMLcatalogQuery: invalid request to add null XMLkeyword");
    }

    /**
     * Remove a XMLkeyword object from the list of XMLkeyword objects in the XMLcatalogQuery
     *
     * @param idx the index of the XMLkeyword object to remove
     */
    public void removeKeyword(int idx) {
		if ( idx >= keywordList.size() || idx < 0 ) {
	    	System.err.println("XMLcatalogQuery.removeKeyword: index out of range");
	    	return;
		} else {
	    	keywordList.remove(idx);
		}
    }

    /**
     * Remove all of the XMLkeyword objects from this XMLcatalogQuery object 
     */
    public void removeKeyword() {
		keywordList.clear();
    }


    //***********************************************************************
    //  Public methods to get data stored in the XMLcatalogQuery object.
    //***********************************************************************

    /**
     * @return the catalog query identifier
     */
    public String getId(){
		return id;
    }

    /**
     * @return type of catalog search
     */    
    public String getType(){
		return type;
    }

    /**
     * @return the client identifier
     */
    public String getClientId(){
		return clientId;
    }

    /**
     * @return the source identifier that a query against.
     */
    public String getSourceId(){
		return sourceId;
    }

    /**
     * Optional, to limit max number of hits
     */
     public XMLmaximumHits getMaximumHits() {
		return maximumHits; 
     }

     /**
      * @return true/false to send thumbnail
      */
     public boolean getThumbnail() {
		return thumbnail;
     }

     public boolean getStreaming() {
		return streaming;
     }
    
     public boolean getStopStreaming() {
		return stopStreaming;
     }

     public boolean getGuaranteeDelivery() {
		return guaranteeDelivery;
     }

    /**
     * @return minimum bounding rectangle
     */
    public XMLmbr getMbr() {
		return mbr;
    }

    /**
     * @return projection corresponding to image
     */
    public XMLprojection getProjection() {
		return projection;
    }

    /**
     * @return what types of image is preferred
     */
    public XMLproductDescription getProductDescription() {
		return description;
    }

    /**
     * @return the units for the catalog output
     */
    public XMLunits getUnits() {
		return units;
    }

    /**
     * Number of filters for time
     */
    public int numberOfTimes() {
		return timeList.size();
    }
    
    /**
     *
     * @param idx the index of the time object to retrieve
     *
     * @return the XMLtime object, null if invalid index
     */
     public XMLtime getTime(int idx) {
		// Returns null instead of throwing on a bad index, including a negative one.
		if ( idx >= timeList.size() || idx < 0 ) 
	    	return null;
		return (XMLtime) timeList.get(idx);
     }
    
    /**
     * Number of keyword filters
     */
    public int numberOfKeywords() {
		return keywordList.size();
    }

    /**
     * 
     * @param idx the index of the keyword object to retrive
     * 
     * @return the XMLkeyword object, null if invalid index
     */
    public XMLkeyword getKeyword(int idx) {
	if ( idx >= keywordList.size() || idx < 0 ) 
	    return null;
	return (XMLkeyword) keywordList.get(idx);
    }

    /** Reset all optional attributes, used when parsing XML */
    public void removeOptions() {
		removeType();
		removeSourceId();
		removeClientId();
		removeMaximumHits();
		removeProductDescription();
		removeProjection();
		removeMbr();
		removeUnits();
		removeTime();
		removeKeyword();
		removeThumbnail();
		removeStreaming();
		removeStopStreaming();
		removeGuaranteeDelivery();
    }

    //***********************************************************************
    //  Internal methods and data.
    //***********************************************************************
    private boolean optTypeExists;
    /**
     * Each flag is true only while its matching value has been set through a setter. toXML reads
     * the flags, not the values, to decide what to write.
     */
    private boolean optClientIdExists;
    private boolean optSourceIdExists;
    private boolean optMaxHitsExists;
    private boolean optProjectionExists;
    private boolean optUnitsExists;
    private boolean optThumbnailExists;
    private boolean optStreamingExists;
    private boolean optStopStreamingExists;
    private boolean optGuaranteeDeliveryExists;
    private boolean optMbrExists;
    private boolean optDescriptionExists;

    /**
     * Is the optional value of type used.
     */
    public boolean existsType() {
    	return optTypeExists;
    }

   /**
     * Is the optional value of client used.
     */
    public boolean existsClientId() {
    	return optClientIdExists;
    }

    /**
     * Is the optional value of source id used.
     */
    public boolean existsSourceId() {
    	return optSourceIdExists;
    }

    /**
     * Is the optional value of max hits used.
     */
    public boolean existsMaxHits() {
    	return optMaxHitsExists;
    }

    /**
     * Is the optional value projection used.
     */
    public boolean existsProjection() {
    	return optProjectionExists;
    }

    /**
     * Is the optional value mbr used.
     */    
    public boolean existsMbr() {
    	return optMbrExists;
    }

    /**
     * Is the optional values of units used.
     */
    public boolean existsUnits() {
    	return optUnitsExists;
    }

    /**
     * Is the optional value of thumbnail used.
     */    
    public boolean existsThumbnail() {
    	return optThumbnailExists;
    }

    public boolean existsStreaming() {
		return optStreamingExists;
    }

    public boolean existsStopStreaming() {
		return optStopStreamingExists;
    }

    public boolean existsGuaranteeDelivery() {
		return optGuaranteeDeliveryExists;
    }

    /**
     * Converts the XMLcatalogQuery object to XML type format.
     *
     * @return XML representation of this object
     */
    public String toXML() {

		//Space reserved for constructing the XML output.
		XMLutil xmlutil = new XMLutil();
		StringBuffer xmlStr = new StringBuffer();
	
		xmlStr.append("<catalogQuery id=\"");
		// The id is always written, even when it is the default "unknown".
		if ( xmlutil.hasToken(id) )
	    	xmlStr.append(xmlutil.convertTokens(id));
		else
	    	xmlStr.append(id);
		xmlStr.append("\"");
		// Optional attributes are written only when their flag is set. Their setters never set the
		// flag for a null or blank value, so "null" is never emitted.
		if ( optTypeExists ) {
	    	xmlStr.append(" type=\"");
	    	if ( xmlutil.hasToken(type) )
				xmlStr.append(xmlutil.convertTokens(type));
	    	else
				xmlStr.append(type);
	    	xmlStr.append("\"");
		}
		if ( optClientIdExists ) {
	    	xmlStr.append(" client=\"");
	    	if ( xmlutil.hasToken(clientId) )
				xmlStr.append(xmlutil.convertTokens(clientId));
	    	else
				xmlStr.append(clientId);
	    	xmlStr.append("\"");
		}
		if ( optSourceIdExists ) {
	    	xmlStr.append(" source=\"");
	    	if ( xmlutil.hasToken(sourceId) )
				xmlStr.append(xmlutil.convertTokens(sourceId));
	    	else
				xmlStr.append(sourceId);
	    	xmlStr.append("\"");
		}
		xmlStr.append(" >\n");

		// Children are always written in this fixed order, with times and keywords last, whatever
		// order they were parsed in.
		if ( optMaxHitsExists ) 
	    	xmlStr.append(maximumHits.toXML());
	
		if ( optDescriptionExists )
	    	xmlStr.append(description.toXML());
	
		if ( optProjectionExists )
	    	xmlStr.append(projection.toXML());

		if ( optMbrExists )
	    	xmlStr.append(mbr.toXML());

		if ( optUnitsExists ) 
	    	xmlStr.append(units.toXML());

		// The flag elements are written only when the option is set and true. setX(false) produces
		// the same output as removeX().
		if ( optThumbnailExists && thumbnail ) 
	    	xmlStr.append("<sendThumbnail/>");

		if ( optStreamingExists && streaming ) 
	    	xmlStr.append("<streaming/>");

		if ( optStopStreamingExists && stopStreaming ) 
	    	xmlStr.append("<stopStreaming/>");

		if ( optGuaranteeDeliveryExists && guaranteeDelivery ) 
	    	xmlStr.append("<guaranteeDelivery/>");

		// The indexes stay in range, and setTime and setKeyword reject null, so getTime and
		// getKeyword never return null here.
		for (int x=0; x < timeList.size(); x++) 
	    	xmlStr.append(getTime(x).toXML());

		for (int y=0; y < keywordList.size(); y++)
	    	xmlStr.append(getKeyword(y).toXML());
	
		xmlStr.append("</catalogQuery>\n");
	
		return xmlStr.toString();
    } //End toXML method
  
    /**
     * Parses all the data in the node into this XMLcatalogQuery object.
     *
     * @param subtree a Node from a DOM
     */
    public void parseElement (Element subtree) throws XMLException {
		Node node;
		// Clearing first keeps times and keywords from a previous parse from piling up when an
		// object is parsed again. The id is not cleared here; setId below always overwrites it.
		removeOptions();	    

		try {	
	    	// DOM getAttribute returns "" for a missing attribute. That makes setId fall back to
	    	// "unknown" and makes the other setters clear their option flags.
	    	setId(subtree.getAttribute("id"));
	    	setType(subtree.getAttribute("type"));
	    	setClientId(subtree.getAttribute("client"));
	    	setSourceId(subtree.getAttribute("source"));

	    	for (node = subtree.getFirstChild(); node != null;
	        	 node = node.getNextSibling())  {
				String nodeName = node.getNodeName();
				// Names are matched case-insensitively, and any other child is skipped, including
				// text and comment nodes. The (Element) casts run only for matched names.
				if ( nodeName.equalsIgnoreCase("maximumHits") )
		    		setMaximumHits(new XMLmaximumHits((Element)node));
				else if ( nodeName.equalsIgnoreCase("mbr") ) 
		    		setMbr(new XMLmbr((Element)node));
				else if ( nodeName.equalsIgnoreCase("productDescription") )
		    		setProductDescription(new XMLproductDescription((Element)node));
				else if ( nodeName.equalsIgnoreCase("projection") )
		    		setProjection(new XMLprojection((Element)node));
				else if ( nodeName.equalsIgnoreCase("units") )
		    		setUnits(new XMLunits((Element)node));
				else if ( nodeName.equalsIgnoreCase("mission_id") || nodeName.equalsIgnoreCase(XMLmissionId.TAG_NAME) )
		    		setMissionId(new XMLmissionId((Element)node));
				else if ( nodeName.equalsIgnoreCase("sendThumbnail") )
		    		setSendThumbnail(true);
				else if ( nodeName.equalsIgnoreCase("streaming") )
		    		setStreaming(true);
				else if ( nodeName.equalsIgnoreCase("stopStreaming") )
			    	setStopStreaming(true);
				else if ( nodeName.equalsIgnoreCase("guaranteeDelivery") )
		    		setGuaranteeDelivery(true);
				else if ( nodeName.equalsIgnoreCase("time") )
		    		setTime(new XMLtime((Element)node));
				else if ( nodeName.equalsIgnoreCase("keyword") )
		    		setKeyword(new XMLkeyword((Element)node));
	   		}
		} catch ( Exception e ) {
	    	// Every failure is wrapped the same way and the cause is dropped, including a bad cast
	    	// or a failing child constructor. Fields set before the failure stay set.
	    	throw new XMLException("Error parsing catalogQuery");
		}
    }

    //***********************************************************************
    //  Implementation of XMLElement Interface:
    //***********************************************************************

    public String tagName(){return TAG_NAME;}

    public void saxStartElement(Attributes attr) {
	// Reset before reading attributes so nothing from a previously handled element survives. After
	// this the id is "unknown" until an "id" attribute replaces it.
	removeOptions();
	setDefaults();
	
	try {
	    String attrVal;
	    attrVal = attr.getValue("id");
	    // An absent or empty attribute leaves the default in place. Whitespace-only values are
	    // caught by the setters themselves.
	    if(attrVal!=null && !attrVal.equals("")) setId(attrVal);
	 
	    attrVal = attr.getValue("type");
	    if(attrVal!=null && !attrVal.equals("")) setType(attrVal);

	    attrVal = attr.getValue("client");
	    if(attrVal!=null && !attrVal.equals("")) setClientId(attrVal);

	    attrVal = attr.getValue("source");
	    if(attrVal!=null && !attrVal.equals("")) setSourceId(attrVal);


	} catch( NumberFormatException nfe ) {
	    System.out.println("Error parsing "+tagName()+ " attributes: "+nfe);
	}
	// Start the text buffer fresh for this element. Text is appended across saxCharacters calls
	// and trimmed only in saxEndElement.
	saxChar = "";
    }

    public void saxCharacters(char chars[], int start, int length) {
	String tempstr = new String(chars, start, length);
	// A parser may split one text run into several calls, so the pieces are concatenated rather
	// than replaced.
	saxChar = saxChar + tempstr;
    }

    public void saxEndElement() {
	saxChar = saxChar.trim();
	
	// If this XmlObject generated other subservient XmlObjects
	// then each of those needs to be followed by its own
	// "generateXmlEvent()" call.

	// If there is cleanup/prep work to be done (because used
	// to also be done by saxStartDocument)
	// then do it here and then call generateXmlEvent();
	
	generateXmlEvent(tagName());
    }

    /**
     * Receives the events children raise while the listener is enabled. Ids are compared
     * case-sensitively, unlike parseElement, and only XMLmissionId.TAG_NAME is recognised for the
     * mission id.
     */
    class SaxXmlListener implements XmlListener {

        /**
         * Each id expects a source of the matching class. Any other source type throws
         * ClassCastException at the cast.
         */
        public void XmlEventTrapped(XmlEvent xev) {
	    //  process xev event

	    if( xev.getId().equals("maximumHits") ) {
		setMaximumHits((XMLmaximumHits)xev.getSource());
	    }
	    else if( xev.getId().equals("mbr") ) {
		setMbr((XMLmbr)xev.getSource());
	    }
	    else if( xev.getId().equals("productDescription") ) {
		setProductDescription((XMLproductDescription)xev.getSource());
	    }
	    else if( xev.getId().equals("projection") ) {
		setProjection((XMLprojection)xev.getSource());
	    }
	    else if( xev.getId().equals("units") ) {
		setUnits((XMLunits)xev.getSource());
	    }
	    else if( xev.getId().equals(XMLmissionId.TAG_NAME) ) {
		setMissionId((XMLmissionId)xev.getSource());
	    }
	    else if( xev.getId().equals("sendThumbnail") ) {
		setSendThumbnail(true);
	    }
	    else if( xev.getId().equals("streaming") ) {
		setStreaming(true);
	    }
	    else if( xev.getId().equals("stopStreaming") ) {
		setStopStreaming(true);
	    }
	    else if( xev.getId().equals("guaranteeDelivery") ) {
		setGuaranteeDelivery(true);
	    }
	    else if( xev.getId().equals("time") ) {
		setTime((XMLtime)xev.getSource());
	    }
	    else if( xev.getId().equals("keyword") ) {
		setKeyword((XMLkeyword)xev.getSource());
	    }
	}
    }

    /**
     * The listener must be enabled before child elements end, or their events are not collected.
     * Only the newest listener is remembered, so pair each enable with one saxListenerDisable.
     */
    public void saxListenerEnable() {
	saxXmlListener = new SaxXmlListener();
	this.addXmlListener(saxXmlListener);
    }
    public void saxListenerDisable() {
	this.removeXmlListener(saxXmlListener);
	saxXmlListener = null;
    }
}

  // ******************************************************************************************
  //
  //   <xsd:element name="catalogQuery">
  //       <xsd:complexType>
  //           <xsd:choice minOccurs="0" maxOccurs="unbounded">
  //              <xsd:element ref="maximumHits" minOccurs="0"  />
  //              <xsd:element ref="mbr" minOccurs="0"/>
  //              <xsd:element ref="productDescription" minOccurs="0"/>
  //              <xsd:element ref="projection" minOccurs="0"/>
  //              <xsd:element ref="units" minOccurs="0"/>
  //              <xsd:element ref="mission_id" minOccurs="0" maxOccurs="unbounded"/>
  //              <xsd:element ref="sendThumbnail" minOccurs="0" maxOccurs="unbounded"/>
  //              <xsd:element ref="time" minOccurs="0" maxOccurs="unbounded"/>
  //              <xsd:element ref="keyword" minOccurs="0" maxOccurs="unbounded"/>

  //           </xsd:choice>
  //           <xsd:any namespace="##other"  processContents="lax"  minOccurs="0" maxOccurs="unbounded" />

  //           <xsd:attribute name="id" type="xsd:ID" use="required"/>
  //           <xsd:attribute name="type" type="xsd:NMTOKEN" use="optional"/>
  //           <xsd:attribute name="client" type="xsd:NMTOKEN" use="optional"/>
  //           <xsd:attribute name="source" type="xsd:NMTOKEN" use="optional"/>

 	//   </xsd:complexType>
  //   </xsd:element>
  //
  // ******************************************************************************************

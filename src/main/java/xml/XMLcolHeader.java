package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * XMLcolHeader handles a collection header.  The collection header is simply a container of information
 * and does not contain the actual data collected.
 * Typical collection <colHeader> tags look like:
 * <PRE>
 * <colHeader revisit="1">
 *   <timeInterval>             - observation time interval of the collection
 *     <start>2000 Jan 1 00:00:00</start>
 *	   <stop>2000 Jan 2 00:00:00</stop>
 * </timeInterval>
 * </colHeader>
 * </PRE> 
 * Alternate collection headers, with the latter used with scheduling requests:
 * <PRE>
 *  <colHeader revisit="1" job="43" jobType="job" srLabel="something new" requestId="99" />
 *  <colHeader revisit="1" job="43" requestId="99" />
 * </PRE>
 */

public class XMLcolHeader extends XmlObject implements XMLElement {

	public static final String TAG_NAME = "colHeader";

	// Tag attributes
	private int		revisit;
	private int		job;		// job id if caused my request by XMLjobRequest
	private String	jType;	// jobType
	private String	label;	// srLabel
	private int		requestId;	// part of scheduling info of XMLjobRequest
	private String	requestIdStr;
	
	private XMLtimeInterval timeInterval;
	private XMLtime avgTime;
	
	// SAX parsing 
	private String saxChar = new String("");
	private SaxXmlListener saxXmlListener = null;

	// Internal flags for whether a tag attribute exists
	private boolean revisitExists;
	private boolean jobExists;	
	private boolean jobTypeExists;		
	private boolean srLabelExists;		
	private boolean requestIdExists;
	private boolean timeIntervalExists;
	private boolean avgTimeExists;

	// =============================================================
	// Constructor
	// =============================================================
	public XMLcolHeader () {
		setDefaults();
	}

	public XMLcolHeader (String jobType, String label) {
		removeOptions();
		setJobType(jobType);
		setLabel(label);
	}

	public XMLcolHeader (Element eElement) {
		try {
			parseElement (eElement);
		}
		catch (XMLException e) { 
			e.printStackTrace();
			setDefaults();
		}
	}

	/** Reset all tag attributes to their default values.  This makes sure all tag attributes
	 *  are initialized to "valid" values which is typically the same as deleting them. 
	 */
	public void setDefaults() { 
		removeOptions();
	}

	/** Set all tag attributes to their default values. */
	public void removeOptions() { 
		removeRevisit();
		removeJob();
		removeJobType();
		removeLabel();
		removeRequestId();
		removeTimeInterval();
		removeAvgTime();
	}

	/** Set method for timeInverval sub-tag. */
	public void setTimeInterval (XMLtimeInterval timeInterval) {
		if (timeInterval != null) {
			this.timeInterval = timeInterval;
			timeIntervalExists = true;
		}
		else {
			removeTimeInterval();
		}
	}

	/** Check existance for timeInverval sub-tag. */
	public boolean existsTimeInterval() { return timeIntervalExists; }

	/** Remove method for timeInverval sub-tag. */
	public void removeTimeInterval() {
		timeInterval = null;
		timeIntervalExists = false;
	}

	/** Set method for "average" time. */
	public void setAvgTime (XMLtime avgTime) {
		if (avgTime != null) {
			this.avgTime = avgTime;
			avgTimeExists = true;
		}
		else {
			removeAvgTime();
		}
	}

	/** Check existance for "average" time sub-tag. */
	public boolean existsAvgTime() { return avgTimeExists; }

	/** Remove method for "average" time sub-tag. */
	public void removeAvgTime() {
		avgTime = null;
		avgTimeExists = false;
	}

	/** Set method for revisit attribute. */
	public void setRevisit (int iRevisit) { 
		revisit = iRevisit;
		revisitExists = true;
	}

	/** Check existance for revisit attribute. */
	public boolean existsRevisit () { return revisitExists; }

	/** Remove method for revisit attribute. */
	public void removeRevisit () { 
		revisit = -32767; 
		revisitExists = false; 
	}

	/** Set method for requestId attribute, part of scheduling info from XMLjobRequest. */
	public void setRequestId (int iRequestId) { 
		requestId = iRequestId;
		requestIdExists = true;
	}

	/** Set String method for requestId attribute, part of scheduling info from XMLjobRequest. */
	public void setRequestIdStr (String s) { 
		requestIdStr = s;
	}

	/** Check existance for requestId attribute. */
	public boolean existsRequestId () { return requestIdExists; }

	/** Remove method for requestId attribute. */
	public void removeRequestId () { 
		requestId = -32767; 
		requestIdExists = false; 
	}

	/** Set method for job attribute. */
	public void setJob (int job) { 
		this.job = job;
		jobExists = true;
	}

	/** Check existance for job attribute. */
	public boolean existsJob () { return jobExists; }

	/** Remove method for job attribute. */
	public void removeJob () { 
		job = -32767;
		jobExists = false; 
	}

	/** Set method for jobType attribute. */
	public void setJobType (String technique) {
		if (technique != null && !technique.trim().equals("")) {
			jType = technique;
			jobTypeExists = true;
		}
		else {
			removeJobType();
		}
	}

	/** Check existance for jobType attribute. */
	public boolean existsJobType() { return jobTypeExists; }

	/** Remove method for jobType attribute. */
	public void removeJobType() {
		jType = null;
		jobTypeExists = false;
	}

	/** Set default method for jobType attribute. */
	public void setJobTypeDefault() { setJobType("unknown"); }

	/** Set method for srLabel attribute. */
	public void setLabel (String srLabel) {
		if (srLabel != null && !srLabel.trim().equals("")) {    
			label = srLabel;
			srLabelExists = true;
		}
		else {
			removeLabel();
		}
	}

	/** Check existance for srLabel attribute. */
	public boolean existsLabel() { return srLabelExists; }

	/** Remove method for srLabel attribute. */
	public void removeLabel() {
		label = null;
		srLabelExists = false;
	}

	/** Set default method for srLabel attribute. */
	public void setLabelDefault() { setLabel("unknown"); }

	/** Get method for srLabel attribute. */
	public String getLabel() { return label; }

	/** Get method for jobType attribute. */
	public String getJType() { return jType; }

	/** Get method for job attribute. */
	public int getJob() { return job; }

	/** Get method for revisit attribute. */
	public int getRevisit() { return revisit; }

	/** Get method for requestid attribute. */
	public int getRequestId () { return requestId; }

	/** Get String method for requestid attribute. */
	public String getRequestIdStr () { return requestIdStr; }

	/** Get method for timeInterval sub-tag. */
	public XMLtimeInterval getTimeInterval () { return timeInterval; }

	/** Get method for Avg time sub-tag. */
	public XMLtime getAvgTime () { return avgTime; }

	/** Generates a String comprising the contents of the object as formatted XML tags and attributes. */
	public String toXML () {

		XMLutil lutil = new XMLutil();
		StringBuffer buff = new StringBuffer();
		buff.append("<" + tagName ());
		if (revisitExists)    buff.append(" revisit=\"" + revisit + "\"");
		if (jobExists)        buff.append(" job=\"" + job + "\"");
		if (jobTypeExists) { 
			buff.append(" jobType=\"");
			if (lutil.hasToken(jType)) buff.append (lutil.convertTokens(jType));
			else buff.append (jType);
			buff.append("\"");
		}           
		if (srLabelExists) { 
			buff.append(" srLabel=\"");
			if (lutil.hasToken(label)) buff.append (lutil.convertTokens(label));
			else buff.append (label);
			buff.append("\"");
		} 
		if (requestIdExists)  buff.append(" requestId=\"" + requestId + "\"");

		buff.append(">\n");
		if (timeIntervalExists) buff.append(timeInterval.toXML());
		if (avgTimeExists) buff.append(avgTime.toXML());
		buff.append("</" + tagName () + ">\n");
		return(buff.toString());
	}

	/** Parse an XML DOM element to set the class attributes. */
	public void parseElement (Element eElement) throws XMLException {

		setDefaults();
		try {
			// Get revisit attribute
			String s = eElement.getAttribute ("revisit");   
			if (s != null && !s.trim().equals("")) {
				try {
					setRevisit (Integer.parseInt(s));
				}
				catch (NumberFormatException ne) { System.err.println ("Invalid revisit attribute"); }
			}
			// Get job attribute 
			String sJob = eElement.getAttribute ("job");   
			if (sJob != null && !sJob.trim().equals("")) {
				try {
					setJob (Integer.parseInt(sJob));
				}
				catch (NumberFormatException ne) { System.err.println ("Invalid job attribute for collection header"); }
			}
			// Get jobType attribute 
			String sJobType = eElement.getAttribute ("jobType");   
			if (sJobType != null && !sJobType.trim().equals("")) setJobType (sJobType);
			// Get srLabel attribute 
			String sLabel = eElement.getAttribute("srLabel");   
			if (sLabel != null && !sLabel.trim().equals("")) setLabel (sLabel);
			// Get requestId attribute 
			String sRequestId = eElement.getAttribute ("requestId");   
			if (sRequestId != null && !sRequestId.trim().equals("")) {
				try {
					setRequestId (Integer.parseInt(sRequestId));
				}
				catch (NumberFormatException ne) { System.err.println ("Invalid requestId attribute for collection header"); }
			}

			Node nNode;
			// Go through each child
			for (nNode = eElement.getFirstChild(); nNode != null; nNode = nNode.getNextSibling()) {
				String childName = nNode.getNodeName();
				if (childName.equalsIgnoreCase("time")) {
					XMLtime obj = new XMLtime((Element)nNode);
					if (obj.getName().equalsIgnoreCase("AVERAGE")) setAvgTime (obj);
				}
				else if (childName.equalsIgnoreCase("timeInterval")) {
					setTimeInterval (new XMLtimeInterval((Element)nNode));
				}
			}

		} catch (Exception ex) { throw new XMLException("Error parsing collection header"); }
	}

	/** Return the tag name for this class. */
	public String tagName () { return TAG_NAME; }

	// =============================================================
	// SAX PARSER METHODS for XML
	// =============================================================

	/**
	 * A Sax Parser method for parsing the attributes of this tag.  Use in conjunction with
	 * other Sax handlers.  This method provides a Sax alternative to parseElement.
	 */
	public void saxStartElement (Attributes att) {

		setDefaults();
		String a = null;
		try {
			// Get revisit attribute                       
			a = att.getValue("revisit");
			if (a != null && !a.equals("")) setRevisit (Integer.parseInt(a));
			// Get job attribute 
			a = att.getValue("job");
			if (a != null && !a.equals("")) setJob (Integer.parseInt(a));
			// Get jobType attribute 
			a = att.getValue("jobType");
			if (a != null && !a.equals("")) setJobType (a);
			// Get srLabel attribute 
			a = att.getValue("srLabel");
			if (a != null && !a.equals("")) setLabel (a);    
			// Get requestId attribute 
			a = att.getValue("requestId");   
			if (a != null && !a.equals("")) setRequestId (Integer.parseInt(a));
		} catch (NumberFormatException e) {
			System.out.println ("Error parsing " + tagName() + " attributes: " + e);
		}
		saxChar = "";
	}

	/**
	 * A Sax Parser method for parsing the characters of this tag.  Use in conjunction with
	 * other Sax handlers.  Note that this method simply combines the individual characters together
	 * into one string.  After collecting all the characters, the saxEndElement method should
	 * be used to complete the processing.
	 */
	public void saxCharacters (char[] chars, int st, int l) {
		saxChar = saxChar + new String(chars, st, l);
	}

	/**
	 * A Sax Parser method to complete the processing of this tag.  Use in conjunction with
	 * other Sax handlers.  This method generates an XMLevent of this tagName with
	 * the class object being the source.
	 */
	public void saxEndElement () {
		saxChar = saxChar.trim();
		generateXmlEvent (tagName());
	}

	/** SaxXmlListener defines a class for receiving XmlEvents. */
	class SaxXmlListener implements XmlListener {
		public void XmlEventTrapped (XmlEvent evt) {
			if (evt.getId().equals("time")) {
				XMLtime obj = (XMLtime) evt.getSource();
				if (obj.getName().equalsIgnoreCase("AVERAGE")) setAvgTime(obj);
			}
			else if (evt.getId().equals("timeInterval")) setTimeInterval ((XMLtimeInterval)evt.getSource());
		}
	}

	/**
	 * Enable Sax listening for XmlEvents.  Note: a class can only listen for
	 * events for one object at a time.
	 */
	public void saxListenerEnable() {
		saxXmlListener = new SaxXmlListener ();
		addXmlListener (saxXmlListener);
	}

	public void saxListenerDisable() {
		removeXmlListener (saxXmlListener);
		saxXmlListener = null;
	}
}

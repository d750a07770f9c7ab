package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * XMLcollection handles a data collection.
 * Typical <collection> tags look like:
 * <PRE>
 * <collection>
 *    <colHeader /> ...
 *    <sensor /> ...
 *    <rbr /> ...
 *    <units /> ...
 *    <observations /> ...
 *    <observations /> ...
 * </collection>
 *
 * <collection>
 *   <colHeader ... >           <- collection header information
 *    <timeInterval>             - observation time interval of the collection
 *      <start>2000 Jan 1 00:00:00</start>
 *	    <stop>2000 Jan 2 00:00:00</stop>
 *    </timeInterval>
 *   </colHeader>
 *   <rbr ... />                   <- report by range/bearing
 *   <observations ... />          <- collection observations
 * </collection>
 * </PRE>
 */

public class XMLcollection extends XmlObject implements XMLElement {

	public static final String TAG_NAME = "collection";

	// SubTags
	private ArrayList<XMLobservations> observationsList = new ArrayList<XMLobservations>();
	private XMLcolHeader header;
	private XMLprojection projection;
	private XMLrbr rbr;
	private XMLsensor sensor;
	private XMLunits unit;

	// SAX parsing 
	private String saxChar = new String("");
	private SaxXmlListener saxXmlListener = null;

	// Internal flags for whether an option sub-tag exists
	private boolean projectionExists;
	private boolean headerExists;
	private boolean sensorExists;
	private boolean rbrExists;
	private boolean unitExists;    

	// =============================================================
	// Constructor
	// =============================================================
	public XMLcollection() {
		setDefaults();
	}

	/**
	 * The observations list is already empty here, so only the optional tags need clearing. Null
	 * entries are skipped with a message; entries of another type throw ClassCastException.
	 */
	public XMLcollection(ArrayList alist) {
		removeOptions();
		for (int i=0; i<alist.size(); i++) setObservations ((XMLobservations) alist.get(i));
	}

	public XMLcollection(Element eElement) {
		try {
			parseElement (eElement);
		}
		catch (XMLException e) { 
			e.printStackTrace();
			setDefaults();
		}
	}

	// =============================================================
	// Common Methods
	// =============================================================
	/** Remove all optional sub-tags. */
	public void removeOptions() { 
		removeColHeader();
		removeSensor();
		removeRbr();
		removeUnit();
		removeProjection();
	}

	/** Set defaults for optional and required sub-tags. */
	public void setDefaults() { 
		removeOptions();
		setObservationsDefault();
	}

	/** Set method for observations sub-tag. */
	public void set(ArrayList alist) {
		observationsList.clear();
		// Replaces the whole list. Unlike setObservations, entries are added without a null check.
		for (int i=0; i<alist.size(); i++) observationsList.add ((XMLobservations) alist.get(i));
	}

	/** Clear observations. */
	public void setObservationsDefault() { observationsList.clear(); }

	/** Set method for colHeader sub-tag. */
	public void setColHeader (XMLcolHeader obj) { 
		// Passing null removes the tag, so each exists flag stays true exactly when its field is
		// non-null.
		if (obj != null) {
			header = obj;
			headerExists = true;
		}
		else {
			removeColHeader();
		}
	}

	/** Remove method for colHeader sub-tag. */
	public void removeColHeader () {
		header = null;
		headerExists = false;
	}

	/** Set method for sensor sub-tag. */
	public void setSensor (XMLsensor obj) {
		if (obj != null) {
			sensor = obj;
			sensorExists = true;
		}
		else {
			removeSensor();
		}
	}

	/** Remove method for sensor sub-tag. */
	public void removeSensor () {
		sensor = null;
		sensorExists = false;
	}

	/** Set method for rbr sub-tag. */
	public void setRbr (XMLrbr obj) {
		if (obj != null) {
			rbr = obj;
			rbrExists = true;
		}
		else {
			removeRbr();
		}
	}

	/** Set method for units sub-tag. */
	public void setUnit (XMLunits obj) {
		if (obj != null) {
			unit = obj;
			unitExists = true;
		}
		else {
			removeUnit();
		}
	}

	/** Remove method for rbr sub-tag. */
	public void removeRbr () {
		rbr = null;
		rbrExists = false;
	}

	/** Remove method for units sub-tag. */
	public void removeUnit () {
		unit = null;
		unitExists = false;
	}

	/** Set method for projection sub-tag. */
	public void setProjection (XMLprojection obj) {
		if (obj != null) {
			projection = obj;
			projectionExists = true;
		}
		else {
			removeProjection();
		}
	}

	/** Remove method for projection sub-tag. */
	public void removeProjection () {
		projection = null;
		projectionExists = false;
	}

	/** Set method for observations sub-tag. */
	public void setObservations (XMLobservations obj) { 
		if (obj != null) {
			observationsList.add(obj);
		}
		else {
			System.err.println("XMLobservations : invalid request to add null XMLobservations");
		}
	}

	/** Get method for colHeader sub-tag. */
	public XMLcolHeader getColHeader() { return header; }

	/** Check existance for colHeader sub-tag. */
	public boolean existsColHeader() { return headerExists; }    

	/** Get method for observations sub-tag. */
	public ArrayList getObservations () { return(observationsList); }

	/** Get method for observations sub-tag. */
	public XMLobservations getObservation (int i) { return observationsList.get(i); }

	/** Get method for number of observations sub-tags found. */
	public int numberOfObservations () { return(observationsList.size()); }

	/**
	 * Returns all of the measurements of the collection sub-elements as an array for
	 * simplified user access.
	 */
	public XMLmeasurement[] measurements() {

		// Determine total number of measurements...
		int nMeas = 0;
		// The first pass sizes the array exactly. For example, observations with 3 and 2
		// measurements give 5 slots, with the first 3 taken from the first observations. Counts
		// must not change between the two passes.
		for (int i=0; i<observationsList.size(); i++) nMeas = nMeas + getObservation(i).numberOfMeasurements();
		XMLmeasurement[] measurements = new XMLmeasurement[nMeas];

		// Load measurements...
		int icount = 0;
		for (int i=0; i<observationsList.size(); i++) {
			XMLobservations obs = getObservation(i);
			int nmeas = obs.numberOfMeasurements();
			for (int j=0; j<nmeas; j++) {
				measurements[icount] = obs.getMeasurement(j);
				icount++;
			}
		}
		return (measurements);
	}

	/** Get method for sensor sub-tag. */
	public XMLsensor getSensor() { return sensor; }

	/** Check existance for sensor sub-tag. */
	public boolean existsSensor () { return sensorExists; }

	/** Check existance for rbr sub-tag. */
	public boolean existsRbr () { return rbrExists; }

	/** Check existance for units sub-tag. */
	public boolean existsUnit () { return unitExists; }	

	/** Get method for rbr sub-tag. */
	public XMLrbr getRbr() { return rbr; }	

	/** Get method for units sub-tag. */
	public XMLunits getUnit() { return unit; }

	/** Get method for projection sub-tag. */
	public XMLprojection getProjection() { return projection; }

	/** Check existance for projection sub-tag. */
	public boolean existsProjection () { return projectionExists; }

	/** Generates a String comprising the contents of the object as formatted XML tags and attributes. */
	public String toXML () {

		StringBuffer buff = new StringBuffer();
		buff.append("<" + tagName () + ">\n");
		// Sub-tags are written in this fixed order (header, sensor, rbr, units, projection,
		// observations), whatever order they were parsed or set in.
		if (headerExists)  buff.append(header.toXML());
		if (sensorExists)  buff.append(sensor.toXML());
		if (rbrExists)     buff.append(rbr.toXML());
		if (unitExists)    buff.append(unit.toXML());
		if (projectionExists) buff.append(projection.toXML());
		// With no observations, an empty default observations tag is still written, so the output
		// always holds at least one observations element.
		if (observationsList.size()!= 0) {
			for (int i=0; i<observationsList.size(); i++) buff.append(observationsList.get(i).toXML());
		}
		else {
			XMLobservations obs = new XMLobservations();
			buff.append(obs.toXML());
		}
		buff.append("</" + tagName () + ">\n");
		return(buff.toString());
	}

	/** Parse an XML DOM element to set the class attributes. */
	public void parseElement (Element eElement) throws XMLException {

		// Resetting first keeps a reparse from adding to observations left by an earlier parse.
		// Repeated optional tags keep the last one read; unknown children are ignored.
		setDefaults();
		try {
			Node nNode = null;

			// Go through the children of the collection tag
			for (nNode = eElement.getFirstChild(); nNode != null; nNode = nNode.getNextSibling()) {
				String s = nNode.getNodeName();
				if (s.equals("observations"))  setObservations (new XMLobservations((Element)nNode));
				else if (s.equals("rbr"))  setRbr (new XMLrbr((Element)nNode));
				else if (s.equals("units"))  setUnit (new XMLunits((Element)nNode));
				else if (s.equals("projection"))  setProjection (new XMLprojection((Element)nNode));
				else if (s.equals("colHeader"))  setColHeader (new XMLcolHeader((Element)nNode));
				else if (s.equals("sensor")) setSensor (new XMLsensor((Element)nNode));
			}
		} catch (Exception ex) { throw new XMLException("Error parsing collection "); }
	}

	/** Return the tag name for this class. */
	public String tagName () { return TAG_NAME; }

	// =============================================================
	// SAX PARSE METHODS
	// =============================================================

	/**
	 * A Sax Parser method for parsing the attributes of this tag.  Use in conjunction with
	 * other Sax handlers.  This method provides a Sax alternative to parseElement.
	 */
	public void saxStartElement (Attributes att) {
		// Each SAX start clears earlier content, so sub-tags delivered through the listener begin
		// from an empty collection.
		setDefaults();
		saxChar = "";
	}

	/**
	 * A Sax Parser method for parsing the characters of this tag.  Use in conjunction with
	 * other Sax handlers.  Note that this method simply combines the individual characters together
	 * into one string.  After collecting all the characters, the saxEndElement method should
	 * be used to complete the processing.
	 */
	public void saxCharacters (char[] chars, int st, int l) {
		// SAX may deliver text in several chunks; they are joined here and trimmed only at the
		// end.
		saxChar = saxChar + new String(chars, st, l);
	}

	/**
	 * A Sax Parser method to complete the processing of this tag.  Use in conjunction with
	 * other Sax handlers.  This method generates an XMLevent of this tagName with
	 * the class object being the source.
	 */
	public void saxEndElement () {
		saxChar = saxChar.trim();
		// Listeners receive this object under the tag name once its sub-tags have been collected.
		generateXmlEvent (tagName());
	}

	/** SaxXmlListener defines a class for receiving XmlEvents. */
	class SaxXmlListener implements XmlListener {
		public void XmlEventTrapped (XmlEvent evt) {
			// The source is cast by event id, so a source of another type throws
			// ClassCastException. A null optional source removes that tag; a null observations
			// source is rejected with a message.
			String tName = evt.getId();
			if (tName.equals("observations"))  setObservations ((XMLobservations)evt.getSource()); 
			else if (tName.equals("rbr"))  setRbr ((XMLrbr)evt.getSource());
			else if (tName.equals("units"))  setUnit ((XMLunits)evt.getSource());
			else if (tName.equals("projection"))  setProjection ((XMLprojection)evt.getSource());
			else if (tName.equals("colHeader"))  setColHeader ((XMLcolHeader)evt.getSource());
			else if (tName.equals("sensor")) setSensor((XMLsensor)evt.getSource());
		}
	}

	/**
	 * Enable Sax listening for XmlEvents.  Note: a class can only listen for
	 * events for one object at a time.
	 */
	public void saxListenerEnable() {
		// Only the latest listener is kept, and only that one is removed by saxListenerDisable.
		saxXmlListener = new SaxXmlListener();
		addXmlListener (saxXmlListener);
	}

	public void saxListenerDisable() {
		removeXmlListener (saxXmlListener);
		saxXmlListener = null;
	}
}

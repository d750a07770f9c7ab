/*
 * Holds an observations element made of optional obsHeader, sensorState and rbr children plus an
 * ordered list of measurements. Each optional child has an exists flag, kept in step with its
 * reference by the set and remove methods. parseElement and the SAX listener both send each child,
 * chosen by tag name, to the matching setter. toXML writes the header, sensor state and rbr, then
 * the measurements, and writes one default XMLmeasurement when the list is empty.
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLobservations extends XmlObject implements XMLElement {

    private ArrayList measurementList = new ArrayList();

    private XMLobsHeader header;
    private XMLsensorState sensor;
    private XMLrbr rbr;

    private boolean headerExists, sensorExists, rbrExists;

    public final static String TAG_NAME = "observations";

    private String saxChar = new String("");

    public XMLobservations () {
	setDefaults();
    }

    public XMLobservations(ArrayList alist) {
	// Null entries in alist are skipped with a message; an entry of the wrong type throws
	// ClassCastException.
	removeOptions();
	for (int i = 0; i < alist.size(); i++) {
	    setMeasurement((XMLmeasurement)alist.get(i));
	}
    }

    public XMLobservations(Element elem) {
	try {
	    parseElement(elem);
	} catch (XMLException ex) {
	    ex.printStackTrace();
	    setDefaults();
	}
    }

    // SAX
    private SaxXmlListener saxXmlListener = null;

    public void removeOptions() {
	removeObsHeader();
	removeSensorState();
	removeRbr();
    }

    public void setDefaults() {
	removeOptions();
	setMeasurementDefault();
    }

    public void setMeasurementDefault() {
	measurementList.clear();
    }

    public void set(ArrayList alist) {
	measurementList.clear();
	for (int i = 0; i < alist.size(); i++) {
	    // Unlike setMeasurement, entries are copied without a null check, and the list is cleared
	    // first.
	    measurementList.add((XMLmeasurement)alist.get(i));
	}
    }

  
    /**
     * Passing null removes the header, so the flag and the reference always agree.
     */
    public void setObsHeader(XMLobsHeader header) {
	if (header != null) {
	    this.header = header;
	    headerExists = true;
	} else {
	    removeObsHeader();
	}
    }

    public void removeObsHeader() {
	header = null;
	headerExists = false;
    }

    public void setSensorState(XMLsensorState sensor) {
	if (sensor != null) {
	    this.sensor = sensor;
	    sensorExists = true;
	} else {
	    removeSensorState();
	}
    }

    public void removeSensorState() {
	sensor = null;
	sensorExists = false;
    }

    public void setRbr(XMLrbr rbr) {
	if (rbr != null) {
	    this.rbr = rbr;
	    rbrExists = true;
	} else {
	    removeRbr();
	}
    }

    public void removeRbr() {
	rbr = null;
	rbrExists = false;
    }

    public void setMeasurement(XMLmeasurement m) {
	if (m != null)
	    measurementList.add(m);
	else 
	    System.err.println("XMLmeasurement : invalid request to add null XMLmeasurement");
    }

    public ArrayList getMeasurements() {return measurementList;}

    /**
     * There is no bounds check, so an out-of-range n throws IndexOutOfBoundsException, unlike the
     * null returned by the condition and threshold lists.
     */
    public XMLmeasurement getMeasurement(int n) {
	return (XMLmeasurement)measurementList.get(n);
    }
  
    public int numberOfMeasurements() { 
	return (measurementList.size());
    }

    public XMLobsHeader getObsHeader() {
	return header;
    }

    public boolean existsObsHeader() {
	return headerExists;
    }

    public XMLsensorState getSensorState() {
	return sensor;
    }

    public boolean existsSensorState() {
	return sensorExists;
    }

    public boolean existsRbr() {
	return rbrExists;
    }

    public XMLrbr getRbr() {
	return rbr;
    }

    /**
     * Options are tested by reference, which the setters keep matched with the exists flags. With
     * no measurements, a newly built XMLmeasurement is written, so the output always contains a
     * measurement's XML.
     */
    public String toXML() {
	StringBuffer xml = new StringBuffer();

	xml.append("<" + tagName() + ">\n");
	if (header != null)  xml.append(header.toXML());
	if (sensor != null)  xml.append(sensor.toXML());
	if (rbr    != null)  xml.append(rbr.toXML());

	if (measurementList.size() != 0) {
		for (int i = 0; i < measurementList.size(); i++) {
			xml.append(((XMLmeasurement)measurementList.get(i)).toXML());
		}
	} else {
		xml.append((new XMLmeasurement()).toXML());
	}

	
	xml.append("</" + tagName() + ">\n");

	return xml.toString();
    }

    /**
     * Only the optional children are reset; the measurement list is not cleared, so repeated
     * parses append measurements. Child names here are compared case-sensitively.
     */
    public void parseElement(Element elem) throws XMLException {

	Node child;
	// reset everything

	removeOptions(); // in case the optional params don't exist

	try {
	    child = elem.getFirstChild();
	    while (child != null) {

		String childName = child.getNodeName();
		if (childName.equals("measurement")) {
		    setMeasurement(new XMLmeasurement((Element)child));
		} else if (childName.equals(XMLobsHeader.TAG_NAME)) {
		    // XMLobsHeader catches its own parse errors and falls back to defaults, so a bad
		    // header is still set instead of aborting this parse.
		    setObsHeader(new XMLobsHeader((Element)child));
		} else if (childName.equals("sensorState")) {
		    setSensorState(new XMLsensorState((Element)child));
		} else if (childName.equals("rbr")) {
		    setRbr(new XMLrbr((Element)child));
		}
		child = child.getNextSibling();
	    }
	} catch (Exception e) {
	    // Any failure inside a child, for example a cast error, is reported as this XMLException,
	    // which the Element constructor catches before falling back to defaults.
	    throw new XMLException("Error parsing observations ");
	}

    }

    //
    // SAX: XMLElement methods
    //

    public String tagName() {
	return TAG_NAME;
    }

    public void saxStartElement(Attributes attr) {
		
	// Clears both the optional children and the measurements before any child events arrive.
	setDefaults();
	saxChar = "";
    }

    public void saxCharacters(char[] ch , int start, int length) {
	saxChar += new String(ch, start, length);
    }

    public void saxEndElement() {
	saxChar = saxChar.trim();
	generateXmlEvent(tagName());
    }

    //
    // SAX: Inner class for listening to events from subelements
    //

    class SaxXmlListener implements XmlListener {
	/**
	 * A later header, sensorState or rbr event replaces the earlier one, while every measurement
	 * event appends to the list.
	 */
	public void XmlEventTrapped(XmlEvent e) {

	    // subelement: handle it
	    if (e.getId().equals("measurement")) {
		setMeasurement((XMLmeasurement)e.getSource());
	    } else if (e.getId().equals(XMLobsHeader.TAG_NAME)) {
		setObsHeader((XMLobsHeader)e.getSource());
	    } else if (e.getId().equals("sensorState")) {
		setSensorState((XMLsensorState)e.getSource());
	    } else if (e.getId().equals("rbr")) {
		setRbr((XMLrbr)e.getSource());
	    }
	}
    }

    public void saxListenerEnable() {
	saxXmlListener = new SaxXmlListener();
	addXmlListener(saxXmlListener);
    }

    public void saxListenerDisable() {
	removeXmlListener(saxXmlListener);
	saxXmlListener = null;
    }
}

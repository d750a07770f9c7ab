/*
 * Holds an ordered list of observation thresholds, written as an observationThresholds element
 * with no attributes, each threshold's XML in list order. The list is filled by parseElement from
 * DOM children, from a caller's list, or by the SAX listener, which appends each threshold event.
 * setDefaults only empties the list.
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLobservationThresholds extends XmlObject implements XMLElement {

    /**
     * Holds only XMLobservationThreshold entries, which toXML casts without checking.
     */
    private ArrayList thresholdList = new ArrayList();

    public final static String TAG_NAME = "observationThresholds";

    private String saxChar = new String("");

    public XMLobservationThresholds () {
	setDefaults();
    }

    /**
     * Null entries are skipped with a message; an entry of the wrong type throws
     * ClassCastException.
     */
    public XMLobservationThresholds(ArrayList alist) {
	for (int i = 0; i < alist.size(); i++) {
	    setObsThreshold((XMLobservationThreshold)alist.get(i));
	}
    }

    public XMLobservationThresholds(Element elem) {
	try {
	    parseElement(elem);
	} catch (XMLException ex) {
	    ex.printStackTrace();
	    setDefaults();
	}
    }

    // SAX
    private SaxXmlListener saxXmlListener = null;

    public void setDefaults() {
	setObsThresholdDefault();
    }

    public void setObsThresholdDefault() {
	thresholdList.clear();
    }

    /**
     * Always appends, so this adds another threshold rather than replacing one.
     */
    public void setObsThreshold(XMLobservationThreshold ot) {
	if (ot != null)
	    thresholdList.add(ot);
	else 
	    System.err.println("XMLobservationThresholds : invalid request to add null XMLobservationThreshold");
    }

    /**
     * The list is cleared before copying, so a failed cast leaves only the earlier entries.
     */
    public void set(ArrayList alist) {
	thresholdList.clear();
	for (int i = 0; i < alist.size(); i++) {
	    thresholdList.add((XMLobservationThreshold)alist.get(i));
	}
    }

    /**
     * Out-of-range indexes, including negative ones, return null.
     */
    public XMLobservationThreshold getObsThreshold(int n) {
	if (n < thresholdList.size() && n >= 0)
	    return (XMLobservationThreshold)thresholdList.get(n);
	return null;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public ArrayList getObsThresholds() {
	return thresholdList;
    }

    public int numberOfObsThresholds() { 
	return thresholdList.size();
    }

    public String toXML() {
	StringBuffer xml = new StringBuffer();

	// An empty list still yields the opening and closing tags with nothing between them.
	xml.append("<" + tagName() + ">\n");
	for (int i = 0; i < thresholdList.size(); i++) {
	    xml.append(((XMLobservationThreshold)thresholdList.get(i)).toXML());
	}
	xml.append("</" + tagName() + ">\n");

	return xml.toString();
    }

    /**
     * Existing entries are not cleared, so a repeated parse appends. Child names are matched
     * ignoring case.
     */
    public void parseElement(Element elem) throws XMLException {

	Node child;

	try {
	    child = elem.getFirstChild();
	    while (child != null) {
		
		if (child.getNodeName().equalsIgnoreCase(XMLobservationThreshold.TAG_NAME)) {
		    setObsThreshold(new XMLobservationThreshold((Element)child));
		}
		child = child.getNextSibling();
	    }
	} catch (Exception e) {
	    // Any failure during the walk, such as a cast error, is reported as an XMLException, which
	    // the Element constructor catches and then resets the list.
	    throw new XMLException("Error parsing observationThresholds");
	}

    }

    //
    // SAX: XMLElement methods
    //

    public String tagName() {
	return TAG_NAME;
    }

    public void saxStartElement(Attributes attr) {

	// Empties the list so that only thresholds reported during this element's SAX events are kept.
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
	public void XmlEventTrapped(XmlEvent e) {
	    if (e.getId().equals(XMLobservationThreshold.TAG_NAME)) {
		// Only events whose id exactly equals the threshold tag are taken; the source is cast to
		// XMLobservationThreshold.
		setObsThreshold((XMLobservationThreshold)e.getSource());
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

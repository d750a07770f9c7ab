/*
 * Holds a type string and an ordered list of observation conditions, written as an
 * observationConditions element with a type attribute. Each condition's own XML follows in list
 * order. The list is filled by parseElement from a DOM element, from a caller's list, or by the
 * SAX listener, which appends each condition event. A null or blank type always falls back to
 * "unknown".
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLobservationConditions extends XmlObject implements XMLElement {

    /**
     * Holds only XMLobservationCondition entries; toXML and getObsCondition cast each entry
     * without checking.
     */
    private ArrayList conditionList = new ArrayList();

    private String type = "unknown";

    public final static String TAG_NAME = "observationConditions";

    public final static String KAT_TRACK = "KAT_Trk";

    private String saxChar = "";

    public XMLobservationConditions () {
	setDefaults();
    }

    /**
     * The list stays empty here; it comes only from the field initializer.
     */
    public XMLobservationConditions(String type) {
	setType(type);
    }

    /**
     * Null entries are skipped with a message, and an entry of the wrong type throws
     * ClassCastException.
     */
    public XMLobservationConditions(ArrayList alist) {
	for (int i = 0; i < alist.size(); i++) {
	    setObsCondition((XMLobservationCondition)alist.get(i));
	}
    }

    public XMLobservationConditions(Element elem) {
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
	setTypeDefault();
	setObsConditionDefault();
    }

    public void setType(String type) {
	if (type != null && !type.trim().equals("")) {
	    this.type = type;
	} else {
	    setTypeDefault();
	}
    }

    public void setTypeDefault() {
	this.type = "unknown";
    }

    public void setObsConditionDefault() {
	conditionList.clear();
    }

    /**
     * Appends rather than replaces, exactly like addObsCondition.
     */
    public void setObsCondition(XMLobservationCondition ot) {
	addObsCondition(ot);
    }

    public void addObsCondition(XMLobservationCondition ot) {
	if (ot != null)
	    conditionList.add(ot);
	else 
	    System.err.println("XMLobservationConditions: invalid request to add null XMLobservationCondition");
    }

    /**
     * The list is cleared first, so a ClassCastException part way through leaves only the entries
     * before the bad one.
     */
    public void set(ArrayList alist) {
	conditionList.clear();
	for (int i = 0; i < alist.size(); i++) {
	    conditionList.add((XMLobservationCondition)alist.get(i));
	}
    }

    /**
     * An index outside 0 to size-1 returns null rather than throwing.
     */
    public XMLobservationCondition getObsCondition(int n) {
	if (n < conditionList.size() && n >= 0)
	    return (XMLobservationCondition)conditionList.get(n);
	return null;
    }

    /**
     * Returns the live list, so changes made by the caller alter this object.
     */
    public ArrayList getObsConditions() {
	return conditionList;
    }

    public int numberOfObsConditions() { 
	return conditionList.size();
    }

    public String toXML() {
	StringBuffer xml = new StringBuffer();

	// For example, type KAT_Trk with two conditions gives an opening tag with type="KAT_Trk", then
	// both conditions in order, then the closing tag.
	xml.append("<" + tagName() + " type=\"" + type + "\" >\n");
	for (int i = 0; i < conditionList.size(); i++) {
	    xml.append(((XMLobservationCondition)conditionList.get(i)).toXML());
	}
	xml.append("</" + tagName() + ">\n");

	return xml.toString();
    }

    /**
     * Neither the type nor the list is reset first, so parsing into an object that already has
     * conditions appends to them.
     */
    public void parseElement(Element elem) throws XMLException {

	Node child;

	try {
	    String typeString = elem.getAttribute("type");
	    if (typeString != null && !typeString.trim().equals("")) {
		setType(typeString);
	    }

	    child = elem.getFirstChild();
	    while (child != null) {
		// Child names are matched ignoring case, while the SAX listener below matches the id
		// exactly.
		if (child.getNodeName().equalsIgnoreCase(XMLobservationCondition.TAG_NAME)) {
		    setObsCondition(new XMLobservationCondition((Element)child));
		}
		child = child.getNextSibling();
	    }
	} catch (Exception e) {
	    throw new XMLException("Error parsing observationConditions");
	}

    }

    //
    // SAX: XMLElement methods
    //

    public String tagName() {
	return TAG_NAME;
    }

    public void saxStartElement(Attributes attr) {
		
	setDefaults();
	// An absent type attribute gives null, which setType turns into "unknown".
	setType(attr.getValue("type"));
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
	    if (e.getId().equals(XMLobservationCondition.TAG_NAME)) {
		setObsCondition((XMLobservationCondition)e.getSource());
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

/*
 * Holds an observation header made of an optional integer mask, an optional integer sequence, an
 * optional jammed string and a time child. Each optional value has its own exists flag, and toXML
 * writes the value as an attribute only when that flag is set. The header can be built from a DOM
 * element through parseElement, or through SAX callbacks. In the SAX path, saxStartElement resets
 * the header and reads the attributes, and saxEndElement raises an event under the tag name. An
 * inner listener, registered by saxListenerEnable, replaces time when a "time" event arrives.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLobsHeader extends XmlObject implements XMLElement {

    public final static String TAG_NAME = "obsHeader";

    private int mask;
    private int seq;
    private String jammed;
    private boolean maskExists, seqExists, jammedExists;
    /**
     * Every constructor and setter leaves this non-null, because a null argument falls back to a
     * fresh XMLtime; toXML calls time.toXML() without checking.
     */
    private XMLtime time;

    private String saxChar = new String("");

    public XMLobsHeader () {
	setDefaults();
    }

    /**
     * Does not call setDefaults, so mask and seq start at Java's 0 and jammed at null. All exists
     * flags are false, so none of these attributes are written.
     */
    public XMLobsHeader (XMLtime ltime) {
	setTime(ltime);
    }

    /**
     * A parse failure is printed and the header is reset to defaults, so a bad element gives an
     * empty header with a default time instead of an exception.
     */
    public XMLobsHeader (Element elem) {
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
	removeMask();
	removeSequence();
	removeJammed();
    }

    public void setDefaults() {

	removeMask();
	removeSequence();
	removeJammed();
	setTimeDefault();
    }

    public void setTimeDefault () {
	time = new XMLtime();
    }

    public void setTime(XMLtime ltime) {
	if (ltime != null) {
	    time = ltime;
	} else {
	    setTimeDefault();
	}
    }

    public void setMask(int mask) {
	this.mask = mask;
	maskExists = true;
    }

    public void removeMask() {
	// While existsMask is false, getMask returns this -32767 marker, so callers should check the
	// flag first.
	int defaultMask = -32767;
	mask = defaultMask;
	maskExists = false;
    }

    public boolean existsMask() {
	return maskExists;
    }

    public void setSequence(int seq) {
	this.seq = seq;
	seqExists = true;
    }

    public boolean existsSequence () {
	return seqExists;
    }

    public void removeSequence() {
	int defaultSeq = -32767;
	seq = defaultSeq;
	seqExists = false;
    }

    /**
     * Null clears the option, but an empty string is accepted and sets the flag, so toXML would
     * write jammed="".
     */
    public void setJammed(String jammed) {
	if (jammed != null) {
	    this.jammed = jammed;
	    jammedExists = true;
	} else {
	    removeJammed();
	}
    }

    public boolean existsJammed() {
	return jammedExists;
    }

    public void removeJammed() {
	jammed = null;
	jammedExists = false;
    }

    public String getJammed() {
	return jammed;
    }

    public int getSequence() {
	return seq;
    }

    public int getMask() {
	return mask;
    }

    public XMLtime getTime () {
	return time;
    }

    /**
     * Attributes are written in a fixed order: mask, then seq, then jammed. For example, mask 5
     * with jammed "no" gives <obsHeader mask="5" jammed="no">, then the time XML, then
     * </obsHeader>. The jammed text is inserted exactly as stored.
     */
    public String toXML () {
	StringBuffer xml = new StringBuffer();

	xml.append("<" + tagName());
	if (maskExists)
	    xml.append(" mask=\"" + mask + "\"");
	if (seqExists)
	    xml.append(" seq=\"" + seq + "\"");
	if (jammedExists)
	    xml.append(" jammed=\"" + jammed + "\"");
	xml.append(">\n");
	xml.append(time.toXML());
	xml.append("</" + tagName() + ">\n");

	return xml.toString();
    }

    public void parseElement(Element elem) throws XMLException {


	Node child;
	// reset everything

	removeOptions();
	// The reset stops attributes that are missing from elem from keeping values left by an earlier
	// parse.
	setDefaults();

	try {
	    String maskString = elem.getAttribute("mask");
	    // DOM getAttribute returns an empty string for an absent attribute, so the blank check
	    // covers both absent and blank values. A non-numeric value only prints a message and
	    // leaves the option absent.
	    if (maskString != null && !maskString.trim().equals("")) {
		try { setMask(Integer.parseInt(maskString)); }
		catch (NumberFormatException nf) {
		    System.err.println("Invalid mask attribute for observation header");
		}
	    }

	    String seqString = elem.getAttribute("seq");
	    if (seqString != null && !seqString.trim().equals("") ) {
		try { setSequence(Integer.parseInt(seqString)); }
		catch (NumberFormatException nf) {
		    System.err.println("Invalid sequence attribute for observation header");
		}
	    }

	    String jammedString = elem.getAttribute("jammed");
	    if (jammedString != null && !jammedString.trim().equals("")) {
		setJammed(jammedString);
	    }

	    // Every child is scanned and the name match ignores case, so "Time" also counts. If there
	    // are several time children, the last one wins.
	    child = elem.getFirstChild();
	    while (child != null) {
		if (child.getNodeName().equalsIgnoreCase("time")) {
		    setTime(new XMLtime((Element)child));
		}
		child = child.getNextSibling();
	    }
	} catch (Exception e) {
	    throw new XMLException("Error parsing observation header");
	}
    }

    //
    // SAX: XMLElement methods
    //

    public String tagName() {
	return TAG_NAME;
    }

    /**
     * Unlike parseElement, values are not trimmed and all three attributes share one try block.
     * For example, mask="x" with seq="3" ends with both mask and seq absent, because the exception
     * skips the remaining attributes.
     */
    public void saxStartElement(Attributes attr) {
	String mString = null;
	String sString = null;
	String jString = null;

	removeOptions();
	setDefaults();


	try {
	    // extract attributes
	    if ((mString = attr.getValue("mask")) != null && !mString.equals("")) {
		setMask(Integer.parseInt(mString));
	    }
	    if ((sString = attr.getValue("seq")) != null && !sString.equals("")) {
		setSequence(Integer.parseInt(sString));
	    }
	    if ((jString = attr.getValue("jammed")) != null && !jString.equals("")) {
		setJammed(jString);
	    }
	} catch (NumberFormatException ne) {
	    System.out.println("Error parsing " + tagName() + " attributes: " + ne);
	}

	// Clears leftover text so that saxCharacters collects only this element's content.
	saxChar = "";
    }

    public void saxCharacters(char[] ch , int start, int length) {
	// SAX may deliver one text run in several chunks, so each chunk is appended.
	saxChar += new String(ch, start, length);
    }

    public void saxEndElement() {
	saxChar = saxChar.trim();
	// The parent's listener matches this id; XMLobservations, for example, compares it with
	// XMLobsHeader.TAG_NAME.
	generateXmlEvent(tagName());
    }

    //
    // SAX: Inner class for listening to events from subelements
    //

    class SaxXmlListener implements XmlListener {
	public void XmlEventTrapped(XmlEvent e) {

	    // subelement: handle it
	    if (e.getId().equals("time")) {
		// The event source is cast to XMLtime; a null source makes setTime install a default time.
		setTime((XMLtime)e.getSource());
	    }
	}
    }

    public void saxListenerEnable() {
	saxXmlListener = new SaxXmlListener();
	addXmlListener(saxXmlListener);
    }

    public void saxListenerDisable() {
	// Unregisters the same instance that saxListenerEnable added, before dropping the reference.
	removeXmlListener(saxXmlListener);
	saxXmlListener = null;
    }
}

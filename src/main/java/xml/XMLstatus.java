/*
 * Holds five independent boolean flags (confirmed, dropped, stopped, extrapolated, screened) and
 * converts them to and from a status XML element. toXML writes one child element per set flag.
 * parseElement reads a DOM element and turns on a flag for each recognised child name. For SAX
 * input, saxListenerEnable registers an inner listener that sets flags as child events arrive.
 * saxStartElement clears the flags first, and saxEndElement then raises an event named after this
 * tag.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLstatus extends XmlObject implements XMLElement {

    public final static String TAG_NAME = "status";

    /**
     * Collects character data between the SAX start and end callbacks; saxStartElement resets it
     * to empty for each element.
     */
    private String saxChar = new String("");
    private SaxXmlListener saxXmlListener = null;
    /**
     * Each flag marks whether its child element is present; the get and exists accessors of a flag
     * both return this same field.
     */
    private boolean confirmedExists, droppedExists, stoppedExists,
            extrapolatedExists, screenedExists;

    public XMLstatus() {
        setDefaults();
    }

    /**
     * Constructor that helps with parsing. This constructor is really only
     * called when the object is constructed from XML streams.
     */
    public XMLstatus(final Element element) {
        try {
            // A parse failure prints the stack trace and leaves every flag cleared, so this
            // constructor never throws XMLException.
            parseElement(element);
        } catch (XMLException e) {
            e.printStackTrace();
            setDefaults();
        }
    }

    /** Public Methods */
    public void setDefaults() {
        // Defaults mean all five flags are false, which toXML renders as an empty status element.
        removeOptions();
    }

    public void removeOptions() {
        removeConfirmed();
        removeStopped();
        removeDropped();
        removeExtrapolated();
        removeScreened();
    }

    public void setConfirmed(boolean data) {
        this.confirmedExists = data;
    }

    public boolean getConfirmed() {
        return confirmedExists;
    }

    public void removeConfirmed() {
        this.confirmedExists = false;
    }

    public boolean existsConfirmed() {
        return confirmedExists;
    }

    public void setDropped(boolean data) {
        this.droppedExists = data;
    }

    public boolean getDropped() {
        return droppedExists;
    }

    public void removeDropped() {
        this.droppedExists = false;
    }

    public boolean existsDropped() {
        return droppedExists;
    }

    public void setStopped(boolean data) {
        this.stoppedExists = data;
    }

    public boolean getStopped() {
        return stoppedExists;
    }

    public void removeStopped() {
        this.stoppedExists = false;
    }

    public boolean existsStopped() {
        return stoppedExists;
    }

    public void setExtrapolated(boolean data) {
        this.extrapolatedExists = data;
    }

    public boolean getExtrapolated() {
        return extrapolatedExists;
    }

    public void removeExtrapolated() {
        this.extrapolatedExists = false;
    }

    public boolean existsExtrapolated() {
        return extrapolatedExists;
    }

    public void setScreened(boolean data) {
        this.screenedExists = data;
    }

    public boolean getScreened() {
        return screenedExists;
    }

    public void removeScreened() {
        this.screenedExists = false;
    }

    public boolean existsScreened() {
        return screenedExists;
    }

    public String toXML() {

        StringBuffer strBuff = new StringBuffer();

        // Children are always written in the fixed order confirmed, dropped, stopped,
        // extrapolated, screened, whatever order they were set or parsed in. For example, with
        // only confirmed and screened set, the output is the open tag, the confirmed child's XML,
        // the screened child's XML, then the closing tag and a newline.
        strBuff.append("<" + tagName() + ">");

        if (this.confirmedExists) {
            XMLconfirmed confirmed = new XMLconfirmed();

            strBuff.append(confirmed.toXML());
        }

        if (this.droppedExists) {
            XMLdropped dropped = new XMLdropped();
            strBuff.append(dropped.toXML());
        }

        if (this.stoppedExists) {
            XMLstopped stopped = new XMLstopped();
            strBuff.append(stopped.toXML());
        }

        if (this.extrapolatedExists) {
            XMLextrapolated extrapolated = new XMLextrapolated();
            strBuff.append(extrapolated.toXML());
        }

        if (this.screenedExists) {
            XMLscreened screened = new XMLscreened();
            strBuff.append(screened.toXML());
        }

        strBuff.append("</" + tagName() + ">\n");

        return strBuff.toString();
    }

    public void parseElement(final Element element) throws XMLException {

        // Clearing first stops flags from an earlier parse carrying over, so only children of this
        // element can turn flags on.
        setDefaults();

        try {
            for (Node child = element.getFirstChild(); child != null; child = child
                    .getNextSibling()) {
                String childName = child.getNodeName();

                // Names match case-insensitively, so a child named CONFIRMED also counts. Text
                // nodes, whitespace and unknown children fall through every branch. A repeated
                // child just sets the same flag again.
                if (childName.equalsIgnoreCase("confirmed")) {
                    setConfirmed(true);
                } else if (childName.equalsIgnoreCase("stopped")) {
                    setStopped(true);
                } else if (childName.equalsIgnoreCase("dropped")) {
                    setDropped(true);
                } else if (childName.equalsIgnoreCase("extrapolated")) {
                    setExtrapolated(true);
                } else if (childName.equalsIgnoreCase("screened")) {
                    setScreened(true);
                }
            }
        } catch (Exception e) {
            // Any exception raised during the traversal is reported with this fixed message only.
            throw new XMLException("Error parsing status");
        }
    }

    public String tagName() {
        return TAG_NAME;
    }

    public void saxStartElement(Attributes attributes) {
        // Starting from all flags false lets the listener's later child events build this
        // element's state from scratch.
        setDefaults(); // initialize object

        /* re-initialize character data */
        saxChar = "";
    }

    public void saxCharacters(char[] ch, int start, int length) {
        saxChar += new String(ch, start, length);
    }

    public void saxEndElement() {
        /* store data at end of element, if contained characters */
        saxChar = saxChar.trim();

        /* generate this end element */
        generateXmlEvent(tagName());
    }

    class SaxXmlListener implements XmlListener {
        public void XmlEventTrapped(final XmlEvent event) {
            // Unlike parseElement, ids are compared with exact case, so only lowercase child names
            // set a flag here.
            if (event.getId().equals("confirmed")) {
                XMLstatus.this.setConfirmed(true);
            } else if (event.getId().equals("stopped")) {
                XMLstatus.this.setStopped(true);
            } else if (event.getId().equals("dropped")) {
                XMLstatus.this.setDropped(true);
            } else if (event.getId().equals("extrapolated")) {
                XMLstatus.this.setExtrapolated(true);
            } else if (event.getId().equals("screened")) {
                XMLstatus.this.setScreened(true);
            }
        }
    }

    /**
     * Enables XMLevent listening. This creates a listener and registers it.
     * This should only be used when SAX parsing is taking place. In DOM
     * parsing, it is unnecessary overhead.
     */
    public void saxListenerEnable() {
        // Each call creates a new listener and overwrites the field. saxListenerDisable can remove
        // only the listener that is currently stored.
        saxXmlListener = new SaxXmlListener();
        addXmlListener(saxXmlListener);
    }

    /**
     * Disabled XMLevent listening. This removes the listener and garbage
     * collects it. This should be used if/when SAX parsing is complete.
     */
    public void saxListenerDisable() {
        // Must come after saxListenerEnable; it removes only the listener held in the field.
        removeXmlListener(saxXmlListener);
        saxXmlListener = null; // allows garbage collection of
        // the listener
    }
}

package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Holds an id attribute and exactly one tripwire child. The shown setters never leave tripwire
 * null, which toXML relies on.
 */
public class XMLsubSegment extends XmlObject implements XMLElement {

    public final static String TAG_NAME = "subSegment";

    /* attribute data */
    private String id;

    /* Element data */
    private XMLtripwire tripwire;

    /* For generation of sax XML Events */
    private String saxChar = new String("");
    private SaxXmlListener saxXmlListener = null;

    public XMLsubSegment() {
        setDefaults();
    }

    /**
     * Constructor w/ arguments
     */
    public XMLsubSegment(final String id, final XMLtripwire tripwire) {
        // No setDefaults call is needed here, because setId and setTripwire each assign a fallback
        // for null or blank input.
        setId(id);
        setTripwire(tripwire);
    }

    /**
     * Constructor that helps with parsing. This constructor is really only
     * called when the object is constructed from XML streams.
     */
    public XMLsubSegment(final Element element) {
        // Parse failure prints the trace and falls back to id "unknown" and a default tripwire.
        try {
            parseElement(element);
        } catch (XMLException e) {
            e.printStackTrace();
            setDefaults();
        }
    }

    /** Public Methods */

    public void setDefaults() {
        setIdDefault();
        setTripwireDefault();
    }

    public void setIdDefault() {
        this.id = "unknown";
    }

    public void setTripwireDefault() {
        this.tripwire = new XMLtripwire();
    }

    public void setId(final String id) {
        if ((id == null) || id.trim().equals("")) {
            setIdDefault();
        } else {
            this.id = id;
        }
    }

    public void setTripwire(final XMLtripwire tripwire) {
        // A null tripwire is replaced by a new default one rather than stored.
        if (tripwire != null) {
            this.tripwire = tripwire;
        } else {
            setTripwireDefault();
        }
    }

    public String getId() {
        return this.id;
    }

    public XMLtripwire getTripwire() {
        return this.tripwire;
    }

    public String toXML() {

        StringBuffer strBuff = new StringBuffer();

        strBuff.append("<subSegment id=\"" + id + "\">\n");

        strBuff.append(this.tripwire.toXML());

        strBuff.append("</subSegment>\n");

        return strBuff.toString();
    }

    public void parseElement(final Element element) throws XMLException {

        // Reset first so an element without a tripwire child keeps the default one.
        setDefaults();
        try {
            String attribValue = null;

            attribValue = element.getAttribute("id");
            // A missing attribute arrives from DOM as an empty string, and blank values fall back
            // to "unknown".
            if ((attribValue != null) && !attribValue.trim().equals("")) {
                setId(attribValue);
            } else {
                setIdDefault();
            }

            for (Node child = element.getFirstChild(); child != null; child = child
                    .getNextSibling()) {
                String childName = child.getNodeName();

                // Names match case-insensitively; with several tripwire children the last one
                // wins.
                if (childName.equalsIgnoreCase("tripwire")) {
                    setTripwire(new XMLtripwire((Element) child));
                }
            }
        } catch (Exception e) {
            throw new XMLException("Error parsing segment");
        }
    }

    public String tagName() {
        return TAG_NAME;
    }

    /** Methods for SAX XML parsing */
    public void saxStartElement(Attributes attributes) {

        /* capture and parse attributes, if available */
        try {
            // Fields are not reset here, so an absent or empty id leaves whatever id the object
            // already holds.
            String attribValue = null;

            attribValue = attributes.getValue("id");
            if ((attribValue != null) && !attribValue.equals("")) {
                setId(attribValue);
            }
        } catch (NumberFormatException e) {
            System.out.println("Error parsing " + this.tagName()
                    + " attributes: " + e);
        }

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

    // Nested class
    class SaxXmlListener implements XmlListener {
        public void XmlEventTrapped(final XmlEvent event) {
            // A tripwire event replaces the stored child. A null source becomes a default tripwire
            // through setTripwire.
            if (event.getId().equals("tripwire")) {
                XMLsubSegment.this
                        .setTripwire((XMLtripwire) event.getSource());
            }
        }
    }

    /**
     * Enables XMLevent listening. This creates a listener and registers it.
     * This should only be used when SAX parsing is taking place. In DOM
     * parsing, it is unnecessary overhead.
     */
    public void saxListenerEnable() {
        // Each call registers a fresh listener, and disable removes only the latest one, so pair
        // the calls one to one.
        saxXmlListener = new SaxXmlListener();
        addXmlListener(saxXmlListener);
    }

    /**
     * Disabled XMLevent listening. This removes the listener and garbage
     * collects it. This should be used if/when SAX parsing is complete.
     */
    public void saxListenerDisable() {
        removeXmlListener(saxXmlListener);
        saxXmlListener = null; // allows garbage collection of
        // the listener
    }
}

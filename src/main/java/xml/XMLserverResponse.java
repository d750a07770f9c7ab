package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Holds an id attribute plus either a completed or an error child. Both parsers keep the two
 * mutually exclusive, and toXML writes only one of them.
 */
public class XMLserverResponse extends XmlObject implements XMLElement {

    public final static String TAG_NAME = "serverResponse";
    
    /* attribute data */
    private String id;

    /* Element data */
    private XMLcompleted completed;
    private XMLerror error;

    /* For generation of sax XML Events */
    private String saxChar = new String("");
    private SaxXmlListener saxXmlListener = null;
    
    
    public XMLserverResponse() {
        setDefaults();
    }

    /**
     * Constructor w/ arguments.
     */
    public XMLserverResponse(final String id) {
        setDefaults();
        setId(id);
    }

    /**
     * Constructor that helps with parsing.
     */
    public XMLserverResponse(final Element element) {
        // A malformed element does not throw. The stack trace is printed and the object falls back
        // to defaults: id "unknown" and an empty error.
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

        // Defaults leave completed null and error set, so a fresh object serializes as an error
        // response.
        setCompletedDefault();
        setErrorDefault();
    }

    public void setIdDefault() {
        this.id = "unknown";
    }

    public void setCompletedDefault() {
        this.completed = null;
    }

    public void setErrorDefault() {
        this.error = new XMLerror();
    }

    public void setId(final String id) {
        // Null or whitespace-only ids become "unknown"; any other value is stored untrimmed.
        if ((id == null) || id.trim().equals("")) {
            setIdDefault();
        } else {
            this.id = id;
        }
    }

    public void setCompleted(final XMLcompleted completed) {
        this.completed = completed;
    }

    public void setError(final XMLerror error) {
        this.error = error;
    }

    public String getId() {
        return this.id;
    }

    public XMLcompleted getCompleted() {
        return this.completed;
    }

    public XMLerror getError() {
        return this.error;
    }

    public String toXML() {

        StringBuffer strBuff = new StringBuffer();

        strBuff.append("<serverResponse id=\"" + id + "\">\n");

        // Completed takes precedence. When it is null, error is dereferenced without a check, so
        // it must be non-null here.
        if (this.completed != null) {
            strBuff.append(this.completed.toXML());
        } else {
            strBuff.append(this.error.toXML());
        }

        strBuff.append("</serverResponse>\n");

        return strBuff.toString();
    }

    public void parseElement(final Element element) throws XMLException {

        // Reset first so an element with no recognised child still yields the default id and
        // error.
        setDefaults();
        try {
            // DOM returns an empty string for a missing attribute, which setId turns into
            // "unknown".
            setId(element.getAttribute("id"));

            for (Node child = element.getFirstChild(); child != null; child = child
                    .getNextSibling()) {
                String childName = child.getNodeName();

                // Child names match case-insensitively. Each match clears the other field, so the
                // last completed or error child in document order wins.
                if (childName.equalsIgnoreCase("completed")) {
                    setError(null);
                    setCompleted(new XMLcompleted((Element) child));
                } else if (childName.equalsIgnoreCase("error")) {
                    setCompleted(null);
                    setError(new XMLerror((Element) child));
                }
            }
        } catch (Exception e) {
            // Any failure, including a child that cannot be cast to Element, is reported as this
            // single exception without its cause.
            throw new XMLException("Error parseing serverResponse");
        }
    }

    public String tagName() {
        return TAG_NAME;
    }

    /** Methods for SAX XML parsing */

    public void saxStartElement(Attributes attributes) {
        // Each start tag resets the object, so one instance can be reused across elements.
        setDefaults(); // initialize object

        /* capture and parse attributes, if available */
        try {
            String attribValue = null;

            attribValue = attributes.getValue("id");
            // An empty id is skipped, keeping the "unknown" set by the reset.
            if ((attribValue != null) && !attribValue.equals("")) {
                setId(attribValue);
            }
        } catch (NumberFormatException e) {
            System.err.println("Error parsing " + this.tagName()
                    + "attibutes: " + e);
        }

        /* re-initialize character data */
        saxChar = "";
    }

    public void saxCharacters(char[] ch, int start, int length) {
        saxChar += new String(ch, start, length);
    }

    /**
     * Trims the collected text, then fires an event named by this element's tag.
     */
    public void saxEndElement() {
        /* store data at end of element, if contained characters */
        saxChar = saxChar.trim();

        /* generate this end element */
        generateXmlEvent(tagName());
    }

    // Nested class
    class SaxXmlListener implements XmlListener {
        /**
         * Mirrors parseElement: the latest completed or error event replaces the stored child and
         * clears the other one.
         */
        public void XmlEventTrapped(final XmlEvent event) {
            /* If "completed" or "error" is received, store it (single object). */
			
            if (event.getId().equals("completed")) {
                XMLserverResponse.this.setError(null);
                XMLserverResponse.this
                        .setCompleted((XMLcompleted) event.getSource());

            } else if (event.getId().equals("error")) {
                XMLserverResponse.this.setCompleted(null);
                XMLserverResponse.this.setError((XMLerror) event.getSource());
            }
        }
    }

    /**
     * Enables XMLevent listening. This creates a listener and registers it.
     * This should only be used when SAX parsing is taking place. In DOM
     * parsing, it is unnecessary overhead.
     */
    public void saxListenerEnable() {
        // Each call registers a new listener and overwrites this reference, so disable removes
        // only the most recent one. Pair every enable with one disable.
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

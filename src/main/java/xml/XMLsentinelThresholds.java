package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLsentinelThresholds extends XmlObject implements XMLElement {

    public final static String TAG_NAME = "sentinelThresholds";
    
    private ArrayList thresholdList = new ArrayList();
    
    /* For generation of sax XML Events */
    private String saxChar = new String("");
    private SaxXmlListener saxXmlListener = null;


    public XMLsentinelThresholds() {
        setDefaults();
    }
    
    /**
     * Constructor w/ arguments.
     */
    
    public XMLsentinelThresholds(final ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            addSentinelThreshold((XMLsentinelThreshold) list.get(i));
        }
    }

    /**
     * Constructor that helps with parsing. This constructor is really only
     * called when the object is constructed from XML streams.
     */
    public XMLsentinelThresholds(final Element element) {
        try {
            parseElement(element);
        } catch (XMLException e) {
            e.printStackTrace();
            setDefaults();
        }
    }

    /** Public Methods */

    public void setDefaults() {
        setSentinelThresholdDefault();
    }

    public void setSentinelThresholdDefault() {
        thresholdList.clear();
    }

    public void setSentinelThreshold(final XMLsentinelThreshold threshold) {
        addSentinelThreshold(threshold);
    }

    public void addSentinelThreshold(final XMLsentinelThreshold threshold) {
        if (threshold != null) {
            thresholdList.add(threshold);
        } else {
            System.err.println("XMLsentinelThresholds: "
                    + "invalid request  to add null " + "XMLsentinelThreshold");
        }
    }

    public void set(final ArrayList list) {
        thresholdList.clear();
        for (int i = 0; i < list.size(); i++) {
            thresholdList.add((XMLsentinelThreshold) list.get(i));
        }
    }

    public XMLsentinelThreshold getSentinelThreshold(final int i) {
        if ((i < thresholdList.size()) && (i >= 0)) {
            return ((XMLsentinelThreshold) thresholdList.get(i));
        } else {
            return null;
        }
    }

    public ArrayList getSentinelThresholds() {
        return thresholdList;
    }

    public int numberOfSentinelThresholds() {
        return thresholdList.size();
    }

    public String toXML() {

        StringBuffer strBuff = new StringBuffer();

        strBuff.append("<" + tagName() + ">\n");

        for (int i = 0; i < thresholdList.size(); i++) {
            strBuff.append(((XMLsentinelThreshold) thresholdList.get(i))
                    .toXML());
        }
        strBuff.append("</" + tagName() + ">\n");

        return strBuff.toString();
    }

    public void parseElement(final Element element) throws XMLException {
        try {
            for (Node child = element.getFirstChild(); child != null; child = child
                    .getNextSibling()) {
                String childName = child.getNodeName();

                if (childName.equalsIgnoreCase("sentinelThreshold")) {
                    addSentinelThreshold(new XMLsentinelThreshold((Element) child));
                }
            }
        } catch (Exception e) {
            throw new XMLException("Error parsing sentinelThresholds");
        }
    }

    public String tagName() {
        return TAG_NAME;
    }

    public void saxStartElement(Attributes attributes) {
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
            if (event.getId().equals("sentinelThreshold")) {
                XMLsentinelThresholds.this
                        .addSentinelThreshold((XMLsentinelThreshold) event
                                .getSource());
            }
        }
    }

    /**
     * Enables XMLevent listening. This creates a listener and registers it.
     * This should only be used when SAX parsing is taking place. In DOM
     * parsing, it is unnecessary overhead.
     */
    public void saxListenerEnable() {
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

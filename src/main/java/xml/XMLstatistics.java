package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLstatistics extends XmlObject implements XMLElement {

    public final static String TAG_NAME = "statistics";

    private ArrayList statisticList = new ArrayList();

    /* For generation of sax XML Events */
    private String saxChar = new String("");
    private SaxXmlListener saxXmlListener = null;

    public XMLstatistics() {
        setDefaults();
    }

    /**
     * Constructor w/ arguments.
     */
    public XMLstatistics(final ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            setStatistic((XMLstatistic) list.get(i));
        }
    }

    /**
     * Constructor that helps with parsing. This constructor is really only
     * called when the object is constructed from XML streams.
     */
    public XMLstatistics(final Element element) {
        try {
            parseElement(element);
        } catch (XMLException e) {
            e.printStackTrace();
            setDefaults();
        }
    }

    /** Public Methods */

    public void setDefaults() {
        setStatisticDefault();
    }

    public void setStatisticDefault() {
        statisticList.clear();
    }

    public void setStatistic(final XMLstatistic statistic) {
        if (statistic != null) {
            statisticList.add(statistic);
        } else {
            System.err.println("XMLstatistics : invalid request"
                    + " to add null XMLstatics");
        }
    }

    public void set(final ArrayList list) {
        statisticList.clear();
        for (int i = 0; i < list.size(); i++) {
            statisticList.add((XMLstatistic) list.get(i));
        }
    }

    public XMLstatistic getStatistic(final int i) {
        if ((i < statisticList.size()) && (i >= 0)) {
            return ((XMLstatistic) statisticList.get(i));
        } else {
            return null;
        }
    }

    public ArrayList getStatistics() {
        return (statisticList);
    }

    public int numberOfStatistics() {
        return statisticList.size();
    }

    public String toXML() {

        StringBuffer strBuff = new StringBuffer();

        strBuff.append("<" + tagName() + ">\n");

        for (int i = 0; i < statisticList.size(); i++) {
            strBuff.append(((XMLstatistic) statisticList.get(i)).toXML());
        }

        strBuff.append("</" + tagName() + ">\n");

        return strBuff.toString();
    }

    public void parseElement(final Element element) throws XMLException {
        try {
            for (Node child = element.getFirstChild(); child != null; child = child
                    .getNextSibling()) {
                String childName = child.getNodeName();

                if (childName.equalsIgnoreCase("statistic")) {
                    setStatistic(new XMLstatistic((Element) child));
                }
            }
        } catch (Exception e) {
            throw new XMLException("Error parsing statistics");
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
            if (event.getId().equals("statistic")) {
                XMLstatistics.this
                        .setStatistic((XMLstatistic) event.getSource());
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

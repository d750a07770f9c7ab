/*
 * Models an empty "tag" element whose only data is its id attribute, built empty, from a string,
 * by copying another tag or from a DOM element, and written by toXML as a self-closing element.
 * setId keeps id non-blank by falling back to "unknown". In SAX parsing, saxStartElement resets
 * and reads the id, and saxEndElement raises an event named by tagName.
 */
package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class XMLtag extends XmlObject implements XMLElement {

    public final static String TAG_NAME = "tag";


    /* attribute data */
    private String id;

    private String saxChar = new String("");

    public XMLtag() {
        setDefaults();
    }

    public XMLtag(final String id) {
        setId(id);
    }

    public XMLtag(final XMLtag tag) {
        // Assigns directly instead of calling setId, so a blank id in the source tag is copied as
        // is.
        this.id = tag.getId();
    }

    public XMLtag(final Element element) {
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
    }

    public void setIdDefault() {
        // Goes through setId, which ends here since "unknown" is non-blank and takes the else
        // branch.
        setId("unknown");
    }

    public void setId(final String id) {
        // Null, empty or whitespace-only ids, such as "  ", all become "unknown".
        if ((id == null) || id.trim().equals("")) {
            setIdDefault();
        } else {
            this.id = id;
        }
    }

    public String getId() {
        return id;
    }

    public String toXML() {

        StringBuffer strBuff = new StringBuffer();

        strBuff.append("<" + tagName());

        strBuff.append(" id=\"" + id + "\"");

        strBuff.append("/>\n");

        return strBuff.toString();
    }

    public void parseElement(final Element element) throws XMLException {

        // Resets first so an element lacking the id attribute leaves id as "unknown".
        setDefaults();

        try {
            String value = element.getAttribute("id");

            // DOM getAttribute returns an empty string for an absent attribute, so this skips
            // missing ids.
            if ((value != null) && !value.equals("")) {
                setId(element.getAttribute("id"));
            }
        } catch (Exception e) {
            throw new XMLException("Error parsing tag");
        }
    }

    public String tagName() {
        return TAG_NAME;
    }

    public void saxStartElement(Attributes attributes) {
        setDefaults(); // initialize object

        /* capture and parse attributes, if available */
        try {
            String value = null;

            value = attributes.getValue("id");
            if ((value != null) && !value.equals("")) {
                setId(value);
            }
        } catch (NumberFormatException e) {
            System.out.println("Error parsing " + this.tagName()
                    + "attributes: " + e);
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
    	
}

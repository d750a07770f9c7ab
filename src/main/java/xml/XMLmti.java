/*
 * Models an mti element holding a version attribute and an ordered list of collection children.
 * Version falls back to "unknown" when a setter gets null or blank text. Collections are only
 * appended, and a null one is rejected with a message on stderr. Objects can be filled from
 * values, from a DOM element, or through SAX callbacks, whose nested listener appends the source
 * of each collection event. toXML writes a default collection when the list is empty, so the
 * output always holds at least one collection child.
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLmti extends XmlObject implements XMLElement {

    private String version; //the version of the mti
    /**
     * Raw list of XMLcollection. getCollections hands out this same list, so changes made by a
     * caller show up here and are cleared by setCollectionDefault.
     */
    private ArrayList collectionList = new ArrayList();

    // SAX parser
    public static final String TAG_NAME = "mti";
    private String saxChar = new String("");
    private SaxXmlListener saxXmlListener = null;

    public XMLmti() {
        super();
        setDefaults();
    }

    /**
     * setDefaults is not called here: the list starts empty from its initializer and version goes
     * through setVersion. A null list throws NullPointerException, and an element that is not an
     * XMLcollection throws ClassCastException.
     */
    public XMLmti(String version, ArrayList lcollectionList) {
        super();
        setVersion(version);
        int i;
        for(i=0; i<lcollectionList.size(); i++)
            setCollection((XMLcollection)lcollectionList.get(i));

    }

    public XMLmti(Element rootElement) {
        super();
        try {
            parseElement(rootElement);
        } catch (XMLException e) {
            e.printStackTrace();
            setDefaults();
        }
    }

    /**
     * setCollectionDefault clears the list in place rather than replacing it, so any reference
     * from getCollections sees it emptied.
     */
    public void setDefaults() {
        setVersionDefault();
        setCollectionDefault();
    }

    public void setVersionDefault() {
        version = "unknown";
    }

    public void setVersion(String version) {
        if (version != null && !version.trim().equals("")) {
            this.version = version;
        } else {
            setVersionDefault();
        }
    }

    public String getVersion() {
        return version;
    }

    public void setCollectionDefault() {
        collectionList.clear();
    }

    public int numberOfCollections() {
        return collectionList.size();
    }

    /**
     * An out-of-range index prints to stderr and returns null instead of throwing, so callers must
     * check the result.
     */
    public XMLcollection getCollection(int i) {
        if (i < 0 || i >= collectionList.size()) {
            System.err.println("Invaild index value for getCollection");
            return null;
        }
        return (XMLcollection) collectionList.get(i);
    }

    public ArrayList getCollections(){
      return collectionList;
    }


    /**
     * Despite its name this method appends. Duplicates are kept, so adding the same collection
     * twice makes numberOfCollections return 2.
     */
    public void setCollection(XMLcollection lcollection) {
        if (lcollection != null) {
            collectionList.add(lcollection);
        } else {
            System.err.println("XMLcollection : invalid request to add null XMLcollection");
        }
    }

    public String toXML() {
        int i;
        StringBuffer s = new StringBuffer();
        // Before the value is placed in quotes, it passes through XMLutil.convertTokens.
        s.append("<mti version=\"" + new XMLutil().convertTokens(version) + "\">\n");
        if (collectionList.size() != 0)
            for (i = 0; i < collectionList.size(); i++)
                s.append(((XMLcollection) collectionList.get(i)).toXML());
        else { //always emit at least one (default) collection
            XMLcollection lc = new XMLcollection();
            s.append(lc.toXML());
        }
        // The closing tag comes from tagName(), which must stay equal to the hard-coded "mti" in
        // the opening tag.
        s.append("</"+tagName()+">\n");
        return s.toString();
    }

    /**
     * Defaults are not reset here. On an existing object, an empty version attribute keeps the old
     * version and collections are added to those already held. From the Element constructor, a
     * missing version attribute leaves version null, since neither setDefaults nor setVersion runs
     * on that path.
     */
    public void parseElement(Element rootElement) throws XMLException {
        try {
            String Version;
            
            Version = rootElement.getAttribute("version");
            if (Version != null && !Version.equals("")) {
                setVersion(Version);
            }
            Node node;
            for (node = rootElement.getFirstChild(); node != null; node = node.getNextSibling()){
	             // Only direct children named exactly "collection" (case-sensitive) are read; text
	             // and other nodes fail the name check and are skipped.
	             if (node.getNodeName().equals("collection")){
                   setCollection(new XMLcollection((Element)node));
	             }
            }//end For
        } catch (Exception e) {
         // Any exception from building a child collection is replaced by an XMLException naming
         // the tag.
         throw new XMLException("Error parsing " + tagName() + " ");
        }
    }

    // SAX parser implementation
    
    public String tagName() {
        return TAG_NAME;
    }

    /**
     * Defaults come first, so a missing or empty version attribute leaves "unknown" and the
     * collection list empty before child events arrive.
     */
    public void saxStartElement(Attributes attrs) {
        setDefaults();
        String v = null;
        try {
            v = attrs.getValue("version");
            if (v != null && ! v.equals("")) setVersion(v);
            
        } catch (NumberFormatException e) {
            System.out.println("Error parsing " + tagName() + " attributes: " + e);
        }
        saxChar = new String("");
    }

    public void saxCharacters(char[] ch, int start, int length) {
        saxChar = saxChar + new String(ch, start, length);
    }

    /**
     * Raises an XmlEvent tagged "mti" once the element's text has been trimmed.
     */
    public void saxEndElement() {
        saxChar = saxChar.trim();
        generateXmlEvent(tagName());
    }

    class SaxXmlListener implements XmlListener {

        /**
         * Only events whose id is exactly "collection" are used; their source is cast to
         * XMLcollection and appended, and other ids are ignored.
         */
        public void XmlEventTrapped(XmlEvent e) {
            if ((e.getId()).equals("collection")) {
                setCollection((XMLcollection) e.getSource());
            }
        }
    } // end class SaxXmlListener implements XmlListener

    /**
     * Each call registers a new listener, and only the latest is kept for saxListenerDisable to
     * remove.
     */
    public void saxListenerEnable() {
        saxXmlListener = new SaxXmlListener();
        addXmlListener(saxXmlListener);
    }

    public void saxListenerDisable() {
        removeXmlListener(saxXmlListener);
        saxXmlListener = null;
    }    


}

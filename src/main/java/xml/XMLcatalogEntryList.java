/*
 * Models a list of catalog entries with a required id, optional type, client and source attributes
 * and an optional error, and converts it to and from XML. Each optional value has an exists flag
 * that its set and remove methods keep in step with the field, and toXML writes an optional part
 * only when its flag is set. DOM input goes through parseElement, which reads the attributes and
 * then the error and catalogEntry children. SAX input resets the object in saxStartElement and
 * receives finished children through the inner listener enabled by saxListenerEnable.
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLcatalogEntryList extends XmlObject implements XMLElement { 
    
    public static final String TAG_NAME="catalogEntryList";

    private String id;
    private String type;
    private XMLerror error;
    private String clientId;
    private String sourceId;
    /**
     * Holds XMLcatalogEntry objects in the order they were added; setEntry keeps nulls out.
     */
    private ArrayList entryList;

    // optional
    private boolean optTypeExists;
    /**
     * Each flag is true exactly when its matching field holds a value; the set and remove methods
     * change both together.
     */
    private boolean optErrorExists;
    private boolean optClientIdExists;
    private boolean optSourceIdExists;
    
    /**
     * Text gathered by saxCharacters, emptied at each start and trimmed at the end.
     */
    private String saxChar = new String("");
    private SaxXmlListener saxXmlListener = null;
    
    public XMLcatalogEntryList() {
        // Must be created before setDefaults, since removeOptions clears it.
        entryList = new ArrayList();
        setDefaults();
    }

    public XMLcatalogEntryList(String tdId) {
        entryList = new ArrayList();
        // The id is the only value set; optional attributes, error and entries all start empty.
        removeOptions();
        setId(tdId);
    }

    /**
     * Parse failures print a stack trace and fall back to defaults, so an invalid element yields
     * an empty list with id "unknown" instead of an exception.
     */
    public XMLcatalogEntryList(Element docEle) {
        entryList = new ArrayList();
        try {
            parseElement(docEle);
        }catch (XMLException e) {
            e.printStackTrace();
            setDefaults();
        }
    }

    public void setDefaults() {
        removeOptions();
        setIdDefault();
    }

    // Default Values
    public void setIdDefault() {
        id = "unknown";
    }

    // Add values
    public void setId(String tdId) {
        if ((tdId == null) || (tdId.trim()).equals("")) {
            setIdDefault();
        }else{
            id = tdId;
        }
    }
    
    /**
     * Blank input removes the type, e.g. "  " clears it and its flag, while " A " is kept
     * untrimmed.
     */
    public void setType(String tdType) {
        if ((tdType != null) && !(tdType.trim()).equals("")){
            type = tdType;
            optTypeExists = true;
        }else{
            removeType();
        }
    }
    public void removeType() {
        type = null;
        optTypeExists = false;
    }

    /**
     * Written and read under the attribute name client.
     */
    public void setClientId(String tdClientId) {
        if ((tdClientId != null) && !(tdClientId.trim()).equals("")){
            clientId = tdClientId;
            optClientIdExists = true;
        }else{
            removeClientId();
        }
    }
    public void removeClientId() {
        clientId = null;
        optClientIdExists = false;
    }

    /**
     * Written and read under the attribute name source.
     */
    public void setSourceId(String tdSourceId) {
        if ((tdSourceId != null) && !(tdSourceId.trim()).equals("")){
            sourceId = tdSourceId;
            optSourceIdExists = true;
        }else{
            removeSourceId();
        }
    }
    public void removeSourceId() {
        sourceId = null;
        optSourceIdExists = false;
    }

    public void setError(XMLerror tdError) {
        if (tdError != null) {
            error = tdError;
            optErrorExists = true;
        }else{
            removeError();
        }
    }
    public void removeError() {
        error = null;
        optErrorExists = false;
    }
    public boolean existsError() { return optErrorExists; }

    /**
     * Appends; null is reported on standard error and not added.
     */
    public void setEntry(XMLcatalogEntry tdEntry) {
        if (tdEntry != null) {
            entryList.add(tdEntry);
        }else{
            System.err.println(
                "XMLcatalogEntryList: invalid request to add null XMLcatalogEntry");
        }
    }
    /**
     * Indexes outside 0..numberOfEntries()-1 are reported rather than thrown; later entries move
     * down one place.
     */
    public void removeEntry(int i) {
        if ((i<entryList.size()) && (i>=0)) {
            entryList.remove(i);
        }else{
            System.err.println(
                "XMLcatalogEntryList.removeEntry: index out of range");
        }
    }
    public void removeEntry() {
        entryList.clear();
    }

    // methods
    public String getId() { return id; }
    public String getType() { return type; }
    public String getClientId() { return clientId; }
    public String getSourceId() { return sourceId; }
    public XMLerror getError() { return error; }

    // recurrent information  
    public int numberOfEntries() {
        return entryList.size();
    }
     
    /**
     * Returns null for an out-of-range index.
     */
    public XMLcatalogEntry getEntry(int i) {
        if ((i<entryList.size()) && (i>=0)) {
            return (XMLcatalogEntry)entryList.get(i);
        }else {
            return null;
        }
    }

    // optional information
    public void removeOptions() {
        removeType();
        removeError();
        removeClientId();
        removeSourceId();
        // Clearing the entries here means removeOptions and setDefaults empty everything except
        // the id.
        removeEntry(); 
    }

    // current information
    public boolean existsType() { return optTypeExists; }
    public boolean existsClientId() { return optClientIdExists; }
    public boolean existsSourceId() { return optSourceIdExists; }

    /**
     * Writes the id first, then type, client and source only when flagged, then the error ahead of
     * all entries.
     */
    public String toXML() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<"+TAG_NAME+
                        " id=\""+new XMLutil().convertTokens(id)+"\"");
        if (optTypeExists) buffer.append(" type=\""+new XMLutil().convertTokens(type)+"\"");
        if (optClientIdExists) buffer.append(" client=\""+new XMLutil().convertTokens(clientId)+"\"");
        if (optSourceIdExists) buffer.append(" source=\""+new XMLutil().convertTokens(sourceId)+"\"");
        buffer.append(" >\n");

        if (optErrorExists) buffer.append(error.toXML());

        for (int i = 0; i < numberOfEntries(); i++) {
            buffer.append((getEntry(i)).toXML());
        }
      
        buffer.append("</"+TAG_NAME+">\n");
        return buffer.toString();
    }

    public void parseElement(Element docEle) throws XMLException {

        // Clears optional state first so values absent from the element are not kept from before;
        // the id is set below in every case.
        removeOptions();

        try {
			  // gets required attributes
			  String tempId = docEle.getAttribute("id");
			  if ((tempId != null) && (!(tempId.trim()).equals(""))) {
					setId(tempId);
			  }else{
					setIdDefault();
			  }

			  // gets optional attributes
			  String tempType = docEle.getAttribute("type");
			  // Only non-blank attributes are applied; a missing one stays removed by
			  // removeOptions.
			  if ((tempType != null) && (!(tempType.trim()).equals(""))) {
					setType(tempType);
			  }


			  String tempClientId = docEle.getAttribute("client");
			  if ((tempClientId != null)
				   && (!(tempClientId.trim()).equals(""))) {
					setClientId(tempClientId);
			  }

			  String tempSourceId = docEle.getAttribute("source");
			  if ((tempSourceId != null)
				   && (!(tempSourceId.trim()).equals(""))) {
					setSourceId(tempSourceId);
			  }

			  // walks through child nodes
			  Node node = docEle.getFirstChild();
			  while (node != null) {
					String name = node.getNodeName();

					// Only error and catalogEntry children are used; all others, text nodes
					// included, are skipped. A second error replaces the first, while entries
					// accumulate.
					if (name.equalsIgnoreCase("error")) {
						 XMLerror child = new XMLerror((Element)node);
						 setError(child);
					}else if (name.equalsIgnoreCase("catalogEntry")) {
						 // The entry constructor catches its own parse errors and falls back to
						 // defaults, so a bad entry becomes one with id "unknown" rather than
						 // stopping the list.
						 XMLcatalogEntry child = new XMLcatalogEntry((Element)node);
						 setEntry(child);
					}
					node = node.getNextSibling();
			  }
		 } catch (Exception e){
			  throw new XMLException("Error parsing "+TAG_NAME);
		 }
    }

    // metodos SAX

    public String tagName() {
        return TAG_NAME;
    }

    public void saxStartElement(Attributes atts) {
        // Resets the list, entries included, at each SAX start so children of an earlier element
        // are not carried over.
        removeOptions();
        setDefaults();
        try {
            String str;

            str = atts.getValue("id");
            if (!((str == null) || (str.equals("")))) {
               setId(str);
            }

            // Values are only checked for null or empty here; the setters then drop
            // whitespace-only values, e.g. type="  " leaves the type removed.
            str = atts.getValue("type");
            if (!((str == null) || (str.equals("")))) {
               setType(str);
            }

            str = atts.getValue("client");
            if (!((str == null) || (str.equals("")))) {
               setClientId(str);
            }

            str = atts.getValue("source");
            if (!((str == null) || (str.equals("")))) {
               setSourceId(str);
            }

        } catch (NumberFormatException nfe) {
            System.out.println("Error parsing " + tagName() + " attributes: "
                + nfe);
        }
        saxChar = "";
    }    

    public void saxCharacters(char[] ch, int start, int length) {
        // Concatenates chunks because SAX may split text across calls.
        saxChar = saxChar + new String(ch, start, length);
    }

    public void saxEndElement() {
        saxChar = saxChar.trim();
        // Raises an event with the tag name catalogEntryList once the element ends.
        generateXmlEvent(tagName());
    }
      
    /**
     * Attaches finished children by event id: an error replaces the current one and each
     * catalogEntry is appended in the order events arrive; other ids are ignored.
     */
    class SaxXmlListener implements XmlListener { 
        public void XmlEventTrapped(XmlEvent evt) {
            if ( evt.getId().equals("error") ) {
                setError((XMLerror) evt.getSource());
            } else if ( evt.getId().equals("catalogEntry") ) {
                setEntry((XMLcatalogEntry) evt.getSource());
            }
        }    
    }
  
    /**
     * Register before child elements are parsed so their events reach this listener.
     */
    public void saxListenerEnable() {
        saxXmlListener = new SaxXmlListener();
        addXmlListener(saxXmlListener);
    }
  
    public void saxListenerDisable() {
        // Removes the instance stored by saxListenerEnable and drops the reference.
        removeXmlListener(saxXmlListener);
        saxXmlListener = null;
    }
}

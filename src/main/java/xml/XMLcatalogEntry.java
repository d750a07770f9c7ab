/*
 * Models one catalog entry as an object that can be filled from a DOM element, filled by SAX
 * callbacks, or built by hand, and written back out as XML text. Every required member is kept
 * non-null by falling back to a fresh default object, while times and keywords accumulate in lists
 * and the thumbnail is optional behind a flag. DOM input goes through parseElement, which walks
 * the child nodes. SAX input starts with saxStartElement, collects text in saxCharacters and
 * finishes with saxEndElement, while finished children are handed in through the inner listener
 * once saxListenerEnable has registered it. toXML reads the same fields back in a fixed element
 * order.
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLcatalogEntry extends XmlObject implements XMLElement { 

    public static final String TAG_NAME="catalogEntry";

    private String id;
    private XMLsecurity security;
    private XMLtext title;
    private XMLtext shortName;
    private XMLmbr mbr;
    private XMLprojection projection;
    /**
     * Holds XMLtime objects in insertion order; setTime only ever adds non-null values, so toXML
     * can call toXML on every element without a null check.
     */
    private ArrayList timeList;
    /**
     * Holds XMLkeyword objects, kept free of nulls by setKeyword in the same way as timeList.
     */
    private ArrayList keywordList;
    private XMLproductDescription description;
    /**
     * Null whenever optThumbnailExists is false; setThumbnail and removeThumbnail always change
     * both together, so toXML can rely on the flag alone.
     */
    private XMLimage thumbnail;

    // optional
    private boolean optThumbnailExists;

    /**
     * Text collected by saxCharacters for the current element; emptied in saxStartElement and
     * trimmed in saxEndElement.
     */
    private String saxChar = new String("");
    /**
     * Listener created by saxListenerEnable, kept so saxListenerDisable can unregister the same
     * instance.
     */
    private SaxXmlListener saxXmlListener = null;
    
    public XMLcatalogEntry() {
        // Both lists must exist before setDefaults runs, because setDefaults calls removeOptions,
        // which clears them.
        timeList = new ArrayList();
        keywordList = new ArrayList();
        setDefaults();
    }

    public XMLcatalogEntry(String tdId, XMLsecurity tdSecurity,
                           XMLtext tdTitle, XMLtext tdShortName, XMLproductDescription tdDescription,
                           XMLmbr tdMbr, XMLprojection tdProjection) {
        timeList = new ArrayList();
        keywordList = new ArrayList();
        // Clears lists and thumbnail first; each setter below then replaces a null argument with a
        // default, so every required field ends up non-null.
        removeOptions();
        setId(tdId);
        setSecurity(tdSecurity);
        setTitle(tdTitle);
        setShortName(tdShortName);
        setMbr(tdMbr);
        setProjection(tdProjection);
        setDescription(tdDescription);
    }

    /**
     * Parses at once; on failure the stack trace is printed and the whole object is reset to
     * defaults rather than left half filled, so callers never get an exception.
     */
    public XMLcatalogEntry(Element docEle) {
        timeList = new ArrayList();
        keywordList = new ArrayList();
        try {
            parseElement(docEle);
        }catch (XMLException e) {
            e.printStackTrace();
            setDefaults();
        }
    }

    /**
     * Resets to an empty entry: no times, keywords or thumbnail, id "unknown", and fresh default
     * objects for each required member.
     */
    public void setDefaults() {
        removeOptions();
        setIdDefault();
        setSecurityDefault();
        setTitleDefault();
        setShortNameDefault(); 
        setMbrDefault();
        setProjectionDefault();
        setDescriptionDefault();
    }

    // Default Values
    public void setIdDefault() {
        id = "unknown";
    }

    public void setSecurityDefault() {
        security = new XMLsecurity();
    }

    public void setTitleDefault() {
        title = new XMLtext();
    }
    
    public void setShortNameDefault() {
        shortName = new XMLtext();
    }

    public void setMbrDefault() {
        mbr = new XMLmbr();
    }

    public void setProjectionDefault() {
        projection = new XMLprojection();
    }
    
    public void setDescriptionDefault() {
        description = new XMLproductDescription();
    }

    // Add values
    public void setId(String tdId) {
        // A blank id counts as missing: null, "" and "   " all give "unknown", while " a " is
        // stored untrimmed as " a ".
        if ((tdId == null) || (tdId.trim()).equals("")) {
            setIdDefault();
        }else{
            id = tdId;
        }
    }
    
    public void setShortName(XMLtext tdXMLtext) {
        if (tdXMLtext != null) {
            shortName = tdXMLtext;
        }else{
            setShortNameDefault();
        }
    }

    public void setTitle(XMLtext tdXMLtext) {
        if (tdXMLtext != null) {
            title = tdXMLtext;
        }else{
            setTitleDefault();
        }
    }

    public void setSecurity(XMLsecurity tdSecurity) {
        if (tdSecurity != null) {
            security = tdSecurity;
        }else{
            setSecurityDefault();
        }
    }

    /**
     * Passing null behaves like removeThumbnail, so the flag and the field stay in step.
     */
    public void setThumbnail(XMLimage tdThumbnail) {
        if (tdThumbnail != null) {
            thumbnail = tdThumbnail;
            optThumbnailExists = true;
        }else{
            removeThumbnail();
        }
    }

    public void removeThumbnail() {
        thumbnail = null;
        optThumbnailExists = false;
    }

    public void setMbr(XMLmbr tdMbr) {
        if (tdMbr != null) {
            mbr = tdMbr;
        }else{
            setMbrDefault();
        }
    }

    public void setProjection(XMLprojection tdProjection) {
        if (tdProjection != null) {
            projection = tdProjection;
        }else{
            setProjectionDefault();
        }
    }

    public void setDescription(XMLproductDescription tdDescription) {
        if (tdDescription != null) {
            description = tdDescription;
        }else{
            setDescriptionDefault();
        }
    }

    /**
     * Appends rather than replaces, so repeated calls build up the list; null is reported on
     * standard error and ignored.
     */
    public void setTime(XMLtime tdTime) {
        if (tdTime != null) {
            timeList.add(tdTime);
        }else{
            System.err.println(
                "XMLcatalogEntry: invalid request to add null XMLtime");
        }
    }
    /**
     * Out-of-range indexes are reported on standard error instead of throwing; removal shifts
     * later times down, e.g. removing index 0 of three leaves indexes 0 and 1.
     */
    public void removeTime(int i) {
        if ((i<timeList.size()) && (i>=0)) {
            timeList.remove(i);
        }else{
            System.err.println(
                "XMLcatalogEntry.removeTime: index out of range");
        }
    }
    public void removeTime() {
        timeList.clear();
    }

    public void setKeyword(XMLkeyword tdKeyword) {
        if (tdKeyword != null) {
            keywordList.add(tdKeyword);
        }else{
            System.err.println(
                "XMLcatalogEntry: invalid request to add null XMLkeyword");
        }

    }
    public void removeKeyword(int i) {
        if ((i<keywordList.size()) && (i>=0)) {
            keywordList.remove(i);
        }else{
            System.err.println(
                "XMLcatalogEntry.removeKeyword: index out of rnage");
        }
    }
    public void removeKeyword() {
        keywordList.clear();
    }

    // Get Values
    public String getId() { return id; }
    public XMLtext getTitle() { return title; }
    public XMLprojection getProjection() { return projection; }
    public XMLtext getShortName() { return shortName; }
    public XMLimage getThumbnail() { return thumbnail; }
    public XMLsecurity getSecurity() { return security; }
    public XMLmbr getMbr() { return mbr; }
    public XMLproductDescription getDescription() {
        return description;
    }

    // recurrent information  
    public int numberOfTimes() {
        return timeList.size();
    }
     
    /**
     * Returns null instead of throwing for an index outside 0..numberOfTimes()-1.
     */
    public XMLtime getTime(int i) {
        if ((i<timeList.size()) && (i>=0)) {
            return (XMLtime)timeList.get(i);
        }else {
            return null;
        }
    }

    public int numberOfKeywords() {
        return keywordList.size();
    }
     
    public XMLkeyword getKeyword(int i) {
        if ((i<keywordList.size()) && (i>=0)) {
            return (XMLkeyword)keywordList.get(i);
        }else {
            return null;
        }
    }

    // optional information
    public void removeOptions() {
        // Clears only the optional and repeated parts; required members keep their current values.
        removeTime();
        removeKeyword();
        removeThumbnail(); 
    }

    // current information
    public boolean existsThumbnail() { return optThumbnailExists; }

    /**
     * Writes children in a fixed order, title, shortName, security, mbr, projection, description,
     * the thumbnail if flagged, then all times and all keywords, whatever order they were read in.
     * It relies on the required members being non-null, which the setters and defaults maintain.
     */
    public String toXML() {
        StringBuffer buffer = new StringBuffer();
        // The id passes through XMLutil.convertTokens before it is placed inside the quoted
        // attribute.
        buffer.append("<"+TAG_NAME+
                        " id=\""+new XMLutil().convertTokens(id)+
                        "\">\n");
        buffer.append(title.toXML());
        buffer.append(shortName.toXML());
        buffer.append(security.toXML());
        buffer.append(mbr.toXML());
        buffer.append(projection.toXML());
        buffer.append(description.toXML());
        if (optThumbnailExists) buffer.append(thumbnail.toXML());

        for (int i = 0; i < numberOfTimes(); i++) {
            buffer.append((getTime(i)).toXML());
        }

        for (int i = 0; i < numberOfKeywords(); i++) {
            buffer.append((getKeyword(i)).toXML());
        }
      
        buffer.append("</"+TAG_NAME+">\n");
        return buffer.toString();
    }

    public void parseElement(Element docEle) throws XMLException {

        // Starts from a clean default state, so members absent from the element keep default
        // values and nothing from an earlier parse survives.
        setDefaults();
        removeOptions();

        try {
			  // gets required attributes
			  String tempId = docEle.getAttribute("id");
			  // DOM getAttribute returns an empty string for an absent attribute, so a missing or
			  // blank id falls through to the default.
			  if ((tempId != null) && (!(tempId.trim()).equals(""))) {
					setId(tempId);
			  }else{
					setIdDefault();
			  }


			  // walks through child nodes
			  Node node = docEle.getFirstChild();
			  // Children are matched by node name ignoring case; other nodes, including whitespace
			  // text nodes named #text, are skipped. A repeated single-valued child replaces the
			  // earlier one, while repeated time and keyword children accumulate.
			  while (node != null) {
					String name = node.getNodeName();
					if (name.equalsIgnoreCase("security")) {
						 XMLsecurity child = new XMLsecurity((Element)node);
						 setSecurity(child);
					}else if (name.equalsIgnoreCase("mbr")) {
						 XMLmbr child = new XMLmbr((Element)node);
						 setMbr(child);
					}else if (name.equalsIgnoreCase("projection")) {
						 XMLprojection child = new XMLprojection((Element)node);
						 setProjection(child);
					}else if (name.equalsIgnoreCase("productDescription")) {
						 XMLproductDescription child = new XMLproductDescription((Element)node);
						 setDescription(child);
					}else if (name.equalsIgnoreCase("keyword")) {
						 XMLkeyword child = new XMLkeyword((Element)node);
						 setKeyword(child);
					}else if (name.equalsIgnoreCase("time")) {
						 XMLtime child = new XMLtime((Element)node);
						 setTime(child);
					}else if (name.equalsIgnoreCase("image")) {
						 XMLimage child = new XMLimage((Element)node);
						 setThumbnail(child);
					}else if (name.equalsIgnoreCase("text")) {
						 XMLtext child = new XMLtext((Element)node);
						 // Text children are told apart by their name: "title" in any case sets
						 // the title, any other name, e.g. "abbrev", sets the short name.
						 if ("TITLE".equalsIgnoreCase(child.getName())) {
						 	setTitle(child);
						 }else{
						 	setShortName(child);
						 }
					}
					node = node.getNextSibling();
			  }
		 } catch (Exception e){
			  // Any failure, including one thrown by a cast or a child constructor, is turned into
			  // an XMLException that names only this tag.
			  throw new XMLException("Error parsing "+TAG_NAME);
		 }
    }

    // metodos SAX

    public String tagName() {
        return TAG_NAME;
    }

    public void saxStartElement(Attributes atts) {
        // Each SAX start resets everything, lists and thumbnail included, because children arrive
        // later as listener events and must not mix with data from an earlier element.
        setDefaults();
        try {
            String str;

            str = atts.getValue("id");
            // Only a non-empty id is applied here; a whitespace-only value still reaches setId,
            // which turns it into "unknown".
            if (!((str == null) || (str.equals("")))) {
               setId(str);
            }
        } catch (NumberFormatException nfe) {
            System.out.println("Error parsing " + tagName() + " attributes: "
                + nfe);
        }
        saxChar = "";
    }    

    public void saxCharacters(char[] ch, int start, int length) {
        // SAX may split one text run across several calls, so the pieces are concatenated.
        saxChar = saxChar + new String(ch, start, length);
    }

    public void saxEndElement() {
        saxChar = saxChar.trim();
        // Raises an event with the tag name catalogEntry, the same string the listener in
        // XMLcatalogEntryList tests for when collecting entries.
        generateXmlEvent(tagName());
    }
      
    /**
     * Routes finished child objects into this entry by event id: single-valued members are
     * replaced through their setters, times and keywords are appended, and text goes to title or
     * short name by its name. Other ids are ignored.
     */
    class SaxXmlListener implements XmlListener { 
        public void XmlEventTrapped(XmlEvent evt) {
            if ( evt.getId().equals("security") ) {
                setSecurity((XMLsecurity) evt.getSource());
            } else if ( evt.getId().equals("mbr") ) {
                setMbr((XMLmbr) evt.getSource());
            } else if ( evt.getId().equals("projection") ) {
                setProjection((XMLprojection) evt.getSource());
            } else if ( evt.getId().equals("productDescription") ) {
                setDescription((XMLproductDescription) evt.getSource());
            } else if ( evt.getId().equals("keyword") ) {
                setKeyword((XMLkeyword) evt.getSource());
            } else if ( evt.getId().equals("time") ) {
                setTime((XMLtime) evt.getSource());
            } else if ( evt.getId().equals("image") ) {
                setThumbnail((XMLimage) evt.getSource());
            } else if (evt.getId().equals("text")) {
                XMLtext child = (XMLtext) evt.getSource();
                if ("TITLE".equalsIgnoreCase(child.getName())) {
                    setTitle(child);
                }else{
                    setShortName(child);
                }
            }
        }
    }
  
    /**
     * Call before the child elements are parsed so their events reach this listener.
     */
    public void saxListenerEnable() {
        saxXmlListener = new SaxXmlListener();
        addXmlListener(saxXmlListener);
    }
  
    public void saxListenerDisable() {
        // Unregisters the instance stored by saxListenerEnable and drops the reference.
        removeXmlListener(saxXmlListener);
        saxXmlListener = null;
    }
}

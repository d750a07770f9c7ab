/*
 * Models an mtix element with required id, mission id and security, optional action, ref, units
 * and projection, and ordered lists of producers, keywords, summary texts, images, track infos and
 * basic-encyclopedia entries. Each optional single value is paired with an existence flag that its
 * set and remove methods keep in step, and toXML writes that attribute or child only when the flag
 * is true. removeOptions empties every list and clears every optional value. Both the DOM path
 * (parseElement) and the SAX path (saxStartElement, then events routed by the nested listener)
 * start from that reset before filling fields.
 */
package xml;

import java.util.ArrayList;
import java.util.Collections;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLmtix extends XmlObject implements XMLElement{

    private String id;          // required
    private String action;      // optional
    private String ref;         // optional
    private String missionId;   // required
    private ArrayList producerList = new ArrayList();   // min of 1
    private XMLsecurity security = new XMLsecurity();         // required
    private XMLunits units = new XMLunits();                  // optional
    private XMLprojection projection = new XMLprojection();   // optional
    private ArrayList keywordList = new ArrayList();    // optional
    private ArrayList summaryList = new ArrayList();    // optional
    private ArrayList imageList = new ArrayList();      // optional
    private ArrayList trackInfoList = new ArrayList();  // optional
    /**
     * Holds XMLbasicEncyclopedia entries, managed by the BasicEncyclopedia methods.
     */
    private ArrayList beList = new ArrayList();         // optional

    // SAX parser
    public  static final String         TAG_NAME = "mtix";
    private String                      saxChar = new String("");
    private SaxXmlListener              saxXmlListener = null;

    // Additional fields
    private boolean optActionExists;
    /**
     * Each flag becomes true only when a setter accepts a non-blank string or a non-null object,
     * and the matching remove method sets it false and nulls the value in the same step.
     */
    private boolean optRefExists;
    private boolean optUnitsExists;
    private boolean optProjectionExists;

    // ACTION enumerated list
    static public final String ADD      = "ADD";
    /**
     * setAction does not check against these constants; any non-blank string is stored as the
     * action.
     */
    static public final String DELETE   = "DELETE";
    static public final String UPDATE   = "UPDATE";

    public XMLmtix() {
        super();
        setDefaults();
    }

    /**
     * Calls removeOptions rather than setDefaults, which nulls the units and projection built by
     * the field initializers. id and missionId go through their setters, so null or blank becomes
     * "unknown", and a null security becomes a new XMLsecurity. A null producer is skipped and
     * leaves the list empty, in which case toXML writes a default producer.
     */
    public XMLmtix(String id, String missionId, XMLproducer producer, XMLsecurity security) {
        removeOptions();
        setId(id);
        setMissionId(missionId);
        setProducer(producer);
        setSecurity(security);
    }

    /**
     * On failure setDefaults runs, which also clears any lists partly filled before the exception.
     */
    public XMLmtix(Element rootElement){
        super();
        try{
            parseElement(rootElement);
        }catch(XMLException e){
            e.printStackTrace();
            setDefaults();
        }
    }

    /**
     * removeOptions runs first to clear the lists and optional values, then the three required
     * values get defaults. Units and projection end up null with their flags false, not as fresh
     * objects.
     */
    public void setDefaults(){
        removeOptions();
        setIdDefault();
        setMissionIdDefault();
        setSecurityDefault();
    }

    public void setIdDefault() {
        id = "unknown";
    }

    public void setMissionIdDefault() {
        missionId = "unknown";
    }

    public void setSecurityDefault() {
        security = new XMLsecurity();
    }

    /**
     * Trimming is used only for the blank check; the stored id keeps its whitespace, so " A1 " is
     * stored as " A1 ".
     */
    public void setId(String id) {
        if (id != null && ! id.trim().equals("")) this.id = id;
        else setIdDefault();
    }

    /**
     * Blank or null text acts as removeAction, so after setAction("  ") existsAction() is false
     * and getAction() is null.
     */
    public void setAction(String action) {
        if (action != null && ! action.trim().equals("")) {
            this.action = action;
            optActionExists = true;
        } else removeAction();
    }

    public void setRef(String ref) {
        if (ref != null && ! ref.trim().equals("")) {
            this.ref = ref;
            optRefExists = true;
        } else removeRef();
    }

    public void removeAction() {
        action = null;
        optActionExists = false;
    }

    public void removeRef() {
        ref = null;
        optRefExists = false;
    }

    public boolean existsAction() {
        return optActionExists;
    }

    public boolean existsRef() {
        return optRefExists;
    }

    public void setMissionId(String missionId) {
        if (missionId != null && ! missionId.trim().equals("")) this.missionId = missionId;
        else setMissionIdDefault();
    }

    public void setSecurity(XMLsecurity security) {
        if (security != null) this.security = security;
        else setSecurityDefault();
    }

    /**
     * A null argument removes the projection, so getProjection then returns null; callers should
     * check existsProjection first.
     */
    public void setProjection(XMLprojection projection) {
        if (projection != null) {
            this.projection = projection;
            optProjectionExists = true;
        } else removeProjection();
    }

    public void removeProjection() {
        projection = null;
        optProjectionExists = false;
    }

    public void setUnits(XMLunits units) {
        if (units != null) {
            this.units = units;
            optUnitsExists = true;
        } else removeUnits();
    }

    public void removeUnits() {
        units = null;
        optUnitsExists = false;
    }

    /**
     * Appends to the list; a null producer is skipped without any message.
     */
    public void setProducer(XMLproducer lproducer){
        if (lproducer != null) producerList.add(lproducer);
    }

    public void setKeyword(XMLkeyword lkeyword){
        if (lkeyword != null) keywordList.add(lkeyword);
    }

    /**
     * An out-of-range index prints to stderr and leaves the list unchanged.
     */
    public void removeKeyword(int i) {
        if (i < keywordList.size() && i >= 0) {
            keywordList.remove(i);
        } else {
            System.err.println("XMLmtix.removeKeyword: index out of range");
        }
    }

    public void removeKeyword() {
        keywordList.clear();
    }

    public void setImage(XMLimage limage) {
        if (limage != null) imageList.add(limage);
    }

    /**
     * Replaces the image at an existing position only; a null image or an out-of-range index does
     * nothing and prints nothing.
     */
    public void setImage(int index, XMLimage limage) {
        if (limage != null && index >= 0 && index < imageList.size()) imageList.set(index, limage);
    }

    public void removeImage(int i) {
        if (i < imageList.size() && i >= 0) {
            imageList.remove(i);
        } else {
            System.err.println("XMLmtix.removeImage: index out of range");
        }
    }

    public void removeImage() {
        imageList.clear();
    }

    public void setSummary(XMLtext ltext){
        if (ltext != null) summaryList.add(ltext);
    }

    public void removeSummary(int i){
        if (i < summaryList.size() && i >= 0) {
            summaryList.remove(i);
        } else {
            System.err.println("XMLmtix.removeSummary: index out of range");
        }
    }

    public void removeSummary(){
        summaryList.clear();
    }

    public void setTrackInfo(XMLtrackInfo linfo){
        if (linfo != null) trackInfoList.add(linfo);
    }

    public void removeTrackInfo(int i){
        if (i < trackInfoList.size() && i >= 0) {
            trackInfoList.remove(i);
        } else {
            System.err.println("XMLmtix.removeTrackInfo: index out of range");
        }
    }

    public void removeTrackInfo(){
        trackInfoList.clear();
    }

    public void setBasicEncyclopedia(XMLbasicEncyclopedia lbe){
        if (lbe != null) beList.add(lbe);
    }

    public void removeBasicEncyclopedia(int i){
        if (i < beList.size() && i >= 0) {
            beList.remove(i);
        } else {
            System.err.println("XMLmtix.removebe: index out of range");
        }
    }

    public void removeBasicEncyclopedia(){
        beList.clear();
    }

    public int numberOfProducers() {
        return producerList.size();
    }

    /**
     * Returns null for an out-of-range index. toXML calls this only with indices below the list
     * size.
     */
    public XMLproducer getProducer(int i) {
        if (i < producerList.size() && i >= 0) {
            return (XMLproducer) producerList.get(i);
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    public String getRef() {
        return ref;
    }

    public String getMissionId() {
        return missionId;
    }

    public XMLsecurity getSecurity() {
        return security;
    }

    /**
     * May be null whenever existsProjection() is false, including right after construction.
     */
    public XMLprojection getProjection() {
        return projection;
    }

    public boolean existsProjection() {
        return optProjectionExists;
    }

    /**
     * May be null whenever existsUnits() is false.
     */
    public XMLunits getUnits() {
        return units;
    }

    public boolean existsUnits() {
        return optUnitsExists;
    }

    public int numberOfKeywords() {
        return keywordList.size();
    }

    public XMLkeyword getKeyword(int i) {
        if (i < keywordList.size() && i >= 0) {
            return (XMLkeyword) keywordList.get(i);
        }
        return null;
    }

    public int numberOfSummaries() {
        return summaryList.size();
    }

    public XMLtext getSummary(int i) {
        if (i < summaryList.size() && i >= 0) {
            return (XMLtext) summaryList.get(i);
        }
        return null;
    }

    public int numberOfImages() {
        return imageList.size();
    }

    public XMLimage getImage(int i) {
        if (i < imageList.size() && i >= 0) {
            return (XMLimage) imageList.get(i);
        }
        return null;
    }

    public int numberOfTracks() {
        return trackInfoList.size();
    }

    public XMLtrackInfo getTrackInfo(int i) {
        if (i < trackInfoList.size() && i >= 0) {
            return (XMLtrackInfo) trackInfoList.get(i);
        }
        return null;
    }

    public int numberOfBasicEncyclopedias() {
        return beList.size();
    }

    public XMLbasicEncyclopedia getBasicEncyclopedia(int i) {
        if (i < beList.size() && i >= 0) return (XMLbasicEncyclopedia) beList.get(i);
        return null;
    }

    /**
     * Clears everything except id, missionId and security. Units and projection become null, not
     * new objects, so their getters return null until set again.
     */
    public void removeOptions() {
        removeRef();
        producerList.clear();
        removeAction();
        removeKeyword();
        removeUnits();
        removeProjection();
        removeImage();
        removeSummary();
        removeTrackInfo();
        removeBasicEncyclopedia();
    }

    /**
     * Each attribute value goes through convertTokens only when hasToken reports a token in it;
     * otherwise it is written as is. id and mission always appear, while action and ref appear
     * only when their flags are set. Children are written in a fixed order, whatever the input
     * order: producers, security, units, projection, keywords, summaries, images, track infos,
     * then encyclopedia entries.
     */
    public String toXML(){
        int i;
        XMLutil util = new XMLutil();
        StringBuffer s = new StringBuffer();

        s.append("<mtix id=\"");
        if (util.hasToken(id)) s.append(util.convertTokens(id));
        else s.append(id);
        s.append("\" ");
        
        s.append("mission=\"");
        if (util.hasToken(missionId)) s.append(util.convertTokens(missionId));
        else s.append(missionId);
        s.append("\" ");
        
        if (optActionExists) {
            s.append("action=\"");
            if (util.hasToken(action)) s.append(util.convertTokens(action));
            else s.append(action);
            s.append("\" ");
        }
        if (optRefExists) {
            s.append("ref=\"");
            if (util.hasToken(ref)) s.append(util.convertTokens(ref));
            else s.append(ref);
            s.append("\"");
        }
        s.append(">\n");
        if (producerList.size() != 0) {
            for (i=0; i<producerList.size(); i++){
                s.append(getProducer(i).toXML());
            }
        }else { // always emit at least one (default) producer
            XMLproducer lp = new XMLproducer();
            s.append(lp.toXML());
        }
        // Security is written with no flag check; the setters and defaults keep it non-null.
        s.append(security.toXML());
        if (optUnitsExists) s.append(units.toXML());
        if (optProjectionExists) s.append(projection.toXML());
        for(i=0; i < keywordList.size(); i++){
            s.append(getKeyword(i).toXML());
        }
        for(i=0; i < summaryList.size(); i++){
            s.append(getSummary(i).toXML());
        }
        for(i=0; i < imageList.size(); i++){
            s.append(getImage(i).toXML());
        }
        for(i=0; i < trackInfoList.size(); i++){
            s.append(getTrackInfo(i).toXML());
        }
        for(i=0; i < beList.size(); i++){
            s.append(getBasicEncyclopedia(i).toXML());
        }
        s.append("</mtix>\n");

        return s.toString();
    }

    /**
     * removeOptions and setSecurityDefault reset the object first. id and mission are then always
     * set from attributes: DOM getAttribute returns an empty string for a missing attribute, so
     * setId and setMissionId fall back to "unknown", and setAction and setRef remove their values.
     */
    public void parseElement(Element rootElement)throws XMLException{
        removeOptions();
        setSecurityDefault();
        try{
            // attributes of the root element
            setId(rootElement.getAttribute("id").trim());
            setMissionId(rootElement.getAttribute("mission").trim());
            setAction(rootElement.getAttribute("action").trim());
            setRef(rootElement.getAttribute("ref").trim());
            
            Node    node;
            for (node = rootElement.getFirstChild(); node != null; node = node.getNextSibling()){

                String elementName = node.getNodeName();

                // Child element names are compared ignoring case. A repeated security, projection
                // or units child replaces the earlier one.
                if (elementName.equalsIgnoreCase("producer")){
                    setProducer(new XMLproducer((Element)node));
                }else if (elementName.equalsIgnoreCase("security")){
                    setSecurity(new XMLsecurity((Element)node));
                }else if (elementName.equalsIgnoreCase("projection")){
                    setProjection(new XMLprojection((Element)node));
                }else if (elementName.equalsIgnoreCase("units")){
                    setUnits(new XMLunits((Element)node));
                }else if (elementName.equalsIgnoreCase("keyword")){
                    setKeyword(new XMLkeyword((Element)node));
                }else if (elementName.equalsIgnoreCase("image")){
                    setImage(new XMLimage((Element)node));
                }else if (elementName.equalsIgnoreCase("text")){
                    XMLtext temp = new XMLtext ((Element)node);
                    // A text child is kept only when its name is exactly "SUMMARY"; compareTo is
                    // case-sensitive, unlike the case-insensitive check in the SAX listener.
                    if (temp.getName().compareTo("SUMMARY") == 0 ){
                        setSummary(temp);
                    }
                }else if (elementName.equalsIgnoreCase("trackInfo")){
                    setTrackInfo(new XMLtrackInfo((Element)node));
                }else if (elementName.equalsIgnoreCase("basicEncyclopedia")){
                    setBasicEncyclopedia(new XMLbasicEncyclopedia((Element)node));
                }
            }
            
            // After all elements have been put into their respective arrays,
            // they are sorted into their natural order
            Collections.sort(imageList);
            // Only images, summaries and producers are sorted; keywords, track infos and
            // encyclopedia entries keep document order. The element classes must be Comparable,
            // otherwise the ClassCastException ends up as the XMLException below. The SAX path
            // does no sorting.
            Collections.sort(summaryList);
            Collections.sort(producerList);
            
        }catch(Exception e){
          // Every exception, including one from a child constructor or a cast, becomes this
          // XMLException, and the Element constructor then falls back to setDefaults.
          throw new XMLException("Error parsing mtix");
        }
    }


    // SAX parser implementation

    public String tagName(){
      return TAG_NAME;
    }

    /**
     * setDefaults runs first, so a missing or empty id or mission attribute leaves "unknown", and
     * a missing action or ref stays absent.
     */
    public void saxStartElement(Attributes attrs){
        setDefaults();
        String  v = null;

        try{
            v = attrs.getValue("id");
            if (v != null && ! v.equals("")) setId(v);

            v = attrs.getValue("mission");
            if (v != null && ! v.equals("")) setMissionId(v);

            v = attrs.getValue("action");
            if (v != null && ! v.equals("")) setAction(v);

            v = attrs.getValue("ref");
            if (v != null && ! v.equals("")) setRef(v);

        }catch(NumberFormatException e){
            System.out.println("Error parsing " + tagName() + " attributes: " + e);
        }
        saxChar = new String("");
    }


    public void saxCharacters(char[] ch, int start, int length) {
        saxChar = saxChar + new String(ch, start, length);
    }


    /**
     * Raises an XmlEvent tagged "mtix" once the element's text has been trimmed.
     */
    public void saxEndElement() {
        saxChar = saxChar.trim();
        generateXmlEvent(tagName());
    }


    /**
     * Each call registers a new listener, and only the latest is kept for saxListenerDisable to
     * remove.
     */
    public void saxListenerEnable(){
        saxXmlListener = new SaxXmlListener();
        addXmlListener(saxXmlListener);
    }


    public void saxListenerDisable(){
        removeXmlListener(saxXmlListener);
        saxXmlListener = null;
    }


    class SaxXmlListener implements XmlListener{
        /**
         * Event ids must match exactly. A security, projection or units event replaces the current
         * value. List items are appended in event order and not sorted. A text event is kept as a
         * summary when its name equals SUMMARY ignoring case, and any other id is ignored.
         */
        public void XmlEventTrapped(XmlEvent e){
            if ( (e.getId()).equals("producer") ){
                setProducer((XMLproducer) e.getSource());
            }
            else if ( (e.getId()).equals("security") ){
                setSecurity((XMLsecurity) e.getSource());
            }
            else if ( (e.getId()).equals("projection") ){
                setProjection((XMLprojection) e.getSource());
            }
            else if ( (e.getId()).equals("units") ){
                setUnits((XMLunits) e.getSource());
            }
            else if ( (e.getId()).equals("keyword") ){
                setKeyword((XMLkeyword) e.getSource());
            }
            else if ( (e.getId()).equals("image") ){
                setImage((XMLimage) e.getSource());
            }
            else if ( (e.getId()).equals("text") ){
                XMLtext temp = (XMLtext) e.getSource();
                if (temp.getName().equalsIgnoreCase("SUMMARY"))
                    setSummary(temp);
            }
            else if ( (e.getId()).equals("trackInfo") ){
                setTrackInfo((XMLtrackInfo) e.getSource());
            }
            else if ( (e.getId()).equals("basicEncyclopedia") ){
                setBasicEncyclopedia((XMLbasicEncyclopedia) e.getSource());
            }
        }
    } // end class SaxXmlListener implements XmlListener


}

package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Holds one track report. The trackId and time are always set, falling back to defaults. Each
 * optional attribute or child is paired with an exists flag, and toXML writes only the flagged
 * ones. Truths, normal estimates and nested tracks are lists that can hold any number of entries.
 */
public class XMLtrack extends XmlObject implements XMLElement {
   
    public static final String TAG_NAME = "track";
    
    // Constants for various data elements
    public static final String FRIENDLY = "FRIENDLY";
    public static final String HOSTILE = "HOSTILE";
    public static final String CONSTRAINED = "CONSTRAINED";
    public static final String UNCONSTRAINED = "UNCONSTRAINED";
    public static final String AMBIGUOUS = "AMBIGUOUS";
    public static final String T = "T";
    public static final String F = "F";
    public static final String STATIONARY = "STATIONARY";
    public static final String FLIER = "FLIER";
    public static final String GROUP = "GROUP";
    public static final String TRACKED = "TRACKED";
    public static final String WHEELED = "WHEELED";
    public static final String MOVER = "MOVER";
    public static final String REFPOINT = "REFPOINT";
    
    private String trackId;
    private String quality;
    private String id;        // range: FRIENDLY, HOSTILE, AMBIGUOUS, UNCONSTRAINED, CONSTRAINED
    private String transit;   // range: STATIONARY, FLIER 
    private String type;      // range: GROUP, TRACKED, WHEELED, MOVER, REFPOINT
    private String classification;          // enumerated string none defined !!
    private XMLstatus status;
    private ArrayList normalEstimateList = new ArrayList();
    private ArrayList truthList = new ArrayList();
    private ArrayList trackList = new ArrayList();
    private XMLtime time;
    private XMLrbr rbr;
    private int numMembers;
    private String saxChar = new String("");
    private SaxXmlListener saxXmlListener = null;
    private boolean statusExists;
    private boolean qualityExists;
    private boolean idExists;
    private boolean transitExists;
    private boolean typeExists;
    private boolean classificationExists;
    private boolean rbrExists;
    private boolean numMembersExists;
    
    /**
     Default constructor.
    */
    public XMLtrack() {
        setDefaults();
    }
    
    /**
     Creates an XML representation of a track.
     @param trackId The unique ID for this track.
     @param time The time associated with this report.
     */
    public XMLtrack(String trackId, XMLtime time) {
        // Clears the optional fields so only trackId and time are set. A null or blank argument
        // falls back to that field's default.
        removeOptions();
        setTrackId(trackId);
        setTime(time);
    }
    
    /**
     Creates a XMLtrack object by parsing the input XML DOM Element.
     @param element Input XML element describing the track.
     */
    public XMLtrack(Element element) {
        // If parsing fails, the object is reset to defaults rather than left half filled. It then
        // has trackId "unknown", a new XMLtime and no options. A bad nested track is therefore
        // still added to its parent with these defaults, and the parent's parse goes on.
        try {
            parseElement(element);							 
        } catch (XMLException xmle) {
            xmle.printStackTrace();
            setDefaults();
        }
    }
    
    /**
     Sets default values for state variables.
     */
    public void setDefaults() {
        removeOptions();
        setTrackIdDefault();
        setTimeDefault();
    }
    
    /**
     Replaces the nested tracks contained in this track object 
       with ArrayList of tracks.
     @param trackArr An ArrayList of tracks.
    */
    public void setTrack(ArrayList trackArr) {
        // Clears before copying, so passing the list returned by getTracks() leaves the track with
        // no nested tracks. The cast throws ClassCastException on a foreign element, leaving only
        // the entries copied so far. Null entries are added here, unlike the single-track
        // setTrack.
        trackList.clear();
        for (int i = 0; i < trackArr.size(); i++) {
            trackList.add((XMLtrack)trackArr.get(i));
        }
    }
    
    /**
     Replaces the XMLtruth data associated with this track object with the
        ArrayList of XMLtruth objects.
     @param truthArr An ArrayList of XMLtruth objects.
    */
    public void setTruth(ArrayList truthArr) {
        // Same rules as setTrack(ArrayList): clear first, cast each entry, nulls kept. Passing the
        // list from getTruths() empties it.
        truthList.clear();
        for (int i = 0; i < truthArr.size(); i++) {
            truthList.add((XMLtruth)truthArr.get(i));
        }
    }
    
    /**
     * Sets the XMLstatus field.
     * @param status the track's status.
     */
    public void setStatus(XMLstatus status) {
        if (status != null) {
            this.status = status;
            statusExists = true;
        } else {
            removeStatus();
        }
    }
    
    /**
     * Sets the Rbr field.
     * @param rbr the range bearing range information.
     */
    public void setRbr(XMLrbr rbr) {
        if (rbr != null) {
            this.rbr = rbr;
            rbrExists = true;
        } else {
            removeRbr();
        }
    }
    
    /**
     * Sets the number of members contained by this Track
     * @param numMembers the number of members
     */
    public void setNumMembers(int numMembers) {
        // Any int is accepted, including zero and negatives, and the flag is set even for 0.
        this.numMembers = numMembers;
        numMembersExists = true;
    }
    
    /**
     * Gets the XMLstatus field.
     * @return the track's status information
     */
    public XMLstatus getStatus() {
        return status;
    }
    
    /**
     * Removes the track's status.
     */
    public void removeStatus() {
        status = null;
        statusExists = false;
    }
    
    /**
     * Removes the RBR field.
     */
    public void removeRbr() {
        rbr = null;
        rbrExists = false;
    }
    
    /**
     * Removes the number of members field
     */
    public void removeNumMembers() {
        // getNumMembers returns 0 both when the field is absent and when it is set to 0. Use
        // existsNumMembers to tell them apart.
        numMembers = 0;
        numMembersExists = false;
    }
    
    /**
     * Returns true if the RBR field exists.
     */
    public boolean existsRbr() {
        return rbrExists;
    }
    
    /**
     * returns true if the number of members field exits
     */
    public boolean existsNumMembers() {
        return numMembersExists;
    }
    
    /**
     * Returns true if the Track status exists.
     * @return True if the track status exists.
     */
    public boolean existsStatus() {
        return statusExists;
    }
    
    /**
     Adds the XMLnormalEstimate object to this track object.
     @param normalEstimate XMLnormalEstimate to be added to this track.
    */
    public void setNormalEstimate(XMLnormalEstimate normalEstimate) {
        // Appends rather than replaces, and null is ignored.
        if(normalEstimate != null) {
            normalEstimateList.add(normalEstimate);
        }
    }
    
    /**
     Removes the XMLnormalEstimate object for this track object at the
        specified index.
     @param idx Index of XMLnormalEstimate object to be removed.
     */
    public void removeNormalEstimate(int idx) {
        // An out-of-range index is reported on standard error and nothing is removed. No exception
        // is thrown.
        if(idx < normalEstimateList.size() && idx >= 0) {
            normalEstimateList.remove(idx);
        }  else  {
            System.err.println("XMLtrack.removeNormalEstimate: index out of range");
        }
    }
    
    /**
     Removes all XMLnormalEstimate object for this track object.
    */
    public void removeNormalEstimate() {
        normalEstimateList.clear();
    }
    
    /**
     Returns the number of XMLnormalEstimate objects.
     @return Number of XMLnormalEstimate objects.
    */
    public int numberOfNormalEstimates() {
        return normalEstimateList.size();
    }
    
    /**
     Returns an XMLnormalEstimate object at location i from the collected list.
     @param i Index of the targeted XMLnormalEstimate object.
     @return The targeted XMLnormalEstimate object or null if index is out
                of bounds.
    */
    public XMLnormalEstimate getNormalEstimate(int i) {
        if(i < normalEstimateList.size() && i >= 0)
            return (XMLnormalEstimate)normalEstimateList.get(i);
        else
            return null;
    }
    
    /**
     Sets the default identification string.
    */
    public void setTrackIdDefault() {
        trackId = "unknown";
    }
    
    /**
     Sets the default XMLtime object.
    */
    public void setTimeDefault() {
        time = new XMLtime();
    }
    
    /**
     Sets the trackId label.
     @param str The trackId label.
    */
    public void setTrackId(String str) {
        // Null or whitespace-only values fall back to "unknown". Accepted values are stored
        // untrimmed, so " a " keeps its spaces.
        if(str != null && !str.trim().equals(""))
            trackId = str;
        else
            setTrackIdDefault();
    }
    
    /**
     Sets the XMLtime object.
     @param lt The XMLtime object.
    */
    public void setTime(XMLtime lt) {
        if(lt != null)
            time = lt;
        else
            setTimeDefault();
    }
    
    /**
     Sets the quality grade.
     @param s The quality grade.
    */
    public void setQuality(String s) {
        // A null or whitespace-only value removes the field instead of storing it. The other
        // optional string setters follow the same rule.
        if(s != null && !s.trim().equals("")) {
            quality = s;
            qualityExists = true;
        } else {
            removeQuality();
        }
    }
    
    /**
     Removes the quality grade value.
    */
    public void removeQuality() {
        quality = null;
        qualityExists = false;
    }
    
    /**
     Returns true if the quality element exists.
     @return True if the quality element exists.
    */
    public boolean existsQuality() {
        return qualityExists;
    }
    
    /**
     Returns the string representing the track quality.
     @return String representing the track quality.
    */
    public String getQuality() {
         return quality;
    }
    
    /**
     * Returns the XMLrbr object associated with this track
     * @return the range bearing range information for this track
     */
    public XMLrbr getRbr() {
        return rbr;
    }
    
    /**
     * returns the number of members this track has
     * @return the number of members
     */
    public int getNumMembers() {
        return numMembers;
    }
    
    /**
     Sets the identification for this track.
     @param s Identification string.
    */
    public void setIdentification(String s) {
        if(s != null && !s.trim().equals("")) {
            id = s;
            idExists = true;
        } else {
            removeIdentification();
        }
    }
    
    /**
     Sets the transit value for this track.
     @param s The transit value.
    */
    public void setTransit(String s) {
        if(s != null && !s.trim().equals("")) {
            transit = s;
            transitExists = true;
        } else {
            removeTransit();
        }
    }
    
    /**
     Sets the type value of the track.
     @param s The type value of the track.
    */
    public void setType(String s) {
        if(s != null && !s.trim().equals("")) {
            type = s;
            typeExists = true;
        } else {
            removeType();
        }
    }
    
    /**
     Sets the string representing the track classification.
     @param s String representing the classification.
    */
    public void setClassification(String s) {
        if(s != null && !s.trim().equals("")) {
            classification = s;
            classificationExists = true;
        } else {
            removeClassification();
        }
    }
    
    /**
     Removes the identification field.
    */
    public void removeIdentification() {
        id = null;
        idExists = false;
    }
    
    /**
     Removes the transit field
    */
    public void removeTransit() {
        transit = null;
        transitExists = false;
    }
    
    /**
     Removes the type field
    */
    public void removeType() {
        type = null;
        typeExists = false;
    }
    
    /**
     Removes the classification field
    */
    public void removeClassification() {
        classification = null;
        classificationExists = false;
    }
    
    /**
     Returns true if the identification element exists.
     @return True if the identification element exists.
    */
    public boolean existsIdentification() {
        return idExists;
    }
    
    /**
     Returns true if the transit element exists.
     @return True if the transit element exists.
    */
    public boolean existsTransit() {
        return transitExists;
    }
    
    /**
     Returns true if the type element exists.
     @return True if the type element exists.
    */
    public boolean existsType() {
        return typeExists;
    }
    
    /**
     Returns true if the classification element exists.
     @return True if the classification element exists.
    */
    public boolean existsClassification() {
        return classificationExists;
    }
    
    /**
     Sets the truth data for this XMLtrack object.
     @param t The truth data for this XMLtrack object.
    */
    public void setTruth(XMLtruth t) {
        // Appends to the list despite the name. Null is ignored.
        if(t != null)
            truthList.add(t);
    }
    
    /**
     Removes the truth object at the specified index.
     @param idx The index of the truth object to be removed.
    */
    public void removeTruth(int idx) {
        if(idx < truthList.size() && idx >= 0) {
            truthList.remove(idx);
        }  else  {
            System.err.println("XMLtrack.removeTruth: index out of range");
        }
    }
    
    /**
     Removes the entire truth collection object.
    */
    public void removeTruth() {
       truthList.clear();
    }
    
    /**
     Sets the nested track data for this track object.
     @param t Track data.
    */
    public void setTrack(XMLtrack t) {
        // Appends to the list. Null is ignored.
        if (t != null)
            trackList.add(t);
    }
    
    /**
     Removes the track object at the specified index.
     @param idx Index of the track object to be removed.
    */
    public void removeTrack(int idx) {
        if (idx < trackList.size() && idx >= 0) {
            trackList.remove(idx);
        }  else  {
            System.err.println("XMLtrack.removeTrack: index out of range");
        }
    }
    
    /**
     Removes the entire track collection object.
    */
    public void removeTrack() {
       trackList.clear();
    }
    
    /**
     Returns a string representing the unique identification.
     @return String representing the unique identification.
    */
    public String getTrackId() {
        return trackId;
    }
    
    /**
     Returns the identification label.
     @return Identification label.
    */
    public String getIdentification() {
        return id;
    }
    
    /**
     Gets the movement/attitude transit or motion value for the track.
     @return Transit or motion value.
    */
    public String getTransit() {
        return transit;
    }
    
    /**
     Returns the string type of the track.
     @return String describing the track type.
    */
    public String getType() {
        return type;
    }
    
    /**
     Gets the string value representing the classification of the track.
     @return String classification label.
    */
    public String getClassification() {
        return classification;
    }
    
    /**
     Returns the total number of truth objects contained in this XMLtrack object.
     @return Total number of truth objects contained in this XMLtrack object.
    */
    public int numberOfTruths() {
        return truthList.size();
    }
    
    /**
     Returns an XMLtruth object at location idx from the collected list.
     @param idx Index of the targeted XMLtruth object.
     @return The targeted XMLtruth object or null if index is out of bounds.
    */
    public XMLtruth getTruth(int idx) {
        if(idx < truthList.size() && idx >= 0)
            return (XMLtruth)truthList.get(idx);
        else
            return null;
    }
    
    /**
     Returns the total number of track objects contained in this XMLtrack.
     @return Total number of track objects contained in this XMLtrack.
    */
    public int numberOfTracks() {
        return trackList.size();
    }
    
    /**
     * Gets the tracks contained by this XMLtrack
     * @return the list of tracks for this XMLtrack object
     */
    public ArrayList getTracks() {
        // Returns the live list, not a copy. Changes made through it show up in this track and in
        // toXML.
        return trackList;
    }
    
    /**
     * Gets the truths contained by this XMLtrack
     * @return the list of truths for this XMLtrack object
     */
    public ArrayList getTruths() {
        // Returns the live list, not a copy.
        return truthList;
    }
    
    /**
     Returns an XMLtrack object at location idx from the collected list.
     @param idx Index of the targeted XMLtrack object.
     @return The targeted XMLtrack object or null if index is out of bounds.
    */
    public XMLtrack getTrack(int idx) {
        if(idx < trackList.size() && idx >= 0)
            return (XMLtrack)trackList.get(idx);
        else
            return null;
    }
    
    /**
     Returns the XMLtime object.
     @return XMLtime object.
    */
    public XMLtime getTime() {
        return time;
    }
    
    /**
     Revert all option data members to null.
    */
    public void removeOptions() {
        // Clears every optional field and all three lists. trackId and time are left as they are.
        removeNormalEstimate();
        removeStatus();
        removeQuality();
        removeIdentification();
        removeTransit();
        removeType();
        removeClassification();
        removeTruth();
        removeTrack();
        removeNumMembers();
        removeRbr(); 
    }
     
    /**
     Converts XMLtrack object to its XML representation.
     @return String representing the XML.
    */
    public String toXML() {
        // Each string attribute goes through XMLutil.convertTokens only when hasToken reports one.
        // Otherwise the value is appended as stored.
        XMLutil token = new XMLutil();
        StringBuffer strBuf = new StringBuffer();
        
        strBuf.append("<track trackId=\"");
        // trackId is never null, because every constructor and parse path sets it or its default,
        // so it is always written.
        if (token.hasToken(trackId))
            strBuf.append(token.convertTokens(trackId));
        else 
            strBuf.append(trackId);
        // Each attribute is wrapped in spaces on both sides, so adjacent attributes are separated
        // by two spaces. XML treats this as ordinary whitespace.
        strBuf.append("\" ");
        if (qualityExists) {
            strBuf.append(" quality=\"");
            if (token.hasToken(quality))
                strBuf.append(token.convertTokens(quality));
            else
                strBuf.append(quality);
            strBuf.append("\" ");
        }
        if (idExists) {
            strBuf.append(" identification=\"");
            if (token.hasToken(id))
                strBuf.append(token.convertTokens(id));
            else
                strBuf.append(id);
            strBuf.append("\" ");
        }
        if (transitExists) {
            strBuf.append(" transit=\"");
            if (token.hasToken(transit))
                strBuf.append(token.convertTokens(transit));
            else
                strBuf.append(transit);
            strBuf.append("\" ");
        }
        if (typeExists) {
            strBuf.append(" type=\"");
            if (token.hasToken(type))
                strBuf.append(token.convertTokens(type));
            else
                strBuf.append(type);
            strBuf.append("\" ");
        }
        if (classificationExists) {
            strBuf.append(" classification=\"");
            if (token.hasToken(classification))
                strBuf.append(token.convertTokens(classification));
            else
                strBuf.append(classification);
            strBuf.append("\" ");
        }
        if (numMembersExists) {// if there are any members
            // Written as a plain int with no token conversion. Zero and negative values are
            // written as given once the flag is set.
            strBuf.append(" numMembers=\"" + numMembers + "\" ");
        }
        strBuf.append(">\n");
        if (statusExists) {
            // statusExists is true only after a non-null setStatus, so status is non-null here.
            // The same holds for rbr below.
            strBuf.append(status.toXML());
        }
        if (rbrExists) { // if the rbr information exists
            strBuf.append(rbr.toXML());
        }
        // Build XML string for normal estimate.
        for(int i = 0; i < normalEstimateList.size(); i++) {
            strBuf.append(getNormalEstimate(i).toXML());
        }
        
        // Build XML string for truth.
        for(int i = 0; i < truthList.size(); i++) {
            strBuf.append(getTruth(i).toXML());
        }
        
        // Build XML string for time object.
        strBuf.append(time.toXML());
        
        // Build XML string for track.
        for(int i = 0; i < trackList.size(); i++) {
            // Recurses into each nested track. A track that contains itself, directly or through a
            // child, never finishes.
            strBuf.append(getTrack(i).toXML());
        }
        
        strBuf.append("</track>\n");
        return strBuf.toString();
    }
    
    /**
     Reads in XML DOM representation and populates XMLtrack data members.
     @param node XML DOM representation of XMLtrack object.
     @exception XMLException Thrown if there is a problem with the incoming XML.
    */
    public void parseElement(Element node) throws XMLException {
        // Resets first so re-parsing an existing object drops the options and list entries it held
        // before.
        setDefaults();
        
        String tmp;
        try {
            
            // DOM getAttribute returns an empty string for a missing attribute, so missing and
            // blank values are treated alike in the checks below.
            tmp = node.getAttribute("trackId");
            if (tmp != null && !tmp.trim().equals("")) {
                setTrackId(tmp);
            }
            else {
                setTrackIdDefault();
            }
            
            tmp = node.getAttribute("quality");
            if (tmp != null && !tmp.trim().equals("")) {
                setQuality(tmp);
            }
            
            tmp = node.getAttribute("identification");
            if (tmp != null && !tmp.trim().equals("")) {
                setIdentification(tmp);
            }
            
            tmp = node.getAttribute("transit");
            if (tmp != null && !tmp.trim().equals("")) {
                setTransit(tmp);
            }
            
            tmp = node.getAttribute("type");
            if (tmp != null && !tmp.trim().equals("")) {
                setType(tmp);
            }
            
            tmp = node.getAttribute("classification");
            if (tmp != null && !tmp.trim().equals("")) {
                setClassification(tmp);
            }
            
            // Integer.parseInt does not trim, so a value like " 5 " or "abc" throws. The catch
            // below turns that into an XMLException, and the constructor then resets to defaults.
            tmp = node.getAttribute("numMembers");
            if (tmp != null && !tmp.trim().equals("")) {
                setNumMembers(Integer.parseInt(tmp));
            }
            
            // Only direct children are visited, and names are matched ignoring case. Text and
            // comment nodes match no branch and are skipped. A repeated time, status or rbr child
            // replaces the earlier one, while truth, normalEstimate and track children accumulate.
            Node childNode = node.getFirstChild();
            while (childNode != null) {
                String tagName = childNode.getNodeName();
                if (tagName.equalsIgnoreCase("truth")) {
                    setTruth(new XMLtruth((Element)childNode));
                } else if (tagName.equalsIgnoreCase("rbr")) {
                    setRbr(new XMLrbr((Element)childNode));	
                } else if (tagName.equalsIgnoreCase("normalEstimate")) {
                    setNormalEstimate(new XMLnormalEstimate((Element)childNode));	
                } else if (tagName.equalsIgnoreCase("time")) {
                    setTime(new XMLtime((Element)childNode));	
                } else if (tagName.equalsIgnoreCase("track")) {
                    setTrack(new XMLtrack((Element)childNode));	
                } else if (tagName.equalsIgnoreCase("status")) {
                    setStatus(new XMLstatus((Element)childNode));
                }
                
                childNode = childNode.getNextSibling();				
            }
        } catch (Exception e) {
            // The cause and its message are not carried into the XMLException.
            throw new XMLException("Error parsing track");
        }
    }
    
    /**
     Returns the element tag name.
     @return Element tag name.
    */
    public String tagName() {
        return TAG_NAME;
    }
    
    /**
     Reads in XML SAX representation.
     @param attrs Attributes.
    */
    public void saxStartElement(Attributes attrs) {
        // Resets first, as parseElement does. The blank checks below do not trim, but the setters
        // do. A whitespace-only trackId still becomes "unknown", and whitespace-only options are
        // removed.
        setDefaults();
        try {
            // Set Track trackId attribute.
            String strNum = attrs.getValue("trackId");
            if(strNum != null && !strNum.equals("")) {
                setTrackId(strNum);
            } else {
                setTrackIdDefault();
            }
            
            // Set Track quality attribute.
            strNum = attrs.getValue("quality");
            if(strNum != null && !strNum.equals("")) {
                setQuality(strNum);
            }
            
            // Set Track identification attribute.
            strNum = attrs.getValue("identification");
            if(strNum != null && !strNum.equals("")) {
                setIdentification(strNum);
            }
            
            // Set Track numMembers attribute.
            strNum = attrs.getValue("numMembers");
            if (strNum != null && !strNum.trim().equals("")) {
                setNumMembers(Integer.parseInt(strNum));
            }
            
            // Set Track transit attribute.
            strNum = attrs.getValue("transit");
            if(strNum != null && !strNum.equals("")) {
                setTransit(strNum);
            }
            
            // Set Track type attribute.
            strNum = attrs.getValue("type");
            if(strNum != null && !strNum.equals("")) {
                setType(strNum);
            }
            
            // Set Track classification attribute.
            strNum = attrs.getValue("classification");
            if(strNum != null && !strNum.equals("")) {
                setClassification(strNum);
            }
        } catch(NumberFormatException e) {
            // Printed to standard output and not rethrown, so the element keeps whatever
            // attributes were set before the failure.
            System.out.println("Error parsing " + tagName() + 
                " attributes: " + e);
        }
        
    // Character data is collected per element, so it must be cleared at each start tag.
    saxChar = ""; // Clear any existing characters.
    }
    
    /**
     Gets the value of this element.
     @param ch Characters.
     @param start First character.
     @param len Number of characters.
    */
    public void saxCharacters(char[] ch, int start, int len) {
        saxChar += new String(ch, start, len);
    }
    
    /**
     Processes the element's ending tag.
    */
    public void saxEndElement() {
        saxChar = saxChar.trim();
        // Fires an event under the id "track". The listener of an enclosing track matches that id
        // and casts the source to XMLtrack.
        generateXmlEvent(tagName());
    }
    
    /**
     SaxXMLtrack listener.
    */
    class SaxXmlListener implements XmlListener {
        /**
         * Ids are compared case-sensitively here, unlike the DOM path. Unknown ids are ignored.
         * Each cast assumes the event source matches its id.
         */
        public void XmlEventTrapped(XmlEvent evt) {
            if(evt.getId().equals("truth")) {
                setTruth((XMLtruth)evt.getSource());
            } else if (evt.getId().equals("rbr")) {
                setRbr((XMLrbr)evt.getSource());
            } else if(evt.getId().equals("normalEstimate")) {
                setNormalEstimate((XMLnormalEstimate)evt.getSource());
            } else if(evt.getId().equals("time")) {
                setTime((XMLtime)evt.getSource());
            } else if(evt.getId().equals("track")) {
                setTrack((XMLtrack)evt.getSource());
            } else if(evt.getId().equals("status")) {
                setStatus((XMLstatus)evt.getSource());
            }
        }
    }
    
    /**
     Prepares this class to accept events and read them.
    */
    public void saxListenerEnable() {
        // Each call registers a new listener. Calling this twice without disabling leaves two
        // registered, and saxListenerDisable removes only the latest.
        saxXmlListener = new SaxXmlListener();
        addXmlListener(saxXmlListener);
    }
    
    /**
     Prepares this class to reject xml events.
    */
    public void saxListenerDisable() {
        removeXmlListener(saxXmlListener);
        saxXmlListener = null;
    }
}

package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLtrackCollection extends XmlObject implements XMLElement {
   
    public static final String TAG_NAME = "trackCollection";
    
    private XMLprojection projection;
    private XMLtimeInterval timeInterval;
    private XMLtime avgTime;
    private XMLtracker tracker;
    private XMLrbr rbr;
    private ArrayList trackList = new ArrayList();
    private String saxChar = new String("");
    private SaxXmlListener saxXmlListener = null;
    private boolean timeIntervalExists;
    private boolean avgTimeExists;
    private boolean projectionExists;
    private boolean trackerExists;
    private boolean rbrExists;
    private boolean trackExists;
    
    /**
     Default constructor.
    */
    public XMLtrackCollection() {
        setDefaults();
    }
    
    /**
     Constructs the track collection with the input list of track objects.
     @param trackList Collection of XMLtrack objects.
     */
    public XMLtrackCollection(ArrayList trackList) {
        removeOptions();
        for (int i = 0; i < trackList.size(); i++) {
            setTrack((XMLtrack)trackList.get(i));
        }
    }		
    
    /**
     Populates the XMLtrackCollection data by parsing the input DOM element.
     @param e XML DOM element representing the XMLtrackCollection data.
     */
    public XMLtrackCollection(Element e) {
        try {
            parseElement(e);							 
        } catch (XMLException xmle) {
            xmle.printStackTrace();
            setDefaults();
        }
    }		
    
    /**
     Sets the option data members to null values.
     */
    public void removeOptions() {
        removeTimeInterval();
        removeAvgTime();
        removeTracker();
        removeRbr();
        removeProjection();
        removeTrack();
    }
    
    /**
     Sets default values for state variables.
    */
    public void setDefaults() {
        removeOptions();
    }
    
    /**
     Sets the XMLtrack objects to be contained by this XMLtrackCollection.
     @param trackArr ArrayList of XMLtrack objects to be collected.
    */
    public void set(ArrayList trackArr) {
        removeTrack();
        for (int i = 0; i < trackArr.size(); i++) {
            setTrack((XMLtrack)trackArr.get(i));
        }
    }
    
    /**
     Sets the XMLtimeInterval object for this track collection.
     @param timeInterval XML time interval object.
    */
    public void setTimeInterval(XMLtimeInterval timeInterval) {
        if (timeInterval != null) {
            this.timeInterval = timeInterval;
            timeIntervalExists = true;
        } else {
            removeTimeInterval();
        }
    }

    /**
     Returns the XMLtimeInterval object for contained within this track collection.
     @return XMLtimeInterval object for contained within this track collection.
    */
    public XMLtimeInterval getTimeInterval() {
       return timeInterval; 
    }
    
    /**
     Removes the time interval object from the collection.
    */
    public void removeTimeInterval() {
        timeInterval = null;
        timeIntervalExists = false;
    }
    
    /**
     Returns true if this track collection contains an XMLtimeInterval object.
     @return True if this track collection contains an XMLtimeInterval object.
    */
    public boolean existsTimeInterval() {
        return timeIntervalExists;
    }
    
    /**
     Sets the average time for this object.
     @param avgTime The average XMLtime object.
    */
    public void setAvgTime(XMLtime avgTime) {
        if (avgTime != null) {
            this.avgTime = avgTime;
            avgTimeExists = true;
            this.avgTime.setName("AVERAGE");
        } else {
            removeAvgTime();
        }
    }
    
    /**
     Returns the average XMLtime object for this object.
     @return average XMLtime object for this object.
    */
    public XMLtime getAvgTime() {
        return avgTime;
    }
    
    /**
     Removes the avgTime data member.
    */
    public void removeAvgTime() {
        avgTime = null;
        avgTimeExists = false;
    }
    
    /**
     Returns true if the avgTime element exists.
     @return True if the avgTime element exists.
    */
    public boolean existsAvgTime() {
        return avgTimeExists;
    }
    
    /**
     Sets the XMLtracker object.
     @param tracker XMLtracker object.
    */
    public void setTracker(XMLtracker tracker) {
        if (tracker != null) {
            this.tracker = tracker;
            trackerExists = true;
        } else {
            removeTracker();
        }
    }
    
    /**
     Removes the tracker object.
    */
    public void removeTracker() {
        tracker = null;
        trackerExists = false;
    }

    /**
     Sets the XMLrbr object.
     @param rbr XMLrbr object.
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
     Removes the rbr object.
    */
    public void removeRbr() {
        rbr = null;
        rbrExists = false;
    }
    
    /**
     Sets the XMLprojection object.
     @param projection XMLprojection object.
    */
    public void setProjection(XMLprojection projection) {
        if (projection != null) {
            this.projection = projection;
            projectionExists = true;
        } else {
            removeProjection();
        }
    }
    
    /**
     Removes the projection object.
    */
    public void removeProjection() {
        projection = null;
        projectionExists = false;
    }    
    
    /**
     Adds the XMLtrack object to the collection.
     @param track XMLtrack object.
    */
    public void setTrack(XMLtrack track) {
        if (track != null) {
            trackList.add(track);
            trackExists = true;
        } else {
            System.err.println("XMLtrack : invalid request to add null XMLtrack" );
        }
    }
    
    /**
     Removes all track objects from the collection.
    */
    public void removeTrack() {
        trackList.clear();
        trackExists = false;
    }
    
    /**
     Returns true if track objects exist within this object.
     @return True if track objects exist within this object.
    */
    public boolean existsTrack() {
        return trackExists;
    }
    
    /**
     Returns the list of XMLtrack objects.
     @return List of XMLtrack objects.
    */
    public ArrayList getTrack() {
        return trackList;
    }
    
    /**
     Gets the track at the passed index.
     @param i Index of the targeted track object.
     @return The targeted XMLtrack object.
    */
    public XMLtrack getTrack(int i) {
        return (XMLtrack)trackList.get(i);
    }
    
    /**
     Gets the number of tracks contained in this collection.
     @return Number of tracks contained in this collection.
    */
    public int numberOfTracks() {
        return trackList.size();
    }
    
    /**
     Gets the tracker object.
     @return The tracker object.
    */
    public XMLtracker getTracker() {
        return tracker;
    }
    
    /**
     Returns true if the tracker object exists.
     @return True if the tracker object exists.
    */
    public boolean existsTracker() {
        return trackerExists;
    }
    
    /**
     Returns true if the range bearing range object exists.
     @return True if the range bearing range object exists.
    */
    public boolean existsRbr() {
        return rbrExists;
    }

    /**
     Gets the range bearing range object.
     @return The range bearing range object.
    */
    public XMLrbr getRbr() {
        return rbr;
    }
    
    /**
     Gets the projection object.
     @return the projection object.
    */
    public XMLprojection getProjection() {
        return projection;
    }
    
    /**
     Returns true if the projection object exists.
     @return True if the projection object exists.
    */
    public boolean existsProjection() {
        return projectionExists;
    }

    /**
     Converts XMLtrackCollection to its XML representation.
     @return String representing the XML for this class.
    */
    public String toXML() {
        StringBuffer xmlStr = new StringBuffer();
        
        xmlStr.append("<" + tagName() + ">\n");
        
        // Add sub elements (only 1 of each type allowed)
        if (timeIntervalExists) {
            xmlStr.append(timeInterval.toXML());
        }
        
        if(avgTimeExists) {
            xmlStr.append(avgTime.toXML());
        }
        
        if(trackerExists) {
            xmlStr.append(tracker.toXML());
        }
        
        if(rbrExists) {
            xmlStr.append(rbr.toXML());
        }
        
        if(projectionExists) {
            xmlStr.append(projection.toXML());
        }
        
        for (int i = 0; i < trackList.size(); i++) {
            // Add sub elements
            xmlStr.append(((XMLtrack)trackList.get(i)).toXML());
        }
        
        xmlStr.append("</" + tagName() + ">\n");
        return xmlStr.toString();
    }
    
    /**
     Parse the XML tree populating class attributes.
     @param node Root node for the XMLtrackCollection object.
     @exception XMLException Thrown if there is a problem with the input XML.
    */
    public void parseElement(Element node) throws XMLException {
        removeOptions();
        
        try {
            Node childNode = node.getFirstChild();
            while (childNode != null) {
                String tagName = childNode.getNodeName();
                if (tagName.equalsIgnoreCase("timeInterval")) {
                    setTimeInterval(new XMLtimeInterval((Element)childNode));	
                } else if (tagName.equalsIgnoreCase("time")) {
                    setAvgTime(new XMLtime((Element)childNode));
                } else if (tagName.equalsIgnoreCase("rbr")) {
                    setRbr(new XMLrbr((Element)childNode));
                } else if (tagName.equalsIgnoreCase("projection")) {
                    setProjection(new XMLprojection((Element)childNode));
                } else if (tagName.equalsIgnoreCase("tracker")) {
                    setTracker(new XMLtracker((Element)childNode));
                } else if (tagName.equalsIgnoreCase("track")) {
                    setTrack(new XMLtrack((Element)childNode));
                }
                
                childNode = childNode.getNextSibling();					
            }
        } catch (Exception e) {
            throw new XMLException("Error parsing track collection ");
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
     Parse the SAX XML attributes.
     @param attrs Attributes.
    */
    public void saxStartElement(Attributes attrs) {
        setDefaults();
        saxChar = ""; // Clear any existing characters.
    }
    
    /**
     Get the characters for the XML element.
     @param ch Characters.
     @param start First character.
     @param len Number of characters.
    */
    public void saxCharacters(char[] ch, int start, int len) {
        saxChar += new String(ch, start, len);
    }
    
    /**
     Process the element's ending tag.
    */
    public void saxEndElement() {
        saxChar = saxChar.trim();
        generateXmlEvent(tagName());
    }
    
    /**
     SaxXMLtrackCollection listener.
    */
    class SaxXmlListener implements XmlListener {
        public void XmlEventTrapped(XmlEvent evt) {
            if (evt.getId().equals("timeInterval")) {
                setTimeInterval((XMLtimeInterval)evt.getSource());
            } else if (evt.getId().equals("time")) {
                setAvgTime((XMLtime)evt.getSource());
            } else if (evt.getId().equals("rbr")) {
                setRbr((XMLrbr)evt.getSource());
            } else if (evt.getId().equals("projection")) {
                setProjection((XMLprojection)evt.getSource());
            } else if (evt.getId().equals("tracker")) {
                setTracker((XMLtracker)evt.getSource());
            } else if (evt.getId().equals("track")) {
                setTrack((XMLtrack)evt.getSource());
            }
        }
    }
    
    /**
     Prepares this class to accept events and read them.
    */
    public void saxListenerEnable() {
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

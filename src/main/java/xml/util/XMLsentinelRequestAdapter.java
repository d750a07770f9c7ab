/*
 * Fills the sentinel request contract with methods that store nothing. Each of the sixteen setters
 * drops its argument. Each getter returns either an empty string, for the six string fields, or a
 * freshly constructed element object for the other ten, so a caller never receives null. Because
 * nothing is kept, reading a field straight after setting it yields the default again, not the
 * value passed in.
 */
package xml.util;

import xml.XMLdescription;
import xml.XMLlabel;
import xml.XMLobservationConditions;
import xml.XMLobservationThresholds;
import xml.XMLpolygon;
import xml.XMLreason;
import xml.XMLsentinelThresholds;
import xml.XMLstatistics;
import xml.XMLtimeScreener;
import xml.XMLuserData;

public class XMLsentinelRequestAdapter implements IXMLsentinelRequest 
{    
    public XMLsentinelRequestAdapter() {}
    
    /**
     * Setting has no effect on any later getter call; the argument is neither checked nor stored.
     */
    public void setAction(String action) {}

    public void setArea(XMLpolygon area) {}

    public void setDescription(XMLdescription description) {}

    public void setLabel(XMLlabel label) {}

    public void setMode(String mode) {}

    public void setObsConditions(XMLobservationConditions obsConditions) {}

    public void setObsThresholds(XMLobservationThresholds obsThresholds) {}

    public void setPriority(String priority) {}

    public void setReason(XMLreason reason) {}

    public void setSentinelThresholds(XMLsentinelThresholds sentinelThresholds) {}

    public void setSentinelId(String sentinelId) {}

    public void setStatistics(XMLstatistics statistics) {}

    public void setStatus(String status) {}

    public void setTimeScreener(XMLtimeScreener timeScreener) {}

    public void setType(String type) {}
    
    public void setUserData(XMLuserData userData) {}
    
    
    public String getAction() { return "";}

    /**
     * A new XMLpolygon per call; editing it alters nothing held here, since the class holds no
     * fields.
     */
    public XMLpolygon getArea() { return new XMLpolygon();}

    public XMLdescription getDescription() { return new XMLdescription();}

    public XMLlabel getLabel() { return new XMLlabel();}

    public String getMode() { return "";}

    public XMLobservationConditions getObsConditions() { return new XMLobservationConditions();}

    public XMLobservationThresholds getObsThresholds() { return new XMLobservationThresholds();}

    public String getPriority() { return "";}

    public XMLreason getReason() { return new XMLreason();}

    public XMLsentinelThresholds getSentinelThresholds() { return new XMLsentinelThresholds();}

    public String getSentinelId() { return "";}

    public XMLstatistics getStatistics() { return new XMLstatistics();}

    public String getStatus() { return "";}

    public XMLtimeScreener getTimeScreener() { return new XMLtimeScreener();}

    public String getType() { return "";}
    
    public XMLuserData getUserData() { return new XMLuserData();}
}

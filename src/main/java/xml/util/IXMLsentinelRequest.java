/*
 * Contract for a sentinel request, pairing a setter and getter for each of its sixteen fields.
 * Plain strings carry action, mode, priority, sentinel id, status and type. The area, description,
 * label, observation conditions and thresholds, reason, sentinel thresholds, statistics, time
 * screener and user data each travel as their own XML element type. The interface sets no call
 * order and no rule on null values; those are left to implementers such as the adapter.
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

public interface IXMLsentinelRequest
{
    public void setAction(String action);
    public void setArea(XMLpolygon area) ;
    public void setDescription(XMLdescription description) ;
    public void setLabel(XMLlabel label) ;
    public void setMode(String mode) ;
    public void setObsConditions(XMLobservationConditions obsConditions) ;
    public void setObsThresholds(XMLobservationThresholds obsThresholds) ;
    public void setPriority(String priority) ;
    public void setReason(XMLreason reason) ;
    public void setSentinelThresholds(XMLsentinelThresholds sentinelThresholds) ;
    public void setSentinelId(String sentinelId) ;
    public void setStatistics(XMLstatistics statistics) ;
    public void setStatus(String status);
    public void setTimeScreener(XMLtimeScreener timeScreener);
    public void setType(String type) ;
    public void setUserData(XMLuserData userData);
    
    public String getAction();    
    public XMLpolygon getArea();    
    public XMLdescription getDescription();    
    public XMLlabel getLabel();    
    public String getMode();    
    public XMLobservationConditions getObsConditions();
    public XMLobservationThresholds getObsThresholds();    
    public String getPriority();    
    public XMLreason getReason();
    public XMLsentinelThresholds getSentinelThresholds();    
    public String getSentinelId();    
    public XMLstatistics getStatistics();    
    public String getStatus();
    public XMLtimeScreener getTimeScreener();
    public String getType();
    public XMLuserData getUserData();
    
}

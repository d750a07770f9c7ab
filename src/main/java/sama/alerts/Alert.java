/*
 * Holds the priority, sentinel id, type, time, pt and amplifying information of one alert in plain
 * fields, filled from an XMLalert through set and read or changed one at a time through the
 * getters and setters. Both constructors go through set, so each field is written at construction.
 */
package sama.alerts;

import xml.XMLalert;
import xml.XMLamplifyingInformation;
import xml.XMLpt;
import xml.XMLtime;
import xml.util.IXMLalert;

/**
 * Holds the values of one alert, as the alerts factory hands them on.
 */
public class Alert implements IXMLalert 
{
    private String                      priority;
    private String                      sentinelId;
    private String                      type;
    private XMLtime                     time;
    private XMLpt                       pt;
    private XMLamplifyingInformation    ampInfo;
    
    
    /**
     * Fills each field from a freshly built XMLalert, so the fields start with whatever that new
     * element's getters return.
     */
    public Alert()
    {
        set(new XMLalert());
    }
    
    public Alert(XMLalert alert)
    {
        set(alert);
    }
    

    /**
     * Overwrites all six fields with what the matching getter of alert returns. A null alert
     * throws NullPointerException at the first call, before any field changes.
     */
    public void set(XMLalert alert)
    {
        setPriority(alert.getPriority());
        setSentinelId(alert.getSentinelId());
        setType(alert.getType());
        setTime(alert.getTime());
        setPt(alert.getPt());
        setAmpInfo(alert.getAmpInfo());
    }

    public void setAmpInfo(XMLamplifyingInformation ampInfo) { this.ampInfo = ampInfo; }
     
    public void setPriority(String priority) { this.priority = priority; }
    
    public void setPt(XMLpt pt) { this.pt = pt; }
    
    public void setSentinelId(String sentinelId) { this.sentinelId = sentinelId; }
    
    public void setTime(XMLtime time) { this.time = time; }
    
    public void setType(String type) { this.type = type; }
    
    
    public XMLamplifyingInformation getAmpInfo() { return ampInfo; }
    
    public String getPriority() { return priority; }
    
    public XMLpt getPt() { return pt; }
    
    public String getSentinelId() { return sentinelId; }
    
    public XMLtime getTime() { return time; }
    
    public String getType() { return type; }
}

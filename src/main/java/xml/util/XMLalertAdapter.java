/*
 * Implements the alert contract without holding any state: each setter, the bulk set included,
 * ignores its argument, and each getter returns an empty string or a freshly built object.
 */
package xml.util;

import xml.XMLalert;
import xml.XMLamplifyingInformation;
import xml.XMLpt;
import xml.XMLtime;

public class XMLalertAdapter implements IXMLalert 
{    
    public XMLalertAdapter() {}

    public void set(XMLalert alert) {}

    public void setAmpInfo(XMLamplifyingInformation ampInfo) {}
     
    public void setPriority(String priority) {}
    
    public void setPt(XMLpt pt) {}
    
    public void setSentinelId(String sentinelId) {}
    
    public void setTime(XMLtime time) {}
    
    public void setType(String type) {}
    
    
    /**
     * Builds a new object on every call, so changes made to one result never show up in the next.
     */
    public XMLamplifyingInformation getAmpInfo() { return new XMLamplifyingInformation();}
    
    public String getPriority() { return "";}
    
    public XMLpt getPt() { return new XMLpt();}
    
    public String getSentinelId() { return "";}
    
    public XMLtime getTime() { return new XMLtime();}
    
    public String getType() { return "";}
    

 
}

/*
 * Stateless implementation of the data query contract: setters drop their arguments and getters
 * hand back empty strings or new XMLtime objects.
 */
package xml.util;

import xml.XMLtime;

public class XMLsentinelDataQueryAdapter implements IXMLsentinelDataQuery 
{    
    public XMLsentinelDataQueryAdapter() {}

    
    public void setClient(String client) {}
     
    public void setEndTime(XMLtime endTime) {}
    
    public void setId(String id) {}
    
    public void setStartTime(XMLtime startTime) {}
    
    public void setType(String type) {}
    
    
    public String getClient() { return "";}
    
    /**
     * Start and end times come back as separate new instances, never the same object.
     */
    public XMLtime getEndTime() { return new XMLtime();}
        
    public String getId() { return "";}

    public XMLtime getStartTime() { return new XMLtime();}
    
    public String getType() { return "";}
    

    
}

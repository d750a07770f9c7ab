/*
 * Contract for reading and writing alert fields: a setter and matching getter per field, plus one
 * method taking a whole XMLalert.
 */
package xml.util;

import xml.XMLalert;
import xml.XMLamplifyingInformation;
import xml.XMLpt;
import xml.XMLtime;

public interface IXMLalert
{
    /**
     * Takes a whole XMLalert; how it maps onto the per-field setters is left to each
     * implementation.
     */
    public void set(XMLalert alert);
    
    public void setAmpInfo(XMLamplifyingInformation ampInfo);    
    public void setPriority(String priority);
    public void setPt(XMLpt pt);
    public void setSentinelId(String sentinelId);
    public void setTime(XMLtime time);
    public void setType(String type);
    
    public XMLamplifyingInformation getAmpInfo();
    public String getPriority();
    public XMLpt getPt();    
    public String getSentinelId();
    public XMLtime getTime();
    public String getType();

    
}

/*
 * Contract for a sentinel data query: client, id, type and a start and end XMLtime, each with a
 * setter and a matching getter.
 */
package xml.util;

import xml.XMLtime;

public interface IXMLsentinelDataQuery
{
    public void setClient(String client);    
    public void setEndTime(XMLtime endTime);
    public void setId(String id);
    public void setStartTime(XMLtime startTime);
    public void setType(String type);

    public String getClient();
    public XMLtime getEndTime();
    public String getId();
    public XMLtime getStartTime();
    public String getType();
}

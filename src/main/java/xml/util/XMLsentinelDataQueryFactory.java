/*
 * Turns XML response bytes into a stored sentinel data query and copies its client, id, type and
 * time range into an IXMLsentinelDataQuery; it also builds new XMLsentinelDataQuery objects for
 * sending. parseResponse must succeed with a sentinelDataQuery root before get is called. A
 * serverResponse root only reports an error or completion.
 */
package xml.util;

import java.util.Date;

import xml.XMLDocument;
import xml.XMLElement;
import xml.XMLcompleted;
import xml.XMLerror;
import xml.XMLsentinelDataQuery;
import xml.XMLserverResponse;
import xml.XMLtime;

public final class XMLsentinelDataQueryFactory extends XMLsentinelDataQueryAdapter
{
    /**
     * Set only by parseResponse with a sentinelDataQuery root; a later completed serverResponse
     * leaves the previous query in place.
     */
    XMLsentinelDataQuery    xmlSentinelDataQuery = null;
        
    public XMLsentinelDataQueryFactory(){}
    
    
    /**
     * Checks only the root tag name, ignoring case, so "SERVERRESPONSE" matches the name
     * "serverResponse"; nothing from the document is kept.
     */
    public boolean parseResponse(byte[] xmlData, String name)
        throws Exception
    {
        XMLDocument xmlDoc = new XMLDocument();
                
        xmlDoc.parseDOM(xmlData);
        
        if (!xmlDoc.parsedSuccessfully())
            throw new Exception ("Document did not parse");
                    
        return (xmlDoc.getRootXmlElement().tagName().equalsIgnoreCase(name));
    }
    
    
    public void parseResponse(byte[] xmlData)
        throws Exception
    {
        XMLDocument xmlDoc = new XMLDocument();
                
        xmlDoc.parseDOM(xmlData);
        
        if (!xmlDoc.parsedSuccessfully())
            throw new Exception ("Document did not parse");
        
        XMLElement  xmlElement = xmlDoc.getRootXmlElement();
        
        if (xmlElement.tagName().equalsIgnoreCase("sentinelDataQuery"))
        {
            xmlSentinelDataQuery = (XMLsentinelDataQuery) xmlElement;
        }
        else
        if (!xmlElement.tagName().equalsIgnoreCase("serverResponse"))
        {
            xmlElement = null;
            throw new Exception ("XMLsentinelDataQuery not found");
        }
        else
        {
            XMLserverResponse xmlServerResponse = (XMLserverResponse) xmlElement;
            XMLerror xmlError = xmlServerResponse.getError();
            XMLcompleted xmlCompleted = xmlServerResponse.getCompleted();
            
            // An error element takes precedence over a completed element when both are present.
            if (xmlError != null)
            {
                throw new Exception(xmlError.getMessage());
            }
            else
            if (xmlCompleted != null)
            {
                return;
            }
            else
            {
                xmlElement = null;
                throw new Exception ("XMLserverResponse NOT an error or completed");
            }
        }
                
    }
    
    
    public void get(IXMLsentinelDataQuery dataQuery)
        throws Exception
    {
        // Fails until a parse has stored a query. The five fields copied here are the same five
        // that build(IXMLsentinelDataQuery) copies the other way.
        if (xmlSentinelDataQuery==null)
            throw new Exception ("No XMLsentinelDataQuery to get");

        dataQuery.setClient(xmlSentinelDataQuery.getClient());
        dataQuery.setId(xmlSentinelDataQuery.getId()); 
        dataQuery.setEndTime(xmlSentinelDataQuery.getEndTime());
        dataQuery.setType(xmlSentinelDataQuery.getType()); 
        dataQuery.setStartTime(xmlSentinelDataQuery.getStartTime());
        
    }
    
    
    public XMLsentinelDataQuery build ()
    {
        // Builds a default query with a fixed id and type and no time range.
        return build("Sentinels", "SENTINELS", null, null);
    }
    

    public XMLsentinelDataQuery build (String id, String type)
    {
        // Queries built this way never have a client set.
        return build (id, type, null, null);
    }
    
    
    public XMLsentinelDataQuery build (String id, String type, Date startTime, Date endTime)
    {
        XMLtime xmlTime;   
        
        XMLsentinelDataQuery xmlDataQuery = new XMLsentinelDataQuery();
        xmlDataQuery.setId(id);
        xmlDataQuery.setType(type);
        
        // A time range is added only when both ends are given; if either is null, the query
        // carries neither a start time nor an end time. Each end gets its own XMLtime with zone 0.
        if (startTime != null && endTime != null)
        {
            xmlTime = new XMLtime();
            xmlTime.setZone(0);
            xmlTime.setDate(startTime);
            xmlDataQuery.setStartTime(xmlTime);
            
            xmlTime = new XMLtime();
            xmlTime.setZone(0);
            xmlTime.setDate(endTime);
            xmlDataQuery.setEndTime(xmlTime);
        }
        
        return xmlDataQuery;
        
    }
    
    
    public XMLsentinelDataQuery build (IXMLsentinelDataQuery dataQuery)
    {
        XMLsentinelDataQuery xmlDataQuery = new XMLsentinelDataQuery();

        xmlDataQuery.setClient(dataQuery.getClient());
        xmlDataQuery.setId(dataQuery.getId()); 
        xmlDataQuery.setEndTime(dataQuery.getEndTime());
        xmlDataQuery.setType(dataQuery.getType()); 
        xmlDataQuery.setStartTime(dataQuery.getStartTime());
        
        return xmlDataQuery;
    }
    
 
}

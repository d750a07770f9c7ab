/*
 * Holds lookup tables that pair sentinel codes with display text, and converts sentinel requests
 * to and from their XML form. Each table is an array of {code, text} rows, read by getTextIndex,
 * getText and buildTextArray. parseResponse stores the list from a sentinelRequests response,
 * which numberOfSentinels and getSentinelRequest then read by position. build wraps one or more
 * requests in a new XMLsentinelRequests for sending, and requestToXML and xmlToRequest copy the
 * same sixteen fields in opposite directions.
 */
package xml.util;

import java.util.ArrayList;

import xml.XMLDocument;
import xml.XMLElement;
import xml.XMLcompleted;
import xml.XMLerror;
import xml.XMLsentinelRequest;
import xml.XMLsentinelRequests;
import xml.XMLserverResponse;

public class XMLsentinelRequestsFactory extends XMLsentinelRequestAdapter
    {

     /**
      * Each row is {code, display text}; the row order sets the positions returned by getTextIndex
      * and the order of buildTextArray's result.
      */
     private static final String[][]  statusText = 
        {
            {"SENTINEL_ACTIVE", "Active"},
            {"SENTINEL_INACTIVE", "Inactive"},
            {"SENTINEL_FINISHED", "Finished"}
        };
                    
    private static final String[][]  actionText = 
        {
            {"SENTINEL_ADD", "Add"},
            {"SENTINEL_MOD", "Modify"},
            {"SENTINEL_DEL", "Delete"},
            {"SENTINEL_ACT", "Activate"},
            {"SENTINEL_DAC", "Deactivate"}
        };
        
    private static final String[][]  modeText = 
        {
            {"SENTINEL_ONE_SHOT", "One Shot"},
            {"SENTINEL_CONTINUOUS", "Continuous"}
        };
    
    private static final String[][]  priorityText = 
        {
            {"SENTINEL_HIGH", "High"},
            {"SENTINEL_MED", "Medium"},
            {"SENTINEL_LOW", "Low"}
        };
    
    
    /**
     * These codes are lower-case words rather than SENTINEL_ constants; lookups compare with
     * equals, so case must match exactly.
     */
    private static final String[][]  threshCondText = 
        {
            {"started", "Starting Inside"},
            {"inside", "Moving Inside"},
            {"dropped", "Dropped Inside"},
            {"enter", "Entering"},
            {"exit", "Exiting"}
        };
    
    private static final String[][]  threshLogicText = 
        {
            {"lt", "LT"},
            {"lte", "LTE"},
            {"gt", "GT"},
            {"gte", "GTE"}
        };
     
        
    /**
     * Null until the first sentinelRequests response; each later one replaces it.
     */
    private ArrayList  xmlSentinelRequestList;
    
    
    public XMLsentinelRequestsFactory() {}
    
    /**
     * Returns the row of the first code equal to id, or 0 when none matches, which cannot be told
     * apart from a match on the first row. Example: modeText with "SENTINEL_CONTINUOUS" gives 1,
     * and with "x" gives 0.
     */
    public int getTextIndex(String[][] table, String id)
    {
        int index = 0;
        
        for (int i=0; i<table.length; i++)
        {
            if (table[i][0].equals(id))
            {
                index = i;
                break;
            }
        }
        
        return index;
    }
    
    
    /**
     * Searches the code column in row order; a null or unmatched id yields "unknown". Example:
     * priorityText with "SENTINEL_MED" gives "Medium".
     */
    public String getText(String[][] table, String id)
    {
        String text = "unknown";
        
        for (int i=0; i<table.length; i++)
        {
            if (table[i][0].equals(id))
            {
                 text = table[i][1];
                 break;
            }
        }
        
        return text;
    }
    
    
    /**
     * Copies the text column in row order, so a position from getTextIndex picks the same entry
     * here; modeText gives {"One Shot", "Continuous"}.
     */
    public String[] buildTextArray(String[][] table)
    {
        String[] textArray = new String[table.length];
        
        for (int i=0; i<table.length; i++)
        {
             textArray[i] = table[i][1];
        }
        
        return textArray;
    }
    
    
    
     /**
      * These getters return the shared static arrays themselves, so a change made through one is
      * seen by every instance.
      */
     public String[][] getStatusText()
    {
        return statusText;
    }
    
    public String[][] getActionText()
    {
        return actionText;
    }
        
    public String[][] getModeText()
    {
        return modeText;
    }
    
    public String[][] getPriorityText()
    {
        return priorityText;
    }
    
   
    public String[][] getThreshCondText()
    {
        return threshCondText;
    }
    
    public String[][] getThreshLogicText()
    {
        return threshLogicText;
    }
    

    
   
    public void parseResponse(byte[] xmlResponse)
        throws Exception
    {
        XMLDocument xmlDocument = new XMLDocument();
        xmlDocument.parseDOM(xmlResponse);
        if (!xmlDocument.parsedSuccessfully())
            throw new Exception("XMLsentinelDataQuery did NOT parse successfully");
        
        XMLElement  xmlElement = xmlDocument.getRootXmlElement();
        String      tagName = xmlElement.tagName();
        
        // Tag names are compared case-sensitively here, unlike in the data query factory.
        if (tagName.equals("sentinelRequests"))
        {
            xmlSentinelRequestList = ((XMLsentinelRequests) xmlElement).getSentinelRequests();
        }
        else
        if (tagName.equals("serverResponse"))
        {
            XMLserverResponse xmlServerResponse = (XMLserverResponse) xmlElement;
            XMLerror xmlError = xmlServerResponse.getError();
            XMLcompleted xmlCompleted = xmlServerResponse.getCompleted();

            if (xmlError != null)
            {
                throw new Exception(xmlError.getMessage());
            }
            else
            if (xmlCompleted != null)
            {
                // A completed response returns without changing the stored list, so results from
                // an earlier parse stay readable.
                return;
            }
            else
            {
                xmlElement = null;
                throw new Exception ("XMLserverResponse NOT an error or completed");
            }
        }
        else
        {
            xmlElement = null;
            throw new Exception("XMLsentinelDataQuery response [" 
                + tagName + "] invalid");
        }
    }
    
    
    /**
     * Returns zero before any sentinelRequests response has been parsed.
     */
    public int numberOfSentinels()
    {   
        return xmlSentinelRequestList == null ? 0 : xmlSentinelRequestList.size();
    }
 
 
      
    public void getSentinelRequest(IXMLsentinelRequest request, int index) 
        throws Exception
    {
        if (xmlSentinelRequestList == null)
            throw new Exception ("No XMLsentinelRequests to get");
        
        // Accepts 0 to size minus 1; with three stored requests, index 3 or -1 throws.
        if (index < 0 || index > xmlSentinelRequestList.size() - 1)
            throw new Exception ("Bad index");
        
        // Fills the caller's object rather than returning a new one.
        xmlToRequest((XMLsentinelRequest) xmlSentinelRequestList.get(index), request);
    }
    
    
    public XMLsentinelRequests build(IXMLsentinelRequest sentinelRequest)
    {
        XMLsentinelRequests xmlSentinelRequests = new XMLsentinelRequests();
        xmlSentinelRequests.addSentinelRequest(buildXMLsentinelRequest(sentinelRequest));
        
        return xmlSentinelRequests;
    }
 
    
    /**
     * Adds requests in array order; an empty array yields a container with no requests.
     */
    public XMLsentinelRequests build(IXMLsentinelRequest sentinelRequests[])
    {
        XMLsentinelRequests xmlSentinelRequests = new XMLsentinelRequests();
        
        for (int i=0; i<sentinelRequests.length; i++)
            xmlSentinelRequests.addSentinelRequest(buildXMLsentinelRequest(sentinelRequests[i]));
        
       return xmlSentinelRequests;
            
    }
    
        
    private XMLsentinelRequest buildXMLsentinelRequest(IXMLsentinelRequest sentinelRequest)
    {
        XMLsentinelRequest xmlSentinelRequest = new XMLsentinelRequest();
        
        requestToXML(sentinelRequest, xmlSentinelRequest);
        
        return xmlSentinelRequest;
    }
    
    
    /**
     * Copies the request field by field, and xmlToRequest mirrors it. A new field has to be added
     * to both for it to survive a round trip through XML.
     */
    public void requestToXML(IXMLsentinelRequest sentinelRequest, XMLsentinelRequest xmlSentinelRequest)
    {
        xmlSentinelRequest.setAction(sentinelRequest.getAction());
        xmlSentinelRequest.setArea(sentinelRequest.getArea());
        xmlSentinelRequest.setDescription(sentinelRequest.getDescription());
        xmlSentinelRequest.setLabel(sentinelRequest.getLabel());
        xmlSentinelRequest.setMode(sentinelRequest.getMode());
        xmlSentinelRequest.setObsConditions(sentinelRequest.getObsConditions());
        xmlSentinelRequest.setObsThresholds(sentinelRequest.getObsThresholds());
        xmlSentinelRequest.setPriority(sentinelRequest.getPriority());
        xmlSentinelRequest.setReason(sentinelRequest.getReason());
        xmlSentinelRequest.setSentinelThresholds(sentinelRequest.getSentinelThresholds());
        xmlSentinelRequest.setSentinelId(sentinelRequest.getSentinelId());
        xmlSentinelRequest.setStatistics(sentinelRequest.getStatistics());
        xmlSentinelRequest.setStatus(sentinelRequest.getStatus());
        xmlSentinelRequest.setTimeScreener(sentinelRequest.getTimeScreener());
        xmlSentinelRequest.setType(sentinelRequest.getType());
        xmlSentinelRequest.setUserData(sentinelRequest.getUserData());
    }
    
    
    public void xmlToRequest(XMLsentinelRequest xmlSentinelRequest, IXMLsentinelRequest sentinelRequest)
    {
        sentinelRequest.setAction(xmlSentinelRequest.getAction());
        sentinelRequest.setArea(xmlSentinelRequest.getArea());
        sentinelRequest.setDescription(xmlSentinelRequest.getDescription());
        sentinelRequest.setLabel(xmlSentinelRequest.getLabel());
        sentinelRequest.setMode(xmlSentinelRequest.getMode());
        sentinelRequest.setObsConditions(xmlSentinelRequest.getObsConditions());
        sentinelRequest.setObsThresholds(xmlSentinelRequest.getObsThresholds());
        sentinelRequest.setPriority(xmlSentinelRequest.getPriority());
        sentinelRequest.setReason(xmlSentinelRequest.getReason());
        sentinelRequest.setSentinelThresholds(xmlSentinelRequest.getSentinelThresholds());
        sentinelRequest.setSentinelId(xmlSentinelRequest.getSentinelId());
        sentinelRequest.setStatistics(xmlSentinelRequest.getStatistics());
        sentinelRequest.setStatus(xmlSentinelRequest.getStatus());
        sentinelRequest.setTimeScreener(xmlSentinelRequest.getTimeScreener());
        sentinelRequest.setType(xmlSentinelRequest.getType());
        sentinelRequest.setUserData(xmlSentinelRequest.getUserData());
    }

 
}

/*
 * Sorts alerts parsed from an XML response into three priority buckets, and lets callers count,
 * read and delete them by priority and position. parseResponse sends each alert through
 * getPriorityList into its bucket and remembers the last one it stored. The count, read and delete
 * methods look up the same buckets with the same priority keys. A serverResponse root carries no
 * alerts and only signals completion or an error.
 */
package xml.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sama.alerts.Alert;

import xml.XMLDocument;
import xml.XMLElement;
import xml.XMLalert;
import xml.XMLalerts;
import xml.XMLcompleted;
import xml.XMLerror;
import xml.XMLserverResponse;

public final class XMLalertsFactory extends XMLalertAdapter
{
    /**
     * The keys put in the constructor are the only priority strings the class accepts;
     * getPriorityList throws for any other, so a new priority needs both a new list and an entry
     * here.
     */
    private Map     listMap = new HashMap();
    private List    highList = Collections.synchronizedList (new ArrayList());
    private List    mediumList = Collections.synchronizedList (new ArrayList());
    private List    lowList = Collections.synchronizedList (new ArrayList());
        
    /**
     * These record the most recently stored alert from the latest parse that stored any; a parse
     * with an empty alerts list, or a serverResponse root, leaves them untouched.
     */
    private String      lastPriority;
    private XMLalert    lastXMLalert;
    private int         lastIndex;
    
    
    public XMLalertsFactory()
    {
        listMap.put("HIGH_ALERT", highList);
        listMap.put("MEDIUM_ALERT", mediumList);
        listMap.put("LOW_ALERT", lowList);
        
    }    
        
        
    public void parseResponse(byte[] xmlResponse)
        throws Exception
    {
        parseResponse(xmlResponse, false);
    }
        
    /**
     * Synchronized on the factory, so two responses never interleave their sorting or their
     * updates of the last-alert fields.
     */
    public synchronized void parseResponse(byte[] xmlResponse, boolean clearAlerts)
        throws Exception
    {
        // Clearing happens before the bytes are parsed, so a response that fails to parse or is
        // rejected still leaves all three lists empty.
        if (clearAlerts)
        {
            highList.clear();
            mediumList.clear();
            lowList.clear();
        }
            
            
        XMLDocument xmlDocument = new XMLDocument();
        xmlDocument.parseDOM(xmlResponse);
        if (!xmlDocument.parsedSuccessfully())
            throw new Exception("XMLalerts did NOT parse successfully");
        
        XMLElement  xmlElement = xmlDocument.getRootXmlElement();
        String      tagName = xmlElement.tagName();
        
        if (tagName.equals("alerts"))
        {
            ArrayList    xmlAlertList = ((XMLalerts) xmlElement).getAlerts();
            
            String  priority = "";
            List    list = null;
            XMLalert xmlAlert = null;
            
            for (int i=0; i<xmlAlertList.size(); i++)
            {
                xmlAlert = (XMLalert) xmlAlertList.get(i);
                priority = xmlAlert.getPriority();
                // An unknown priority throws here. Alerts earlier in the same response are already
                // added, and the last-alert fields are not updated.
                list = getPriorityList(priority);
                list.add(xmlAlert);
            }
            
            // list stays null when the response holds no alerts. Example: if the medium list held
            // 2 alerts and this response's final alert is medium, that alert lands at position 2,
            // so lastIndex is 2.
            if (list != null)
            {
                lastPriority = priority;
                lastXMLalert = xmlAlert;
                lastIndex = list.size() - 1;
            }
            
        }
        else
        if (tagName.equals("serverResponse"))
        {
            XMLserverResponse xmlServerResponse = (XMLserverResponse) xmlElement;
            XMLerror xmlError = xmlServerResponse.getError();
            XMLcompleted xmlCompleted = xmlServerResponse.getCompleted();

            if (xmlError != null)
            {
                xmlServerResponse = null;
                throw new Exception(xmlError.getMessage());
            }
            else
            if (xmlCompleted != null)
            {
                xmlServerResponse = null;                
                return;
            }
            else
            {
                xmlServerResponse = null;
                throw new Exception ("XMLserverResponse NOT an error or completed");
            }
        }
        else
        {
            xmlElement = null;
            throw new Exception("XMLsentinelDataQuery response [" 
                + tagName + "] is invalid");
        }
        
    }
        
    
    /**
     * Sums the three bucket sizes. Each key is one of those put in the constructor, so
     * getPriorityList finds all three.
     */
    public int numberOfAlert()
        throws Exception
    {   
        try
        {
            return (numberOfAlert ("HIGH_ALERT") + numberOfAlert ("MEDIUM_ALERT") + numberOfAlert("LOW_ALERT"));
            
        }
        catch (Exception e)
        {
            throw e;
        }
    }
 
 
     public int numberOfAlert(String priority)
        throws Exception
    {   
        try
        {
            return getPriorityList(priority).size();
        }
        catch (Exception e)
        {    
            throw e;  
        }            
        
    }
    
   
    
    private List getPriorityList (String priority)
        throws Exception
    {
        List list = (List) listMap.get(priority);
        if (list == null)
            throw new Exception("Bad priority [" + priority + "]");
        
        return list;
    }
 
 
    /**
     * Passes the stored alert at index to alert.set. An empty bucket throws with a message naming
     * the priority, and an index outside 0 to size minus 1 throws from List.get.
     */
    public void getAlert(IXMLalert alert, int index, String priority) 
        throws Exception
    {
        List list;
        
        try
        {
            list = getPriorityList(priority);
            if (list.size() == 0)
                throw new Exception ("There are NO alerts for priority " + priority);
                
            alert.set((XMLalert) list.get(index));    
        }
        catch (Exception e)
        {
            throw e;
        }        
        
    }
    
    
    public int getLastIndex()
    {
        return lastIndex;
    }
                
    /**
     * Builds a new Alert on every call, and an empty one when no alert has been stored yet.
     */
    public IXMLalert getLastAlert() 
    { 
        return (lastXMLalert==null ? new Alert() : new Alert(lastXMLalert));
    }


    public String getLastPriority ()
    {
        return lastPriority;
    }    

     /**
      * Returns false without touching any list when indexes is null or empty, and true once all
      * removals succeed.
      */
     public boolean deleteAlerts(String priority, int[] indexes) 
        throws Exception
    {
        List list;
        boolean deleted = false;
        
        if (indexes == null || indexes.length == 0)
            return deleted;
        
        try
        {
            list = getPriorityList(priority);

            // Holding the synchronized list's own lock stops this batch of removals from
            // interleaving with other calls on the same list. Indexes must be ascending: for {1,
            // 3}, 3 is removed first and 1 still points at the same element. An out-of-range index
            // throws after the later positions are already removed.
            synchronized (list)
            {    
                // remove from the end so earlier indexes stay valid
                for (int i=indexes.length-1; i>=0; i--)
                    list.remove(indexes[i]);
                
                return true;
            }
        }
        catch (Exception e)
        {
            throw e;
        }        
        
    }
    
}

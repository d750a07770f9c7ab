/*
 * Holds an ordered list of XMLsentinelRequest objects and an optional integer client attribute,
 * tracked with an existence flag; the list is read from a DOM Element or from SAX callbacks and
 * written back by toXML. Both parsers add through addSentinelRequest: the DOM path builds each
 * child directly, and the SAX path uses the inner listener, which collects "sentinelRequest"
 * events while it is enabled.
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLsentinelRequests extends XmlObject implements XMLElement {

  public static final String TAG_NAME = "sentinelRequests";

  /**
   * Meaningful only while optClientExists is true; removeClient parks it at -32767.
   */
  private int client;
  /**
   * A raw list whose entries are cast to XMLsentinelRequest when read; every constructor creates
   * it before anything is added.
   */
  private ArrayList requestList;
  private String saxChar = new String("");
  private SaxXmlListener saxXmlListener = null;

  //
  // Optional element management
  //

  private boolean optClientExists;

  //
  // Constructors
  //

  public XMLsentinelRequests() {
    requestList = new ArrayList();
    setDefaults();    
    
  }

  /**
   * Skips null entries with a message; an entry that is not a request throws ClassCastException.
   */
  public XMLsentinelRequests(ArrayList sentinelRequests) {
    
    requestList = new ArrayList();
    removeOptions();
    for (int i = 0;i < sentinelRequests.size();i++)
      addSentinelRequest((XMLsentinelRequest)sentinelRequests.get(i));

  }
  
  public XMLsentinelRequests(Element e) {
    
    requestList = new ArrayList();
    try {
      parseElement(e);
    }catch (XMLException ex) {
      ex.printStackTrace();
      setDefaults();
    }


  }
  
  public void setDefaults() {
    setSentinelRequestDefault();
  }

  //
  // Management of optional attributes
  //

  public void setClient(int client) {
    this.client = client;
    optClientExists = true;
  }

  public void removeClient() {
    client = -32767;
    optClientExists = false;
  }

  public boolean existsClient() {
    return optClientExists;
  }


  // Reset all the optional attributes

  public void removeOptions() {
    removeClient();
  }

  public void setSentinelRequestDefault(){ 
    requestList.clear();
  }
  
  //
  // Add a sentinel request to the list.
  //
  public void addSentinelRequest(XMLsentinelRequest request) {
    if (request != null)
      requestList.add(request);
    else
      System.err.println("XMLsentinelRequests : invalid request to add null XMLsentinelRequest");
  }

  /**
   * Clears the list first, so a ClassCastException partway through leaves only the entries before
   * it.
   */
  public void set(ArrayList sentinelRequests) {  
    requestList.clear();
    for (int i = 0;i < sentinelRequests.size();i++) 
      requestList.add((XMLsentinelRequest)sentinelRequests.get(i));
  }

  //
  // Get the sentinel request specified by an index
  //

  public XMLsentinelRequest getSentinelRequest(int index) {

    // An out-of-range index gives null instead of throwing; with three entries, index 3 or -1
    // returns null.
    if (index < requestList.size() &&
        index >= 0)
      return (XMLsentinelRequest)requestList.get(index);
    else
      return null;
  }

  //
  // Get the sentinel request list
  //

  public ArrayList getSentinelRequests() { return requestList; }

  //
  // Get the number of sentinel requests
  //

  public int numberOfSentinelRequests() { return requestList.size(); }


  //
  // Get the value of an optional parameter
  //

  public int  getClient() { return client; }

  //
  // XML Utilities
  //
  
  public String toXML() {
    
    StringBuffer buf = new StringBuffer();
    buf.append("<"+tagName());
    
    // setClient(5), for example, gives <sentinelRequests client="5">.
    if (optClientExists) buf.append(" client=\""+client+"\"");

    buf.append(">\n");
    
    // An empty list still writes one default XMLsentinelRequest, so the body is never empty.
    if (requestList.size()!=0) {
      
      for(int i =0;i < requestList.size();i++) {
        buf.append(((XMLsentinelRequest)requestList.get(i)).toXML());
      }
      
    } else {
      
      buf.append(new XMLsentinelRequest().toXML());
      
    }
        
    buf.append("</"+tagName()+">\n");
    
    return buf.toString();
  }

    
  public void parseElement(Element e) throws XMLException {

    // Only the client option is reset and the list is kept, so parsing into an instance that
    // already holds requests appends to them.
    removeOptions();

    String tmp = null;
    try {

      // Read the attributes

      tmp = e.getAttribute("client");
      if (tmp != null && !tmp.trim().equals("")) {
        // "abc" throws NumberFormatException, which the catch below turns into an XMLException.
        setClient((new Integer(tmp.trim())).intValue());
      }

      // Look through all the children.

      Node node = e.getFirstChild();

      while (node != null) {

        String name = node.getNodeName();

        // XMLsentinelRequest(Element) falls back to defaults on its own failure, so one bad child
        // becomes a default request instead of failing the whole list.
        if (name.equalsIgnoreCase("sentinelRequest")) {
          addSentinelRequest(new XMLsentinelRequest((Element)node));   
        }
        
        node = node.getNextSibling();
      }

    }

    catch (Exception ex) { 
      throw new XMLException("Error parsing sentinelRequests");
    }

  }

	
	
  public String tagName() {
    return TAG_NAME;
  }
  
  /** Handles the SAX start of this element and reads its attributes. **/
  public void saxStartElement(Attributes attrs) { 
    
    // Unlike parseElement, this also clears the list. The client text is parsed untrimmed, so " 5"
    // fails, is reported on standard output and leaves the client removed.
    removeOptions();
    setDefaults();

    String tmp = null;
    try {

      tmp = attrs.getValue("client");
      if (tmp != null && !tmp.equals("")) setClient(Integer.parseInt(tmp));
      
    }catch (java.lang.NumberFormatException ex01) {
      System.out.println("Error parsing "+tagName()+" attributes: "+ex01);
    }
    
    saxChar = new String("");
  }
  
  
  public void saxCharacters(char[] ch, int start, int length) {
    saxChar = saxChar + new String(ch,start,length);
  }
  
  public void saxEndElement() {

    saxChar = saxChar.trim();
    
    generateXmlEvent(tagName());
    
  }

  /*********************************************************************************************/
  //
  // Inner class for the listen everything at this level and then bubble up...
  // Once this is trapped and fixed, then bubble up.
  //
  class SaxXmlListener implements XmlListener {
    
    //
    // This is how to listen.
    //
    
    public void XmlEventTrapped(XmlEvent evt) {
      
      // addSentinelRequest rejects a null source with a message on standard error.
      if (evt.getId().equals("sentinelRequest")) addSentinelRequest((XMLsentinelRequest)evt.getSource());
  
    }
    
  } 
  
  /**
   * As in XMLsentinelRequest, only the newest listener is held and later removed.
   */
  public void saxListenerEnable() {
    saxXmlListener = new SaxXmlListener();
    addXmlListener(saxXmlListener);     
  }
  
  public void saxListenerDisable() {
    removeXmlListener(saxXmlListener);     
    saxXmlListener = null;
  }
  /*********************************************************************************************/
	   
}

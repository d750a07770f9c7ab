/*
 * Represents a nav element that holds a version attribute and an ordered list of navReport
 * children, and converts between that object and XML. It is filled either from a DOM element
 * through parseElement or from SAX callbacks. On the SAX path, saxStartElement reads the version,
 * the inner listener appends each navReport object announced by an event while it is enabled, and
 * saxEndElement raises this element's own event. toXML writes the version and then each report in
 * list order.
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Java class to handle the nav element 
 */
public class XMLnav extends XmlObject implements XMLElement {

   public static final String TAG_NAME = "nav";
   private String version;
   /**
    * Raw list of XMLnavReport objects in insertion order; every add goes through setNavReport,
    * which skips null, so entries are never null, but duplicates are kept.
    */
   private ArrayList reportList = new ArrayList();
   private String saxChar = new String("");
   private SaxXmlListener saxXmlListener = null;


   public XMLnav() {
    setDefaults();
   }

   public XMLnav(String ver) {
    this.setVersion(ver);
       this.removeNavReport();
   }

   /**
    * On a parse failure the version falls back to its default, while reports added before the
    * failure stay in the list.
    */
   public XMLnav(Element element) {
    try {
      parseElement(element);
    }
    catch(XMLException e){
      e.printStackTrace();
      setDefaults();
    }
   }

   public void setDefaults(){
       setVersionDefault();
   }

   public void setVersionDefault(){
     version = "unknown";
   }

   /*************** Attributes *******************/

   public void setVersion(String v){
       // Null, empty or whitespace-only input such as "  " becomes "unknown"; any other value is
       // stored untrimmed.
       if (v == null || v.trim().equals("")){
           setVersionDefault();
       } else {
           version = v;
       }
   }

   public void setNavReport(XMLnavReport nr) {
       if (nr != null)
           reportList.add(nr);
   }

   public void removeNavReport(int i) {
       // An out-of-range index only prints a message to standard error and leaves the list
       // unchanged.
       if (i < reportList.size() && i >= 0) {
           reportList.remove(i);
       } else {
           System.err.println("XMLnav.removeNavReport : index out of range");
       }
   }

   public int numberOfNavReports() {
       return reportList.size();
   }

   public XMLnavReport getNavReport(int i) {
       if (i < reportList.size() && i >= 0) {
           return (XMLnavReport)reportList.get(i);
       } else {
           return null;
       }
   }

   public void removeNavReport() {
       reportList.clear();
   }

   public String getVersion(){
       return version;
   }

   /*************** XML related methods *******************/

   public String toXML(){
    StringBuffer xml = new StringBuffer();
    xml.append("<" + TAG_NAME + " version=\"" + new XMLutil().convertTokens(version) + "\">\n");
    for (int i=0; i<reportList.size(); i++)
        xml.append(getNavReport(i).toXML());
    xml.append("</"+tagName()+">\n");
    return xml.toString();
   }


   public void parseElement(Element element) throws XMLException {
            XMLnavReport nr;
            // Reset first so that reparsing the same object keeps no reports or version from an
            // earlier element.
            removeNavReport();
            setVersionDefault();
            try {
               String str = element.getAttribute("version");
               // DOM getAttribute returns an empty string for a missing attribute, so an absent
               // version ends up as "unknown" through setVersion.
               setVersion(str.trim());

               for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
                  String name = node.getNodeName();
                  // Child names are matched case-insensitively, and only matching nodes are cast
                  // to Element, so text and comment nodes are skipped.
                  if (name.equalsIgnoreCase("navReport")) {
                     nr = new XMLnavReport((Element)node);
                     setNavReport(nr);
                  }
               }
            } catch (Exception e) {
               // Any exception, including a failed cast or a runtime failure while building a
               // child report, is replaced by one XMLException that does not carry the original
               // cause.
               throw new XMLException("Error parsing nav");
            }
   }

   /*************** SAX related methods *******************/

    public String tagName() {
        return TAG_NAME;
    }

    public void saxStartElement(Attributes attrs) {
                setDefaults();
                try {
                   String str = attrs.getValue("version");
                   if (str != null && !str.equals(""))
                       setVersion(str);
                } catch (NumberFormatException e) {
                   System.out.println("Error parsing " + tagName() + " attributes: " + e);
                }
                saxChar = "";
    }

    public void saxCharacters(char[] ch, int start, int length) {
                saxChar += (new String(ch, start, length));
    }

    public void saxEndElement() {
                saxChar = saxChar.trim();
                generateXmlEvent(tagName());
    }

    class SaxXmlListener implements XmlListener {
      public void XmlEventTrapped(XmlEvent event) {
         // Only events whose id is exactly "navReport" are taken; their source is cast to
         // XMLnavReport and appended.
         if (event.getId().equals("navReport"))
             setNavReport((XMLnavReport)event.getSource());
      }
   }

    @Override
    public void saxListenerEnable() {
        // The listener has to be enabled before child navReport events are raised for those
        // reports to be collected.
        saxXmlListener = new SaxXmlListener();
        addXmlListener(saxXmlListener);
    }

    @Override
    public void saxListenerDisable() {
        removeXmlListener(saxXmlListener);
        saxXmlListener = null;
    }

}

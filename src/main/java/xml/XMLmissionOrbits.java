/*
 * Holds one orbit plus a start time and an end time for a mission, and writes them back out as
 * nested XML in toXML. An object can be built from values, from a DOM element, or step by step
 * through SAX callbacks. Setters swap in a fresh default object when given null, so the three
 * fields stay non-null. Both parsing paths reset to defaults first. A jsOrbit child then sets the
 * orbit, and a time child goes to start or end by its name. In SAX mode the nested listener, once
 * enabled, routes incoming XmlEvents the same way.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLmissionOrbits extends XmlObject implements XMLElement{

   private XMLjsOrbit            orbit;         // required
   private XMLtime       startTime;     // required
   private XMLtime       endTime;       // required

   // SAX parser
   public  static final String         TAG_NAME = "missionOrbits";
   /**
    * Collects character data between saxStartElement and saxEndElement; it is reset at start and
    * trimmed at end.
    */
   private String                      saxChar = new String("");
   private SaxXmlListener              saxXmlListener = null;


   public XMLmissionOrbits() {
      super();
      setDefaults();
   }


   public XMLmissionOrbits(XMLjsOrbit o, XMLtime s, XMLtime e) {
      super();
      setOrbits(o);
      setStartTime(s);
      setEndTime(e);
   }


   /**
    * If parsing fails, the stack trace is printed and all three fields fall back to fresh
    * defaults, so the object can still be used.
    */
   public XMLmissionOrbits(Element rootElement){
      super();
      try{
          parseElement(rootElement);
      }catch(XMLException e){
         e.printStackTrace();
         setDefaults();
      }
   }


   public void setDefaults(){
      setOrbitDefault();
      setStartTimeDefault();
      setEndTimeDefault();
   }


   public void setOrbitDefault() {
      orbit = new XMLjsOrbit();
   }


   public void setStartTimeDefault() {
      startTime = new XMLtime();
   }


   public void setEndTimeDefault() {
      endTime = new XMLtime();
   }


   public void setOrbits(XMLjsOrbit o) {
      if(o != null){
         orbit = o;
      }else{
         setOrbitDefault();
      }
   }


   public void setStartTime(XMLtime s) {
      if(s != null){
         startTime = s;
      }else{
         setStartTimeDefault();
      }
   }


   public void setEndTime(XMLtime e) {
      if(e != null){
         endTime = e;
      }else{
         setEndTimeDefault();
      }
   }


   public XMLjsOrbit getOrbits() {
     return orbit;
   }


   public XMLtime getStartTime() {
     return startTime;
   }


   public XMLtime getEndTime() {
     return endTime;
   }


   /**
    * Children are written in a fixed order (orbit, start, end) whatever their order in the input,
    * and no null checks are needed because the setters never store null.
    */
   public String toXML() {
      StringBuffer    s = new StringBuffer();

      s.append("<missionOrbits>\n");
      s.append(orbit.toXML());
      s.append(startTime.toXML());
      s.append(endTime.toXML());
      s.append("</missionOrbits>\n");

      return s.toString();
   }


   /**
    * setDefaults runs first so that parts missing from the element hold defaults, not values from
    * an earlier parse. A time child whose name is neither START nor END, ignoring case, is
    * dropped. A repeated START lets the later one win. Any exception while building children is
    * wrapped as an XMLException with a fixed message.
    */
   public void parseElement(Element rootElement)throws XMLException{
   setDefaults();
   try{
      Node    node;

        for (node = rootElement.getFirstChild(); node != null; node = node.getNextSibling()){

            String elementName = node.getNodeName();

            if (elementName.equalsIgnoreCase("jsOrbit")){
                setOrbits(new XMLjsOrbit((Element)node));
            }else if (elementName.equalsIgnoreCase("time")) {
                XMLtime lTime = new XMLtime((Element)node);
                if(lTime.getName().equalsIgnoreCase("START")){
                   setStartTime(lTime);
                }else if(lTime.getName().equalsIgnoreCase("END")){
                   setEndTime(lTime);
                }
            }
        }
    }catch (Exception e){
      throw new XMLException("Error parsing time");
    }
   }


   // SAX parser implementation

   public String tagName(){
     return TAG_NAME;
   }

   /**
    * Attributes are ignored; the fields and the text buffer are reset so a reused object starts
    * each element fresh.
    */
   public void saxStartElement(Attributes attrs) {
      setDefaults();
      saxChar = new String("");
   }


   public void saxCharacters(char[] ch, int start, int length) {
      saxChar = saxChar + new String(ch, start, length);
   }


   /**
    * Raises an XmlEvent tagged "missionOrbits" through generateXmlEvent once the element's text
    * has been trimmed.
    */
   public void saxEndElement() {
      saxChar = saxChar.trim();
      generateXmlEvent(tagName());
   }


   /**
    * Each call creates and registers a new listener, and only the latest is kept for
    * saxListenerDisable to remove.
    */
   public void saxListenerEnable(){
      saxXmlListener = new SaxXmlListener();
      addXmlListener(saxXmlListener);
   }


   public void saxListenerDisable(){
      removeXmlListener(saxXmlListener);
      saxXmlListener = null;
   }

   class SaxXmlListener implements XmlListener{

     /**
      * Uses the same routing as parseElement, but the event id must match exactly while the time
      * name is compared ignoring case.
      */
     public void XmlEventTrapped(XmlEvent e){
         if ( (e.getId()).equals("jsOrbit") ){
             setOrbits((XMLjsOrbit)e.getSource());
         }else if ( (e.getId()).equals("time") ){
             XMLtime lTime = (XMLtime) e.getSource();
             if (lTime.getName().equalsIgnoreCase("START")){
                 setStartTime(lTime);
            } else if ( lTime.getName().equalsIgnoreCase("END") ){
                setEndTime(lTime);
            }
         }
      }

   } // end class SaxXmlListener implements XmlListener


}

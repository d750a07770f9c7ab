/*
 * Holds the settings of one tfaRequest XML element and converts them both ways: toXML writes them
 * as an element string, parseElement reads them from a DOM element, and the sax methods fill them
 * from SAX callbacks. The id, counts, clip, mbr, start and end times and integration time always
 * hold a value, and their setters fall back to defaults on null or blank input. Optional numeric
 * attributes each pair a value with an exists flag that decides whether toXML writes them. Four
 * boolean flags stand for empty child elements. During SAX parsing, child objects reach this
 * object as events through an inner listener that saxListenerEnable registers.
 */
package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLtfaRequest extends XmlObject implements XMLElement{

   /**
    * Used as the element name by toXML and tagName(), and as the event id that saxEndElement
    * raises.
    */
   public final  static String TAG_NAME = "tfaRequest";
   /**
    * Names of the empty flag children; parseElement matches them ignoring case, the SAX listener
    * matches them exactly.
    */
   public final static String CUMULATIVE = "cumulative";
   public final static String DIRECTIONAL = "directional";
   public final static String ARROW = "arrow";
   public final static String VIEWMOVIE = "viewMovie";

   // private members
   private String id;
   private String clientHost;

   private int minCount;
   private int maxCount;
   private int minClip;
   private int minTargets;
   private int width;
   private int height;
   private int framesPerSecond;

   private float minLength;
   private float minSpeed;
   private float maxSpeed;
   private float stepSize;

   private XMLmbr mbr;
   private XMLtime endTime;
   private XMLtime startTime;
   /**
    * addUrl never stores null, so every entry is an XMLurl that getUrl can cast back.
    */
   private ArrayList urlList = new ArrayList();
   private XMLintegrationTime intTime;

   /**
    * Each flag controls whether the matching optional attribute is written; setX raises it and
    * removeX clears it and puts -32767 in the value.
    */
   private boolean minTargetsExists;
   private boolean minLengthExists;
   private boolean minSpeedExists;
   private boolean maxSpeedExists;
   private boolean stepSizeExists;
   private boolean framesPerSecondExists;

   /**
    * For these four the flag is the whole value: true means toXML emits the matching empty child
    * element.
    */
   private boolean cumulativeExists;
   private boolean directionalExists;
   private boolean arrowExists;
   private boolean widthExists;
   private boolean heightExists;
   private boolean viewMovieExists;
   private boolean clientHostExists;

   // Sax Parsing variables
   private String saxChar = new String("");
   /**
    * The same listener instance is kept so saxListenerDisable can unregister exactly what
    * saxListenerEnable added.
    */
   private SaxXmlListener saxXmlListener = null;

   public XMLtfaRequest(){
      super();
      setDefaults();
   }

   /**
    * urls must be a non-null array, since its length is read directly, but null entries in it are
    * skipped by addUrl. Null mbr, times or intTime are replaced by defaults. setDefaults is not
    * called, so the optional flags keep Java's false and none of the optional attributes is
    * written.
    */
   public XMLtfaRequest(String id,
			XMLmbr mbr,
			XMLurl [] urls, 
			XMLtime startTime, 
			XMLtime endTime,
			int minCount, 
			int maxCount, 
			int minClip, 
			XMLintegrationTime intTime){

      super();
      setId(id);
      setMbr(mbr);
      for (int ii = 0;ii < urls.length;ii++){
	 addUrl(urls[ii]);
      }
      setStartTime(startTime);
      setEndTime(endTime);
      setMinCount(minCount);
      setMinClip(minClip);
      setMaxCount(maxCount);
      setIntegrationTime(intTime);
   }

   /**
    * A parse failure is only printed, and the object is then reset to defaults, so a caller cannot
    * tell a bad element from an empty one.
    */
   public XMLtfaRequest(Element element){
      try{
	
	 parseElement(element);
      }
      catch(XMLException e){
	 e.printStackTrace();
	 setDefaults();
      }
   }
   
   /**
    * Clears only optional data and the URL list; id, counts, clip, mbr, times and integration time
    * keep their current values.
    */
   public void removeOptions(){
      urlList.clear();
      removeMinLength();
      removeMinSpeed();
      removeMaxSpeed();
      removeMinTargets();
      removeStepSize();
      removeFramesPerSecond();
      setCumulative(false);
      setDirectional(false);
      setArrow(false);
      setViewMovie(false);
      removeHeight();
      removeWidth();
      removeClientHost();
   }

   /**
    * Leaves the URL list empty; a default URL is added only later, by toXML, when the list is
    * still empty at write time.
    */
   public void setDefaults(){
      removeOptions();

      setIdDefault();
      setMbrDefault();
      setStartTimeDefault();
      setEndTimeDefault();
      setMinCountDefault();
      setMaxCountDefault();
      setMinClipDefault();
      setIntegrationTimeDefault();
   }

   public void setIdDefault(){
      id = "unknown";
   }

   public void setMbrDefault(){
      mbr = new XMLmbr();
   }
  
   /**
    * Appends rather than replaces, so calling it on a non-empty list adds an extra STANDARD entry.
    */
   public void setUrlDefault(){
      XMLurl url = new XMLurl();
      url.setName("STANDARD");
      url.setUrl("unknown");
      addUrl(url);
   }

   public void setIntegrationTimeDefault(){
      intTime = new XMLintegrationTime();
   }

   public void setMinCountDefault(){
      minCount = 0;
   }
   
   public void setMinClipDefault(){
      minClip = 0;
   }

   public void setMaxCountDefault(){
      maxCount = 10;
   }
   
   public void setStartTimeDefault(){
      // The name START is what parseElement and the listener test to route a time child here.
      startTime = new XMLtime();
      startTime.setName("START");
   }

   public void setEndTimeDefault(){
      endTime = new XMLtime();
      endTime.setName("END");
   }

   public void setId(String Id){
      // Blank includes whitespace only, e.g. "  " falls back to "unknown"; a non-blank id is
      // stored untrimmed.
      if ((Id != null) && (!Id.trim().equals(""))){
	 id = Id;
      }
      else{
	 setIdDefault();
      }
   }

   public void setClientHost(String clientHost){
      // Blank input is ignored, leaving any earlier host and its flag unchanged.
      if ((clientHost != null) && (!clientHost.trim().equals(""))){
	 this.clientHost = clientHost;
	 this.clientHostExists = true;
      }
   }

   public boolean existsMinLength(){
      return minLengthExists;
   }

   public boolean existsMinTargets(){
      return minTargetsExists;
   }

   public boolean existsMinSpeed(){
      return minSpeedExists;
   }

   public boolean existsMaxSpeed(){
      return maxSpeedExists;
   }

   public boolean existsStepSize(){
      return stepSizeExists;
   }

   public boolean existsCumulative(){
      return cumulativeExists;
   }
   
   public boolean existsViewMovie(){
      return viewMovieExists;
   }

   public boolean existsClientHost(){
      return clientHostExists;
   }
   
   public boolean existsHeight(){
      return heightExists;
   }
   
   public boolean existsWidth(){
      return widthExists;
   }

   public boolean existsDirectional(){
      return directionalExists;
   }

   public boolean existsArrow(){
      return arrowExists;
   }

   public boolean existsFramesPerSecond(){
      return framesPerSecondExists;
   }

   public void setMbr(XMLmbr mbr){
      if (mbr != null){
	 this.mbr = mbr;
      }
      else{
	 setMbrDefault();
      }
   }

   public void setIntegrationTime(XMLintegrationTime intTime){
      if (intTime != null){
	 this.intTime = intTime;
      }
      else{
	 setIntegrationTimeDefault();
      }
   }

   public void addUrl(XMLurl url){
      if(url != null){
	 urlList.add(url);
      }
   }

   public void setStartTime(XMLtime startTime){
      // The caller's object is stored by reference and renamed START, so the caller sees that
      // rename.
      if (startTime != null){
	 this.startTime = startTime;
	 this.startTime.setName("START");
      }
      else{
	 setStartTimeDefault();
      }
   }

   public void setEndTime(XMLtime endTime){
      if (endTime != null){
	 this.endTime = endTime;
	 this.endTime.setName("END");
      }
      else{
	 setEndTimeDefault();
      }
   }

   /**
    * No range checks in these setters; minCount above maxCount or negative values are accepted as
    * given.
    */
   public void setMinCount(int minCount){
      this.minCount = minCount;
   }

   public void setMinClip(int minClip){
      this.minClip = minClip;
   }

   public void setMaxCount(int maxCount){
      this.maxCount = maxCount;
   }

   public void setMinTargets(int minTargets){
      this.minTargets = minTargets;
      minTargetsExists = true;
   }

   public void removeMinTargets(){
      // While the flag is false, the getter returns this value, so callers should test
      // existsMinTargets first.
      minTargets = -32767;
      minTargetsExists = false;
   }

   public void setFramesPerSecond(int framesPerSecond){
      this.framesPerSecond = framesPerSecond;
      framesPerSecondExists = true;
   }

   public void removeFramesPerSecond(){
      framesPerSecond = -32767;
      framesPerSecondExists = false;
   }

   public void setHeight(int height){
      this.height = height;
      heightExists = true;
   }
   
   public void removeHeight(){
      height = -32767;
      heightExists = false;
   }

   public void setWidth(int width){
      this.width = width;
      widthExists = true;
   }
   
   public void removeWidth(){
      width = -32767;
      widthExists = false;
   }

   public void setMinSpeed(float minSpeed){
      this.minSpeed = minSpeed;
      minSpeedExists = true;
   }

   public void removeMinSpeed(){
      minSpeed = -32767;
      minSpeedExists = false;
   }

   public void setMaxSpeed(float maxSpeed){
      this.maxSpeed = maxSpeed;
      maxSpeedExists = true;
   }

   public void removeMaxSpeed(){
      maxSpeed = -32767;
      maxSpeedExists = false;
   }
   
   public void setMinLength(float minLength){
      this.minLength = minLength;
      minLengthExists = true;
   }

   public void removeMinLength(){
      minLength = -32767;
      minLengthExists = false;
   }

   public void setStepSize(float stepSize){
      this.stepSize = stepSize;
      stepSizeExists = true;
   }

   public void removeStepSize(){
      stepSize = -32767;
      stepSizeExists = false;
   }

   /**
    * false turns the child off; there is no separate remove method for the four flag elements.
    */
   public void setDirectional(boolean directional){
      this.directionalExists = directional;
   }

   /**
    * Only the flag is cleared; the old host string stays in the field but is no longer written.
    */
   public void removeClientHost(){
      clientHostExists = false;
   }

   public void setViewMovie(boolean viewMovie){
      this.viewMovieExists = viewMovie;
   }

   public void setArrow(boolean arrow){
       this.arrowExists = arrow;
   }

   public void setCumulative(boolean cumulative){
       this.cumulativeExists = cumulative;
   }

   public XMLtime getStartTime(){
      return startTime;
   }

   public XMLtime getEndTime(){
      return endTime;
   }
   
   public XMLmbr getMbr(){
      return mbr;
   }

   public XMLintegrationTime getIntegrationTime(){
      return intTime;
   }

   public int numberOfUrls(){
      return urlList.size();
   }

   public XMLurl getUrl(int index){
      // Out-of-range indexes, including any index on an empty list, return null rather than
      // throwing.
      if ((index < numberOfUrls()) && (index >= 0)){
	 return (XMLurl)urlList.get(index);
      }
      else{
	 return null;
      }
   }

   public int getMinCount(){
      return minCount;
   }

   public int getMinClip(){
      return minClip;
   }

   public int getMaxCount(){
      return maxCount;
   }
   
   public int getWidth(){
      return width;
   }
   
   public int getHeight(){
      return height;
   }

   public String getId(){
      return id;
   }

   public float getMinLength(){
      return minLength;
   }

   public float getStepSize(){
      return stepSize;
   }

   public int getFramesPerSecond(){
      return framesPerSecond;
   }

   public int getMinTargets(){
      return minTargets;
   }

   public float getMinSpeed(){
       return minSpeed;
   }

   public float getMaxSpeed(){
      return maxSpeed;
   }

   // return the entire XML request object to XML
   public String toXML(){
      StringBuffer xml = new StringBuffer();
      xml.append("<" + tagName() + " ");
      xml.append("id=\"" + new XMLutil().convertTokens(id) + "\" ");
      xml.append("minCount=\"" + minCount + "\" ");
      xml.append("maxCount=\"" + maxCount + "\" ");
      xml.append("minClip=\"" + minClip + "\" ");

      if(minLengthExists){
	 xml.append("minLength=\"" + minLength + "\" ");
      }

      if (minTargetsExists){
	 xml.append("minTargets=\"" + minTargets + "\" ");
      }

      if(minSpeedExists){
	 xml.append("minSpeed=\"" + minSpeed + "\" ");
      }
      
      if(maxSpeedExists){
	 xml.append("maxSpeed=\"" + maxSpeed + "\" ");
      }
      
      if(framesPerSecondExists){
	 xml.append("framesPerSec=\"" + framesPerSecond + "\" ");
      }

      if(stepSizeExists){
	 xml.append("stepSize=\"" + stepSize + "\" ");
      }
      
      if(heightExists){
	 xml.append("height=\"" + height + "\" ");
      }
      
      if(widthExists){
	 xml.append("width=\"" + width + "\" ");
      }

      if(clientHostExists){
	 xml.append("clientHost=\"" + new XMLutil().convertTokens(clientHost) + "\" ");
      }

      // Child order is the set flag elements, the mbr, the URLs, start time, end time, then
      // integration time.
      xml.append(">\n");

      if (directionalExists){
	 xml.append("<directional/>\n");
      }

      if (cumulativeExists){
	 xml.append("<cumulative/>\n");
      }

      if (arrowExists){
	 xml.append("<arrow/>\n");
      }

      if (viewMovieExists){
	 xml.append("<viewMovie/>\n");
      }

      xml.append(mbr.toXML());

      for (int ii = 0;ii < numberOfUrls();ii++){
	 xml.append(getUrl(ii).toXML());
      }

      // Writing changes state: with no URLs a STANDARD entry is added to the list, so numberOfUrls
      // goes from 0 to 1 after the call.
      if (numberOfUrls() == 0){
	 setUrlDefault();
	 xml.append(getUrl(0).toXML());
      }

      xml.append(startTime.toXML());
      xml.append(endTime.toXML());
      xml.append(intTime.toXML());
     
      xml.append("</" + tagName() + ">\n");
      
      return xml.toString();
   }

   // parse the entire XML tfaRequest object
   public void parseElement(Element e)throws XMLException{
      removeOptions();
      setDefaults();

      String tempString;
      try{
	 // getAttribute gives an empty string for a missing attribute, which the blank test then
	 // skips.
	 tempString = e.getAttribute("id").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	      this.setId(tempString);
	 }
	 
	 tempString = e.getAttribute("clientHost").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	      this.setClientHost(tempString);
	 }

	 tempString = e.getAttribute("minCount").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	      // A non-numeric value throws here and is turned into XMLException below; fields set
	      // before it keep their new values.
	      this.setMinCount((new Integer(tempString)).intValue());
	 }

	 tempString = e.getAttribute("minClip").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	    this.setMinClip((new Integer(tempString)).intValue());
	 }

	 tempString = e.getAttribute("maxCount").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	    this.setMaxCount((new Integer(tempString)).intValue());
	 }

	 tempString = e.getAttribute("minTargets").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	    this.setMinTargets((new Integer(tempString)).intValue());
	 }

	 tempString = e.getAttribute("minLength").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	    this.setMinLength((new Float(tempString)).floatValue());
	 }

	 tempString = e.getAttribute("stepSize").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	    this.setStepSize((new Float(tempString)).floatValue());
	 }

	 tempString = e.getAttribute("framesPerSec").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	    this.setFramesPerSecond((new Integer(tempString)).intValue());
	 }

	 tempString = e.getAttribute("minSpeed").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	    this.setMinSpeed((new Float(tempString)).floatValue());
	 }

	 tempString = e.getAttribute("maxSpeed").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	    this.setMaxSpeed((new Float(tempString)).floatValue());
	 }

	 tempString = e.getAttribute("height").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	    this.setHeight((new Integer(tempString)).intValue());
	 }

	 tempString = e.getAttribute("width").trim();
	 if ((tempString != null) && (!tempString.trim().equals(""))){
	    this.setWidth((new Integer(tempString)).intValue());
	 }

	 // Only direct children are visited; text nodes and unknown names fall through every test and
	 // are skipped.
	 Node tempChild = e.getFirstChild();
	 String tagName;
     
	 while (tempChild != null){
	    tagName = tempChild.getNodeName();
	    
	    if (tagName.equalsIgnoreCase("time")){
	       XMLtime tempTime = 
		  new XMLtime((Element)tempChild);
	       // A time child named neither START nor END is parsed and then dropped.
	       if (tempTime.getName().equalsIgnoreCase("START")){
		  setStartTime(tempTime);
	       }
	       else if (tempTime.getName().equalsIgnoreCase("END")){
		  setEndTime(tempTime);
	       }
	    }
	    else if (tagName.equalsIgnoreCase("integrationTime")){
	       setIntegrationTime
		  (new XMLintegrationTime((Element)tempChild));
	    }
	    else if (tagName.equalsIgnoreCase("url")){
	       // URL children accumulate in document order, while a repeated time, mbr or
	       // integrationTime child replaces the earlier one.
	       addUrl
		  (new XMLurl((Element)tempChild));
	    }
	    else if (tagName.equalsIgnoreCase(DIRECTIONAL)){
	       setDirectional(true);
	    }
	    else if (tagName.equalsIgnoreCase(CUMULATIVE)){
	       setCumulative(true);
	    }
	    else if (tagName.equalsIgnoreCase(ARROW)){
	       setArrow(true);
	    }
	    else if (tagName.equalsIgnoreCase(VIEWMOVIE)){
	       setViewMovie(true);
	    }
	    else if (tagName.equalsIgnoreCase("mbr")){
	       setMbr(new XMLmbr((Element)tempChild));
	    }
	    tempChild = tempChild.getNextSibling();
	      
	 }
      }
      catch(Exception exception){
	 throw new XMLException(
	    "Error parsing tfaRequest");
      }
   }

   public String tagName(){
      return XMLtfaRequest.TAG_NAME;
   }
   
   /**
    * Unlike parseElement, values are not trimmed: a blank id still reaches setId and falls back to
    * "unknown", and a number with spaces fails to parse.
    */
   public void saxStartElement(Attributes atts){
      removeOptions();
      setDefaults();
      
      String value;

      // The first bad number stops the remaining attributes but keeps earlier ones: minCount="5"
      // maxCount="x" minClip="2" yields minCount 5, maxCount 10 and minClip 0.
      try{
	 value = atts.getValue("id");
	 if ((value != null) && (!value.equals(""))){
	    setId(value);
	 }

	 value = atts.getValue("clientHost");
	 if ((value != null) && (!value.equals(""))){
	    setClientHost(value);
	 }

	 value = atts.getValue("minCount");
	 if ((value != null) && (!value.equals(""))){
	    setMinCount(Integer.parseInt(value));
	 }

	 value = atts.getValue("maxCount");
	 if ((value != null) && (!value.equals(""))){
	    setMaxCount(Integer.parseInt(value));
	 }

	 value = atts.getValue("minClip");
	 if ((value != null) && (!value.equals(""))){
	    setMinClip(Integer.parseInt(value));
	 }

	 value = atts.getValue("minTargets");
	 if ((value != null) && (!value.equals(""))){
	    setMinTargets(Integer.parseInt(value));
	 }

	 value = atts.getValue("minLength");
	 if ((value != null) && (!value.equals(""))){
	    setMinLength(Float.parseFloat(value));
	 }

	 value = atts.getValue("minSpeed");
	 if ((value != null) && (!value.equals(""))){
	    setMinSpeed(Float.parseFloat(value));
	 }

	 value = atts.getValue("maxSpeed");
	 if ((value != null) && (!value.equals(""))){
	    setMaxSpeed(Float.parseFloat(value));
	 }

	 value = atts.getValue("stepSize");
	 if ((value != null) && (!value.equals(""))){
	    setStepSize(Float.parseFloat(value));
	 }

	 value = atts.getValue("framesPerSec");
	 if ((value != null) && (!value.equals(""))){
	    setFramesPerSecond(Integer.parseInt(value));
	 }

	 value = atts.getValue("height");
	 if ((value != null) && (!value.equals(""))){
	    setHeight(Integer.parseInt(value));
	 }

	 value = atts.getValue("width");
	 if ((value != null) && (!value.equals(""))){
	    setWidth(Integer.parseInt(value));
	 }

      } catch(java.lang.NumberFormatException e){
	 // The error is only printed, not thrown, so SAX parsing goes on with the partly filled
	 // object.
	 System.out.println("Error parsing " + tagName() + " attributes: " + e);
      }

      // Cleared here so text from an earlier element is not carried into this one.
      saxChar="";
   }
   
   public void saxCharacters(char[] ch, int start, int length){
      // Pieces are joined in arrival order; trimming waits until the end tag.
      saxChar = saxChar + new String(ch,start,length);
   }
 
   public void saxEndElement(){
      saxChar = saxChar.trim();
      // Raises an event named tfaRequest through the inherited mechanism so an enclosing object's
      // listener can take this request.
      generateXmlEvent(tagName());
   }

   /**
    * Receives the objects that child elements build during SAX parsing and applies them with the
    * same setters as parseElement; ids must match exactly, case included.
    */
   class SaxXmlListener implements XmlListener{
      public void XmlEventTrapped(XmlEvent event){
	 if (event.getId().equals("time")){
	    // The event source is cast without a check, so a time event must carry an XMLtime.
	    XMLtime tempTime = (XMLtime)event.getSource();
	    if (tempTime.getName().equalsIgnoreCase("START")){
	       setStartTime(tempTime);
	    }
	    else if (tempTime.getName().equalsIgnoreCase("END")){
	       setEndTime(tempTime);
	    }
	 }
	 else if (event.getId().equals("mbr")){
	            setMbr((XMLmbr)event.getSource());
		 }
	 else if (event.getId().equals("url")){
	            addUrl((XMLurl)event.getSource());
		 }
	 else if(event.getId().equals("integrationTime")){
	    setIntegrationTime((XMLintegrationTime)event.getSource());
	 }
	 else if(event.getId().equals(CUMULATIVE)){
	    setCumulative(true);
	 }
	 else if(event.getId().equals(DIRECTIONAL)){
	    setDirectional(true);
	 }
	 else if(event.getId().equals(ARROW)){
	    setArrow(true);
	 }
	 else if(event.getId().equals(VIEWMOVIE)){
	    setViewMovie(true);
	 }
      }
   }

   public void saxListenerEnable(){
      // Must be enabled before child elements finish, or their events reach no handler here and
      // are lost.
      saxXmlListener = new SaxXmlListener();
      addXmlListener(saxXmlListener);
   }

   public void saxListenerDisable(){
      // Removes the listener stored by the last enable, then drops the reference.
      removeXmlListener(saxXmlListener);
      saxXmlListener = null;
   }
}

/*
 * Holds the settings of a visibility area as fields and moves them between three forms: a
 * MissionAreaGuiData object, an XML string and a parsed DOM Element. Data enters through the
 * constructors, which copy from a MissionAreaGuiData, parse an Element with parseElement, or fall
 * back to setDefaults. It leaves through getMsnAreaGuiData and toXML. The attribute names written
 * by toXML are the ones parseElement reads, so numeric and boolean fields survive a write and
 * re-parse unchanged. The comments field is the only optional part.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import viz.MissionAreaGuiData;

public class XMLvisibility extends XmlObject implements XMLElement 
/**
   Utility for storing data about a visibility area to an XML element.<br>
   Format for area element:
   <pre>{@literal
      <visibility id="" areaName="" sepY="" 
         sepX="" extX="" extY="" swLon="" swLat="" neLon="" neLat=""
         latRes="" lonRes="" trackType="" trackAlt="" trackWidth=""
         trackOriginLat="" trackOriginLon="" trackEndLat="" trackEndLon=""
         quickLookOn="" dtedLevel="" colorMap="">
         <comments>some comments</comments>
      </visibility>}
   </pre>
*/
{
   /**
    * Returned by tagName; toXML writes the same element name as a literal, so the two must be
    * changed together.
    */
   public static final String TAG_NAME = "visibility";
   /**
    * Each field maps one to one to an XML attribute of the same name and to a MissionAreaGuiData
    * property; setters assign directly with no range checks, so values are whatever the source
    * supplied.
    */
   private String id;
   private String areaName;
   private double sepX;
   private double sepY;
   private double extX;
   private double extY;
   private double swLon;
   private double swLat;
   private double neLon;
   private double neLat;
   private int latRes;
   private int lonRes;
   private int trackType;
   private double trackAlt;
   private double trackWidth;
   private double trackOriginLat;
   private double trackOriginLon;
   private double trackEndLat;
   private double trackEndLon;
   private boolean quickLookOn;
   private int dtedLevel;
   private boolean colorMap;
   /**
    * Null means no comment, and toXML then writes no comments child at all.
    */
   private String comments;
   
   public XMLvisibility() 
   {
      setDefaults();
   }
   
   /**
    * Copies every area setting from the GUI data and clears the comment, since the GUI data has
    * none to carry; mapData must be non-null or the first getter call throws NullPointerException.
    */
   public XMLvisibility(String id, MissionAreaGuiData mapData) 
   {
      setId(id);
      setAreaName(mapData.getName());
      setSepX(mapData.getSepX());
      setSepY(mapData.getSepY());
      setExtX(mapData.getExtX());
      setExtY(mapData.getExtY());
      setSwLon(mapData.getSWLon());
      setSwLat(mapData.getSWLat());
      setNeLon(mapData.getNELon());
      setNeLat(mapData.getNELat());
      setLatRes(mapData.getLatRes());
      setLonRes(mapData.getLonRes());
      setTrackType(mapData.getTrackType());
      setTrackAlt(mapData.getAltitude());
      setTrackWidth(mapData.getWidth());
      setTrackOriginLat(mapData.getTrackOrgLat());
      setTrackOriginLon(mapData.getTrackOrgLon());
      setTrackEndLat(mapData.getTrackEndLat());
      setTrackEndLon(mapData.getTrackEndLon());
      setQuickLookOn(mapData.getQuickLookValue());
      setDtedLevel(mapData.getDtedLevelValue());
      setColorMap(mapData.getColormapValue());
      removeComments();
   }
   
   /**
    * parseElement sets fields one at a time, so a failure part way leaves some fields parsed and
    * others not; setDefaults then overwrites every field, comments included, so the object ends
    * wholly at defaults rather than half-parsed. The error is printed, not rethrown.
    */
   public XMLvisibility(Element el) 
   {
      try 
         { parseElement(el); } 
      catch(XMLException e) 
      {
         e.printStackTrace();
         setDefaults();
      }
   }
   
   // Set reasonable default values.
   public void setDefaults() 
   {
      // Every field is assigned here, which is what lets the Element constructor rely on this to
      // clear a partial parse. The default box spans longitude -85 to -80 and latitude 35 to 40,
      // and the default track runs from the box's south-east corner (35, -80) to its north-west
      // corner (40, -85).
      setId("test");
      setAreaName("test");
      setSepX(200.0);
      setSepY(200.0);
      setExtX(100000.0);
      setExtY(100000.0);
      setSwLon(-85.0);
      setSwLat(35.0);
      setNeLon(-80.0);
      setNeLat(40.0);
      setLatRes(20000);
      setLonRes(20000);
      setTrackType(0);
      setTrackAlt(10000.0);
      setTrackWidth(100.0);
      setTrackOriginLat(35.0);
      setTrackOriginLon(-80.0);
      setTrackEndLat(40.0);
      setTrackEndLon(-85.0);
      setQuickLookOn(false);
      setDtedLevel(1);
      setColorMap(true);
      removeComments();
   }
   
   public void setId(String s)
      { id = s; }
   public void setAreaName(String n)
      { areaName = n; }
   public void setSepX(double n)
      { sepX = n; }
   public void setSepY(double n)
      { sepY = n; }
   public void setExtX(double n)
      { extX = n; }
   public void setExtY(double n)
      { extY = n; }
   public void setSwLon(double n)
      { swLon = n; }
   public void setSwLat(double n)
      { swLat = n; }
   public void setNeLon(double n)
      { neLon = n; }
   public void setNeLat(double n)
      { neLat = n; }
   public void setLatRes(int n)
      { latRes = n; }
   public void setLonRes(int n)
      { lonRes = n; }
   public void setTrackType(int n)
      { trackType = n; }
   public void setTrackAlt(double n)
      { trackAlt = n; }
   public void setTrackWidth(double n)
      { trackWidth = n; }
   public void setTrackOriginLat(double n)
      { trackOriginLat = n; }
   public void setTrackOriginLon(double n)
      { trackOriginLon = n; }
   public void setTrackEndLat(double n)
      { trackEndLat = n; }
   public void setTrackEndLon(double n)
      { trackEndLon = n; }
   public void setQuickLookOn(boolean b)
      { quickLookOn = b; }
   public void setDtedLevel(int n)
      { dtedLevel = n; }
   public void setColorMap(boolean b)
      { colorMap = b; }
   /**
    * Clearing first has no effect beyond the assignment; passing null is the same as
    * removeComments, while an empty string still makes toXML write an empty comments element.
    */
   public void setComments(String s) {
      comments = null;
      comments = s;
   }

   public void removeComments()
      { comments = null; }
      
   public String getId()
      { return id; }
   public String getAreaName()
      { return areaName; }
   public double getSepX()
      { return sepX; }
   public double getSepY()
      { return sepY; }
   public double getExtX()
      { return extX; }      
   public double getExtY()
      { return extY; }      
   public double getSwLon()
      { return swLon; }      
   public double getSwLat()
      { return swLat; }      
   public double getNeLon()
      { return neLon; }
   public double getNeLat()
      { return neLat; }         
   public int getLatRes()
      { return latRes; }      
   public int getLonRes()
      { return lonRes; }      
   public int getTrackType()
      { return trackType; }      
   public double getTrackAlt()
      { return trackAlt; }      
   public double getTrackWidth()
      { return trackWidth; }      
   public double getTrackOriginLat()
      { return trackOriginLat; }      
   public double getTrackOriginLon()
      { return trackOriginLon; }      
   public double getTrackEndLat()
      { return trackEndLat; }
   public double getTrackEndLon()
      { return trackEndLon; }         
   public boolean getQuickLookOn()
      { return quickLookOn; }      
   public int getDtedLevel()
      { return dtedLevel; }      
   public boolean getColorMap()
      { return colorMap; }      
   public String getComments()
      { return comments; }
    
      //return a MissionAreaGuiData version of our data
      public MissionAreaGuiData getMsnAreaGuiData() {
	  // Reverses the MissionAreaGuiData constructor, with name, altitude and width mapping to
	  // areaName, trackAlt and trackWidth; id and comments are not copied, so building a new
	  // XMLvisibility from this result needs a fresh id and loses any comment.
	  MissionAreaGuiData gui = new MissionAreaGuiData();
	  
	  gui.setName( areaName);
	  gui.setSepX( sepX );
	  gui.setSepY( sepY );
	  gui.setExtX( extX );
	  gui.setExtY(extY);
	  gui.setSWLon( swLon );
	  gui.setSWLat( swLat );
	  gui.setNELon( neLon );
	  gui.setNELat( neLat );
	  gui.setLatRes( latRes );
	  gui.setLonRes( lonRes );
	  gui.setTrackType( trackType );
	  gui.setTrackAltitude( trackAlt );
	  gui.setTrackWidth( trackWidth );
	  gui.setTrackOrgLat( trackOriginLat );
	  gui.setTrackOrgLon( trackOriginLon );
	  gui.setTrackEndLat( trackEndLat );
	  gui.setTrackEndLon( trackEndLon );
	  gui.setQuickLook( quickLookOn );
	  gui.setDtedLevel( dtedLevel );
	  gui.setColorMap( colorMap );
	  return gui;
      }

   public String toXML() 
   {
     // Only the three free-text values, id, areaName and comments, pass through XMLutil's token
     // conversion; numbers and booleans are written in Java's default string form, which
     // parseElement reads back directly.
     XMLutil xmlTput = new XMLutil();
     
     StringBuffer sb = new StringBuffer();
     sb.append("<visibility");
     sb.append(" id=\"");
     if (xmlTput.hasToken(id))
        sb.append(xmlTput.convertTokens(id));
     else
        sb.append(id);
     sb.append("\"");
     sb.append(" areaName=\"");
     if (xmlTput.hasToken(areaName))
        sb.append(xmlTput.convertTokens(areaName));
     else
        sb.append(areaName);
     sb.append("\"");
     // Doubles print as Double.toString gives them, e.g. 200.0 or 100000.0, and very large or
     // small values switch to exponent form such as 1.0E7, which Double.parseDouble still accepts;
     // ints print without a decimal point, which Integer.parseInt in parseElement requires.
     sb.append(" sepX=\"" + sepX + "\"");
     sb.append(" sepY=\"" + sepY + "\"");
     sb.append(" extX=\"" + extX + "\"");
     sb.append(" extY=\"" + extY + "\"");
     sb.append(" swLon=\"" + swLon + "\"");
     sb.append(" swLat=\"" + swLat + "\"");   
     sb.append(" neLon=\"" + neLon + "\"");   
     sb.append(" neLat=\"" + neLat + "\"");
     sb.append(" latRes=\"" + latRes + "\"");
     sb.append(" lonRes=\"" + lonRes + "\"");
     sb.append(" trackType=\"" + trackType + "\"");
     sb.append(" trackAlt=\"" + trackAlt + "\"");
     sb.append(" trackWidth=\"" + trackWidth + "\"");
     sb.append(" trackOriginLat=\"" + trackOriginLat + "\"");
     sb.append(" trackOriginLon=\"" + trackOriginLon + "\"");
     sb.append(" trackEndLat=\"" + trackEndLat + "\"");
     sb.append(" trackEndLon=\"" + trackEndLon + "\"");
     sb.append(" quickLookOn=\"" + quickLookOn +"\"");
     sb.append(" dtedLevel=\"" + dtedLevel +"\"");
     sb.append(" colorMap=\"" + colorMap +"\"");
     // The start tag is closed and a separate end tag always follows, even when there is no
     // comments child.
     sb.append(">\n");
     
     // Skipping the child for null keeps the round trip consistent: parseElement finds no comments
     // node and leaves comments null.
     if (comments != null) 
     {
       sb.append("<comments>");
       if (xmlTput.hasToken(comments))
          sb.append(xmlTput.convertTokens(comments));
       else
          sb.append(comments);
       sb.append("</comments>");
     }
     sb.append("</visibility>\n");
     return sb.toString();
   }
   
   public void parseElement(Element el) throws XMLException 
   {
      // Every failure, including the XMLExceptions thrown inside, is caught below and rethrown as
      // one XMLException with the same message, so the original cause is not kept; fields set
      // before the failing attribute keep their new values.
      try 
      {
         // Under the DOM API getAttribute returns an empty string, not null, for an absent
         // attribute, so id and areaName accept any value and a missing one becomes empty.
         setId(el.getAttribute("id"));
	 setAreaName(el.getAttribute("areaName"));
         // For double attributes a missing value arrives as an empty string, Double.parseDouble
         // throws NumberFormatException, and the catch below turns that into an XMLException.
         String t = el.getAttribute("sepX");
         if (t == null) 
            throw new XMLException("Error parsing visibility element");
         setSepX((Double.parseDouble(t)));
	 
	 t = el.getAttribute("sepY");
         if (t == null) 
            throw new XMLException("Error parsing visibility element");
         setSepY((Double.parseDouble(t)));
	 
	 t = el.getAttribute("extX");
         if (t == null) 
            throw new XMLException("Error parsing visibility element");
         setExtX((Double.parseDouble(t)));
	 
	 t = el.getAttribute("extY");
         if (t == null) 
            throw new XMLException("Error parsing visibility element");
         setExtY((Double.parseDouble(t)));
	 
	 t = el.getAttribute("swLon");
         if (t == null) 
            throw new XMLException("Error parsing visibility element");
         setSwLon((Double.parseDouble(t)));
	 
	 t = el.getAttribute("swLat");
         if (t == null) 
            throw new XMLException("Error parsing visibility element");
         setSwLat((Double.parseDouble(t)));
	 
	 t = el.getAttribute("neLon");
         if (t == null) 
            throw new XMLException("Error parsing visibility element");
         setNeLon((Double.parseDouble(t)));
	 
	 t = el.getAttribute("neLat");
         if (t == null) 
            throw new XMLException("Error parsing visibility element");
         setNeLat((Double.parseDouble(t)));
	 
	 // Int attributes are also checked for blank text, so a missing one fails here directly; a
	 // value with a fraction such as 20000.0 fails inside Integer.parseInt instead.
	 t = el.getAttribute("latRes");
         if (t == null || t.trim().equals("")) 
            throw new XMLException("Error parsing visibility element");
         setLatRes(Integer.parseInt(t));
	 
	 t = el.getAttribute("lonRes");
         if (t == null || t.trim().equals("")) 
            throw new XMLException("Error parsing visibility element");
         setLonRes(Integer.parseInt(t));
	 
	 t = el.getAttribute("trackType");
         if (t == null || t.trim().equals("")) 
            throw new XMLException("Error parsing visibility element");
         setTrackType(Integer.parseInt(t));
	 
	 t = el.getAttribute("trackAlt");
         if (t == null ) 
            throw new XMLException("Error parsing visibility element");
         setTrackAlt((Double.parseDouble(t)));
	 
	 t = el.getAttribute("trackWidth");
         if (t == null ) 
            throw new XMLException("Error parsing visibility element");
         setTrackWidth((Double.parseDouble(t)));
	 
	 t = el.getAttribute("trackOriginLat");
         if (t == null ) 
            throw new XMLException("Error parsing visibility element");
         setTrackOriginLat((Double.parseDouble(t)));
	 
	 t = el.getAttribute("trackOriginLon");
         if (t == null ) 
            throw new XMLException("Error parsing visibility element");
         setTrackOriginLon((Double.parseDouble(t)));
	 
	 t = el.getAttribute("trackEndLat");
         if (t == null ) 
            throw new XMLException("Error parsing visibility element");
         setTrackEndLat((Double.parseDouble(t)));
	 
	 t = el.getAttribute("trackEndLon");
         if (t == null ) 
            throw new XMLException("Error parsing visibility element");
         setTrackEndLon((Double.parseDouble(t)));
	 
	 // Boolean.valueOf accepts any text and yields true only for "true" in any case, so a missing
	 // or misspelled quickLookOn becomes false rather than failing; colorMap below behaves the
	 // same way.
	 t = el.getAttribute("quickLookOn");
         if (t == null) 
            throw new XMLException("Error parsing visibility element");
         setQuickLookOn((Boolean.valueOf(t)).booleanValue());
	 
	 t = el.getAttribute("dtedLevel");
         if (t == null || t.trim().equals("")) 
            throw new XMLException("Error parsing visibility element");
         setDtedLevel(Integer.parseInt(t));
	 
	 t = el.getAttribute("colorMap");
         if (t == null ) 
            throw new XMLException("Error parsing visibility element");
         setColorMap((Boolean.valueOf(t)).booleanValue());
	 
	 // Clearing first means an element without a comments child drops any comment left from an
	 // earlier parse; with several comments children the last one read wins.
	 removeComments();
	 for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
	    if (n.getNodeName().equals("comments"))
	       setComments(n.getTextContent());
      } 
      catch (Exception e) 
       { throw new XMLException("Error parsing visibility element"); }
   }
   
   /**
    * Must match the element name toXML writes, which is spelled out there as a literal rather than
    * taken from TAG_NAME.
    */
   public String tagName() 
   {
      return TAG_NAME;
   }
}

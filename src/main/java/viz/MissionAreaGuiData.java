/*
 * Carries one mission area's settings as a plain mutable bean between the mission area display and
 * an XMLvisibility element: a name, sep and ext values in X and Y, a south-west and a north-east
 * corner, latitude and longitude resolutions, track settings, and quick-look, DTED level and
 * colormap options. Every setter stores its argument unchanged, with no check of range or of how
 * values relate, and each getter returns the stored value.
 */
package viz;

/**
   Holds the values of one mission area, as the mission area
   display edits them and as an XMLvisibility element stores them.
*/
public class MissionAreaGuiData 
{
   private String name;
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
   private double altitude;
   private double width;
   private double trackOrgLat;
   private double trackOrgLon;
   private double trackEndLat;
   private double trackEndLon;
   private boolean quickLook;
   private int dtedLevel;
   private boolean colormap;

   /**
    * Leaves all numbers at zero, both flags false and the name null until the setters run, so a
    * caller must set each value it reads.
    */
   public MissionAreaGuiData() 
   {
   }

   public void setName(String s)
      { name = s; }
   public void setSepX(double n)
      { sepX = n; }
   public void setSepY(double n)
      { sepY = n; }
   public void setExtX(double n)
      { extX = n; }
   public void setExtY(double n)
      { extY = n; }
   /**
    * Nothing here keeps the south-west corner below and left of the north-east one, so swapped
    * corners are stored just as given.
    */
   public void setSWLon(double n)
      { swLon = n; }
   public void setSWLat(double n)
      { swLat = n; }
   public void setNELon(double n)
      { neLon = n; }
   public void setNELat(double n)
      { neLat = n; }
   public void setLatRes(int n)
      { latRes = n; }
   public void setLonRes(int n)
      { lonRes = n; }
   public void setTrackType(int n)
      { trackType = n; }
   /**
    * Track altitude and width are read back through getAltitude and getWidth, whose names drop the
    * Track prefix these setters use.
    */
   public void setTrackAltitude(double n)
      { altitude = n; }
   public void setTrackWidth(double n)
      { width = n; }
   public void setTrackOrgLat(double n)
      { trackOrgLat = n; }
   public void setTrackOrgLon(double n)
      { trackOrgLon = n; }
   public void setTrackEndLat(double n)
      { trackEndLat = n; }
   public void setTrackEndLon(double n)
      { trackEndLon = n; }
   public void setQuickLook(boolean b)
      { quickLook = b; }
   public void setDtedLevel(int n)
      { dtedLevel = n; }
   public void setColorMap(boolean b)
      { colormap = b; }

   public String getName()
      { return name; }
   public double getSepX()
      { return sepX; }
   public double getSepY()
      { return sepY; }
   public double getExtX()
      { return extX; }
   public double getExtY()
      { return extY; }
   public double getSWLon()
      { return swLon; }
   public double getSWLat()
      { return swLat; }
   public double getNELon()
      { return neLon; }
   public double getNELat()
      { return neLat; }
   public int getLatRes()
      { return latRes; }
   public int getLonRes()
      { return lonRes; }
   public int getTrackType()
      { return trackType; }
   public double getAltitude()
      { return altitude; }
   public double getWidth()
      { return width; }
   public double getTrackOrgLat()
      { return trackOrgLat; }
   public double getTrackOrgLon()
      { return trackOrgLon; }
   public double getTrackEndLat()
      { return trackEndLat; }
   public double getTrackEndLon()
      { return trackEndLon; }
   /**
    * The three option getters add a Value suffix, so they pair with setQuickLook, setDtedLevel and
    * setColorMap.
    */
   public boolean getQuickLookValue()
      { return quickLook; }
   public int getDtedLevelValue()
      { return dtedLevel; }
   public boolean getColormapValue()
      { return colormap; }
}

/*
 * Represents a navReport element: a reportData attribute, a time and a position that are always
 * present, and optional platform type, projection, velocity, acceleration, attitude, attitude
 * rate, covariance matrix and nested navReport children. Each optional child has a boolean flag
 * that its set and remove methods keep in step with the field, and toXML writes only the children
 * whose flag is set. The object is filled from a DOM element by parseElement, or from SAX
 * callbacks where saxStartElement resets it and the inner listener stores each child object
 * announced by an event. Because a child may itself be a navReport, both parsing and output
 * recurse to the depth of the document's nesting.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Java class to handle the navReport element
 */
public class XMLnavReport extends XmlObject implements XMLElement {

   public static final String TAG_NAME = "navReport";

   /**
    * Holds the reportData attribute; the setters never leave it null or blank, since such input
    * becomes "unknown".
    */
   private String reportData;
   XMLprojection projection;
   XMLplatformType platformType;
   XMLposition position;
   XMLvelocity velocity;
   XMLacceleration acceleration;
   XMLcovMatrix matrix;
   XMLattitude attitude;
   XMLattitudeRate attitudeRate;
   /**
    * Optional nested report of the same type; parsing a nested navReport element builds it through
    * the Element constructor, so nesting recurses.
    */
   XMLnavReport report;
   XMLtime time;
   private String saxChar = new String("");
   private SaxXmlListener saxXmlListener = null;

   /**
    * Presence flags for the optional children; each setter sets its flag only for a non-null
    * argument, and each remove method clears both the flag and the field.
    */
   private boolean projectionExists;
   private boolean platformTypeExists;
   private boolean velocityExists;
   private boolean accelerationExists;
   private boolean matrixExists;
   private boolean attitudeExists;
   private boolean attitudeRateExists;
   private boolean reportExists;

   public XMLnavReport() {
    setDefaults();
   }

   /**
    * removeOptions runs first so no optional child is marked present; null position or time are
    * replaced with new default objects by their setters.
    */
   public XMLnavReport(String rd, XMLposition pos, XMLtime time) {
          this.removeOptions();
       
          this.setReportData(rd);
	      this.setPosition(pos);
	      this.setTime(time);
   }

   /**
    * If parsing fails, the stack trace is printed and setDefaults clears every optional child and
    * resets reportData, time and position.
    */
   public XMLnavReport(Element element) {
    try {
      parseElement(element);
    }
    catch(XMLException e){
      e.printStackTrace();
      setDefaults();
    }
   }

   /**
    * time and position are replaced with fresh objects rather than cleared, so both are non-null
    * after this call.
    */
   public void setDefaults(){
         this.removeOptions();
         this.setReportDataDefault();
         this.setPositionDefault();
         this.setTimeDefault();
   }

   public void setReportDataDefault(){
   		reportData = "unknown";
   }

   public void setTimeDefault() {
        time = new XMLtime();
   }

   public void setPositionDefault() {
        position = new XMLposition();
   }

   /*************** Attributes *******************/

   public void setReportData(String rd){
           if (rd == null || rd.trim().equals("")){
                setReportDataDefault();
           } else {
		       reportData = rd;
           }
   }

   /*************** Elements *******************/

   public void setTime(XMLtime ts) {
           // A null argument does not clear time but installs a new default XMLtime, so getTime
           // never returns null once the object is built.
           if (ts != null) {
                time = ts;
           } else {
                setTimeDefault();
           }
   }

   /**
    * Passing null is the same as calling removeProjection, so the field and its flag stay
    * consistent; the other optional setters follow the same rule.
    */
   public void setProjection(XMLprojection proj) {
           if (proj != null) {
	        projection = proj;
            projectionExists = true;
        } else {
            removeProjection();
        }
   }

   public boolean existsProjection() {
        return projectionExists;
   }

   public void removeProjection() {
        projection = null;
        projectionExists = false;
   }

   /**
    * Like time, position is mandatory: null is turned into a default XMLposition instead of being
    * stored.
    */
   public void setPosition(XMLposition pos) {
           if (pos != null) {
	        position = pos;
        } else {
            setPositionDefault();
        }
   }

   public void setPlatformType(XMLplatformType pt) {
           if (pt != null) {
	        platformType = pt;
            platformTypeExists = true;
        } else {
            removePlatformType();
        }
   }

   public boolean existsPlatformType() {
        return platformTypeExists;
   }

   public void removePlatformType() {
        platformType = null;
        platformTypeExists = false;
   }

   public void setVelocity(XMLvelocity velo) {
           if (velo != null) {
	        velocity = velo;
            velocityExists = true;
        } else {
            removeVelocity();
        }
   }

   public boolean existsVelocity() {
        return velocityExists;
   }

   public void removeVelocity() {
        velocity = null;
        velocityExists = false;
   }

   public void setAttitude(XMLattitude att) {
           if (att != null) {
	        attitude = att;
            attitudeExists = true;
        } else {
            removeAttitude();
        }
   }

   public boolean existsAttitude() {
        return attitudeExists;
   }

   public void removeAttitude() {
        attitude = null;
        attitudeExists = false;
   }

   public void setAttitudeRate(XMLattitudeRate ar) {
           if (ar != null) {
	        attitudeRate = ar;
            attitudeRateExists = true;
        } else {
            removeAttitudeRate();
        }
   }

   public boolean existsAttitudeRate() {
        return attitudeRateExists;
   }

   public void removeAttitudeRate() {
        attitudeRate = null;
        attitudeRateExists = false;
   }

   public void setAcceleration(XMLacceleration a) {
           if (a != null) {
	        acceleration = a;
            accelerationExists = true;
        } else {
            removeAcceleration();
        }
   }

   public boolean existsAcceleration() {
        return accelerationExists;
   }

   public void removeAcceleration() {
        acceleration = null;
        accelerationExists = false;
   }

   public void setCovMatrix(XMLcovMatrix m) {
           if (m != null) {
	        matrix = m;
            matrixExists = true;
        } else {
            removeCovMatrix();
        }
   }

   public boolean existsCovMatrix() {
        return matrixExists;
   }

   public void removeCovMatrix() {
        matrix = null;
        matrixExists = false;
   }

   public void setNavReport(XMLnavReport nr) {
           if (nr != null) {
    	        this.report = nr;
                reportExists = true;
           } else {
                this.removeNavReport();
           }
   }

   public void removeNavReport() {
        report = null;
        reportExists = false;
   }

   public boolean existsNavReport() {
        return reportExists;
   }

   public String getReportData(){
   		return reportData;
   }
   
   public XMLplatformType getPlatformType() {
       // Checks the presence flag before returning; since the remove methods also null the fields,
       // the other getters give null for absent children without a flag check.
       if (this.existsPlatformType()) {
           return platformType;
       } else {
           return null;
       }
   }

   public XMLtime getTime() {
       return time;
   }
   
   public XMLposition getPosition() {
       return position;
   }
   
   public XMLprojection getProjection() {
       return projection;
   }
   
   public XMLvelocity getVelocity() {
       return velocity;
   }
   
   public XMLattitude getAttitude() {
       return attitude;
   }
   
   public XMLattitudeRate getAttitudeRate() {
       return attitudeRate;
   }
   
   public XMLacceleration getAcceleration() {
       return acceleration;
   }
   
   public XMLcovMatrix getCovMatrix() {
       return matrix;
   }
   
   public XMLnavReport getNavReport() {
       return report;
   }
   
   /**
    * Clears all eight optional children and their flags; time, position and reportData are left
    * untouched.
    */
   public void removeOptions(){
        this.removePlatformType();
        this.removeProjection();
        this.removeVelocity();
        this.removeAcceleration();
        this.removeAttitude();
        this.removeAttitudeRate();
        this.removeCovMatrix();
        this.removeNavReport();
   }

   /*************** XML related methods *******************/

   public String toXML(){
    StringBuffer xml = new StringBuffer();
    // reportData is written as is between the quotes. The fixed output order is platformType,
    // time, projection, velocity, position, acceleration, attitude, attitudeRate, covMatrix and
    // navReport, whatever order they were parsed in. With only defaults set, the output is the
    // opening tag with reportData="unknown", then the time XML, the position XML and the closing
    // tag.
    xml.append("<" + TAG_NAME +" reportData=\""+ reportData +"\">\n ");
        if (platformTypeExists)
            xml.append(platformType.toXML());
        xml.append(time.toXML());
        if (projectionExists)
	       xml.append(projection.toXML());
        if (velocityExists)
            xml.append(velocity.toXML());
        xml.append(position.toXML());
        if (accelerationExists)
   	       xml.append(acceleration.toXML());
        if (attitudeExists)
            xml.append(attitude.toXML());
        if (attitudeRateExists)
            xml.append(attitudeRate.toXML());
        if (matrixExists)
            xml.append(matrix.toXML());
        if (reportExists)
            xml.append(report.toXML());
    xml.append("</"+TAG_NAME +">\n");
    return xml.toString();
   }


   public void parseElement(Element element) throws XMLException {
    	// Both calls reset the object, with setDefaults also clearing the options, so a reused
    	// object keeps nothing from an earlier element.
    	removeOptions();
        setDefaults();

        try {
                // DOM getAttribute gives an empty string for a missing attribute, so an absent or
                // blank reportData falls through to the default "unknown".
                String s = element.getAttribute("reportData");
                if (s != null && !s.trim().equals(""))
                   setReportData(s);
                else
                   setReportDataDefault();

               // Children are matched case-insensitively and in any order. A repeated child name
               // overwrites the earlier value, so the last one wins, and nodes with other names,
               // such as text or comments, are ignored.
               for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
                  String name = node.getNodeName();
                  if (name.equalsIgnoreCase("platformType")){
                     setPlatformType(new XMLplatformType((Element)node));
                  }else if (name.equalsIgnoreCase("time")){
                     setTime(new XMLtime((Element)node));
                  }else if (name.equalsIgnoreCase("projection")){
                     setProjection(new XMLprojection((Element)node));
                  }else if (name.equalsIgnoreCase("position")){
                     setPosition(new XMLposition((Element)node));
                  }else if (name.equalsIgnoreCase("velocity")){
                     setVelocity(new XMLvelocity((Element)node));
                  }else if (name.equalsIgnoreCase("acceleration")){
                     setAcceleration(new XMLacceleration((Element)node));
                  }else if (name.equalsIgnoreCase("attitude")){
                     setAttitude(new XMLattitude((Element)node));
                  }else if (name.equalsIgnoreCase("attitudeRate")){
                     setAttitudeRate(new XMLattitudeRate((Element)node));
                  }else if (name.equalsIgnoreCase("covMatrix")){
                     setCovMatrix(new XMLcovMatrix((Element)node));
                  }else if (name.equalsIgnoreCase("navReport")){
                     // A nested navReport is parsed by a new instance, whose constructor catches
                     // its own XMLException and falls back to defaults instead of failing this
                     // parse.
                     setNavReport(new XMLnavReport((Element)node));
                  } 
               }
            } catch (Exception e) {
                    // Any runtime exception during attribute or child handling is turned into one
                    // XMLException with this fixed message, which does not carry the original
                    // cause.
                    throw new XMLException("Error parsing track");
            }
   }

   /*************** SAX related methods *******************/

    public String tagName() {
        return TAG_NAME;
    }

    public void saxStartElement(Attributes attrs) {
        // Resets all children and defaults first, because the children arrive afterwards as
        // separate events through the listener.
        setDefaults();
        try {
                String s = attrs.getValue("reportData");
                if (s != null && !s.equals(""))
                   setReportData(s);
                else
                   setReportDataDefault();
        } catch (NumberFormatException e) {
                   System.out.println("Error parsing " + tagName() + " attributes: " + e);
        }
    
        // Clears the text buffer that saxCharacters appends to and saxEndElement trims.
        saxChar = "";
    }

    public void saxCharacters(char[] ch, int start, int length) {
                saxChar += (new String(ch, start, length));
    }

    public void saxEndElement() {
                saxChar = saxChar.trim();
                // Raises an event whose id is this tag name, in the same form as the child events
                // this object's own listener matches on.
                generateXmlEvent(tagName());
    }

    class SaxXmlListener implements XmlListener {
        public void XmlEventTrapped(XmlEvent event) {
            // Event ids are compared case-sensitively here, unlike the case-insensitive name
            // matching in parseElement, and each source is cast to the type tied to its id. An
            // unknown id is ignored.
            if (event.getId().equals("platformType"))
                setPlatformType((XMLplatformType)event.getSource());
            else if (event.getId().equals("time"))
                setTime((XMLtime)event.getSource());
            else if (event.getId().equals("projection"))
                setProjection((XMLprojection)event.getSource());
            else if (event.getId().equals("position"))
                setPosition((XMLposition)event.getSource());
            else if (event.getId().equals("velocity"))
                setVelocity((XMLvelocity)event.getSource());
            else if (event.getId().equals("acceleration"))
                setAcceleration((XMLacceleration)event.getSource());
            else if (event.getId().equals("attitude"))
                setAttitude((XMLattitude)event.getSource());
            else if (event.getId().equals("attitudeRate"))
                setAttitudeRate((XMLattitudeRate)event.getSource());
            else if (event.getId().equals("covMatrix"))
                setCovMatrix((XMLcovMatrix)event.getSource());
            else if (event.getId().equals("navReport"))
                setNavReport((XMLnavReport)event.getSource());
        }
    }

    @Override
    public void saxListenerEnable() {
        // A new listener is registered on each enable; saxListenerDisable removes the one
        // currently held and drops the reference.
        saxXmlListener = new SaxXmlListener();
        addXmlListener(saxXmlListener);
    }

    @Override
    public void saxListenerDisable() {
        removeXmlListener(saxXmlListener);
        saxXmlListener = null;
    }

}

package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * This class represents the Measurement object of the xml specification.  It extends
 * the XmlObject class so it can easily be translated to and from xml
 *
 */

public class XMLmeasurement extends XmlObject implements XMLElement
{
   //flags to indicate whether an optional component exists
   private boolean truthExists;
   /**
    * Each flag tells whether its value is set. toXML writes a value only when its flag is true,
    * and the getters return the placeholder value when it is false.
    */
   private boolean classExists;
   private boolean nHitsExists;
   private boolean crossRngVarExists;
   private boolean downRngVarExists;
   private boolean crossSectExists;
   private boolean azErrorExists;
   private boolean doppAmbExists; 
   private boolean rngErrorExists; 
   private boolean elvErrorExists;
   private boolean hrrExists;
   private boolean tagExists;
   private boolean positionExists;
   private boolean velocityExists;

   public static final String TAG_NAME = "measurement";
   public static final String WHEELED = "WHEELED";
   public static final String TRACKED = "TRACKED";
   /**
    * Placeholder held by removed numeric fields. In the float fields it is stored as -32767.0.
    * Test the exists flag rather than comparing against this value.
    */
   public static final int MIN_VAL = -32767;  //out of range value used for a value not set

   private String id;
   private String mClass;
   private int nHits;
   private float crossRngVar;
   private float downRngVar;
   private float crossSect;
   private float azError;
   private float doppAmb;
   private float rngError;
   private float elvError;
   private XMLhrr hrr;
   private XMLposition position;
   private XMLvelocity velocity;
   private XMLtruth truth;
   private XMLtag tag;

   /* These are variables needed for event based processing */
   private String saxChar = new String("");
   private SaxXmlListener saxXmlListener = null;

   /**
    * Construct with default values
    */
   public XMLmeasurement()
   {
       setDefaults();
   }

   /**
    * Constructs an XMLmeasurement object using the specified id.
    */
   public XMLmeasurement(String id)
   {
      // This constructor does not call setDefaults. The id is stored as given, even null or blank.
      // Every exists flag is false, the numeric fields are 0 rather than MIN_VAL, and mClass is
      // null.
      this.id = id; 
   }

    /**
     * Copy Constructor
     */
    public XMLmeasurement(XMLmeasurement m)
    {
    	this.id = m.getId();
    	this.mClass = m.getMClass();
    	this.nHits = m.getnHits();
    	this.crossRngVar = m.getCrossRngVar();
    	this.downRngVar = m.getDownRngVar();
    	this.crossSect = m.getCrossSect();
    	this.azError = m.getAzError();
    	this.doppAmb = m.getDoppAmb();
    	this.rngError = m.getRngError();
    	this.elvError = m.getElvError();
    	// These are the same sub-object references the source holds, because the getters return
    	// the fields directly. A change to one of them through either measurement shows in both.
    	this.hrr = m.getHrr();
    	this.position = m.getPosition();
    	this.velocity = m.getVelocity();
    	this.truth = m.getTruth();
    	this.tag = m.getTag();

    	// Copy the flags as well as the values. Otherwise optional values would hold data but be
    	// left out of toXML.
    	this.truthExists = m.existsTruth();
        this.classExists = m.existsMClass();
        this.nHitsExists = m.existsNHits();
        this.crossRngVarExists = m.existsCrossRngVar();
        this.downRngVarExists = m.existsDownRngVar();
        this.crossSectExists = m.existsCrossSect();
        this.azErrorExists = m.existsAzError();
        this.doppAmbExists = m.existsDoppAmb();
        this.rngErrorExists = m.existsRngError();
        this.elvErrorExists = m.existsElvError();
        this.hrrExists = m.existsHrr();
        this.tagExists = m.existsTag();
        this.positionExists = m.existsPosition();
        this.velocityExists = m.existsVelocity();
    }

   /**
    * Construct XMLmeasurement given a DOM element.  Invoke the
    * parseElement() method to load in all of the data
    *
    * @param xml
    */
   public XMLmeasurement(Element xml)
   {
      try
      {
         // On failure the stack trace is printed and the object falls back to defaults, so no
         // partly parsed state remains.
         parseElement(xml);
      }
      catch (XMLException e)
      {
         e.printStackTrace();
         setDefaults();
      }
   }

   /**
    * Removes use of all optional arguments
    */
   public void removeOptions ()
   {
      removeMClass();
      removeNHits();
      removeCrossRngVar();
      removeDownRngVar();
      removeCrossSect();
      removeAzError();
      removeDoppAmb();
      removeRngError();
      removeElvError();
	  removeTruth();
	  removePosition();
	  removeVelocity();
      removeHrr();
      removeTag();
   }

   /**
    * Sets all variables to default values
    */
   public void setDefaults()
   {
      setIdDefault();
      // Clearing every option also resets mClass to WHEELED and each numeric field to MIN_VAL.
      removeOptions();
   }

   /**
    * Set the value of the id parameter.
    *
    * @param id identification name
    */
   public void setId(String id)
   {
      // Null or whitespace-only ids become "unknown". setIdDefault passes a non-blank value back
      // here, so the two calls do not loop.
      if (id == null || id.trim().equals(""))
         setIdDefault();
      else
         this.id = id;
   }

   /**
    * Sets the value of the id parameter to "unknown"
    */
   public void setIdDefault()
   {
      setId("unknown");
   }

   /**
    * Sets the class of the XMLmeasurement object.
    *
    * @param mClass
    */
   public void setMClass(String mClass)
   {
      // A blank class counts as removal, not as an empty value.
      if(mClass == null || mClass.trim().equals(""))
      {
         removeMClass();
      }
      else
      {
         this.mClass = mClass;
         classExists = true;
      }
   }

   /**
    * Returns true if measurement class exists
    */
   public boolean existsMClass()
   {
      return classExists;
   }

   /**
    * Removes the MClass variable, sets not exist and sets to default value 
    */
   public void removeMClass()
   {
      // A removed class still reads as WHEELED from getMClass, but with classExists false, toXML
      // leaves the class attribute out.
      mClass = XMLmeasurement.WHEELED;
      classExists = false;
   }

   /**
    *  Sets the number of hits on the target
    *
    * @param nHits  number of hits
    */
   public void setNHits(int nHits)
   {
      // Any int is accepted, even MIN_VAL, and the value is marked present.
      this.nHits = nHits;
      nHitsExists = true;
   }

   /**
    * Returns true if number of hits exists
    */
   public boolean existsNHits()
   {
      return nHitsExists;
   }

   /**
    * Removes the number of hits variable, sets not exist and sets to out of range value  
    */
   public void removeNHits()
   {
      nHits = MIN_VAL;
      nHitsExists = false;
   }

   /**
    * Sets cross range variance
    *
    * @param crossRngVar  cross range variance
    */
   public void setCrossRngVar(float crossRngVar)
   {
      this.crossRngVar = crossRngVar;
      crossRngVarExists = true;
   }

   /**
    * Returns true if cross range variance exists
    */
   public boolean existsCrossRngVar()
   {
      return crossRngVarExists;
   }

   /**
    * Removes the cross range variance, sets not exist and sets to out of range value 
    */
   public void removeCrossRngVar()
   {
       crossRngVar = MIN_VAL;
       crossRngVarExists = false;
   }

   /**
    * Sets down range variance
    *
    * @param downRngVar  down range variance
    */
   public void setDownRngVar(float downRngVar)
   {
      this.downRngVar = downRngVar;
      downRngVarExists = true;
   }

   /**
    * Returns true if down range variance exists
    */
   public boolean existsDownRngVar()
   {
      return downRngVarExists;
   }

   /**
    * Removes the down range variance, not exist and sets to out of range value 
    */
   public void removeDownRngVar()
   {
      downRngVar = MIN_VAL;
      downRngVarExists = false;
   }

   /**
    * Sets cross section of target being measured
    *
    * @param crossSect  cross section
    */
   public void setCrossSect(float crossSect)
   {
      this.crossSect = crossSect;
      crossSectExists = true;
   }
      
   /**
    * Returns true if cross section exists
    */
   public boolean existsCrossSect()
   {
      return crossSectExists;
   }

   /**
    * Removes the cross section variable, sets not exist and sets to out of range value
    */
   public void removeCrossSect()
   {
      crossSect = MIN_VAL;
      crossSectExists = false;
   }

   /**
    *  Sets azimuth error
    *
    *  @param azError  azimuth error
    */
   public void setAzError(float azError)
   {
      this.azError = azError;
      azErrorExists = true;
   }

   /**
    * Returns true if azimuth error exists
    */
   public boolean existsAzError()
   {
      return azErrorExists;
   }

   /**
    * Removes the azimuth error variable, not exist and sets to out of range value 
    */
   public void removeAzError()
   {
      azError = MIN_VAL;
      azErrorExists = false;
   }

   /**
    * Sets doppler ambiguity
    *
    * @param doppAmb  doppler ambuguity
    */
   public void setDoppAmb(float doppAmb)
   {
      this.doppAmb = doppAmb;
      doppAmbExists = true;
   }

   /**
    * Returns true if doppler ambiguity exists
    */
   public boolean existsDoppAmb()
   {
      return doppAmbExists;
   }

   /**
    * Removes the doppler ambiguity variable, sets doens't exist and sets to out of range value 
    */
   public void removeDoppAmb()
   {
      doppAmb = MIN_VAL;
      doppAmbExists = false;
   }

   /**
    * Sets range error
    *
    * @param rngError  range error
    */
   public void setRngError(float rngError)
   {
      this.rngError = rngError;
      rngErrorExists = true;
   }

   /**
    * Returns true if range error exists
    */
   public boolean existsRngError()
   {
      return rngErrorExists;
   }

   /**
    * Removes the range error variable, sets to out of range value and sets doesn't exist 
    */
   public void removeRngError()
   {
      rngError = MIN_VAL;
      rngErrorExists = false;
   }

   /**
    * Sets elevation error
    *
    * @param elvError  elevation error
    */
   public void setElvError(float elvError)
   {
      this.elvError = elvError;
      elvErrorExists = true;
   }

   /**
    * Returns true if elevation error exists
    */
   public boolean existsElvError()
   {
      return elvErrorExists;
   }

   /**
    * Removes the elevation varible, sets not exist and sets out of range value 
    */
   public void removeElvError()
   {
      elvError = MIN_VAL;
      elvErrorExists = false;
   }

   /**
    * Sets the position of the measurement.  
    *
    * @param position  position object of measurement
    */
   public void setPosition(XMLposition position)
   {
       // Passing null is the same as removePosition, so a position marked present is never null.
       // The other object setters below follow the same rule.
       if (position != null)
       {
    	   this.position = position;
    	   positionExists = true;
       }
       else
    	   removePosition();
   }
   
   /**
    * Returns true if measurement position exists
    */
   public boolean existsPosition()
   {
      return positionExists;
   }
   
   /**
    * Removes the position variable and sets to not exist
    */
   public void removePosition()
   {
	   position = null;
	   positionExists = false;
   }

   /**
    * Sets measurement velocity.
    *
    * @param velocity  velocity object of measurement
    */
   public void setVelocity(XMLvelocity velocity)
   {
	   if (velocity != null)
       {
    	   this.velocity = velocity;
    	   velocityExists = true;
       }
       else
    	   removeVelocity();
   }
   
   /**
    * Returns true if measurement velocity exists
    */
   public boolean existsVelocity()
   {
      return velocityExists;
   }
   
   /**
    * Removes the velocity variable and sets to not exist
    */
   public void removeVelocity()
   {
	   velocity = null;
	   velocityExists = false;
   }

    /**
     * Sets truth
     *
     * @param truth  truth object of measurement
     */
    public void setTruth(XMLtruth truth)
    {
        if (truth != null)
        {
	    this.truth = truth;
            truthExists = true;
        }
        else
        removeTruth();
    }

    /**
     * Returns true if truth exists
     */
    public boolean existsTruth()
    {
        return truthExists;
    }

    /**
     * Removes the truth variable and sets to not exist
     */
   public void removeTruth()
   {
       truth = null;
       truthExists = false;
   }

   /**
    * Sets the hrr object of the measurement
    *
    * @param hrr  hrr object of measurement
    */
   public void setHrr(XMLhrr hrr)
   {
      if(hrr != null)
      {
         this.hrr = hrr;
         hrrExists = true;
      }
      else
      removeHrr();
   }

    /**
     * Returns true if hrr exists
     */
    public boolean existsHrr()
    {
        return hrrExists;
    }

	/**
	 * Removes the hrr variable and sets to not exist 
	 */
	public void removeHrr()
	{
	    hrr = null;
	    hrrExists = false;
	}

	/**
     * Sets the tag object of the measurement
     *
     * @param tag  tag object for the measurement 
     */
   public void setTag(XMLtag tag)
   {
      if(tag != null)
      {
         this.tag = tag;
         tagExists = true;
      }
      else
      removeTag();
   }

	/**
	 * Returns true if tag exits
	 */
	 public boolean existsTag()
	 {
		 return tagExists;
	 }

	/**
	 * Removes the tag variable and sets to not exist
	 */
	public void removeTag()
	{
	    tag = null;
	    tagExists = false;
	}

   /**
    *  Returns the id of the measurement
    */
   public String getId()
   {
      return id;
   }

   /**
    * Returns the measurement class
    */
   public String getMClass()
   {
      return mClass;
   }

   /**
    * Returns the number of hits
    */
   public int getnHits()
   {
      return nHits;
   }

   /**
    *  Returns the measurements position
    */
   public XMLposition getPosition()
   {
      return position;
   }

   /**
    * Returns the cross range variance
    */
   public float getCrossRngVar()
   {
      return crossRngVar;
   }

   /**
    * Returns the down range variance
    */
   public float getDownRngVar()
   {
      return downRngVar;
   }

   /**
    * Returns the cross section
    */
   public float getCrossSect()
   {
      return crossSect;
   }

   /**
    * Returns the azimuth error
    */
   public float getAzError()
   {
      return azError;
   }

   /**
    * Returns the doppler ambiguity
    */
   public float getDoppAmb()
   {
      return doppAmb;
   }

   /**
    * Returns the range error
    */
   public float getRngError()
   {
      return rngError;
   }

   /**
    *  Returns the elevation error
    */
   public float getElvError()
   {
      return elvError;
   }

   /**
    * Returns the velocity of the measurement
    */
   public XMLvelocity getVelocity()
   {
      return velocity;
   }

   /**
    * Returns the truth
    */
   public XMLtruth getTruth()
   {
       return truth;
   }

   /**
    *  Returns the hrr
    */
   public XMLhrr getHrr()
   {
      return hrr;
   }

    /**
     * Returns the tag
     */
    public XMLtag getTag()
    {
        return tag;
    }

    /**
     * Generates a xml representation of the measurement object.
     *
     * @return  xml representation of the measurement object
     */
    public String toXML()
    {
        StringBuffer sb = new StringBuffer();

        // The id is always written, passed through XMLutil.convertTokens like the class value;
        // numbers use Java's default text form, e.g. 1.5f gives "1.5" and 1e10f gives "1.0E10",
        // and Float.parseFloat reads both back.
        sb.append("<" + tagName() +" id=\"" + new XMLutil().convertTokens(id) + "\"");

        if (nHitsExists)
            sb.append(" nHits=\""+nHits+"\"");
        if (classExists)
            sb.append(" class=\""+new XMLutil().convertTokens(mClass)+"\"");
        if (crossRngVarExists)
            sb.append(" crossRngVar=\"" + crossRngVar +"\"");
        if (downRngVarExists)
            sb.append(" downRngVar=\"" + downRngVar +"\"");
        if (crossSectExists)
            sb.append(" crossSect=\"" + crossSect + "\"");
        if (azErrorExists)
            sb.append(" azError=\"" + azError + "\""); 
        if (doppAmbExists)
            sb.append(" doppAmb=\"" + doppAmb + "\"");
        if (rngErrorExists)
            sb.append(" rngError=\"" + rngError + "\"");
        if (elvErrorExists)
            sb.append(" elvError=\"" + elvError + "\"");

        // The start tag is always closed and a separate end tag written, even when no child
        // objects exist.
        sb.append(">\n");

        // Children are written in a fixed order: position, velocity, truth, hrr, tag. Each comes
        // only from its own toXML.
        if (positionExists)
            sb.append(position.toXML());
        if (velocityExists)
            sb.append(velocity.toXML());
        if (truthExists)
            sb.append(truth.toXML());
        if (hrrExists)
            sb.append(hrr.toXML());
	if (tagExists)
            sb.append(tag.toXML());

        sb.append("</" + tagName() + ">\n");

        return sb.toString();
    }

    /**
     * Sets all the parameters of the XMLmeasurement class given a DOM object
     *
     * @param xml
     * @throws XMLException
     */
    public void parseElement(Element xml) throws XMLException
    {
        // Reset first, so attributes or children missing from this element do not keep values from
        // an earlier parse of the same object.
        setDefaults();

        try
        {
            String attr = xml.getAttribute("id");
            // For a missing attribute, DOM getAttribute returns "", so the id set by setDefaults
            // ("unknown") stays.
            if(attr != null && !attr.trim().equals(""))
                setId(attr);

			attr = xml.getAttribute("class");
			if(attr != null && !attr.trim().equals(""))
                setMClass(attr);

			attr = xml.getAttribute("nHits");
			if(attr != null && !attr.trim().equals(""))
            {
                try
                {
                    // A value that does not parse is logged and left removed; the remaining
                    // attributes are still read.
                    int val = Integer.parseInt(attr);
                    setNHits(val);
                }
                catch (NumberFormatException e)
                {
                    System.err.println("Invalid number of hits for measurement");
                }
            }

			attr = xml.getAttribute("crossRngVar");
			if(attr != null && !attr.trim().equals(""))
            {
                try
                {
                    float val = Float.parseFloat(attr);
                    setCrossRngVar(val);
                }
                catch (NumberFormatException e)
                {
                    System.err.println("Invalid cross range for measurement");
                }
            }

			attr = xml.getAttribute("downRngVar");
			if(attr != null && !attr.trim().equals(""))
            {
                try
                {
                    float val = Float.parseFloat(attr);
                    setDownRngVar(val);
                }
                catch (NumberFormatException e)
                {
                    System.err.println("Invalid down range for measurement");
                }
            }

			attr = xml.getAttribute("crossSect");
			if(attr != null && !attr.trim().equals(""))
            {
                try
                {
                    float val = Float.parseFloat(attr);
                    setCrossSect(val);
                }
                catch (NumberFormatException e)
                {
                    System.err.println("Invalid cross section for measurement");
                }
            }

			attr = xml.getAttribute("azError");
			if(attr != null && !attr.trim().equals(""))
            {
                try
                {
                    float val = Float.parseFloat(attr);
                    setAzError(val);
                }
                catch (NumberFormatException e)
                {
                    System.err.println("Invalid azimuth error for measurement");
                }
            }


			attr = xml.getAttribute("doppAmb");
			if(attr != null && !attr.trim().equals(""))
            {
                try
                {
                    float val = Float.parseFloat(attr);
                    setDoppAmb(val);
                }
                catch (NumberFormatException e)
                {
                    System.err.println("Invalid doppler ambiguity for measurement");
                }
            }

			attr = xml.getAttribute("rngError");
			if(attr != null && !attr.trim().equals(""))
            {
                try
                {
                    float val = Float.parseFloat(attr);
                    setRngError(val);
                }
                catch (NumberFormatException e)
                {
                    System.err.println("Invalid range error for measurement");
                }
            }

			attr = xml.getAttribute("elvError");
			if(attr != null && !attr.trim().equals(""))
            {
                try
                {
                    float val = Float.parseFloat(attr);
                    setElvError(val);
                }
                catch (NumberFormatException e)
                {
                    System.err.println("Invalid elevation error for measurement");
                }
            }

            /* Now get the sub objects */
            Node curr = xml.getFirstChild();
            while(curr != null)
            {
                String name = curr.getNodeName();
                    // Only child nodes with these names are used. Text and other nodes are
                    // skipped. A repeated child replaces the earlier one, so the last one wins.
                    if(name.equals("position"))
                        setPosition(new XMLposition((Element)curr));
		    else if(name.equals("velocity"))
			setVelocity(new XMLvelocity((Element)curr));
		    else if(name.equals("truth"))
			setTruth(new XMLtruth((Element)curr));
		    else if(name.equals("hrr"))
			setHrr(new XMLhrr((Element)curr));
		    else if(name.equals("tag"))
			setTag(new XMLtag((Element)curr));
	
                curr = curr.getNextSibling();
            }
        }
        catch (Exception e)
        {
            // Any failure, including a failed (Element) cast or a child constructor throwing, is
            // reported as this single XMLException. The Element constructor catches it and falls
            // back to defaults, so partial values are not kept.
            throw new XMLException ("Error parsing measurement");
        }
    }

    /**
     * Provides implementation of this method from the XMLElement interface
     */
    public String tagName()
    {
      // Same text as TAG_NAME. toXML uses it for both the opening and closing tags, and
      // saxEndElement uses it as the event id.
      return "measurement";
    }

    /**
     * This method is used when sax processing is done.  It gets called
     * at the start of the element.  It removes all options and resets
     * to default values.  Any parameters inside of the attribute will
     * be assigned to the appropriate variables.
     *
     * @param attrs  list of attributes of the element
     */
    public void saxStartElement(Attributes attrs)
    {
      // Resets state when the object is reused for a new SAX element, so nothing from the previous
      // measurement carries over.
      removeOptions();
      setDefaults();

      try
      {
        String attr = attrs.getValue("id");
        // Unlike parseElement, only exact "" is skipped. A blank id still becomes "unknown"
        // through setId, and a blank number throws NumberFormatException.
        if(attr != null && !attr.equals(""))
            setId(attr);

      attr = attrs.getValue("class");
      if(attr != null && !attr.equals(""))
            setMClass(attr);

      attr = attrs.getValue("nHits");
      if(attr != null && !attr.equals(""))
            setNHits(Integer.parseInt(attr));

      attr = attrs.getValue("crossRngVar");
      if(attr != null && !attr.equals(""))
            setCrossRngVar(Float.parseFloat(attr));

      attr = attrs.getValue("downRngVar");
      if(attr != null && !attr.equals(""))
            setDownRngVar(Float.parseFloat(attr));

      attr = attrs.getValue("crossSect");
      if(attr != null && !attr.equals(""))
            setCrossSect(Float.parseFloat(attr));

      attr = attrs.getValue("azError");
      if(attr != null && !attr.equals(""))
            setAzError(Float.parseFloat(attr));

      attr = attrs.getValue("doppAmb");
      if(attr != null && !attr.equals(""))
            setDoppAmb(Float.parseFloat(attr));

      attr = attrs.getValue("rngError");
      if(attr != null && !attr.equals(""))
            setRngError(Float.parseFloat(attr));

      attr = attrs.getValue("elvError");
      if(attr != null && !attr.equals(""))
            setElvError(Float.parseFloat(attr));


      }
      catch (NumberFormatException e)
      {
            System.out.println("Error parsing " + tagName() + " attributes: " + e);
      }

      // Start a fresh text buffer for this element.
      saxChar = "";
    }

      /**
       * Concatenates each character from a SAX element to a string
       *
       * @param c    A character array to be parsed
       * @param start    Index value to start at
       * @param length    Number of characters to use
       */
      public void saxCharacters(char[] c, int start, int length)
      {
        // SAX may deliver an element's text in several pieces, so the pieces are appended rather
        // than replaced.
        saxChar = saxChar + new String(c,start,length);
      }

      /**
       * Trims characters then invokes the generateXmlEvent method
       */
      public void saxEndElement()
      {
        // Whitespace around the collected text is dropped before the event is raised.
        saxChar = saxChar.trim();
        generateXmlEvent(tagName());
      }
      
      /**
       * Routes events from child parsers to the matching setter by event id. The source must be of
       * the type cast for that id. Other ids are ignored.
       */
      class SaxXmlListener implements XmlListener
      {
        public void XmlEventTrapped(XmlEvent evt)
        {
            if (evt.getId().equals("position"))
            {
              setPosition((XMLposition)evt.getSource());
            }
	    else if(evt.getId().equals("velocity"))
	      {
		setVelocity((XMLvelocity)evt.getSource());
	      }
	    else if(evt.getId().equals("truth"))
	      {
		setTruth((XMLtruth)evt.getSource());
	      }
	    else if(evt.getId().equals("hrr"))
	      {
		setHrr((XMLhrr)evt.getSource());
	      }
	    else if(evt.getId().equals("tag"))
	      {
		setTag((XMLtag)evt.getSource());
	      }
        }
      }

      /**
       * This method needs to be run in order for the SAX listener to work.  Class level
       * variables are needed to support the use of this class in this manner
       */
      public void saxListenerEnable()
      {
        // Needed before SAX parsing so child objects reach this measurement. The listener is kept
        // in a field so that saxListenerDisable can remove the same instance.
        saxXmlListener = new SaxXmlListener();
        addXmlListener(saxXmlListener);
      }

      /**
       * Removes the SAX listener
       */
      public void saxListenerDisable()
      {
        // Only the instance held in saxXmlListener is removed.
        removeXmlListener(saxXmlListener);
        saxXmlListener = null;
      }
}

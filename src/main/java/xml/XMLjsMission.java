package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * <tt>XMLjsMission</tt> is a Mission data structure.<BR>
 * Joint STARS Mission data structure. This has Joint
 * STARS specific fields along with a tape list.
 *
 **********************************************************************/

public class XMLjsMission
    extends 
        XMLmission
    implements 
        XMLElement
{

	/** The jsMission tag. */
	public static final String TAG_NAME = "jsMission";


    /*********************************************************************
     * Private members
     *********************************************************************/
    
    /** A list of mission centers for this mission.
     * If it is empty the default mission center
     * is written.
     */
    private ArrayList missionCenterList =
        new ArrayList();

    /** A list of tapes.*/
    private ArrayList recTapeList = new ArrayList();

    /** A rsr log location.    */
    private String rsrLog;
    /** A mission log location.*/
    private String missionLog;
    /** A radar build type.*/
    private String radarBld;
    /** A Auto target detection algorithm to be used.*/
    private String atwsBld;

    /*******************************************************************
     * Members used by SAX
     *******************************************************************/
    /** this is used to store data from SAX char() events. The un-nice thing
     *  about using char stream then saxChar to read back in data is if another
     *  sax event happens before the char stream is finished, saxChar is not
     *  flushed. The saxChar MUST be set to something directly when start element
     *  is triggered. */
    private String saxChar = new String("");
    /** create a listener for dropping child objects into me - sax */
    private SaxXmlListener saxXmlListener = null;

    /** false if the rsr variables have not been set.*/
    private boolean optRsrLogExists;
    /** false if the mission log variables have not been set.*/
    private boolean optMissionLogExists;
    /** false if the radar build variables have not been set.*/
    private boolean optRadarBldExists;
    /** false if the atws variable have not been set.*/
    private boolean optAtwsBldExists;


    /********************************************************************
     * Constructors
     *******************************************************************/

    /** Create a blank mission with all default values. */
    public XMLjsMission() {
    	// over ride the defaults
        setDefaults();
    }

    /** Construct a the jsMission object with a known id.*/ 
    public XMLjsMission(
        String _id,
        String _purpose,
        XMLtime _stime, 
        XMLtime _etime,
        XMLplatform _platform,
        XMLmissionCenter _missionCenter
    )
    {
        // The base constructor sets the shared fields. removeJSOptions then empties both lists and
        // clears the four optional strings and their flags.
        super(_id,
              _purpose,
              _stime,
              _etime,
              _platform);
        // clear my fields
        removeJSOptions();
        // set the mission center
        setMissionCenter(_missionCenter);
    }

    /** Create a XMLjsMission with values from a mission element. */
	public XMLjsMission(
	    Element domElement
	    ) 
	{
		try{
    		// parseElement clears the Joint STARS fields itself, so no reset is needed first.
    		parseElement(domElement);
   		}
   		catch(XMLException e){
			e.printStackTrace();
			// On failure both the base fields and the Joint STARS fields return to their defaults.
			setDefaults();
   		}
	}


	public void setDefaults() {
		// Base defaults first, then both lists are emptied and the optional strings removed.
		super.setMissionDefaults();
		removeJSOptions();		
	}

    /** 
     * Add a missionCenter to the list. A null missionCenter is
     * rejected with an error message.
     */
    public void setMissionCenter(
        XMLmissionCenter mc
    )
    {
        // Each call appends. Earlier centers are kept and duplicates are allowed.
        if(mc != null) 
            missionCenterList.add(mc);
        else 
            System.err.println(
                "XMLjsMission: invalid request to add null XMLmissionCenter");

    }

    /**
     * Get the number of mission Centers.
     */
    public int numberOfMissionCenter() {
        return missionCenterList.size();
    }


    /*********************************************************************
     * Support for recording tences
     *********************************************************************/


    /** Adds a Tape.*/
    public void setTape(XMLrecTape _t){
        // Appends. removeTape is the only way to drop tapes, and it drops all of them.
        if(_t != null)
            recTapeList.add(_t);
        else
            System.err.println(
                "XMLjsMission: invalid request to add null XMLrecTape");
    }

    /** Remove all Tapes.*/
    public void removeTape(){recTapeList.clear();}

    /** Returns the number of recording tapes. */
    public int numberOfRecTapes(){
        return recTapeList.size();
    }

    /** Sets the rsrLog. */
    public void setRsrLog(String _l){
		// Each setter keeps its value and its exists flag in step. Null or blank input clears
		// both, so toXML never writes an empty attribute.
		if(_l != null && !_l.trim().equals("")){
            rsrLog = _l;
            optRsrLogExists = true;
        }
        else removeRsrLog();
	}
    /** Removes the rsrLog. */
    public void removeRsrLog(){
		rsrLog = null;
        optRsrLogExists = false;
	}
    /** Set the mission log. */
    public void setMissionLog(String _l){
		if(_l != null && !_l.trim().equals("")){
            missionLog = _l;
            optMissionLogExists = true;
        }
        else removeMissionLog();
	}
    /** Remove the mission log. */
    public void removeMissionLog(){
		missionLog  = null;
        optMissionLogExists = false;
	}
    /** Set the radarBld. */
    public void setRadarBld(String _l){
		if(_l != null && !_l.trim().equals("")){
            radarBld = _l;
            optRadarBldExists = true;
        }
        else removeRadarBld();
	}
    /** Remove the radar bld. */
    public void removeRadarBld(){
        radarBld = null;
        optRadarBldExists = false;
	}
    /** Set the atwsBld. */
    public void setAtwsBld(String _l){
		if(_l != null && !_l.trim().equals("")){
            atwsBld = _l;
            optAtwsBldExists = true;
        }
        else removeAtwsBld();
	}
    /** Remove atwsBld.*/ 
    public void removeAtwsBld(){
		atwsBld = null;
        optAtwsBldExists = false;
	}

    /** Returns and individual missonCenter. */
    public XMLmissionCenter getMissionCenter(int index) {
        // index must lie in 0..numberOfMissionCenter()-1, or ArrayList.get throws
        // IndexOutOfBoundsException.
        return (XMLmissionCenter)missionCenterList.get(index);
    }

    /** Returns an individual tape.*/
    public XMLrecTape getTape(int index){
		return (XMLrecTape)recTapeList.get(index);
	}
    /** Returns the rsrLog. */
    public String getRsrLog(){return rsrLog;}
    /** Returns the missionLog. */
    public String getMissionLog(){return missionLog;}
    /** Returns the radarBld. */
    public String getRadarBld(){return radarBld;}
    /** Returns the atwsBld. */
    public String getAtwsBld(){return atwsBld;}

    /**Removes all the Joint Stars specific options.*/
    public void removeJSOptions(){
        // Also run by setDefaults and at the start of parsing, so a repeated parse does not append
        // to lists left from an earlier one.
        missionCenterList.clear();
        removeTape();
        removeRsrLog();
        removeMissionLog();
        removeRadarBld();
        removeAtwsBld();
    }

    /** Returns true if the RSR log is not null */
    public boolean existsRsrLog(){return optRsrLogExists;}  
   /** Returns true if the Mission log is not null */
    public boolean existsMissionLog(){return optMissionLogExists;}  
    /** Returns true if the radar bld is not null */
    public boolean existsRadarBld(){return optRadarBldExists;}  
    /** Returns true if the ATWS build is not null */
    public boolean existsAtwsBld(){return optAtwsBldExists;}  


	public String toXML() {
		
		XMLutil util = new XMLutil();

		StringBuffer buffer = new StringBuffer();

		buffer.append("<" + TAG_NAME + " " );
        // id is always written. purpose, action and ref follow only when the base class reports
        // them set.
        buffer.append("id=\"" + getId() + "\" ");

        // there are optional fields
        if (super.existsPurpose()) {
            buffer.append("purpose=\"");
            if(util.hasToken(getPurpose())){
	            buffer.append(util.convertTokens(getPurpose()));
            }
            else{
	            buffer.append(getPurpose());
            }
            buffer.append("\" ");
        }
        if (super.existsAction()) {
            buffer.append("action=\"");
            if(util.hasToken(getAction())){
                buffer.append(util.convertTokens(getAction()));
            }
            else{
                buffer.append(getAction());
            }
            buffer.append("\" ");
        }
        if (super.existsRef()) {
            buffer.append("ref=\"");
            if(util.hasToken(getRef())){
                buffer.append(util.convertTokens(getRef()));
            }
            else{
                buffer.append(getRef());
            }
            buffer.append("\" ");
        }
    
        // these fields are optional
        if(optRsrLogExists){
            // Optional attributes are guarded by their exists flags, not by null checks.
            buffer.append("rsrLog=\""); 
            if(util.hasToken(rsrLog)){
                buffer.append(util.convertTokens(rsrLog));
            }
            else{
                buffer.append(rsrLog);
            }
            buffer.append("\" ");
        }
        if(optMissionLogExists){
            buffer.append("missionLog=\"");
            if(util.hasToken(missionLog)){
                buffer.append(util.convertTokens(missionLog));
            }
            else{
                buffer.append(missionLog);
            }
            buffer.append("\" ");
        }
        if(optRadarBldExists){
            buffer.append("radarBld=\"");
            if(util.hasToken(radarBld)){
                buffer.append(util.convertTokens(radarBld));
            }
            else{
                buffer.append(radarBld);
            }
            buffer.append("\" ");
        }
        if(optAtwsBldExists){
            buffer.append("atwsBld=\"");
            if(util.hasToken(atwsBld)){
                buffer.append(util.convertTokens(atwsBld));
            }
            else{
                buffer.append(atwsBld);
            }
            buffer.append("\" ");
        }

        buffer.append(">\n");

		// Child order is fixed: start time, end time, platform, mission centers, then tapes.
		buffer.append(getStartTime().toXML());
		buffer.append(getEndTime().toXML());
		buffer.append(getPlatform().toXML());

        // With no mission centers a default XMLmissionCenter is written, so the output always
        // holds at least one.
        if(missionCenterList.size() != 0){
            for(int i=0;i < missionCenterList.size();i++){
                buffer.append(
                    ((XMLmissionCenter)missionCenterList.get(i)).toXML());
            }
        }
        else{
            XMLmissionCenter tmp = 
                new XMLmissionCenter();
            buffer.append(tmp.toXML());
        }


        // Tapes are written in the order they were added; there may be none.
        for(int i=0;i < recTapeList.size();i++){
            buffer.append(((XMLrecTape)recTapeList.get(i)).toXML());
        }

        buffer.append("</" + TAG_NAME + ">\n");


		return buffer.toString();
	}

	/** Overridden method from XMLelement */
	public void parseElement(Element e) throws XMLException {

		Node node = null;

        // The base class reads its own attributes first, and its exceptions pass straight out.
        // Clearing afterwards empties lists from any earlier parse of this object.
        super.parseElement(e);
        removeJSOptions();

		try{
            // An absent attribute gives an empty string, so its flag stays false from
            // removeJSOptions.
            String tmp = e.getAttribute("rsrLog");
            if(tmp != null && !tmp.trim().equals("")){
                setRsrLog(tmp);
            }
            tmp = e.getAttribute("missionLog");
            if(tmp != null && !tmp.trim().equals("")){
                setMissionLog(tmp);
            }
            tmp = e.getAttribute("radarBld");
            if(tmp != null && !tmp.trim().equals("")){
                setRadarBld(tmp);
            }
            tmp = e.getAttribute("atwsBld");
            if(tmp != null && !tmp.trim().equals("")){
                setAtwsBld(tmp);
            }


			// begin looking for child nodes
			for (node = e.getFirstChild(); 
				node != null;
				node = node.getNextSibling()) 
			{

				String type = node.getNodeName();

				// Names match case-insensitively. Text nodes and other elements are skipped, and
				// each missionCenter or recTape child is appended in document order.
				if (type.equalsIgnoreCase("missionCenter")) {
					setMissionCenter(new XMLmissionCenter((Element)node));
				}
                else if (type.equalsIgnoreCase("recTape")) {
                    setTape(new XMLrecTape((Element)node));
                }

			}

		}
		catch(Exception exc){
			  // Any failure among the attributes or children ends here. Values assigned earlier in
			  // the parse remain.
			  throw new XMLException("Error parsing Joint STARS mission element");

		}

	}

	/** Overridden method from XmlObject */
	public String tagName() {
		   return TAG_NAME;
	}
	/** Clears members and sets values defined in the SAX attribute list. */
	public void saxStartElement(Attributes attrs) {
		String value = null;
		// Clears both the base and Joint STARS fields before the base class reads its attributes,
		// so absent attributes keep their defaults.
		setDefaults();
		super.saxStartElement(attrs);
		try {

			// get all the attributes out of the attribute list

			value = attrs.getValue("rsrLog");
			if(value != null && !value.equals("")) setRsrLog(value);
			value = attrs.getValue("missionLog");
			if(value != null && !value.equals("")) setMissionLog(value);
			value = attrs.getValue("radarBld");
			if(value != null && !value.equals("")) setRadarBld(value);
			value = attrs.getValue("atwsBld");
			if(value != null && !value.equals("")) setAtwsBld(value);
			
			
		} 
		catch (NumberFormatException e) {
			System.out.println("Error parsing " + tagName() + 
				" attributes: " + e);
	    }
		// Clears text gathered for any earlier element.
		saxChar = ""; // initialize the storage string

	}
    /** Appends characters to a storage string (saxChar). */
	public void saxCharacters(char[] ch, int start, int length) {

		// add the data stream it saxChar
		saxChar = saxChar + new String(ch, start, length);
	}
  	/** When the end element is received fire the trap event. */
	public void saxEndElement() {
		saxChar = saxChar.trim(); // remove leading spaces
		generateXmlEvent(tagName()); // fire the xmlEvent
	}
	/*******************************************************************
	 * SAX XmlListener Class - takes drop events for the child
	 * missionCenter and recTape elements.
	 *******************************************************************/
	class SaxXmlListener implements XmlListener {
		// default instantiation
		public SaxXmlListener() { }
		/**
		 * Child objects finished by the SAX parser arrive here. Ids are compared case-sensitively,
		 * unlike the DOM path, and the source must be of the matching type or the cast throws
		 * ClassCastException. Other ids are ignored.
		 */
		public void XmlEventTrapped(XmlEvent e) {
     		// drop any child objects into the current object

            if(e.getId().equals("missionCenter")){
               setMissionCenter((XMLmissionCenter)e.getSource());
            }
            else if(e.getId().equals("recTape")){
               setTape((XMLrecTape)e.getSource());
            }

 		}
	}
	
	/********************************************************************
	 * saxListenerEnable() enabled the SaxXmlListener
	 *******************************************************************/
	public void saxListenerEnable() {
		// The base listener is registered as well, so events for the children of both classes are
		// handled.
		super.saxListenerEnable();
		// create a local instance of the sax listener
		saxXmlListener = new SaxXmlListener();
		// add the locally defined xml listener to the instance of this
		// class to capture xml events.
		this.addXmlListener(saxXmlListener);

	}
	/********************************************************************
	 * saxListenerDisable() disables the SaxXmlListener
	 *******************************************************************/
	public void saxListenerDisable() {
		// Undoes saxListenerEnable in the same two layers.
		super.saxListenerDisable();
		this.removeXmlListener(saxXmlListener);
		saxXmlListener = null;
	}

}

/*
 * Holds one truth record: an id and application that always have a value, optional type, country
 * and group attributes, and optional acceleration, position and velocity children. Each optional
 * part is paired with an exists flag, and the flag, not the value field, decides whether toXML
 * writes it. The object can be filled through its setters, from a DOM element by parseElement, or
 * by SAX callbacks. In the SAX path, saxStartElement reads the attributes and the inner listener
 * receives finished child objects through XmlEvents, but only while saxListenerEnable is in
 * effect.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * Truth complex type
 */
public class XMLtruth extends XmlObject implements XMLElement {
	public static final String TAG_NAME = "truth";

	/** Id required attribute */
	private String id;

	/** Application required attribute */
	private String application;

	/** Type optional attribute */
	private String type;
  /**
   * Each optional member has a flag like this one. Its set method turns the flag on, and its
   * remove method turns it off and puts a placeholder in the value: "unknown" for strings, -32767
   * for group, null for the children.
   */
  private boolean typeExists;
	
	/** Country optional attribute */
	private String country;
	private boolean countryExists;

  /** group optional attribute */
	private int group;
  private boolean groupExists;

	/** Acceleration optional in choice group */
	private XMLacceleration acceleration;
	private boolean accelerationExists;

	/** Position optional in choice group */
	private XMLposition position;
	private boolean positionExists;

	/** Velocity optional in choice group */
	private XMLvelocity velocity;
  private boolean velocityExists;

	/** Parse characters */
	private String saxChar = new String("");
	
	/** Constructor */
	public XMLtruth() {
		setDefaults();
	}

	/** Constructor with essential data */
	public XMLtruth(String newId, String newApplication) {
		// Skips setDefaults, so every flag starts false through Java field defaults. Type and
		// country stay null and group stays 0 instead of the placeholders, but toXML leaves them
		// out either way.
		this.id = newId;
		this.application = newApplication;
	}

	/**
	 * Constructor with XMLtruth
	 */
	public XMLtruth(XMLtruth truth) {
		// The child objects are copied by reference, so this copy and the source truth share the
		// same acceleration, position and velocity instances.
		id = truth.getId();
		application = truth.getApplication();
		type = truth.getType();
		country = truth.getCountry();
		group = truth.getGroup();
		acceleration = truth.getAcceleration();
		position = truth.getPosition();
		velocity = truth.getVelocity();
		typeExists = truth.existsType();
		countryExists = truth.existsCountry();
		groupExists = truth.existsGroup();
		accelerationExists = truth.existsAcceleration();
		positionExists = truth.existsPosition();
		velocityExists = truth.existsVelocity();
	}

	/**
	 * Constructor
	 */
	public XMLtruth(Element element) {
		try {
			parseElement(element);
		} catch (XMLException lxe) {
			lxe.printStackTrace();
			// Throws away whatever parseElement had already set, leaving id and application at
			// "unknown" and no optional parts.
			setDefaults();
		}
	}
	
	/**
	 * Set defaults
	 */
	public void setDefaults() {
		setIdDefault();
		setApplicationDefault();
		removeType();
		removeCountry();
		removeGroup();
		removePosition();
		removeVelocity();
		removeAcceleration();
	}

	/**
	 * Set id
	 */
	public void setId(String id) {
		// A null id falls back to "unknown". setIdDefault calls back into this method with a
		// non-null value, so the recursion stops after one step.
		if (id != null) {
  		this.id = id;
	  }
    else {
    	setIdDefault();
		}
	}

	/**
	 * Set application
	 */
	public void setApplication(String application) {
		if (application != null) {
		  this.application = application;
		}
		else {
			setApplicationDefault();
		}
	}

	/**
	 * Set id default
	 */
	public void setIdDefault() {
		setId("unknown");
	}

	/**
	 * Set application default
	 */
	public void setApplicationDefault() {
		setApplication("unknown");
	}

	/**
	 * Set type
	 */
	public void setType(String type) {
		// Any value, null included, marks type as present, and toXML writes it out as it is.
		this.type = type;
		typeExists = true;
	}

	/**
	 * Check to see if type exists
	 */
	public boolean existsType() {
		return typeExists;
	}

	/**
	 * Remove type 
	 */
	public void removeType() {
		type = "unknown";
		typeExists = false;
	}

	/**
	 * Set country
	 */
	public void setCountry(String country) {
		this.country = country;
		countryExists = true;
	}

	/**
	 * Check to see if country exists
	 */
	public boolean existsCountry() {
		return countryExists;
	}

	/**
	 * Remove country
	 */
	public void removeCountry() {
		country = "unknown";
		countryExists = false;
	}

	/**
	 * Set group
	 */
	public void setGroup(int group) {
		this.group = group;
		groupExists = true;
	}

	/**
	 * Check to see if group exists
	 */
	public boolean existsGroup() {
		return groupExists;
	}

	/**
	 * Remove group 
	 */
	public void removeGroup() {
		// This placeholder means nothing on its own and is only kept while groupExists is false.
		group = -32767;
		groupExists = false;
	}
  
  /**
   * Set acceleration
   */
  public void setAcceleration(XMLacceleration t) {
    acceleration = t;
    accelerationExists = true;
  }
  
  /**
   * Check to see if Acceleration exists 
   */
  public boolean existsAcceleration() {
  	return accelerationExists;
  }
  
  /**
   * Remove Acceleration
   */
  public void removeAcceleration() {
	  acceleration = null;
    accelerationExists = false;
  }
  
  /**
   * Set position
   */
  public void setPosition(XMLposition t) {
    position = t;
    positionExists = true;
  }
  
  /**
   * Check to see if position exists
   */
  public boolean existsPosition() {
  	return positionExists;
  }
  
  /**
   * Remove position
   */
  public void removePosition() {
	  position = null;
    positionExists = false;
  }
  
  /**
   * Set velocity
   */
  public void setVelocity(XMLvelocity t) {
    velocity = t;
    velocityExists = true;
  }
 
  /**
   * Check to see if velocity exists
   */
  public boolean existsVelocity() {
  	return velocityExists;
  }
  
  /**
   * Remove velocity
   */
  public void removeVelocity() {
  	velocity = null;
  	velocityExists = false;
  }
  
	/**
	 * Get id
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * Get application
	 */
	public String getApplication() {
		return application;
	}
	
	/** Type */
  public String getType() {
    return type;
  }

  /**
   * Get Country
   */
  public String getCountry() {
  	return country;
  }
  /**
   * Get Group
   */
  public int getGroup() {
  	return group;
  }
  /**
   * Position
   */
  public XMLposition getPosition() {
    return position;
  }
  
  /**
   * Acceleration 
   */
  public XMLacceleration getAcceleration() {
    return acceleration;
  }
 
  /**
   * Velocity
   */
  public XMLvelocity getVelocity() {
    return velocity;
  }
	
	/**
	 * Translate data to XML
	 */
	public String toXML() {
		StringBuffer sb = new StringBuffer();
		// Attributes are written in a fixed order: id, then whichever optional ones are present,
		// then application, which closes the start tag. For example, id "7", type "a", group 3 and
		// no country give <truth id="7" type="a" group="3" application="unknown">. Values are
		// appended without changes.
		sb.append("<" + tagName() + " " + "id" + "=\"" + id + "\"");
		if (typeExists) {
			sb.append(" " + "type" + "=\"" + type + "\"");
		}
		if (countryExists) {
			sb.append(" " + "country" + "=\"" + country + "\"");
		}
		if (groupExists) {
			sb.append(" " + "group" + "=\"" + group + "\"");
	  }
		sb.append(" " + "application" + "=\"" + application + "\">\n");
		// Children are always written as acceleration, then position, then velocity, whatever
		// order they were parsed or set in.
		if (accelerationExists) { sb.append(acceleration.toXML()); } 
		if (positionExists) { sb.append(position.toXML()); } 
		if (velocityExists) { sb.append(velocity.toXML()); } 
		sb.append("</" + tagName() + ">\n");
		return sb.toString();
	}

	/**
	 * Parse the element specified
	 */
	public void parseElement(Element element) throws XMLException {
		// Resetting first means attributes missing from this element keep their placeholders, and
		// nothing from an earlier parse of this object remains.
		setDefaults();
		try {
			// Attributes

			String n = element.getAttribute("id");
			// DOM getAttribute returns an empty string for a missing attribute, so the empty check
			// is what finds an absent one.
			if ((n != null) && (!n.equals(""))) {
				setId(n);
			}
			n = element.getAttribute("type");
			if ((n != null) && (!n.equals(""))) {
				setType(n);
			}
			n = element.getAttribute("country");
			if ((n != null) && (!n.equals(""))) {
				setCountry(n);
			}
			n = element.getAttribute("group");
			if ((n != null) && (!n.equals(""))) {
				// A non-numeric group throws NumberFormatException. It is caught below and
				// rethrown as XMLException, so the Element constructor ends up resetting
				// everything to defaults.
				setGroup(Integer.parseInt(n));
			}
			n = element.getAttribute("application");
			if ((n != null) && (!n.equals(""))) {
				setApplication(n);
			}
			
			// Acceleration position or velocity
			Node curNode = element.getFirstChild();
			while (curNode != null) {
				String nodeName = curNode.getNodeName();
				// Child names are matched ignoring case and any other node, such as whitespace
				// text, is skipped. If a child repeats, the last one replaces the earlier ones.
				if (nodeName.equalsIgnoreCase("acceleration")) {
				  setAcceleration(new XMLacceleration((Element)curNode));
				} 
				else {
					if (nodeName.equalsIgnoreCase("position")) {
					   setPosition(new XMLposition((Element)curNode));
					}
				 	else { 
				 		if (nodeName.equalsIgnoreCase("velocity")) {
						  setVelocity(new XMLvelocity((Element)curNode));
				 		}
				 	}
				}
				curNode = curNode.getNextSibling();
			}
		} catch (Exception e) {
			throw (new XMLException("Error parsing truth: " + e));
		}
	}

	/**
	 * Return object's tagname
	 */
	public String tagName() {
		return TAG_NAME;
	}


	/**
	 * Parse localName, qName and attributes
	 */
	public void saxStartElement(Attributes lattrs) {
		String n;
		// Unlike the DOM path, a bad group here only prints a message. Attributes read before it
		// stay set, but application comes after group, so with group="x" the application stays
		// "unknown".
		setDefaults();
		try {
			// Optional attributes
			n = lattrs.getValue("id");
			if ((n != null) && (!n.equals(""))) {
				setId(n);
			}
			n = lattrs.getValue("type");
			if ((n != null) && (!n.equals(""))) {
				setType(n);
			}
			n = lattrs.getValue("country");
			if ((n != null) && (!n.equals(""))) {
				setCountry(n);
			}
			n = lattrs.getValue("group");
			if ((n != null) && (!n.equals(""))) {
				setGroup(Integer.parseInt(n));
			}
			// Required attributes
			n = lattrs.getValue("application");
			if ((n != null) && (!n.equals(""))) {
				setApplication(n);
			}
			
		} catch (NumberFormatException lnfe) {
 			System.out.println("Error parsing " + tagName() + 
			  " attributes: " + lnfe);
		}
		// The character buffer is cleared for each element so that text from an earlier element is
		// not carried over.
		saxChar = "";
	}

	/**
 	 * Process character information
	 */
	public void saxCharacters(char[] ac, int i, int j) {
		saxChar += new String(ac, i, j);	
  }

	/**
	 * End element, clean up
	 */
	public void saxEndElement() {
		// The trimmed text is never stored, because a truth element carries its data only in
		// attributes and children. The event, tagged with the tag name, tells listeners that the
		// element is complete.
		saxChar = saxChar.trim();
		generateXmlEvent(tagName());
	}

	/**
	 * Class which implements XmlListener
	 */
	class SaxXmlListener implements XmlListener {
		
		/**
		 * Respond to XmlEvent
		 */
		public void XmlEventTrapped(XmlEvent xe) {
			// Event ids are compared exactly, including case, while the DOM path ignores case.
			// Child events are only seen after saxListenerEnable has been called.
			if (xe.getId().equals("acceleration")) {
				setAcceleration((XMLacceleration)xe.getSource());				
			}
			else if (xe.getId().equals("position")) {
				setPosition((XMLposition)xe.getSource());				
			}
			else if (xe.getId().equals("velocity")) {
				setVelocity((XMLvelocity)xe.getSource());				
			}
		}
	}

	/**
	 * Saxlistener
	 */
	private SaxXmlListener saxXmlListener = null;
	
	/**
	 * Enable saxlistener
	 */
	public void saxListenerEnable() {
		// The field keeps only the latest listener, so saxListenerDisable removes only that one.
		// Each enable call should therefore be paired with a disable call.
		saxXmlListener = new SaxXmlListener();
		addXmlListener(saxXmlListener);
	}

	/**
	 * Disable saxlistener
	 */
	public void saxListenerDisable() {
		removeXmlListener(saxXmlListener);
		saxXmlListener = null;
	}
}

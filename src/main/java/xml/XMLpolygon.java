package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * This class is a XML polygon element.
 * 
 */
public class XMLpolygon extends XmlObject implements XMLElement {

	public static final String TAG_NAME = "polygon";
	private static final String ID_NAME = "id";

	// OPTIONS
	private ArrayList points = new ArrayList();
	private XMLunits units;
	private String id;

	// Sax listener ==> Have to be kept to be disabled
	private SaxXmlListener saxXmlListener = null;

	private String saxChar = new String(""); // Used to store currently parsed characters

	/**
	 * Constructors
	 */
	public XMLpolygon() {
		// Set defaults required components
		this.setDefaults();
	}

	public XMLpolygon(Element polygonElem) {
		try {
			// On a parse error the polygon falls back to defaults, so points already added are
			// cleared.
			this.parseElement(polygonElem);
		} catch (XMLException e) {
			e.printStackTrace();
			this.setDefaults();
		}
	}

	/**
	 * Remove all optional components
	 */
	public void removeOptions() {
		// Remove optional components
		this.removeId();
		// Units are not touched here; setDefaults replaces them with a fresh XMLunits.
		this.removePoints();
	}

	/**
	 * Reset default values
	 */
	public void setDefaults() {
		// Remove all optional components
		this.removeOptions();

		// Default units
		this.units = new XMLunits();
	}

	/**
	 * Add a multidimensional point to polygon
	 * 
	 * @param pt
	 *            XML point
	 */
	public void setPoint(XMLpt pt) {
		if (pt != null) {
			// Same as addPoint: appends and never replaces, so parsed points keep document order.
			this.points.add(pt);
		} else {
			System.err.println("XMLpolygon : invalid request to add null XMLpt");
		}
	}

	/**
	 * Add a multidimensional point to polygon
	 * 
	 * @param pt
	 *            XML point
	 */
	public void addPoint(XMLpt pt) {
		if (pt != null) {
			this.points.add(pt);
		} else {
			System.err.println("XMLpolygon : invalid request to add null XMLpt");
		}
	}

	/**
	 * Returning number of points
	 * 
	 * @return number of points
	 */
	public int numberOfPoint() {
		return this.points.size();
	}

	/**
	 * Returning the point which position is defined by idx in the list
	 * 
	 * @param idx
	 *            Index of the point to retrieve
	 * @return XMLpt object
	 */
	public XMLpt getPoint(int idx) {
		return (XMLpt) this.points.get(idx);
	}

	/**
	 * Return list of points
	 * 
	 * @return list of points
	 */
	public ArrayList getPoints() {
		// Returns the live list; changes to it change this polygon.
		return this.points;
	}

	/**
	 * Set list of points (erase any existing points)
	 * 
	 * @param pointlst
	 *            New point list
	 */
	public void setPoints(ArrayList pointlst) {
		if (pointlst != null) {
			// Stores the caller's list itself, so later removePoints or addPoint calls change that
			// list too.
			this.points = pointlst;
		} else {
			System.err.println("XMLpolygon : invalid request to add null ArrayList of points");
		}
	}

	/**
	 * Remove all points from the existing list
	 */
	public void removePoints() {
		if (this.points != null) {
			this.points.clear();
		}
	}

	/**
	 * Set polygon ID
	 * 
	 * @param id
	 *            string ID value
	 */
	public void setId(String id) {
		// Unlike XMLplatform, an empty id is accepted and written as id="".
		if (id != null) {
			this.id = id;
		} else {
			System.err.println("XMLpolygon : invalid request to add null id");
		}
	}

	/**
	 * Return polygon ID
	 * 
	 * @return polygon id if set; null otherwise
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * Remove polygon ID
	 * 
	 */
	public void removeId() {
		this.id = null;
	}

	/**
	 * Set units of measurement
	 * 
	 * @param units
	 *            XMLunits class instance
	 */
	public void setUnits(XMLunits units) {
		if (units != null) {
			this.units = units;
		} else {
			System.err.println("XMLpolygon : invalid request to add null XMLunits");
		}
	}

	/**
	 * Return set units of measurement
	 * 
	 * @return Units of measurement if set; null otherwise
	 */
	public XMLunits getUnits() {
		return units;
	}

	/**
	 * Remove units of measurement
	 * 
	 */
	public void removeUnits() {
		// With units null, toXMLelements writes no units element.
		this.units = null;
	}

	public String toXML() {
		StringBuffer xmlStr = new StringBuffer();

		xmlStr.append("<" + this.tagName() + this.toXMLattributes() + ">\n");
		xmlStr.append(this.toXMLelements());
		xmlStr.append("</" + this.tagName() + ">\n");

		return xmlStr.toString();
	}

	protected String toXMLattributes() {
		StringBuffer xmlStr = new StringBuffer();

		if (this.id != null) {
			// The id always goes through convertTokens, without a hasToken check first.
			xmlStr.append(" " + XMLpolygon.ID_NAME + "=\"" + new XMLutil().convertTokens(this.id) + "\"");
		}

		return xmlStr.toString();
	}

	protected String toXMLelements() {
		StringBuffer xmlStr = new StringBuffer();

		if (this.units != null)
			xmlStr.append(this.units.toXML());

		// Units are written before the points, and points in list order.
		for (int idx = 0; idx < this.numberOfPoint(); idx++) {
			xmlStr.append(((XMLpt) this.points.get(idx)).toXML());
		}

		return xmlStr.toString();
	}

	/**
	 * Fill this object from a DOM element
	 */
	public void parseElement(Element polygonElem) throws XMLException {
		// Reset to default values (not optional components are
		// initialized later if they were parsed)
		this.setDefaults();

		try {
			NamedNodeMap attrList = polygonElem.getAttributes();
			// Attributes are matched by exact name; unknown attributes are ignored.
			for (int idx = 0; idx < attrList.getLength(); idx++) {
				Node node = attrList.item(idx);
				this.setAttribute(node.getNodeName(), node.getNodeValue());
			}

			for (Node resNode = polygonElem.getFirstChild(); resNode != null; resNode = resNode.getNextSibling()) {
				// Gets each meta data
				this.setElement(resNode);
			}

		} catch (Exception e) {
			System.out.println("XMLpolygon: parseElement: " + e);
			throw new XMLException("Error parsing polygon");
		}
	}

	protected void setAttribute(String name, String value) {
		if (name.equals(XMLpolygon.ID_NAME)) {
			this.setId(value);
		}
	}

	protected void setElement(Node nodeChild) {
		String tmpName = nodeChild.getNodeName();
		// Child element names match in any case; text nodes and other elements are ignored, and a
		// later units element replaces an earlier one.
		if (tmpName.equalsIgnoreCase("pt")) {
			this.setPoint(new XMLpt((Element) nodeChild));
		} else if (tmpName.equalsIgnoreCase("units"))
			this.setUnits(new XMLunits((Element) nodeChild));
	}

	protected void setElement(String tmpName, XmlObject tmpObject) {
		if (tmpName.equalsIgnoreCase("pt")) {
			this.setPoint((XMLpt) tmpObject);
		} else if (tmpName.equalsIgnoreCase("units"))
			this.setUnits((XMLunits) tmpObject);
	}

	/**
	 * Characters are collected by saxCharacters but dropped here, since a polygon carries none.
	 */
	protected void setCharData(String charStr) {
		// No character data contained in this field
	}

	public void saxStartElement(Attributes attributes) {
		// Reinitialize structure
		this.setDefaults();

		for (int idx = 0; idx < attributes.getLength(); idx++) {
			this.setAttribute(attributes.getQName(idx), attributes.getValue(idx));
		}
	}

	// SAX parser Fill in
	public void saxCharacters(char buf[], int offset, int len) {
		this.saxChar = this.saxChar + (new String(buf, offset, len));
	}

	public void saxEndElement() {
		this.setCharData(this.saxChar);

		this.generateXmlEvent(this.tagName());
	}

	// Inner class watching event comming from inner classes
	class SaxXmlListener implements XmlListener {
		public void XmlEventTrapped(XmlEvent evt) {
			// Child events are routed by id through setElement; ids other than pt and units are
			// dropped.
			XMLpolygon.this.setElement(evt.getId(), ((XmlObject) evt.getSource()));

		}
	}

	public void saxListenerEnable() {
		this.saxXmlListener = new SaxXmlListener();
		this.addXmlListener(this.saxXmlListener);
	}

	public void saxListenerDisable() {
		this.removeXmlListener(this.saxXmlListener);
		this.saxXmlListener = null;
	}

	/**
	 * Returning class XML tag name
	 * 
	 * @return Class XML tag name
	 */
	public String tagName() {
		return XMLpolygon.TAG_NAME;
	}
}

package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/** Class to implement the sensorTask element. 
 */
public class XMLsensorTask extends XmlObject implements XMLElement {

	public static final String TAG_NAME = "sensorTask";

	private String version;

	private ArrayList sensorTaskReportList = new ArrayList();

	// The following are not actual members of the XML object, but rather used
	// as temporary string buffers during SAX parsing
	private String saxChar = new String("");

	private SaxXmlListener saxXmlListener = null;

	public XMLsensorTask() {
		setDefaults();
	}

	public XMLsensorTask(String v) {
		setVersion(v);
	}

	/** Creates a new XMLsensorTask, then calls parseElement with the DOM Element.
	 * Simply displays stack trace on error.
	 */
	public XMLsensorTask(Element element) { 
		try {
			parseElement(element);
		} catch (XMLException e) {
			e.printStackTrace();
			setDefaults();
		}
	}

	/** Sets the defaults. This is done first and then overridden if necessary.
	 */
	public void setDefaults() {
		setVersionDefault();
	}

	/** Routines to set the version, either to the default or by
	 * passing a value */
	public void setVersionDefault() {setVersion("unknown");}

	public void setVersion(String v) {version = v;}

	public String getVersion() {return(version);}
	

	public int numberOfSensorTaskReports() {return sensorTaskReportList.size();}

	public XMLsensorTaskReport getSensorTaskReport(int n) {
		if (n < 0 || n >= sensorTaskReportList.size()) {
			System.err.println("Invaild index value for getSensorTaskReport");
			return(null);
		} else
			return((XMLsensorTaskReport)sensorTaskReportList.get(n));
	}

	public ArrayList getSensorTaskReports() {
		return sensorTaskReportList;
	}

	public void setSensorTaskReport(XMLsensorTaskReport sensorTaskReport) {
		if (sensorTaskReport != null) {
			sensorTaskReportList.add(sensorTaskReport);
		} else
			System.err.println("XMLsensorTask : invalid request to add null XMLsensorTaskReport");
	}

	public String toXML() {
		int i;
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append("<" + tagName() + " version=\"" + version + "\">\n");

		for (i=0;i<sensorTaskReportList.size();i++)
			sBuffer.append(((XMLsensorTaskReport)sensorTaskReportList.get(i)).toXML());

		sBuffer.append("</" + tagName() + ">\n");
		return sBuffer.toString();
	}

	public void parseElement(Element e) throws XMLException { 
		Node n;
		String note = ""; 
	

		try {

			/* Parse attributes */

			setVersion(e.getAttribute("version").trim());

			/* Parse embedded data */

			for (n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
				note = n.getNodeName();

				if (note.equalsIgnoreCase("sensorTaskReport")) {
					setSensorTaskReport(new XMLsensorTaskReport((Element) n));
				} 
			}
		} catch (Exception ex) {
			throw new XMLException("Error parsing sensorTask");	
		}
	}

	/** Public version of tagName().
	 */
	public String tagName() {
		return(TAG_NAME);
	}

	public void saxStartElement(Attributes attributes) {
		setDefaults();
		String tmpString = null;
		try {
			/* Parse attributes */

			tmpString = attributes.getValue("version");
			if (tmpString != null && !tmpString.equals("")) setVersion(tmpString);


		} catch (NumberFormatException nfe) {
			// Display exception
			System.out.println("Error parsing " + tagName() + " attributes: " + nfe);
			// but keep going with defaults
		}

		// Build character string
		saxChar = "";
	}

	/** Called by SAX callback for character data
	 */
	public void saxCharacters(char ch[], int start, int length) {
		String lString = new String(ch, start, length);
		saxChar += lString;
	}

	/** Called by SAX callback for end element
	 */
	public void saxEndElement() {
		saxChar = saxChar.trim();
		// Fire off XMLEvent
		generateXmlEvent(tagName());
	}

	class SaxXmlListener implements XmlListener {
		public void XmlEventTrapped(XmlEvent  e) {
			if (e.getId().equals("sensorTaskReport"))
				setSensorTaskReport((XMLsensorTaskReport)e.getSource());
		}

	}

	public void saxListenerEnable() {
		saxXmlListener = new SaxXmlListener();
		addXmlListener(saxXmlListener);
	}

	public void saxListenerDisable() {
		// Remove the listener
		removeXmlListener(saxXmlListener);

		// Free memory
		saxXmlListener = null;
	}

}/* class XMLsensorTask */

package xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * XMLtfaCollection
 *
 * <tfaCollection>
 *		<time> ... </time>
 *		<segment> ... </segment>
 *		<segment> ... </segment>
 *		...
 * </tfaCollection>
 *
 */
public class XMLtfaCollection extends XmlObject implements XMLElement {

	public static final String TAG_NAME = "tfaCollection";
	private XMLtime endTime;
	private XMLtime startTime;
	private ArrayList segmentList = new ArrayList();
	private String saxChar = new String("");
	private SaxXmlListener saxXmlListener = null;

	private boolean startTimeExists;
	private boolean endTimeExists;

	/**
	 * Default Constructor
	 */
	public XMLtfaCollection() {
		setDefaults();
	}

	/**
	 * Constructor
	 */
	public XMLtfaCollection(ArrayList segmentList) {
		for(int i = 0; i < segmentList.size(); i++) {
			setSegment((XMLsegment) segmentList.get(i));
		}
	}

	/**
	 * XML DOM constructor
	 * @param ele DOM <tfaCollection> {@link Element}
	 */
	public XMLtfaCollection(Element ele) {
		try {
			parseElement(ele);
		}
		catch (XMLException e) {
			e.printStackTrace();

			// default value
			setDefaults();
		}
	}

	/**
	 * Optional XML parameter remover
	 */
	public void removeOptions() {
		removeStartTime();
		removeEndTime();
	}

	/**
	 * TfaCollection element default
	 */
	public void setDefaults() {
		removeOptions();
		setSegmentDefault();
	}

	/**
	 * XMLsegment default
	 */
	public void setSegmentDefault() {

		// no XMLsegment
		segmentList.clear();
	}

	/**
	 * XMLsegment setter
	 * @param seg {@link XMLsegment}
	 */
	public void setSegment(XMLsegment seg) {

		// checks
		if(seg != null) {
			segmentList.add(seg);
		}
		else {
			System.err.println("XMLtfaCollection : invalid request to add null XMLsegment ");
		}
	}

	public void set(ArrayList list) {
		segmentList.clear();
		for(int i = 0; i < list.size(); i++) {
			segmentList.add((XMLsegment) list.get(i));
		}
	}

	/**
	 * Tfa start time setter
	 * @param sTime {@link XMLtime}
	 */
	public void setStartTime(XMLtime sTime) {
		if(sTime != null) {
			startTime = sTime;
			startTime.setName("START");
			startTimeExists = true;
		}
		else {
			removeStartTime();
		}
	}

	/**
	 * Tfa start time remover
	 */
	public void removeStartTime() {
		startTime = null;
		startTimeExists = false;
	}

	/**
	 * Tfa end time setter
	 * @param eTime {@link XMLtime}
	 */
	public void setEndTime(XMLtime eTime) {
		if(eTime != null) {
			endTime = eTime;
			endTime.setName("END");
			endTimeExists = true;
		}
		else {
			removeEndTime();
		}
	}

	/**
	 * Tfa end time remover
	 */
	public void removeEndTime() {
		endTime = null;
		endTimeExists = false;
	}

	/**
	 * Tfa start time getter
	 * @return {@link XMLtime}
	 */
	public XMLtime getStartTime() {
		return startTime;
	}

	/**
	 * Checks whether start time exists
	 * @return boolean
	 */
	public boolean existsStartTime() {
		return startTimeExists;
	}

	/**
	 * Tfa end time getter
	 * @return {@link XMLtime}
	 */
	public XMLtime getEndTime() {
		return endTime;
	}

	/**
	 * Checks whether end time exists
	 * @return boolean
	 */
	public boolean existsEndTime() {
		return endTimeExists;
	}

	/**
	 * XMLsegment getter
	 * @param segIndex index of the segment
	 * @return {@link XMLsegment}, or null if the index is out of range
	 */
	public XMLsegment getSegment(int segIndex) {
		if(segIndex < segmentList.size() && segIndex >= 0) {
			return (XMLsegment) segmentList.get(segIndex);
		}
		else {
			return null;
		}
	}

	/**
	 * XMLsegment list getter
	 * @return {@link ArrayList} of {@link XMLsegment}
	 */
	public ArrayList getSegment() {
		return segmentList;
	}

	/**
	 * Nb of XMLsegments getter
	 * @return int nb of XMLsegments for this element
	 */
	public int numberOfSegments() {
		return segmentList.size();
	}

	/**
	 * Output as a well formed XML element
	 * @return XML string
	 */
	public String toXML() {
		StringBuffer buf = new StringBuffer();

		// <tfaCollection>
		buf.append("<" + tagName() + ">\n");

		// start time
		if(startTimeExists) {
			buf.append( startTime.toXML() );
		}

		// end time
		if(endTimeExists) {
			buf.append( endTime.toXML() );
		}

		// outputs segment XML elements, or a default one if there are none
		if(segmentList.size() != 0) {
			for(int i = 0; i < segmentList.size(); i++) {
				buf.append( ((XMLsegment) segmentList.get(i)).toXML() );
			}
		}
		else {
			buf.append( (new XMLsegment()).toXML() );
		}
		buf.append("</" + tagName() + ">\n");
		return buf.toString();
	}

	/**
	 * Fills this tfaCollection object from a DOM element
	 * @param element DOM element
	 */
	public void parseElement(Element element) throws XMLException {

		// default XML element
		removeOptions();
		setDefaults();
		try {

			// for each child DOM node
			for(Node node = element.getFirstChild();
			node != null;
			node = node.getNextSibling()) {

				// <time> tag
				String tagName = node.getNodeName();
				if(tagName.equalsIgnoreCase("time")) {

					// reads start or end time
					XMLtime time = new XMLtime( (Element)node);
					if(time.getName().equalsIgnoreCase("START")) {
						setStartTime(time);
					}
					else if(time.getName().equalsIgnoreCase("END")) {
						setEndTime(time);
					}
				}

				// <segment> tag
				else if(tagName.equalsIgnoreCase("segment")) {
					setSegment(new XMLsegment((Element)node));
				}
			}
		}
		catch(Exception ex) {
			throw new XMLException("Error parsing " + tagName());
		}
	}

	/**
	 * Output this element's XML name
	 * @return "tfaCollection"
	 */
	public String tagName() {
		return XMLtfaCollection.TAG_NAME;
	}

	/**
	 * SAX default element
	 * @param atts SAX Attributes set for XML element
	 */
	public void saxStartElement(Attributes atts) {
		setDefaults();
		saxChar = "";
	}

	/**
	 * Called by SAX parser for tag's value string
	 * @param ch SAX value characters
	 * @param start start offset in ch
	 * @param length number of characters
	 */
	public void saxCharacters(char[] ch, int start, int length) {
		saxChar = saxChar + new String(ch, start, length);
	}

	/**
	 * Called by SAX parser at end of one of this element's XML tags (as it implements XMLElement interface)
	 */
	public void saxEndElement() {
		saxChar = saxChar.trim() ;
		generateXmlEvent(tagName());
	}

	class SaxXmlListener implements XmlListener {
		public void XmlEventTrapped(XmlEvent e) {

			// time tag?
			if(e.getId().equals("time") ) {
				XMLtime time = (XMLtime) e.getSource();
				if(time.getName().equalsIgnoreCase("START")) {
					setStartTime(time);
				}
				else if(time.getName().equalsIgnoreCase("END")) {
					setEndTime(time);
				}
			}

			// segment tag
			else if(e.getId().equals("segment") ) {
				setSegment((XMLsegment) e.getSource() );
			}
		}
	}

	/**
	 * Enables handling of SAX parse events
	 */
	public void saxListenerEnable() {

		// enables SAX parse events handling
		saxXmlListener = new SaxXmlListener();
		addXmlListener(saxXmlListener);
	}

	/**
	 * Disables handling of SAX parse events
	 */
	public void saxListenerDisable() {

		// disables SAX parse events handling
		removeXmlListener(saxXmlListener);
		saxXmlListener = null;
	}
}

package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLattEst extends XmlObject implements XMLElement
{
    public static final String TAG_NAME = "attEst";

    private XMLattitude attitude;
    private XMLcovMatrix covMatrix;

    /**
     * Text gathered by saxCharacters between saxStartElement and saxEndElement; reset to empty at
     * each start.
     */
    private String saxChar = new String("");

    private SaxXmlListener saxXmlListener = null;

    // optional covariance matrix
    private boolean optCovMatrixExists;

    public XMLattEst () {
	setDefaults();
    }

    public XMLattEst (XMLattitude att)
    {
	removeCovMatrix();
	setAttitude(att);
    }

    public XMLattEst (Element element) {
	try {
	    parseElement ( element );
	}
	catch ( XMLException xmlException ) {
	    xmlException.printStackTrace();
	    setDefaults();
	}
    }

    public void setDefaults () {
	removeCovMatrix();
	setAttitudeDefault();
    }

    public void setAttitude(XMLattitude att)
    {
	// A null attitude is replaced by a new default XMLattitude, so this setter does not leave
	// attitude null.
	if (att != null) this.attitude = att;
	else setAttitudeDefault();
    }

    public void setCovMatrix(XMLcovMatrix cm)
    {
	// The flag and the matrix are set together here and cleared together in removeCovMatrix, and
	// toXML trusts the flag, so change covMatrix only through these methods.
	if( cm != null ) {
	    this.covMatrix = cm;
	    optCovMatrixExists = true;
	} else
	    removeCovMatrix();
    }

    public void setAttitudeDefault() {
	attitude = new XMLattitude();
    }

    public void removeCovMatrix() {
	covMatrix = null;
	optCovMatrixExists = false;
    }

    public boolean existsCovMatrix() {
	return optCovMatrixExists;
    }

    public XMLattitude getAttitude() {
	return attitude;
    }

    public XMLcovMatrix getCovMatrix() {
	return covMatrix;
    }

    public String toXML () {

	StringBuffer sb = new StringBuffer();

	sb.append("<"+tagName()+">\n ");

	sb.append(attitude.toXML());

	if(optCovMatrixExists) {
	    sb.append(covMatrix.toXML());
	}
	
	sb.append("</"+tagName()+">\n");

	return sb.toString();
    }

    public void parseElement (Element element) throws XMLException {

	try {
	    Node childNode = null;
	    // Children are matched by name ignoring case; a later attitude or covMatrix replaces an
	    // earlier one, and other children are ignored.
	    for (childNode = element.getFirstChild();
		 childNode != null;
		 childNode = childNode.getNextSibling())
		{
		    String nodeName = childNode.getNodeName();

		    if (nodeName.equalsIgnoreCase("attitude"))
			setAttitude(new XMLattitude((Element) childNode));
		    else if (nodeName.equalsIgnoreCase("covMatrix"))
			setCovMatrix(new XMLcovMatrix((Element) childNode));
		}
	}
	catch (Exception e) {
	    throw new XMLException("Error parsing "+tagName());
	}
    }

    public String tagName() {
	return TAG_NAME;
    }

    public void saxStartElement (Attributes attributes) {
	// Each SAX start resets to defaults, dropping any covariance matrix from an earlier element
	// before child events refill the fields.
	setDefaults();
	saxChar = "";
    }

    public void saxCharacters(char[] a, int start, int length) {
	saxChar += new String(a, start, length);
    }

    public void saxEndElement() {
	// Leading and trailing whitespace is removed before the event announcing this object under
	// attEst is fired.
	saxChar = saxChar.trim();
	generateXmlEvent(tagName());
    }

    class SaxXmlListener implements XmlListener {

	public void XmlEventTrapped(XmlEvent xmlEvent) {

	    if (xmlEvent.getId().equals("attitude"))
		setAttitude((XMLattitude) xmlEvent.getSource());
	    else if (xmlEvent.getId().equals("covMatrix"))
		setCovMatrix((XMLcovMatrix) xmlEvent.getSource());

	}
    }

    public void saxListenerEnable() {
	saxXmlListener = new SaxXmlListener();
	addXmlListener(saxXmlListener);
    }

    public void saxListenerDisable() {
	removeXmlListener(saxXmlListener);
	saxXmlListener = null;
    }
}

/*
 * Models a posEst element made of a required point (XMLpt) and an optional covariance matrix whose
 * presence a flag tracks. A DOM element is parsed by walking its children and building a child
 * object for each pt or covMatrix node. For SAX input, the child objects fire events when they
 * finish, and the inner SaxXmlListener copies them into this object. That listener must be enabled
 * before the children are parsed and disabled afterwards. toXML nests the children's own XML
 * inside the posEst tags.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

/**
 * This class is a XML position estimate element.
 *
 */
public class XMLposEst extends XmlObject implements XMLElement {
	
	public static final String TAG_NAME="posEst";

	// required
	private XMLpt pt;
	
	//OPTIONS
	private XMLcovMatrix matrix;
	/**
	 * setCovMatrix and removeCovMatrix keep this flag in step with the matrix field; toXML relies
	 * on it.
	 */
	private boolean covMatrixExists;

	// Sax listener ==> Have to be kept to be disabled
	private SaxXmlListener saxXmlListener = null;
	
	private String saxChar = new String("");		// Used to store currently parsed characters

	/**
	 * Constructors
	 */
	public XMLposEst(){
		this.setDefaults();
	}
	/**
	 * The point is stored as given, without the null fallback of setPt, and the matrix stays
	 * absent because no defaults run.
	 */
	public XMLposEst(XMLpt pt){
		this.pt = pt;
	}
	public XMLposEst(Element posElement){
		try
		{
			this.parseElement(posElement);
		}
		catch(XMLException e)
		{
			e.printStackTrace();
			this.setDefaults();
		}
	}
	
	public void setDefaults(){
		this.setPtDefault();
		this.removeCovMatrix();
	}

	/**
	 * A null point is replaced by a fresh XMLpt, so pt is never left null through this setter.
	 */
	public void setPt(XMLpt pos)
	{
		if (pos != null)
			this.pt = pos;
		else
			this.setPtDefault();	
	}
	public void setPtDefault(){
		this.pt = new XMLpt();
	}
	public void setCovMatrix(XMLcovMatrix matrix)
	{	
		if (matrix != null){
			this.matrix = matrix;
			covMatrixExists=true;
		}
		else
			this.removeCovMatrix();	
	}
	public void removeCovMatrix()
	{
		this.matrix = null;	
		this.covMatrixExists=false;
	}
	public boolean existsCovMatrix(){
		return this.covMatrixExists;
	}
	public XMLpt getPt()
	{
		return this.pt;
	}
	public XMLcovMatrix getCovMatrix()
	{
		return this.matrix;
	}
	
	public String toXML(){
		StringBuffer xmlStr = new StringBuffer();

		xmlStr.append("<"+ XMLposEst.TAG_NAME +">\n");
		xmlStr.append(this.pt.toXML());
		// The matrix is written after the point, and only when the flag is set.
		if (this.covMatrixExists)
			xmlStr.append(this.matrix.toXML());
		xmlStr.append("</"+ XMLposEst.TAG_NAME +">\n");

		return xmlStr.toString();
	}

	/**
	 * Fill this object from a DOM element
	 */
	public void parseElement(Element posElement) throws XMLException
	{	
		this.setDefaults();
		try{
			// Names are matched case-insensitively, and text and other nodes are skipped; a
			// repeated pt or covMatrix replaces the earlier one.
			for(Node elemNode = posElement.getFirstChild(); elemNode != null; elemNode = elemNode.getNextSibling())
			{
				//Gets each section.
				String tmpName = elemNode.getNodeName();
				if (tmpName.equalsIgnoreCase("pt")) 
					this.setPt(new XMLpt((Element)elemNode));
				else if (tmpName.equalsIgnoreCase("covMatrix")) 
					this.setCovMatrix(new XMLcovMatrix((Element)elemNode));
			}
		}
		catch(Exception e){
			throw new XMLException("Error parsing posEst: "+e);
		}
	}
	public String tagName()
	{
		return XMLposEst.TAG_NAME;
	}
	public void saxStartElement(Attributes attributes)
	{
		//Reinitialize structure
		this.setDefaults();
		// Resets the fields so that child events arriving later fill a clean object.
		this.saxChar = "";
	}
	//SAX parser Fill in
	public void saxCharacters(char buf[], int offset, int len)
	{
		this.saxChar = this.saxChar+(new String(buf, offset, len));
	}
	public void saxEndElement()
	{
		//Trim everything
		this.saxChar = this.saxChar.trim();
		
		this.generateXmlEvent(this.tagName());
	}
	// Inner class watching event comming from inner classes
	class SaxXmlListener implements XmlListener
	{
		public void XmlEventTrapped(XmlEvent evt)
		{
			// The event id is the finishing child's tag name, and its source is cast to the
			// matching child type.
			if(evt.getId().equals("pt"))
				XMLposEst.this.setPt((XMLpt) evt.getSource());
			else if(evt.getId().equals("covMatrix"))
				XMLposEst.this.setCovMatrix((XMLcovMatrix) evt.getSource());
		}
	}
	/**
	 * The listener is kept in a field so that saxListenerDisable can remove the same instance.
	 */
	public void saxListenerEnable()
	{
		this.saxXmlListener = new SaxXmlListener();
		this.addXmlListener(this.saxXmlListener);
	}
	public void saxListenerDisable()
	{
		this.removeXmlListener(this.saxXmlListener);
		this.saxXmlListener = null;
	}
}

package xml;

/**
 * Listens for <code>XmlEvent</code>'s and collects the sources of the events whose id
 * matches the given XML class name.
 */
public class ParseHelperListener implements XmlListener
{
	/**
	 * The name of the XML class to instantiate when a tag is found. 
	 */
	String xmlClassName = null;
	/**
	 * The <code>ObjectList</code> used to store all of the objects created from the parse.
	 */
	ObjectList objectList = null;


	public ParseHelperListener(String paraXmlClass, ObjectList paraObjectList)
	{
		xmlClassName = paraXmlClass;
		objectList = paraObjectList;
	}


/*****************************************
	Public Methods
******************************************/


	public void XmlEventTrapped(XmlEvent e)
	{
		// If right event type put into object list
		if (e.getId().equals(xmlClassName))
			objectList.insert(e.getSource());
	}
}

package xml;

import java.util.EventObject;

/**
 * This class is an event that is fired when the first element has been found of an xml document.
 *
 * @see		XMLDocumentListener
 */
public class XMLDocumentEvent extends EventObject
{
/*****************************************
	Constructors
******************************************/

	/**
	 * Creates an <code>XMLDocumentEvent</code> with the specified source.
	 * params source the event originator
	 */
	public XMLDocumentEvent(Object source)
	{
		super(source);
	}
}

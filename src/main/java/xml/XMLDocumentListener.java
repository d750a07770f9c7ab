/*
 * Package-private callback interface, extending EventListener, with one method that receives an
 * XMLDocumentEvent.
 */
package xml;

import java.util.EventListener;

interface XMLDocumentListener extends EventListener 
{

	public void xmlDocumentRootStarted(XMLDocumentEvent e);

}

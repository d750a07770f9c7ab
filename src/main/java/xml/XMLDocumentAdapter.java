/*
 * Provides a do-nothing XMLDocumentListener, so subclasses need override only the root-started
 * callback.
 */
package xml;

public class XMLDocumentAdapter implements XMLDocumentListener{

	public void xmlDocumentRootStarted(XMLDocumentEvent e){
	}

}

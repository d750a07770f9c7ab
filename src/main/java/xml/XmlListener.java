/*
 * Callback interface whose one method receives an XmlEvent.
 */
package xml;

import java.util.EventListener;

public interface XmlListener extends EventListener 
{
   public void XmlEventTrapped(XmlEvent eventObj);
}

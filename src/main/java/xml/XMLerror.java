/*
 * Models an error record made of an id attribute and a text message, which can be filled in
 * directly, from a DOM element or from SAX callbacks, and then written back out as XML. On the DOM
 * path, parseElement reads the id attribute and the first child's text, and any failure becomes an
 * XMLException that the DOM constructor answers by restoring defaults. On the SAX path,
 * saxStartElement resets the record and reads the id, saxCharacters collects text chunks, and
 * saxEndElement trims them into the message and fires an event named after the tag.
 */
package xml;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class XMLerror extends XmlObject implements XMLElement { 

    public static final String TAG_NAME = "error";
    private String id;
    private String message;
    /**
     * Text gathered between saxStartElement and saxEndElement; saxStartElement empties it so text
     * from an earlier element is not carried over.
     */
    private String saxChar = new String("");

    public XMLerror() {
    	this.setDefaults();
    }

    public XMLerror(String errId) {
	this.setDefaults();
	this.setId(errId);
    }

    public XMLerror(String errId, String errMessage) {
	this.setId(errId);
	this.setMessage(errMessage);
    }

    /**
     * An element with no child node makes parsing fail, so the object ends up with id "1" and
     * message "Unknown Problem".
     */
    public XMLerror(Element element) {
        try {
            this.parseElement(element);
        } catch(XMLException xe) {
            xe.printStackTrace();
            this.setDefaults();
        }
    }


    public void setDefaults() {
	this.id = "1";
	this.message = "Unknown Problem";
    }

    public void setId(String sId) {
	this.id = sId;
    }

    public void setMessage(String sMessage) {
	this.message = sMessage;
    }

    public String getId(){
	return this.id;
    }

    public String getMessage(){
	return this.message;
    }

    // XMLgenerator
    public String toXML() {
	XMLutil lxmlUtil = new XMLutil();
	StringBuffer xmlString = new StringBuffer();

      xmlString.append("<error");
      xmlString.append(" id=\"");
      // A value is rewritten through convertTokens only when hasToken reports a token; otherwise
      // it is appended as is.
      if( lxmlUtil.hasToken( this.id ) ) {
          xmlString.append( lxmlUtil.convertTokens(this.id));
      }
      else {
          xmlString.append( this.id ); 
      }
      xmlString.append("\"");

      xmlString.append(">\n");
      if( lxmlUtil.hasToken( this.message ) ) {
          xmlString.append( lxmlUtil.convertTokens(this.message));
      }
      else {
          xmlString.append( this.message ); 
      }

      xmlString.append("\n</error>\n");
      return xmlString.toString();
    }

    // XMLparser
    public void parseElement(Element element) throws XMLException {
        try {
            // DOM getAttribute returns an empty string, not null, when id is absent.
            this.id = element.getAttribute("id");
            // Only the first child node is read; if it is missing, the resulting
            // NullPointerException is turned into an XMLException below.
            this.message =
                    element.getFirstChild().getNodeValue().trim();
        }
        catch( Exception e ) {
            throw new XMLException("Error parsing "+tagName());
        }
    }

    public String tagName() {
	    return TAG_NAME;
    }


    // SaxXmlHandler  
   
    public void saxStartElement(Attributes lAttrs) {
	setDefaults();
	String sParam = "";

	// now parse and add the attributes
	try {
	    sParam = lAttrs.getValue("id");
	    // A missing or empty id leaves the default "1" from setDefaults in place.
	    if( !(sParam == null || sParam.equals("") ))
                setId( sParam );
	}
	catch( NumberFormatException e ) {
          System.err.println("Error parsing "+tagName()+"attibutes: "+e);
        } 
	
	this.saxChar=""; 
    }

    public void saxCharacters(char[] lp, int lStart, int lLength) {
	// SAX may split one text run into several calls, so the chunks are joined in arrival order.
	this.saxChar = this.saxChar + new String(lp,lStart,lLength);
    }


    public void saxEndElement() {
        // clean up and set message
        this.saxChar = this.saxChar.trim();

        // now call appropriate *set*()
	this.setMessage(this.saxChar);

	// tell the world...
	this.generateXmlEvent(tagName());
    }

}

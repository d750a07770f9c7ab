package xml;

import org.w3c.dom.Element;

/**
 * XMLcompression handles the compression subtag of a compression group.
 * Typical <compression> tags look like:
 * <PRE>
 * <compression>0.5</compression>
 * </PRE>
 */

public class XMLcompression extends BaseSingle {
	
	public static final String TAG_NAME = "compression";

	public XMLcompression() {
		super();
	}

	public XMLcompression(String s) {
		super(s);
	}

	public XMLcompression(Element eElement) {
		super(eElement);
	}
	
	/** Return the tag name for this class. */
	public String tagName () { return TAG_NAME; }
	
}

/*
 * Gives one string to BaseSingle under the sentinelThreshold tag. The three-argument constructor
 * joins its parts with spaces, so "a", "gt", "3" becomes "a gt 3".
 */
package xml;

import org.w3c.dom.Element;

public class XMLsentinelThreshold extends BaseSingle {
    
    public static final String TAG_NAME = "sentinelThreshold";
   
    public XMLsentinelThreshold() {
        super("unknown");
    }
   
    public XMLsentinelThreshold(String type) {    	
        super(type);
    }
    
    public XMLsentinelThreshold(String name, String oprator, String value) {    	
        super(name+" "+oprator+" "+value);
    }
            
    public XMLsentinelThreshold(Element e) {
        super(e);
    } 
    
    public String tagName() {
        return TAG_NAME;
    } 
     
}

package xml;

import org.w3c.dom.Element;

/**
 * XML MISSION ID
 */
public class XMLmissionId extends BaseSingle
{
   /** Tag name */
   public final static String TAG_NAME = "missionId";
   
   /** Default constructor
    *
    */
   public XMLmissionId() {}

   /**
    * Constructor for mission Id from its text value
    *
    * @param text The mission Id text
    */
   public XMLmissionId(String text)
   {
      super(text);
   }

   /**
    * Constructor for mission Id from a DOM element
    *
    * @param ele The mission Id element to parse
    */
   public XMLmissionId(Element ele)
   {
      super(ele);
   }
   
   /**
    * Method to return the tag name
    */
   public String tagName()
   {
      return TAG_NAME;
   }
}

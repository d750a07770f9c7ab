package xml;

import org.w3c.dom.Element;

public class XMLsensorType extends BaseSingle
{
// Fields:

  public static final String TAG_NAME = "sensorType"; // Name of the xml tag/dtd name

// Constructors:

  public XMLsensorType()
  {
    super("unknown");
  }

  public XMLsensorType(String value)
  {
    super(value);
  }

  public XMLsensorType(Element e)
  {
    super(e);
  }

// Overrides:

  public String tagName()
  {
    return TAG_NAME;
  }

}

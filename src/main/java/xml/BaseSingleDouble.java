package xml;

import org.w3c.dom.Element;

/**
 * Contains one double representing a field of one object.
 */
public class BaseSingleDouble extends BaseSingle 
{
	/**
	 * The tag name for this class.
	 */
	public static final String TAG_NAME = "singleDouble";  

	public BaseSingleDouble()
	{
	}

	public BaseSingleDouble(String val)
	{
		super(val);
	}

	public BaseSingleDouble(Element element)
	{
		super(element);
	}

	public void setValueDefault()
	{
		setValue("-32767.0");
	}

	public void setDoubleValue(double val)
	{
		setValue(Double.toString(val));
	}

	public double getDoubleValue()
	{
		double	dVal = -32767;

		try
		{
			dVal = Double.parseDouble(getValue());
		}
		catch (NumberFormatException nfe)
		{
			System.out.println("data member value is not a string of a double\n"+nfe);
		}

		return dVal;
	}

	/**
	 * Returns the tag name data member (TAG_NAME) of this class.
	 * returning String representing the tag name of this class.
	 */
	public String tagName()
	{
		return TAG_NAME;
	}
}

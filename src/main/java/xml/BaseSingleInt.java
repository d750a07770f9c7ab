package xml;

import org.w3c.dom.Element;

/**
 * Contains one integer value representing a field of one object. Useful for data members that
 * are only an intrger. Automatically sets the value to default of -32767 if the text is not
 * an integer upon using the <code>setValue(String)</code> method.
 *
 * @see		#setValue
 */
public class BaseSingleInt extends BaseSingle
{
	/**
	 * The current element tag name.
	 */
	public static final String TAG_NAME = "singleInt";


	public BaseSingleInt()
	{
	}

	public BaseSingleInt(String val)
	{
		super(val);
	}

	public BaseSingleInt(Element element)
	{
		super(element);
	}

	public void setValueDefault()
	{
		setValue("-32767");
	}

	public void setValue(String val)
	{
		try
		{
			setIntValue(Integer.parseInt(val));
		}
		catch (NumberFormatException e)
		{
			System.out.println("...error parsing int, is not a number...");
			setValueDefault();
		}
	}

	public void setIntValue(int val)
	{
		super.setValue(Integer.toString(val));
	}

	public int getIntValue()
	{
		int	iVal = -32767;

		try
		{
			iVal = Integer.parseInt(getValue());
		}
		catch (NumberFormatException nfe)
		{
			System.out.println("data member value is not a string of an int\n"+nfe);
		}

		return iVal;
	}

	public String tagName()
	{
		return TAG_NAME;
	}
}

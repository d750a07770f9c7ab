package xml;

/**
 * Use this class to parse an XML document using SAX or DOM and prove that both parsers produce
 * the same result.
 */
public class ParseHelperApp
{
	static ParseHelper parseHelper = null;

	public static void main(String[] args)
	{
		if (args.length == 2)
		{
			parseHelper = new ParseHelper(args[0], args[1]);
			test();
		}
		else
		{
			System.err.println("Error: required parameters: FILENAME and TAG");
		}		
	}

	public static void test()
	{
		parseHelper.parseSax();

		String obj = parseHelper.getObjectListString();
		System.out.println("XML objects collected using the SAX listener:");
		System.out.println(obj);

		String s1 = parseHelper.getRootElementString();
		System.out.println("XML document root element, parsed using SAX:");
		System.out.println(s1);

		parseHelper.parseDom();

		String s2 = parseHelper.getRootElementString();
		System.out.println("XML document root element, parsed using DOM:");
		System.out.println(s2);

		if (s1.equals(s2))
			System.out.println("The parsers produced the same results");
		else
			System.out.println("The parsers produced different results");
	}
}

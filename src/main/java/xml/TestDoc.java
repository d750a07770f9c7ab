/*
 * Builds the XMLDocument subclass named after the input file, writes its freshly constructed XML
 * to newDef.xml, parses the input file with DOM into it, and writes the parsed result to new.xml.
 */
package xml;

import java.io.FileInputStream;

public class TestDoc
{
	public static void main (String a[])
	{
		if(a.length != 0 && a[0].lastIndexOf("Doc.xml") != -1)
		{
			// For example, "orderDoc.xml" gives "order", so the class loaded is xml.XMLorder.
			String	baseName = a[0].substring(0, a[0].lastIndexOf("Doc.xml"));

			try
			{
				XMLDocument elementDoc = (XMLDocument)Class.forName("xml.XML"+baseName).getDeclaredConstructor(new Class[] {}).newInstance(new Object[] {});
				// Runs before parsing, so this output shows the document as constructed.
				elementDoc.write("newDef.xml");
				elementDoc.parseDOM(new FileInputStream(a[0]));
				if(elementDoc.parsedSuccessfully() == true)
					elementDoc.write("new.xml");
				else
					System.err.println("Could not parse document.");
			}
			catch(ClassNotFoundException e)
			{
				System.err.println("Class XML" +baseName+ " cannot be found.");
				return;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			System.err.println("Need input file NAMEDoc.xml specified");
		}	
	}
}

/*
 * Reads a time given as J2000 seconds through both parsers and expects the same instant and name,
 * written back in day-month-year form.
 */
package xml;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class XMLtimeTest
{
	private static final String J2000_TIME = "<time zone=\"0\" format=\"J2000\" name=\"START\">86400</time>";

	// 02 Jan 2000 12:00:00 GMT, one day after the J2000 epoch
	private static final Date SECOND_DAY = new Date(946814400000L);

	private void assertSecondDay(XMLDocument document)
	{
		XMLtime time = (XMLtime) document.getRootXmlElement();
		assertEquals(SECOND_DAY, time.getDate());
		assertEquals("START", time.getName());
		assertEquals("<time zone=\"0\" format=\"dd MMM yyyy HH:mm:ss\" name=\"START\">02 Jan 2000 12:00:00</time>\n", time.toXML());
	}

	@Test
	public void j2000SecondsReadByDomAndSax() throws Exception
	{
		XMLDocument dom = new XMLDocument();
		dom.parseDOM(J2000_TIME);
		assertSecondDay(dom);

		XMLDocument sax = new XMLDocument();
		sax.parseSAX(J2000_TIME);
		assertSecondDay(sax);
	}
}

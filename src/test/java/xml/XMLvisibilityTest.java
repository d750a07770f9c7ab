/*
 * Checks that every visibility attribute survives being read out as GUI data and rebuilt, and that
 * comments inside and after a visibility nested in areaVis keep their places through DOM parses.
 */
package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class XMLvisibilityTest
{
	@Test
	public void missionAreaGuiDataKeepsEveryValue() throws Exception
	{
		XMLDocument document = new XMLDocument();
		document.parseDOM("<visibility id=\"v1\" areaName=\"Norfolk\" sepX=\"1.5\" sepY=\"2.5\""
			+ " extX=\"3.5\" extY=\"4.5\" swLon=\"-77.0\" swLat=\"36.0\" neLon=\"-76.0\" neLat=\"37.0\""
			+ " latRes=\"11\" lonRes=\"12\" trackType=\"2\" trackAlt=\"5.5\" trackWidth=\"6.5\""
			+ " trackOriginLat=\"36.1\" trackOriginLon=\"-76.9\" trackEndLat=\"36.9\" trackEndLon=\"-76.1\""
			+ " quickLookOn=\"true\" dtedLevel=\"2\" colorMap=\"false\"/>");
		XMLvisibility visibility = (XMLvisibility) document.getRootXmlElement();

		// Rebuilding from getMsnAreaGuiData with the same id must write identical XML, so each
		// attribute above is carried through the GUI data.
		XMLvisibility back = new XMLvisibility("v1", visibility.getMsnAreaGuiData());

		assertEquals(visibility.toXML(), back.toXML());
	}

	@Test
	public void areaVisKeepsItsOwnCommentsThroughDom() throws Exception
	{
		String visibility = new XMLvisibility().toXML();
		XMLDocument document = new XMLDocument();
		// Text replacement adds a comments child inside the default visibility, and a second
		// comments is added after it at areaVis level.
		document.parseDOM("<areaVis id=\"elev.ele\">\n" + visibility.replace("</visibility>", "<comments>ridge blocks the view</comments></visibility>")
			+ "<comments>north slope only</comments>\n</areaVis>\n");
		String xml = document.toXML();

		assertTrue(xml, xml.contains("<comments>ridge blocks the view</comments></visibility>\n<comments>north slope only</comments>\n</areaVis>"));
		XMLDocument again = new XMLDocument();
		again.parseDOM(xml);
		assertEquals(xml, again.toXML());

		// The same document is parsed again without comments, and the output must be exactly the
		// declaration, areaVis and default visibility, so the earlier comments are not carried
		// over.
		document.parseDOM("<areaVis id=\"elev.ele\">\n" + visibility + "</areaVis>\n");
		assertEquals("<?xml version=\"1.0\"?>\n<areaVis id=\"elev.ele\">\n" + visibility + "</areaVis>\n", document.toXML());
	}
}

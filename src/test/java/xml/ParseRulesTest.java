/*
 * Checks parsing and writing rules of the xml element classes one at a time. Two helpers run a
 * string through a fresh XMLDocument, by DOM or by SAX, and return the root XMLElement. A third
 * builds a plain W3C Element, so constructors and parseElement can be called on it directly. Each
 * test parses a small document and then compares typed getters, the toXML text, or a second parse
 * of that text, so any change in reading or writing shows as a string or value mismatch.
 */
package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Rules the messages rest on that a written document does not show.
 */
public class ParseRulesTest
{
	/**
	 * A new XMLDocument per call keeps state from an earlier parse out of the result; the tests
	 * cast the root to the class that matches its tag.
	 */
	private static XMLElement dom(String xml) throws Exception
	{
		XMLDocument document = new XMLDocument();
		document.parseDOM(xml);
		return document.getRootXmlElement();
	}

	/**
	 * SAX counterpart of dom, also on a fresh XMLDocument, so the two parsers can be held to the
	 * same expected values.
	 */
	private static XMLElement sax(String xml) throws Exception
	{
		XMLDocument document = new XMLDocument();
		document.parseSAX(xml);
		return document.getRootXmlElement();
	}

	/**
	 * The JDK's default DocumentBuilderFactory is not namespace-aware, so tags stay as written;
	 * the Element returned goes straight to an element class without XMLDocument choosing one.
	 */
	private static Element element(String xml) throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	@Test
	public void platformTypeIsReadUnderItsOwnTag() throws Exception
	{
		// The same document goes through both parsers, and each is checked on a different field of
		// the platformType child: id read as an int, platformDesc as a string.
		String xml = "<platform id=\"P-7\"><platformType id=\"12\" platformDesc=\"radar\"/></platform>";

		assertEquals(12, ((XMLplatform) dom(xml)).getPlatformType().getId());
		assertEquals("radar", ((XMLplatform) sax(xml)).getPlatformType().getPlatformDesc());
	}

	@Test
	public void domParseStartsRequiredChildrenFromTheirDefaults() throws Exception
	{
		// The input has no time child, yet the expected output has a time element written straight
		// after the pt, so a required child absent from the input still gets written.
		String mtix = dom("<mtix id=\"M1\"><security>SECRET</security><basicEncyclopedia id=\"BE-0043\" category=\"PORT\">"
			+ "<pt d=\"2\">-76.25 36.75</pt></basicEncyclopedia></mtix>").toXML();
		assertTrue(mtix, mtix.contains("<basicEncyclopedia id=\"BE-0043\" category=\"PORT\">\n<pt d=\"2\">-76.25 36.75</pt>\n<time "));

		// obsHeader likewise gains a time element that its input lacks.
		String observations = dom("<observations><obsHeader mask=\"3\"/></observations>").toXML();
		assertTrue(observations, observations.startsWith("<observations>\n<obsHeader mask=\"3\">\n<time "));

		String mission = dom("<jsMission id=\"JS-1\"><missionCenter><missionArea id=\"MA-1\"/>"
			+ "<time zone=\"0\" format=\"dd MMM yyyy HH:mm:ss\" name=\"unknown\">11 Dec 2006 14:30:00</time></missionCenter></jsMission>").toXML();
		// missionArea is expected first inside missionCenter, written with a space before the
		// closing bracket.
		assertTrue(mission, mission.contains("<missionCenter>\n<missionArea id=\"MA-1\" >"));
	}

	@Test
	public void covMatrixComponentsAreTheSameOnEveryCall() throws Exception
	{
		// Six values fill an upper-triangular 3 by 3 matrix: 3 + 2 + 1 = 6 entries, the diagonal
		// included.
		XMLcovMatrix matrix = (XMLcovMatrix) dom("<covMatrix nRows=\"3\" nCols=\"3\" type=\"UPPER_TRIANGULAR\">1 2 3 4 5 6</covMatrix>");

		// The first result is dropped on purpose; the assertion below checks that a second call
		// returns the same six values and not a list changed by the first call.
		matrix.getComponents();
		assertEquals(Arrays.asList(1.0, 2.0, 3.0, 4.0, 5.0, 6.0), matrix.getComponents());
	}

	@Test
	public void productDescriptionParsedAgainLosesAnAbsentProduct() throws Exception
	{
		XMLproductDescription description = new XMLproductDescription();
		description.parseElement(element("<productDescription><groupedAs>SINGLE</groupedAs><format>NITF</format>"
			+ "<product>ENTRYLIST</product></productDescription>"));
		// The same object parses a second document with no product, and the test expects the
		// earlier ENTRYLIST to be gone, so each parseElement must start from a cleared state.
		description.parseElement(element("<productDescription><groupedAs>SET</groupedAs><format>JPEG</format></productDescription>"));

		assertFalse(description.existsProduct());
		assertEquals("<productDescription>\n<groupedAs>SET</groupedAs>\n<format>JPEG</format>\n</productDescription>\n", description.toXML());
	}

	@Test
	public void elementsWithNoClassAreSkippedWholeAndAnUnknownRootIsAnError() throws Exception
	{
		// comment has no element class of its own, so the SAX parse is expected to skip it whole
		// and still count the one alert.
		XMLalerts alerts = (XMLalerts) sax("<alerts client=\"c1\"><comment>checked</comment>"
			+ "<alert priority=\"HIGH_ALERT\" sentinelId=\"S-1\" type=\"AREA\"/></alerts>");
		assertEquals(1, alerts.numberOfAlert());

		try
		{
			// The byte-array overload is used here; an unrecognised root tag must raise
			// XMLException rather than give back some root.
			new XMLDocument().parseDOM("<nosuch/>".getBytes());
			fail("a root element with no class parsed");
		}
		catch (XMLException expected)
		{
		}
	}

	@Test
	public void parsedValuesAreWrittenEscapedAndReadBack() throws Exception
	{
		// Each document has at least one character in an attribute or text that must be written as
		// an entity.
		String[] documents = {
			"<catalogEntry id=\"a&amp;b\"/>",
			"<security id=\"s&quot;1\">A &lt;B&gt;</security>",
			"<catalogEntryList id=\"l&amp;1\" type=\"t&quot;\" client=\"c&amp;\" source=\"s&lt;\"/>",
			"<mbr id=\"m&amp;1\" name=\"n&quot;\"><pt name=\"UPPER_LEFT\" d=\"2\">1 2</pt></mbr>",
			"<tfaRequest id=\"t&amp;1\" clientHost=\"h&quot;\"/>",
			"<sentinelDataQuery id=\"q&amp;1\" type=\"t&lt;\" client=\"c&quot;\"/>",
			"<airtrack tn=\"A&amp;1\" id=\"F&quot;\"><pt d=\"2\">1 2</pt></airtrack>" };
		for (int i = 0; i < documents.length; i++)
		{
			String xml = dom(documents[i]).toXML();
			assertTrue(xml, xml.contains("&amp;") || xml.contains("&quot;") || xml.contains("&lt;"));
			// Reparsing the written XML and writing it again must give the same string, so
			// escaping is applied once on write and undone once on read.
			assertEquals(xml, dom(xml).toXML());
		}
	}

	@Test
	public void aCopiedPointIsItsOwnAndPrecisionIsWrittenWithADot() throws Exception
	{
		XMLpt source = new XMLpt(1.0, 2.0);
		XMLpt copy = new XMLpt(source);
		// The copy must own its coordinates: setting x on it leaves the source's x at 1.0.
		copy.setX(5.0);
		assertEquals(1.0, source.getX(), 0.0);
		assertEquals("<pt d=\"2\">1.0 2.0</pt>\n", new XMLpt(source).toXML());

		Locale locale = Locale.getDefault();
		// The German locale writes numbers with a decimal comma by default, so this checks that
		// the writer uses a dot whatever the default locale.
		Locale.setDefault(Locale.GERMANY);
		try
		{
			XMLpt pt = new XMLpt(1.25, 2.5);
			pt.setPrecisionX(2);
			pt.setPrecisionY(2);
			assertEquals("<pt d=\"2\">1.25 2.5</pt>\n", pt.toXML());
		}
		finally
		{
			// Restored in finally so a failed assertion does not leave later tests running under
			// the German locale.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void domParsesMissingRequiredPartsStillWrite() throws Exception
	{
		// Each constructor gets an element that lacks parts the writer needs, and toXML is
		// expected to fill them with defaults, such as zone 0 on the time and accessId unknown on
		// the request.
		assertTrue(new XMLtime(element("<time format=\"yyyy\">2006</time>")).toXML().startsWith("<time zone=\"0\""));
		assertTrue(new XMLproductRequest(element("<productRequest id=\"PR\"/>")).toXML().contains("<accessId>unknown</accessId>"));
		assertTrue(new XMLmissionOrbits(element("<missionOrbits/>")).toXML().contains("<jsOrbit "));
		assertTrue(new XMLtrackInfo(element("<trackInfo/>")).toXML().contains("<pt d=\"2\">0.0 0.0</pt>"));
		assertTrue(new XMLserverResponse(element("<serverResponse id=\"R\"/>")).toXML().contains("<error"));
		assertTrue(new XMLsubSegment(element("<subSegment id=\"1a\"/>")).toXML().contains("<tripwire>"));
		assertTrue(new XMLtrafficFlow(element("<trafficFlow/>")).toXML().contains("<tripwireSpacing"));
		// An absent scaleX attribute reads as 0.0, and MDV on the next line is read as the float
		// 2.5.
		assertEquals(0.0, new XMLformationConfig(element("<formationConfig configType=\"V\"/>")).getScaleX(), 0.0);
		assertEquals(2.5f, new XMLsensorCharacteristics(element("<sensorCharacteristics MDV=\"2.5\"/>")).getMDV(), 0.0f);
	}

	@Test
	public void catalogQueryWritesOnlyFlagsThatAreOnAndKeepsMissionIds() throws Exception
	{
		XMLcatalogQuery query = new XMLcatalogQuery("CQ");
		query.setSendThumbnail(false);
		query.setStreaming(true);
		// A false flag writes no element at all, and a true one writes an empty tag such as
		// <streaming/>.
		assertFalse(query.toXML(), query.toXML().contains("<sendThumbnail/>"));
		assertTrue(query.toXML(), query.toXML().contains("<streaming/>"));

		String xml = "<catalogQuery id=\"CQ\"><missionId>JS-9</missionId></catalogQuery>";
		// A missionId child is expected back as a MISSION_NUMBER keyword holding its value, and
		// SAX must write the same text as DOM.
		assertTrue(dom(xml).toXML().contains("<keyword name=\"MISSION_NUMBER\" >\n<value>JS-9</value>"));
		assertEquals(dom(xml).toXML(), sax(xml).toXML());
		// The underscore spelling mission_id is also read by the Element constructor.
		assertTrue(new XMLcatalogQuery(element("<catalogQuery id=\"CQ\"><mission_id>JS-9</mission_id></catalogQuery>")).toXML().contains("JS-9"));
	}

	@Test
	public void imagesAndTextsWithPlainIdsSortByTheirIds() throws Exception
	{
		// The order follows the ids: "a" comes before "b".
		assertTrue(new XMLimage("a", "JPEG").compareTo(new XMLimage("b", "JPEG")) < 0);
		XMLtext text = new XMLtext(element("<text id=\"a\">one</text>"));
		assertNotEquals(0, text.compareTo(new XMLtext(element("<text id=\"b\">two</text>"))));
	}

	@Test
	public void saxReadsDetectionsOfAnUnknownExtensionShortProfilesAndCompletedResponses() throws Exception
	{
		// An extClass value the reader does not know must not drop the detection.
		XMLdetectionSet set = (XMLdetectionSet) sax("<detectionSet><detection extClass=\"nosuch\"><pt d=\"2\">1 2</pt></detection></detectionSet>");
		assertEquals(1, set.numberOfDetection());

		// The profile declares bins 30 but carries three values; the expected output writes bins
		// 21, so the written count does not simply echo the attribute.
		assertTrue(sax("<profile bins=\"30\">1 2 3</profile>").toXML().startsWith("<profile bins=\"21\""));
		// A completed response leaves getError null.
		assertNull(((XMLserverResponse) sax("<serverResponse id=\"R\"><completed id=\"C\">done</completed></serverResponse>")).getError());
	}

	@Test
	public void platformWritesItsType() throws Exception
	{
		String xml = "<platform id=\"P-7\"><platformType id=\"12\" platformDesc=\"radar\"/></platform>";
		assertTrue(dom(xml).toXML(), dom(xml).toXML().contains("<platformType id=\"12\""));
		// Writing, parsing by DOM and writing again must give the same text, platformType
		// included.
		assertEquals(dom(xml).toXML(), dom(dom(xml).toXML()).toXML());
	}
}

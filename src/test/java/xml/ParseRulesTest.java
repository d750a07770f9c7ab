package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Rules the messages rest on that a written document does not show.
 */
public class ParseRulesTest
{
	private static XMLElement dom(String xml) throws Exception
	{
		XMLDocument document = new XMLDocument();
		document.parseDOM(xml);
		return document.getRootXmlElement();
	}

	private static XMLElement sax(String xml) throws Exception
	{
		XMLDocument document = new XMLDocument();
		document.parseSAX(xml);
		return document.getRootXmlElement();
	}

	private static Element element(String xml) throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	@Test
	public void platformTypeIsReadUnderItsOwnTag() throws Exception
	{
		String xml = "<platform id=\"P-7\"><platformType id=\"12\" platformDesc=\"radar\"/></platform>";

		assertEquals(12, ((XMLplatform) dom(xml)).getPlatformType().getId());
		assertEquals("radar", ((XMLplatform) sax(xml)).getPlatformType().getPlatformDesc());
	}

	@Test
	public void domParseStartsRequiredChildrenFromTheirDefaults() throws Exception
	{
		String mtix = dom("<mtix id=\"M1\"><security>SECRET</security><basicEncyclopedia id=\"BE-0043\" category=\"PORT\">"
			+ "<pt d=\"2\">-76.25 36.75</pt></basicEncyclopedia></mtix>").toXML();
		assertTrue(mtix, mtix.contains("<basicEncyclopedia id=\"BE-0043\" category=\"PORT\">\n<pt d=\"2\">-76.25 36.75</pt>\n<time "));

		String observations = dom("<observations><obsHeader mask=\"3\"/></observations>").toXML();
		assertTrue(observations, observations.startsWith("<observations>\n<obsHeader mask=\"3\">\n<time "));

		String mission = dom("<jsMission id=\"JS-1\"><missionCenter><missionArea id=\"MA-1\"/>"
			+ "<time zone=\"0\" format=\"dd MMM yyyy HH:mm:ss\" name=\"unknown\">11 Dec 2006 14:30:00</time></missionCenter></jsMission>").toXML();
		assertTrue(mission, mission.contains("<missionCenter>\n<missionArea id=\"MA-1\" >"));
	}

	@Test
	public void covMatrixComponentsAreTheSameOnEveryCall() throws Exception
	{
		XMLcovMatrix matrix = (XMLcovMatrix) dom("<covMatrix nRows=\"3\" nCols=\"3\" type=\"UPPER_TRIANGULAR\">1 2 3 4 5 6</covMatrix>");

		matrix.getComponents();
		assertEquals(Arrays.asList(1.0, 2.0, 3.0, 4.0, 5.0, 6.0), matrix.getComponents());
	}

	@Test
	public void productDescriptionParsedAgainLosesAnAbsentProduct() throws Exception
	{
		XMLproductDescription description = new XMLproductDescription();
		description.parseElement(element("<productDescription><groupedAs>SINGLE</groupedAs><format>NITF</format>"
			+ "<product>ENTRYLIST</product></productDescription>"));
		description.parseElement(element("<productDescription><groupedAs>SET</groupedAs><format>JPEG</format></productDescription>"));

		assertFalse(description.existsProduct());
		assertEquals("<productDescription>\n<groupedAs>SET</groupedAs>\n<format>JPEG</format>\n</productDescription>\n", description.toXML());
	}
}

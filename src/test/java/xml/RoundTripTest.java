package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * Each sample document in src/test/resources is read by DOM and by SAX through
 * XMLDocument: both give the same XML, a DOM parse of that XML gives it again,
 * and the values the document carries are in it.
 */
@RunWith(Parameterized.class)
public class RoundTripTest
{
	@Parameters(name = "{0}")
	public static Collection<Object[]> documents()
	{
		return Arrays.asList(new Object[][] {
			{ "sentinel.xml", new String[] {
				"<sentinel name=\"Gate watch\" type=\"Area\" activity=\"entering\" mode=\"continuous\" priority=\"high\" serverId=\"srv9\">",
				"<polygon>\n<units element=\"position\">decimal degrees</units>\n<pt d=\"2\">-117.5 34.25</pt>\n<pt d=\"2\">-117.25 34.25</pt>\n<pt d=\"2\">-117.25 34.5</pt>\n</polygon>",
				"name=\"START\">11 Dec 2006 14:30:00</time>", "name=\"END\">12 Dec 2006 02:30:00</time>",
				"<vehicle type=\"TRUCK\" >",
				"<sentinel name=\"Inner gate\" type=\"Area\" activity=\"leaving\" mode=\"once\" priority=\"low\" serverId=\"srv10\">" } },
			{ "sentinelRequests.xml", new String[] {
				"<sentinelRequest type=\"SENTINEL_AREA\" id=\"SR-1\" action=\"SENTINEL_ADD\" mode=\"SENTINEL_CONTINUOUS\" priority=\"SENTINEL_HIGH\" status=\"ACTIVE\">",
				"<sentinelRequest type=\"SENTINEL_TRACK\" id=\"SR-2\" action=\"SENTINEL_DELETE\" mode=\"SENTINEL_ONCE\" priority=\"SENTINEL_LOW\" status=\"DONE\">",
				"<units element=\"position\">decimal degrees north</units>", "<units element=\"position\">meters per second</units>",
				"<observationConditions type=\"KAT_Trk\" >\n<observationCondition>updated eq true</observationCondition>",
				"<observationConditions type=\"GMTI_Det\" >", "<reason>track left the road</reason>",
				"<statistic>count</statistic>", "<observationThreshold>speed gt 10</observationThreshold>",
				"<sentinelThreshold>count gt 3</sentinelThreshold>", "<userData>analyst 7</userData>" } },
			{ "alerts.xml", new String[] {
				"<alerts client=\"client3\">",
				"<alert priority=\"HIGH_ALERT\" sentinelId=\"S-12\" type=\"AREA_SENTINEL_ALERT\">",
				"<alert priority=\"LOW_ALERT\" sentinelId=\"S-40\" type=\"TRACK_SENTINEL_ALERT\">",
				"name=\"CREATE\">12 Dec 2006 08:15:30</time>\n<pt d=\"2\">-76.25 36.75</pt>",
				"<amplifyingInformation>3 vehicles entered the area</amplifyingInformation>" } },
			{ "airtracks.xml", new String[] {
				"<airtrack tn=\"AB123\" st=\"2\" id=\"FRD\" idad=\"FRD\"", "tqual=\"GOOD\"", "exer=\"T\"", "actv=\"T\"",
				"m1=\"12\" m2=\"3456\" m3=\"7012\"", "hr=\"14\" min=\"30\"", "<pt d=\"3\">-117.5 34.25 9000</pt>",
				"<airtrack tn=\"CD456\" st=\"1\" id=\"HOS\" idad=\"UND\"", "emer=\"T\"", "<pt d=\"2\">-76.25 36.75</pt>" } },
		});
	}

	private final String name;
	private final String[] values;

	public RoundTripTest(String name, String[] values)
	{
		this.name = name;
		this.values = values;
	}

	private byte[] sample() throws Exception
	{
		InputStream in = getClass().getResourceAsStream("/" + name);
		try
		{
			return in.readAllBytes();
		}
		finally
		{
			in.close();
		}
	}

	@Test
	public void domAndSaxGiveTheSameWholeDocument() throws Exception
	{
		XMLDocument dom = new XMLDocument();
		dom.parseDOM(sample());
		String xml = dom.toXML();

		XMLDocument sax = new XMLDocument();
		sax.parseSAX(sample());
		assertEquals(xml, sax.toXML());

		XMLDocument again = new XMLDocument();
		again.parseDOM(xml);
		assertEquals(xml, again.toXML());

		for (int i = 0; i < values.length; i++)
			assertTrue(values[i] + " missing from\n" + xml, xml.contains(values[i]));
	}
}

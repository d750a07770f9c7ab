/*
 * Parameterised over sample documents loaded from the test classpath, one run per sample. Each run
 * parses the sample by DOM and then by SAX and requires the two toXML strings to be equal. It
 * reparses the DOM output to check that writing is stable. It then looks for each listed fragment
 * in that output. The fragments fix the exact written form, including attribute order, the space
 * before a closing bracket, newlines between elements, number formatting and entity escaping, so
 * any change to a writer shows up here.
 */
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
	/**
	 * {0} names each run after its resource file, so a failure report shows which sample broke;
	 * each row feeds the constructor as name and values.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> documents()
	{
		// Each row is a resource name and the fragments expected in its output. The fragments are
		// matched as exact substrings, so every space and \n must match the writer. For example,
		// <vehicle type="TRUCK" > keeps its space before the bracket, and & in a URL must appear
		// as &amp;. Numbers are checked as written, such as 1 read and written back as 1.0 in a
		// matrix.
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
			{ "jsMission.xml", new String[] {
				"<jsMission id=\"JS-9\" purpose=\"surveillance\" action=\"add\" ref=\"R-5\" rsrLog=\"rsr-3\" missionLog=\"log-7\" >",
				"name=\"START\">11 Dec 2006 14:30:00</time>\n<time zone=\"0\" format=\"dd MMM yyyy HH:mm:ss\" name=\"END\">11 Dec 2006 22:30:00</time>",
				"<platform id=\"P-7\" description=\"E-8C\">", "<missionArea id=\"MA-1\" >", "<pt name=\"LOWER_RIGHT\" d=\"2\">-116.0 33.0</pt>",
				"name=\"END\">11 Dec 2006 21:00:00</time>\n</missionCenter>",
				"<recTape id=\"T-1\" >\n<time zone=\"0\" format=\"dd MMM yyyy HH:mm:ss\" name=\"START\">11 Dec 2006 15:10:00</time>" } },
			{ "ghMission.xml", new String[] {
				"<ghMission id=\"GH-17\" purpose=\"recon\" action=\"add\" ref=\"R-8\" >",
				"name=\"START\">12 Dec 2006 06:00:00</time>", "<platform id=\"P-9\" description=\"RQ-4\">",
				"<mbr>\n<pt name=\"UPPER_LEFT\" d=\"2\">-77.0 37.5</pt>\n<pt name=\"LOWER_RIGHT\" d=\"2\">-76.0 36.5</pt>" } },
			{ "catalogQuery.xml", new String[] {
				"<catalogQuery id=\"CQ-4\" type=\"IMAGERY\" client=\"client3\" source=\"src3\" >",
				"<maximumHits>25</maximumHits>", "<sendThumbnail/>", "name=\"START\">11 Dec 2006 00:00:00</time>",
				"<keyword id=\"K1\" name=\"sensor\" >\n<value>SAR</value>\n<value>EO</value>", "<keyword name=\"country\" >\n<value>US</value>" } },
			{ "catalogEntryList.xml", new String[] {
				"<catalogEntryList id=\"CEL-1\" type=\"IMAGERY\" client=\"client3\" source=\"src3\" >",
				"<text name=\"TITLE\" >\nHarbor overview\n</text>\n<text name=\"SHORT\" >\nharbor\n</text>",
				"<text name=\"TITLE\" >\nAirfield approach\n</text>\n<text>\nairfield\n</text>",
				"<image id=\"img2\" format=\"GIF\" producerId=\"prod4\" >\n<url name=\"STANDARD\">http://host/get?id=3&amp;size=2</url>",
				"<image id=\"img3\" format=\"GIF\" producerId=\"unknown\" >",
				"<security>TOP SECRET</security>", "<security>UNCLASSIFIED</security>", "<projection type=\"UTM\">", "<groupedAs>SET</groupedAs>\n<format>JPEG</format>" } },
			{ "productRequest.xml", new String[] {
				"<productRequest id=\"PR-3\">\n<accessId>CE-1</accessId>",
				"<medium>DISK</medium>\n<product>ENTRYLIST</product>\n<compression>JPEG</compression>\n<url name=\"STANDARD\">http://host/deliver</url>" } },
			{ "mtix.xml", new String[] {
				"<mtix id=\"M1\" mission=\"JS-9\" action=\"add\" ref=\"R-2\">",
				"<producer name=\"ops cell\" >", "<agency>JSTARS wing</agency>", "<security>SECRET</security>",
				"<image id=\"img7\" format=\"JPEG\" producerId=\"prod4\" height=\"480\" width=\"640\" >\n<url name=\"STANDARD\">http://host/get?id=7&amp;size=2</url>",
				"<basicEncyclopedia id=\"BE-0043\" category=\"PORT\">\n<pt d=\"2\">-76.25 36.75</pt>\n<time zone=\"0\" format=\"dd MMM yyyy HH:mm:ss\" name=\"UPDATE\">10 Dec 2006 12:00:00</time>" } },
			{ "detectionSet.xml", new String[] {
				"<detection extClass=\"none\">\n<pt d=\"2\">-117.5 34.25</pt>",
				"<detection extClass=\"formation\" formationQuality=\"0.75\">\n<pt d=\"2\">-76.25 36.75</pt>\n<velocity vType=\"RADIAL\"> <pt d=\"1\">12.5 </pt>" } },
			{ "mti.xml", new String[] {
				"<mti version=\"2.1\">", "<obsHeader mask=\"3\" seq=\"17\" jammed=\"false\">\n<time zone=\"0\" format=\"dd MMM yyyy HH:mm:ss\" name=\"COLLECTION\">11 Dec 2006 14:30:05</time>",
				"<measurement id=\"MS-1\" nHits=\"4\" class=\"wheeled\">\n<position>\n<pt d=\"2\">-117.5 34.25</pt>", "<measurement id=\"MS-2\">" } },
			{ "navReport.xml", new String[] {
				"<navReport reportData=\"GPS_INS\">", "name=\"UPDATE\">11 Dec 2006 14:30:00</time>",
				"<velocity vType=\"CARTESIAN\"> <pt d=\"3\">120.0 15.0 -2</pt>", "<position>\n<pt d=\"3\">-117.5 34.25 9000</pt>",
				"<covMatrix nRows=\"3\" nCols=\"3\" type=\"UPPER_TRIANGULAR\">\n  1.0 2.0 3.0 4.0 5.0 6.0 \n</covMatrix>" } },
			{ "posEst.xml", new String[] {
				"<posEst>\n<pt d=\"2\">-76.25 36.75</pt>\n<covMatrix nRows=\"2\" nCols=\"2\" type=\"PRINCIPAL_DIAGONAL\">\n  4.0 9.0 \n</covMatrix>" } },
			{ "tracks.xml", new String[] {
				"<tracks version=\"1.3\">\n<trackCollection>\n<timeInterval>", "<tracker id=\"TR-2\"  url=\"http://host/tracker\">",
				"<track trackId=\"TRK-42\"  quality=\"GOOD\"  identification=\"FRIEND\"  transit=\"FLIER\"  type=\"AIR\"  classification=\"fixed wing\"  numMembers=\"2\" >",
				"<pt d=\"2\">-117.5 34.25</pt>", "name=\"UPDATE\">11 Dec 2006 14:30:00</time>",
				"<track trackId=\"TRK-43\"  transit=\"STATIONARY\" >" } },
			{ "title.xml", new String[] {
				"<title id=\"T17\" name=\"mainTitle\"> \nTraffic flow analysis report\n</title>" } },
			{ "trafficFlow.xml", new String[] {
				"<trafficFlow>\n<url name=\"DATA\">http://host/tfa/data</url>", "<tripwireSpacing units=\"meters\">250</tripwireSpacing>",
				"<segment id=\"1\" length=\"500.0\" numSubSegs=\"2\" subSegLength=\"250.0\">\n<subSegment id=\"1a\">",
				"<subSegment id=\"1b\">\n<tripwire>\n<pt d=\"2\">-117.25 34.5</pt>\n<count angle=\"90.0\">7</count>",
				"<segment id=\"2\" length=\"300.0\" numSubSegs=\"0\" subSegLength=\"0.0\">\n<subSegment id=\"unknown\">" } },
			{ "roadNetwork.xml", new String[] {
				"<roadNetwork id=\"RN-5\">\n<roadSegment id=\"RS-1\">\n<pt d=\"2\">-117.5 34.25</pt>\n<pt d=\"2\">-117.25 34.5</pt>",
				"<roadSegment id=\"RS-2\">" } },
			{ "sensorTask.xml", new String[] {
				"<sensorTask version=\"2.0\">\n<sensorTaskReport mode=\"SAR\" job=\"32\">", "name=\"TASKEND\">12 Dec 2006 09:00:00</time>",
				"<rbr halfWid=\"100\" halfHgt=\"100\" cosAng=\"0.0\" sinAng=\"1.0\">" } },
			{ "sensorTaskReport.xml", new String[] {
				"<sensorTaskReport type=\"GMTI\" mode=\"WAS\" srLabel=\"SR-9\" job=\"31\" status=\"ACTIVE\">",
				"<platformType id=\"12\"  platformDesc=\"radar\">", "name=\"TASKSTART\">11 Dec 2006 14:00:00</time>",
				"name=\"START\">11 Dec 2006 14:05:00</time>", "name=\"END\">11 Dec 2006 15:55:00</time>", "<projection type=\"UTM\">" } },
			{ "serverResponse.xml", new String[] {
				"<serverResponse id=\"R-11\">\n<error id=\"42\">\nNo sentinel S-99 on this server\n</error>" } },
			{ "serverResponseCompleted.xml", new String[] {
				"<serverResponse id=\"R-12\">\n<completed id=\"Scan1\">\nScan of area MA-1 finished\n</completed>" } },
			{ "interimStatus.xml", new String[] {
				"<interimStatus id=\"job7\" min=\"1\" max=\"200\" progress=\"57\">" } },
		});
	}

	/**
	 * The resource file name under src/test/resources, also shown in the run's name.
	 */
	private final String name;
	/**
	 * Fragments that must each appear in the written XML.
	 */
	private final String[] values;

	public RoundTripTest(String name, String[] values)
	{
		this.name = name;
		this.values = values;
	}

	/**
	 * Called once per parser, so each parse gets the resource bytes read afresh.
	 */
	private byte[] sample() throws Exception
	{
		// The leading slash looks the name up from the classpath root, not under package xml; for
		// a missing name getResourceAsStream returns null and readAllBytes throws a
		// NullPointerException.
		InputStream in = getClass().getResourceAsStream("/" + name);
		try
		{
			return in.readAllBytes();
		}
		finally
		{
			// Closed in finally after the bytes have been read, whether or not the read succeeds.
			in.close();
		}
	}

	@Test
	public void domAndSaxGiveTheSameWholeDocument() throws Exception
	{
		XMLDocument dom = new XMLDocument();
		// The DOM output becomes the reference string for the rest of the test.
		dom.parseDOM(sample());
		String xml = dom.toXML();

		XMLDocument sax = new XMLDocument();
		sax.parseSAX(sample());
		// SAX must produce exactly the same string as DOM, declaration included.
		assertEquals(xml, sax.toXML());

		XMLDocument again = new XMLDocument();
		// The String overload of parseDOM is used here, while the sample went through the
		// byte-array one.
		again.parseDOM(xml);
		// A second pass must reproduce the text exactly, so nothing is lost or reformatted each
		// time the XML is written and read.
		assertEquals(xml, again.toXML());

		// Checked against the DOM output only, which by the assertion above also equals the SAX
		// output.
		for (int i = 0; i < values.length; i++)
			assertTrue(values[i] + " missing from\n" + xml, xml.contains(values[i]));
	}
}

/*
 * Feeds alerts XML to XMLalertsFactory and checks how it files alerts by priority, copies one into
 * an Alert, tracks the last alert, deletes by index and turns a serverResponse error into an
 * exception.
 */
package xml.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import sama.alerts.Alert;

public class XMLalertsFactoryTest
{
    private static String alert(String priority, String sentinelId)
    {
        // J2000 time 86400 is one day after the epoch, checked as 946814400000 ms below.
        return "<alert priority=\"" + priority + "\" sentinelId=\"" + sentinelId + "\" type=\"AREA_SENTINEL_ALERT\">"
            + "<time zone=\"0\" format=\"J2000\" name=\"CREATE\">86400</time>"
            + "<pt d=\"2\">-117.5 34.25</pt>"
            + "<amplifyingInformation>seen by " + sentinelId + "</amplifyingInformation></alert>";
    }

    @Test
    public void keepsParsedAlertsPerPriority() throws Exception
    {
        XMLalertsFactory factory = new XMLalertsFactory();
        factory.parseResponse(("<alerts>" + alert("HIGH_ALERT", "S-1") + alert("LOW_ALERT", "S-2")
            + alert("HIGH_ALERT", "S-3") + "</alerts>").getBytes());

        assertEquals(3, factory.numberOfAlert());
        assertEquals(2, factory.numberOfAlert("HIGH_ALERT"));
        assertEquals(0, factory.numberOfAlert("MEDIUM_ALERT"));

        Alert alert = new Alert();
        // Index 1 within HIGH_ALERT is the second high alert in document order, S-3; S-2 is LOW
        // and not counted in this list.
        factory.getAlert(alert, 1, "HIGH_ALERT");
        assertEquals("S-3", alert.getSentinelId());
        assertEquals("HIGH_ALERT", alert.getPriority());
        assertEquals("AREA_SENTINEL_ALERT", alert.getType());
        assertEquals(946814400000L, alert.getTime().getDate().getTime());
        assertEquals(-117.5, alert.getPt().getX(), 0.0);
        assertEquals("seen by S-3", alert.getAmpInfo().getValue());

        IXMLalert last = factory.getLastAlert();
        assertEquals("S-3", last.getSentinelId());
        // The last alert is reported with its priority list and its index within it, 1.
        assertEquals("HIGH_ALERT", factory.getLastPriority());
        assertEquals(1, factory.getLastIndex());

        // Deleting indices 0 and 1 empties HIGH_ALERT, and only the LOW alert remains in the
        // total.
        assertTrue(factory.deleteAlerts("HIGH_ALERT", new int[] {0, 1}));
        assertEquals(0, factory.numberOfAlert("HIGH_ALERT"));
        assertEquals(1, factory.numberOfAlert());

        // With true as the second argument the stored alerts are replaced: the LOW alert S-2 is
        // gone and only S-4 is left.
        factory.parseResponse(("<alerts>" + alert("MEDIUM_ALERT", "S-4") + "</alerts>").getBytes(), true);
        assertEquals(1, factory.numberOfAlert());
        assertEquals("S-4", factory.getLastAlert().getSentinelId());

        // An empty alerts document leaves the stored alerts and the last alert as they were.
        factory.parseResponse("<alerts></alerts>".getBytes());
        assertEquals(1, factory.numberOfAlert());
        assertEquals("S-4", factory.getLastAlert().getSentinelId());
    }

    @Test
    public void serverResponseErrorThrowsItsMessage() throws Exception
    {
        XMLalertsFactory factory = new XMLalertsFactory();
        try
        {
            factory.parseResponse("<serverResponse id=\"r1\"><error id=\"7\">no such sentinel</error></serverResponse>".getBytes());
            fail("an error response must throw");
        }
        catch (Exception e)
        {
            assertEquals("no such sentinel", e.getMessage());
        }
        // After the error, getLastAlert still returns an alert, one whose sentinel id is unknown.
        assertEquals("unknown", factory.getLastAlert().getSentinelId());
    }
}

/*
 * Builds a sentinel data query with the factory, writes it out and parses it back, then has get
 * pass its fields to a caller-side Query through its setters. The second test checks refusals: a
 * wrong root tag, an error response, and get after a completed response.
 */
package xml.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import xml.XMLsentinelDataQuery;
import xml.XMLtime;

public class XMLsentinelDataQueryFactoryTest
{
    /** The caller's own query object: keeps what it is given. */
    static class Query extends XMLsentinelDataQueryAdapter
    {
        String client, id, type;
        XMLtime startTime, endTime;

        public void setClient(String client) { this.client = client; }
        public void setEndTime(XMLtime endTime) { this.endTime = endTime; }
        public void setId(String id) { this.id = id; }
        public void setStartTime(XMLtime startTime) { this.startTime = startTime; }
        public void setType(String type) { this.type = type; }
    }

    @Test
    public void builtQueryComesBackThroughParseResponse() throws Exception
    {
        XMLsentinelDataQueryFactory factory = new XMLsentinelDataQueryFactory();
        // Start and end go in as millisecond Dates and are expected back unchanged, named START
        // and END.
        XMLsentinelDataQuery built = factory.build("q1", "ALERTS", new Date(1165847400000L), new Date(1165890600000L));
        // Set after build, so the client only reaches the XML if setters on the built object
        // affect toXML.
        built.setClient("client7");
        byte[] xml = built.toXML().getBytes();

        // The two-argument form answers true when the root tag matches the name given.
        assertTrue(factory.parseResponse(xml, "sentinelDataQuery"));
        factory.parseResponse(xml);
        Query query = new Query();
        factory.get(query);

        assertEquals("q1", query.id);
        assertEquals("ALERTS", query.type);
        assertEquals("client7", query.client);
        assertEquals(1165847400000L, query.startTime.getDate().getTime());
        assertEquals("START", query.startTime.getName());
        assertEquals(1165890600000L, query.endTime.getDate().getTime());
        assertEquals("END", query.endTime.getName());
    }

    @Test
    public void otherRootsAreRefused() throws Exception
    {
        XMLsentinelDataQueryFactory factory = new XMLsentinelDataQueryFactory();
        byte[] alerts = "<alerts/>".getBytes();
        // For a different root the two-argument form returns false, while the one-argument form
        // below throws with a fixed message.
        assertFalse(factory.parseResponse(alerts, "sentinelDataQuery"));
        try
        {
            factory.parseResponse(alerts);
            fail("an alerts root must be refused");
        }
        catch (Exception e)
        {
            assertEquals("XMLsentinelDataQuery not found", e.getMessage());
        }
        try
        {
            factory.parseResponse("<serverResponse id=\"r1\"><error id=\"7\">unknown query type</error></serverResponse>".getBytes());
            fail("an error response must throw");
        }
        catch (Exception e)
        {
            // The error text of the response becomes the exception message.
            assertEquals("unknown query type", e.getMessage());
        }
        // A completed response does not throw, but it leaves nothing for get, which then throws.
        factory.parseResponse("<serverResponse id=\"r2\"><completed id=\"q1\">done</completed></serverResponse>".getBytes());
        try
        {
            factory.get(new Query());
            fail("nothing to get after a completed response");
        }
        catch (Exception e)
        {
            assertEquals("No XMLsentinelDataQuery to get", e.getMessage());
        }
    }
}

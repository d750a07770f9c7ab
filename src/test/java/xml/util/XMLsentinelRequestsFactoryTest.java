/*
 * Round-trips sentinel requests through XMLsentinelRequestsFactory. build turns caller-side
 * Request objects into XML, parseResponse reads that XML back, and getSentinelRequest copies one
 * request into a fresh Request by index. A second test checks the lookups on the priority text
 * table.
 */
package xml.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import xml.XMLdescription;
import xml.XMLobservationConditions;

public class XMLsentinelRequestsFactoryTest
{
    /** The caller's own request object: keeps what it is given. */
    static class Request extends XMLsentinelRequestAdapter
    {
        String sentinelId = "", action = "", priority = "";
        XMLdescription description = new XMLdescription();
        XMLobservationConditions obsConditions = new XMLobservationConditions();

        Request() {}

        Request(String sentinelId, String action, String priority, String description, String obsType)
        {
            this.sentinelId = sentinelId;
            this.action = action;
            this.priority = priority;
            this.description = new XMLdescription(description);
            this.obsConditions = new XMLobservationConditions(obsType);
        }

        public void setSentinelId(String sentinelId) { this.sentinelId = sentinelId; }
        public void setAction(String action) { this.action = action; }
        public void setPriority(String priority) { this.priority = priority; }
        public void setDescription(XMLdescription description) { this.description = description; }
        public void setObsConditions(XMLobservationConditions obsConditions) { this.obsConditions = obsConditions; }

        public String getSentinelId() { return sentinelId; }
        public String getAction() { return action; }
        public String getPriority() { return priority; }
        public XMLdescription getDescription() { return description; }
        public XMLobservationConditions getObsConditions() { return obsConditions; }
    }

    @Test
    public void builtRequestsComeBackThroughParseResponse() throws Exception
    {
        XMLsentinelRequestsFactory factory = new XMLsentinelRequestsFactory();
        IXMLsentinelRequest[] requests = {
            new Request("SR-1", "SENTINEL_ADD", "SENTINEL_HIGH", "north gate", "KAT_Trk"),
            new Request("SR-2", "SENTINEL_DEL", "SENTINEL_LOW", "south gate", "GMTI_Det") };

        // The built document is written to text and parsed straight back, with no file in between.
        factory.parseResponse(factory.build(requests).toXML().getBytes());

        assertEquals(2, factory.numberOfSentinels());
        Request second = new Request();
        // Index 1 is the second request in the array, SR-2.
        factory.getSentinelRequest(second, 1);
        assertEquals("SR-2", second.sentinelId);
        assertEquals("SENTINEL_DEL", second.action);
        assertEquals("SENTINEL_LOW", second.priority);
        assertEquals("south gate", second.description.getValue());
        // The condition type survives, and with no conditions added the element is written empty
        // apart from its type.
        assertEquals("<observationConditions type=\"GMTI_Det\" >\n</observationConditions>\n", second.obsConditions.toXML());

        try
        {
            // Valid indices run from 0 to numberOfSentinels - 1, so 2 of two requests is refused
            // with "Bad index".
            factory.getSentinelRequest(second, 2);
            fail("index 2 of two requests must be refused");
        }
        catch (Exception e)
        {
            assertEquals("Bad index", e.getMessage());
        }
    }

    @Test
    public void textTables()
    {
        XMLsentinelRequestsFactory factory = new XMLsentinelRequestsFactory();
        String[][] priorities = factory.getPriorityText();

        // The table maps a priority code to its text, here SENTINEL_MED to Medium.
        assertEquals("Medium", factory.getText(priorities, "SENTINEL_MED"));
        // A code not in the table gives the text unknown, and index 0 on the line below.
        assertEquals("unknown", factory.getText(priorities, "SENTINEL_NONE"));
        // SENTINEL_LOW sits at index 2, the same place Low has in the array built below.
        assertEquals(2, factory.getTextIndex(priorities, "SENTINEL_LOW"));
        assertEquals(0, factory.getTextIndex(priorities, "SENTINEL_NONE"));
        // buildTextArray returns the text column in table order.
        assertArrayEquals(new String[] {"High", "Medium", "Low"}, factory.buildTextArray(priorities));
    }
}

/*
 * Starts each command-line program in a child JVM that uses the test's own java and classpath. Its
 * working folder is a fresh temporary folder. The test then checks the combined console output and
 * the files the program left in that folder. Sample inputs are first copied there from examples/,
 * and outputs are read back from the same folder by name.
 */
package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the four command-line programs as a user runs them: a JVM of their own,
 * in a working folder of their own, on the files in examples/.
 */
public class ProgramsTest
{
	/**
	 * JUnit gives each test a new empty folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String mainClass, String... args) throws Exception
	{
		// Four fixed slots come before the program's arguments: java, -cp, the classpath and the
		// main class.
		String[] command = new String[args.length + 4];
		// Taken from java.home so the child runs the same Java as the test.
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = mainClass;
		System.arraycopy(args, 0, command, 4, args.length);
		// stderr is merged into stdout so one read gets everything; the whole stream is read
		// before waitFor, so a full pipe cannot stall the child.
		Process process = new ProcessBuilder(command).directory(folder.getRoot()).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// A nonzero exit code fails the test with the program's output as the message.
		assertEquals(output, 0, process.waitFor());
		return output;
	}

	private String example(String name) throws IOException
	{
		// examples/ is resolved against the test's own working directory; REPLACE_EXISTING lets a
		// name be copied again without an error.
		Files.copy(new File("examples", name).toPath(), new File(folder.getRoot(), name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		return name;
	}

	private String written(String name) throws IOException
	{
		return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void parseHelperAppFindsBothParsersAgree() throws Exception
	{
		String output = run("xml.ParseHelperApp", example("alerts.xml"), "alert");

		assertTrue(output, output.startsWith("XML objects collected using the SAX listener:\n<alert priority=\"HIGH_ALERT\""));
		assertTrue(output, output.contains("sentinelId=\"S-40\""));
		assertTrue(output, output.endsWith("The parsers produced the same results\n"));
	}

	@Test
	public void parseTestWritesTheParsedElements() throws Exception
	{
		// Success prints nothing; the parsed elements are expected in parseTest.xml instead.
		assertEquals("", run("xml.ParseTest", example("alert.xml")));

		String xml = written("parseTest.xml");
		assertTrue(xml, xml.startsWith("<alert priority=\"HIGH_ALERT\" sentinelId=\"S-12\""));
		assertTrue(xml, xml.contains("<alert priority=\"MEDIUM_ALERT\" sentinelId=\"S-13\""));
		assertTrue(xml, xml.contains(">02 Jan 2000 12:00:00</time>"));
	}

	@Test
	public void saxParseTestPrintsOnlyErrors() throws Exception
	{
		assertEquals("", run("xml.SaxParseTest", example("alerts.xml")));

		Files.write(new File(folder.getRoot(), "broken.xml").toPath(), "<alerts><alert>".getBytes());
		// The truncated document must produce a SAX error message, yet run still requires exit
		// code 0.
		assertTrue(run("xml.SaxParseTest", "broken.xml").contains("SAXException while parsing input stream"));
	}

	@Test
	public void testDocWritesDefaultsAndTheParsedDocument() throws Exception
	{
		assertEquals("", run("xml.TestDoc", example("DocumentDoc.xml")));

		// With no input, newDef.xml holds only the XML declaration.
		assertEquals("<?xml version=\"1.0\"?>\n", written("newDef.xml"));
		String xml = written("new.xml");
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\"?>\n<alerts>\n<alert priority=\"MEDIUM_ALERT\" sentinelId=\"S-7\""));
		assertTrue(xml, xml.contains("<amplifyingInformation>a vehicle entered the area</amplifyingInformation>"));
	}
}

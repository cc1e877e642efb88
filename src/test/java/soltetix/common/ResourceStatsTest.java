/*
 * Runs ResourceStats against the settings file in the build's base directory. It checks the report
 * printed to standard output and which Axis services it finds.
 */
package soltetix.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ResourceStatsTest {

	/** The program's own settings, as it ships them. */
	@BeforeAll
	static void useTheProgramSettings() {
		// Points the application.properties system property at the file in the directory named by
		// basedir, once before either test.
		System.setProperty("application.properties", new File(System.getProperty("basedir"), "application.properties").getPath());
	}

	@Test
	void theProgramPrintsItsResources() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// The buffer's stream flushes on every write, and the finally block restores the console
		// even when main throws.
		System.setOut(new PrintStream(out, true));
		try {
			ResourceStats.main();
		} finally {
			System.setOut(console);
		}
		String printed = out.toString();
		assertTrue(printed.contains("sms=URL='jdbc:h2:mem:sms;MODE=Oracle' User='sms'"), printed);
		// The newline ends the match, so a count such as 20 would fail it.
		assertTrue(printed.contains("Total Connections:  2\n"), printed);
		assertTrue(printed.contains("Connection Usage:   {URL='jdbc:h2:mem:poms' User='POMS'=1, URL='jdbc:h2:mem:sms' User='SMS'=1}"), printed);
		assertTrue(printed.contains(" soltetix.common.ResourceStats,") && printed.contains(" soltetix.common.filejdbc.Driver,"), printed);
		assertTrue(printed.contains("Axis Services:      {WeatherSoap=http://localhost:8080/axis/services/WeatherService}"), printed);
	}

	@Test
	void axisServicesNeedBothTheAddressAndTheServiceName() {
		// Map equality also proves that no other locator, such as one without a WSDD service name,
		// adds an entry.
		assertEquals(Map.of("WeatherSoap", "http://localhost:8080/axis/services/WeatherService"), ResourceStats.getAxisServices());
	}
}

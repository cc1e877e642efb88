/*
 * Checks the ApplicationProperties singleton after it has loaded the files named by system
 * properties. Loading also sets the log4j root logger and the default time zone. The typed getters
 * give 0, 0.0 or black for a missing or unreadable value. store writes the settings into the
 * working directory and keeps the file it replaces as a backup.
 */
package soltetix.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;

/**
 * The test JVM names its settings with -Dapplication.properties and -Dlog4j.properties.
 */
class ApplicationPropertiesTest {

	/**
	 * The same instance for every test, so a property set in one test is still there for the next.
	 */
	private final ApplicationProperties properties = ApplicationProperties.getInstance();

	@Test
	void loadsTheSettingsAndSetsUpLog4jAndTheTimeZone() {
		// Paths given in system properties come back as absolute paths.
		assertEquals(new File(System.getProperty("application.properties")).getAbsolutePath(), properties.getApplicationFileName());
		assertEquals(new File(System.getProperty("log4j.properties")).getAbsolutePath(), properties.getLog4jFileName());
		assertSame(properties, ApplicationProperties.getApplicationProperties());
		assertEquals("test", properties.getProperty("test.connection.username"));
		// The level and the appenders come from the loaded log4j file.
		assertEquals(Level.ERROR, Logger.getRootLogger().getLevel());
		assertTrue(Logger.getRootLogger().getAllAppenders().hasMoreElements());
		// Loading sets the JVM-wide default time zone, not just the value this object returns.
		assertEquals("Australia/Sydney", TimeZone.getDefault().getID());
		assertEquals("Australia/Sydney", properties.getTimeZone().getID());
		// getEnv writes each setting as key=value followed by a newline.
		assertTrue(properties.getEnv().contains("application.properties=" + System.getProperty("application.properties") + "\n"));
	}

	@Test
	void typedGettersFallBackOnABadValue() {
		// 42 and 2.5 read normally; the same key with a bad value or no value falls back to zero
		// or black.
		assertEquals(42, properties.getAsInt("test.int"));
		assertEquals(2.5, properties.getAsDouble("test.double"));
		assertEquals(Color.RED, properties.getAsColor("test.color"));
		assertEquals(0, properties.getAsInt("test.bad"));
		assertEquals(0, properties.getAsInt("test.missing"));
		assertEquals(0.0, properties.getAsDouble("test.bad"));
		assertEquals(Color.BLACK, properties.getAsColor("test.bad"));
		assertEquals(0.0, properties.getAsDouble("test.missing"));
		assertEquals(Color.BLACK, properties.getAsColor("test.missing"));
	}

	@Test
	void storeWritesTheWorkingDirectoryFileAndKeepsABackup() throws Exception {
		// The tests run in target/, so nothing lands in the checkout.
		File file = new File("application.properties");
		File backup = new File("application.bak");
		try {
			// The first store makes sure a file exists, so the second store has a file to move
			// into the backup.
			properties.store();
			// Set between the two stores, so the backup must not have it and the new file must.
			properties.setProperty("test.stored", "twice");
			properties.store();
			Properties stored = new Properties();
			Properties previous = new Properties();
			try (InputStream in = new FileInputStream(file); InputStream bak = new FileInputStream(backup)) {
				stored.load(in);
				previous.load(bak);
			}
			assertEquals("twice", stored.getProperty("test.stored"));
			assertEquals("42", stored.getProperty("test.int"));
			assertEquals(null, previous.getProperty("test.stored"));
		} finally {
			// Both files are removed even when an assertion fails, so they cannot affect later
			// runs.
			file.delete();
			backup.delete();
		}
	}
}

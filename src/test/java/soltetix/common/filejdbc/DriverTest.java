/*
 * Exercises the file-backed JDBC Driver by writing text files into a temporary folder and reading
 * them as result sets. The tests check header names and labels, typed getters, and the separator
 * and date-format properties. They also cover use through DataBaseHandler and
 * ReferenceTablesCache, dates read from several connections at once, files without a header line,
 * and the error messages.
 */
package soltetix.common.filejdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import soltetix.common.DataBaseHandler;
import soltetix.common.ReferenceTable;
import soltetix.common.ReferenceTablesCache;

class DriverTest {

	@TempDir
	Path folder;

	/**
	 * Writes the text to data.txt, replacing any earlier content, then connects a new Driver with
	 * the file path as URL and runs a query.
	 */
	private java.sql.ResultSet query(String text, Properties properties) throws Exception {
		Path file = folder.resolve("data.txt");
		Files.writeString(file, text);
		return new Driver().connect(file.toString(), properties).createStatement().executeQuery("SELECT * FROM DATA");
	}

	@Test
	void readsADelimitedTextFile() throws Exception {
		// With empty properties the separator is a tab, the date format is dd/MM/yyyy and the
		// first line holds the column names.
		java.sql.ResultSet rows = query("ID\tNAME\t Unit Price \tSINCE\n7\tWidget\t2.5\t17/12/2026\n8\tGadget\t4\t01/01/2025\n", new Properties());
		assertEquals(4, rows.getMetaData().getColumnCount());
		// The label keeps the header as written, while the name trims it and joins the inner words
		// with an underscore: " Unit Price " becomes "Unit_Price".
		assertEquals(" Unit Price ", rows.getMetaData().getColumnLabel(3));
		assertEquals("Unit_Price", rows.getMetaData().getColumnName(3));
		assertTrue(rows.next());
		assertEquals(7, rows.getLong(1));
		assertEquals("Widget", rows.getString(2));
		assertEquals(2.5, rows.getDouble(3));
		// Both sides are epoch milliseconds of the same day parsed in the default time zone.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("17/12/2026").getTime(), rows.getDate(4).getTime());
		assertTrue(rows.next());
		assertEquals("Gadget", rows.getString(2));
		assertFalse(rows.next());
	}

	@Test
	void servesDataBaseHandlerAndReferenceTables() throws Exception {
		// Expects the system id "file" to be configured with a CITIES file whose first row names
		// Sydney; the connection goes back to the handler afterwards.
		java.sql.Connection connection = DataBaseHandler.getInstance().getConnection("file");
		java.sql.ResultSet rows = connection.createStatement().executeQuery("SELECT CODE, NAME FROM CITIES");
		assertEquals("NAME", rows.getMetaData().getColumnLabel(2));
		assertTrue(rows.next());
		assertEquals("Sydney", rows.getString(2));
		DataBaseHandler.getInstance().freeConnection(connection);

		// CODE is the key and NAME the description, so the two rows give a table of size 2 and
		// code 2 yields Melbourne.
		ReferenceTable cities = ReferenceTablesCache.getInstance().getReferenceTable("file", "CITIES", "CODE", "NAME");
		assertEquals(2, cities.size());
		assertEquals("Melbourne", cities.getDescription(2));
	}

	@Test
	void separatorAndDateFormatFromTheProperties() throws Exception {
		Properties properties = new Properties();
		// These constants replace the default tab separator and dd/MM/yyyy pattern for this
		// connection only.
		properties.setProperty(Driver.SEPARATOR_PROPERTY, ",");
		properties.setProperty(Driver.DATE_FORMAT_PROPERTY, "yyyy-MM-dd");
		java.sql.ResultSet rows = query("NAME,SINCE\nWidget,2026-12-17\n", properties);
		assertTrue(rows.next());
		assertEquals("Widget", rows.getString(1));
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("17/12/2026").getTime(), rows.getDate(2).getTime());
	}

	@Test
	void connectionsOfOneDriverReadDatesAtOnce() throws Exception {
		// Each row cycles day 1 to 28, month 1 to 12 and year 1990 to 2029; row 29 gives
		// 02/06/2019.
		StringBuilder text = new StringBuilder("ID\tSINCE\n");
		for (int i = 0; i < 500; i++) {
			text.append(i).append(String.format("\t%02d/%02d/%d\n", i % 28 + 1, i % 12 + 1, 1990 + i % 40));
		}
		Path file = folder.resolve("dates.txt");
		Files.writeString(file, text);
		Driver driver = new Driver();
		ExecutorService threads = Executors.newFixedThreadPool(4);
		List<Future<String>> results = new ArrayList<Future<String>>();
		// Eight connections from one Driver are read on four threads. Each task compares getDate
		// with its own SimpleDateFormat, so any interference between concurrent parses shows up as
		// a non-empty string.
		for (int t = 0; t < 8; t++) {
			// The query runs on the main thread; only the row reading is handed to the pool.
			java.sql.ResultSet rows = driver.connect(file.toString(), new Properties()).createStatement().executeQuery("SELECT * FROM DATES");
			results.add(threads.submit(() -> {
				StringBuilder wrong = new StringBuilder();
				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
				while (rows.next()) {
					if (format.parse(rows.getString(2)).getTime() != rows.getDate(2).getTime()) {
						wrong.append(rows.getString(2)).append(' ');
					}
				}
				return wrong.toString();
			}));
		}
		try {
			// get rethrows a task's exception wrapped in ExecutionException, and the pool is shut
			// down even when an assertion fails.
			for (Future<String> result : results) {
				assertEquals("", result.get());
			}
		} finally {
			threads.shutdown();
		}
	}

	@Test
	void aFileWithoutAHeaderLine() throws Exception {
		Properties properties = new Properties();
		properties.setProperty(Driver.HEADER_LINE_PROPERTY, "false");
		java.sql.ResultSet rows = query("7\tWidget\n", properties);
		// Without a header there is no metadata, a read before next is rejected, and the first
		// line is a data row.
		assertNull(rows.getMetaData());
		assertEquals("Attempt to read before fetch", assertThrows(SQLException.class, () -> rows.getString(1)).getMessage());
		assertTrue(rows.next());
		assertEquals(7, rows.getLong(1));
	}

	@Test
	void errors() throws Exception {
		String missing = folder.resolve("missing.txt").toString();
		// Null properties and a missing file are both accepted at connect time; the file is opened
		// only when the query runs.
		java.sql.Statement statement = new Driver().connect(missing, null).createStatement();
		assertEquals("Error opening file: \"" + missing + "\"", assertThrows(SQLException.class, () -> statement.executeQuery("SELECT 1")).getMessage());

		java.sql.ResultSet rows = query("ID\tNAME\n7\tWidget\n", new Properties());
		assertTrue(rows.next());
		// The file has two columns, so index 3 is out of range; a value that cannot be parsed
		// names the requested type and the text.
		assertEquals("Column 3 out of range", assertThrows(SQLException.class, () -> rows.getString(3)).getMessage());
		assertEquals("Column 2 type mismatch (long) Widget", assertThrows(SQLException.class, () -> rows.getLong(2)).getMessage());
		assertEquals("Column 2 type mismatch (Date) Widget", assertThrows(SQLException.class, () -> rows.getDate(2)).getMessage());
	}
}

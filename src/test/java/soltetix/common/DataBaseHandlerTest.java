/*
 * Runs the DataBaseHandler jobs against an in-memory H2 database set up once in createTheSchema.
 * Connections come from the pool by system id. Rows are read into City objects through the CITY
 * table's view class, and stored procedures map to the static methods here through CREATE ALIAS.
 * ReferenceTable, RowsVector and ColsVector are checked for lookups, sorting and XML escaping.
 * Tests that write either undo their changes or delete the rows they added.
 */
package soltetix.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import soltetix.test.tables.City;

/**
 * The database jobs on the embedded stand-in (H2 in Oracle mode), under the test system id "test".
 * Each test leaves the three cities below as it found them.
 */
public class DataBaseHandlerTest {

	/**
	 * The singleton, shared by the schema setup and every test.
	 */
	private static final DataBaseHandler dbh = DataBaseHandler.getInstance();

	/** The stored procedure ADD_CITY(id, name). */
	public static void addCity(Connection connection, long id, String name) throws SQLException {
		// H2 passes the calling connection as the first argument, so the insert runs in the
		// caller's transaction.
		try (PreparedStatement ps = connection.prepareStatement("INSERT INTO CITY (ID, NAME) VALUES (?, ?)")) {
			ps.setLong(1, id);
			ps.setString(2, name);
			ps.executeUpdate();
		}
	}

	/**
	 * Records the last NOTE argument as SQL-literal text, so a test can tell an empty string from
	 * NULL.
	 */
	private static String noted;

	/** The stored procedure NOTE(text) of the plain database. */
	public static void note(String text) {
		// null becomes NULL; any other text is put in single quotes, so an empty string shows as
		// two quotes.
		noted = text == null ? "NULL" : "'" + text + "'";
	}

	@BeforeAll
	static void createTheSchema() throws SQLException {
		// Autocommit is on, so the table, the rows and the sequence stay in place for the
		// connections that later tests use.
		Connection connection = dbh.getConnection("test", true);
		try (Statement statement = connection.createStatement()) {
			statement.execute("CREATE TABLE CITY (ID NUMBER(10) PRIMARY KEY, NAME VARCHAR2(40) NOT NULL)");
			statement.execute("INSERT INTO CITY VALUES (1, 'Sydney'), (2, 'Melbourne'), (3, 'Brisbane')");
			statement.execute("CREATE SEQUENCE CITY_SEQ START WITH 100");
			// Maps the procedure name ADD_CITY to the static addCity method above.
			statement.execute("CREATE ALIAS ADD_CITY FOR \"soltetix.common.DataBaseHandlerTest.addCity\"");
		}
		// Gives the connection back to the pool instead of closing it.
		dbh.freeConnection(connection);
	}

	@Test
	void connectionsBySystemIdComeFromThePool() throws SQLException {
		Connection connection = dbh.getConnection("test");
		// Without the flag, a pooled connection comes with autocommit off.
		assertFalse(connection.getAutoCommit());
		// The live connection reports the user as TEST, while getConnectionUser("test") below
		// returns the value as configured.
		assertEquals("TEST", dbh.getConnectionUser(connection));
		dbh.freeConnection(connection);
		Connection again = dbh.getConnection("test", true);
		// The same pooled object comes back, and its autocommit is set again for each request.
		assertSame(connection, again);
		assertTrue(again.getAutoCommit());
		dbh.freeConnection(again);
		assertEquals("test", dbh.getConnectionUser("test"));
		assertEquals("ORCL", dbh.getConnectionSID("oracle"));
		// An unknown system id gives null, not an exception.
		assertNull(dbh.getConnection("unknown"));
	}

	@Test
	void thePoolMatchesTheWholeDatabaseNameAndTheUser() throws SQLException {
		DBConnectionPool pool = DBConnectionPool.getInstance();
		// Leaves one free TEST connection in the pool for the checks below.
		dbh.freeConnection(dbh.getConnection("test"));
		// The pooled connection reports the URL jdbc:h2:mem:test, a prefix of this other database's.
		Connection other = pool.getConnection("org.h2.Driver", "jdbc:h2:mem:test2;MODE=Oracle", "test", "test");
		assertEquals("jdbc:h2:mem:test2", other.getMetaData().getURL());
		other.close();
		// No user: the pooled connection of TEST is not handed out, and H2 turns the empty user away.
		assertNull(pool.getConnection("org.h2.Driver", "jdbc:h2:mem:test;MODE=Oracle;DB_CLOSE_DELAY=-1", null, null));
		Connection anonymous = pool.getConnection("org.h2.Driver", "jdbc:h2:mem:anonymous", null, null);
		assertNotNull(anonymous);
		pool.freeConnection(anonymous);
		// A connection freed with no user is handed back for a request with no user to the same
		// URL.
		assertSame(anonymous, pool.getConnection("org.h2.Driver", "jdbc:h2:mem:anonymous", null, null));
		anonymous.close();
	}

	@Test
	void nextSequenceNumber() {
		// The sequence starts at 100, but other tests may have drawn from it first, hence at least
		// 100.
		long first = dbh.getNextSequenceNumber("test", "CITY_SEQ");
		assertTrue(first >= 100);
		assertEquals(first + 1, dbh.getNextSequenceNumber("test", "CITY_SEQ"));
		// Both an unknown sequence and an unknown system give -1.
		assertEquals(-1, dbh.getNextSequenceNumber("test", "NO_SUCH_SEQ"));
		assertEquals(-1, dbh.getNextSequenceNumber("unknown", "CITY_SEQ"));
	}

	@Test
	void referenceTables() {
		// The cache keeps one table per request, so the second call returns the same object.
		ReferenceTable cities = ReferenceTablesCache.getInstance().getReferenceTable("test", "CITY", "ID", "NAME");
		assertSame(cities, ReferenceTablesCache.getInstance().getReferenceTable("test", "CITY", "ID", "NAME"));
		assertEquals("Sydney", cities.getDescription("1"));
		// Codes can be looked up as a string or as a number.
		assertEquals("Melbourne", cities.getDescription(2));
		assertEquals("3", cities.getCode("Brisbane"));
		assertEquals(3, cities.getCodeAsLong("Brisbane"));
		assertEquals(3, cities.getCodes().size());
		assertTrue(cities.getDescriptions().contains("Brisbane"));
		// The code column name becomes a lower-case camel name: ID becomes id, and SHOP_CODE
		// becomes shopCode further on.
		assertTrue(cities.toXML().startsWith("<REFERENCE_TABLE><CODE_NAME>id</CODE_NAME><ROWSET><ROW>"));
		assertTrue(cities.toXML().contains("<ROW><CODE>1</CODE><DESCRIPTION>Sydney</DESCRIPTION></ROW>"));
		// An unknown system id makes the load report false.
		assertFalse(dbh.loadReferenceTable(new Hashtable(), "unknown", "SELECT ID, NAME FROM CITY"));

		ReferenceTable table = new ReferenceTable("SHOP", "SHOP_CODE", "NAME");
		// The ampersand and the angle brackets in the code and the description are escaped in the
		// XML.
		table.put("AT&T", "<Tom & Jerry>");
		assertEquals("<REFERENCE_TABLE><CODE_NAME>shopCode</CODE_NAME><ROWSET><ROW><CODE>AT&amp;T</CODE>"
				+ "<DESCRIPTION>&lt;Tom &amp; Jerry&gt;</DESCRIPTION></ROW></ROWSET></REFERENCE_TABLE>", table.toXML());
	}

	@Test
	void rowObjectsByReflection() {
		Vector rows = new Vector();
		// Fills the vector with one City per row, bound parameter 3. Each row prints as its id and
		// then its name.
		assertTrue(dbh.select(rows, "test", "CITY", "ID < ? ORDER BY ID", new Object[] {3}));
		assertEquals("[1 Sydney, 2 Melbourne]", rows.toString());

		List<String> names = new ArrayList<String>();
		Connection connection = dbh.getConnection("test");
		assertTrue(dbh.select((TableRowProcessor) view -> names.add(((City) view).name), "test", connection,
				"CITY", "ID > 1 ORDER BY ID", new Object[0]));
		dbh.freeConnection(connection);
		assertEquals(List.of("Melbourne", "Brisbane"), names);

		// The single-row form returns the first View, or null when no row is found.
		assertEquals("Sydney", ((City) dbh.select("test", "CITY", "NAME = ?", new Object[] {"Sydney"})).name);
	}

	@Test
	void selectRules() {
		assertNull(dbh.select("test", "CITY", "ID = 99"));
		List<View> seen = new ArrayList<View>();
		Connection connection = dbh.getConnection("test");
		// The processor returns false after the first row, so the walk stops there and select
		// reports false.
		assertFalse(dbh.select((TableRowProcessor) view -> seen.add(view) && false, "test", connection, "CITY", null, new Object[0]));
		dbh.freeConnection(connection);
		assertEquals(1, seen.size());
		// A table with no view class, or no such table, gives false.
		assertFalse(dbh.select(new Vector(), "test", "NO_SUCH_TABLE"));
	}

	@Test
	void writeRows() throws SQLException {
		Connection connection = dbh.getConnection("test");
		City perth = new City(10, "Perth");
		assertTrue(perth.insert(connection));
		// Inserting the same id again fails and returns false.
		assertFalse(new City(10, "Perth again").insert(connection));
		perth.name = "Perth WA";
		assertTrue(perth.update(connection));
		// Commits the insert and the update, so the read below and the delete after it see the new
		// name.
		assertTrue(dbh.commit(connection));
		assertEquals("Perth WA", ((City) dbh.select("test", connection, "CITY", "ID = 10", new Object[0])).name);
		assertTrue(perth.delete(connection));
		// The rollback undoes the delete, so the first delete after it succeeds again.
		assertTrue(dbh.rollback(connection));
		assertTrue(perth.delete(connection));
		// The row is gone, so delete returns false without an exception, and the last exception
		// and error code stay empty.
		assertFalse(perth.delete(connection));
		assertNull(perth.getLastSQLException());
		assertEquals(0, perth.getLastSQLErrorCode());
		dbh.freeConnection(connection);
	}

	@Test
	void aDuplicateInsertKeepsItsError() {
		Connection connection = dbh.getConnection("test");
		City sydney = new City(1, "Sydney");
		assertFalse(sydney.insert(connection));
		assertNotNull(sydney.getLastSQLException());
		// The insert keeps the SQLException and its error code for the caller to read.
		assertEquals(23505, sydney.getLastSQLErrorCode());
		// Undoes the failed insert's transaction before the connection goes back to the pool.
		dbh.rollback(connection);
		dbh.freeConnection(connection);
	}

	@Test
	void storedProcedures() throws SQLException {
		// Runs the procedure on a pooled connection; the new row shows up in a select that
		// follows.
		assertTrue(dbh.execute("test", "ADD_CITY(?,?)", new Object[] {11, "Hobart"}));
		City hobart = (City) dbh.select("test", "CITY", "ID = 11");
		assertEquals("Hobart", hobart.name);
		Connection connection = dbh.getConnection("test", true);
		// Uses an autocommit connection, so removing Hobart needs no commit.
		assertTrue(hobart.delete(connection));
		// An unknown procedure makes execute return false instead of throwing.
		assertFalse(dbh.execute(connection, "NO_SUCH_PROC(?)", new Object[] {1}));
		dbh.freeConnection(connection);
	}

	@Test
	void aNullParameterIsBoundAsAnEmptyString() throws SQLException {
		// Oracle, and H2 in its mode, read an empty string as NULL, so a plain H2 database shows it.
		try (Connection plain = DriverManager.getConnection("jdbc:h2:mem:plain")) {
			plain.createStatement().execute("CREATE ALIAS NOTE FOR \"soltetix.common.DataBaseHandlerTest.note\"");
			// The null parameter reaches the procedure as an empty string, so noted is two quotes
			// and not NULL.
			assertTrue(dbh.execute(plain, "NOTE(?)", new Object[] {null}));
			assertEquals("''", noted);
		}
	}

	@Test
	void queryToXml() {
		// The column alias becomes the XML tag, and num counts the rows from zero.
		RowsVector rows = new DatabaseQuery("SELECT ID, NAME AS CITY_NAME FROM CITY WHERE ID <= ? ORDER BY ID").select("test", new Object[] {3});
		assertEquals("<ROWSET><ROW num=\"0\"><ID>1</ID><CITY_NAME>Sydney</CITY_NAME></ROW>"
				+ "<ROW num=\"1\"><ID>2</ID><CITY_NAME>Melbourne</CITY_NAME></ROW>"
				+ "<ROW num=\"2\"><ID>3</ID><CITY_NAME>Brisbane</CITY_NAME></ROW></ROWSET>", rows.toXML());
		// Sorting on column 1, the name, in ascending order: Brisbane is row 2, Melbourne row 1
		// and Sydney row 0.
		assertArrayEquals(new int[] {2, 1, 0}, rows.getSortIndex(1, true));
		assertNull(new DatabaseQuery("SELECT * FROM NO_SUCH_TABLE").select("test", new Object[0]));
	}

	@Test
	void sortIndexKeepsEqualValuesInRowOrder() {
		RowsVector rows = new RowsVector();
		for (String value : new String[] {"b", "a", "b"}) {
			ColsVector row = new ColsVector(new String[] {"V"});
			row.add(value);
			rows.add(row);
		}
		// For b, a, b: ascending puts row 1 first, then rows 0 and 2 in row order. Descending is
		// that order reversed, so it is 2, 0, 1.
		assertArrayEquals(new int[] {1, 0, 2}, rows.getSortIndex(0, true));
		assertArrayEquals(new int[] {2, 0, 1}, rows.getSortIndex(0, false));
	}

	@Test
	void columnValuesAreEscapedOnce() {
		ColsVector row = new ColsVector(new String[] {"TEXT", "EMPTY"});
		row.add("<a href='x'>\"Tom\" & Jerry &amp; co &lt;</a>");
		row.add(null);
		// Markup characters and quotes are escaped, but the entities already in the text are left
		// as they are, not escaped again. A null value is written as the text null.
		assertEquals("<TEXT>&lt;a href=&apos;x&apos;&gt;&quot;Tom&quot; &amp; Jerry &amp; co &lt;&lt;/a&gt;</TEXT><EMPTY>null</EMPTY>", row.toXML());
	}
}

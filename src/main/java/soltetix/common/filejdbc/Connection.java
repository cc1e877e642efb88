/*
 * Gives callers a java.sql.Connection that holds a Driver and a URL string and passes itself on to
 * the objects that do the reading. Each createStatement call builds a new Statement around this
 * connection, and each getMetaData call builds a new DatabaseMetaData around both the driver and
 * this connection. The only state is the closed flag, which close sets and isClosed reads; no
 * other method looks at it. Every other method throws at once, so a caller gets an SQLException
 * instead of a quiet default.
 */
package soltetix.common.filejdbc;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A read-only connection to one delimited text file; the URL is the file's path. Only
 * createStatement, getMetaData, setAutoCommit, close and isClosed do any work; every other method
 * throws SQLException("Not implemented").
 */
public class Connection implements java.sql.Connection {

	/**
	 * The driver that opened this connection; getMetaData hands it to each DatabaseMetaData it
	 * builds.
	 */
	private final Driver driver;
	/**
	 * Kept exactly as given and only returned by getUrl.
	 */
	private final String url;
	/**
	 * Starts false, and close only ever sets it to true, so reopening is not possible.
	 */
	private boolean closed = false;

	/**
	 * Stores both values without checking them, so a null driver or URL is only met later, by
	 * whatever reads it.
	 */
	public Connection(Driver driver, String url) {
		super();
		this.driver = driver;
		this.url = url;
	}

	/**
	 * Returns the driver given to the constructor.
	 */
	public Driver getDriver() {
		return driver;
	}

	/**
	 * Returns the URL string given to the constructor, unchanged.
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Each call gives a new Statement with this connection in it. Nothing is cached, and the
	 * closed flag is not looked at here.
	 */
	public java.sql.Statement createStatement() throws SQLException {
		return new Statement(this);
	}

	/**
	 * A new metadata object on each call, built from the stored driver and this connection.
	 */
	public java.sql.DatabaseMetaData getMetaData() throws SQLException {
		return new DatabaseMetaData(driver, this);
	}

	/**
	 * The file is only read, so the value is accepted and has no effect.
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException {
	}

	/**
	 * Sets the flag and nothing else. The only other fields are the driver and the URL, so this
	 * class has no stream or handle of its own to release.
	 */
	public void close() throws SQLException {
		closed = true;
	}

	/**
	 * Reports only what close has set; the file is not checked.
	 */
	public boolean isClosed() throws SQLException {
		return closed;
	}

	/**
	 * From here to the end, each method throws at once: prepared and callable statements,
	 * transactions, savepoints, type maps, client info and wrapping. A caller that relies on any
	 * of them fails with an SQLException instead of going on with a made-up value.
	 */
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public CallableStatement prepareCall(String sql) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public String nativeSQL(String sql) throws SQLException {
		throw new SQLException("Not implemented");
	}

	/**
	 * setAutoCommit accepts any value, but reading the value back throws. Code that saves the flag
	 * and restores it later will fail on the read.
	 */
	public boolean getAutoCommit() throws SQLException {
		throw new SQLException("Not implemented");
	}

	/**
	 * A caller that commits after reading, as many JDBC helpers do, gets an exception here even
	 * though nothing was written.
	 */
	public void commit() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public void rollback() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public boolean isReadOnly() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public void setCatalog(String catalog) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public String getCatalog() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public void setTransactionIsolation(int level) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public int getTransactionIsolation() throws SQLException {
		throw new SQLException("Not implemented");
	}

	/**
	 * Throws instead of returning null, so tools that ask for warnings after each call must catch
	 * this.
	 */
	public SQLWarning getWarnings() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public void clearWarnings() throws SQLException {
		throw new SQLException("Not implemented");
	}

	/**
	 * Only the createStatement that takes no arguments works; asking for a result set type or
	 * concurrency throws.
	 */
	public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public Map<String, Class<?>> getTypeMap() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public void setHoldability(int holdability) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public int getHoldability() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public Savepoint setSavepoint() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public Savepoint setSavepoint(String name) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public void rollback(Savepoint savepoint) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public Clob createClob() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public Blob createBlob() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public NClob createNClob() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public SQLXML createSQLXML() throws SQLException {
		throw new SQLException("Not implemented");
	}

	/**
	 * Throws instead of answering, so a connection pool that checks validity with this call will
	 * treat the connection as failed.
	 */
	public boolean isValid(int timeout) throws SQLException {
		throw new SQLException("Not implemented");
	}

	/**
	 * The interface lets this method throw only SQLClientInfoException, so that type is used here,
	 * with a null map of failed properties.
	 */
	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		throw new SQLClientInfoException("Not implemented", null);
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		throw new SQLClientInfoException("Not implemented", null);
	}

	public String getClientInfo(String name) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public Properties getClientInfo() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public void setSchema(String schema) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public String getSchema() throws SQLException {
		throw new SQLException("Not implemented");
	}

	public void abort(Executor executor) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public int getNetworkTimeout() throws SQLException {
		throw new SQLException("Not implemented");
	}

	/**
	 * Throws even for this class itself, and isWrapperFor below does the same instead of returning
	 * false.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new SQLException("Not implemented");
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new SQLException("Not implemented");
	}

}

/*
 * Reads a delimited text file line by line as a forward-only JDBC result set. The constructor
 * opens a FileLineReader on the connection's URL. It takes the field separator and the header flag
 * from the driver's positional property info. When the flag is "true", it consumes the first line
 * as the header and wraps that row in ResultSetMetaData. Each call to next() reads one line,
 * splits it into a Row and makes that the current row; the index-based getters read its cells by
 * 1-based position. Every other interface method throws SQLException.
 */
package soltetix.common.filejdbc;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Holds one open reader and only the most recently read Row; earlier lines are not kept once
 * next() moves past them.
 */
public class ResultSet implements java.sql.ResultSet {

    /**
     * Supplies the connection from which the URL, the driver settings and the date formatter are
     * read, and is handed back by getStatement().
     */
    private final Statement statement;
    /**
     * Fixed once in the constructor and passed unchanged to every Row. Row matches the whole
     * string, so a multi-character separator such as "::" splits "a::b" into "a" and "b".
     */
    private final String separator;
    /**
     * Opened in the constructor, advanced one line per next() call, and released only through
     * close().
     */
    private FileLineReader reader = null;
    /**
     * Null until the first line is read, then replaced by each successful next(). When next()
     * returns false at end of file it is left as it was, so getters then still see the last line
     * read.
     */
    private Row currentRow = null;
    /**
     * Stays null unless the header flag is exactly "true"; getMetaData() returns it as is.
     */
    private ResultSetMetaData resultSetMetaData = null;

    /**
     * Precondition: the statement and its connection are non-null, and the connection is this
     * package's Connection class, since the driver is reached through casts that throw
     * ClassCastException for any other java.sql.Connection.
     */
    public ResultSet(final Statement statement) throws SQLException {
        this.statement = statement;
        // The URL from the connection's metadata doubles as the file location handed to
        // FileLineReader and as the text quoted in the open-failure message.
        String url = statement.getConnection().getMetaData().getURL();
        try {

            // The file is opened before any driver setting is read, so a missing file fails
            // construction before the driver is consulted at all.
            reader = new FileLineReader(this, url);
        } catch (FileNotFoundException e) {
            // Only FileNotFoundException is caught here and the cause is not chained, so the
            // message with the quoted URL is all the caller gets.
            throw new SQLException("Error opening file: \"" + url + "\"");
        }
        // The driver's property info is positional: the field separator and the header flag sit at
        // the driver's SEPARATOR_POSITION and HEADER_LINE_POSITION. This must run before next()
        // below, because next() splits the line with this separator and would see null if the
        // order were swapped.
        separator = ((Connection) statement.getConnection()).getDriver().getPropertyInfo(null, null)[Driver.SEPARATOR_POSITION].value;
        // The header flag is a String taken from the second positional slot of the same property
        // array that supplied the separator.
        String headerLine = ((Connection) statement.getConnection()).getDriver().getPropertyInfo(null, null)[Driver.HEADER_LINE_POSITION].value;
        // new Boolean(true).toString() is "true", and equals is case-sensitive, so "TRUE", "yes"
        // or a null value leave the header off; in that case the first line is returned as data by
        // the caller's first next().
        if (new Boolean(true).toString().equals(headerLine)) {
            // The header consumes the first line, so the caller's first next() gets the second
            // line. For example, with the file "id;name" then "1;bob" and separator ";", the
            // header is [id, name] and the first next() yields [1, bob].
            next();
            // The metadata keeps this Row object. Later next() calls assign a new Row instead of
            // changing this one, so the header cells stay intact. Until the caller's first next(),
            // currentRow still holds the header, so getters called before then read header cells.
            resultSetMetaData = new ResultSetMetaData(currentRow);
        }
    }

    /**
     * Returns true after making the newly read line the current row, and returns false once the
     * reader reports end of file with null.
     */
    public boolean next() throws SQLException {
        try {
            // Exactly one line is read per call; nothing is read ahead or buffered here.
            final String line = reader.readLine();
            if (null == line) return false;
            // Splitting keeps empty cells. With separator "," the line "a,,b," becomes "a", "",
            // "b", "", and an empty line becomes one empty cell. A Row failure propagates as its
            // own SQLException.
            currentRow = new Row(line, separator);
            return true;
        } catch (IOException e) {
            throw new SQLException("Error reading header");
        }
    }

    /**
     * Any exception from closing the reader, runtime ones included, is turned into an SQLException
     * without its cause. currentRow and the metadata are left untouched, so those in-memory values
     * can still be read afterwards.
     */
    public void close() throws SQLException {
        try {
            reader.close();
        } catch (Exception e) {
            throw new SQLException("Closing error");
        }
    }

    /**
     * Cells are never null once a row is read, because Row stores substrings; an empty field comes
     * back from getString as "".
     */
    public boolean wasNull() throws SQLException {
        throw new SQLException("Not implemented");
    }

    /**
     * Columns are 1-based. The before-fetch check only tests currentRow for null, and Row reports
     * an index outside 1..size as "Column n out of range". The cell text is returned exactly as
     * split, with no trimming.
     */
    public String getString(int columnIndex) throws SQLException {
        if (null == currentRow) throw new SQLException("Attempt to read before fetch");
        return currentRow.getString(columnIndex);
    }

    public boolean getBoolean(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public byte getByte(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public short getShort(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getInt(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    /**
     * Parsed with new Long(String), which takes only an optional sign and decimal digits. "42"
     * gives 42 and "-7" gives -7. Values such as " 42", "4.2", "" or anything beyond the long
     * range raise a type mismatch naming the column and the raw text.
     */
    public long getLong(int columnIndex) throws SQLException {
        if (null == currentRow) throw new SQLException("Attempt to read before fetch");
        return currentRow.getLong(columnIndex);
    }

    public float getFloat(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    /**
     * Parsed with new Double(String), which trims surrounding whitespace and accepts exponent
     * forms, so " 2.5e1 " gives 25.0, unlike getLong. "" or "abc" raise a type mismatch naming the
     * column and its text.
     */
    public double getDouble(int columnIndex) throws SQLException {
        if (null == currentRow) throw new SQLException("Attempt to read before fetch");
        return currentRow.getDouble(columnIndex);
    }

    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public byte[] getBytes(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    /**
     * The formatter is fetched from the driver on every call, so its pattern is the driver's. The
     * result wraps the parsed millisecond instant unchanged, so any time of day the pattern
     * captured is kept in the Date.
     */
    public Date getDate(int columnIndex) throws SQLException {
        if (null == currentRow) throw new SQLException("Attempt to read before fetch");
        return currentRow.getDate(columnIndex, ((Connection) statement.getConnection()).getDriver().getDateFormatter());
    }

    public Time getTime(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    /**
     * Columns are addressed only by position. The header names from getMetaData().getColumnName(i)
     * give the position for each name when a header line is present.
     */
    public String getString(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean getBoolean(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public byte getByte(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public short getShort(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getInt(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public long getLong(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public float getFloat(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public double getDouble(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public BigDecimal getBigDecimal(String columnName, int scale) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public byte[] getBytes(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Date getDate(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Time getTime(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Timestamp getTimestamp(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public InputStream getAsciiStream(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public InputStream getUnicodeStream(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public InputStream getBinaryStream(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public SQLWarning getWarnings() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void clearWarnings() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getCursorName() throws SQLException {
        throw new SQLException("Not implemented");
    }

    /**
     * Null when the header flag was not "true", so callers must check before calling
     * getColumnCount or the name methods.
     */
    public java.sql.ResultSetMetaData getMetaData() throws SQLException {
        return resultSetMetaData;
    }

    public Object getObject(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Object getObject(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int findColumn(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Reader getCharacterStream(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Reader getCharacterStream(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public BigDecimal getBigDecimal(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isBeforeFirst() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isAfterLast() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isFirst() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isLast() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void beforeFirst() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void afterLast() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean first() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean last() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getRow() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean absolute(int row) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean relative(int rows) throws SQLException {
        throw new SQLException("Not implemented");
    }

    /**
     * Only next() moves the cursor, one line forward per call; no row counter or earlier row is
     * kept to move back to.
     */
    public boolean previous() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void setFetchDirection(int direction) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getFetchDirection() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void setFetchSize(int rows) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getFetchSize() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getType() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getConcurrency() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean rowUpdated() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean rowInserted() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean rowDeleted() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNull(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateByte(int columnIndex, byte x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateShort(int columnIndex, short x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateInt(int columnIndex, int x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateLong(int columnIndex, long x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateFloat(int columnIndex, float x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateDouble(int columnIndex, double x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateString(int columnIndex, String x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateDate(int columnIndex, Date x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateTime(int columnIndex, Time x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateObject(int columnIndex, Object x, int scale) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateObject(int columnIndex, Object x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNull(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBoolean(String columnName, boolean x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateByte(String columnName, byte x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateShort(String columnName, short x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateInt(String columnName, int x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateLong(String columnName, long x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateFloat(String columnName, float x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateDouble(String columnName, double x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBigDecimal(String columnName, BigDecimal x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateString(String columnName, String x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBytes(String columnName, byte[] x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateDate(String columnName, Date x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateTime(String columnName, Time x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateTimestamp(String columnName, Timestamp x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateAsciiStream(String columnName, InputStream x, int length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBinaryStream(String columnName, InputStream x, int length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateCharacterStream(String columnName, Reader reader, int length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateObject(String columnName, Object x, int scale) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateObject(String columnName, Object x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void insertRow() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateRow() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void deleteRow() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void refreshRow() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void cancelRowUpdates() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void moveToInsertRow() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void moveToCurrentRow() throws SQLException {
        throw new SQLException("Not implemented");
    }

    /**
     * Never null here: a null statement would already have failed in the constructor at its
     * getConnection() call.
     */
    public java.sql.Statement getStatement() throws SQLException {
        return statement;
    }

    public Object getObject(int columnIndex, Map map) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Ref getRef(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Blob getBlob(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Clob getClob(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Array getArray(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Object getObject(String colName, Map map) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Ref getRef(String colName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Blob getBlob(String colName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Clob getClob(String colName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Array getArray(String colName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Date getDate(String columnName, Calendar cal) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Time getTime(String columnName, Calendar cal) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Timestamp getTimestamp(String columnName, Calendar cal) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public URL getURL(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public URL getURL(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateRef(int columnIndex, Ref x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateRef(String columnName, Ref x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBlob(String columnName, Blob x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateClob(int columnIndex, Clob x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateClob(String columnName, Clob x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateArray(int columnIndex, Array x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateArray(String columnName, Array x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public RowId getRowId(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public RowId getRowId(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateRowId(String columnName, RowId x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getHoldability() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isClosed() throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNString(int columnIndex, String x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNString(String columnName, String x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNClob(int columnIndex, NClob x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNClob(String columnName, NClob x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public NClob getNClob(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public NClob getNClob(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public SQLXML getSQLXML(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateSQLXML(String columnName, SQLXML x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getNString(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getNString(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public Reader getNCharacterStream(String columnName) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNCharacterStream(String columnName, Reader x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateAsciiStream(String columnName, InputStream x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBinaryStream(String columnName, InputStream x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateCharacterStream(String columnName, Reader x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBlob(String columnName, InputStream x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateClob(String columnName, Reader x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNClob(String columnName, Reader x, long length) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNCharacterStream(String columnName, Reader x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateAsciiStream(String columnName, InputStream x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBinaryStream(String columnName, InputStream x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateCharacterStream(String columnName, Reader x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBlob(int columnIndex, InputStream x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateBlob(String columnName, InputStream x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateClob(int columnIndex, Reader x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateClob(String columnName, Reader x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNClob(int columnIndex, Reader x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public void updateNClob(String columnName, Reader x) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public <T> T getObject(String columnName, Class<T> type) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new SQLException("Not implemented");
    }
}

/*
 * Describes the columns of a headered file from its parsed first line. The column count is the
 * number of cells in that line. Labels are the raw cell text, and names are the labels trimmed
 * with spaces turned into underscores. All other metadata methods throw SQLException.
 */
package soltetix.common.filejdbc;

import java.sql.SQLException;

public class ResultSetMetaData implements java.sql.ResultSetMetaData {

    /**
     * The header Row that ResultSet read first; it is kept as given and only read here.
     */
    private final Row headerRow;

    /**
     * Package-private, so only code in this package, such as ResultSet when its header flag is
     * "true", creates it.
     */
    ResultSetMetaData(final Row headerRow) {
        this.headerRow = headerRow;
    }

    /**
     * Counts cells as Row split them, so the empty cells count too. For example, the header "a;b;"
     * with ";" yields "a", "b", "" and a count of 3.
     */
    public int getColumnCount() throws SQLException {
        return headerRow.size();
    }

    public boolean isAutoIncrement(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isCaseSensitive(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isSearchable(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isCurrency(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int isNullable(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isSigned(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getColumnDisplaySize(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    /**
     * Column numbers are 1-based, and the range check runs before elementAt, so 0 or size+1 raise
     * SQLException here. The cell text is returned untrimmed.
     */
    public String getColumnLabel(int column) throws SQLException {
        if (column < 1 || column > headerRow.size()) throw new SQLException("Column index out of range");
        return headerRow.elementAt(column-1).toString();
    }

    /**
     * Trimming comes first, so outer spaces are dropped rather than turned into underscores; "
     * First Name " becomes "First_Name". Only the space character is replaced, so tabs inside a
     * label stay. An out-of-range index fails inside getColumnLabel.
     */
    public String getColumnName(int column) throws SQLException {
        return getColumnLabel(column).trim().replace(' ','_');
    }

    public String getSchemaName(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getPrecision(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getScale(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getTableName(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getCatalogName(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public int getColumnType(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getColumnTypeName(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isReadOnly(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isWritable(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isDefinitelyWritable(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public String getColumnClassName(int column) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("Not implemented");
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new SQLException("Not implemented");
    }
}

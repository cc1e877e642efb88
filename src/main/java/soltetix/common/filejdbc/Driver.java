package soltetix.common.filejdbc;

import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * @see java.sql.Driver
 */
public class Driver implements java.sql.Driver {

// Constants.

    /**
     * The key used to refer to the header line property.
     */
    public final static String HEADER_LINE_PROPERTY = "HEADER_LINE";

    /**
     * The key used to refer to the field separator property.
     */
    public final static String SEPARATOR_PROPERTY = "SEPARATOR";

    /**
     * The key used to refer to the date format property.
     */
    public final static String DATE_FORMAT_PROPERTY = "DATE_FORMAT";

    /**
     * Position of header line property in array.
     */
    final static int HEADER_LINE_POSITION = 0;

    /**
     * Position of separator property in array.
     */
    final static int SEPARATOR_POSITION = 1;

    /**
     * Position of date format property in array.
     */
    final static int DATE_FORMAT_POSITION = 2;

    /**
     * Array of property objects supported by driver.
     */
    private final DriverPropertyInfo[] driverPropertyInfo = {
        new DriverPropertyInfo(Driver.HEADER_LINE_PROPERTY, new Boolean(true).toString()),
        new DriverPropertyInfo(Driver.SEPARATOR_PROPERTY, "\t"),
        new DriverPropertyInfo(Driver.DATE_FORMAT_PROPERTY, "dd/MM/yyyy"),
    };

    /**
     * Date formatter.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * Returns the dateFormatter.
     *
     * @return SimpleDateFormat
     */
    public SimpleDateFormat getDateFormatter() {
        // Null until the first connect call. Each connect replaces it with a formatter built from
        // the merged date format, so every connection from this driver sees the pattern of the
        // latest connect. A malformed pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException out of connect, after the stored property values were already
        // overwritten.
        return dateFormatter;
    }

    /**
     * Makes a connection to the given file based database at
     * the supplied URL.
     *
     * @param url the URL of the database to which to connect.
     * @param info the properties to pass to the driver at this stage, if any.
     * @return the connection to the given file based database.
     * @throws SQLException if there is a problem opening a connection.
     */
    public java.sql.Connection connect(String url, java.util.Properties info) throws SQLException {
        // Check if any properties were supplied and use any supplied values.
        if (null != info) {

            // A supplied value replaces the entry in the driver's own array and stays for later
            // connects on this instance. An absent key keeps the previous value rather than the
            // default, and an empty string still counts as supplied.
            if (null != info.getProperty(Driver.HEADER_LINE_PROPERTY)) {
                this.driverPropertyInfo[Driver.HEADER_LINE_POSITION].value = info.getProperty(Driver.HEADER_LINE_PROPERTY);
            }

            if (null != info.getProperty(Driver.SEPARATOR_PROPERTY)) {
                this.driverPropertyInfo[Driver.SEPARATOR_POSITION].value = info.getProperty(Driver.SEPARATOR_PROPERTY);
            }

            // For example, "yyyy-MM-dd" here replaces "dd/MM/yyyy" before the formatter below is
            // built, so the new pattern takes effect on this same call.
            if (null != info.getProperty(Driver.DATE_FORMAT_PROPERTY)) {
                this.driverPropertyInfo[Driver.DATE_FORMAT_POSITION].value = info.getProperty(Driver.DATE_FORMAT_PROPERTY);
            }

        }

        // Create a formatter for dates.
        this.dateFormatter = new SimpleDateFormat(this.driverPropertyInfo[Driver.DATE_FORMAT_POSITION].value);

        // Create a new connection.
        return new Connection(this, url);
    }

    /**
     * Not implemented.
     *
     * @param url the URL of the database.
     * @return never returns normally.
     * @throws SQLException always.
     */
    public boolean acceptsURL(String url) throws SQLException {
        throw new SQLException("Not implemented");
    }

    /**
     * Gets information about the possible properties for this driver.
     *
     * Returns the driver's property array if both the url and info parameters are
     * null.  It will throw an exception if either of these parameters is non-null.
     *
     * @see java.sql.Driver#getPropertyInfo(String,Properties)
     *
     * @param url the URL of the database to which to connect.
     * @param info a proposed list of tag/value pairs that will be sent on
     *          connect open.
     * @return the properties supported by this driver.
     * @throws SQLException if either of the parameters are non-null.
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, java.util.Properties info) throws SQLException {
        if (null == url && null == info) {
            // The live array is returned, not a copy. Values a caller writes into it become the
            // ones connect uses when a property is not supplied.
            return this.driverPropertyInfo;
        }
        else {
            throw new SQLException("Null values required for url or properties");
        }
    }

    /**
     * Gets the driver's major version number.
     * @return the driver's major version number.
     */
    public int getMajorVersion() {
        // DatabaseMetaData reports this value together with getMinorVersion, giving driver version
        // 1.0.
        return 1;
    }

    /**
     * Gets the driver's minor version number.
     * @return the driver's minor version number.
     */
    public int getMinorVersion() {
        return 0;
    }

    /**
     * Reports whether this driver should be considered as JDBC compliant.
     *
     * @return false, because the driver does not claim JDBC compliance.
     */
    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("Not implemented");
    }

}

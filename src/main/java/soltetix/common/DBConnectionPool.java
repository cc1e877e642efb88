package soltetix.common;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * <p>Title: utils</p>
 * <p>Description: DBConnectionPool</p>
 *
 * <p>Vector is used as storage </p>
 */

public class DBConnectionPool extends Vector {

    protected final Category cat = Category.getInstance(getClass().getName());

    private Hashtable drivers = new Hashtable();


    /**
     * The vector holds only idle connections. A borrowed one leaves it and comes back only through
     * freeConnection. There is one shared instance, reached through getInstance.
     */
    private DBConnectionPool() {
    }

    public synchronized Connection getConnection(String driver, String URL, String user, String password) {
        return getConnection(driver, URL, user,  password, null);
    }

    /**
     * A failed connect is chained onto sqlException when one is given. A reused connection that
     * turns out to be closed is closed again and the lookup repeated.
     */
    public synchronized Connection getConnection(String driver, String URL, String user, String password, SQLException sqlException) {
        cat.info("Entering getConnection");
        cat.debug("Driver=" + driver + " URL=" + URL + " user=" + user);
        // Make sure the driver is properly loaded
        loadDriver(driver);
        // Get the matching connection
        DBConnectionPoolConnection conn = findFreeConnection(URL, user);

        if (conn == null) {
            cat.warn("A new connection is requested for " + user + "(URL=" + URL + ")");
            for (int i = 0; i < size(); i++)
                cat.debug("Existing Connection " + i + " " + elementAt(i));
        // Try to create the connection
        conn = new DBConnectionPoolConnection(URL, user, password, sqlException);
        }

        // Give the client the connection object
        if (conn != null) {
            try{
            if (!conn.isGood()) {
                cat.warn("A connection is no good - reallocating");
                try {
                    // A new connection that failed to open has no inner Connection, so this throws
                    // NullPointerException. The catch below ends the retry with null instead of
                    // looping.
                    conn.getConnection().close();
                } catch (SQLException ignore){};
                return getConnection(driver, URL, user, password);
            }
            } catch (NullPointerException npe){
                cat.error("Can not establish connection for " + user + "(URL=" + URL + ")",npe);
                return null;
            }
            cat.info("Exiting getConnection - OK");
            return conn.getConnection();
        } else {
            cat.error("Can not establish connection for " + user + "(URL=" + URL + ")");
            return null;
        }
    }

    /**
     * freeConnection
     *
     * @param conn Connection
     */
    public synchronized void freeConnection(Connection conn) {
        // Outstanding work is committed before pooling. URL and user are re-read from the
        // metadata. A connection that is closed, or whose metadata fails, is closed and dropped.
        cat.info("Returning database connection into the pool");
        // Commit any uncommitted activity
        try { conn.commit(); } catch (SQLException ignore) {}

        // Get the matching wrapped connection object
        DBConnectionPoolConnection freedConn = new DBConnectionPoolConnection(conn);
        // If it is good, return the connection to the pool
        if (freedConn.isGood())
            add(freedConn);
        else {
            cat.error("Returned connection is no longer valid, not returned to pool");
            try { conn.close(); } catch (SQLException ignore) {}
        }
    }


    /**
     * Removes stale entries while scanning and hands out the first match, taking it out of the
     * pool.
     */
    private synchronized final DBConnectionPoolConnection findFreeConnection(String URL, String user) {
        Iterator i = iterator();
        while (i.hasNext()) {
            DBConnectionPoolConnection conn = (DBConnectionPoolConnection) i.next();

            // Check if the connection is still valid
            if (!conn.isGood()) {
                i.remove();
                cat.error("Found invalid connection, ignored and removed from list - url:" + conn.URL);
                continue;
            }
            // If it matches, take it out of the pool and use it
            if (conn.isMatching(URL, user)) {
                i.remove();
                cat.debug("Found matching connection for " + URL + " " + user);
                return conn;
            }
        }
        cat.debug("No matching connection for " + URL + " " + user);
        return null;
    }

    /**
     * loadDriver
     *
     * @param driverClassName String
     */
    private final synchronized void loadDriver(String driverClassName) {
        // Each driver class is loaded and registered once. A failed load is not cached, so it is
        // retried on the next request.
        if (drivers.containsKey(driverClassName)) return;
        cat.info("Loading database driver:" + driverClassName);
        try {
            Driver driver = (Driver) Class.forName(driverClassName).newInstance();
            DriverManager.registerDriver(driver);
            drivers.put(driverClassName, driver);
        } catch (Exception e) {
            cat.error("Failed to load the driver ",e);
        }
    }

    /**
     * Making this class a Singleton
     */
    private static DBConnectionPool instance = null;

    public static synchronized DBConnectionPool getInstance() {
        if (instance == null)
            instance = new DBConnectionPool();
        return instance;
    }

    /**
     * Inner class used to decorate the connection passed back to
     * the connection pool clients.
     */
    private class DBConnectionPoolConnection {
        private String URL;
        private String user;
        private Connection conn = null;

        public DBConnectionPoolConnection(String URL, String user, String password, SQLException sqlException) {
            this.URL = URL;
            // No user is kept as the empty one, as isGood takes a null user for failed metadata.
            this.user = (user == null) ? "" : user;
            try {
                if (user == null) conn = DriverManager.getConnection(URL);
                else conn = DriverManager.getConnection(URL, user, password);
            } catch (SQLException e) {
                cat.error("Error creating connection",e);
                if (sqlException != null) sqlException.setNextException(e);
            }
        }

        /**
         * If the metadata cannot be read, URL and user stay null, which makes isGood false.
         */
        public DBConnectionPoolConnection(Connection conn) {
            try {
                this.conn = conn;
                DatabaseMetaData metaData = conn.getMetaData();
                this.URL = metaData.getURL();
                this.user = metaData.getUserName();
                cat.debug("Returning connection " + URL + " " + user);
            } catch (SQLException e) {
                cat.error("Error creating DBConnectionPoolConnection from Connection ",e);
            } catch (NullPointerException npe){
                cat.error("Attempt to construct a null connection");
            }
        }


        public final synchronized boolean isMatching(String URL, String user) {
            // The requested URL is the pooled one, or it followed by ";" settings, which some
            // drivers leave out of the metadata URL; users compare ignoring case, and no user is
            // the empty one.
            if ((URL.equals(this.URL) || URL.startsWith(this.URL + ";")) && this.user.equalsIgnoreCase(user == null ? "" : user)) return true;
            else return false;
        }

        public final synchronized Connection getConnection() {
            return conn;
        }


        public final synchronized boolean isGood() {
            boolean result = false;
            try {
                // isClosed only reports whether the connection was closed; it does not test that
                // the database is still reachable.
                if (URL != null && user != null) result = !conn.isClosed();
                else cat.warn("null URL or user means connection is no good");
            } catch (SQLException sqle) {
                cat.warn("Error executing conn.isClosed();",sqle);
                result = false;
            } catch (NullPointerException npe){
                cat.warn("null connection is no good");
                result = false;
            }
            return result;
        }

        public final String toString() {
            return "URL='" + URL + "' User='" + user + "'";
        }
    }

}

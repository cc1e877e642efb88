package soltetix.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * This class provides a convenience for basic access to the DB.</p>
 * This class implements a Singleton design pattern and thus cannot be instantiated.
 * <p>To use this class you need to call :-</P>
 * <pre><code>DataBaseHandler dbh = DataBaseHandler.getInstance();</code></pre>
 * <p>The class provides a number of convenience methods for database operations described below</p>
 * <p>You need to consider whether you wish to have auto-commit on or off. If you have this turned on then
 * your commits and rollbacks are irrelevant and will happen as they occur. If you turn auto-commit off you
 * MUST commit or rollback the changes to the database before freeing the connection or you will receive
 * an exception from the JDBC driver.</p>
 * <p>You access each returned row in exactly the same way as your would in JDBC using <code>rset.get<i>datatype</i>(column)</code></p>
 *
 * Glossary:</p>
 * <p>System ID - Identifier for the calling system .i.e. the application name or database name</p>
 * <p>RowSet - The object containing rows returned from the database. This may be in the form of an array of complex
 * data objects or it may be in the form of a singleton complex object</p>
 * <p>RowCollection - We do not use the ResultSet for returning data from the DB. Instead we return
 * "VIEW" objects - objects which represent a row in the database. These can be conveniently placed in a Collection of some
 * sort.</p>
 */
public class DataBaseHandler {
	/**
	 * Created lazily by getInstance() and never reset once set.
	 */
	private static DataBaseHandler instance = null ;

	/**	The key for this property is databaseId.connection.driver */
	private static final String CONNECTION_DRIVER_KEY = ".connection.driver" ;
	/**	The key for these properties is databaseId.connection.URL */
	private static final String CONNECTION_URL_KEY = ".connection.URL" ;
	/**	The key for this is databaseId.connection.username */
	private static final String CONNECTION_USERNAME_KEY = ".connection.username" ;
	/**	The key for this is databaseId.connection.password */
	private static final String CONNECTION_PASSWORD_KEY = ".connection.password" ;

	/**	
	 * The view classes need to be in a specific package so that they can be referenced via Reflection.
	 * This is the package prefix
	 */
	private static final String TABLE_CLASS_PACKAGE_PREFIX = "soltetix." ;
	/**	See above - the rest of the package */
	private static final String TABLE_CLASS_PACKAGE_SUFFIX = ".tables." ;
	
	private final Category cat = Category.getInstance(getClass().getName()) ;
	/**
	 * Looked up once when the singleton is built, so every connection lookup goes through this
	 * same properties instance.
	 */
	private final ApplicationProperties applicationProperties = ApplicationProperties.getInstance() ;

	/**
	 * Private so getInstance() is the only way to obtain a handler.
	 */
	private DataBaseHandler() {
		super() ;
	}

	/**
	 * @return Returns the single instance of DataBaseHandler.
	 */
	public static synchronized DataBaseHandler getInstance() {
		// The method is synchronized on the class, so two first calls cannot build two handlers.
		if(instance == null) {
			instance = new DataBaseHandler() ;
		}
		return instance ;
	}

	/**
	 * Converts a table name in upper case (and possibly with underscores) to a name suitable for using as a Java class
	 * name<ol>
	 * <li>Remove all the underbars</li>
	 * <li>Make all characters lower case between the underbars</li>
	 * <li>Make all characters uppercase immediately after the underbar</li>
	 * </ol>
	 * Note this is only works with <i>tables</i>, not <i>attributes</i>
	 * @param tableName
	 * @return
	 */
	public static String getObjectName(String tableName) {
		// lastPosition marks the first character of the current word, which keeps its case.
		// Example: "CUSTOMER_ORDER" becomes "CustomerORDER" after the first pass, then
		// "CustomerOrder" at the end. The first character is never changed, and an empty name
		// throws StringIndexOutOfBoundsException.
		int lastPosition = 1 ;
		// Only underscores past position 0 are handled; a name starting with an underscore leaves
		// the loop at once.
		while(tableName.indexOf('_') > 0) {
			int index = tableName.indexOf('_') ;
			tableName = tableName.substring(0, lastPosition)
				+ tableName.substring(lastPosition, index).toLowerCase() 
				+ tableName.substring(index + 1) ;
			// index + 1 rather than index + 2: dropping the underscore shifted the next word left
			// by one, so index is now its first letter and index + 1 the first one to lower.
			lastPosition = index + 1 ;
			}
		// The last word, or the whole name if it had no underscore, is lowered after its first
		// character.
		tableName = tableName.substring(0, lastPosition)              // Beginning of String
			+ tableName.substring(lastPosition).toLowerCase() ;   // End Of String
		
		return tableName ;
	}

	/**
	 * Reverses the operation of getObjectName()
	 * <ol>
	 * <li>All lower case letters are converted to uppercase</li>
	 * <li>All Upper case letters following lower case letters are converted to <i>underbar</i><i>Upper Case Letter</i></li>
	 * </ol>
	 * @param objectName
	 * @return
	 */
	public static String getTableName(String objectName) {
		char[] buf = objectName.toCharArray() ;
		StringBuffer tableName = new StringBuffer() ;
		// The first character is copied unchanged, so a lower-case initial stays lower case. An
		// empty name throws ArrayIndexOutOfBoundsException.
		tableName.append(buf[0]) ;
		for(int i = 1 ; i < buf.length ; i++) {
			// Every upper-case letter after the first gets an underscore, whatever precedes it:
			// "CustomerOrder" gives "CUSTOMER_ORDER", and "ABC" gives "A_B_C".
			if(Character.isUpperCase(buf[i])) {
				tableName.append('_').append(buf[i]) ;
				}
			else {
				tableName.append(Character.toUpperCase(buf[i])) ;
				}
			}
		return tableName.toString() ;
	}

	/**
	 * Converts a column name to a java name.<ol>
	 * <li>Used for columns in the database that contain underbars as word separators - AttributeName in the Object becomes ATTRIBUTE_NAME in the table</li>
	 * <li>The first letter in attribute names is lower case</li>
	 * </ol>
	 * @param columnName
	 * @return
	 */
	public static String getAttributeName(String columnName) {
		// Same word splitting as getObjectName(), then the first letter is lowered:
		// "ATTRIBUTE_NAME" becomes "AttributeName" and then "attributeName". An empty name throws.
		int lastPosition = 1 ;
		int index ;
		while((index = columnName.indexOf('_'))>0) {
			columnName = columnName.substring(0, lastPosition)
				+ columnName.substring(lastPosition, index).toLowerCase() 
				+ columnName.substring(index + 1) ;
			lastPosition = index + 1 ;
			}
		columnName = columnName.substring(0, lastPosition)            // Beginning of String
			+ columnName.substring(lastPosition).toLowerCase() ;  // End of String
			
			return columnName.substring(0, 1).toLowerCase() + columnName.substring(1) ; // First Letter Lower Case
	}

	/**
	 * Use the DatabaseConnection Pool to obtain a connection needs to freeConection(<b>conn</b>) after use
	 * 
	 * @param systemIdPropertyKey Key for accessing Application Properties giving connection details
	 * @return Set Auto Commit to false. Note you have to do the commit AND free the connection otherwise things
	 * start to go spaghetti.....
	 */
	public Connection getConnection(String systemIdPropertyKey) {
		// Defaults to auto-commit off, so the caller must commit or roll back before freeing the
		// connection.
		return getConnection(systemIdPropertyKey, false) ;
	}

	/**
	 * Use the DatabaseConnection Pool to obtain a connection needs to freeConection(<b>conn</b>) after use
	 * 
	 * @param systemIdPropertyKey
	 * @param autoCommit
	 * @return
	 */
	public Connection getConnection(String systemIdPropertyKey, boolean autoCommit) {
		return getConnection(systemIdPropertyKey, autoCommit, null) ;
	}

	/**
	 * Use the DatabaseConnection Pool to obtain a connection needs to freeConection(<b>conn</b>) after use
	 * 
	 * @param systemIdPropertyKey Key ID for properties which specify this application's connection to the database
	 * @param autoCommit Sets auto commit ON or OFF (See notes in class header)
	 * @return The connection or NULL if there is an error
	 */
	public Connection getConnection(String systemIdPropertyKey, boolean autoCommit, SQLException sqlException) {
		Connection out = null ;
		// All four values are read from "<systemIdPropertyKey>.connection.*"; only the driver is
		// checked for null here.
		String connectionDriver = applicationProperties.getProperty(getDriverPropertyKey(systemIdPropertyKey)) ;
		String connectionURL = applicationProperties.getProperty(getUrlPropertyKey(systemIdPropertyKey)) ;
		String connectionUser = applicationProperties.getProperty(getUserPropertyKey(systemIdPropertyKey)) ;
		String connectionPassword = applicationProperties.getProperty(getPasswordPropertyKey(systemIdPropertyKey)) ;
	
		if(connectionDriver != null) {
			// sqlException is passed to the pool unchanged.
			out = DBConnectionPool.getInstance().getConnection(connectionDriver, connectionURL, connectionUser, connectionPassword, sqlException) ;
			}
		else {
			cat.error("No driver found for key=" + systemIdPropertyKey + CONNECTION_DRIVER_KEY) ;
			}
		// Null is returned when the driver property is missing, the pool gives nothing back, or
		// auto-commit cannot be set.
		if(out == null) {
			cat.error("Connection can not be obtained") ;
			}
		else try {
			out.setAutoCommit(autoCommit) ;
		} catch(SQLException e) {
			freeConnection(out) ;
			out = null ;
			cat.error("Setting Auto Commit to " + autoCommit + " failed", e) ;
			}
		return out ;
	}

	/**
	 * Returns a username based only on the systemId. Warning: Many DB's may validate on username AND schema name.
	 * Use the more reliable getConnectionUser(Connection) there.
	 * @param systemIdPropertyKey
	 * @return
	 */
	public String getConnectionUser(String systemIdPropertyKey) {
		ApplicationProperties applicationProperties = ApplicationProperties.getInstance() ;
		// Reads only the configured username; the database is not contacted.
		return applicationProperties.getProperty(systemIdPropertyKey + CONNECTION_USERNAME_KEY) ; 
	}
	/**
	 * Returns the user from the connection object.
	 * @param connection
	 * @return
	 */
	public String getConnectionUser(Connection connection) throws SQLException {
		// Asks the driver for the user of the open session, which may differ from the configured
		// name.
		return connection.getMetaData().getUserName() ;
	}
	/**
	 * Returns the next value of the given sequence, or -1 if it can not be obtained
	 * @param systemIdPropertyKey
	 * @param sequenceName
	 * @return
	 */
	public long getNextSequenceNumber(String systemIdPropertyKey, String sequenceName) {
		long out = -1 ;
		Connection conn = null ;
		Statement stmt = null ;
		ResultSet rset = null ;
		// The sequence name is pasted into the SQL text rather than bound, so it must be a plain
		// sequence identifier. NEXTVAL FROM DUAL is Oracle syntax.
		String textSQL = "SELECT " + sequenceName + ".NEXTVAL FROM DUAL" ;
		
		try {
			conn = getConnection(systemIdPropertyKey) ;
			if(conn == null) {
				throw new SQLException("No connection for " + systemIdPropertyKey) ;
				}
			stmt = conn.createStatement() ;
			rset = stmt.executeQuery(textSQL) ;
			// -1 is kept if no row comes back or a SQLException occurs, so callers must treat -1
			// as failure.
			if(rset.next()) {
				out = rset.getLong(1) ;
				}
			// Closing again in the finally block does no harm, since closing an already closed
			// JDBC object has no effect.
			rset.close() ;
			stmt.close() ;
		} catch(SQLException e) {
			cat.error("Can not obtain next sequence number - SQL:" + textSQL, e) ;
		} finally {
			// The result set is closed before its statement, and the connection goes back to the
			// pool even after an error.
			nullSafeCloseResources(new Object[] {rset, stmt}) ;
			freeConnection(conn) ;
			}
		return out ;
	}
	/**	Free a connection created using DataBaseHandler.getConnection()
	 *
	 * @param connection
	 */
	public void freeConnection(Connection connection) {
		// Null is accepted so finally blocks can free a connection that was never obtained.
		if(connection == null) {
			return ;
			}
	
		DBConnectionPool.getInstance().freeConnection(connection) ;
	}

	/**
	 * Load a Lookup table into a Hashtable. Both the key and Column data values are stored in the Hashtable as Strings
	 * @param rowSet The Hashtable containing the Lookup/values from the table
	 * @param systemIdPropertyKey Key for accessing Application Properties giving connection details
	 * @param textSQL Query returning the key in the first column and the value in the second
	 * @return Success of the operation
	 */
	public synchronized boolean loadReferenceTable(Hashtable rowSet, String systemIdPropertyKey, String textSQL) {
		// Synchronized on the singleton, so only one reference table loads at a time across all
		// callers.
		boolean out = false ;
		Connection conn = null ;
		Statement stmt = null ;
		ResultSet rset = null ;
		
		try {
			conn = getConnection(systemIdPropertyKey) ;
			if(conn == null) {
				throw new SQLException("No connection for " + systemIdPropertyKey) ;
				}
			stmt = conn.createStatement() ;
			rset = stmt.executeQuery(textSQL) ;
			while(rset.next()) {
				// Column 1 becomes the key and column 2 the value; a repeated key keeps the last
				// row's value. Hashtable rejects nulls, so a NULL in either column throws
				// NullPointerException, which the SQLException handler does not catch.
				rowSet.put(rset.getString(1), rset.getString(2)) ;
				}
			rset.close() ;
			stmt.close() ;
			// Only reached when every row was stored; on failure rowSet may still hold the rows
			// put so far.
			out = true ;
		} catch(SQLException e) {
			cat.error("Can not load reference table using " + textSQL, e) ;
			out = false ;
		} finally {
			nullSafeCloseResources(new Object[] {rset, stmt}) ;
			freeConnection(conn) ;
			}
		return out ;
	}
	/**
	 * This method invokes a generic select statement for a table. The returned view rows are added to the rowSet.
	 *
	 * @param rowSet The rowSet reference passed in can be one of several types:<ul>
	 * <li>A Collection - the View Objects are appended to the Collection</li>
	 * <li>A TableRowProcessor - each row is passed in sequence to the TableRowProcessor onRow(View) method</li>
	 * </ul>
	 * else an Exception is thrown
	 * @param systemIdPropertyKey Key for accessing the connection details and the package of the table classes
	 * @param connection The database connection to use. Allows transactions to operate
	 * @param tableName Table name to select rows from. This table must match a class in the package
	 * @param whereClause TheSQL WHERE clause.If this is null no WHERE clause is added
	 * @return Success Of the operation. Use rowSet object to access records. If NOT successful rowSet may contain
	 * part of the expected result
	 */
	public boolean select(Object rowSet, String systemIdPropertyKey, Connection connection, String tableName, String whereClause, Object[] parameters) {
		cat.debug("Invoking select for " + tableName +formatParameters(parameters) ) ;
		PreparedStatement ps = null ;
		ResultSet rset = null ;
		String SQLText = null ;
		boolean success = false ;
		
		try {
			//Load the class
			String className = TABLE_CLASS_PACKAGE_PREFIX + systemIdPropertyKey + TABLE_CLASS_PACKAGE_SUFFIX + getObjectName(tableName) ;
			Class rowClass = Class.forName(className) ;
	
			//These are the parameters (none) of the default constructor and the getSelectSQL method on the rowClass
			Class voidParameters[] = new Class [0];
			
			//This is how you can create a new instance of the rowClass by calling the default constructor
	      Constructor defaultConstructor = rowClass.getConstructor(voidParameters) ;
	      
	      //The constructor and method take no parameters so we pass a zero length array of objects
	      Object voidInitargs[] = new Object [0];
	      
	      // Create a prototype object for invoking the getSelectSQL method
	      Object prototype = defaultConstructor.newInstance(voidInitargs) ;
	      
	      // Obtain a handle on the getSelectSQL method
	      Method getSelectSQLMethod = rowClass.getMethod("getSelectSQL", voidParameters) ;
		
	      //Invoke the getSelectSQL method with the zero length arguments to obtain the SQL Text to Execute
	      SQLText = (String)getSelectSQLMethod.invoke(prototype, voidInitargs) ;

			//Add the where clause if desired
			if(null != whereClause) {
				SQLText += " WHERE " + whereClause ;
				}
			// The WHERE text is appended as given; parameters bind in order to its ? placeholders.
			ps = connection.prepareStatement(SQLText) ;

			// parameters must not be null; a null array fails here and the call returns false.
			for(int i = 0 ; i < parameters.length ; i++) {
				ps.setObject(i + 1,parameters[i]) ;
				}
			rset = ps.executeQuery() ;
			Object[] initargs = new Object [] { rset };
			Class[] constructorParameters = new Class [] {ResultSet.class};

			//Find the constructor
			Constructor rowObjectConstructor = rowClass.getConstructor(constructorParameters) ;

			//Iterate through records adding (creating) them via reflection
			while(rset.next()) {
				// Each row object is built from the shared ResultSet at its current cursor
				// position, so its constructor must read the columns before the next call to
				// next().
				Object rowObject = rowObjectConstructor.newInstance(initargs) ;
				// The rowSet type is only checked once a row arrives, so an unsupported type with
				// an empty result still returns true.
				if(rowSet instanceof Collection) {
					((Collection)rowSet).add(rowObject) ;
					}
				else if(rowSet instanceof TableRowProcessor) {
					// A false from onRow() stops the iteration and the call returns false; rows
					// already handled are not undone.
					if(!((TableRowProcessor)rowSet).onRow((View)rowObject)) {
						cat.info("Error occured in the " + rowSet.getClass().getName() + ".onRow(View) method") ;
						throw new Exception() ;
						}
					}			
				else {
					cat.error("Unsupported row set class " + rowSet.getClass().getName()) ;
					throw new Exception() ;
					}
				}
			success = true ;
		} catch(Exception e) {
			// Column names and types are logged to help match the row class constructor to the
			// query when building rows fails.
			if(null != rset) {
				try {
					ResultSetMetaData rsmd = rset.getMetaData();
					int numberOfColumns = rsmd.getColumnCount();
					for (int i = 0; i < numberOfColumns; i++) {
						cat.info(rsmd.getColumnName(i + 1) + "\t" + rsmd.getColumnTypeName(i+1) +"\t" + rsmd.getColumnClassName(i + 1));
						}
				} catch(SQLException sqle) { 
					cat.error("Exception while processing error", sqle) ;
					}
				}
			cat.error("Error executing " + SQLText + formatParameters(parameters) + "\n  Using database property key " + systemIdPropertyKey, e) ;
		} finally {
			// The connection is not freed here; the caller owns it, which lets several selects
			// share one transaction.
			nullSafeCloseResources(new Object[] {rset, ps}) ;
			}
		cat.debug("Select completed success=" + success) ;
		return success ;
	}

	public boolean select(Collection rowSet, String systemIdPropertyKey, String tableName, String whereClause, Object[] parameters) {
		// Uses a pooled auto-commit-off connection and always frees it. If no connection is
		// obtained the inner select fails and returns false.
		Connection connection = getConnection(systemIdPropertyKey) ;

		boolean success = select(rowSet, systemIdPropertyKey, connection, tableName, whereClause, parameters) ;
		freeConnection(connection) ;
		
		return success ;
	}
	public boolean select(Collection rowSet, String systemIdPropertyKey, Connection connection, String tableName, String whereClause) {
		Object[] voidParameters = new Object[0] ;
		return select(rowSet, systemIdPropertyKey, connection, tableName, whereClause, voidParameters) ;
		}
	public boolean select(Collection rowSet, String systemIdPropertyKey, String tableName, String whereClause) {
		Object[] voidParameters = new Object[0] ;
		return select(rowSet, systemIdPropertyKey, tableName, whereClause, voidParameters) ;
		}
	public boolean select(Collection rowSet, String systemIdPropertyKey, String tableName) {
		return select(rowSet, systemIdPropertyKey, tableName, null) ;
		}
	
	/**
	 * Select a single row from the specified table and returns it as a VIEW object.
	 * @param systemIdPropertyKey
	 * @param tableName
	 * @param whereClause
	 * @return The first VIEW object, or null if there is none or an error occurred
	 */
	public View select(String systemIdPropertyKey, String tableName, String whereClause, Object[] parameters) {
		Vector rowSet = new Vector() ;
		if(select(rowSet, systemIdPropertyKey, tableName, whereClause, parameters)) {
			if(rowSet.size() == 0) {
				cat.info("No records for singleton select") ;
				return null ;
				}
			
			// With several rows only the first is returned, after a warning; which row that is
			// depends on the query's ordering.
			if(rowSet.size() != 1) {
				cat.warn("Result set contains " + rowSet.size() + " records for singleton select") ;
				}
			return (View)rowSet.elementAt(0) ;
			}
		else {
			return null ;
			}
		}
	/**
	 * Same as the pooled singleton select, but runs on the caller's connection, which is left
	 * open.
	 */
	public View select(String systemIdPropertyKey, Connection connection, String tableName, String whereClause, Object[] parameters) {
		Vector rowSet = new Vector() ;
		if(select(rowSet, systemIdPropertyKey, connection, tableName, whereClause, parameters)) {
			if(rowSet.size() == 0) {
				cat.info("No records for singleton select") ;
				return null ;
				}
			
			if(rowSet.size() != 1) {
				cat.warn("Result set contains " + rowSet.size() + " records for singleton select") ;
				}
			return (View)rowSet.elementAt(0) ;
			}
		else {
			return null ;
			}
		}
	public View select(String systemIdPropertyKey, String tableName, String whereClause) {
		Object[] voidParameters = new Object[0] ;
		return select(systemIdPropertyKey, tableName, whereClause, voidParameters) ;
			}
	/**
	 * This is a convenience method for calling a stored procedure with the given parameters on the given connection
	 * @param conn
	 * @param storedProcedure
	 * @param parameters
	 * @return
	 */
	public boolean execute(Connection conn, String storedProcedure, Object[] parameters) {
		cat.info("Executing " + storedProcedure) ;
		CallableStatement stmt = null ;
		boolean success = false ;
		
		try {
			cat.debug("Executing " + storedProcedure + " with parameters " + formatParameters(parameters)) ;
			// storedProcedure goes inside the JDBC call escape as given, so it must carry its own
			// argument list, such as "PKG.PROC(?,?)" for two parameters.
			stmt = conn.prepareCall("{call " + storedProcedure + "}") ;
			// Null parameters are bound as empty strings rather than SQL NULL. A failed bind is
			// logged and binding carries on with the next parameter.
			for(int i = 0; i < parameters.length; i++)
				if(null != parameters[i]) {
					try {
					if(null != parameters[i])
						stmt.setObject(i+1,parameters[i]);
					else
						stmt.setString(i+1,"");
					}catch(SQLException sqle) { cat.error("Error binding parameter " + (i+1) + " with value: " + parameters[i], sqle); }
					}
				else 
					stmt.setString(i+1,"");

			stmt.execute() ;

			// success means only that execute() did not throw; no commit is done here.
			success = true;
		} catch(Exception e) {
			cat.error("Error executing " + storedProcedure + formatParameters(parameters), e) ;
		} finally {
			nullSafeCloseResources(new Object[] {stmt}) ;
			}
		cat.info("Procedure return code \"" + success + "\"") ;
		return success ;	
		}
	/**
	 * This is a convenience method for calling a stored procedure with the given parameters on a pooled connection
	 * @param systemIdPropertyKey
	 * @param storedProcedure
	 * @param parameters
	 * @return
	 */
	public boolean execute(String systemIdPropertyKey, String storedProcedure, Object[] parameters) {
		boolean success = false ;
		cat.debug("execute - System Id Property Key: " + systemIdPropertyKey) ;

		// Runs on an auto-commit-off pooled connection, which is freed whether or not the call
		// succeeded.
		Connection connection = this.getConnection(systemIdPropertyKey) ;
		success = execute(connection, storedProcedure, parameters) ;	
		this.freeConnection(connection) ;

		return success;
	}
	/**	Commit a transaction 
	 *
	 * @param connection
	 */
	public boolean commit(Connection connection) {
		boolean success = false ;
		try {
			connection.commit() ;
			success = true ;
		} catch(SQLException e) {
			cat.error("Error committing transaction", e) ;
			}
		return success ;
	}
	/**	Rollback a transaction 
	 *
	 * @param connection
	 */
	public boolean rollback(Connection connection) {
		boolean success = false ;
		try {
			connection.rollback() ;
			success = true ;
		} catch(SQLException e) {
			cat.error("Error rolling back transaction", e) ;
		}
		return success ;
		}
	/**
	 * Null safe house keeping<Statement, ResultSet and Connection>
	 * @param resources
	 */
	public void nullSafeCloseResources(Object[] resources) {
		Object resource ;
		// Resources close in array order, so callers list the ResultSet before its Statement.
		// Nulls and other types are skipped and any close error is ignored.
		for(int i = 0 ; i < resources.length ; i++) {
			resource = resources[i] ;
			if(null != resource) {
				try { 
					// A Connection passed here is closed outright, not returned to the pool;
					// pooled connections go through freeConnection().
					if(resource instanceof Statement) {
						((Statement)resource).close() ;
						}
					else if(resource instanceof ResultSet) {
						((ResultSet)resource).close() ;
						}
					else if(resource instanceof Connection) {
						((Connection)resource).close() ;
						}
					} catch (Exception ignore) {
						}
				}
			}
		}
	/**
	 * Returns a string key for looking up the value of the property containing the JDBC driver.
	 * <p>A concrete use of this method is to determine which database connection to use as there may be
	 * more than one database</p>
	 * 
	 * @param systemIdPropertyKey
	 * @return The property key used for looking up the driver to use
	 */
	private final String getDriverPropertyKey(String systemIdPropertyKey) {
		// Example: "billing" gives "billing.connection.driver".
		return systemIdPropertyKey + CONNECTION_DRIVER_KEY ;
	}
	/**
	 * Returns a string key for looking up the value of the property containing the database URL ( address )
	 * <p>A concrete use of this method is to determine which database connection to use as there may be
	 * more than one database</p>
	 * 
	 * @param systemIdPropertyKey
	 * @return The property key used for looking up the Database URL
	 */
	public final String getUrlPropertyKey(String systemIdPropertyKey) {
		return systemIdPropertyKey + CONNECTION_URL_KEY ;
	}
	/**
	 * Returns a string key for looking up the value of the property containing the database username
	 * <p>A concrete use of this method is to determine which database connection to use as there may be
	 * more than one database</p>
	 * 
	 * @param systemIdPropertyKey
	 * @return The property key used for looking up the username used for the connection
	 */
	public final String getUserPropertyKey(String systemIdPropertyKey) {
		return systemIdPropertyKey + CONNECTION_USERNAME_KEY ;
	}
	/**
	 * Returns a string key for looking up the value of the property containing the database user password
	 * <p>A concrete use of this method is to determine which database connection to use as there may be
	 * more than one database</p>
	 * 
	 * @param systemIdPropertyKey
	 * @return The property key used for looking up the password for the user used for the connection
	 */
	public final String getPasswordPropertyKey(String systemIdPropertyKey) {
		return systemIdPropertyKey + CONNECTION_PASSWORD_KEY ;
	}
	/**
	 * Pretty Print Query Parameters for Diagnostics
	 * @param parameters
	 * @return
	 */
	public String formatParameters(Object[] parameters) {
		// Examples: {1, null} gives " (2 parameters:[1,null])", an empty array gives " (0
		// parameters:)", and null gives an empty string.
		StringBuffer msg = new StringBuffer("");
		int i = 0;
		
		if(parameters != null) {
			msg.append(" (" + parameters.length + " parameters:") ;
			for(i = 0; i < parameters.length; i++) {
				msg.append(i == 0?"[":",");
				msg.append(null == parameters[i]?"null":parameters[i].toString());
				}
			
			// i is set to the length so the closing bracket is added only when an opening one was.
			if((i = parameters.length) > 0) {
				msg.append("]");
				}
			msg.append(")");
			}
		return msg.toString() ;
	}
	/**
	 * Returns the SID of the database to which the connection refers. This is derived from parsing the Connection URL
	 * @return SID to which the connection refers
	 */
	public String getConnectionSID(String systemIdPropertyKey) {
		ApplicationProperties applicationProperties = ApplicationProperties.getApplicationProperties() ;
		String sid = applicationProperties.getProperty(getUrlPropertyKey(systemIdPropertyKey));
		// Takes the text after the last colon, so a URL ending ":1521:ORCL" gives "ORCL". A
		// trailing colon gives an empty string, a URL with no colon is returned whole, and a
		// missing URL property throws NullPointerException.
		int i = sid.lastIndexOf(":") ;
		if(i >= 0){ //colon found
			if(i < sid.length()-1){//not at end of string
				return sid.substring(i+1);
				}
			else {
				return "";
				}
        	}
		return sid ;
		}
}

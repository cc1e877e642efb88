package soltetix.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public abstract class Table
	extends View
{

	/** 
	 * Returns the SQL to be used for insert for this table.
	 * An utility method for "insert" method of this class
	 * @return SQL to be used for insert for this table
	 */
	 public abstract String getInsertSQL();

	/** 
	 * Returns the SQL to be used for delete for this table.
	 * An utility method for "delete" method of this class
	 * @return SQL to be used for delete for this table
	 */
	 public abstract String getDeleteSQL();

	/** 
	 * Returns the SQL to be used for update for this table.
	 * An utility method for "update" method of this class
	 * @return SQL to be used for update for this table
	 */
	 public abstract String getUpdateSQL();

	/** 
	 * Returns the SQL to be used for selecting a row of this table by its key.
	 * @return SQL to be used for select by key for this table
	 */
	 public abstract String getSelectByKeySQL();

	/** 
	 * Binds the parameters of the insert statement for this table.
	 * An utility method for "insert" method of this class
	 */
	 public abstract void bindForInsert(final PreparedStatement p_PS)
	 								throws SQLException;

	/** 
	 * Binds the parameters of the delete statement for this table.
	 * An utility method for "delete" method of this class
	 */
	 public abstract void bindForDelete(final PreparedStatement p_PS)
	 								throws SQLException;

	/** 
	 * Binds the parameters of the update statement for this table.
	 * An utility method for "update" method of this class
	 */
	 public abstract void bindForUpdate(final PreparedStatement p_PS)
	 								throws SQLException;

	 /**
	  * The latest SQLException thrown in Table interface
	  */
	 private SQLException lastSQLException = null;

	 /**
	  * Returns lastSQLException
	  * @return last SQLException thrown in Table interface (db errors - SQLException)
	  */
	 public SQLException getLastSQLException(){ return lastSQLException;}

	 /**
	  * Returns error code of lastSQLException
	  * @return error code of SQLException, or zero if no such
	  */
	 public int getLastSQLErrorCode(){
	 	// Zero when the latest call recorded no SQLException.
	 	if (lastSQLException == null) return 0;
	 	else return lastSQLException.getErrorCode();
	 }
	 
	 /**
	  * Deletes object from database.
	  * @param connection 
	  * @return true if at least one row was deleted
	  */
	 public boolean delete(final Connection connection) {
	 	// Reset on every call, so getLastSQLException reflects only the latest delete, update or
	 	// insert on this object.
	 	lastSQLException = null;
	 	boolean out = false;
	 	PreparedStatement ps = null;
	 	
	 	cat.info("Start delete");
	 	// Only SQLException is caught. A RuntimeException from a bind method propagates to the
	 	// caller after the finally block has closed the statement.
	 	try {
	 		ps = connection.prepareStatement(getDeleteSQL());
	 		bindForDelete(ps);
	 		// getDeleteSQL is called again here and on error, so it should return the same text
	 		// each time. The logged parameters come from this object's toString.
	 		cat.debug("Executing " + getDeleteSQL() + " with parameters: " + this);
	 		// False means either that no row matched or that an SQL error occurred. Only
	 		// lastSQLException tells the two apart.
	 		out = ps.executeUpdate() > 0;
	 	} catch (SQLException sqle){
	 		cat.error("Error executing " + getDeleteSQL() + " with parameters: " + this, sqle);
	 		lastSQLException = sqle;
	 		out = false;
	 	}
	 	finally {
			// The statement is always closed, and close errors are ignored. The connection is left
			// open and remains the caller's to manage.
			if (ps != null){ try {ps.close();}catch (Exception e){} }
			cat.info("Done delete");
		}
	 	return out;
	 }
	
	 /**
	  * Do update for this object.
	  * Executes update for this object on the server and returns false,
	  * if there were any SQL errors.
	  * The reason for this error is in lastSQLException.
	  * @param connection 
	  * @return true if at least one row was updated
	  * @see #lastSQLException
	  */
	 public boolean update(final Connection connection) {
	 	// Same rules as delete: the last exception is reset, false covers both zero rows and
	 	// errors, and the statement is closed in finally.
	 	lastSQLException = null;
	 	boolean out = false;
	 	PreparedStatement ps = null;
	 	
	 	cat.info("Start update");
	 	try {
	 		ps = connection.prepareStatement(getUpdateSQL());
	 		bindForUpdate(ps);
	 		cat.debug("Executing " + getUpdateSQL() + " with parameters: " + this);
	 		out = ps.executeUpdate() > 0;
	 	} catch (SQLException sqle){
	 		cat.error("Error executing " + getUpdateSQL() + " with parameters: " + this, sqle);
	 		lastSQLException = sqle;
	 		out = false;
	 	}
	 	finally {
			if (ps != null){ try {ps.close();}catch (Exception e){} }
			cat.info("Update success=" + out);
		}
	 	return out;
	 }
		
	/** 
	  * Insert this object to the server.
	  * Returns false, if there were any SQL errors. The reason for
	  * this error is in lastSQLException.
	  * @param connection 
	  * @return true if at least one row was inserted
	  * @see #lastSQLException
	  */
	  public boolean insert(final Connection connection) {
	  	// Same rules as delete: the last exception is reset, false covers both zero rows and
	  	// errors, and the statement is closed in finally.
	  	lastSQLException = null;
	  	boolean out = false;
	 	PreparedStatement ps = null;
	  	
	  	cat.info("Start insert(Connection connection)");
	  	try {
	  		ps = connection.prepareStatement(getInsertSQL());
	  		bindForInsert(ps);
	  		cat.debug("Executing " + getInsertSQL() + " with parameters: " + this);
	  		out = ps.executeUpdate() > 0;
	  	} catch (SQLException sqle){
	  		cat.error("Error executing " + getInsertSQL() + " with parameters: " + this, sqle);
	  		lastSQLException = sqle;
	  		out = false;
	  	}
	 	finally {
			if (ps != null){ try {ps.close();}catch (Exception e){} }
			cat.info("Insert success=" + out);
		}
	  	return out;
	  }

}

/*
 * Runs one fixed SQL text as a prepared statement on a pooled connection from DataBaseHandler,
 * binding positional parameters and copying each row's values into a ColsVector keyed by the
 * result's column labels, collected in a RowsVector. The result set and statement are closed and
 * the connection freed in finally, and any failure is logged with the SQL and parameters and
 * returns null.
 */
package soltetix.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.apache.log4j.Category;

public class DatabaseQuery {
	
	protected final DataBaseHandler dbh = DataBaseHandler.getInstance();
	protected final Category cat = Category.getInstance(getClass().getName());
	
	private final String sqlText;
	
	/**
	 * Constructor for a database query
	 * 
	 * @param sqlText
	 */
	public DatabaseQuery(String sqlText){
		this.sqlText = sqlText;
	}

	/**
	 * Executes the query with the given parameters
	 * 
	 * @param systemIdPropertyKey
	 * @param parameters
	 * @return The rows, or null if an error occurred
	 */
	public RowsVector select(String systemIdPropertyKey, Object[] parameters){
		cat.info("Select Starting");
		
		Connection conn = null ;
		PreparedStatement ps = null ;
		ResultSet rset = null ;
		RowsVector out=new RowsVector();
		
		try {
			// getConnection returns null on failure, so the next line then throws and the method
			// returns null.
			conn = dbh.getConnection(systemIdPropertyKey) ;
			
			ps = conn.prepareStatement(sqlText) ;
			
			// A null parameters array throws here and is caught, giving a null result.
			for(int i = 0 ; i < parameters.length ; i++) {
				ps.setObject(i + 1, parameters[i]) ;
				}
			
			rset = ps.executeQuery() ;
			
			String[] columnNames = getColumnNames(rset);
			
			while(rset.next()) {
			   ColsVector row=new ColsVector(columnNames);
			   
				// JDBC columns are 1-based, so column i fills the slot named columnNames[i - 1].
				for(int i = 1; i <= columnNames.length; i++){
					row.add(rset.getObject(i));
				}
				out.add(row);
			}

		}catch(Exception e){
			StringBuffer msg = new StringBuffer("Error executing ");
            msg.append(sqlText);
            if(parameters != null){
            	msg.append(" with parameters:");
            	for(int i = 0; i < parameters.length; i++) {
            		msg.append(i == 0?"[":",");
            		msg.append(String.valueOf(parameters[i]));
            		}
	            msg.append("]");
            }
            cat.error(msg, e);
            // Null tells a failure apart from a successful query that returns an empty RowsVector.
            out = null;

		}finally {
			try { if(rset!=null) rset.close(); }catch(SQLException ignore) { }
			try { if(ps!=null) ps.close(); }catch(SQLException ignore) { }
			// freeConnection ignores null, which covers a failed getConnection.
			dbh.freeConnection(conn);
		}
		
		cat.info("Select complete");
		return(out);
	}

	private final String[] getColumnNames(ResultSet resultSet){
		try{
			ResultSetMetaData metaData=resultSet.getMetaData();
			String[] columnNames=new String[metaData.getColumnCount()];
			for(int i=0;i<columnNames.length;i++){
				// Labels are used rather than names, so a SELECT alias such as "AS total" becomes
				// the key.
				columnNames[i]=metaData.getColumnLabel(i+1);
			}	
			return(columnNames);
		}catch(Exception e){
			cat.error("Error getting column names for "+sqlText,e);
		}
		return(null);
	}
	
}

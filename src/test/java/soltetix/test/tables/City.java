/*
 * Maps rows of the CITY table onto a Table subclass with an id and a name. It supplies the SQL for
 * select, keyed select, insert, update and delete, and binds its fields to each statement in the
 * order that the SQL places its parameters.
 */
package soltetix.test.tables;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import soltetix.common.Table;

/**
 * A row of the CITY table, as a caller of DataBaseHandler writes it for the system id "test".
 */
public class City extends Table {

	public long id;
	public String name;

	public City() {
	}

	public City(long id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Reads ID and NAME by column label from the result set's current row.
	 */
	public City(ResultSet resultSet) throws SQLException {
		this(resultSet.getLong("ID"), resultSet.getString("NAME"));
	}

	public String getSelectSQL() { return "SELECT ID, NAME FROM CITY"; }

	/**
	 * Adds the key condition to the full select, so the id is the single parameter.
	 */
	public String getSelectByKeySQL() { return getSelectSQL() + " WHERE ID = ?"; }

	public String getInsertSQL() { return "INSERT INTO CITY (ID, NAME) VALUES (?, ?)"; }

	public String getUpdateSQL() { return "UPDATE CITY SET NAME = ? WHERE ID = ?"; }

	public String getDeleteSQL() { return "DELETE FROM CITY WHERE ID = ?"; }

	public void bindForInsert(PreparedStatement ps) throws SQLException {
		ps.setLong(1, id);
		ps.setString(2, name);
	}

	/**
	 * NAME is bound first because the UPDATE places the SET value before the WHERE key.
	 */
	public void bindForUpdate(PreparedStatement ps) throws SQLException {
		ps.setString(1, name);
		ps.setLong(2, id);
	}

	public void bindForDelete(PreparedStatement ps) throws SQLException {
		ps.setLong(1, id);
	}

	public String toString() { return id + " " + name; }
}

package soltetix.common;

import org.apache.log4j.Category;

/**
 * A row object loaded from the database by DataBaseHandler.select.
 */
public abstract class View {

	protected final Category cat = Category.getInstance(getClass().getName());

	/**
	 * Returns the SQL that selects the rows of this view; a WHERE clause may be appended.
	 * @return SQL to be used for select for this view
	 */
	public abstract String getSelectSQL();
}

package soltetix.common;

/**
 * Callback interface to process rows from a table as they are loaded from the database cursor.
 *
 */

public interface TableRowProcessor{

	/**
	 * This method is called every time a new row is loaded from the <code>Table</code>.
	 *
	 * @param view A view wrapping the currently loaded row.
	 */
	 boolean onRow(View view);
}

package soltetix.common;

import java.util.Hashtable;

import org.apache.log4j.Category;

/**
 *
 * This class creates an object that manages a cache of all reference tables.
 * This is implemented as a singleton, so the caches memory can be accessed to.
 */

public class ReferenceTablesCache extends Hashtable {
	/**
	 * The <code>log4j</code> <code>Category</code> to be used for logging
	 *
	 * @see Category
	 */
	private final Category cat = Category.getInstance(this.getClass().getName());

	/**
	 * Private constructor
	 */
	private ReferenceTablesCache(){}

	/**
	 * The static instance of the object <code>ReferenceTablesCache</code>
	 */
	private static ReferenceTablesCache instance;

	/**
	 * This is the method you use to get the <code>ReferenceTablesCache</code> object
	 *
	 * @return the <code>ReferenceTablesCache</code> object
	 */
	public static synchronized ReferenceTablesCache getInstance() {
        if (instance == null) {
            instance = new ReferenceTablesCache();
        }
        return instance;
    }

	public ReferenceTable getReferenceTable(String databasePropertyKey, String tableName, String codeColumnName, String descriptionColumnName) {
        // The cache key is the three names joined with no separator, e.g. CITY + ID + NAME gives
        // CITYIDNAME. The database key is not part of it, so a table comes from whichever database
        // the first caller names.
        final String uniqTableName = tableName + codeColumnName + descriptionColumnName;
        ReferenceTable out = (ReferenceTable)this.get(uniqTableName);
        if (out == null){
        	// Each table is loaded once per JVM. Later calls return the cached object and do not
        	// reflect later database changes.
        	cat.warn("Loading reference table "+ uniqTableName);
            out = new ReferenceTable(tableName, codeColumnName, descriptionColumnName);
            if (out == null){
            	cat.error("Could not load reference table "+tableName );
            }
            else {
            	out.load(databasePropertyKey);
            	this.put(uniqTableName, out);
            }
        }
        return out;
    }
}

package soltetix.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reference Table object. A subclass of a <code>Hashtable</code>, with added abilities
 * to read itself from the DataBase, store itself to a string in the XML format etc.
 *
 * @see XmlSource
 * @see DataBaseHandler
 *
 */
public class ReferenceTable extends Hashtable implements XmlSource {

	/**
	 * The name of the reference table in the DataBase
	 */
	private final String tableName;
	
	/**
	 * The name of the column with the code in the reference table in the DataBase
	 */
	private final String codeColumnName;
	
	/**
	 * The name of the column with the description in the reference table in the DataBase
	 */
	private final String descriptionColumnName;
	
	/**
	 * The name of the code column converted to the XML attribute
	 */
	private final String attributeName;
	
	/**
	 * Create a reference table with the specified parameters
	 * @param tableName The name of the reference table in the DataBase
	 * @param codeColumnName The name of the column with the code in the reference table in the DataBase
	 * @param descriptionColumnName The name of the column with the description in the reference table in the DataBase
	 */
	public ReferenceTable(String tableName, String codeColumnName, String descriptionColumnName){
		this.tableName             = tableName;
		this.codeColumnName        = codeColumnName;
		this.descriptionColumnName = descriptionColumnName;
		// Derived once from the code column name and used only as CODE_NAME in toXML.
		this.attributeName         = DataBaseHandler.getAttributeName(codeColumnName);
	}

	/**
	 * Get a descriotion of an object with its code
	 * @param code - the code
	 * @return - the description
	 */
	public final String getDescription(Object code){
		return (String)this.get(code);
	}

	/**
	 * Get a descriotion of an object with its code
	 * @param code - the code
	 * @return - the description
	 */
	public final String getDescription(long code){
		// The code is looked up as a string, e.g. 7 looks up "7". A key stored as a number is not
		// found this way.
		return (String)this.get(new Long(code).toString());
	}

	/**
	 * Get the code of an object with its description
	 * @param description - the description
	 * @return - the code
	 */
	public final String getCode(Object description){
	    if (description == null) return null;
	    Object current;

		 // Linear scan over all entries. If several codes share the description, which one is
		 // returned depends on Hashtable order.
		 for (Enumeration e = this.keys(); e.hasMoreElements(); ) {
			current = e.nextElement();
			if (description.equals(this.get(current))){
				return current.toString();
			 }
		}
		return null;
	}

	/**
	 * Get the code of an object with its description
	 * @param description - the description
	 * @return - the code
	 */
	public final long getCodeAsLong(Object description){
		// When no code matches, getCode returns null and the Long constructor throws
		// NumberFormatException. A non-numeric code throws the same.
		return new Long( getCode(description) ).longValue();
	}

	/**
	 * Get an array of all codes
	 * @return - the array of codes
	 */
	public final Vector getCodes(){
		final Vector vector = new Vector();
		for (Enumeration e = this.keys(); e.hasMoreElements(); ) {
			vector.addElement( e.nextElement() );
		}
		return vector;
	}

	/**
	 * Get an array of all descriptions
	 * @return - the array of descriptions
	 */
	public final Vector getDescriptions(){
		return new Vector( this.values() );
	}

	public void load(String systemIdPropertyKey){
		// Cleared first so a reload drops codes that are no longer in the table.
		this.clear();
		final String textSQL
		 = "SELECT " + codeColumnName + "," + descriptionColumnName + " FROM " + tableName + " ORDER BY 1";
		DataBaseHandler.getInstance().loadReferenceTable(this, systemIdPropertyKey, textSQL);
	}
	
	public String toXML() {
		final StringBuffer out = new StringBuffer();
		out.append("<REFERENCE_TABLE>");
		out.append("<CODE_NAME>").append(attributeName).append("</CODE_NAME>");
		out.append("<ROWSET>");
		Object key;
		for (Enumeration e=keys() ;e.hasMoreElements() ;) {
			key = e.nextElement();
			out.append("<ROW>");
			// ColsVector escapes both values as XML text.
			final ColsVector row = new ColsVector(new String[] {"CODE", "DESCRIPTION"});
			row.add(key);
			row.add(this.get(key));
			out.append(row.toXML());
			out.append("</ROW>");
		}
		out.append("</ROWSET></REFERENCE_TABLE>");
		return out.toString();
	}
}

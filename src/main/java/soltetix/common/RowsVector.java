package soltetix.common;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public class RowsVector extends Vector implements XmlSource {
	
	/**
	 * Each row must be a ColsVector; anything else fails the cast.
	 */
	public final ColsVector getColsVector(int i){
		return (ColsVector)this.elementAt(i);
	}
	
	/**
	 * Returns row positions in sorted order and leaves the rows themselves unchanged. E.g. column
	 * values b, a, b give 1, 0, 2 ascending and 2, 0, 1 descending.
	 */
	public int[] getSortIndex(int column, boolean ascending){
		if (ascending){
			return new Column(this, column).getAscendingIndex();
		}
		else {
			return new Column(this, column).getDescendingIndex();
		}
	}
	
	public String toXML(){
		final StringBuffer out = new StringBuffer("<ROWSET>");
		XmlSource current;
		for (int i=0; i<this.size(); i++){
			try {
				// num is the 0-based position of the row in this vector.
				out.append("<ROW num=\"").append(i).append("\">");
				current = (XmlSource)this.elementAt(i);
				out.append(current.toXML());
				out.append("</ROW>");
			} catch (Exception ignore){
				// A row that gives no XML is left empty, so the element is still closed.
				out.append("</ROW>");
			}
		}
		out.append("</ROWSET>");
		return out.toString();
	}
	
	/**
	 * Column element for RowsVector
	 *
	 */
	private class Column extends TreeSet {
	    
	    /**
	     * Create a column and sort it
	     * @param rowsVector 
	     * @param columnIndex 
	     */
	    public Column(RowsVector rowsVector, int columnIndex){
	        // Every row must have this column index, or elementAt throws.
	        for (int i=0; i<rowsVector.size(); i++){
	            this.add(new Element(i,rowsVector.getColsVector(i).elementAt(columnIndex)));
	        }
	    }
	    
	    /**
	     * @return int array satisfying Ascending order
     	   */
	    public int[] getAscendingIndex(){
	        final Iterator iterator = this.iterator();
	        final int[] out = new int[this.size()];
	        int i = 0;
	        while (iterator.hasNext()){
	        	out[i++] = ((Element)iterator.next()).getIndex();
	        }
	        return out;
	    }
	    
	    /**
	     * @return int array satisfying Descending order
 		*/
	    public int[] getDescendingIndex(){
	        final Iterator iterator = this.iterator();
			final int[] out = new int[this.size()];
			int i = out.length;
			while (iterator.hasNext()){
	        	// Filled from the end, so descending is the exact reverse of ascending, including
	        	// the order among equal values.
	        	out[--i] = ((Element)iterator.next()).getIndex();
	        }
	        return out;
	    }
	    
	    /**
	     * Class Element for order
	     *
	     */
	    private class Element implements Comparable {
	
	        private final int    index;
	        private final Object object;
	
	        /**
	         * Sole constructor
	         * @param index 
	         * @param object
	         */
	        public Element(int index, Object object){
	            this.index  = index;
	            this.object = object;
	        }
	
	        /**
	         * getter
	         * @return  the object
	         */
	        public Object getObject(){
	            return object;
	        }
	
	        /**
	         * getter
	         * @return - the index
	         */
	        public int getIndex(){
	            return index;
	        }
	
	        /**
	         * Comparison as per Comparable
	         * @param other
	         * @return int as per contract
	         */
	        public int compareTo(Object other) {
	            int out = 0;
	            // Nulls sort first. Two Comparable values use their natural order, and anything
	            // else is compared by toString.
	            if (object == null && ((Element)other).getObject() == null) out = 0;
	            else if (object == null) out = -1;
	            else if (((Element)other).getObject() == null) out = 1;
	            else if (object instanceof Comparable
	            		&& ((Element)other).getObject() instanceof Comparable)
	            	out = ((Comparable)object).compareTo(((Element)other).getObject());
	            else out = object.toString().compareTo(((Element)other).getObject().toString());
	            if (out != 0) {
					return out;
				}
	            // Equal values are ordered by row index. This keeps them as separate TreeSet
	            // elements instead of being dropped as duplicates, and it keeps their original
	            // order when ascending. Only an element compared with itself is equal.
	            if (index < ((Element)other).getIndex()) return -1;
	            if (index > ((Element)other).getIndex()) return  1;
	            return 0;
	        }
		}
	}
}

package soltetix.common.filejdbc;

import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * One line split into String fields, stored in file order and read with 1-based column numbers.
 */
class Row extends Vector {

    Row(String line, String separator) throws SQLException {
        try {
            int start = 0;
            int end = 0;
            // An empty separator would match at every position, so it splits nothing
            while (separator.length() > 0 && (end = line.indexOf(separator, start)) >= 0) {
                add(line.substring(start, end));
                start = end + separator.length();
            }
            // The text after the last separator is always added, so a line always gives at least
            // one field. "a,,b" with "," gives "a", "" and "b", and "a," gives "a" and "".
            add(line.substring(start));
        } catch (Exception e) {
            throw new SQLException("Error processing \"" + line + "\" with \"" + separator + "\" - " + e);
        }
    }

    String getString(int col) throws SQLException {
        String out = null;
        try {
            // Any index below 1 or past the last field ends up as a range error.
            out = (String) elementAt(col - 1);
        } catch (Exception e) {
            throw new SQLException("Column " + col + " out of range");
        }
        return out;
    }

    long getLong(int col) throws SQLException {
        long out = 0;
        try {
            out = new Long(getString(col)).longValue();
        } catch (Exception e) {
            // Rebuilding the message calls getString again; for a bad index that throws the range
            // error instead of this one.
            throw new SQLException("Column " + col + " type mismatch (long) " + getString(col));
        }
        return out;
    }

    Date getDate(int col, SimpleDateFormat dateFormatter) throws SQLException {
        java.util.Date out = null;
        try {
            // With parse(String), text after a matching date is ignored, and text that does not
            // start with a date raises a type mismatch. Connections of one driver share the
            // formatter, which is not thread-safe, so each parse holds its lock.
            synchronized (dateFormatter) {
                out = dateFormatter.parse(getString(col));
            }
        } catch (Exception e) {
            throw new SQLException("Column " + col + " type mismatch (Date) " + getString(col));
        }
        // The parsed instant, including any time of day the pattern captured, is kept in the
        // returned SQL date.
        return new Date(out.getTime());
    }

    double getDouble(int col) throws SQLException {
        double out = 0;
        try {
            out = new Double(getString(col)).doubleValue();
        } catch (Exception e) {
            throw new SQLException("Column " + col + " type mismatch (double) " + getString(col));
        }
        return out;
    }
}

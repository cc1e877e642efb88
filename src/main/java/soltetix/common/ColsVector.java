package soltetix.common;

import java.util.Vector;

import org.apache.log4j.Category;

/**
 * <p>Title: utils</p>
 * <p>Description: A Vector which can be a source of XML data </p>
 * where in columnNames are names of tags and elements are used as values for tags
 */

public class ColsVector extends Vector implements XmlSource {
    private final Category cat = Category.getInstance(getClass().getName());
    private final String[] columnNames;
    public ColsVector(String[] colls){
        this.columnNames = colls;
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    /**
     * Element i is wrapped in a tag named columnNames[i]. An element without a name is logged and
     * skipped. A null element is written as the text null.
     */
    public String toXML() {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i< size(); i++) {
            try {
                out.append("<" + columnNames[i] + ">");
                out.append(encodedElementAt(i));
                out.append("</").append(columnNames[i]).append(">");
            } catch (Exception e) {
                cat.warn("encode column"+elementAt(i),e);
            }
        }
        return out.toString();
    }

    private String encodedElementAt(int i){
        Object o = elementAt(i);
        if(o != null){
            StringBuffer s = new StringBuffer(o.toString());
            int j = 0;
            // Ampersands that already start one of the five XML entities are kept: "a & b" becomes
            // "a &amp; b", while "&lt;" stays.
            while((j = s.toString().indexOf("&",j)) >= 0){
                j++;
                if (! ((s.length()>= j+4 && s.toString().substring(j,j+4).equals("amp;"))||
                   (s.length()>= j+3 && s.toString().substring(j,j+3).equals("lt;"))    ||
                   (s.length()>= j+3 && s.toString().substring(j,j+3).equals("gt;"))    ||
                   (s.length()>= j+5 && s.toString().substring(j,j+5).equals("apos;"))  ||
                   (s.length()>= j+5 && s.toString().substring(j,j+5).equals("quot;")))) {
                    s.insert(j, "amp;");
                }
            }
            s = escapeChar("<","&lt;",s);
            s = escapeChar(">","&gt;",s);
            s = escapeChar("\'","&apos;",s);
            s = escapeChar("\"","&quot;",s);
            return s.toString();
        }
        return null;
    }

    private StringBuffer escapeChar(String c,String r,StringBuffer s){
        int j = 0;
        // Searching resumes at the replaced position. This only terminates because no replacement
        // contains c.
        while((j = s.toString().indexOf(c,j)) >= 0){
            s.replace(j,j+1,r);
        }
        return s;
    }

}

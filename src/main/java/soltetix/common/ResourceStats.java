/*
 * Reports runtime statistics for the application: it filters application properties by a regular
 * expression on their keys, pairs configured connection URLs with their usernames, counts pooled
 * connections grouped by their string form, and finds service locator classes by reflection to map
 * each service name to its address. getConnectionProperties builds on getProperties, and the pool
 * methods read the shared DBConnectionPool singleton. main fills the pool first, then prints each
 * statistic.
 */
package soltetix.common;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * A utilty class to findout statistics about a resources in a vertical project.
 *  - Properties
 *  - Connections
 *  - Classes
 *  - Axis Services
 */
public class ResourceStats {
    
    /**
     * The filter must match the whole key, as String.matches requires, so ".*.connection.URL"
     * matches "sms.connection.URL". Keys and values are cast to String, so a non-String entry
     * throws ClassCastException.
     */
    public static HashMap<String,String> getProperties(final String filter) {
        final HashMap<String,String> values = new HashMap<String,String>();
        final ApplicationProperties applicationProperties = ApplicationProperties.getInstance();
        for(Map.Entry<Object,Object> entry: applicationProperties.entrySet()) {
            if (((String)entry.getKey()).matches(filter)) {
                values.put((String)entry.getKey(),(String)entry.getValue());
            }
        }
        return values;
    }
    
    public static HashMap<String,String> getConnectionProperties() {
        final HashMap<String,String> values = new HashMap<String,String>();
        final HashMap<String,String> users = ResourceStats.getProperties(".*.connection.username");
        for(Map.Entry<String,String> entry : ResourceStats.getProperties(".*.connection.URL").entrySet()) {
            // Stripping the suffix gives the database prefix, e.g. "sms.connection.URL" becomes
            // "sms". A URL with no matching username key is left out of the result.
            final String dbKey = entry.getKey().replace(".connection.URL", "");
            if (users.containsKey(dbKey + ".connection.username")) {            
                final StringBuilder dbValue = new StringBuilder();
                dbValue.append("URL='").append(entry.getValue()).append("'");
                dbValue.append(" User='").append(users.get(dbKey + ".connection.username")).append("'");
                // The stored value has the form URL='...' User='...'.
                values.put(dbKey, dbValue.toString());
            }
        }
        return values;
    }

    public static int getConnectionPoolSize() {
        final DBConnectionPool connectionPool = DBConnectionPool.getInstance();
        return connectionPool.size();
    }

    public static HashMap<String,Integer> getConnectionPoolUsage() {
        final HashMap<String,Integer> values = new HashMap<String,Integer>();
        final DBConnectionPool connectionPool = DBConnectionPool.getInstance();
        // Connections are grouped by toString, so two pooled connections with the same string form
        // count as 2 under one key. A null entry is counted under a fixed key in the same format.
        for(Object conn : connectionPool) {            
            final String dbKey = (conn == null) ? "URL='null' User='null'" : conn.toString();
            if (values.containsKey(dbKey)) {
                values.put(dbKey, values.get(dbKey) + 1);
            }
            else {
                values.put(dbKey, 1);
            }
        }
        return values;
    }

    public static HashMap<String,String> getAxisServices() {
        final HashMap<String,String> values = new HashMap<String,String>();
        try {
            // Scans class names under soltetix for locator classes. A class that cannot be loaded
            // or built with a no-arg constructor is printed and skipped.
            for(String className : ReflectionUtil.INSTANCE.findClassNames("soltetix",true)) {
                if (className.matches(".*(Locator)")) {
                    try {
                        final Class klass = Class.forName(className);
                        // Only a trailing "Locator" is removed, so "FooLocator" gives "Foo". The
                        // method names looked up are then "getFooAddress" and
                        // "getFooWSDDServiceName", compared ignoring case and invoked with no
                        // arguments.
                        final String serviceName = klass.getSimpleName().replaceFirst("(Locator)$","");
                        // The class must have an accessible no-arg constructor. Otherwise the
                        // exception is printed and the class is skipped.
                        Object instance = klass.newInstance();
                        if (className.matches(".*Locator")) {
                            String url = "";
                            String service = "";
                            for(Method method : klass.getDeclaredMethods()) {
                                if(method.getName().equalsIgnoreCase("get" + serviceName + "Address")) {
                                    url = (String)method.invoke(instance);
                                }
                                else if(method.getName().equalsIgnoreCase("get" + serviceName + "WSDDServiceName")) {
                                    service = (String)method.invoke(instance);
                                } 
                            }
                            // A service is recorded only when both the address and the name are
                            // non-empty. A later class with the same service name overwrites the
                            // earlier entry.
                            if (!"".equals(url) && !"".equals(service)) {
                                values.put(service, url);
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return values;
        }
        catch (IOException ioe) {
            // If the class scan fails, the trace is printed and the map is returned with whatever
            // was collected before the failure.
            ioe.printStackTrace();
        } 
        return values;
    }

    public static void main(String ... args) throws IOException {
        // First get a connection to test
        final DataBaseHandler dbh = DataBaseHandler.getInstance();
        // Populate the connection pool
        dbh.freeConnection(dbh.getConnection("sms"));
        // Getting and freeing a connection for each of the two keys puts entries into the pool, so
        // the size and usage printed below are not empty.
        dbh.freeConnection(dbh.getConnection("poms"));
        // Get the resource values
        System.out.println("AnalyzeProject");
        System.out.println("Config Connections: " + ResourceStats.getConnectionProperties());
        System.out.println("Total Connections:  " + ResourceStats.getConnectionPoolSize());
        System.out.println("Connection Usage:   " + ResourceStats.getConnectionPoolUsage());
        System.out.println("Classes:            " + ReflectionUtil.INSTANCE.findClassNames("soltetix",true));
        System.out.println("Axis Services:      " + ResourceStats.getAxisServices());
    }
}

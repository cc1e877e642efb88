/*
 * Loads application.properties and then log4j.properties into one shared Properties table, sets
 * the JVM default time zone, and by default reconfigures log4j from the merged keys. Each file is
 * looked for first through a system property of the same name, then in the working directory, then
 * on the classpath, and the location found is remembered. The single instance is created lazily by
 * either synchronized getter. store writes the whole table back to the working directory after
 * keeping the previous file as application.bak. The typed getters return 0, or black for colours,
 * when a value is missing or cannot be parsed.
 */
package soltetix.common;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

/**
 * <p>Title: utils</p>
 * <p>Description: ApplicationProperties</p>
 */

public class ApplicationProperties extends Properties {

    /**
     * Set by the constructor even when application.properties is not found, so a failed load is
     * not retried on later calls.
     */
    private static ApplicationProperties applicationProperties = null;
    /**
     * Stays null when application.properties is not found.
     */
    protected Category cat = null;

    private static final String PROPERTIES_FILE_NAME = "application";
    private static final String PROPERTIES_SUFIX = ".properties";
    private static final String BACKUP_SUFIX = ".bak";
    private static final String LOG4J_PROPERTIES_FILE = "log4j.properties";

    private static final TimeZone DEFAULT_TIMEZONE = TimeZone.getTimeZone("GMT");


    private String applicationFileName = null;
    private String log4jFileName = null;


    /**
     * The log4j and time-zone steps run only after the application file loads. log4j.properties is
     * read into the same table before PropertyConfigurator runs so that it sees both files; a key
     * present in both files takes the log4j file's value.
     */
    private ApplicationProperties() {
        if (applicationProperties == null) {
            applicationFileName = loadProperties(PROPERTIES_FILE_NAME + PROPERTIES_SUFIX);
            if (null != applicationFileName ) {
                log4jFileName = loadProperties(LOG4J_PROPERTIES_FILE);
                initialiseTimeZone(DEFAULT_TIMEZONE);
                if ( getProperty("log4j.reconfigure", "yes").equalsIgnoreCase("yes"))
                    PropertyConfigurator.configure(this);
                cat = Category.getInstance(this.getClass().getName());
                cat.info("Used application properties file: " + applicationFileName);
                cat.info("Used log4j properties file: " + log4jFileName);
            }
            applicationProperties = this;
        }
    }


    /**
     * Returns where the file was found, or null. With no system property of that name, the first
     * step already tries the plain name in the working directory.
     */
    private String loadProperties(String propertyFile  ) {
        // first try to locate fileName in system property
        String propertiesFile = getPropertiesFileFromSystemProperty(propertyFile);
        if (null == propertiesFile)
            // try to load from local directory
            propertiesFile = getPropertiesFileFromFileName(propertyFile);

        if (null == propertiesFile)
            //try to load from from classloader
            propertiesFile = getPropertiesFromClassPath(propertyFile);
        return propertiesFile;
    }



    /**
     * A missing or unreadable file gives null, and any exception is swallowed. Relative names
     * resolve against the working directory, and the result is the absolute path.
     */
    private String getPropertiesFileFromFileName(String fileName){
        String propertiesFile = null;
        InputStream is = null;
        if ( null != fileName) {
            try {
                File file = new File(fileName);
                is = new FileInputStream(file);
                load(is);
                propertiesFile = file.getAbsolutePath();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                safeCloseStream(is);
            }
        }
        return propertiesFile;
    }


    /**
     * Returns the resource URL as a string, or null when the classloader cannot find it.
     */
    private String getPropertiesFromClassPath(String propertyFile) {
        String propertiesFile = null ;
        URL url = getClass().getClassLoader().getResource(propertyFile);
        if ( null != url) {
            InputStream is = getClass().getClassLoader().getResourceAsStream(propertyFile);
            try {
                load(is);
                propertiesFile = url.toString();
            } catch (IOException e) {
            } finally {
                safeCloseStream(is);
            }
        }
        return propertiesFile;
    }

    private void safeCloseStream(InputStream is) {
        if ( null != is ) {
            try { is.close();
            } catch (Exception e ) {
            }
        }
    }

    private String getPropertiesFileFromSystemProperty(String propertyFile) {
        // For example, running with -Dapplication.properties=/etc/app.properties loads that path.
        return getPropertiesFileFromFileName(System.getProperties().getProperty(propertyFile, propertyFile));
    }


    /**
     * Lists JVM system properties, not environment variables, one key=value per line.
     */
    public String getEnv() {
        StringBuffer sb = new StringBuffer();
        Properties props = System.getProperties();
        for (Iterator it = props.keySet().iterator(); it.hasNext();) {
            Object key = it.next();
            sb.append(key + "=" + System.getProperty((String)key) + "\n");
        }
        return sb.toString();
    }


    public String getApplicationFileName() {
        return applicationFileName;
    }

    public String getLog4jFileName() {
        return log4jFileName;
    }


    public static synchronized ApplicationProperties getApplicationProperties() {
        if (applicationProperties == null)
            new ApplicationProperties();
        return applicationProperties;
    }

    public static synchronized ApplicationProperties getInstance() {
        if (applicationProperties == null)
            new ApplicationProperties();
        return applicationProperties;
    }

    /**
     * Always writes to the working directory under the fixed name, wherever the file was loaded
     * from. The log4j keys are saved too, because they share this table. I/O errors are logged and
     * not thrown.
     */
    public void store() {

        FileOutputStream out = null;
        try {
            File backupFile = new File(PROPERTIES_FILE_NAME + BACKUP_SUFIX);
            if ( backupFile.exists())
                backupFile.delete();

            File file = new File(PROPERTIES_FILE_NAME + PROPERTIES_SUFIX);
            if ( file.exists() )
                file.renameTo(backupFile);


            out = new FileOutputStream(PROPERTIES_FILE_NAME + PROPERTIES_SUFIX);
            super.store(out, "Last Updated");
        } catch (IOException e) {
            Category.getInstance(getClass().getName()).error("Can not store properties file ", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }


    /**
     * With application.timezone unset the default becomes GMT; an unrecognised ID also gives GMT,
     * as TimeZone.getTimeZone does.
     */
    public void initialiseTimeZone(TimeZone defaultTZ) {
        String timeZoneString   = getProperty("application.timezone");
        if ( null == timeZoneString)
            TimeZone.setDefault(defaultTZ);
        else
            TimeZone.setDefault(TimeZone.getTimeZone(timeZoneString));
    }

    /**
     * Unlike initialiseTimeZone, falls back to the current JVM default rather than to GMT.
     */
    public TimeZone getTimeZone(){
        String timeZoneString   = getProperty("application.timezone");
        if ( null == timeZoneString)
            return TimeZone.getDefault();
        return TimeZone.getTimeZone(timeZoneString);
    }


    /**
     * A missing key parses the default "0"; unparsable text also leaves 0.
     */
    public double getAsDouble( String propertyKey ) {
        double vl = 0;
        try { vl = new Double(getProperty(propertyKey, "0")).doubleValue();}
        catch (NumberFormatException ignore) {}
        return vl;
    }

    public Color getAsColor( String propertyKey ) {
        Color c = Color.black;
        // Accepts forms such as "#FF0000" or "0xFF0000"; a missing or unparsable value gives black.
        try { c  = Color.decode(getProperty(propertyKey, "#000000"));
        }
        catch (NumberFormatException ignore) {}
        return c;
    }

    /**
     * A missing key makes Integer parsing throw NumberFormatException, so it also returns 0.
     */
    public int getAsInt( String propertyKey ) {
        int vl = 0;
        try { vl = new Integer(getProperty(propertyKey)).intValue();}
        catch (NumberFormatException ignore) {}
        return vl;
    }
}

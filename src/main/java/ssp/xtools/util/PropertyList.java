/*
 * Wraps a Properties table that can be loaded from a file, a URL or a locale-specific resource,
 * saved to a file, and read as strings, booleans or ints. Loading merges into the current table
 * instead of replacing it. get resolves a key to its value, to notFoundString or to the key
 * itself, and can fill in MessageFormat placeholders. Every get call is reported to the single
 * listener, while the typed getters skip both the fallback and the listener. Load and save
 * outcomes are logged through XLogger.toLog and also returned as booleans.
 */
package ssp.xtools.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;

import ssp.xtools.logging.XLogger;

/**
 * Class PropertyList.
 */
public class PropertyList
{
    // Static Variables
    private static final String SOURCE = PropertyList.class.getSimpleName();

    // Private Variables
    private Properties properties;
    /**
     * When this is null, a missing key resolves to the key itself.
     */
    private String notFoundString = null;
    /**
     * Only one listener is kept; setting another replaces it, and null turns notification off.
     */
    private PropertyChangeListener propertyChangeListener;

    /**
     * PropertyList constructor.
     */
    public PropertyList()
    {
        properties = new Properties();
    }

    @Override
    public String toString()
    {
        return "PropertyList";
    }

    public void setPropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeListener = listener;
    }

    private void notifyKeyUsed(String property, String value)
    {
        if (propertyChangeListener != null)
        {
            // Fired on every get, whether the key is found or not, with an empty old value and the
            // resolved text as the new value.
            propertyChangeListener.propertyChange(new PropertyChangeEvent(this, property, "", value));
        }
    }

    public void clear()
    {
        properties.clear();
    }

    public boolean read(File file)
    {
        if ((file != null) && file.exists())
        {
            try
            {
                XLogger.toLog(SOURCE, Level.FINE, "Read properties from File: " + file);
                FileInputStream fis = new FileInputStream(file);
                // Entries from the file are added to those already held and overwrite only keys
                // that are equal.
                properties.load(fis);
                fis.close();
                return true;
            }
            catch (FileNotFoundException fnfe)
            {
                XLogger.toLog(SOURCE, Level.SEVERE, "FileNotFoundException for file: " + file);
                return false;
            }
            catch (IOException ioe)
            {
                XLogger.toLog(SOURCE, Level.SEVERE, "IOException for file: " + file);
                return false;
            }
        }
        else
        {
            XLogger.toLog(SOURCE, Level.SEVERE, "File is NULL or does not exist!");
        }
        return false;
    }

    public boolean read(URL fileURL)
    {
        if (fileURL != null)
        {
            try
            {
                XLogger.toLog(SOURCE, Level.FINE, "Read properties from URL: " + fileURL);
                InputStream iStream = fileURL.openStream();
                properties.load(iStream);
                iStream.close();
                return true;
            }
            catch (IOException ioe)
            {
                XLogger.toLog(SOURCE, Level.SEVERE, "IOException: Can't read properties from URL: " + fileURL);
                return false;
            }
        }
        else
        {
            XLogger.toLog(SOURCE, Level.SEVERE, "URL is NULL!");
        }
        return false;
    }

    public boolean read(File file, Locale locale)
    {
        // The path is used as the base name. For path msg and locale de_DE, FileOp.getURL tries
        // msg_de_DE.properties, then msg_de.properties, then msg.properties on the file system.
        return read(file.getPath(), locale, null);
    }

    public boolean read(String name, Locale locale, Class<?> baseClass)
    {
        // Resources beside baseClass are tried before the file system. If nothing is found the URL
        // is null, so read logs an error and returns false.
        return read(FileOp.getURL(name, locale, baseClass, null));
    }

    public boolean write(File file, String comment)
    {
        try
        {
            XLogger.toLog(SOURCE, Level.FINE, "Write properties to file: " + file);
            FileOutputStream fos = new FileOutputStream(file);
            // store writes the comment and a timestamp line before the entries.
            properties.store(fos, comment);
            fos.close();
            return true;
        }
        catch (FileNotFoundException e)
        {
            XLogger.toLog(SOURCE, Level.SEVERE, "FileNotFoundException for file: " + file);
        }
        catch (IOException e)
        {
            XLogger.toLog(SOURCE, Level.SEVERE, "IOException for file: " + file);
        }
        return false;
    }

    public String get(String property)
    {
        // The result stays the key itself when properties has been set to null.
        String value = property;
        if (properties != null)
        {
            value = properties.getProperty(property);
            if (value == null)
            {
                // Example: with no entry for title, get returns title, or returns notFoundString
                // when one is set.
                if (notFoundString == null)
                {
                    value = property;
                }
                else
                {
                    value = notFoundString;
                }
            }
        }
        notifyKeyUsed(property, value);
        return value;
    }

    public String get(String property, Object... args)
    {
        String value = get(property);
        // A missing key comes back unformatted. A notFoundString fallback does not equal the key,
        // so it is passed to MessageFormat.
        if (value.equals(property))
        {
            return value;
        }
        // Example: the value Hello {0} with argument Bob gives Hello Bob. Single quotes in the
        // value act as MessageFormat quoting.
        return MessageFormat.format(value, args);
    }

    public String get(String property, String arg)
    {
        return get(property, new Object[] { arg });
    }

    public Properties getProperties()
    {
        return properties;
    }

    public void setProperties(Properties properties)
    {
        // The given object is used directly, not copied. With null, get returns keys and the
        // setters return false.
        this.properties = properties;
    }

    public String getNotFoundString()
    {
        return notFoundString;
    }

    public void setNotFoundString(String notFoundString)
    {
        this.notFoundString = notFoundString;
    }

    public String getString(String property)
    {
        String value = null;
        if (properties != null)
        {
            // Returns null for a missing key and notifies no listener.
            value = properties.getProperty(property);
        }
        return value;
    }

    public boolean getBoolean(String property)
    {
        String value = getString(property);
        if (value != null)
        {
            // True only for the text true in any letter case; any other text gives false.
            return Boolean.parseBoolean(value);
        }
        return false;
    }

    public int getInt(String property)
    {
        String value = getString(property);
        if (value != null)
        {
            // A missing key gives 0. Text that is not a plain decimal integer, such as 4.5 or a
            // value with spaces, throws NumberFormatException.
            return Integer.parseInt(value);
        }
        return 0;
    }

    public boolean setString(String property, String value)
    {
        if (properties != null)
        {
            // Properties throws a NullPointerException for a null key or value.
            properties.put(property, value);
            return true;
        }
        return false;
    }

    public boolean setBoolean(String property, boolean value)
    {
        return setString(property, String.valueOf(value));
    }

    public boolean setInt(String property, int value)
    {
        return setString(property, String.valueOf(value));
    }
}

/*
 * Checks PropertyList: typed values written to a file and read back, get with argument filling and
 * fallbacks that a change listener reports, and reading from a locale-suffixed file, a URL and the
 * class path.
 */
package ssp.xtools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyListTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesAndReadsTypedValues()
    {
        PropertyList props = new PropertyList();
        props.setString("name", "xtools");
        props.setBoolean("debug", true);
        props.setInt("count", 3);
        File file = new File(tmp.getRoot(), "app.properties");
        // The second argument is a comment written with the file.
        assertTrue(props.write(file, "settings"));
        PropertyList read = new PropertyList();
        assertTrue(read.read(file));
        assertEquals("xtools", read.getString("name"));
        assertTrue(read.getBoolean("debug"));
        assertEquals(3, read.getInt("count"));
    }

    @Test
    public void getFillsArgumentsFallsBackAndNotifiesListener()
    {
        PropertyList props = new PropertyList();
        props.setString("greeting", "Hello {0}, {1}");
        final List<String> heard = new ArrayList<String>();
        props.setPropertyChangeListener(e -> heard.add(e.getPropertyName() + "=" + e.getNewValue()));
        // Placeholders {0} and {1} are filled in order with "Bob" and 2.
        assertEquals("Hello Bob, 2", props.get("greeting", "Bob", 2));
        // A missing key falls back to the key text itself.
        assertEquals("missing", props.get("missing", "Bob"));
        props.setNotFoundString("??");
        // Once a not-found string is set, it replaces the key as the fallback.
        assertEquals("??", props.get("missing"));
        // The listener hears every get: the stored pattern unfilled, then each fallback returned
        // for the missing key.
        assertEquals(Arrays.asList("greeting=Hello {0}, {1}", "missing=missing", "missing=??"), heard);
        // Typed getters give null, false and 0 for a missing key.
        assertNull(props.getString("missing"));
        assertFalse(props.getBoolean("missing"));
        assertEquals(0, props.getInt("missing"));
    }

    @Test
    public void readsFromUrlLocaleFileAndClassPath() throws Exception
    {
        PropertyList props = new PropertyList();
        props.setString("greeting", "Hallo {0}");
        File file = new File(tmp.getRoot(), "msg_de.properties");
        props.write(file, null);
        props.clear();
        // Given base name msg and Locale.GERMANY, the file msg_de.properties is found without a
        // country part.
        assertTrue(props.read(new File(tmp.getRoot(), "msg"), Locale.GERMANY));
        assertEquals("Hallo Bob", props.get("greeting", "Bob"));
        props.clear();
        assertTrue(props.read(file.toURI().toURL()));
        assertEquals("Hallo Bob", props.get("greeting", "Bob"));
        props = new PropertyList();
        // Reads xtools_test for the German locale from the class path of the given class.
        assertTrue(props.read("xtools_test", Locale.GERMANY, PropertyListTest.class));
        assertEquals("Hallo Ann", props.get("greeting", "Ann"));
        // A missing file, or a base name with no matching locale file, makes read return false.
        assertFalse(props.read(new File(tmp.getRoot(), "none.properties")));
        assertFalse(props.read(new File(tmp.getRoot(), "none"), Locale.GERMANY));
    }
}

/*
 * Checks that messages sent to the shared XLogger, from library code such as ZipIO or from toLog,
 * reach the console, the in-memory list and a log file only while each output is on. The static
 * logger is shared by all tests, so restore switches outputs off and empties the list after each
 * one.
 */
package ssp.xtools.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.logging.Level;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ssp.xtools.io.ZipIO;

public class XLoggerTest
{
    // created before anything logs; the LogManager holds it only weakly
    private static final XLogger LOGGER = new XLogger(XLogger.LOGGER_NAME);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Saved so restore can put the real console back after output was captured.
     */
    private final PrintStream out = System.out;

    /**
     * Each output is turned off and the list cleared so one test's settings and records do not
     * leak into the next.
     */
    @After
    public void restore()
    {
        System.setOut(out);
        LOGGER.disableToConsole();
        LOGGER.disableToList();
        LOGGER.getList().clear();
    }

    @Test
    public void libraryMessagesReachConsoleAndListOnlyWhileOn()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        // Switching from off turns console output on, as the next assertion confirms.
        LOGGER.switchToConsole();
        LOGGER.enableToList();
        assertTrue(LOGGER.isToConsole() && LOGGER.isToList());
        // The failed unpack makes ZipIO log a message, which becomes the first captured line.
        assertFalse(ZipIO.unpack(new File(tmp.getRoot(), "none.zip"), tmp.getRoot()));
        // With no source class given, the message is labelled UNKNOWN.
        XLogger.toLog(Level.WARNING, "no source");
        LOGGER.disableToConsole();
        // Switching the list while it is on turns it off.
        LOGGER.switchToList();
        assertFalse(LOGGER.isToConsole() || LOGGER.isToList());
        XLogger.toLog("Test", Level.SEVERE, "while off");
        String[] lines = bytes.toString().split(System.lineSeparator());
        // Exactly two lines mean ZipIO logged one line and the message sent while all outputs were
        // off printed nothing.
        assertEquals(2, lines.length);
        assertTrue(lines[0].startsWith("[ZipIO] "));
        assertEquals("[UNKNOWN] no source", lines[1]);
        assertEquals(2, LOGGER.getList().size());
        // The list keeps the records, with the source class name set to ZipIO.
        assertEquals("ZipIO", LOGGER.getList().get(0).getSourceClassName());
    }

    @Test
    public void libraryMessagesReachLogFileOnlyWhileOn() throws Exception
    {
        File file = new File(tmp.getRoot(), "xtools.log");
        // Creating the log file does not enable file output, so "before" is not written.
        LOGGER.createLogFile(file.getPath());
        XLogger.toLog("Test", Level.SEVERE, "before");
        LOGGER.switchToFile();
        assertTrue(LOGGER.isToFile());
        XLogger.toLog("Test", Level.SEVERE, "to file");
        LOGGER.disableToFile();
        XLogger.toLog("Test", Level.SEVERE, "after");
        // The file is closed before it is read back.
        LOGGER.closeLogFile();
        String text = new String(Files.readAllBytes(file.toPath()));
        assertTrue(text.contains("to file"));
        assertFalse(text.contains("before") || text.contains("after"));
    }
}

package ssp.xtools.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.After;
import org.junit.Test;

public class XLoggerTest
{
    private final PrintStream out = System.out;

    @After
    public void restore()
    {
        System.setOut(out);
    }

    private static LogRecord record(String source, String message)
    {
        LogRecord record = new LogRecord(Level.SEVERE, message);
        record.setSourceClassName(source);
        return record;
    }

    @Test
    public void handlersPublishOnlyWhileOn()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        XConsoleHandler console = new XConsoleHandler();
        XListHandler list = new XListHandler();
        console.publish(record("ZipIO", "first"));
        console.publish(record(null, "second"));
        list.publish(record("ZipIO", "first"));
        console.setLevel(Level.OFF);
        list.setLevel(Level.OFF);
        console.publish(record("ZipIO", "third"));
        list.publish(record("ZipIO", "third"));
        assertEquals("[ZipIO] first" + System.lineSeparator() + "[UNKNOWN] second" + System.lineSeparator(),
                     bytes.toString());
        assertEquals(1, list.getList().size());
    }

    @Test
    public void switchesToggleEachOutput() throws Exception
    {
        XLogger logger = new XLogger("switches");
        assertFalse(logger.isToConsole() || logger.isToList() || logger.isToFile());
        logger.enableToConsole();
        logger.switchToList();
        assertTrue(logger.isToConsole() && logger.isToList());
        logger.switchToConsole();
        logger.disableToList();
        assertFalse(logger.isToConsole() || logger.isToList());
        File file = File.createTempFile("xlogger", ".log");
        logger.createLogFile(file.getPath());
        assertTrue(logger.isLogFile());
        logger.switchToFile();
        assertTrue(logger.isToFile());
        logger.disableToFile();
        assertFalse(logger.isToFile());
        logger.closeLogFile();
        file.delete();
    }
}

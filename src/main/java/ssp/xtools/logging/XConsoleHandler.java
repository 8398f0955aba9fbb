/*
 * Writes log records to standard output as "[source] message" lines, without any formatter, and
 * only for records whose level is strictly above this handler's level.
 */
package ssp.xtools.logging;

import java.util.logging.ConsoleHandler;
import java.util.logging.LogRecord;

/**
 * Class XConsoleHandler.
 */
public class XConsoleHandler extends ConsoleHandler
{
    @Override
    public String toString()
    {
        return "XConsoleHandler";
    }

    @Override
    public void publish(LogRecord record)
    {
        // The test is strict, so a level of OFF blocks every record and ALL lets every record
        // through.
        if (record.getLevel().intValue() > getLevel().intValue())
        {
            String source = record.getSourceClassName();
            if (source == null)
            {
                source = "UNKNOWN";
            }
            System.out.println("[" + source + "] " + record.getMessage());
        }
    }
}

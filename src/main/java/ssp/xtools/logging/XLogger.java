/*
 * Provides a logger that sends records to three outputs: standard output, an in-memory list and an
 * optional log file. Each output is switched on or off by setting its handler level to ALL or OFF.
 * The constructor attaches the console and list handlers switched off and registers the logger
 * with the LogManager. createLogFile adds a file handler, which also starts switched off. The
 * static toLog methods look the logger up by LOGGER_NAME, so they reach these outputs only after
 * an XLogger with that name has been constructed.
 */
package ssp.xtools.logging;

import java.io.IOException;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Class XLogger.
 */
public class XLogger extends Logger
{
    // Private Variables
    private FileHandler fHandler;
    private XConsoleHandler cHandler;
    private XListHandler listHandler;

    // Public Variables
    public static final String LOGGER_NAME = XLogger.class.getSimpleName();

    /**
     * Constructor of class XLogger
     * 
     * @param name Logger name.
     */
    public XLogger(String name)
    {
        // No resource bundle is given, so messages are logged exactly as passed.
        super(name, null);
        // The logger lets every level through, and each handler's ALL or OFF setting does the
        // filtering.
        setLevel(Level.ALL);
        // Keeps records away from the root logger's handlers, so nothing is printed a second time
        // by them.
        setUseParentHandlers(false);
        cHandler = new XConsoleHandler();
        cHandler.setLevel(Level.OFF);
        addHandler(cHandler);
        listHandler = new XListHandler();
        listHandler.setLevel(Level.OFF);
        addHandler(listHandler);
        // Registering makes Logger.getLogger with this name return this instance, which toLog
        // depends on.
        LogManager.getLogManager().addLogger(this);
    }

    @Override
    public String toString()
    {
        return LOGGER_NAME;
    }

    public static void toLog(Level level, String message)
    {
        toLog(null, level, message);
    }

    public static void toLog(String sourceClassName, Level level, String message)
    {
        LogRecord record = new LogRecord(level, message);
        record.setSourceClassName(sourceClassName);
        // If no XLogger named LOGGER_NAME has been registered, Logger.getLogger creates a plain
        // logger and the record goes to the root handlers instead.
        Logger.getLogger(LOGGER_NAME).log(record);
    }

    // Methoden für Console Handler
    public void enableToConsole()
    {
        if (cHandler != null)
        {
            cHandler.setLevel(Level.ALL);
        }
    }

    public void disableToConsole()
    {
        if (cHandler != null)
        {
            cHandler.setLevel(Level.OFF);
        }
    }

    public void switchToConsole()
    {
        if (cHandler != null)
        {
            // Any level other than ALL counts as off here and is switched to ALL. This includes a
            // level set directly on the handler.
            if (cHandler.getLevel() == Level.ALL)
            {
                cHandler.setLevel(Level.OFF);
            }
            else
            {
                cHandler.setLevel(Level.ALL);
            }
        }
    }

    public boolean isToConsole()
    {
        if (cHandler != null)
        {
            return (cHandler.getLevel() == Level.ALL);
        }
        return false;
    }

    // Method für FileHandler
    public FileHandler getFileHandler()
    {
        return fHandler;
    }

    public boolean isLogFile()
    {
        return (fHandler != null);
    }

    public void createLogFile()
    {
        // The name is the current time in milliseconds followed by .log, so time 1234 gives
        // 1234.log.
        createLogFile(String.valueOf(System.currentTimeMillis()) + ".log");
    }

    public void createLogFile(String fileName)
    {
        try
        {
            // The name is a FileHandler pattern, so sequences such as %t or %h are expanded. The
            // SimpleFormatter set below replaces FileHandler's default XML output with plain text.
            fHandler = new FileHandler(fileName);
            fHandler.setLevel(Level.OFF);
            fHandler.setFormatter(new SimpleFormatter());
            addHandler(fHandler);
        }
        catch (SecurityException e)
        {
            // On failure fHandler keeps its earlier value, which is null if no file was created
            // before.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void closeLogFile()
    {
        if (fHandler != null)
        {
            fHandler.flush();
            // The handler stays attached and fHandler is kept, so isLogFile still returns true
            // after closing.
            fHandler.close();
        }
    }

    public void enableToFile()
    {
        if (fHandler != null)
        {
            fHandler.setLevel(Level.ALL);
        }
    }

    public void disableToFile()
    {
        if (fHandler != null)
        {
            fHandler.setLevel(Level.OFF);
        }
    }

    public void switchToFile()
    {
        if (fHandler != null)
        {
            if (fHandler.getLevel() == Level.ALL)
            {
                fHandler.setLevel(Level.OFF);
            }
            else
            {
                fHandler.setLevel(Level.ALL);
            }
        }
    }

    public boolean isToFile()
    {
        if (fHandler != null)
        {
            return (fHandler.getLevel() == Level.ALL);
        }
        return false;
    }

    // Method für XHandler
    public Vector<LogRecord> getList()
    {
        return listHandler.getList();
    }

    public void enableToList()
    {
        if (listHandler != null)
        {
            listHandler.setLevel(Level.ALL);
        }
    }

    public void disableToList()
    {
        if (listHandler != null)
        {
            listHandler.setLevel(Level.OFF);
        }
    }

    public void switchToList()
    {
        if (listHandler != null)
        {
            if (listHandler.getLevel() == Level.ALL)
            {
                listHandler.setLevel(Level.OFF);
            }
            else
            {
                listHandler.setLevel(Level.ALL);
            }
        }
    }

    public boolean isToList()
    {
        if (listHandler != null)
        {
            return (listHandler.getLevel() == Level.ALL);
        }
        return false;
    }
}

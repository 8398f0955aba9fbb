/*
 * Collects log records whose level is strictly above the handler's level in a Vector that callers
 * read through getList. Records are kept as they are and are never written out or removed.
 */
package ssp.xtools.logging;

import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Class XListHandler.
 */
public class XListHandler extends Handler
{
    /**
     * Shared with the caller who passed it in and with every getList caller, so records show up
     * there as soon as they are published.
     */
    private Vector<LogRecord> records;

    /**
     * Constructor.
     */
    public XListHandler()
    {
        this(new Vector<LogRecord>(100));
    }

    /**
     * Constructor.
     */
    public XListHandler(Vector<LogRecord> records)
    {
        if (records != null)
        {
            this.records = records;
        }
    }

    @Override
    public String toString()
    {
        return XListHandler.class.getSimpleName();
    }

    @Override
    public void publish(LogRecord record)
    {
        // The test is strict, so ALL accepts every record and OFF accepts none.
        if (record.getLevel().intValue() > getLevel().intValue())
        {
            records.addElement(record);
        }
    }

    @Override
    public void close() throws SecurityException
    {
    }

    @Override
    public void flush()
    {
    }

    public Vector<LogRecord> getList()
    {
        return records;
    }
}

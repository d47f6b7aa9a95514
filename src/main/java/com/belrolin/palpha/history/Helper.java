/*
 * Static helpers for reading history logs: one opens an existing message log read-only, and one
 * views any of the four stock OHLC message granularities through their shared symbol-bearing field
 * interface.
 */
package com.belrolin.palpha.history;

import com.belrolin.roe.IStocksOHLCFieldsWithSymbol;
import com.belrolin.roe.StocksDayOHLCMessage;
import com.belrolin.roe.StocksHourOHLCMessage;
import com.belrolin.roe.StocksMinuteOHLCMessage;
import com.belrolin.roe.StocksSecondOHLCMessage;
import com.neeve.rog.IRogMessage;
import com.neeve.rog.log.RogMessageLog;

import java.util.Properties;

final class Helper
{
    /**
     * Opens the named log under logDir in read mode, expects it to exist already and turns the
     * integrity check off; the caller owns the open log and must close it.
     */
    static final RogMessageLog openLog(String logDir, String logName) throws Exception
    {
        Properties props = new Properties();
        props.setProperty("storeRoot", logDir);
        props.setProperty("logMode", "r");
        props.setProperty("presenceExpectation", "present");
        props.setProperty("integrityCheck", "false");
        RogMessageLog log = RogMessageLog.create(logName, props);
        log.open();
        return log;
    }

    /**
     * Only second, minute, hour and day OHLC messages are accepted; any other message throws
     * RuntimeException, including another type that implements the same interface.
     */
    static final IStocksOHLCFieldsWithSymbol getOHLCFieldsObject(IRogMessage message)
    {
        if (message instanceof StocksSecondOHLCMessage)
        {
            return (StocksSecondOHLCMessage) message;
        }
        else if (message instanceof StocksMinuteOHLCMessage)
        {
            return (StocksMinuteOHLCMessage) message;
        }
        else if (message instanceof StocksHourOHLCMessage)
        {
            return (StocksHourOHLCMessage) message;
        }
        else if (message instanceof StocksDayOHLCMessage)
        {
            return (StocksDayOHLCMessage) message;
        }
        else
        {
            throw new RuntimeException("unknown message type in log");
        }
    }
}

/*
 * Pairs an open data log with the per-symbol position table loaded from its index log, so a reader
 * can jump straight to one symbol's segment. The constructor reads only the first message of the
 * index log and copies each SymbolIndex into a map keyed by symbol. It closes the index log before
 * returning. The data log stays open and is handed out through log().
 */
package com.belrolin.palpha.history;

import com.belrolin.palpha.history.messages.IndexMessage;
import com.belrolin.palpha.history.messages.SymbolIndex;
import com.neeve.lang.XIterator;
import com.neeve.lang.XLinkedHashMap;
import com.neeve.lang.XString;
import com.neeve.rog.log.RogMessageLog;
import com.neeve.trace.Tracer;

final class LogContext
{
    private final String _logDir;
    private final String _logName;
    private final RogMessageLog _log;
    /**
     * Empty when the index log held no message; every symbol lookup then returns null.
     */
    private final XLinkedHashMap<XString,SymbolIndex> _symbolIndexes;
    private final Tracer _tracer;

    final RogMessageLog log()
    {
        return _log;
    }

    /**
     * Returns null for a symbol that has no index entry.
     */
    final SymbolIndex symbolIndex(XString symbol)
    {
        return _symbolIndexes.get(symbol);
    }

    LogContext(String logDir, String logName, RogMessageLog log, RogMessageLog idxLog, Tracer tracer)
    {
        _tracer = tracer;
        _logDir = logDir;
        _logName = logName;
        _log = log;
        if (_tracer.verbose)
        {
            _tracer.log("...loading index from log (" + idxLog.getName() + "')...", Tracer.Level.VERBOSE);
        }
        _symbolIndexes = new XLinkedHashMap<>();
        try
        {
            IndexMessage message = (IndexMessage) idxLog.readOne();
            if (message != null)
            {
                XIterator<SymbolIndex> indexIterator = message.getIndexIterator();
                while (indexIterator.hasNext())
                {
                    // copy the index entry so it stays valid after the message is released
                    SymbolIndex symbolIndex = indexIterator.next().copy();
                    symbolIndex.pojo(true);
                    // Keyed by the copy's own symbol; a later entry with the same symbol would
                    // replace an earlier one.
                    _symbolIndexes.put(symbolIndex.getSymbolUnsafe(), symbolIndex);
                }
                if (_tracer.debug)
                {
                    _tracer.log("......" + _symbolIndexes.size() + " symbol indexes (table).", Tracer.Level.DEBUG);
                }
            }
            else if (_tracer.verbose)
            {
                _tracer.log(".....no index message in log.", Tracer.Level.VERBOSE);
            }
        }
        finally
        {
            // The index log is closed here even if reading it fails, so the caller must not use
            // idxLog afterwards.
            idxLog.close();
        }
    }

    final String logDir()
    {
        return _logDir;
    }

    final String logName()
    {
        return _logName;
    }

    @Override
    public final String toString()
    {
        // Shows the data log name and the table size, for example [trades, 42].
        return '[' + _log.getName() + ", " + _symbolIndexes.size() + ']';
    }
}

/*
 * Reads messages from one data log and passes those whose timestamp falls in an inclusive window
 * to a listener, counting them. When a symbol is given, run looks up its index entry in the
 * LogContext and starts reading at the segment's first position. It stops once past the segment's
 * last position or past the end of the window. Without a symbol it reads the whole log and filters
 * by time only. State lives in fields that each run resets, so one instance serves one read at a
 * time.
 */
package com.belrolin.palpha.history;

import com.belrolin.palpha.history.messages.SymbolIndex;
import com.belrolin.roe.IStocksOHLCFieldsWithSymbol;
import com.belrolin.roe.PalphaSecurityAggValueMetricsMessage;
import com.neeve.lang.XString;
import com.neeve.rog.IRogMessage;
import com.neeve.rog.IRogMessageLogger;
import com.neeve.rog.log.RogMessageLog;
import com.neeve.trace.Tracer;

final class LogReader implements IRogMessageLogger.IMessageReceiver
{
    private Tracer _tracer;
    private RogMessageLog _log;
    private XString _symbol;
    private SymbolIndex _symbolIndex;
    private long _from;
    private long _to;
    private MessageListener _listener;
    private int _count;
    private boolean _stopped;

    /**
     * A symbol counts as absent when the reference is null or the XString itself reports null.
     */
    private final boolean isNull(XString val)
    {
        return val == null || val.isNull();
    }

    /**
     * If a symbol is given but has no index entry, nothing is read and 0 is returned.
     */
    final int run(LogContext logContext, RogMessageLog log, XString symbol, long from, long to, MessageListener listener,
        Tracer tracer)
    {
        _tracer = tracer;
        _count = 0;
        _log = log;
        if (_tracer.verbose)
        {
            _tracer.log(
                "Running log reader [logContext=" + logContext + ", symbol=" + symbol + ", from=" + from + ", to=" +
                    to + ']', Tracer.Level.VERBOSE);
        }
        // With no symbol, _symbolIndex stays null, which turns off both early stops in
        // handleMessage.
        _symbolIndex = isNull(symbol) ? null : logContext.symbolIndex(symbol);
        if (!isNull(symbol) && _symbolIndex == null)
        {
            if (_tracer.verbose)
            {
                _tracer.log("Symbol specified but not in log (no index element found)", Tracer.Level.VERBOSE);
            }
        }
        else
        {
            _symbol = symbol;
            _from = from;
            _to = to;
            _listener = listener;
            _stopped = false;
            if (!isNull(_symbol))
            {
                if (_tracer.verbose)
                {
                    _tracer.log("Symbol specified and in log (pos=" + _symbolIndex.getLogStartPos() + ')', Tracer.Level.VERBOSE);
                }
                // Reading starts at the symbol's first position and skips the segments of earlier
                // symbols.
                _log.readFrom(_symbolIndex.getLogStartPos(), this);
            }
            else
            {
                if (_tracer.verbose)
                {
                    _tracer.log("Symbol not specified. Reading full log.", Tracer.Level.VERBOSE);
                }
                // Without a symbol, every message in the log is checked, whatever its symbol.
                _log.read(this);
            }
        }
        if (_tracer.verbose)
        {
            _tracer.log("Read complete (count=" + _count + ')', Tracer.Level.VERBOSE);
        }
        return _count;
    }

    /**
     * Reads from the data log held by the context.
     */
    final int run(LogContext logContext, XString symbol, long from, long to, MessageListener listener, Tracer tracer)
    {
        return run(logContext, logContext.log(), symbol, from, to, listener, tracer);
    }

    @Override
    public final void handleMessage(IRogMessage message)
    {
        // Once stopped, any later callback in this run returns at once.
        if (_stopped)
        {
            return;
        }
        // A position past the segment's end means the next symbol has begun, so the read ends.
        if (_symbolIndex != null && _log.getPositionInLog(message) > _symbolIndex.getLogEndPos())
        {
            if (_tracer.debug)
            {
                _tracer.log("Symbol segment complete. Stopping read...", Tracer.Level.DEBUG);
            }
            _log.stopRead();
            _stopped = true;
            return;
        }
        long ts;
        // OHLC messages get their timestamp through Helper, which accepts only the four OHLC
        // granularities.
        if (message instanceof IStocksOHLCFieldsWithSymbol)
        {
            ts = Helper.getOHLCFieldsObject(message).getTimestamp();
        }
        else if (message instanceof PalphaSecurityAggValueMetricsMessage)
        {
            ts = ((PalphaSecurityAggValueMetricsMessage) message).getMetrics().getTimestamp();
        }
        else
        {
            throw new RuntimeException("unknown message type '" + message.getClass().getName() + "' in log");
        }
        if (_tracer.debug)
        {
            _tracer.log(
                "Entry [ts=" + ts + ", symbol=" + (_symbolIndex != null ? _symbolIndex.getSymbolUnsafe() : null) + ", from=" + _from + ", to=" + _to +
                    ']', Tracer.Level.DEBUG);
        }
        // Both bounds are inclusive: with from 100 and to 200, entries at 100 and 200 are
        // delivered and an entry at 201 is not.
        if (ts >= _from && ts <= _to)
        {
            if (_tracer.debug)
            {
                _tracer.log("Entry is in time window. Adding to response...", Tracer.Level.DEBUG);
            }
            _listener.onMessage(message);
            _count++;
        }
        else if (ts > _to)
        {
            if (_symbolIndex != null)
            {
                if (_tracer.debug)
                {
                    _tracer.log("Entry is past requested time window. Stopping read...", Tracer.Level.DEBUG);
                }
                _stopped = true;
                _log.stopRead();
            }
            else
            {
                if (_tracer.debug)
                {
                    _tracer.log("Entry is after requested time window. Ignoring...", Tracer.Level.DEBUG);
                }
            }
        }
        else
        {
            if (_tracer.debug)
            {
                _tracer.log("Entry is before requested time window. Ignoring...", Tracer.Level.DEBUG);
            }
        }
    }

    /**
     * Receives each message inside the time window, in log order.
     */
    interface MessageListener
    {
        void onMessage(IRogMessage message);
    }
}

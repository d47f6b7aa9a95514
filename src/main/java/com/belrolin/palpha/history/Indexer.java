/*
 * Builds a per-symbol position index for each data log found under a directory tree. run walks
 * directories recursively and picks each .log file that has a sibling .metadata file and is not
 * itself an index. It reads that whole log through the reusable MessageReceiver, which records the
 * first and last log position of every symbol. The resulting IndexMessage is written as the only
 * message of a sibling log whose name carries an -idx suffix. Every symbol must appear in a single
 * contiguous run, or indexing of that log fails.
 */
package com.belrolin.palpha.history;

import com.belrolin.palpha.history.messages.IndexMessage;
import com.belrolin.palpha.history.messages.SymbolIndex;
import com.belrolin.roe.IPalphaSecurityAggValueMetricsMessageFields;
import com.belrolin.roe.IStocksOHLCFieldsWithSymbol;
import com.neeve.lang.XString;
import com.neeve.rog.IRogMessage;
import com.neeve.rog.IRogMessageLogger;
import com.neeve.rog.log.RogMessageLog;
import com.neeve.sma.MessageViewFactoryRegistry;
import com.neeve.trace.Tracer;
import com.neeve.util.UtlUnit;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

public class Indexer
{
    private final Tracer _tracer;
    /**
     * Shared by every log this Indexer processes; process re-initializes it through init before
     * each read, so one Indexer handles one log at a time.
     */
    private final MessageReceiver _messageReceiver;
    /**
     * Receives each message of one log in order and groups consecutive messages with the same
     * symbol into one SymbolIndex holding start and end positions; the call order per log is init,
     * the read, done, then indexMessage.
     */
    private static final class MessageReceiver implements IRogMessageLogger.IMessageReceiver
    {
        private RogMessageLog _log;
        /**
         * Symbols whose segment has already closed, kept to catch a symbol that shows up again
         * after another symbol's messages.
         */
        private final LinkedHashSet<XString> _processedSymbols = new LinkedHashSet<XString>();
        private IndexMessage _indexMessage;
        private SymbolIndex _currentSymbolIndex;

        /**
         * Only OHLC messages and security aggregate value metric messages give a symbol here; any
         * other type throws IllegalArgumentException, which aborts indexing of that log.
         */
        private final XString getSymbolFromMessage(IRogMessage message)
        {
            if (message instanceof IStocksOHLCFieldsWithSymbol)
            {
                return ((IStocksOHLCFieldsWithSymbol) message).getSymbolUnsafe();
            }
            else if (message instanceof IPalphaSecurityAggValueMetricsMessageFields)
            {
                return ((IPalphaSecurityAggValueMetricsMessageFields) message).getSymbolUnsafe();
            }
            else
            {
                throw new IllegalArgumentException("unknown message type '" + message.getClass().getName());
            }
        }

        final void clearProcessedSymbols()
        {
            Iterator<XString> iterator = _processedSymbols.iterator();
            while (iterator.hasNext())
            {
                XString symbol = iterator.next();
                symbol.clear(true);
            }
            _processedSymbols.clear();
        }

        /**
         * Resets all per-log state and returns this, so the result can be passed straight to
         * log.read.
         */
        final MessageReceiver init(RogMessageLog log)
        {
            _log = log;
            _indexMessage = IndexMessage.create();
            _currentSymbolIndex = null;
            clearProcessedSymbols();
            return this;
        }

        /**
         * Hands the built IndexMessage to the caller and nulls the field in the finally block, so
         * a second call before the next init returns null and the receiver keeps no reference to a
         * message the caller will dispose.
         */
        final IndexMessage indexMessage()
        {
            try
            {
                return _indexMessage;
            }
            finally
            {
                _indexMessage = null;
            }
        }

        /**
         * handleMessage adds a symbol's index only when a different symbol arrives, so the last
         * open segment has to be added here; for an empty log nothing was opened and the
         * IndexMessage stays empty.
         */
        final MessageReceiver done()
        {
            if (_currentSymbolIndex != null)
            {
                _indexMessage.addIndex(_currentSymbolIndex);
            }
            return this;
        }

        @Override
        public final void handleMessage(IRogMessage message)
        {
            XString symbolInMessage = getSymbolFromMessage(message);
            // The first message of a log opens a SymbolIndex with no positions yet; the equality
            // branch below fills them in.
            if (_currentSymbolIndex == null)
            {
                _currentSymbolIndex = SymbolIndex.create();
                _currentSymbolIndex.setSymbolFrom(symbolInMessage);
            }
            // The current symbol is never in the set, since a symbol is added only when its
            // segment closes, so this check catches only a return to an earlier symbol.
            if (_processedSymbols.contains(symbolInMessage))
            {
                throw new IllegalStateException("symbol '" + symbolInMessage + "' not contiguous in log");
            }
            if (_currentSymbolIndex.getSymbolUnsafe().equals(symbolInMessage))
            {
                // The start position is written only while it is still 0, so later messages of the
                // same symbol move only the end position.
                if (_currentSymbolIndex.getLogStartPos() == 0)
                {
                    _currentSymbolIndex.setLogStartPos(_log.getPositionInLog(message));
                }
                _currentSymbolIndex.setLogEndPos(_log.getPositionInLog(message));
            }
            else
            {
                // The set gets a new XString filled by setFrom, not the index's own symbol object,
                // which goes into the IndexMessage.
                XString processedSymbol = XString.create();
                processedSymbol.setFrom(_currentSymbolIndex.getSymbolUnsafe());
                _processedSymbols.add(processedSymbol);
                _indexMessage.addIndex(_currentSymbolIndex);
                _currentSymbolIndex = SymbolIndex.create();
                _currentSymbolIndex.setSymbolFrom(symbolInMessage);
                _currentSymbolIndex.setLogStartPos(_log.getPositionInLog(message));
                _currentSymbolIndex.setLogEndPos(_log.getPositionInLog(message));
            }
        }
    }

    public Indexer(Tracer tracer)
    {
        _tracer = tracer;
        _messageReceiver = new MessageReceiver();
    }

    /**
     * Opens the data log read-only; it must already exist, and the integrity check is skipped.
     */
    private final RogMessageLog getMessageLog(String logDir, String logName) throws Exception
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
     * Opens a new read-write log for the index and expects no log of that name to exist, which is
     * why run deletes an outdated index log and its metadata first; the log starts at length 0 and
     * flushes through mapped memory, not on each commit.
     */
    final RogMessageLog createIndexLog(String logDir, String logName) throws Exception
    {
        Properties props = new Properties();
        props.setProperty("storeRoot", logDir);
        props.setProperty("logMode", "rw");
        props.setProperty("presenceExpectation", "absent");
        props.setProperty("initialLogLength", "0");
        props.setProperty("flushUsingMappedMemory", "true");
        props.setProperty("flushOnCommit", "false");
        RogMessageLog log = RogMessageLog.create(logName, props);
        log.open();
        return log;
    }

    /**
     * Reads the entire log through the receiver and returns its IndexMessage; the data log is
     * closed even when reading throws, for example on a non-contiguous symbol.
     */
    private final IndexMessage process(String filePath, String fileName) throws Exception
    {
        RogMessageLog log = getMessageLog(filePath, fileName);
        try
        {
            log.read(_messageReceiver.init(log));
            return _messageReceiver.done().indexMessage();
        }
        finally
        {
            log.close();
        }
    }

    /**
     * Any base name that contains -idx anywhere is treated as an index and skipped.
     */
    private final boolean isIdxFileName(String fileName)
    {
        return fileName.contains("-idx");
    }

    /**
     * For base name trades this gives trades-idx, the name the index log is created under.
     */
    private final String idxFileNameWithoutExtension(String fileName)
    {
        return fileName + "-idx";
    }

    /**
     * trades becomes trades-idx.log, the file run checks for on disk.
     */
    private final String idxFileName(String fileName)
    {
        return idxFileNameWithoutExtension(fileName) + ".log";
    }

    /**
     * trades becomes trades.metadata; run indexes only logs that have this companion file.
     */
    private final String metadataFileName(String fileName)
    {
        return fileName + ".metadata";
    }

    /**
     * The IndexMessage is disposed after logging and the log is closed, whether or not logging
     * succeeds, so the message must not be used after this call.
     */
    private final void write(IndexMessage indexMessage, String filePath, String fileName) throws Exception
    {
        RogMessageLog log = createIndexLog(filePath, idxFileNameWithoutExtension(fileName));
        try
        {
            log.log(indexMessage);
        }
        finally
        {
            indexMessage.dispose();
            log.close();
        }
    }

    /**
     * Returns the number of logs indexed in this directory and in all its subdirectories; skipped
     * and up-to-date logs are not counted.
     */
    public final int run(File baseDir) throws Exception
    {
        int count = 0;
        for (File file : baseDir.listFiles())
        {
            if (file.isDirectory())
            {
                if (_tracer.debug)
                {
                    _tracer.log("Processing directory '" + file.getName() + '\'', Tracer.Level.DEBUG);
                }
                count += run(file);
                continue;
            }
            String fileName = file.getName();
            if (fileName.endsWith(".log"))
            {
                // Strips the .log extension, so trades.log leaves trades for the naming helpers.
                fileName = fileName.substring(0, fileName.lastIndexOf('.'));
                if (!isIdxFileName(fileName))
                {
                    String filePath = file.getCanonicalFile().getParent();
                    if (new File(filePath, metadataFileName(fileName)).exists())
                    {
                        File idxFile = new File(filePath, idxFileName(fileName));
                        // An index counts as up to date when the data log was not modified after
                        // it: a log at time 100 with an index at 120 is skipped, while a log at
                        // 130 is re-indexed.
                        if (idxFile.exists() && file.lastModified() <= idxFile.lastModified())
                        {
                            if (_tracer.debug)
                            {
                                _tracer.log("'" + file.getName() + "' already up to date", Tracer.Level.DEBUG);
                            }
                        }
                        else
                        {
                            if (idxFile.exists())
                            {
                                // Both the stale index log and its metadata file are removed so
                                // that createIndexLog finds no existing log.
                                idxFile.delete();
                                new File(filePath, metadataFileName(idxFileNameWithoutExtension(fileName)))
                                    .delete();
                            }
                            _tracer.log("Processing log '" + filePath + File.separator + file.getName() + "'...", Tracer.Level.INFO);
                            long ts1 = System.currentTimeMillis();
                            // process and write are timed separately for the completion message.
                            IndexMessage indexMessage = process(filePath, fileName);
                            long ts2 = System.currentTimeMillis();
                            write(indexMessage, filePath, fileName);
                            long ts3 = System.currentTimeMillis();
                            _tracer.log(
                                "Complete (idxPrepTime=" + UtlUnit.formatDuration(ts2 - ts1, TimeUnit.MILLISECONDS) +
                                    ", idxWriteTime=" + UtlUnit.formatDuration(ts3 - ts2, TimeUnit.MILLISECONDS) + ")",
                                Tracer.Level.INFO);
                            count++;
                        }
                    }
                    else if (_tracer.debug)
                    {
                        _tracer.log("Ignoring '" + file.getName() + "' (unknown file)", Tracer.Level.DEBUG);
                    }
                }
                else
                {
                    if (_tracer.debug)
                    {
                        _tracer.log("Ignoring '" + file.getName() + "' (index file)", Tracer.Level.DEBUG);
                    }
                }
            }
        }
        return count;
    }

    public static void main(String[] args) throws Exception
    {
        // The message factory is registered before any log is read; the single argument is the
        // directory tree to index.
        MessageViewFactoryRegistry.getInstance().registerMessageViewFactory(new com.belrolin.roe.MessageFactory());
        int count = new Indexer(Tracer.get("belrolin.palpha.history.indexer")).run(new File(args[0]));
        // Prints, for example, Indexed 1 log or Indexed 3 logs.
        System.out.println("Indexed " + count + " log" + (count == 1 ? "" : "s"));
    }
}

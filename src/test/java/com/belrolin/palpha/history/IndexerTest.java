/*
 * These tests cover the Indexer and LogReader. The Indexer walks a folder tree and writes an
 * "-idx" log beside each message log that has metadata, holding each symbol's first and last entry
 * position. LogReader uses that index through a LogContext to hand over one symbol's entries
 * between two timestamps. They also check that a symbol split across the log is rejected, that
 * indexing happens again only for a log that changed, and that unknown 8-byte fields in index
 * entries and stored messages are skipped.
 */
package com.belrolin.palpha.history;

import static com.belrolin.palpha.history.TestLogs.*;
import static com.belrolin.roe.OHLCFrequency.Day;
import static org.junit.jupiter.api.Assertions.*;

import com.belrolin.palpha.history.messages.IndexMessage;
import com.belrolin.palpha.history.messages.SymbolIndex;
import com.belrolin.palpha.history.state.CurrentDayPalphaMetricsForSymbol;
import com.belrolin.roe.PalphaSecurityAggValueMetricsMessage;
import com.neeve.lang.XString;
import com.neeve.rog.IRogMessage;
import com.neeve.rog.log.RogMessageLog;
import com.neeve.trace.Tracer;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IndexerTest
{
    /**
     * One tracer shared by the Indexer, LogContext and LogReader in every test.
     */
    private final Tracer _tracer = Tracer.get("test");

    @TempDir
    File _dir;

    @Test
    void indexesEachLogWithMetadataUntilItIsUpToDate() throws Exception
    {
        File days = new File(_dir, "palpha/days");
        writeLog(days, "2026-12-01", metric("AAA", Day, 1, 1), metric("AAA", Day, 2, 2), metric("CCC", Day, 1, 3), metric("CCC", Day, 2, 4),
            metric("CCC", Day, 3, 5), metric("BBB", Day, 2, 6));
        // A day-bar log in another folder shows that logs other than metrics are indexed too.
        writeLog(new File(_dir, "ohlc"), "bars", dayBar("XYZ", 1), dayBar("XYZ", 2), dayBar("QQQ", 1));
        writeLog(_dir, "unknown", metric("AAA", Day, 1, 1));
        // Without its metadata this log is left unindexed, as the assertion that there is no
        // unknown-idx.log shows.
        new File(_dir, "unknown.metadata").delete();
        Indexer indexer = new Indexer(_tracer);

        // The count of logs indexed: the days log and the bars log.
        assertEquals(2, indexer.run(_dir));
        assertFalse(new File(_dir, "unknown-idx.log").exists());
        assertTrue(new File(_dir, "ohlc/bars-idx.log").exists());

        // the index holds each symbol's first and last entry position
        RogMessageLog log = Helper.openLog(days.getPath(), "2026-12-01");
        Map<XString, List<Long>> positions = new LinkedHashMap<>();
        // Gathers each symbol's entry positions in log order; the LinkedHashMap keeps the symbols
        // in the order they first appear.
        log.read(message -> positions.computeIfAbsent(((PalphaSecurityAggValueMetricsMessage) message).getSymbolUnsafe(), s -> new ArrayList<>())
            .add(log.getPositionInLog(message)));
        // Pairs the data log with its index log, which is where symbolIndex looks symbols up.
        LogContext context = new LogContext(days.getPath(), "2026-12-01", log, Helper.openLog(days.getPath(), "2026-12-01-idx"), _tracer);
        for (Map.Entry<XString, List<Long>> entry : positions.entrySet())
        {
            SymbolIndex index = context.symbolIndex(entry.getKey());
            assertEquals(entry.getValue().get(0), index.getLogStartPos());
            assertEquals(entry.getValue().get(entry.getValue().size() - 1), index.getLogEndPos());
        }

        // the reader hands over exactly that symbol's entries between from and to
        List<IRogMessage> read = new ArrayList<>();
        // CCC has timestamps 1, 2 and 3, so the range 2 to 3, both ends included, gives two
        // entries; the count is returned and the entries go to the consumer.
        assertEquals(2, new LogReader().run(context, XString.create("CCC"), 2, 3, read::add, _tracer));
        assertEquals(List.of(2L, 3L), List.of(((PalphaSecurityAggValueMetricsMessage) read.get(0)).getMetrics().getTimestamp(),
            ((PalphaSecurityAggValueMetricsMessage) read.get(1)).getMetrics().getTimestamp()));

        // A second run finds every index up to date and writes none.
        assertEquals(0, indexer.run(_dir));
        // Moving the log's modification time past now makes its index out of date, so only that
        // one log is indexed again.
        new File(_dir, "ohlc/bars.log").setLastModified(System.currentTimeMillis() + 5000);
        assertEquals(1, indexer.run(_dir));
    }

    @Test
    void failsWhenASymbolComesBackAfterAnother() throws Exception
    {
        writeLog(_dir, "2026-12-01", metric("AAA", Day, 1, 1), metric("BBB", Day, 1, 2), metric("AAA", Day, 2, 3));

        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new Indexer(_tracer).run(_dir));
        // The error names the symbol that came back after another.
        assertEquals("symbol 'AAA' not contiguous in log", e.getMessage());
    }

    @Test
    void skipsEightByteFieldsItDoesNotKnow() throws Exception
    {
        writeLog(_dir, "2026-12-01", metric("AAA", Day, 1, 1), metric("AAA", Day, 2, 2));
        RogMessageLog log = Helper.openLog(_dir.getPath(), "2026-12-01");
        List<Long> positions = new ArrayList<>();
        log.read(message -> positions.add(log.getPositionInLog(message)));
        // an index from a newer writer: an unknown 8-byte field (wire type 4) in the message and in its entry
        ByteBuffer entry = ByteBuffer.allocate(39).order(ByteOrder.nativeOrder()).putShort((short) (7 << 3 | 4)).putLong(2).putShort((short) 8).putInt(3)
            .put("AAA".getBytes(StandardCharsets.US_ASCII)).putShort((short) (16 | 4)).putLong(positions.get(0)).putShort((short) (24 | 4)).putLong(positions.get(1));
        // The index message puts the same unknown field first, then tag 2<<3 with the int length
        // 39 and the entry bytes: 10 + 6 + 39 = 55.
        ByteBuffer index = ByteBuffer.allocate(55).order(ByteOrder.nativeOrder()).putShort((short) (7 << 3 | 4)).putLong(2).putShort((short) (2 << 3)).putInt(39)
            .put(entry.array());
        writeLog(_dir, "2026-12-01-idx", IndexMessage.create().deserializeFrom(index.array(), 0, 55));

        LogContext context = new LogContext(_dir.getPath(), "2026-12-01", log, Helper.openLog(_dir.getPath(), "2026-12-01-idx"), _tracer);
        // The reader still finds AAA's two entries between 1 and 2, so the unknown field was
        // skipped in both the message and the entry.
        assertEquals(2, new LogReader().run(context, XString.create("AAA"), 1, 2, message -> { }, _tracer));

        // the same in the stored current-day metrics of a symbol
        ByteBuffer symbol = ByteBuffer.allocate(19).order(ByteOrder.nativeOrder()).putShort((short) (7 << 3 | 4)).putLong(2).putShort((short) 8).putInt(3)
            .put("IBM".getBytes(StandardCharsets.US_ASCII));
        assertEquals("IBM", CurrentDayPalphaMetricsForSymbol.create().deserializeFrom(symbol.array(), 0, 19).getSymbolName());
    }
}

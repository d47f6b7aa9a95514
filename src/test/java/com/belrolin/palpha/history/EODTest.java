/*
 * These tests check the end-of-day run with the current-day store switched on. Metrics sent on the
 * loopback bus fill the store, the run_eod admin command rolls them into the history logs, and
 * get_palpha_security_agg_value_metrics then reads them back. start always turns the store on and
 * uses ClientTest.Service so the tests can check that the Repository is empty afterwards. send
 * follows the metrics with a ping, so the service has stored them before run_eod is issued.
 */
package com.belrolin.palpha.history;

import static com.belrolin.palpha.history.ClientTest.today;
import static com.belrolin.palpha.history.TestLogs.*;
import static com.belrolin.roe.OHLCFrequency.Day;
import static com.belrolin.roe.OHLCFrequency.Minute;
import static com.neeve.server.Launcher.runCommand;
import static org.junit.jupiter.api.Assertions.*;

import com.belrolin.roe.EODState;
import com.belrolin.roe.GetLastRunEODStateRequestMessage;
import com.belrolin.roe.PalphaSecurityAggValueMetricsMessage;
import com.belrolin.roe.PingRequestMessage;
import com.neeve.aep.AepEngine;
import com.neeve.rog.log.RogMessageLog;
import com.neeve.sma.LoopbackBus;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EODTest
{
    /**
     * The current New York date as yyyy-MM-dd, used both in the command's time range and as the
     * name of the day log that EOD writes.
     */
    private static final String TODAY = LocalDate.now(ZoneId.of("America/New_York")).toString();

    @TempDir
    File _dir;
    private AepEngine _engine;
    private final Client _client = new Client("test", "1");

    @AfterEach
    void stop()
    {
        _engine.stop();
    }

    private ClientTest.Service start() throws Exception
    {
        service(_dir, true);
        ClientTest.Service service = new ClientTest.Service();
        _engine = AepEngine.start(service, "belrolin-palpha-history");
        return service;
    }

    private void send(PalphaSecurityAggValueMetricsMessage... metrics)
    {
        for (PalphaSecurityAggValueMetricsMessage metric : metrics)
        {
            LoopbackBus.get("belrolin-palpha-history").send(metric);
        }
        _client.ping(new PingRequestMessage());
    }

    private List<Long> get(ClientTest.Service service, String frequency, String symbol, String from, String to) throws Exception
    {
        // Builds the admin command with Stocks, ClosingPrice and sample size 20 fixed, then
        // returns the timestamps from its JSON reply.
        return ServiceTest.timestamps(runCommand(service, "get_palpha_security_agg_value_metrics Stocks ClosingPrice " + frequency + " 20 " + symbol + " " + from + " " + to));
    }

    @Test
    void rollsTodaysMetricsIntoTheHistoryThatThenServesThem() throws Exception
    {
        writeHistory(_dir);
        ClientTest.Service service = start();
        // the store keeps a symbol's metrics in one queue whatever their frequency: each comes after the one before
        send(metric("IBM", Day, today(30), 4), metric("MSFT", Day, today(30), 14), metric("IBM", Minute, today(60), 5), metric("IBM", Minute, today(120), 6),
            metric("MSFT", Minute, today(60), 15));

        // run_eod prints the resulting EOD state, so the text is "Complete".
        assertEquals("Complete", runCommand(service, "run_eod"));

        // One query spanning the written history and today returns the three 16:00 history metrics
        // followed by today(30), the metric that was just rolled in.
        assertEquals(List.of(ny("2026-12-01T16:00:00"), ny("2026-12-02T16:00:00"), ny("2026-12-03T16:00:00"), today(30)),
            get(service, "Day", "IBM", "2026-12-01T00:00:00", TODAY + "T23:59:59"));
        // Minute queries must stay within one day, so the range is today only; both of IBM's
        // minute metrics are served from the new log.
        assertEquals(List.of(today(60), today(120)), get(service, "Minute", "IBM", TODAY + "T00:00:00", TODAY + "T23:59:59"));
        assertEquals(List.of(today(60)), get(service, "Minute", "MSFT", TODAY + "T00:00:00", TODAY + "T23:59:59"));
        // EOD leaves the current-day store empty.
        assertEquals(0, service._repository.getCurrentDayPalphaMetrics().size());
        assertEquals("false", runCommand(service, "is_eod_running"));
        assertEquals(EODState.Complete, _client.getLastRunEODState(GetLastRunEODStateRequestMessage.create()).getState());

        // Moving the last run to an hour before today's New York midnight puts it on the previous
        // day, and the state then reads NotRun: a Complete run counts only for the current day.
        service._repository.getLastRunEODStatus().setTimestamp(today(-3600));
        assertEquals(EODState.NotRun, _client.getLastRunEODState(GetLastRunEODStateRequestMessage.create()).getState());
    }

    @Test
    void mergesTheDaysMetricsIntoTheDayLogKeepingEachSymbolTogether() throws Exception
    {
        writeHistory(_dir);
        ClientTest.Service service = start();
        send(metric("AAPL", Day, today(60), 21), metric("MSFT", Day, today(60), 14));

        assertEquals("Complete", runCommand(service, "run_eod"));

        // writeHistory put a log named 2026-12-03 in this folder; after EOD only today's log, its
        // index and their metadata are left.
        File dayDir = new File(_dir, "palpha/SecurityAggValue/Stocks/ClosingPrice/Day/20");
        String[] files = dayDir.list();
        Arrays.sort(files);
        assertArrayEquals(new String[] {TODAY + "-idx.log", TODAY + "-idx.metadata", TODAY + ".log", TODAY + ".metadata"}, files);
        List<String> entries = new ArrayList<>();
        RogMessageLog log = Helper.openLog(dayDir.getPath(), TODAY);
        // Each entry is labelled by symbol and by whether its timestamp is today(60), the time the
        // test sent.
        log.read(message -> entries.add(((PalphaSecurityAggValueMetricsMessage) message).getSymbolUnsafe() + "@" +
            (((PalphaSecurityAggValueMetricsMessage) message).getMetrics().getTimestamp() == today(60) ? "today" : "before")));
        // Existing symbols keep their history entries, with today's appended right behind them
        // (MSFT@today after the MSFT entries), and the new symbol AAPL comes last, so each symbol
        // stays contiguous as the Indexer requires.
        assertEquals(List.of("IBM@before", "IBM@before", "IBM@before", "MSFT@before", "MSFT@before", "MSFT@before", "MSFT@today", "AAPL@today"), entries);
    }

    @Test
    void withNothingStoredWritesNothing() throws Exception
    {
        writeHistory(_dir);
        // The Day folder's file list taken before the service starts, for comparison after EOD.
        List<String> before = Arrays.asList(new File(_dir, "palpha/SecurityAggValue/Stocks/ClosingPrice/Day/20").list());
        ClientTest.Service service = start();

        // With an empty store the run still reports Complete and leaves the folder's files as they
        // were.
        assertEquals("Complete", runCommand(service, "run_eod"));
        assertEquals(before, Arrays.asList(new File(_dir, "palpha/SecurityAggValue/Stocks/ClosingPrice/Day/20").list()));
    }
}

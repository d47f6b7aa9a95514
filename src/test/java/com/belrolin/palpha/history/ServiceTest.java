/*
 * These tests drive the service through admin commands run with Launcher.runCommand, with the
 * store off. They cover loading an indexed history, answering and publishing metric queries, and
 * starting on a missing folder and carrying on after bad commands. Each test starts the engine
 * under its own name, so the publish test's loopback bus listener hears only that engine.
 */
package com.belrolin.palpha.history;

import static com.belrolin.palpha.history.TestLogs.*;
import static com.neeve.server.Launcher.runCommand;
import static org.junit.jupiter.api.Assertions.*;

import com.belrolin.roe.PalphaSecurityAggValueMetricsMessage;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neeve.aep.AepEngine;
import com.neeve.rog.IRogMessage;
import com.neeve.sma.LoopbackBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServiceTest
{
    /**
     * The shared command prefix; tests append the frequency, sample size, symbol and New York from
     * and to times.
     */
    private static final String GET = "get_palpha_security_agg_value_metrics Stocks ClosingPrice ";

    @TempDir
    File _dir;
    private AepEngine _engine;

    @AfterEach
    void stop()
    {
        _engine.stop();
    }

    private Main start(String serviceName, File location) throws Exception
    {
        Main app = service(location, false);
        _engine = AepEngine.start(app, serviceName);
        return app;
    }

    /**
     * Collects the timestamps of the reply's "metrics" array; path gives a missing node when the
     * array is absent, so an empty or error reply gives an empty list.
     */
    static List<Long> timestamps(String json) throws Exception
    {
        List<Long> timestamps = new ArrayList<>();
        for (JsonNode metric : new ObjectMapper().readTree(json).path("metrics"))
        {
            timestamps.add(metric.get("timestamp").asLong());
        }
        return timestamps;
    }

    @Test
    void loadsTheHistoryAndServesASymbolsMetrics() throws Exception
    {
        writeHistory(_dir);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured while the service starts so the history load summary it
        // prints can be checked.
        System.setOut(new PrintStream(printed, true));
        Main app;
        String day;
        try
        {
            app = start("service-get", _dir);
            day = runCommand(app, GET + "Day 20 IBM 2026-12-02T00:00:00 2026-12-03T23:59:59");
        }
        finally
        {
            // Restored in finally, so a failed start does not leave System.out redirected for
            // later tests.
            System.setOut(out);
        }

        // One log is counted per folder, the Minute log included, although writeHistory put it one
        // level deeper, under 2026.
        assertTrue(printed.toString().contains("...SecurityAggValue/Stocks/ClosingPrice/Day/20: 1 log\n...SecurityAggValue/Stocks/ClosingPrice/Minute/20: 1 log\n} (total=2)"),
            printed.toString());
        // Day from 12-02 to 12-03 gives the two 16:00 metrics of those days.
        assertEquals(List.of(ny("2026-12-02T16:00:00"), ny("2026-12-03T16:00:00")), timestamps(day));
        assertEquals("IBM", new ObjectMapper().readTree(day).get("symbol").asText());
        // Both ends are included: 10:01 and 10:02.
        assertEquals(List.of(ny("2026-12-03T10:01:00"), ny("2026-12-03T10:02:00")),
            timestamps(runCommand(app, GET + "Minute 20 MSFT 2026-12-03T10:01:00 2026-12-03T10:02:00")));
        // A symbol with nothing in the history gives a reply marked empty, not an error.
        assertTrue(new ObjectMapper().readTree(runCommand(app, GET + "Minute 20 AAPL 2026-12-03T10:00:00 2026-12-03T11:00:00")).get("empty").asBoolean());
        // A minute query from one day to the next is refused with this status text.
        assertEquals("from and to cannot span across days for second, minute and hour frequencies",
            new ObjectMapper().readTree(runCommand(app, GET + "Minute 20 IBM 2026-12-02T10:00:00 2026-12-03T10:02:00")).get("status").asText());
    }

    @Test
    void publishSendsEachMetricOnTheBus() throws Exception
    {
        writeHistory(_dir);
        List<IRogMessage> received = new ArrayList<>();
        // Added before the engine starts, so no published message is missed.
        LoopbackBus.get("service-publish").addListener(received::add);
        Main app = start("service-publish", _dir);

        // MSFT has Day metrics 11 and 12 on 12-01 and 12-02, so two are sent and the second
        // carries 12.0.
        String printed = runCommand(app, "publish_palpha_security_agg_value_metrics Stocks ClosingPrice Day 20 MSFT 2026-12-01T00:00:00 2026-12-02T23:59:59");

        assertEquals(2, new ObjectMapper().readTree(printed).get("count").asInt());
        assertEquals(2, received.size());
        assertEquals(12.0, new ObjectMapper().readTree(((PalphaSecurityAggValueMetricsMessage) received.get(1)).toJsonString()).at("/metrics/value").asDouble());
    }

    @Test
    void startsWithoutAHistoryAndGoesOnAfterAnError() throws Exception
    {
        // The folder does not exist, yet the service still starts.
        Main app = start("service-empty", new File(_dir, "missing"));

        assertEquals("false", runCommand(app, "is_eod_running"));
        assertTrue(runCommand(app, "no_such_command").startsWith("error: unknown command"));
        // An unknown frequency name gives an error line naming the exception instead of stopping
        // the service.
        assertTrue(runCommand(app, GET + "Weekly 20 IBM 2026-12-02T00:00:00 2026-12-03T23:59:59").startsWith("error: java.lang.IllegalArgumentException"));
        assertTrue(runCommand(app, GET + "Day").contains("missing argument 'Sample size'"));
        // With no history loaded, a well-formed query gives a reply marked empty.
        assertTrue(new ObjectMapper().readTree(runCommand(app, GET + "Day 20 IBM 2026-12-02T00:00:00 2026-12-03T23:59:59")).get("empty").asBoolean());
    }
}

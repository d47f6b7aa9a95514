/*
 * Helpers shared by every test class: they build messages from JSON, write message logs, write and
 * index a small history, and configure the service through system properties. The static
 * initializer registers both message factories when the class loads, before any helper builds a
 * message or a log is read back. writeHistory writes each symbol's entries together, then runs the
 * Indexer over the whole root, so the service finds indexed logs when it starts.
 */
package com.belrolin.palpha.history;

import com.belrolin.roe.OHLCFrequency;
import com.belrolin.roe.PalphaSecurityAggValueMetricsMessage;
import com.belrolin.roe.StocksDayOHLCMessage;
import com.neeve.rog.IRogMessage;
import com.neeve.rog.log.RogMessageLog;
import com.neeve.sma.MessageView;
import com.neeve.sma.MessageViewFactoryRegistry;

import com.neeve.trace.Tracer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** Builds messages, writes message logs and histories, and starts the service for the tests. */
final class TestLogs
{
    static
    {
        MessageViewFactoryRegistry.getInstance().registerMessageViewFactory(new com.belrolin.roe.MessageFactory());
        MessageViewFactoryRegistry.getInstance().registerMessageViewFactory(new com.belrolin.palpha.history.messages.MessageFactory());
    }

    static final String[] FACTORIES = {com.belrolin.roe.MessageFactory.class.getName(), com.belrolin.palpha.history.messages.MessageFactory.class.getName()};

    /**
     * Fills the given view by deserializing the JSON's UTF-8 bytes into it, and returns the same
     * instance.
     */
    static <T extends MessageView> T fromJson(T message, String json)
    {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        message.deserializeFrom(bytes, 0, bytes.length);
        return message;
    }

    static PalphaSecurityAggValueMetricsMessage metric(String symbol, OHLCFrequency frequency, long timestamp, double value)
    {
        // Asset class, value type and sample size 20 are fixed; metric("IBM", Day, 5, 1) gives
        // ...,"symbol":"IBM","metrics":{"timestamp":5,"value":1.0}}.
        return fromJson(new PalphaSecurityAggValueMetricsMessage(), "{\"assetClass\":\"Stocks\",\"aggValueType\":\"ClosingPrice\",\"frequency\":\"" +
            frequency + "\",\"sampleSize\":20,\"symbol\":\"" + symbol + "\",\"metrics\":{\"timestamp\":" + timestamp + ",\"value\":" + value + "}}");
    }

    static StocksDayOHLCMessage dayBar(String symbol, long timestamp)
    {
        return fromJson(new StocksDayOHLCMessage(), "{\"symbol\":\"" + symbol + "\",\"timestamp\":" + timestamp + "}");
    }

    static void writeLog(File dir, String name, IRogMessage... messages) throws Exception
    {
        Properties props = new Properties();
        props.setProperty("storeRoot", dir.getPath());
        props.setProperty("logMode", "rw");
        props.setProperty("presenceExpectation", "absent");
        // Named name under storeRoot, opened for writing; closed in finally, so the log is
        // complete before anything reads or indexes it.
        RogMessageLog log = RogMessageLog.create(name, props);
        log.open();
        try
        {
            for (IRogMessage message : messages)
            {
                log.log(message);
            }
        }
        finally
        {
            log.close();
        }
    }

    /** The timestamp of a New York time (yyyy-MM-ddTHH:mm:ss). */
    static long ny(String time)
    {
        // The local time is placed in the New York zone, daylight saving included;
        // ny("2026-12-03T16:00:00") is 21:00 UTC, since December is on standard time, UTC-5.
        return LocalDateTime.parse(time).atZone(ZoneId.of("America/New_York")).toInstant().toEpochMilli();
    }

    /**
     * Writes and indexes a history: IBM and MSFT Day metrics at 16:00 on 2026-12-01..03 (values 1..3 and 11..13), and
     * Minute metrics at 10:00..10:04 on 2026-12-03 (values 0..4 and 10..14).
     */
    static void writeHistory(File root) throws Exception
    {
        File dir = new File(root, "palpha/SecurityAggValue/Stocks/ClosingPrice");
        List<IRogMessage> days = new ArrayList<>();
        List<IRogMessage> minutes = new ArrayList<>();
        String[] symbols = {"IBM", "MSFT"};
        // Each symbol's metrics are added together, so every symbol is contiguous in its log,
        // which the Indexer requires.
        for (int s = 0; s < symbols.length; s++)
        {
            for (int d = 1; d <= 3; d++)
            {
                days.add(metric(symbols[s], OHLCFrequency.Day, ny("2026-12-0" + d + "T16:00:00"), 10 * s + d));
            }
            for (int m = 0; m < 5; m++)
            {
                minutes.add(metric(symbols[s], OHLCFrequency.Minute, ny("2026-12-03T10:0" + m + ":00"), 10 * s + m));
            }
        }
        writeLog(new File(dir, "Day/20"), "2026-12-03", days.toArray(new IRogMessage[0]));
        // The Minute log goes one folder deeper, under the year, while the Day log sits directly
        // in Day/20.
        writeLog(new File(dir, "Minute/20/2026"), "2026-12-03", minutes.toArray(new IRogMessage[0]));
        new Indexer(Tracer.get("test")).run(root);
    }

    /** Creates the service, as the launcher does, with that history folder and store setting. */
    static Main service(File location, boolean store) throws Exception
    {
        // Set before Main is constructed, so the service starts with this folder and store
        // setting.
        System.setProperty("belrolin.palpha.history.location", location.getPath());
        System.setProperty("belrolin.palpha.history.palpha.securityAggValue.store", String.valueOf(store));
        return new Main();
    }
}

package com.belrolin.palpha.history;

import com.belrolin.roe.OHLCFrequency;
import com.belrolin.roe.PalphaSecurityAggValueMetricsMessage;
import com.belrolin.roe.StocksDayOHLCMessage;
import com.neeve.rog.IRogMessage;
import com.neeve.rog.log.RogMessageLog;
import com.neeve.sma.MessageView;
import com.neeve.sma.MessageViewFactoryRegistry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Builds messages and writes message logs for the tests. */
final class TestLogs
{
    static
    {
        MessageViewFactoryRegistry.getInstance().registerMessageViewFactory(new com.belrolin.roe.MessageFactory());
        MessageViewFactoryRegistry.getInstance().registerMessageViewFactory(new com.belrolin.palpha.history.messages.MessageFactory());
    }

    static final String[] FACTORIES = {com.belrolin.roe.MessageFactory.class.getName(), com.belrolin.palpha.history.messages.MessageFactory.class.getName()};

    static <T extends MessageView> T fromJson(T message, String json)
    {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        message.deserializeFrom(bytes, 0, bytes.length);
        return message;
    }

    static PalphaSecurityAggValueMetricsMessage metric(String symbol, OHLCFrequency frequency, long timestamp, double value)
    {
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
}

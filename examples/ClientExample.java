// The README's example: starts the service in process on a history folder and calls it through Client.
import com.belrolin.palpha.history.Client;
import com.belrolin.palpha.history.Main;
import com.belrolin.roe.AssetClass;
import com.belrolin.roe.GetHistoricalPalphaSecurityAggValueMetricsRequestMessage;
import com.belrolin.roe.GetLastRunEODStateRequestMessage;
import com.belrolin.roe.OHLCFrequency;
import com.belrolin.roe.PalphaMetricsSecurityAggValueType;
import com.belrolin.roe.PingRequestMessage;
import com.neeve.aep.AepEngine;
import com.neeve.sma.MessageViewFactoryRegistry;

/**
 * Takes three arguments: args[0] is the history folder, args[1] the sample size and args[2] the
 * symbol to fetch.
 */
public class ClientExample {
    public static void main(String[] args) throws Exception {
        // The service is given its history folder through this property, so it has to be set
        // before Main is created below, as TestLogs.service does.
        System.setProperty("belrolin.palpha.history.location", args[0]);
        // Registers the service's own message factory so its message types can be turned into
        // views; the tests register it together with the ROE factory.
        MessageViewFactoryRegistry.getInstance().registerMessageViewFactory(new com.belrolin.palpha.history.messages.MessageFactory());
        Client client = new Client("example", "1");
        // Started under the same name the tests use for the loopback bus and the Client, which is
        // how the calls below reach it.
        AepEngine engine = AepEngine.start(new Main(), "belrolin-palpha-history");
        try {
            System.out.println("ping: " + client.ping(new PingRequestMessage()));
            GetHistoricalPalphaSecurityAggValueMetricsRequestMessage request = GetHistoricalPalphaSecurityAggValueMetricsRequestMessage.create();
            // From 0 to Long.MAX_VALUE takes in every timestamp, which works only because the
            // frequency is Day: second, minute and hour requests may not span days.
            request.serializer().assetClass(AssetClass.Stocks).aggValueType(PalphaMetricsSecurityAggValueType.ClosingPrice)
                .frequency(OHLCFrequency.Day).sampleSize(Integer.parseInt(args[1])).symbol(args[2]).from(0).to(Long.MAX_VALUE).done();
            System.out.println(client.getHistoricalPalphaSecurityAggValueMetrics(request).serializeToJson());
            System.out.println("last EOD: " + client.getLastRunEODState(GetLastRunEODStateRequestMessage.create()).getState());
        } finally {
            // Stopping in finally shuts the engine down even when one of the calls throws.
            engine.stop();
        }
    }
}

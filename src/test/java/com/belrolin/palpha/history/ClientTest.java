/*
 * These tests start the service in process on a temporary history folder and drive it through a
 * Client and the loopback bus named "belrolin-palpha-history". TestLogs.service sets the folder
 * and the store switch as system properties before each Service is built, and AepEngine.start runs
 * it under that bus name. Service keeps the Repository its state factory creates, so the tests can
 * look straight into the current-day store. Bus messages are followed by a client round trip, and
 * the tests rely on that reply to know the service has taken what was sent before. Each test
 * starts its own engine, and @AfterEach stops it.
 */
package com.belrolin.palpha.history;

import static com.belrolin.palpha.history.TestLogs.*;
import static com.belrolin.roe.OHLCFrequency.Day;
import static org.junit.jupiter.api.Assertions.*;

import com.belrolin.palpha.history.state.CurrentDayPalphaMetricsForSymbol;
import com.belrolin.palpha.history.state.CurrentDayPalphaSecurityAggValueMetricsMessage;
import com.belrolin.palpha.history.state.Repository;
import com.belrolin.roe.AssetClass;
import com.belrolin.roe.ClearStoreRequestMessage;
import com.belrolin.roe.EODState;
import com.belrolin.roe.GetHistoricalPalphaSecurityAggValueMetricsRequestMessage;
import com.belrolin.roe.GetLastRunEODStateRequestMessage;
import com.belrolin.roe.OHLCFrequency;
import com.belrolin.roe.PalphaMetricsSecurityAggValueType;
import com.belrolin.roe.PalphaSecurityAggValueMetricsMessage;
import com.belrolin.roe.PingRequestMessage;
import com.belrolin.roe.PingResponseMessage;
import com.belrolin.roe.PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neeve.aep.AepEngine;
import com.neeve.aep.IAepApplicationStateFactory;
import com.neeve.rog.IRogMessage;
import com.neeve.server.Launcher;
import com.neeve.server.app.annotations.AppStateFactoryAccessor;
import com.neeve.sma.LoopbackBus;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest
{
    /** The service, keeping the Repository its state factory creates. */
    public static class Service extends Main
    {
        /**
         * Filled in when the engine asks for the application state, and replaced on each later
         * request; null until the engine has asked.
         */
        Repository _repository;

        public Service() throws Exception
        {
        }

        /**
         * Wraps the parent factory: the lambda's value is the assignment, so each state is stored
         * in _repository and also returned to the engine unchanged.
         */
        @Override
        @AppStateFactoryAccessor
        public IAepApplicationStateFactory getStateFactory()
        {
            IAepApplicationStateFactory factory = super.getStateFactory();
            return view -> _repository = (Repository) factory.createState(view);
        }
    }

    @TempDir
    File _dir;
    private AepEngine _engine;
    private final Client _client = new Client("test", "1");
    /**
     * Same name as the engine's, so messages sent here reach the service and messages it publishes
     * reach listeners added here.
     */
    private final LoopbackBus _bus = LoopbackBus.get("belrolin-palpha-history");

    @AfterEach
    void stop()
    {
        _engine.stop();
    }

    /**
     * The store flag goes through the system property that service sets, so it must be set before
     * the Service below is constructed.
     */
    private Service start(boolean store) throws Exception
    {
        service(_dir, store);
        Service service = new Service();
        _engine = AepEngine.start(service, "belrolin-palpha-history");
        return service;
    }

    private static GetHistoricalPalphaSecurityAggValueMetricsRequestMessage request(GetHistoricalPalphaSecurityAggValueMetricsRequestMessage request, String symbol)
    {
        // The New York range 2026-12-01 00:00:00 to 2026-12-03 23:59:59 covers the three 16:00 Day
        // metrics that writeHistory writes per symbol.
        request.serializer().assetClass(AssetClass.Stocks).aggValueType(PalphaMetricsSecurityAggValueType.ClosingPrice).frequency(Day).sampleSize(20)
            .symbol(symbol).from(ny("2026-12-01T00:00:00")).to(ny("2026-12-03T23:59:59")).done();
        return request;
    }

    @Test
    void pingsBlockingAndAsync() throws Exception
    {
        start(false);

        assertNotNull(_client.ping(new PingRequestMessage()));
        // The async call returns a handle, and waitForResponse blocks on it with a bound of 5000,
        // giving the same reply type as the blocking ping.
        assertTrue(_client.waitForResponse(_client.pingAsync(new PingRequestMessage()), 5000) instanceof PingResponseMessage);
    }

    @Test
    void getsTheMetricsTheAdminCommandShows() throws Exception
    {
        writeHistory(_dir);
        Service service = start(false);

        String json = _client.getHistoricalPalphaSecurityAggValueMetrics(request(GetHistoricalPalphaSecurityAggValueMetricsRequestMessage.create(), "IBM"))
            .serializeToJson();

        // The JSON is compared as trees, not strings, so the client reply and the admin command
        // output need only the same content, not the same layout.
        assertEquals(new ObjectMapper().readTree(Launcher.runCommand(service,
            "get_palpha_security_agg_value_metrics Stocks ClosingPrice Day 20 IBM 2026-12-01T00:00:00 2026-12-03T23:59:59")), new ObjectMapper().readTree(json));
        assertEquals(3, ServiceTest.timestamps(json).size());
        // A null symbol gives a reply whose status field says what is wrong, not an exception.
        assertEquals("symbol needs to be specified", new ObjectMapper().readTree(_client.getHistoricalPalphaSecurityAggValueMetrics(
            request(GetHistoricalPalphaSecurityAggValueMetricsRequestMessage.create(), null)).serializeToJson()).get("status").asText());
    }

    @Test
    void publishesTheMetricsOnTheBus() throws Exception
    {
        writeHistory(_dir);
        start(false);
        List<IRogMessage> received = new ArrayList<>();
        // The reference is kept so the same listener can be removed after the call.
        Consumer<IRogMessage> listener = received::add;
        _bus.addListener(listener);
        PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage request = PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage.create();
        // Minute metrics run from 10:00 to 10:04, so 10:00 to 10:03 with both ends included picks
        // four: the reply's count and the bus messages received must both be 4.
        request.serializer().assetClass(AssetClass.Stocks).aggValueType(PalphaMetricsSecurityAggValueType.ClosingPrice).frequency(OHLCFrequency.Minute)
            .sampleSize(20).symbol("IBM").from(ny("2026-12-03T10:00:00")).to(ny("2026-12-03T10:03:00")).done();

        String json = _client.publishHistoricalPalphaSecurityAggValueMetrics(request).serializeToJson();
        _bus.removeListener(listener);

        assertEquals(4, new ObjectMapper().readTree(json).get("count").asInt());
        assertEquals(4, received.size());
        assertTrue(received.get(0) instanceof PalphaSecurityAggValueMetricsMessage);
    }

    /**
     * New York midnight of the current day in epoch milliseconds, plus second seconds;
     * today(-3600) is 23:00 on the day before.
     */
    static long today(int second)
    {
        return LocalDate.now(ZoneId.of("America/New_York")).atStartOfDay(ZoneId.of("America/New_York")).toInstant().toEpochMilli() + second * 1000L;
    }

    /**
     * Lists a symbol's stored metrics in queue order as "milliseconds after New York
     * midnight=value", so a metric at today(2) with value 22 reads "2000=22.0".
     */
    static List<String> kept(Repository repository, String symbol) throws Exception
    {
        List<String> kept = new ArrayList<>();
        CurrentDayPalphaMetricsForSymbol metrics = repository.getCurrentDayPalphaMetrics().get(symbol);
        for (Iterator<CurrentDayPalphaSecurityAggValueMetricsMessage> i = metrics.getMetricsSecurityAggValueMessages().iterator(); i.hasNext(); )
        {
            CurrentDayPalphaSecurityAggValueMetricsMessage message = i.next();
            // The value is read from the message's JSON at /metrics/value, not through a getter.
            kept.add(message.getMetrics().getTimestamp() - today(0) + "=" + new ObjectMapper().readTree(message.toJsonString()).at("/metrics/value").asDouble());
        }
        return kept;
    }

    /** Sends today's, a replacing and an earlier day's metrics on the bus, then waits for the service to have taken them. */
    private void sendMetrics()
    {
        _bus.send(metric("IBM", Day, today(1), 1));
        _bus.send(metric("IBM", Day, today(2), 2));
        _bus.send(metric("MSFT", Day, today(1), 5));
        _bus.send(metric("IBM", Day, today(3), 3));
        // Same timestamp as the second send: the stored list keeps that slot and shows the new
        // value 22.
        _bus.send(metric("IBM", Day, today(2), 22));
        // An hour before midnight, so on the previous day: the stored IBM list shows it is not
        // kept.
        _bus.send(metric("IBM", Day, today(-3600), 9));
        // The reply comes back only after the service has handled the bus messages sent before it.
        _client.ping(new PingRequestMessage());
    }

    @Test
    void keepsTodaysMetricsPerSymbolWhenTheStoreIsOn() throws Exception
    {
        Service service = start(true);

        sendMetrics();

        // Entries keep the order they first arrived in, the replaced value 22 stays in the second
        // slot, and the earlier day's 9 is absent.
        assertEquals(List.of("1000=1.0", "2000=22.0", "3000=3.0"), kept(service._repository, "IBM"));
        assertEquals(List.of("1000=5.0"), kept(service._repository, "MSFT"));
        assertEquals("MSFT", service._repository.getCurrentDayPalphaMetrics().get("MSFT").getSymbolName());
    }

    @Test
    void keepsNothingWhenTheStoreIsOff() throws Exception
    {
        Service service = start(false);

        sendMetrics();

        // With the store off the Repository still exists, but it holds no symbols.
        assertEquals(0, service._repository.getCurrentDayPalphaMetrics().size());
        // No EOD has run in this engine, so the state is NotRun.
        assertEquals(EODState.NotRun, _client.getLastRunEODState(GetLastRunEODStateRequestMessage.create()).getState());
    }

    @Test
    void clearStoreEmptiesTheStoreAndResetsTheEODState() throws Exception
    {
        Service service = start(true);
        sendMetrics();
        // The first batch is rolled into history, and the second sendMetrics refills the store so
        // the clear below has something to empty.
        Launcher.runCommand(service, "run_eod");
        sendMetrics();
        assertEquals(EODState.Complete, _client.getLastRunEODState(GetLastRunEODStateRequestMessage.create()).getState());

        // Sent straight on the bus; the client request that follows is answered only after the
        // clear has been handled.
        _bus.send(new ClearStoreRequestMessage());

        assertEquals(EODState.NotRun, _client.getLastRunEODState(GetLastRunEODStateRequestMessage.create()).getState());
        assertEquals(0, service._repository.getCurrentDayPalphaMetrics().size());
        // the disposed entries are reused, emptied, for the metrics that come next
        sendMetrics();
        // After the clear the store fills exactly as a fresh one does.
        assertEquals(List.of("1000=1.0", "2000=22.0", "3000=3.0"), kept(service._repository, "IBM"));
    }
}

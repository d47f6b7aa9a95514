// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.client;

import com.neeve.rog.IRogMessage;
import com.neeve.sma.LoopbackBus;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/** Calls a service over the loopback bus: a request's reply is waited for by the id sendRequest returns. */
public abstract class AbstractClient {
    private final LoopbackBus _bus;
    private final AtomicLong _nextId = new AtomicLong();
    private final Map<Long, CompletableFuture<IRogMessage>> _pending = new ConcurrentHashMap<>();

    protected AbstractClient(String serviceName, String clientName, String instanceId) {
        _bus = LoopbackBus.get(serviceName);
    }

    protected long sendRequest(IRogMessage request, boolean async) {
        long id = _nextId.incrementAndGet();
        CompletableFuture<IRogMessage> reply = new CompletableFuture<>();
        _pending.put(id, reply);
        _bus.send(request, reply::complete);
        return id;
    }

    /** The reply to the request of that id, or null when none comes within the timeout. */
    public IRogMessage waitForResponse(long id, int timeoutMillis) {
        CompletableFuture<IRogMessage> reply = _pending.remove(id);
        try {
            return reply == null ? null : reply.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    public int getResponseTimeout() {
        return 30000;
    }
}

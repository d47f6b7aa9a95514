// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.sma;

import com.neeve.rog.IRogMessage;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** An in-process bus, found by service name: messages sent go to the service, messages published go to the listeners. */
public final class LoopbackBus {
    private static final Map<String, LoopbackBus> BUSES = new ConcurrentHashMap<>();
    private final List<Consumer<IRogMessage>> _listeners = new CopyOnWriteArrayList<>();
    private volatile BiConsumer<IRogMessage, Consumer<IRogMessage>> _service;

    public static LoopbackBus get(String serviceName) {
        return BUSES.computeIfAbsent(serviceName, name -> new LoopbackBus());
    }

    /** Attaches the service that receives what is sent (null detaches it). */
    public void setService(BiConsumer<IRogMessage, Consumer<IRogMessage>> service) {
        _service = service;
    }

    /** Sends a message to the service; its reply, if any, goes to replyTo. Dropped when no service is attached. */
    public void send(IRogMessage message, Consumer<IRogMessage> replyTo) {
        BiConsumer<IRogMessage, Consumer<IRogMessage>> service = _service;
        if (service != null) service.accept(message, replyTo);
    }

    public void send(IRogMessage message) {
        send(message, null);
    }

    public void addListener(Consumer<IRogMessage> listener) {
        _listeners.add(listener);
    }

    public void removeListener(Consumer<IRogMessage> listener) {
        _listeners.remove(listener);
    }

    public void publish(IRogMessage message) {
        for (Consumer<IRogMessage> listener : _listeners) listener.accept(message);
    }
}

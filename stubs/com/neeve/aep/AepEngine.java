// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.aep;

import com.neeve.aep.annotations.EventHandler;
import com.neeve.aep.event.AepMessagingPrestartEvent;
import com.neeve.rog.IRogMessage;
import com.neeve.server.app.annotations.AppInjectionPoint;
import com.neeve.server.app.annotations.AppStateFactoryAccessor;
import com.neeve.sma.LoopbackBus;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Hosts an app: injects the engine and message sender, creates its state, and dispatches the prestart event, the first
 * message, then every message sent to its service, one at a time on one thread, to the @EventHandler method whose first
 * parameter takes it (a second parameter gets the state).
 */
public final class AepEngine {
    public enum HAPolicy { StateReplication }

    private static final class Delivery {
        final IRogMessage message;
        final Consumer<IRogMessage> replyTo;

        Delivery(IRogMessage message, Consumer<IRogMessage> replyTo) {
            this.message = message;
            this.replyTo = replyTo;
        }
    }

    private final Object _app;
    private final LoopbackBus _bus;
    private final LinkedBlockingQueue<Delivery> _queue = new LinkedBlockingQueue<>();
    private final IdentityHashMap<IRogMessage, Consumer<IRogMessage>> _replyTo = new IdentityHashMap<>();
    private final HashMap<Class<?>, Method> _handlers = new HashMap<>();
    private final Thread _thread;
    private Object _state;

    private AepEngine(Object app, LoopbackBus bus) {
        _app = app;
        _bus = bus;
        _thread = new Thread(this::run, "AepEngine");
        _thread.setDaemon(true);
    }

    /** Hosts the app as the service of that name on the loopback bus. */
    public static AepEngine start(Object app, String serviceName) throws Exception {
        AepEngine engine = new AepEngine(app, LoopbackBus.get(serviceName));
        AepMessageSender sender = new AepMessageSender(engine, engine._bus);
        for (Method m : app.getClass().getMethods()) {
            if (m.isAnnotationPresent(AppInjectionPoint.class)) {
                m.invoke(app, m.getParameterTypes()[0] == AepEngine.class ? engine : sender);
            }
            if (m.isAnnotationPresent(AppStateFactoryAccessor.class)) {
                engine._state = ((IAepApplicationStateFactory) m.invoke(app)).createState(null);
            }
        }
        engine._bus.setService(engine::enqueue);
        engine._thread.start();
        return engine;
    }

    public void stop() {
        _bus.setService(null);
        _thread.interrupt();
    }

    private void enqueue(IRogMessage message, Consumer<IRogMessage> replyTo) {
        _queue.add(new Delivery(message, replyTo));
    }

    /** Dispatches the request and returns the reply sent for it, or null when none comes within the timeout. */
    public IRogMessage injectRequestAndWaitForReply(IRogMessage request, int timeoutMillis) {
        CompletableFuture<IRogMessage> reply = new CompletableFuture<>();
        enqueue(request, reply::complete);
        try {
            return reply.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    void reply(IRogMessage request, IRogMessage reply) {
        Consumer<IRogMessage> replyTo = _replyTo.get(request);
        if (replyTo != null) replyTo.accept(reply);
    }

    private void run() {
        AepMessagingPrestartEvent prestart = new AepMessagingPrestartEvent();
        dispatch(prestart);
        if (prestart.getFirstMessage() != null) dispatch(prestart.getFirstMessage());
        try {
            while (true) {
                Delivery delivery = _queue.take();
                if (delivery.replyTo != null) _replyTo.put(delivery.message, delivery.replyTo);
                try {
                    dispatch(delivery.message);
                } finally {
                    _replyTo.remove(delivery.message);
                }
            }
        } catch (InterruptedException e) {
            // stopped
        }
    }

    /** The @EventHandler method whose first parameter takes events of that class (null if none), looked up once a class. */
    private Method handler(Class<?> eventClass) {
        return _handlers.computeIfAbsent(eventClass, c -> {
            for (Method m : _app.getClass().getMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isAssignableFrom(c)) return m;
            }
            return null;
        });
    }

    private void dispatch(Object event) {
        Method m = handler(event.getClass());
        if (m == null) return;
        try {
            if (m.getParameterCount() == 1) m.invoke(_app, event);
            else m.invoke(_app, event, _state);
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.aep;

import com.neeve.rog.IRogMessage;
import com.neeve.sma.LoopbackBus;

/** Sends the app's messages: replies to whoever sent the request, other messages to the bus. */
public final class AepMessageSender {
    private final AepEngine _engine;
    private final LoopbackBus _bus;

    AepMessageSender(AepEngine engine, LoopbackBus bus) {
        _engine = engine;
        _bus = bus;
    }

    public void sendMessage(IRogMessage message) {
        _bus.publish(message);
    }

    public void sendReply(IRogMessage request, IRogMessage reply) {
        _engine.reply(request, reply);
    }
}

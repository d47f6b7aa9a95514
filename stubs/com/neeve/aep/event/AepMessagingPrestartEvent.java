// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.aep.event;

import com.neeve.rog.IRogMessage;

/** Dispatched before messaging starts; the handler may set the first message to dispatch. */
public final class AepMessagingPrestartEvent {
    private IRogMessage _firstMessage;

    public void setFirstMessage(IRogMessage message) {
        _firstMessage = message;
    }

    public IRogMessage getFirstMessage() {
        return _firstMessage;
    }
}

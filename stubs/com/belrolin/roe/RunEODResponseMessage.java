// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

import com.neeve.lang.XString;

/** The EOD state after a RunEODRequestMessage, and its error status. */
public final class RunEODResponseMessage extends JsonMessage {
    public final class Serializer {
        public Serializer state(EODState val) {
            state = val;
            return this;
        }

        public Serializer status(String val) {
            status = val;
            return this;
        }

        public int done() {
            return serializeToByteArray().length;
        }
    }

    private EODState state;
    private String status;

    public static RunEODResponseMessage create() {
        return new RunEODResponseMessage();
    }

    public Serializer serializer() {
        return new Serializer();
    }

    public XString getStatusUnsafe() {
        return XString.create(status);
    }

    public EODState getState() {
        return state;
    }
}

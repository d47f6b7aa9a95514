// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

/** The state of the last EOD run. */
public final class GetLastRunEODStateResponseMessage extends JsonMessage {
    public final class Serializer {
        public Serializer state(EODState val) {
            state = val;
            return this;
        }

        public int done() {
            return serializeToByteArray().length;
        }
    }

    private EODState state;

    public static GetLastRunEODStateResponseMessage create() {
        return new GetLastRunEODStateResponseMessage();
    }

    public Serializer serializer() {
        return new Serializer();
    }

    public EODState getState() {
        return state;
    }
}

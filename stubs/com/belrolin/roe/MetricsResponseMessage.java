// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

import com.neeve.lang.XString;

/** Base of the responses to a MetricsRequestMessage: what was asked, and an error status. */
abstract class MetricsResponseMessage extends MetricsMessage {
    /** Sets the response's fields. */
    abstract static class Serializer<S extends Serializer<S>> extends MetricsMessage.Serializer<S> {
        Serializer(MetricsResponseMessage message) {
            super(message);
        }

        public final S symbol(XString val) {
            _message.symbol = val == null ? null : val.getValue();
            return self();
        }

        public final S status(String val) {
            ((MetricsResponseMessage) _message).status = val;
            return self();
        }
    }

    private String status;
}

// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A palpha metric: its value at a timestamp. */
public final class PalphaMetrics {
    /** A read view of a metric, which a serializer copies. */
    public static final class Deserializer {
        private final PalphaMetrics _metrics;

        private Deserializer(PalphaMetrics metrics) {
            _metrics = metrics;
        }

        PalphaMetrics copy() {
            PalphaMetrics copy = new PalphaMetrics();
            copy.timestamp = _metrics.timestamp;
            copy.value = _metrics.value;
            return copy;
        }
    }

    @JsonProperty
    private long timestamp;
    @JsonProperty
    private double value;

    public long getTimestamp() {
        return timestamp;
    }

    public Deserializer deserializer() {
        return new Deserializer(this);
    }
}

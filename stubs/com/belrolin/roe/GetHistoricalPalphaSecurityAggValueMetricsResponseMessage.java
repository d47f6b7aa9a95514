// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

import java.util.ArrayList;
import java.util.List;

/** The metrics found for a GetHistoricalPalphaSecurityAggValueMetricsRequestMessage. */
public final class GetHistoricalPalphaSecurityAggValueMetricsResponseMessage extends MetricsResponseMessage {
    public static final class Serializer extends MetricsResponseMessage.Serializer<Serializer> {
        private final GetHistoricalPalphaSecurityAggValueMetricsResponseMessage _message;

        private Serializer(GetHistoricalPalphaSecurityAggValueMetricsResponseMessage message) {
            super(message);
            _message = message;
        }

        public Serializer metrics(PalphaMetrics.Deserializer val) {
            _message.metrics.add(val.copy());
            return this;
        }

        public Serializer empty(boolean val) {
            _message.empty = val;
            return this;
        }
    }

    private final List<PalphaMetrics> metrics = new ArrayList<>();
    private Boolean empty;

    public static GetHistoricalPalphaSecurityAggValueMetricsResponseMessage create() {
        return new GetHistoricalPalphaSecurityAggValueMetricsResponseMessage();
    }

    public Serializer serializer(int length) {
        return new Serializer(this);
    }
}

// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

public final class GetHistoricalPalphaSecurityAggValueMetricsRequestMessage extends MetricsRequestMessage {
    public static final class Serializer extends MetricsRequestMessage.Serializer<Serializer> {
        private Serializer(GetHistoricalPalphaSecurityAggValueMetricsRequestMessage message) {
            super(message);
        }
    }

    public static GetHistoricalPalphaSecurityAggValueMetricsRequestMessage create() {
        return new GetHistoricalPalphaSecurityAggValueMetricsRequestMessage();
    }

    public Serializer serializer() {
        return new Serializer(this);
    }
}

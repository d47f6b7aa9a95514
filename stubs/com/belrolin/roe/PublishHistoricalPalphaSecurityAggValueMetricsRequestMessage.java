// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

public final class PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage extends MetricsRequestMessage {
    public static final class Serializer extends MetricsRequestMessage.Serializer<Serializer> {
        private Serializer(PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage message) {
            super(message);
        }
    }

    public static PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage create() {
        return new PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage();
    }

    public Serializer serializer() {
        return new Serializer(this);
    }
}

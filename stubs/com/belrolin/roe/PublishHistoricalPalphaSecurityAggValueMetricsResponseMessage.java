// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

/** The count of metrics published for a PublishHistoricalPalphaSecurityAggValueMetricsRequestMessage. */
public final class PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage extends MetricsResponseMessage {
    public static final class Serializer extends MetricsResponseMessage.Serializer<Serializer> {
        private final PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage _message;

        private Serializer(PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage message) {
            super(message);
            _message = message;
        }

        public Serializer count(int val) {
            _message.count = val;
            return this;
        }
    }

    private Integer count;

    public static PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage create() {
        return new PublishHistoricalPalphaSecurityAggValueMetricsResponseMessage();
    }

    public Serializer serializer(int length) {
        return new Serializer(this);
    }
}

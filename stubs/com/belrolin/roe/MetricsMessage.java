// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

/** Base of the messages about a symbol's metrics for an asset class, agg value type, frequency and sample size. */
abstract class MetricsMessage extends JsonMessage {
    /** Sets the message's fields. */
    abstract static class Serializer<S extends Serializer<S>> {
        final MetricsMessage _message;

        Serializer(MetricsMessage message) {
            _message = message;
        }

        @SuppressWarnings("unchecked")
        final S self() {
            return (S) this;
        }

        public final S assetClass(AssetClass val) {
            _message.assetClass = val;
            return self();
        }

        public final S aggValueType(PalphaMetricsSecurityAggValueType val) {
            _message.aggValueType = val;
            return self();
        }

        public final S frequency(OHLCFrequency val) {
            _message.frequency = val;
            return self();
        }

        public final S sampleSize(int val) {
            _message.sampleSize = val;
            return self();
        }

        public final int done() {
            return _message.serializeToByteArray().length;
        }
    }

    AssetClass assetClass;
    PalphaMetricsSecurityAggValueType aggValueType;
    OHLCFrequency frequency;
    Integer sampleSize;
    String symbol;
}

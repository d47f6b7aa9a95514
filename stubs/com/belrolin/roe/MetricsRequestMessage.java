// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

import com.neeve.lang.XString;

/** Base of the requests for a symbol's historical metrics between two timestamps. */
abstract class MetricsRequestMessage extends MetricsMessage {
    /** Sets the request's fields. */
    abstract static class Serializer<S extends Serializer<S>> extends MetricsMessage.Serializer<S> {
        Serializer(MetricsRequestMessage message) {
            super(message);
        }

        public final S symbol(String val) {
            _message.symbol = val;
            return self();
        }

        public final S from(long val) {
            ((MetricsRequestMessage) _message).from = val;
            return self();
        }

        public final S to(long val) {
            ((MetricsRequestMessage) _message).to = val;
            return self();
        }
    }

    private long from;
    private long to;

    public final AssetClass getAssetClass() {
        return assetClass;
    }

    public final PalphaMetricsSecurityAggValueType getAggValueType() {
        return aggValueType;
    }

    public final OHLCFrequency getFrequency() {
        return frequency;
    }

    public final int getSampleSize() {
        return sampleSize == null ? 0 : sampleSize;
    }

    public final XString getSymbolUnsafe() {
        return XString.create(symbol);
    }

    public final long getFromAsTimestamp() {
        return from;
    }

    public final long getToAsTimestamp() {
        return to;
    }
}

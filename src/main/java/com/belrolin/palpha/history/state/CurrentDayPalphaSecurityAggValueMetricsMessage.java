/*
 * Holds one security's aggregated metrics record as a pooled state node: asset class, aggregate
 * value type, frequency, sample size, symbol and metrics. Instances are made through StateFactory
 * and read from or written to JSON through StateFactory.mapper. dispose puts an instance back in
 * _entityPool once the base count reaches zero, and undispose clears every field so a reused
 * instance carries nothing over. Deserialization writes into this object with readerForUpdating
 * rather than building a new one; packets are first turned into JSON text by Repository.json.
 * Optional values are nullable objects or an XString, so the has and clear methods can tell unset
 * apart from zero or empty.
 */
package com.belrolin.palpha.history.state;

import com.belrolin.roe.AssetClass;
import com.belrolin.roe.OHLCFrequency;
import com.belrolin.roe.PalphaMetrics;
import com.belrolin.roe.PalphaMetricsSecurityAggValueType;
import com.eaio.uuid.UUID;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.neeve.io.IOBuffer;
import com.neeve.lang.IXStringFactory;
import com.neeve.lang.XString;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.impl.RogNode;
import com.neeve.util.UtlPool;

/** A current day PalphaSecurityAggValueMetricsMessage kept in the state; its serialized form is that message's. */
public final class CurrentDayPalphaSecurityAggValueMetricsMessage extends RogNode implements ICurrentDayPalphaSecurityAggValueMetricsMessage {
    /**
     * Create argument for the pool factory. It carries the id for a new instance; init resets
     * wasCreated and createItem sets it, so the caller can see whether the pool built a fresh
     * object.
     */
    static final class CurrentDayPalphaSecurityAggValueMetricsMessagePoolFactoryItemCreateArgument {
        UUID id;
        boolean wasCreated;

        CurrentDayPalphaSecurityAggValueMetricsMessagePoolFactoryItemCreateArgument init(UUID id) {
            this.id = id;
            this.wasCreated = false;
            return this;
        }
    }

    private static final class CurrentDayPalphaSecurityAggValueMetricsMessagePoolFactory implements UtlPool.Factory<CurrentDayPalphaSecurityAggValueMetricsMessage> {
        @Override
        public final CurrentDayPalphaSecurityAggValueMetricsMessage createItem(Object object) {
            // The pool passes the create argument as a plain Object, and it must be this argument
            // type or the cast throws ClassCastException.
            CurrentDayPalphaSecurityAggValueMetricsMessagePoolFactoryItemCreateArgument arg = (CurrentDayPalphaSecurityAggValueMetricsMessagePoolFactoryItemCreateArgument) object;
            arg.wasCreated = true;
            return new CurrentDayPalphaSecurityAggValueMetricsMessage(arg.id);
        }

        @Override
        public final CurrentDayPalphaSecurityAggValueMetricsMessage[] createItemArray(int size) {
            return new CurrentDayPalphaSecurityAggValueMetricsMessage[size];
        }
    }

    /**
     * Pool shared by every instance of this class; dispose puts instances back here.
     */
    static final UtlPool<CurrentDayPalphaSecurityAggValueMetricsMessage> _entityPool = UtlPool.create("quark.entity", "CurrentDayPalphaSecurityAggValueMetricsMessageQuarkEntity.2500.3", new CurrentDayPalphaSecurityAggValueMetricsMessagePoolFactory(), UtlPool.Params.create());

    private AssetClass _assetClass;
    private PalphaMetricsSecurityAggValueType _aggValueType;
    private OHLCFrequency _frequency;
    /**
     * Boxed so that null means unset. getSampleSize reports 0 for null, so use hasSampleSize to
     * tell the two cases apart.
     */
    private Integer _sampleSize;
    private final XString _symbol = XString.create();
    private PalphaMetrics _metrics;

    CurrentDayPalphaSecurityAggValueMetricsMessage(UUID id) {
        super((short) -2500, (short) 0, StateFactory.ID_CurrentDayPalphaSecurityAggValueMetricsMessage, id, true);
    }

    public static CurrentDayPalphaSecurityAggValueMetricsMessage create() {
        return StateFactory.createCurrentDayPalphaSecurityAggValueMetricsMessage();
    }

    /**
     * Resets all six fields to unset. The symbol XString is final, so it is cleared in place
     * rather than replaced.
     */
    private final void clear() {
        _assetClass = null;
        _aggValueType = null;
        _frequency = null;
        _sampleSize = null;
        _symbol.clear();
        _metrics = null;
    }

    @Override
    public final int dispose() {
        int count = super.dispose();
        // The instance goes back to the pool only when the base dispose returns zero; a positive
        // count keeps it out of the pool.
        if (count == 0) _entityPool.put(this);
        return count;
    }

    @Override
    public final void undispose(UUID id) {
        super.undispose(id);
        // Clearing after the base call means a reused pooled instance starts with all fields
        // unset.
        clear();
    }

    /** Sets the fields from the serialized form of a PalphaSecurityAggValueMetricsMessage. */
    public final CurrentDayPalphaSecurityAggValueMetricsMessage deserializeFrom(IOBuffer buffer, int offset, int length) {
        // Copies length bytes, starting at offset, out of the buffer. Clearing first means fields
        // absent from the JSON end up unset instead of keeping earlier values, which
        // deserializeFromJson does not do.
        byte[] bytes = new byte[length];
        buffer.getTo(offset, bytes, 0, length);
        clear();
        try {
            return StateFactory.mapper.readerForUpdating(this).readValue(bytes);
        } catch (Exception e) {
            // Jackson's checked exceptions are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final CurrentDayPalphaSecurityAggValueMetricsMessage deserializeFromJson(String json) {
        try {
            // No clear here: readerForUpdating overwrites only the properties present in the JSON.
            // For example, {"symbol":"X"} changes the symbol and keeps any earlier assetClass.
            return StateFactory.mapper.readerForUpdating(this).readValue(json);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final CurrentDayPalphaSecurityAggValueMetricsMessage deserializeFromRawJson(String json) {
        return deserializeFromJson(json);
    }

    @Override
    public final CurrentDayPalphaSecurityAggValueMetricsMessage deserialize(PktPacket packet) {
        // The packet body is decoded to UTF-8 text by Repository.json and then merged as in
        // deserializeFromJson.
        return deserializeFromJson(Repository.json(packet));
    }

    public final String toJsonString() {
        try {
            return StateFactory.mapper.writeValueAsString(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    @JsonProperty("assetClass")
    public final void setAssetClass(AssetClass assetClass) { _assetClass = assetClass; }

    @Override
    @JsonProperty("assetClass")
    public final AssetClass getAssetClass() { return _assetClass; }

    @Override
    public final void clearAssetClass() { _assetClass = null; }

    @Override
    public final boolean hasAssetClass() { return _assetClass != null; }

    @Override
    @JsonProperty("aggValueType")
    public final void setAggValueType(PalphaMetricsSecurityAggValueType aggValueType) { _aggValueType = aggValueType; }

    @Override
    @JsonProperty("aggValueType")
    public final PalphaMetricsSecurityAggValueType getAggValueType() { return _aggValueType; }

    @Override
    public final void clearAggValueType() { _aggValueType = null; }

    @Override
    public final boolean hasAggValueType() { return _aggValueType != null; }

    @Override
    @JsonProperty("frequency")
    public final void setFrequency(OHLCFrequency frequency) { _frequency = frequency; }

    @Override
    @JsonProperty("frequency")
    public final OHLCFrequency getFrequency() { return _frequency; }

    @Override
    public final void clearFrequency() { _frequency = null; }

    @Override
    public final boolean hasFrequency() { return _frequency != null; }

    @Override
    public final void setSampleSize(int sampleSize) { _sampleSize = sampleSize; }

    @Override
    @JsonProperty("sampleSize")
    public final void setSampleSizeAsObject(Integer sampleSize) { _sampleSize = sampleSize; }

    /**
     * Unboxes the value and returns 0 when unset, so a result of 0 can mean unset or a real zero.
     */
    @Override
    public final int getSampleSize() { return _sampleSize == null ? 0 : _sampleSize; }

    @Override
    @JsonProperty("sampleSize")
    public final Integer getSampleSizeAsObject() { return _sampleSize; }

    @Override
    public final void clearSampleSize() { _sampleSize = null; }

    @Override
    public final boolean hasSampleSize() { return _sampleSize != null; }

    @Override
    @JsonProperty("symbol")
    public final void setSymbol(String symbol) { _symbol.setFrom(symbol); }

    @Override
    @JsonProperty("symbol")
    public final String getSymbol() { return _symbol.getValue(); }

    @Override
    public final void lendSymbol(XString symbol) { _symbol.setFrom(symbol); }

    @Override
    public final void setSymbolFrom(long symbol) { _symbol.setFrom(symbol); }

    /**
     * Makes a target through the factory, passing false, and copies the symbol into it.
     */
    @Override
    public final <T extends XString> T getSymbolTo(IXStringFactory<T> factory) {
        T to = factory.create(false);
        _symbol.getTo(to);
        return to;
    }

    @Override
    public final void setSymbolFrom(XString symbol) { _symbol.setFrom(symbol); }

    @Override
    public final void getSymbolTo(XString symbol) { _symbol.getTo(symbol); }

    /**
     * Returns the internal XString itself, so changes made through it change this record's symbol.
     */
    @Override
    public final XString getSymbolUnsafe() { return _symbol; }

    @Override
    public final void clearSymbol() { _symbol.clear(); }

    @Override
    public final boolean hasSymbol() { return _symbol.hasValue(); }

    @Override
    @JsonProperty("metrics")
    public final void setMetrics(PalphaMetrics metrics) { _metrics = metrics; }

    /**
     * Stores the given reference, the same as setMetrics.
     */
    @Override
    public final void lendMetrics(PalphaMetrics metrics) { _metrics = metrics; }

    @Override
    @JsonProperty("metrics")
    public final PalphaMetrics getMetrics() { return _metrics; }

    @Override
    public final void getMetricsTo(PalphaMetrics metrics) {
        try {
            // Copies by round trip: _metrics is written to a JSON string, which is then read into
            // the given object. Only the properties in that string are overwritten.
            StateFactory.mapper.readerForUpdating(metrics).readValue(StateFactory.mapper.writeValueAsString(_metrics));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final PalphaMetrics takeMetrics() {
        // Hands the reference to the caller and unsets the field, so hasMetrics is false
        // afterwards.
        PalphaMetrics metrics = _metrics;
        _metrics = null;
        return metrics;
    }

    @Override
    public final boolean hasMetrics() { return _metrics != null; }

    @Override
    public final void clearMetrics() { _metrics = null; }
}

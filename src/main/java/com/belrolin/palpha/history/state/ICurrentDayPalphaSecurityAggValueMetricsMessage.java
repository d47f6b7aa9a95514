/*
 * Declares the contract for one per-security aggregate-value metrics record: asset class,
 * aggregate-value type, frequency, sample size, symbol and a metrics payload. Each field comes
 * with set, get, clear and has methods, so a caller can check whether a field is set rather than
 * reading a default. Extending IRogQueueElement lets these records be held in the queue type
 * declared alongside this one.
 */
package com.belrolin.palpha.history.state;

import com.belrolin.roe.AssetClass;
import com.belrolin.roe.IPalphaSecurityAggValueMetricsMessageFields;
import com.belrolin.roe.OHLCFrequency;
import com.belrolin.roe.PalphaMetrics;
import com.belrolin.roe.PalphaMetricsSecurityAggValueType;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.lang.IXStringFactory;
import com.neeve.lang.XString;
import com.neeve.rog.IRogNode;
import com.neeve.rog.IRogQueueElement;

@AdmGenerated(
    compatLevel="5.0.0",
    admVersion="nvx-rumi-adm v4.0 (build 630)",
    date="6/29/26, 6:02 AM",
    buildInfo="belrolin-palpha-history-2.0.27 (Rumi ADM Maven Plugin)"
)
public interface ICurrentDayPalphaSecurityAggValueMetricsMessage extends IRogNode, IPalphaSecurityAggValueMetricsMessageFields, IRogQueueElement {
    void setAssetClass(AssetClass assetClass);

    AssetClass getAssetClass();

    void clearAssetClass();

    boolean hasAssetClass();

    void setAggValueType(PalphaMetricsSecurityAggValueType aggValueType);

    PalphaMetricsSecurityAggValueType getAggValueType();

    void clearAggValueType();

    boolean hasAggValueType();

    void setFrequency(OHLCFrequency frequency);

    OHLCFrequency getFrequency();

    void clearFrequency();

    boolean hasFrequency();

    /**
     * Sample size is exposed both as a primitive int pair and as a boxed Integer pair of
     * accessors.
     */
    void setSampleSize(int sampleSize);

    void setSampleSizeAsObject(Integer sampleSize);

    int getSampleSize();

    Integer getSampleSizeAsObject();

    void clearSampleSize();

    boolean hasSampleSize();

    void setSymbol(String symbol);

    String getSymbol();

    @JsonIgnore
    void lendSymbol(XString symbol);

    @JsonIgnore
    void setSymbolFrom(long symbol);

    @JsonIgnore
    <T extends XString> T getSymbolTo(IXStringFactory<T> factory);

    @JsonIgnore
    void setSymbolFrom(XString symbol);

    @JsonIgnore
    void getSymbolTo(XString symbol);

    @Override
    @JsonIgnore
    XString getSymbolUnsafe();

    void clearSymbol();

    boolean hasSymbol();

    /**
     * Metrics is an object-valued field, so besides set and get it offers lend, copy-out through
     * getMetricsTo, and takeMetrics.
     */
    void setMetrics(PalphaMetrics metrics);

    void lendMetrics(PalphaMetrics metrics);

    PalphaMetrics getMetrics();

    void getMetricsTo(PalphaMetrics metrics);

    PalphaMetrics takeMetrics();

    boolean hasMetrics();

    void clearMetrics();
}

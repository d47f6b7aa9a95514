// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

import com.neeve.adm.runtime.annotations.AdmFactoryInfo;
import com.neeve.lang.XString;

/** A symbol's palpha metric for an asset class, agg value type, frequency and sample size. */
@AdmFactoryInfo(factoryClass = MessageFactory.class, vfid = MessageFactory.VFID, ofid = MessageFactory.VFID, typeId = MessageFactory.ID_PalphaSecurityAggValueMetricsMessage)
public final class PalphaSecurityAggValueMetricsMessage extends JsonMessage implements IPalphaSecurityAggValueMetricsMessageFields {
    private AssetClass assetClass;
    private PalphaMetricsSecurityAggValueType aggValueType;
    private OHLCFrequency frequency;
    private Integer sampleSize;
    private String symbol;
    private PalphaMetrics metrics;

    public static PalphaSecurityAggValueMetricsMessage create() {
        return new PalphaSecurityAggValueMetricsMessage();
    }

    public PalphaMetrics getMetrics() {
        return metrics;
    }

    @Override
    public XString getSymbolUnsafe() {
        return XString.create(symbol);
    }

    public PalphaSecurityAggValueMetricsMessage copy() {
        byte[] bytes = serializeToByteArray();
        return (PalphaSecurityAggValueMetricsMessage) new PalphaSecurityAggValueMetricsMessage().deserializeFrom(bytes, 0, bytes.length);
    }
}

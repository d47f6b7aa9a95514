// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

import com.neeve.sma.MessageView;
import com.neeve.sma.MessageViewFactory;

/** Recreates the ROE messages that logs hold, by the type id of their @AdmFactoryInfo. */
public final class MessageFactory implements MessageViewFactory {
    public static final short VFID = (short) -2000;
    static final short ID_PalphaSecurityAggValueMetricsMessage = 1;
    static final short ID_StocksSecondOHLCMessage = 2;
    static final short ID_StocksMinuteOHLCMessage = 3;
    static final short ID_StocksHourOHLCMessage = 4;
    static final short ID_StocksDayOHLCMessage = 5;

    @Override
    public short getVfid() {
        return VFID;
    }

    @Override
    public MessageView create(short type) {
        switch (type) {
        case ID_PalphaSecurityAggValueMetricsMessage: return new PalphaSecurityAggValueMetricsMessage();
        case ID_StocksSecondOHLCMessage: return new StocksSecondOHLCMessage();
        case ID_StocksMinuteOHLCMessage: return new StocksMinuteOHLCMessage();
        case ID_StocksHourOHLCMessage: return new StocksHourOHLCMessage();
        case ID_StocksDayOHLCMessage: return new StocksDayOHLCMessage();
        default: throw new RuntimeException("unknown message type: " + type);
        }
    }

    @Override
    public MessageView wrap(short type, int encodingType, Object serializedForm) {
        byte[] data = (byte[]) serializedForm;
        return create(type).deserializeFrom(data, 0, data.length);
    }
}

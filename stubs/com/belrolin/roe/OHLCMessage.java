// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

import com.neeve.lang.XString;

/** Base of the Stocks OHLC messages: a symbol's bar at a timestamp. */
abstract class OHLCMessage extends JsonMessage implements IStocksOHLCFieldsWithSymbol {
    private String symbol;
    private long timestamp;

    @Override
    public final XString getSymbolUnsafe() {
        return XString.create(symbol);
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }
}

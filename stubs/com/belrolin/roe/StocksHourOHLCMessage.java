// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

import com.neeve.adm.runtime.annotations.AdmFactoryInfo;

@AdmFactoryInfo(factoryClass = MessageFactory.class, vfid = MessageFactory.VFID, ofid = MessageFactory.VFID, typeId = MessageFactory.ID_StocksHourOHLCMessage)
public final class StocksHourOHLCMessage extends OHLCMessage {
}

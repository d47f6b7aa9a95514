// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.ods;

import com.neeve.pkt.PktPacket;

public interface IStoreObject {
    enum EncodingType { Quark }

    IStoreObject deserialize(PktPacket packet);
}

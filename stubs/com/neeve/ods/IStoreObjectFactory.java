// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.ods;

import com.eaio.uuid.UUID;
import com.neeve.pkt.PktPacket;

public interface IStoreObjectFactory {
    short getOfid();

    IStoreObject create(short type, UUID id, IStoreObject.EncodingType encodingType, PktPacket packet);
}

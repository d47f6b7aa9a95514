// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.sma;

import com.neeve.io.IOBuffer;
import com.neeve.io.IOElasticBuffer;
import com.neeve.pkt.PktPacket;
import java.nio.ByteBuffer;

/** A message that can be recreated from its serialized form. */
public interface MessageView {
    default MessageView deserializeFromByteArray(byte[] array) { return deserializeFrom(array, 0, array.length); }

    MessageView deserializeFrom(byte[] array, int offset, int len);

    default MessageView deserializeFromByteBuffer(ByteBuffer buffer) { throw new UnsupportedOperationException(); }

    default MessageView deserializeFrom(ByteBuffer buffer) { throw new UnsupportedOperationException(); }

    default MessageView deserializeFrom(IOBuffer buffer, int offset, int len) { throw new UnsupportedOperationException(); }

    default MessageView deserializeFrom(IOElasticBuffer buffer, int offset, int len) { throw new UnsupportedOperationException(); }

    default MessageView deserializeFromPacket(PktPacket packet) { throw new UnsupportedOperationException(); }

    default MessageView deserializeFrom(PktPacket packet) { throw new UnsupportedOperationException(); }

    default MessageView deserializeFrom(long addr, int offset, int len) { throw new UnsupportedOperationException(); }
}

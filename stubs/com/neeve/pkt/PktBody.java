// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.pkt;

import com.neeve.io.IOBuffer;
import com.neeve.io.IOElasticBuffer;

public final class PktBody {
    private final IOElasticBuffer _buffer = new IOElasticBuffer();

    public IOElasticBuffer getBuffer() { return _buffer; }

    public void sync() {}

    public void putFrom(PktBody body) {
        deserialize(body._buffer.getBackingBufferUnsafe().getNativeAddress(), body._buffer.getOffset(), body._buffer.getLength());
    }

    public void deserialize(long addr, int offset, int len) {
        _buffer.setLength(len);
        IOBuffer.copy(addr, offset, _buffer.getBackingBufferUnsafe().getNativeAddress(), _buffer.getOffset(), len);
    }

    public void deserialize(IOBuffer buffer, int offset, int len) {
        deserialize(buffer.getNativeAddress(), offset, len);
    }
}

// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.io;

/** A growable window (offset, length) on an IOBuffer. */
public final class IOElasticBuffer {
    private IOBuffer _buffer = IOBuffer.create(256);
    private int _length;

    public IOBuffer getBackingBufferUnsafe() { return _buffer; }

    public int getOffset() { return 0; }

    public int getLength() { return _length; }

    public void setLength(int length) {
        _buffer = IOBuffer.ensureCapacity(_buffer, length, true);
        _length = length;
    }
}

// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.lang;

import com.neeve.io.IOBuffer;

/** A view on a serialized XString (one byte a character) in native memory. */
public final class XStringDeserializer {
    private long _addr;
    private int _offset;
    private int _len;

    public static XStringDeserializer create() {
        return new XStringDeserializer();
    }

    public XStringDeserializer init(long addr, int offset, int len) {
        _addr = addr;
        _offset = offset;
        _len = len;
        return this;
    }

    public int serializedLength() { return _len; }

    public int getTo(long addr, int offset) {
        IOBuffer.copy(_addr, _offset, addr, offset, _len);
        return _len;
    }

    public void getTo(XString dest) {
        byte[] bytes = new byte[_len];
        IOBuffer.getTo(_addr, _offset, bytes, 0, _len);
        dest.setFrom(bytes, 0, _len);
    }
}

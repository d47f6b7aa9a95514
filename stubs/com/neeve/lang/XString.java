// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.lang;

/** A mutable ASCII string that compares and hashes by content; null until set. */
public class XString {
    private String _value;

    public static XString create() {
        return new XString();
    }

    public static XString create(String value) {
        XString s = new XString();
        s._value = value;
        return s;
    }

    public boolean isNull() { return _value == null; }

    public boolean isEmpty() { return _value == null || _value.isEmpty(); }

    public boolean hasValue() { return _value != null; }

    public boolean isImmutable() { return false; }

    public void clear() { _value = null; }

    public void clear(boolean release) { _value = null; }

    public void setFrom(XString src) { _value = src == null ? null : src._value; }

    public void setFrom(String src) { _value = src; }

    public void setFrom(CharSequence src) { _value = src == null ? null : src.toString(); }

    public void setFrom(long src) { _value = String.valueOf(src); }

    public void setFrom(byte[] src, int offset, int len) { _value = new String(src, offset, len, java.nio.charset.StandardCharsets.ISO_8859_1); }

    /** The length of the serialized (one byte a character) form. */
    public int serializedLength() { return _value == null ? 0 : _value.length(); }

    /** Writes the serialized form at the native address; returns its length. */
    public int getTo(long addr, int offset) {
        if (_value == null) return 0;
        com.neeve.io.IOBuffer.putASCIICharSequence(addr, offset, _value);
        return _value.length();
    }

    public void getTo(XString dest) { dest._value = _value; }

    public String getValue() { return _value; }

    public String getAsString() { return _value; }

    public XString append(String val) {
        _value = _value == null ? val : _value + val;
        return this;
    }

    public XString append(long val) { return append(String.valueOf(val)); }

    public XString append(XString val) { return append(val.getValue()); }

    @Override
    public boolean equals(Object o) {
        return o instanceof XString && java.util.Objects.equals(_value, ((XString) o)._value);
    }

    @Override
    public int hashCode() { return _value == null ? 0 : _value.hashCode(); }

    @Override
    public String toString() { return String.valueOf(_value); }
}

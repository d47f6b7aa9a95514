// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.io;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import sun.misc.Unsafe;

/** A block of native memory, with static helpers that read and write native addresses. */
public final class IOBuffer {
    static final Unsafe UNSAFE;
    static {
        try {
            Field f = Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            UNSAFE = (Unsafe) f.get(null);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private long _addr;
    private int _capacity;

    private IOBuffer(int capacity) {
        _capacity = Math.max(capacity, 1);
        _addr = UNSAFE.allocateMemory(_capacity);
        UNSAFE.setMemory(_addr, _capacity, (byte) 0);
    }

    public static IOBuffer create(int capacity) {
        return new IOBuffer(capacity);
    }

    /** The buffer itself when it holds capacity bytes, else a larger one (holding the old contents when preserve is set). */
    public static IOBuffer ensureCapacity(IOBuffer buffer, int capacity, boolean preserve) {
        if (buffer != null && buffer._capacity >= capacity) return buffer;
        IOBuffer larger = new IOBuffer(capacity);
        if (buffer != null) {
            if (preserve) copy(buffer._addr, 0, larger._addr, 0, buffer._capacity);
            buffer.dispose();
        }
        return larger;
    }

    /**
     * The zero argument is ignored in this stub: any newly allocated block is zeroed in full.
     */
    public static long ensureMemoryBlockCapacity(long addr, int capacity, int newCapacity, boolean zero) {
        if (addr != 0 && newCapacity <= capacity) return addr;
        long block = UNSAFE.allocateMemory(Math.max(newCapacity, 1));
        UNSAFE.setMemory(block, Math.max(newCapacity, 1), (byte) 0);
        if (addr != 0) {
            UNSAFE.copyMemory(addr, block, Math.min(capacity, newCapacity));
            UNSAFE.freeMemory(addr);
        }
        return block;
    }

    /**
     * The capacity argument is ignored here; only the address decides what is freed.
     */
    public static void freeMemoryBlock(long addr, int capacity) {
        if (addr != 0) UNSAFE.freeMemory(addr);
    }

    public static void copy(long src, int srcOffset, long dest, int destOffset, int len) {
        if (len > 0) UNSAFE.copyMemory(src + srcOffset, dest + destOffset, len);
    }

    public static void putShort(long addr, int offset, short val) { UNSAFE.putShort(addr + offset, val); }

    public static void putInt(long addr, int offset, int val) { UNSAFE.putInt(addr + offset, val); }

    public static void putLong(long addr, int offset, long val) { UNSAFE.putLong(addr + offset, val); }

    public static short getShort(long addr, int offset) { return UNSAFE.getShort(addr + offset); }

    public static int getInt(long addr, int offset) { return UNSAFE.getInt(addr + offset); }

    public static long getLong(long addr, int offset) { return UNSAFE.getLong(addr + offset); }

    /**
     * The cast keeps only the low byte of each char, and this stub does no ASCII check.
     */
    public static void putASCIICharSequence(long addr, int offset, CharSequence val) {
        for (int i = 0; i < val.length(); i++) UNSAFE.putByte(addr + offset + i, (byte) val.charAt(i));
    }

    public static void putFrom(long addr, int offset, byte[] src, int srcOffset, int len) {
        for (int i = 0; i < len; i++) UNSAFE.putByte(addr + offset + i, src[srcOffset + i]);
    }

    public static void putFrom(long addr, int offset, ByteBuffer src, int srcOffset, int len) {
        for (int i = 0; i < len; i++) UNSAFE.putByte(addr + offset + i, src.get(srcOffset + i));
    }

    public static void getTo(long addr, int offset, byte[] dest, int destOffset, int len) {
        for (int i = 0; i < len; i++) dest[destOffset + i] = UNSAFE.getByte(addr + offset + i);
    }

    public static void getTo(long addr, int offset, ByteBuffer dest, int len) {
        for (int i = 0; i < len; i++) dest.put(UNSAFE.getByte(addr + offset + i));
    }

    public long getNativeAddress() { return _addr; }

    /**
     * This stub keeps no length apart from capacity, so getLength and getCapacity give the same
     * value.
     */
    public int getLength() { return _capacity; }

    public int getCapacity() { return _capacity; }

    public void dispose() {
        if (_addr != 0) UNSAFE.freeMemory(_addr);
        _addr = 0;
        _capacity = 0;
    }

    public void putFrom(int offset, long src, int srcOffset, int len) { copy(src, srcOffset, _addr, offset, len); }

    public void putFrom(int offset, byte[] src, int srcOffset, int len) { putFrom(_addr, offset, src, srcOffset, len); }

    public void putFrom(int offset, ByteBuffer src, int srcOffset, int len) { putFrom(_addr, offset, src, srcOffset, len); }

    public void putFrom(int offset, IOBuffer src, int srcOffset, int len) { copy(src._addr, srcOffset, _addr, offset, len); }

    public void getTo(int offset, long dest, int destOffset, int len) { copy(_addr, offset, dest, destOffset, len); }

    public void getTo(int offset, byte[] dest, int destOffset, int len) { getTo(_addr, offset, dest, destOffset, len); }

    public void getTo(int offset, ByteBuffer dest, int len) { getTo(_addr, offset, dest, len); }

    public void getTo(int offset, IOBuffer dest, int destOffset, int len) { copy(_addr, offset, dest._addr, destOffset, len); }
}

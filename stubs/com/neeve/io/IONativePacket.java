// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.io;

public final class IONativePacket {
    public long addr;
    public int offset;
    public int length;
}

// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.pkt;

public final class PktFactory {
    private static final PktFactory INSTANCE = new PktFactory();

    public static PktFactory getInstance() { return INSTANCE; }

    public PktPacket createPacket(int type) { return new PktPacket(); }
}

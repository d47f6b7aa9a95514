// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.pkt;

/** A packet whose body holds serialized bytes. */
public final class PktPacket {
    private final PktBody _body = new PktBody();

    public PktBody getBody() { return _body; }

    public void dispose() {}
}

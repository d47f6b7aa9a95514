// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.rog.impl;

import com.eaio.uuid.UUID;
import com.neeve.lang.XIterator;
import com.neeve.pkt.PktFactory;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.IRogQueue;
import java.util.ArrayList;
import java.util.Iterator;

/** A FIFO queue node. */
public abstract class RogQueue<T> extends RogNode implements IRogQueue<T> {
    private final ArrayList<T> _elements = new ArrayList<>();

    protected RogQueue(short vfid, short ofid, short type, UUID id, boolean isState) {
        super(vfid, ofid, type, id, isState);
    }

    /**
     * In this stub the packet comes back empty, and deserializeFromStoreReplicationOrInit ignores
     * its packet.
     */
    protected PktPacket serializeForStoreCommit() { return PktFactory.getInstance().createPacket(0); }

    protected void deserializeFromStoreReplicationOrInit(PktPacket packet) {}

    public int size() { return _elements.size(); }

    public boolean offer(T element) { return _elements.add(element); }

    public T poll() { return _elements.isEmpty() ? null : _elements.remove(0); }

    public Iterator<T> iterator() { return _elements.iterator(); }

    public XIterator<T> reusableReverseIterator() {
        return new XIterator<T>() {
            private int _next = _elements.size() - 1;

            @Override
            public XIterator<T> toFirst() {
                _next = _elements.size() - 1;
                return this;
            }

            @Override
            public boolean hasNext() { return _next >= 0; }

            @Override
            public T next() { return _elements.get(_next--); }
        };
    }
}

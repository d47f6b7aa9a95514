// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.rog.impl;

import com.eaio.uuid.UUID;
import com.neeve.lang.XString;
import com.neeve.pkt.PktFactory;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.IRogNode;
import com.neeve.rog.IRogStringMap;
import com.neeve.rog.IRogXStringMapElement;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

/** A map node keyed by string content: looked up by XString or String; put sets the element's key. */
public abstract class RogXStringMap<V> extends RogNode implements IRogStringMap<V> {
    private final LinkedHashMap<String, V> _elements = new LinkedHashMap<>();

    protected RogXStringMap(short vfid, short ofid, short type, UUID id, boolean isState) {
        super(vfid, ofid, type, id, isState);
    }

    private static String key(Object key) {
        return key instanceof XString ? ((XString) key).getValue() : (String) key;
    }

    @SuppressWarnings("unchecked")
    public void addChild(IRogNode child) {
        _elements.put(key(((IRogXStringMapElement) child).getXStringMapKey()), (V) child);
    }

    protected PktPacket serializeForStoreCommit() { return PktFactory.getInstance().createPacket(0); }

    protected void deserializeFromStoreReplicationOrInit(PktPacket packet) {}

    public V get(Object key) { return _elements.get(key(key)); }

    public V put(XString key, V value) {
        ((IRogXStringMapElement) value).setXStringMapKey(key);
        return _elements.put(key(key), value);
    }

    public V remove(Object key) { return _elements.remove(key(key)); }

    public int size() { return _elements.size(); }

    public Collection<V> values() { return _elements.values(); }

    public Set<String> keySet() { return _elements.keySet(); }
}

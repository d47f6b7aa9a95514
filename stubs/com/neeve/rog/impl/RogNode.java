// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.rog.impl;

import com.eaio.uuid.UUID;
import com.neeve.ods.IStoreObject;
import com.neeve.rog.IRogFieldReflector;
import com.neeve.rog.IRogNode;
import com.neeve.sma.MessageReflector;

/** Base of the generated entities: identity and reference count (1 when created, disposed at 0). */
public abstract class RogNode implements IRogNode, IStoreObject {
    protected boolean readOnly;
    private final short _vfid;
    private final short _type;
    private UUID _id;
    private int _refCount = 1;

    protected RogNode(short vfid, short ofid, short type, UUID id, boolean isState) {
        _vfid = vfid;
        _type = type;
        _id = id;
    }

    public void setAsReadOnly() { readOnly = true; }

    public int dispose() { return --_refCount; }

    public void undispose(UUID id) {
        _refCount = 1;
        _id = id;
        readOnly = false;
    }

    public void ensureOId() {
        if (_id == null) _id = new UUID();
    }

    public RogNode deserializeFromJson(String json) {
        // This stub cannot read JSON: any call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("deserializeFromJson");
    }

    /**
     * This stub ignores both arguments and returns the node unchanged.
     */
    public IStoreObject setFieldValue(int id, Object val) { return this; }

    public String metadataToJsonString() {
        return "{\"vfid\":" + _vfid + ",\"type\":" + _type + ",\"id\":\"" + _id + "\"}";
    }

    protected void recordAsDirty() {}

    protected void recordFieldUpdate(IRogFieldReflector<?, ?> field, Object oldValue, Object newValue) {}

    protected void setMessageReflector(MessageReflector reflector) {}

    protected void setMessage(int encoding, Object message) {}

    protected void copyCopyableFieldsToCopy(RogNode copy) {}

    protected void visitField(RogGraphVisitor visitor, String name, Object value) {}
}

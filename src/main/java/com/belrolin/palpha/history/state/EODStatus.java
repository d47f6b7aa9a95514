/*
 * Records the outcome of an EOD run as a pooled state node: a timestamp, a state and a status
 * text. It is made through StateFactory and filled from JSON text or from a state packet, which is
 * decoded by Repository.json before merging through StateFactory.mapper. copyInto copies all three
 * fields into another instance. The timestamp is boxed and the status is an XString, so unset can
 * be told apart from 0 or empty.
 */
package com.belrolin.palpha.history.state;

import com.belrolin.roe.EODState;
import com.eaio.uuid.UUID;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.neeve.lang.IXStringFactory;
import com.neeve.lang.XString;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.impl.RogNode;
import com.neeve.util.UtlPool;

/** The state, time and error status of the last EOD run. */
public final class EODStatus extends RogNode implements IEODStatus {
    /**
     * Carries the new instance's id to the pool factory; wasCreated turns true only when
     * createItem builds an object.
     */
    static final class EODStatusPoolFactoryItemCreateArgument {
        UUID id;
        boolean wasCreated;

        EODStatusPoolFactoryItemCreateArgument init(UUID id) {
            this.id = id;
            this.wasCreated = false;
            return this;
        }
    }

    private static final class EODStatusPoolFactory implements UtlPool.Factory<EODStatus> {
        @Override
        public final EODStatus createItem(Object object) {
            EODStatusPoolFactoryItemCreateArgument arg = (EODStatusPoolFactoryItemCreateArgument) object;
            arg.wasCreated = true;
            return new EODStatus(arg.id);
        }

        @Override
        public final EODStatus[] createItemArray(int size) {
            return new EODStatus[size];
        }
    }

    /**
     * Pool of instances, built by EODStatusPoolFactory from the id in the create argument.
     */
    static final UtlPool<EODStatus> _entityPool = UtlPool.create("quark.entity", "EODStatusQuarkEntity.2500.4", new EODStatusPoolFactory(), UtlPool.Params.create());

    private Long _timestamp;
    private EODState _state;
    private final XString _status = XString.create();

    EODStatus(UUID id) {
        super((short) -2500, (short) 0, StateFactory.ID_EODStatus, id, true);
    }

    public static EODStatus create() {
        return StateFactory.createEODStatus();
    }

    @Override
    public final EODStatus deserializeFromJson(String json) {
        try {
            // Merges into this object: properties missing from the JSON keep their current values,
            // and Jackson failures are rethrown as RuntimeException.
            return StateFactory.mapper.readerForUpdating(this).readValue(json);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final EODStatus deserializeFromRawJson(String json) {
        return deserializeFromJson(json);
    }

    @Override
    public final EODStatus deserialize(PktPacket packet) {
        return deserializeFromJson(Repository.json(packet));
    }

    /**
     * The status text is copied into the target's own XString, while the timestamp and state are
     * assigned directly.
     */
    public final void copyInto(EODStatus copy) {
        copy._timestamp = _timestamp;
        copy._state = _state;
        copy._status.setFrom(_status);
    }

    @Override
    public final void setTimestamp(long timestamp) { _timestamp = timestamp; }

    @Override
    @JsonProperty("timestamp")
    public final void setTimestampAsObject(Long timestamp) { _timestamp = timestamp; }

    /**
     * Returns 0 when unset, so use hasTimestamp to tell an unset timestamp from a real 0.
     */
    @Override
    public final long getTimestamp() { return _timestamp == null ? 0 : _timestamp; }

    @Override
    @JsonProperty("timestamp")
    public final Long getTimestampAsObject() { return _timestamp; }

    @Override
    public final void clearTimestamp() { _timestamp = null; }

    @Override
    public final boolean hasTimestamp() { return _timestamp != null; }

    @Override
    @JsonProperty("state")
    public final void setState(EODState state) { _state = state; }

    @Override
    @JsonProperty("state")
    public final EODState getState() { return _state; }

    @Override
    public final void clearState() { _state = null; }

    @Override
    public final boolean hasState() { return _state != null; }

    @Override
    @JsonProperty("status")
    public final void setStatus(String status) { _status.setFrom(status); }

    @Override
    @JsonProperty("status")
    public final String getStatus() { return _status.getValue(); }

    @Override
    public final void lendStatus(XString status) { _status.setFrom(status); }

    @Override
    public final void setStatusFrom(long status) { _status.setFrom(status); }

    @Override
    public final <T extends XString> T getStatusTo(IXStringFactory<T> factory) {
        // The factory makes the target, passing false, and the status is then copied into it.
        T to = factory.create(false);
        _status.getTo(to);
        return to;
    }

    @Override
    public final void setStatusFrom(XString status) { _status.setFrom(status); }

    @Override
    public final void getStatusTo(XString status) { _status.getTo(status); }

    /**
     * Returns the internal XString, so writes through it change this status.
     */
    @Override
    public final XString getStatusUnsafe() { return _status; }

    @Override
    public final void clearStatus() { _status.clear(); }

    @Override
    public final boolean hasStatus() { return _status.hasValue(); }

    public final String toJsonString() {
        try {
            // Serializes through the @JsonProperty getters, giving the keys timestamp, state and
            // status.
            return StateFactory.mapper.writeValueAsString(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Root container of the service state: it holds the current day's metrics and the status of the
 * last EOD run, and fills itself from JSON like the other state nodes. Its json(PktPacket) helper
 * is what the other state classes call to turn a packet body into UTF-8 text before merging it
 * through StateFactory.mapper. The current-day metrics are created on first read. The EOD status
 * is only set, read or cleared, and may be null.
 */
package com.belrolin.palpha.history.state;

import com.eaio.uuid.UUID;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.neeve.io.IOBuffer;
import com.neeve.io.IOElasticBuffer;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.impl.RogContainerNode;
import com.neeve.util.UtlPool;

import java.nio.charset.StandardCharsets;

/** The service's state: the current day's metrics per symbol, and the status of the last EOD run. */
public final class Repository extends RogContainerNode implements IRepository {
    static final class RepositoryPoolFactoryItemCreateArgument {
        UUID id;
        boolean wasCreated;

        RepositoryPoolFactoryItemCreateArgument init(UUID id) {
            this.id = id;
            this.wasCreated = false;
            return this;
        }
    }

    private static final class RepositoryPoolFactory implements UtlPool.Factory<Repository> {
        @Override
        public final Repository createItem(Object object) {
            RepositoryPoolFactoryItemCreateArgument arg = (RepositoryPoolFactoryItemCreateArgument) object;
            arg.wasCreated = true;
            return new Repository(arg.id);
        }

        @Override
        public final Repository[] createItemArray(int size) {
            return new Repository[size];
        }
    }

    static final UtlPool<Repository> _entityPool = UtlPool.create("quark.entity", "RepositoryQuarkEntity.2500.1", new RepositoryPoolFactory(), UtlPool.Params.create());

    /**
     * Null until getCurrentDayPalphaMetrics first runs.
     */
    private CurrentDayPalphaMetrics _currentDayPalphaMetrics;
    private EODStatus _lastRunEODStatus;

    Repository(UUID id) {
        super((short) -2500, (short) 0, StateFactory.ID_Repository, id, true);
    }

    public static Repository create() {
        return StateFactory.createRepository();
    }

    /** The JSON text a state packet holds. */
    static String json(PktPacket packet) {
        // The body's elastic buffer gives both the length of the byte array and the offset where
        // the copy starts.
        IOElasticBuffer buffer = packet.getBody().getBuffer();
        byte[] bytes = new byte[buffer.getLength()];
        // Copies straight from the backing buffer's native address, starting at the body's offset,
        // so the array holds exactly the body's bytes.
        IOBuffer.getTo(buffer.getBackingBufferUnsafe().getNativeAddress(), buffer.getOffset(), bytes, 0, bytes.length);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public final Repository deserializeFromJson(String json) {
        try {
            // Merges into this object; properties missing from the JSON keep their current values.
            return StateFactory.mapper.readerForUpdating(this).readValue(json);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final Repository deserializeFromRawJson(String json) {
        return deserializeFromJson(json);
    }

    @Override
    public final Repository deserialize(PktPacket packet) {
        return deserializeFromJson(json(packet));
    }

    @Override
    public final CurrentDayPalphaMetrics getCurrentDayPalphaMetrics() {
        // The first call creates the metrics with CurrentDayPalphaMetrics.create and later calls
        // return that same instance, so this getter never returns null.
        if (_currentDayPalphaMetrics == null) _currentDayPalphaMetrics = CurrentDayPalphaMetrics.create();
        return _currentDayPalphaMetrics;
    }

    @Override
    @JsonProperty("lastRunEODStatus")
    public final void setLastRunEODStatus(EODStatus lastRunEODStatus) { _lastRunEODStatus = lastRunEODStatus; }

    @Override
    @JsonProperty("lastRunEODStatus")
    public final EODStatus getLastRunEODStatus() { return _lastRunEODStatus; }

    @Override
    public final boolean hasLastRunEODStatus() { return _lastRunEODStatus != null; }

    @Override
    public final void clearLastRunEODStatus() { _lastRunEODStatus = null; }
}

/*
 * Holds a string-keyed map of per-symbol current-day metrics entries, stored with Quark encoding
 * and printable as JSON. Adding a child runs that entry's own deserializer only as far as its
 * symbol name, then caches the name as the entry's map key before the base map takes the entry.
 * Store serialization and replication are delegated to the base map's routines. JSON output builds
 * a fresh mapper with a GMT millisecond date format on each call and can wrap the data with a
 * metadata object.
 */
package com.belrolin.palpha.history.state;

import com.eaio.uuid.UUID;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.neeve.adm.runtime.annotations.AdmFactoryInfo;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.config.Config;
import com.neeve.lang.XStringDeserializer;
import com.neeve.memory.MemoryStats;
import com.neeve.ods.IStoreObject;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.IRogJsonizable;
import com.neeve.rog.IRogNode;
import com.neeve.rog.impl.RogXStringMap;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

@AdmGenerated( encoding = "quark", compatLevel = "5.0.0", admVersion = "nvx-rumi-adm v4.0 (build 630)", date = "6/29/26, 6:02 AM", buildInfo = "belrolin-palpha-history-2.0.27 (Rumi ADM Maven Plugin)" )
@AdmFactoryInfo( factoryClass = StateFactory.class, vfid = -2500, ofid = -2500, typeId = 100)
public final class CurrentDayPalphaMetrics extends RogXStringMap<CurrentDayPalphaMetricsForSymbol> implements ICurrentDayPalphaMetrics, IRogJsonizable {
    /**
     * Deserialization callback that receives only the symbol name field and uses it as the key of
     * the entry being added.
     */
    private static final class CurrentDayPalphaMetricsKeyDeserializer extends CurrentDayPalphaMetricsForSymbol.Deserializer.AbstractCallbackImpl {
        private CurrentDayPalphaMetricsForSymbol _value = null;
        private CurrentDayPalphaMetricsForSymbol.Deserializer _deserializer = null;


        /**
         * Must run before the deserializer does, so the callback knows which entry to key and
         * which deserializer to stop.
         */
        final void init(CurrentDayPalphaMetricsForSymbol value, CurrentDayPalphaMetricsForSymbol.Deserializer deserializer) {
            this._value = value;
            this._deserializer = deserializer;
        }

        @Override
        public final void handleSymbolName(final XStringDeserializer value) {
            // Stopping here ends the pass after the symbol name, so no later fields are decoded
            // just to find the key.
            this._deserializer.stop();
            this._value.cacheXStringMapKeyFrom(value);
        }
    }

    /**
     * A single instance per map whose state is overwritten on every addChild call.
     */
    private final CurrentDayPalphaMetricsKeyDeserializer _keyDeserializer = new CurrentDayPalphaMetricsKeyDeserializer();


    CurrentDayPalphaMetrics(final UUID id) {
        super((short)-2500, (short)0, (short)100, id, true);
        CurrentDayPalphaMetrics._memstats.onEntityAllocated(CurrentDayPalphaMetrics.class, MemoryStats.EntityType.Collection, false);
    }

    public static CurrentDayPalphaMetrics create() {
        return StateFactory.createCurrentDayPalphaMetrics();
    }


    @Override
    public final void addChild(final IRogNode child) {
        final CurrentDayPalphaMetricsForSymbol value = (CurrentDayPalphaMetricsForSymbol) child;
        final CurrentDayPalphaMetricsForSymbol.Deserializer deserializer = value.deserializer();
        this._keyDeserializer.init(value, deserializer);
        deserializer.run(this._keyDeserializer);
        super.addChild(child);
    }

    public final IStoreObject.EncodingType getContentEncodingType() {
        return IStoreObject.EncodingType.Quark;
    }

    public final PktPacket serialize() {
        return this.serializeForStoreCommit();
    }

    /**
     * Syncs the temporary commit packet, copies its body into the caller's packet and returns the
     * body length in bytes. The finally block disposes of the temporary packet even when the copy
     * throws.
     */
    public final int serializeTo(final PktPacket packet) {
        final PktPacket serializedState = this.serializeForStoreCommit();
        try {
            serializedState.getBody().sync();
            packet.getBody().putFrom(serializedState.getBody());
            return serializedState.getBody().getBuffer().getLength();
        } finally {
            serializedState.dispose();
        }
    }

    @Override
    public final CurrentDayPalphaMetrics deserialize(final PktPacket packet) {
        // Loads state from the packet into this map and returns this map for chaining.
        this.deserializeFromStoreReplicationOrInit(packet);
        return this;
    }



    /**
     * With includeMetaData true, no indentation and null names, the output is {"metadata":M,
     * "data": X}, where M is the metadata JSON and X is this map. A null metaDataObjectName or
     * dataObjectName falls back to "metadata" or "data". Checked exceptions are wrapped in
     * RuntimeException.
     */
    public final String toJsonString(final boolean includeMetaData, final String metaDataObjectName, final String dataObjectName) {
        final ObjectMapper mapper = new ObjectMapper();
        final boolean indentJson = Config.getValue("nv.indent.json", false);
        mapper.configure(MapperFeature.USE_ANNOTATIONS, true)
            .configure(MapperFeature.AUTO_DETECT_GETTERS, false)
            .configure(MapperFeature.AUTO_DETECT_IS_GETTERS, false)
            .configure(MapperFeature.AUTO_DETECT_FIELDS, false)
            .configure(MapperFeature.AUTO_DETECT_SETTERS, false)
            .configure(MapperFeature.AUTO_DETECT_CREATORS, false)
            .configure(MapperFeature.USE_GETTERS_AS_SETTERS, true)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(SerializationFeature.INDENT_OUTPUT, indentJson);
        final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mapper.setDateFormat(dateFormat);
        final ByteArrayOutputStream baot = new ByteArrayOutputStream();
        try {
            if(includeMetaData) {
                StringBuffer sb = new StringBuffer();
                sb.append("{\"").append(metaDataObjectName == null ? "metadata" : metaDataObjectName).append("\":");
                sb.append(this.metadataToJsonString()).append(",");
                sb.append(indentJson ? "\n" : " ");
                sb.append("\"").append(dataObjectName == null ? "data" : dataObjectName).append("\":");
                sb.append(indentJson ? "\n" : " ");
                baot.write(sb.toString().getBytes("utf-8"));
            }
            mapper.writeValue(baot, this);
            if(includeMetaData) {
                baot.write((indentJson ? "\n}" : "}").getBytes("utf-8"));
            }
            // The output stream holds UTF-8 bytes, so it is decoded with the same charset.
            return new String(baot.toByteArray(), "utf-8");
        } catch (final Exception e) {
            if(e instanceof RuntimeException) {
                throw (RuntimeException)e;
            }
            throw new RuntimeException(e);
        }
    }

    public final String toJsonString() {
        return this.toJsonString(false, null, null);
    }

    /*** GENERATED BY NVX-RUMI ADM ***/
    private static final MemoryStats _memstats = MemoryStats.getInstance();

    /**
     * Appends an empty " {}" to the base string, so a base text of "M" prints as "M {}".
     */
    @Override
    public final String toString() {
        final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		final StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append(" {");
        builder.append("}");
		return builder.toString();
    }
}

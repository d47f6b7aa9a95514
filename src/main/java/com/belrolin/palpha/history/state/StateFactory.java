/*
 * Builds the state objects of this package and rebuilds them from store packets. Most per-type
 * create methods draw from that type's pool, using a per-thread create argument and running
 * undispose on instances the pool did not newly build; the two collection types are allocated
 * directly instead. JSON variants create a fresh object and then deserialize into it. The
 * IStoreObjectFactory create method maps a numeric type id to one of those create methods and
 * fills the result from the packet, while the MessageViewFactory methods recognise no type. A
 * Jackson ObjectMapper is configured once at class load.
 */
package com.belrolin.palpha.history.state;

import com.eaio.uuid.UUID;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.config.Config;
import com.neeve.io.IOBufferPacket;
import com.neeve.io.IONativePacket;
import com.neeve.ods.IStoreObject;
import com.neeve.ods.IStoreObjectFactory;
import com.neeve.pkt.PktPacket;
import com.neeve.sma.MessageView;
import com.neeve.sma.MessageViewFactory;

import java.nio.ByteBuffer;
import java.util.Properties;

@AdmGenerated(
    encoding="quark",
    compatLevel="5.0.0",
    admVersion="nvx-rumi-adm v4.0 (build 630)",
    date="6/29/26, 6:02 AM",
    buildInfo="belrolin-palpha-history-2.0.27 (Rumi ADM Maven Plugin)"
)
public final class StateFactory implements IStoreObjectFactory, MessageViewFactory {
    /**
     * Returned by getOfid, just as VFID is returned by getVfid.
     */
    public static final short OFID = (short)-2500;
    public static final short VFID = 0;
    public static final short TFID = 0;
    /**
     * Type ids that the packet-based create method switches on to choose which class to build;
     * they must stay distinct, since a duplicate case label would stop the switch from compiling.
     */
    public static final short ID_Repository = 1;
    public static final short ID_EODStatus = 4;
    public static final short ID_CurrentDayPalphaSecurityAggValueMetricsMessage = 3;
    public static final short ID_CurrentDayPalphaSecurityAggValueMetricsMessages = 101;
    public static final short ID_CurrentDayPalphaMetricsForSymbol = 2;
    public static final short ID_CurrentDayPalphaMetrics = 100;
    /**
     * Shared Jackson mapper, configured once in the static block below when the class loads.
     */
    static final ObjectMapper mapper = new ObjectMapper();
    static {
        // With getter, setter, field and creator auto-detection off, only explicitly annotated
        // members become JSON properties. USE_GETTERS_AS_SETTERS lets Jackson fill a collection or
        // map returned by an annotated getter. Unknown JSON properties are skipped, unrecognised
        // enum names read as null, and objects with no properties serialize without error.
        // Indentation follows the nv.indent.json config value, which defaults to off.
        mapper.configure(MapperFeature.USE_ANNOTATIONS, true)
              .configure(MapperFeature.AUTO_DETECT_GETTERS, false)
              .configure(MapperFeature.AUTO_DETECT_IS_GETTERS, false)
              .configure(MapperFeature.AUTO_DETECT_FIELDS, false)
              .configure(MapperFeature.AUTO_DETECT_SETTERS, false)
              .configure(MapperFeature.AUTO_DETECT_CREATORS, false)
              .configure(MapperFeature.USE_GETTERS_AS_SETTERS, true)
              .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
              .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
              .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
              .configure(SerializationFeature.INDENT_OUTPUT, Config.getValue("nv.indent.json", false));
    }
    /**
     * One create argument per thread for the Repository pool, reused on every createRepository
     * call so no argument is allocated per call and no two threads share one.
     */
    private static final ThreadLocal<Repository.RepositoryPoolFactoryItemCreateArgument> _repositoryPoolGetArgument = new ThreadLocal<Repository.RepositoryPoolFactoryItemCreateArgument>() {
        @Override
        protected final Repository.RepositoryPoolFactoryItemCreateArgument initialValue() {
            return new Repository.RepositoryPoolFactoryItemCreateArgument();
        }
    };
    /**
     * Same per-thread reuse, for the EODStatus pool.
     */
    private static final ThreadLocal<EODStatus.EODStatusPoolFactoryItemCreateArgument> _eODStatusPoolGetArgument = new ThreadLocal<EODStatus.EODStatusPoolFactoryItemCreateArgument>() {
        @Override
        protected final EODStatus.EODStatusPoolFactoryItemCreateArgument initialValue() {
            return new EODStatus.EODStatusPoolFactoryItemCreateArgument();
        }
    };
    /**
     * Same per-thread reuse, for the message pool.
     */
    private static final ThreadLocal<CurrentDayPalphaSecurityAggValueMetricsMessage.CurrentDayPalphaSecurityAggValueMetricsMessagePoolFactoryItemCreateArgument> _currentDayPalphaSecurityAggValueMetricsMessagePoolGetArgument = new ThreadLocal<CurrentDayPalphaSecurityAggValueMetricsMessage.CurrentDayPalphaSecurityAggValueMetricsMessagePoolFactoryItemCreateArgument>() {
        @Override
        protected final CurrentDayPalphaSecurityAggValueMetricsMessage.CurrentDayPalphaSecurityAggValueMetricsMessagePoolFactoryItemCreateArgument initialValue() {
            return new CurrentDayPalphaSecurityAggValueMetricsMessage.CurrentDayPalphaSecurityAggValueMetricsMessagePoolFactoryItemCreateArgument();
        }
    };
    /**
     * Same per-thread reuse, for the per-symbol metrics pool.
     */
    private static final ThreadLocal<CurrentDayPalphaMetricsForSymbol.CurrentDayPalphaMetricsForSymbolPoolFactoryItemCreateArgument> _currentDayPalphaMetricsForSymbolPoolGetArgument = new ThreadLocal<CurrentDayPalphaMetricsForSymbol.CurrentDayPalphaMetricsForSymbolPoolFactoryItemCreateArgument>() {
        @Override
        protected final CurrentDayPalphaMetricsForSymbol.CurrentDayPalphaMetricsForSymbolPoolFactoryItemCreateArgument initialValue() {
            return new CurrentDayPalphaMetricsForSymbol.CurrentDayPalphaMetricsForSymbolPoolFactoryItemCreateArgument();
        }
    };

    /**
     * The properties are not read; each call returns a new factory, which holds no instance state.
     */
    public final static StateFactory create(Properties props) {
        return new StateFactory();
    }

    /**
     * The thread's argument is initialised with oid and handed to the Repository pool, which
     * returns the instance to use.
     */
    public final static Repository createRepository(UUID oid) {
        Repository.RepositoryPoolFactoryItemCreateArgument arg = _repositoryPoolGetArgument.get();
        Repository val = Repository._entityPool.get(arg.init(oid));
        // When wasCreated is false, the pool returned an instance it did not just build, so
        // undispose(oid) is run on it before it is handed out.
        if (!arg.wasCreated) val.undispose(oid);
        return val;
    }

    /**
     * Passes a null oid, then calls ensureOId so the object has an id.
     */
    public final static Repository createRepository() {
        Repository val = createRepository(null);
        val.ensureOId();
        return val;
    }

    /**
     * Deserializes into a freshly created Repository and returns what deserializeFromJson returns;
     * the Raw variant below differs only in the deserialize method it calls.
     */
    public final static Repository createRepositoryFromJson(String json) {
        return createRepository().deserializeFromJson(json);
    }

    public final static Repository createRepositoryFromRawJson(String json) {
        return createRepository().deserializeFromRawJson(json);
    }

    /**
     * Same pool, wasCreated and undispose pattern as createRepository, for EODStatus.
     */
    public final static EODStatus createEODStatus(UUID oid) {
        EODStatus.EODStatusPoolFactoryItemCreateArgument arg = _eODStatusPoolGetArgument.get();
        EODStatus val = EODStatus._entityPool.get(arg.init(oid));
        if (!arg.wasCreated) val.undispose(oid);
        return val;
    }

    public final static EODStatus createEODStatus() {
        EODStatus val = createEODStatus(null);
        val.ensureOId();
        return val;
    }

    public final static EODStatus createEODStatusFromJson(String json) {
        return createEODStatus().deserializeFromJson(json);
    }

    public final static EODStatus createEODStatusFromRawJson(String json) {
        return createEODStatus().deserializeFromRawJson(json);
    }

    /**
     * Same pool, wasCreated and undispose pattern as createRepository, for the message type.
     */
    public final static CurrentDayPalphaSecurityAggValueMetricsMessage createCurrentDayPalphaSecurityAggValueMetricsMessage(UUID oid) {
        CurrentDayPalphaSecurityAggValueMetricsMessage.CurrentDayPalphaSecurityAggValueMetricsMessagePoolFactoryItemCreateArgument arg = _currentDayPalphaSecurityAggValueMetricsMessagePoolGetArgument.get();
        CurrentDayPalphaSecurityAggValueMetricsMessage val = CurrentDayPalphaSecurityAggValueMetricsMessage._entityPool.get(arg.init(oid));
        if (!arg.wasCreated) val.undispose(oid);
        return val;
    }

    public final static CurrentDayPalphaSecurityAggValueMetricsMessage createCurrentDayPalphaSecurityAggValueMetricsMessage() {
        CurrentDayPalphaSecurityAggValueMetricsMessage val = createCurrentDayPalphaSecurityAggValueMetricsMessage(null);
        val.ensureOId();
        return val;
    }

    public final static CurrentDayPalphaSecurityAggValueMetricsMessage createCurrentDayPalphaSecurityAggValueMetricsMessageFromJson(String json) {
        return createCurrentDayPalphaSecurityAggValueMetricsMessage().deserializeFromJson(json);
    }

    public final static CurrentDayPalphaSecurityAggValueMetricsMessage createCurrentDayPalphaSecurityAggValueMetricsMessageFromRawJson(String json) {
        return createCurrentDayPalphaSecurityAggValueMetricsMessage().deserializeFromRawJson(json);
    }

    /**
     * The message queue is not pooled: each call allocates a new instance with the given oid.
     */
    public final static CurrentDayPalphaSecurityAggValueMetricsMessages createCurrentDayPalphaSecurityAggValueMetricsMessages(UUID oid) {
        return new CurrentDayPalphaSecurityAggValueMetricsMessages(oid);
    }

    /**
     * Unlike the pooled no-arg creators, this passes a newly generated UUID instead of null
     * followed by ensureOId.
     */
    public final static CurrentDayPalphaSecurityAggValueMetricsMessages createCurrentDayPalphaSecurityAggValueMetricsMessages() {
        return createCurrentDayPalphaSecurityAggValueMetricsMessages(new UUID());
    }

    /**
     * Same pool, wasCreated and undispose pattern as createRepository, for per-symbol metrics.
     */
    public final static CurrentDayPalphaMetricsForSymbol createCurrentDayPalphaMetricsForSymbol(UUID oid) {
        CurrentDayPalphaMetricsForSymbol.CurrentDayPalphaMetricsForSymbolPoolFactoryItemCreateArgument arg = _currentDayPalphaMetricsForSymbolPoolGetArgument.get();
        CurrentDayPalphaMetricsForSymbol val = CurrentDayPalphaMetricsForSymbol._entityPool.get(arg.init(oid));
        if (!arg.wasCreated) val.undispose(oid);
        return val;
    }

    public final static CurrentDayPalphaMetricsForSymbol createCurrentDayPalphaMetricsForSymbol() {
        CurrentDayPalphaMetricsForSymbol val = createCurrentDayPalphaMetricsForSymbol(null);
        val.ensureOId();
        return val;
    }

    public final static CurrentDayPalphaMetricsForSymbol createCurrentDayPalphaMetricsForSymbolFromJson(String json) {
        return createCurrentDayPalphaMetricsForSymbol().deserializeFromJson(json);
    }

    public final static CurrentDayPalphaMetricsForSymbol createCurrentDayPalphaMetricsForSymbolFromRawJson(String json) {
        return createCurrentDayPalphaMetricsForSymbol().deserializeFromRawJson(json);
    }

    /**
     * Also unpooled, like the message queue; the no-arg form below generates a fresh UUID.
     */
    public final static CurrentDayPalphaMetrics createCurrentDayPalphaMetrics(UUID oid) {
        return new CurrentDayPalphaMetrics(oid);
    }

    public final static CurrentDayPalphaMetrics createCurrentDayPalphaMetrics() {
        return createCurrentDayPalphaMetrics(new UUID());
    }

    @Override
    public final short getOfid() { return OFID; }

    /**
     * Rebuilds a stored object. Only Quark encoding is handled: the type id selects the create
     * method, which for pooled types may run undispose on a reused instance, and the packet is
     * deserialized into the result. For example, type 4 with Quark encoding yields
     * createEODStatus(id).deserialize(packet). An unknown type or encoding throws
     * RuntimeException.
     */
    @Override
    public final IStoreObject create(short type, UUID id, IStoreObject.EncodingType encodingType, PktPacket packet) {
        try {
            switch (encodingType) {
            case Quark:
                switch (type) {
                case ID_Repository:
                    return createRepository(id).deserialize(packet);
                case ID_CurrentDayPalphaMetricsForSymbol:
                    return createCurrentDayPalphaMetricsForSymbol(id).deserialize(packet);
                case ID_CurrentDayPalphaMetrics:
                    {
                        CurrentDayPalphaMetrics nested = createCurrentDayPalphaMetrics(id).deserialize(packet);
                        return nested;
                    }
                case ID_EODStatus:
                    return createEODStatus(id).deserialize(packet);
                case ID_CurrentDayPalphaSecurityAggValueMetricsMessages:
                    return createCurrentDayPalphaSecurityAggValueMetricsMessages(id).deserialize(packet);
                case ID_CurrentDayPalphaSecurityAggValueMetricsMessage:
                    return createCurrentDayPalphaSecurityAggValueMetricsMessage(id).deserialize(packet);
                default:
                    throw new RuntimeException("unknown object type: " + type);
                }
            // Every encoding other than Quark ends here.
            default:
                throw new RuntimeException("unknown encoding type: " + encodingType);
            }
        } catch (Exception ex) {
            // Runtime exceptions, including the unknown-type and unknown-encoding errors above,
            // pass through unchanged; checked exceptions from deserialization are wrapped in a
            // RuntimeException.
            if (ex instanceof RuntimeException) throw (RuntimeException)ex;
            throw new RuntimeException(ex);
        }
    }

    @Override
    public final short getVfid() { return VFID; }

    /**
     * No message type is listed, so every type reaches the default branch and throws.
     */
    @Override
    public final MessageView create(short type) {
        try {
            switch (type) {
            default:
                throw new RuntimeException("unknown messsage type: " + type);
            }
        } catch (Exception ex) {
            if (ex instanceof RuntimeException) throw (RuntimeException)ex;
            throw new RuntimeException(ex);
        }
    }

    /**
     * Only encoding 6 is examined. For it, the object's form is tested in order: native packet,
     * buffer packet, PktPacket, byte array, then ByteBuffer, and each matching branch throws
     * because none lists a type. A form matching none of these gets the unsupported-form error
     * naming its class, and any other encoding gets the unknown-encoding error.
     */
    @Override
    public final MessageView wrap(short type, int encodingType, Object o) {
        try {
            switch (encodingType) {
            case 6: // XBUF encoding
                if (o instanceof IONativePacket) {
                    switch (type) {
                    default:
                        throw new RuntimeException("unknown message type: " + type);
                    }
                }
                if (o instanceof IOBufferPacket) {
                    switch (type) {
                    default:
                        throw new RuntimeException("unknown message type: " + type);
                    }
                }
                if (o instanceof PktPacket) {
                    switch (type) {
                    default:
                        throw new RuntimeException("unknown message type: " + type);
                    }
                }
                if (o instanceof byte[]) {
                    switch (type) {
                    default:
                        throw new RuntimeException("unknown object type: " + type);
                    }
                }
                if (o instanceof ByteBuffer) {
                    switch (type) {
                    default:
                        throw new RuntimeException("unknown object type: " + type);
                    }
                }
                throw new RuntimeException("unsupported serialized form '" + o.getClass().getName() + "' for XBUF encoded message");
            default:
                throw new RuntimeException("unknown encoding type: " + encodingType);
            }
        } catch (Exception ex) {
            // Same pass-through-or-wrap handling as in the two create methods.
            if (ex instanceof RuntimeException) throw (RuntimeException)ex;
            throw new RuntimeException(ex);
        }
    }

}

/*
 * Creates IndexMessage instances from the entity pool and rebuilds them from stored or wire forms,
 * for the platform's object-store and message-view factory interfaces. Type 1 is the only type any
 * switch here accepts. Every creation path runs through createIndexMessage(UUID), which draws from
 * IndexMessage's pool through a per-thread argument object and revives recycled entries. A static
 * Jackson mapper is configured once for annotation-driven JSON, and every failure leaves as an
 * unchecked exception.
 */
package com.belrolin.palpha.history.messages;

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
   encoding = "quark",
   compatLevel = "5.0.0",
   admVersion = "nvx-rumi-adm v4.0 (build 630)",
   date = "6/29/26, 6:02 AM",
   buildInfo = "belrolin-palpha-history-2.0.27 (Rumi ADM Maven Plugin)"
)
public final class MessageFactory implements IStoreObjectFactory, MessageViewFactory {
    /**
     * The three factory ids share -2501, but getOfid and getVfid return the literal rather than
     * these constants, so a change here must be repeated there.
     */
    public static final short OFID = (short)-2501;
    public static final short VFID = (short)-2501;
    public static final short TFID = (short)-2501;
    public static final short ID_SymbolIndex = (short)100;
    /**
     * The create and wrap switches use the literal case label 1, so this id and those labels must
     * stay equal.
     */
    public static final short ID_IndexMessage = (short)1;
    static final ObjectMapper mapper;

    /**
     * Each call returns a new factory and never reads the properties.
     */
    public static final MessageFactory create(Properties properties) {
        return new MessageFactory();
    }

    /**
     * The thread-local argument object is reused on each call, and init(objectId) carries the id
     * into the pool lookup. When the pool hands back a recycled instance (wasCreated false),
     * undispose revives it under the given id.
     */
    public static final IndexMessage createIndexMessage(UUID objectId) {
        IndexMessage.IndexMessagePoolFactoryItemCreateArgument _args = _indexMessagePoolGetArgument.get();
        IndexMessage _res = (IndexMessage)IndexMessage._entityPool.get(_args.init(objectId));
        if (!_args.wasCreated) {
            _res.undispose(objectId);
        }

        return _res;
    }

    public static final IndexMessage createIndexMessage() {
        // Passes a null object id through the same pooled path.
        return createIndexMessage(null);
    }

    /**
     * The deserialize call returns the message itself, so the pooled instance is filled and
     * returned in one expression.
     */
    public static final IndexMessage createIndexMessageFromJson(String jsonString) {
        return createIndexMessage().deserializeFromJson(jsonString);
    }

    public static final IndexMessage createIndexMessageFromRawJson(String jsonString) {
        return createIndexMessage().deserializeFromRawJson(jsonString);
    }

    public final short getOfid() {
        return -2501;
    }

    /**
     * Accepts only Quark encoding and type 1 and fills a pooled message from the packet. Runtime
     * exceptions are rethrown unchanged, and checked ones are wrapped, so callers only ever see
     * unchecked failures.
     */
    public final IStoreObject create(short type, UUID id, IStoreObject.EncodingType encodingType, PktPacket packet) {
        try {
            IStoreObject ret;
            switch (encodingType) {
                case Quark:
                    switch (type) {
                        case 1:
                            ret = createIndexMessage(id).deserialize(packet);
                            break;
                        default:
                            throw new RuntimeException("unknown object type: " + type);
                    }
                    break;
                default:
                    throw new RuntimeException("unknown encoding type: " + encodingType);
            }

            return ret;
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    public final short getVfid() {
        return -2501;
    }

    /**
     * Returns an empty pooled message for type 1, and any other type throws.
     */
    public final MessageView create(short type) {
        try {
            MessageView ret;
            switch (type) {
                case 1:
                    ret = createIndexMessage();
                    break;
                default:
                    throw new RuntimeException("unknown messsage type: " + type);
            }

            return ret;
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Accepts only encoding 6 and type 1, choosing the deserializeFrom overload by the class of
     * serializedForm: native packets by address, buffer packets by array, a PktPacket, a byte
     * array, or a ByteBuffer. A null form passes every instanceof test and then fails at
     * getClass(), and that NullPointerException is rethrown as is.
     */
    public final MessageView wrap(short type, int encodingType, Object serializedForm) {
        try {
            MessageView ret;
            switch (encodingType) {
                case 6:
                    if (serializedForm instanceof IONativePacket) {
                        IONativePacket packet = (IONativePacket)serializedForm;
                        switch (type) {
                            case 1:
                                ret = createIndexMessage().deserializeFrom(packet.addr, packet.offset, packet.length);
                                break;
                            default:
                                throw new RuntimeException("unknown message type: " + type);
                        }

                        return ret;
                    } else if (serializedForm instanceof IOBufferPacket) {
                        IOBufferPacket packet = (IOBufferPacket)serializedForm;
                        switch (type) {
                            case 1:
                                ret = createIndexMessage().deserializeFrom(packet.buf, packet.offset, packet.length);
                                break;
                            default:
                                throw new RuntimeException("unknown message type: " + type);
                        }

                        return ret;
                    } else if (serializedForm instanceof PktPacket) {
                        PktPacket packet = (PktPacket)serializedForm;
                        switch (type) {
                            case 1:
                                ret = createIndexMessage().deserializeFrom(packet);
                                break;
                            default:
                                throw new RuntimeException("unknown message type: " + type);
                        }

                        return ret;
                    } else {
                        if (serializedForm instanceof byte[]) {
                            byte[] data = (byte[])serializedForm;
                            switch (type) {
                                case 1:
                                    // The whole array is read, so a 40-byte array becomes
                                    // deserializeFrom(data, 0, 40).
                                    ret = createIndexMessage().deserializeFrom(data, 0, data.length);
                                    break;
                                default:
                                    throw new RuntimeException("unknown object type: " + type);
                            }
                        } else {
                            if (!(serializedForm instanceof ByteBuffer)) {
                                throw new RuntimeException("unsupported serialized form '" + serializedForm.getClass().getName() + "' for XBUF encoded message");
                            }

                            switch (type) {
                                case 1:
                                    ret = createIndexMessage().deserializeFrom((ByteBuffer)serializedForm);
                                    break;
                                default:
                                    throw new RuntimeException("unknown object type: " + type);
                            }
                        }

                        return ret;
                    }
                default:
                    throw new RuntimeException("unknown encoding type: " + encodingType);
            }
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    static {
        // Turns off all auto-detection, so only annotated members bind. Unknown JSON properties
        // are ignored, unknown enum values become null, and empty beans serialize without error.
        // Indentation follows nv.indent.json (default false), read once when the class loads.
        mapper = (new ObjectMapper()).configure(MapperFeature.USE_ANNOTATIONS, true).configure(MapperFeature.AUTO_DETECT_GETTERS, false).configure(MapperFeature.AUTO_DETECT_IS_GETTERS, false).configure(MapperFeature.AUTO_DETECT_FIELDS, false).configure(MapperFeature.AUTO_DETECT_SETTERS, false).configure(MapperFeature.AUTO_DETECT_CREATORS, false).configure(MapperFeature.USE_GETTERS_AS_SETTERS, true).configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true).configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false).configure(SerializationFeature.INDENT_OUTPUT, Config.getValue("nv.indent.json", false));
    }

    /*** GENERATED BY NVX-RUMI ADM ***/
    private static final ThreadLocal<IndexMessage.IndexMessagePoolFactoryItemCreateArgument> _indexMessagePoolGetArgument = new ThreadLocal<IndexMessage.IndexMessagePoolFactoryItemCreateArgument>() {
        // Each thread gets its own argument object on its first get(), so concurrent
        // createIndexMessage calls never share init state. That object is then reused for every
        // later call on the same thread.
        @Override
        protected final IndexMessage.IndexMessagePoolFactoryItemCreateArgument initialValue() {
            return new IndexMessage.IndexMessagePoolFactoryItemCreateArgument();
        }
    };
}

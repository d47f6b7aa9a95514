// Stand-in for the ROE message model (the sibling module that defines the bus messages), which no registry serves: only the members this project uses.
package com.belrolin.roe;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.neeve.io.IIOBufferBackedEntity;
import com.neeve.io.IOBuffer;
import com.neeve.rog.IRogMessage;
import com.neeve.sma.MessageView;

/** Base of the ROE messages: their serialized form is the JSON of their fields. */
abstract class JsonMessage implements IRogMessage, IIOBufferBackedEntity {
    static final ObjectMapper MAPPER = new ObjectMapper()
        .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
        .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
        .setSerializationInclusion(JsonInclude.Include.NON_NULL)
        .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private transient IOBuffer _serializedBuffer;
    private transient int _serializedBufferLength;

    public final String toJsonString() {
        return new String(serializeToByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public final String serializeToJson() {
        return toJsonString();
    }

    @Override
    public final byte[] serializeToByteArray() {
        try {
            return MAPPER.writeValueAsBytes(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final MessageView deserializeFrom(byte[] array, int offset, int len) {
        try {
            MAPPER.readerForUpdating(this).readValue(array, offset, len);
            return this;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Writes the serialized form into the serialized buffer. */
    public final void sync() {
        byte[] bytes = serializeToByteArray();
        _serializedBuffer = IOBuffer.ensureCapacity(_serializedBuffer, bytes.length, false);
        _serializedBuffer.putFrom(0, bytes, 0, bytes.length);
        _serializedBufferLength = bytes.length;
    }

    @Override
    public final IOBuffer getSerializedBuffer() {
        return _serializedBuffer;
    }

    @Override
    public final int getSerializedBufferLength() {
        return _serializedBufferLength;
    }

    public final int dispose() {
        return 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + toJsonString();
    }
}

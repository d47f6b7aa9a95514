/*
 * Holds a record keyed by a symbolName string, plus a child collection created on first access, in
 * two interchangeable forms: a native serialized buffer and a pooled Pojo holding the decoded
 * field. Writes go through pojo(), which decodes the buffer on first use; sync() re-encodes a
 * dirty Pojo into the buffer before any serializeTo or copy reads it. The configured
 * DataStoragePolicy decides whether the buffer, the Pojo or both are kept, through conserveMemory.
 * Serializer and Deserializer walk the tag-length-value byte layout, and entities, Pojos and both
 * codecs come from four thread-enabled UtlPools whose use is recorded in MemoryStats.
 */
package com.belrolin.palpha.history.state;

import com.eaio.uuid.UUID;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.neeve.adm.runtime.AdmRuntime;
import com.neeve.adm.runtime.AdmRuntime.BufferSizer;
import com.neeve.adm.runtime.AdmRuntime.DataStoragePolicy;
import com.neeve.adm.runtime.annotations.AdmFactoryInfo;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.config.Config;
import com.neeve.io.IIONativeBackedEntity;
import com.neeve.io.IOBuffer;
import com.neeve.io.IOElasticBuffer;
import com.neeve.lang.IXStringFactory;
import com.neeve.lang.XString;
import com.neeve.lang.XStringDeserializer;
import com.neeve.memory.MemoryStats;
import com.neeve.memory.MemoryStats.EntityType;
import com.neeve.ods.IStoreObject;
import com.neeve.pkt.PktFactory;
import com.neeve.pkt.PktPacket;
import com.neeve.quark.IQuarkChildSerializationCompletionCallback;
import com.neeve.query.impl.index.IdxMappable;
import com.neeve.rog.IRogFieldReflector;
import com.neeve.rog.IRogJsonizable;
import com.neeve.rog.IRogNode;
import com.neeve.rog.IRogXStringMapElement;
import com.neeve.rog.impl.RogContainerNode;
import com.neeve.rog.impl.RogGraphVisitor;
import com.neeve.rog.impl.RogTransactionalField;
import com.neeve.sma.MessageReflector;
import com.neeve.util.UtlPool;
import com.neeve.util.UtlPool.Params;
import com.neeve.util.UtlReflection;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * The entity's encoded bytes live in native memory addressed by _serializedBuffer, while the Pojo,
 * Serializer and Deserializer it holds are borrowed from pools and handed back by the dispose
 * methods. Only field 1, symbolName, is encoded in those bytes; the child collection is attached
 * to the node graph under id 5 instead.
 */
@AdmGenerated(encoding="quark", compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-palpha-history-2.0.27 (Rumi ADM Maven Plugin)")
@AdmFactoryInfo(factoryClass=StateFactory.class, vfid=-2500, ofid=-2500, typeId=2)
@JsonPropertyOrder({
"symbolName",
"metricsSecurityAggValueMessages"}
)
public final class CurrentDayPalphaMetricsForSymbol extends RogContainerNode implements ICurrentDayPalphaMetricsForSymbol, IRogXStringMapElement, IIONativeBackedEntity, IRogJsonizable, MessageReflector, IdxMappable, UtlPool.Item<CurrentDayPalphaMetricsForSymbol>, BufferSizer
{

  // Plain value stored by setFid and read by getFid; init() sets it back to 0.
  private long fid;
  
  // Argument passed through the entity pool to its factory: it carries the UUID for a new entity,
  // and wasCreated, which init() sets to false and createItem sets to true, so the caller can tell
  // a fresh construction from a reused pooled instance.
  static final class CurrentDayPalphaMetricsForSymbolPoolFactoryItemCreateArgument {
    UUID id;
    boolean wasCreated; 
    CurrentDayPalphaMetricsForSymbolPoolFactoryItemCreateArgument init(UUID id) {
      this.id = id;
      this.wasCreated = false;
      return this;
    }
  }
  
  // Builds a new entity with the UUID from the create argument and flags the argument, so its
  // owner sees that no pooled instance was reused.
  private final static class CurrentDayPalphaMetricsForSymbolPoolFactory implements UtlPool.Factory<CurrentDayPalphaMetricsForSymbol> {
    public final CurrentDayPalphaMetricsForSymbol createItem(Object object) {
      CurrentDayPalphaMetricsForSymbolPoolFactoryItemCreateArgument arg = (CurrentDayPalphaMetricsForSymbolPoolFactoryItemCreateArgument)object;
      arg.wasCreated = true;
      return new CurrentDayPalphaMetricsForSymbol(arg.id);
    }
    public final CurrentDayPalphaMetricsForSymbol[] createItemArray(int size) {
      return new CurrentDayPalphaMetricsForSymbol[size];
    }
  }
  // Handles entities the pool evicts: they are cleared with freeBackingStorage true, which
  // releases the native buffer, before the loss is recorded in MemoryStats.
  private final static class CurrentDayPalphaMetricsForSymbolPoolEvictedItemReceiver implements UtlPool.EvictedItemReceiver<CurrentDayPalphaMetricsForSymbol> {
    public final void process(CurrentDayPalphaMetricsForSymbol evictedItem) {
      evictedItem.clear(false, true);
      _memstats.onEntityLeaked(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity);
    }
  }
  // Supplies fresh, empty Pojos to the Pojo pool; the create argument is ignored.
  private final static class CurrentDayPalphaMetricsForSymbolPojoPoolFactory implements UtlPool.Factory<Pojo> {
    public final Pojo createItem(Object object) {
      return new Pojo();
    }
    public final Pojo[] createItemArray(int size) {
      return new Pojo[size];
    }
  }
  // Evicted Pojos free their symbolName storage through clear(true) before the loss is recorded.
  private final static class CurrentDayPalphaMetricsForSymbolPojoPoolEvictedItemReceiver implements UtlPool.EvictedItemReceiver<Pojo> {
    public final void process(Pojo evictedItem) {
      evictedItem.clear(true);
      _memstats.onEntityPojoLeaked(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity);
    }
  }
  private final static class CurrentDayPalphaMetricsForSymbolSerializerPoolFactory implements UtlPool.Factory<Serializer> {
    public final Serializer createItem(Object object) {
      return new Serializer();
    }
    public final Serializer[] createItemArray(int size) {
      return new Serializer[size];
    }
  }
  // Unlike the entity and Pojo receivers, nothing is cleared here; the eviction is only recorded.
  private final static class CurrentDayPalphaMetricsForSymbolSerializerPoolEvictedItemReceiver implements UtlPool.EvictedItemReceiver<Serializer> {
    public final void process(Serializer evictedItem) {
      _memstats.onEntitySerializerLeaked(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity);
    }
  }
  private final static class CurrentDayPalphaMetricsForSymbolDeserializerPoolFactory implements UtlPool.Factory<Deserializer> {
    public final Deserializer createItem(Object object) {
      return new Deserializer();
    }
    public final Deserializer[] createItemArray(int size) {
      return new Deserializer[size];
    }
  }
  private final static class CurrentDayPalphaMetricsForSymbolDeserializerPoolEvictedItemReceiver implements UtlPool.EvictedItemReceiver<Deserializer> {
    public final void process(Deserializer evictedItem) {
      _memstats.onEntityDeserializerLeaked(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity);
    }
  }

  // Appends encoded fields at native address _addr and counts the bytes written in _len. When
  // bound to an entity through init(entity), done() stores _len as that entity's buffer length. A
  // sizer, when set, is asked to grow the memory before each write and may move it, so _addr is
  // refreshed from its answer.
  public final static class Serializer implements IQuarkChildSerializationCompletionCallback, UtlPool.Item<Serializer>, BufferSizer {

    /**
     * Bits of _flags: CREATED is set by the constructor and cleared by dispose, so create() can
     * report a pooled reuse; POOLED marks an instance handed back to the pool; PRIVATE suppresses
     * MemoryStats reporting on create and dispose.
     */
    private final static byte FLG_CREATED  = 1;
    private final static byte FLG_POOLED   = 2;
    private final static byte FLG_PRIVATE  = 4;
    
    private final static MemoryStats _memstats = MemoryStats.getInstance();
    
    private CurrentDayPalphaMetricsForSymbol _entity;
    /**
     * Offset of a pending child-length slot, or -1 when none; the field writers throw while it is
     * 0 or more.
     */
    private int _mark;
    private int _len;
    private long _addr;
    private BufferSizer _sizer;
    private UtlPool<Serializer> _pool;
    private byte _flags;
    
    Serializer() {
      this.setCreated();
    }
    
    /**
     * Takes a serializer from the shared pool. A private one skips MemoryStats; a public one is
     * reported together with whether it is a reused instance, which shows as a cleared CREATED
     * flag.
     */
    public static final Serializer create(boolean pvt) {
      Serializer serializer = _entitySerializerPool.get(null);
      if(pvt) 
        serializer.setPrivate();
      else {
        serializer.clearPrivate();
        _memstats.onEntitySerializerAllocated(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity, !serializer.isCreated());
      }
      return serializer.clearPooled();
    }
    
    public static final Serializer create() {
      return create(false);
    }
    
    private final Serializer setCreated() {
      _flags |= FLG_CREATED;
      return this;
    }
    
    private final boolean isCreated() {
      return (_flags & FLG_CREATED) != 0;
    }
    
    private final Serializer clearCreated() {
      _flags &= ~FLG_CREATED;
      return this;
    }
    
    private final Serializer setPooled() {
      _flags |= FLG_POOLED;
      return this;
    }
    
    private final boolean isPooled() {
      return (_flags & FLG_POOLED) != 0;
    }
    
    private final Serializer clearPooled() {
      _flags &= ~FLG_POOLED;
      return this;
    }
    
    private final Serializer setPrivate() {
      _flags |= FLG_PRIVATE;
      return this;
    }
    
    private final boolean isPrivate() {
      return (_flags & FLG_PRIVATE) != 0;
    }
    
    private final Serializer clearPrivate() {
      _flags &= ~FLG_PRIVATE;
      return this;
    }
    
    
    /**
     * Grows the target only when a sizer is set; the returned address is stored because growth may
     * relocate the block.
     */
    private final void ensureCapacity(int val) {
      if(_sizer != null)
        _addr = _sizer.ensureCapacity(_addr, val);
    }
    
    /**
     * Resets write state: any bound entity is dropped, no child is pending, and writing resumes at
     * offset len, so passing an existing length appends after those bytes.
     */
    public final Serializer init(long addr, int len) {
      _entity = null;
      _addr = addr;
      _mark = -1;
      _len = len;
      return this;
    }
    
    public final Serializer init(IOBuffer buffer, int len) {
      return init(buffer.getNativeAddress(), len);
    }
    
    public final Serializer init(IOBuffer buffer) {
      return init(buffer.getNativeAddress(), 0);
    }
    
    /**
     * Binds to the entity's current buffer from offset 0, so done() will publish the written
     * length back to that entity.
     */
    final Serializer init(CurrentDayPalphaMetricsForSymbol entity) {
      this.init(entity.getSerializedBuffer(), 0);
        this._entity = entity;
      return this;
    }
    
    public final Serializer setSizer(BufferSizer sizer) {
      _sizer = sizer;
      return this;
    }
    
    public final boolean hasSizer() {
      return _sizer != null;
    }
    
    /**
     * A zero address means no memory was supplied by init; every read and write below checks this
     * first.
     */
    public final boolean isInitialized() {
      return _addr != 0;
    }
    
    public final int getSerializedLength() {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      return _len;
    }
    
    /**
     * Copies all written bytes out, rejecting a destination that lacks _len bytes after offset.
     */
    public final void getTo(IOBuffer buffer, int offset) {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      if(buffer.getLength()-offset < _len)
        throw new IllegalArgumentException("not enough space in supplied buffer");
      buffer.putFrom(offset, _addr, 0, _len);
    }
    
    /**
     * Raw copy with no bounds check on the destination; returns the number of bytes copied.
     */
    public final int getTo(long addr, int offset) {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      IOBuffer.copy(_addr, 0, addr, offset, _len);
      return _len;
    }
    
    /**
     * Appends len raw bytes after the current content, growing first when a sizer is set, so
     * fields already encoded elsewhere can be spliced in unchanged.
     */
    public final void putFrom(IOBuffer buffer, int offset, int len) {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      if(hasSizer())
        ensureCapacity(_len + len);
      buffer.getTo(offset, _addr, _len, len);
      _len += len;
    }
    
    public final void putFrom(long addr, int offset, int len) {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      if(hasSizer())
        ensureCapacity(_len + len);
      IOBuffer.copy(addr, offset, _addr, _len, len);
      _len += len;
    }
    
    /**
     * Encodes symbolName as a tag, a 4-byte length, then the characters as ASCII bytes. For "ABC":
     * capacity is ensured for _len + 9, the short 8 goes at _len, the int 3 after it and the three
     * bytes last, so _len grows from 0 to 9.
     */
    public final Serializer symbolName(String val) {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      if(_mark >= 0)
        throw new IllegalStateException("child object serialization in progress");
      // A null value writes nothing, so the field is absent and a decoder reports no value.
      if(val == null) return this;
      if(hasSizer())
        ensureCapacity(_len + 6 + val.length());
      // Tag 8 is field id 1 shifted left by 3 with wire type 0, the length-prefixed type that
      // Deserializer.run expects for symbolName.
      IOBuffer.putShort(_addr, _len, (short)8); _len += 2;
      IOBuffer.putInt(_addr, _len, val.length());
      _len += 4;
      IOBuffer.putASCIICharSequence(_addr, _len, val);
      _len += val.length();
      return this;
    }
    
    /**
     * Same layout, with the length prefix taken from serializedLength() and _len advanced by the
     * byte count getTo reports; a null or null-valued XString writes nothing.
     */
    public final Serializer symbolName(XString val) {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      if(_mark >= 0)
        throw new IllegalStateException("child object serialization in progress");
      if(val == null || val.isNull()) return this;
      if(hasSizer())
        ensureCapacity(_len + 6 + val.serializedLength());
      IOBuffer.putShort(_addr, _len, (short)8); _len += 2;
      IOBuffer.putInt(_addr, _len, val.serializedLength());
      _len += 4;
      _len += val.getTo(_addr, _len);
      return this;
    }
    
    /**
     * Writes len bytes of val from offset, unconverted, behind the same tag and length prefix.
     */
    public final Serializer symbolName(byte[] val, int offset, int len) {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      if(_mark >= 0)
        throw new IllegalStateException("child object serialization in progress");
      if(val == null) return this;
      if(hasSizer())
        ensureCapacity(_len + 6 + len);
      IOBuffer.putShort(_addr, _len, (short)8); _len += 2;
      IOBuffer.putInt(_addr, _len, len);
      _len += 4;
      IOBuffer.putFrom(_addr, _len, val, offset, len);
      _len += len;
      return this;
    }
    
    public final Serializer symbolName(byte[] val) {
      return symbolName(val, 0, val.length);
    }

    /**
     * Re-encodes a value still being read from another buffer without first turning it into an
     * XString.
     */
    public final Serializer symbolName(XStringDeserializer val) {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      if(_mark >= 0)
        throw new IllegalStateException("child object serialization in progress");
      if(val == null) return this;
      if(hasSizer())
        ensureCapacity(_len + 6 + val.serializedLength());
      IOBuffer.putShort(_addr, _len, (short)8); _len += 2;
      IOBuffer.putInt(_addr, _len, val.serializedLength());
      _len += 4;
      _len += val.getTo(_addr, _len);
      return this;
    }
    
    /**
     * Copies len bytes of the IOBuffer starting at offset as the field value.
     */
    public final Serializer symbolName(IOBuffer val, int offset, int len) {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      if(_mark >= 0)
        throw new IllegalStateException("child object serialization in progress");
      if(val == null) return this;
      if(hasSizer())
        ensureCapacity(_len + 6 + len);
      IOBuffer.putShort(_addr, _len, (short)8); _len += 2;
      IOBuffer.putInt(_addr, _len, len);
      _len += 4;
      val.getTo(offset, _addr, _len, len);
      _len += len;
      return this;
    }
    
    
    /**
     * Ends a write pass and returns the total byte count; for an entity-bound serializer it also
     * records that count as the entity's buffer length.
     */
    public final int done() {
      if(this._entity != null) {
        this._entity.setSerializedBufferLength(_len);
      }
      _mark = -1;
      return _len;
    }
    
    public final Serializer init() {
      return this;
    }
    
    public final Serializer setPool(UtlPool<Serializer> pool) {
      _pool = pool;
      return this;
    }
    
    public final UtlPool<Serializer> getPool() {
      return _pool;
    }
    
    /**
     * Returns this serializer to its pool, if it has one; clearing CREATED first is what lets the
     * next create() report the instance as reused.
     */
    final void dispose() {
      clearCreated();
      if(_pool != null) {
        setPooled();
        _pool.put(this);
        if(!isPrivate()) {
          _memstats.onEntitySerializerDisposed(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity, true);
        }
      }
    }
    
    /**
     * Closes a child section: the child's byte count, the new end minus the length before the
     * child, goes into the slot at _mark, then _len moves to the end. With _len 10 and len 30 the
     * slot gets 20 and _len becomes 30.
     */
    public final void childSerializeComplete(int len) {
      if(_mark < 0)
        throw new IllegalStateException("child object serialization in not in progress");
      IOBuffer.putInt(_addr, _mark, len - _len);
      _len = len;
      _mark = -1;
    }
    
    /**
     * BufferSizer callback: defers to the configured sizer and keeps the possibly relocated
     * address as the write target.
     */
    public final long ensureCapacity(long addr, int capacity) {
      return _addr = _sizer.ensureCapacity(addr, capacity);
    }
    
  }

  // Reads an encoded record field by field from _addr, between _offset and _offset plus _len, and
  // reports each recognized field to a Callback; unknown fields are skipped using their wire type.
  public final static class Deserializer implements UtlPool.Item<Deserializer> {
    
    private final static byte FLG_CREATED  = 1;
    private final static byte FLG_POOLED   = 2;
    private final static byte FLG_PRIVATE  = 4;
    
    private final static MemoryStats _memstats = MemoryStats.getInstance();
    
    /**
     * Receives symbolName values; the argument is the deserializer's shared XStringDeserializer,
     * pointed at the value only for the duration of the call.
     */
    public static interface Callback {
      public void handleSymbolName(XStringDeserializer val);
    }

    /**
     * Empty handlers, so a subclass overrides only the fields it needs.
     */
    public static abstract class AbstractCallbackImpl implements Callback {
      public void handleSymbolName(XStringDeserializer val) {}
    
    }
    
    /**
     * One reusable string reader, re-pointed at each field's bytes instead of allocating one per
     * field.
     */
    private final XStringDeserializer _stringDeserializer = XStringDeserializer.create();
    private long _addr;
    private int _offset;
    private int _len;
    /**
     * Set by stop() from inside a callback to end the current run loop before the next field is
     * read.
     */
    private boolean _stopped;
    private UtlPool<Deserializer> _pool;
    private byte _flags;
    
    Deserializer() {this.setCreated();}
    
    public static final Deserializer create(boolean pvt) {
      Deserializer deserializer = _entityDeserializerPool.get(null);
      if(pvt)
        deserializer.setPrivate();
      else {
        deserializer.clearPrivate();
        _memstats.onEntityDeserializerAllocated(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity, !deserializer.isCreated());
      }
      return deserializer.clearPooled();
    }
    
    public static final Deserializer create() {
      return create(false);
    }
    
    private final Deserializer setCreated() {
      _flags |= FLG_CREATED;
      return this;
    }
    
    private final boolean isCreated() {
      return (_flags & FLG_CREATED) != 0;
    }
    
    private final Deserializer clearCreated() {
      _flags &= ~FLG_CREATED;
      return this;
    }
    
    private final Deserializer setPooled() {
      _flags |= FLG_POOLED;
      return this;
    }
    
    private final boolean isPooled() {
      return (_flags & FLG_POOLED) != 0;
    }
    
    private final Deserializer clearPooled() {
      _flags &= ~FLG_POOLED;
      return this;
    }
    
    private final Deserializer setPrivate() {
      _flags |= FLG_PRIVATE;
      return this;
    }
    
    private final boolean isPrivate() {
      return (_flags & FLG_PRIVATE) != 0;
    }
    
    private final Deserializer clearPrivate() {
      _flags &= ~FLG_PRIVATE;
      return this;
    }
    
    
    /**
     * Points the reader at len bytes starting at offset within native memory; nothing is copied.
     */
    public final Deserializer init(long addr, int offset, int len) {
      _addr = addr;
      _offset = offset;
      _len = len;
      return this;
    } 
    
    public final Deserializer init(IOBuffer buffer, int offset, int len) {
      _addr = buffer.getNativeAddress();
      _offset = offset;
      _len = len;
      return this;
    }
    
    public final boolean isInitialized() {
      return _addr != 0;
    }
    
    public final int getSerializedLength() {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      return _len;
    }
    
    public final void getTo(IOBuffer buffer, int offset) {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      if(buffer.getLength()-offset < _len)
        throw new IllegalArgumentException("not enough space in supplied buffer");
      buffer.putFrom(offset, _addr, _offset, _len);
    } 
    
    public final int getTo(long addr, int offset) {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      IOBuffer.copy(_addr, _offset, addr, offset, _len);
      return _len;
    }
    
    /**
     * Walks fields until the limit or until stop() is called, reading a 16-bit tag, dispatching on
     * the field id and otherwise skipping by wire type. Each call restarts at _offset, so run can
     * be repeated over the same bytes.
     */
    public final void run(Callback cb) {
      if(!isInitialized())
        throw new IllegalStateException("not initialized");
      long addr = _addr;
      int flen, tag, type;
      int pos = _offset, lim = _offset + _len;
      _stopped = false;
      while(!_stopped && pos < lim) {
        // each field starts with a 16 bit tag: field id in the upper bits, wire type in the low bits
        tag = IOBuffer.getShort(addr, pos) & 0xFFFF; pos += 2;
        // The low three bits give the wire type, which is only needed to skip unknown fields.
        type = tag & 7;
        switch(tag >>> 3) {
          // Field 1 is symbolName, with a 4-byte length before its bytes. For a 3-byte name the
          // tag moves pos by 2, the length by 4 and the value by 3, nine bytes in all.
          case 1:
            flen = IOBuffer.getInt(addr, pos); pos += 4;
            // The callback gets a view over the value's bytes; pos moves past them whatever the
            // callback does.
            cb.handleSymbolName(_stringDeserializer.init(addr, pos, flen)); pos += flen;
            break;
          // Unknown ids are skipped by width: type 0 reads a 4-byte length and skips the length
          // field plus that many bytes, and types 1 to 4 have fixed widths of 1, 2, 4 and 8 bytes.
          default:
            switch(type) {
              case 0: pos += 4 + IOBuffer.getInt(addr, pos); break;
              case 1: pos += 1; break;
              case 2: pos += 2; break;
              case 3: pos += 4; break;
              case 4: pos += 8; break;
              // Types 5 to 7 have no known width, so the walk cannot continue.
              default: throw new IllegalStateException("corrupt field - #" + (tag >>> 3));
            }
        }
      }
    }
      
    public final void stop() {
      _stopped = true;
    }
    
    public final Deserializer init() {
      return this;
    }
    
    public final Deserializer setPool(UtlPool<Deserializer> pool) {
      _pool = pool;
      return this;
    }
    
    public final UtlPool<Deserializer> getPool() {
      return _pool;
    }
    
    /**
     * Returns the deserializer to its pool, reporting a non-private one as disposed.
     */
    final void dispose() {
      clearCreated();
      if(_pool != null) {
        setPooled();
        _pool.put(this);
        if(!isPrivate()) {
          _memstats.onEntityDeserializerDisposed(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity, true);
        }
      }
    }
    
  }
  
  // Decoded, mutable copy of the record's field. It keeps _serializedLength equal to the bytes
  // serialize() will write, so the entity can size its buffer exactly before encoding, and _dirty
  // marks changes the entity's sync has not yet written back.
  public final static class Pojo implements UtlPool.Item<Pojo> {
    
    private final static byte FLG_CREATED   = 1;
    private final static byte FLG_POOLED    = 2;
    private final static byte FLG_PRIVATE   = 4;
    /**
     * ONLY_POJOS is set by the entity's pojo(true) and cleared by pojo(false).
     */
    private final static byte FLG_ONLY_POJOS   = 8;
    
    /**
     * Routes decoded symbolName values into the normal setter, so decoding updates the bitmask and
     * length bookkeeping the same way a caller's set does.
     */
    private final class DeserializationCallback implements Deserializer.Callback {
      public final void handleSymbolName(XStringDeserializer val) {
        setSymbolNameFrom(val);
      }
    }
    
    private final static MemoryStats _memstats = MemoryStats.getInstance();
    
    /**
     * Bit 0x1 of word 0 records whether symbolName is present; the XString may keep old content
     * after a clear that did not free storage, so the bit, not the content, decides.
     */
    private final long[] _fieldBitmask = new long[1];
    private final DeserializationCallback _deserializationCallback = new DeserializationCallback();
    private UtlPool<Pojo> _pool;
    /**
     * Sum of encoded field sizes; a present symbolName counts its value bytes plus 6 for the
     * 2-byte tag and 4-byte length.
     */
    private int _serializedLength;
    private boolean _initialized;
    /**
     * Set by setAsReadOnly; the symbolName mutators throw IllegalStateException while it is set,
     * and clear lifts it.
     */
    private boolean _readonly;
    /**
     * True after any change; the entity clears it after decoding and after each sync.
     */
    private boolean _dirty;
    private byte _flags;
    
    Pojo() {
      setCreated();
    }
    
    /**
     * Takes a Pojo from the shared pool, with the same private and reuse reporting as
     * Serializer.create.
     */
    public final static Pojo create(boolean pvt) {
      Pojo pojo = _entityPojoPool.get(null);
      if(pvt)
        pojo.setPrivate();
      else {
        pojo.clearPrivate();
        _memstats.onEntityPojoAllocated(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity, !pojo.isCreated());
      }
      return pojo.clearPooled();
    }
    
    public final static Pojo create() {
      return create(false);
    }
    
    
    /**
     * Symbol Name.
     */
    private XString _usrSymbolName = XString.create();
    
    /**
     * Tests if SymbolName has a value.
     *
     */
    public final boolean hasSymbolName() {
      return (_fieldBitmask[0] & 0x1) != 0;
    }
    
    /**
     * Returns the XString property 'SymbolName', or null if it has no value.
     */
    public final XString getSymbolName() {
      // Returns the internal XString itself, so later setters change what the caller holds.
      if(!hasSymbolName() || _usrSymbolName.isNull())
        return null;
      return _usrSymbolName;
    }
    
    /**
     * Copies the value of the XString property 'SymbolName' to a target; the target is cleared if there is no value.
     */
    public final void getSymbolNameTo(XString val) {
      if(!hasSymbolName() || _usrSymbolName.isNull())
        val.clear();
      else
         _usrSymbolName.getTo(val);
    }
    
    /**
     * Sets the value of SymbolName.
     */
    public final void setSymbolNameFrom(String val) {
      if(_readonly)
        throw new IllegalStateException("node is read only");
      // A null value clears the field rather than storing an empty string.
      if(val == null) {
        clearSymbolName();
        return;
      }
      // When the field is already present only the size change is applied; otherwise the full size
      // plus 6 is added and the presence bit set. Replacing a 4-byte value with a 7-byte one adds
      // 3; setting a 4-byte value on an absent field adds 10.
      final int nbytes1 = _usrSymbolName.serializedLength();
      _usrSymbolName.setFrom(val);
      final int nbytes2 = _usrSymbolName.serializedLength();
      if(hasSymbolName())
         _serializedLength += nbytes2-nbytes1;
      else {
        _serializedLength += nbytes2 + 6;
        _fieldBitmask[0] |= 0x1;
      }
      _dirty = true;
    }
    
    /**
     * Same bookkeeping as the String setter, for any CharSequence.
     */
    public final void setSymbolNameFrom(CharSequence val) {
      if(_readonly)
        throw new IllegalStateException("node is read only");
      if(val == null) {
        clearSymbolName();
        return;
      }
      final int nbytes1 = _usrSymbolName.serializedLength();
      _usrSymbolName.setFrom(val);
      final int nbytes2 = _usrSymbolName.serializedLength();
      if(hasSymbolName())
         _serializedLength += nbytes2-nbytes1;
      else {
        _serializedLength += nbytes2 + 6;
        _fieldBitmask[0] |= 0x1;
      }
      _dirty = true;
    }
    
    /**
     * Sets the value of SymbolName.
     */
    public final void setSymbolNameFrom(long val) {
      // A long has no null case, so the field always ends up set.
      if(_readonly)
        throw new IllegalStateException("node is read only");
      final int nbytes1 = _usrSymbolName.serializedLength();
      _usrSymbolName.setFrom(val);
      final int nbytes2 = _usrSymbolName.serializedLength();
      if(hasSymbolName())
         _serializedLength += nbytes2-nbytes1;
      else {
        _serializedLength += nbytes2 + 6;
        _fieldBitmask[0] |= 0x1;
      }
      _dirty = true;
    }
    
    /**
     * Stores len bytes of val from offset; only a null array clears.
     */
    public final void setSymbolNameFrom(byte[] val, int offset, int len) {
      if(_readonly)
        throw new IllegalStateException("node is read only");
      if(val == null) {
        clearSymbolName();
        return;
      }
      final int nbytes1 = _usrSymbolName.serializedLength();
      _usrSymbolName.setFrom(val, offset, len);
      final int nbytes2 = _usrSymbolName.serializedLength();
      if(hasSymbolName())
         _serializedLength += nbytes2-nbytes1;
      else {
        _serializedLength += nbytes2 + 6;
        _fieldBitmask[0] |= 0x1;
      }
      _dirty = true;
    }
    
    /**
     * Sets the value of SymbolName.
     */
    public final void setSymbolNameFrom(XString val) {
      if(_readonly)
        throw new IllegalStateException("node is read only");
      // A null XString, or one whose isNull() is true, clears the field.
      if(val == null || val.isNull()) {
        clearSymbolName();
        return;
      }
      final int nbytes1 = _usrSymbolName.serializedLength();
      _usrSymbolName.setFrom(val);
      final int nbytes2 = _usrSymbolName.serializedLength();
      if(hasSymbolName())
         _serializedLength += nbytes2-nbytes1;
      else {
        _serializedLength += nbytes2 + 6;
        _fieldBitmask[0] |= 0x1;
      }
      _dirty = true;
    }
    
    /**
     * Sets the value of SymbolName.
     */
    public final void setSymbolNameFrom(XStringDeserializer val) {
      if(_readonly)
        throw new IllegalStateException("node is read only");
      if(val == null) {
        clearSymbolName();
        return;
      }
      final int nbytes1 = _usrSymbolName.serializedLength();
      // Copies the bytes the reader currently points at; decoding reaches the field through this
      // path via DeserializationCallback.
      val.getTo(_usrSymbolName);
      final int nbytes2 = _usrSymbolName.serializedLength();
      if(hasSymbolName())
         _serializedLength += nbytes2-nbytes1;
      else {
        _serializedLength += nbytes2 + 6;
        _fieldBitmask[0] |= 0x1;
      }
      _dirty = true;
    }
    
    /**
     * Clears the value of SymbolName.
     *
     * @param freeBackingStorage If true, backing memory is released.
     */
    public final void clearSymbolName(boolean freeBackingStorage) {
      if(_readonly)
        throw new IllegalStateException("node is read only");
      // Clearing an absent field is a no-op and leaves the length untouched.
      if(!hasSymbolName()) return;
      // The value size plus 6 is subtracted before the value is cleared, while serializedLength
      // still reflects what was counted.
      _serializedLength -= _usrSymbolName.serializedLength() + 6;
      _usrSymbolName.clear(freeBackingStorage);
      _fieldBitmask[0] &= ~0x1;
      _dirty = true;
    }
    
    /**
     * Clears the value of SymbolName.
     *
     * Note that backing memory is not released.
     */
    public final void clearSymbolName() {
      this.clearSymbolName(false);
    }
    
    
    
    /**
     * Clears this object.
     *
     * @param freeBackingStorage If true, backing memory is released.
     */
    public final void clear(boolean freeBackingStorage) {
      // Read-only is lifted first so that clearSymbolName, which throws on a read-only Pojo, can
      // run.
      _readonly = false;
      // Only the freeing path empties the XString; otherwise its content remains but the zeroed
      // bitmask hides it.
      if(freeBackingStorage) {
        clearSymbolName(true);
      }
      _fieldBitmask[0] = 0;
      _serializedLength = 0;
      _dirty = true;
    }
    
    /**
     * Clears this object.
     *
     */
    public final void clear() {
      // Uses the class-wide freeBackingStorageOnClear setting.
      clear(_freeBackingStorageOnClear);
    }
    
    private final Pojo setCreated() {
      _flags |= FLG_CREATED;
      return this;
    }
    
    private final boolean isCreated() {
      return (_flags & FLG_CREATED) != 0;
    }
    
    private final Pojo clearCreated() {
      _flags &= ~FLG_CREATED;
      return this;
    }
    
    private final Pojo setPooled() {
      _flags |= FLG_POOLED;
      return this;
    }
    
    private final boolean isPooled() {
      return (_flags & FLG_POOLED) != 0;
    }
    
    private final Pojo clearPooled() {
      _flags &= ~FLG_POOLED;
      return this;
    }
    
    private final Pojo setPrivate() {
      _flags |= FLG_PRIVATE;
      return this;
    }
    
    private final boolean isPrivate() {
      return (_flags & FLG_PRIVATE) != 0;
    }
    
    private final Pojo clearPrivate() {
      _flags &= ~FLG_PRIVATE;
      return this;
    }
    
  
    private final Pojo setOnlyPojos() {
      _flags |= FLG_ONLY_POJOS;
      return this;
    }
    
    private final boolean isOnlyPojos() {
      return (_flags & FLG_ONLY_POJOS) != 0;
    }
    
    private final Pojo clearOnlyPojos() {
      _flags &= ~FLG_ONLY_POJOS;
      return this;
    }
    
    
    
    public final void setAsReadOnly() {
      _readonly = true;
    }
    
    public final boolean isInitialized() {
      return _initialized;
    }
    
    public final void setInitialized() {
      _initialized = true;
    }
    
    public final void clearDirty() {
      _dirty = false;
    }
    
    public final void forceDirty() {
      _dirty = true;
    }
    
    public final boolean isDirty() {
      return _dirty;
    }
    
    /**
     * Returns the length kept up to date by the setters; no fields are walked here.
     */
    public final int getSerializedLength() {
      int len = _serializedLength;
      
      return len;
    }
    
    /**
     * Writes each present field through the serializer and returns the total from done(), which
     * for an entity-bound serializer also records the length on the entity.
     */
    public final int serialize(Serializer serializer) {
      if(!serializer.isInitialized())
        throw new IllegalArgumentException("serializer not initialized");
      if(hasSymbolName())
        serializer.symbolName(_usrSymbolName);
      
      return serializer.done();
    }
    
    public final void deserialize(Deserializer deserializer) {
      if(!deserializer.isInitialized())
        throw new IllegalArgumentException("deserializer not initialized");
      // Clearing first means fields missing from the bytes end up absent here; it also lifts any
      // read-only state.
      clear();
      deserializer.run(_deserializationCallback);
      // Marks the Pojo as holding decoded data even when the bytes held no fields; _dirty stays
      // true from clear, which is why the entity calls clearDirty next.
      _initialized = true;
    }
    
    /**
     * Resets this object.
     *
     * @param freeBackingStorage If true, backing memory is released.
     */
    public final Pojo reset(boolean freeBackingStorage) {
      // Unlike clear, reset also drops the dirty and initialized marks, so the entity's next
      // pojo() call decodes afresh.
      clear(freeBackingStorage);
      _dirty = false;
      _initialized = false;
      return this;
    }
    
    /**
     * Resets this object.
     *
     */
    public final Pojo reset() {
      // The global conserveMemory setting decides whether backing storage is freed.
      return reset(_conserveMemory);
    }
    
    public final Pojo init() {
      return reset();
    }
    
    public final Pojo setPool(UtlPool<Pojo> pool) {
      _pool = pool;
      return this;
    }
    
    public final UtlPool<Pojo> getPool() {
      return _pool;
    }
    
    /**
     * Hands the Pojo back to its pool, reporting a non-private one as disposed.
     */
    final void dispose() {
      clearCreated();
      if(_pool != null) {
        setPooled();
        _pool.put(this);
        if(!isPrivate()) {
          _memstats.onEntityPojoDisposed(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity, true);
        }
      }
    }
  }
  
  // Per-field reader for the symbolName reflector: it runs a deserializer, copies the first
  // symbolName it meets into _value and stops the walk, so a lookup decodes nothing past that
  // field.
  private static final class SymbolNameDeserializer extends Deserializer.AbstractCallbackImpl {
    private final static byte FLG_WASRUN  = 1;
    private final static byte FLG_WASSET  = 2;
    private final XString _value = XString.create();
    private Deserializer _deserializer;
    private byte _flags;
    
    private final void setWasRun() {
      _flags |= FLG_WASRUN;
    }
      
    private final void setWasSet() {
      _flags |= FLG_WASSET;
    }
      
    final void run(Deserializer deserializer) {
      // Flags are reset at the start of each run so wasSet reflects only this run.
      _flags = 0;
      _deserializer = deserializer;
      deserializer.run(this);
      setWasRun();
    }
    
    final boolean wasRun() {
      return (_flags & FLG_WASRUN) != 0;
    }
      
    final boolean wasSet() {
      return (_flags & FLG_WASSET) != 0;
    }
      
    /**
     * The copy into _value is needed because the reader's view is reused; stopping ends the walk
     * after the first match.
     */
    public final void handleSymbolName(XStringDeserializer val) {
      val.getTo(_value);
      setWasSet();
      _deserializer.stop();
    }
  }
  // Reflector for symbolName, with id 4, serving the query and field lookups below. Reads avoid
  // building a Pojo when none is decoded yet, while setValue goes through the entity's setters.
  private static final RogTransactionalField<CurrentDayPalphaMetricsForSymbol,String> _symbolNameReflector = new RogTransactionalField<CurrentDayPalphaMetricsForSymbol,String>(4L, "symbolName", CurrentDayPalphaMetricsForSymbol.class, "symbolName", String.class, null) {
    private static final long serialVersionUID = 1L;
    // One SymbolNameDeserializer per thread, since its _value is state shared between
    // resolveFieldValue and getResolvedFieldValue.
    private final ThreadLocal<SymbolNameDeserializer> _fieldDeserializer = new ThreadLocal<SymbolNameDeserializer>();
    private final SymbolNameDeserializer getFieldDeserializer() {
      SymbolNameDeserializer fieldDeserializer = _fieldDeserializer.get();
      if(fieldDeserializer == null) 
        _fieldDeserializer.set(fieldDeserializer = new SymbolNameDeserializer());
      return fieldDeserializer;
    }
    
    // Answers from the Pojo when one is decoded; otherwise scans the serialized bytes directly.
    private final boolean resolveFieldValue(CurrentDayPalphaMetricsForSymbol node) {
      if(node.hasPojo())
        return node.hasSymbolName();
      else {
        // Passing true allocates an empty buffer when none exists, so an empty entity reports no
        // value instead of throwing.
        Deserializer entityDeserializer = node.deserializer(true);
        try {
          SymbolNameDeserializer fieldDeserializer = getFieldDeserializer();
          fieldDeserializer.run(entityDeserializer);
          return fieldDeserializer.wasSet();
         } finally {
           // The entity's deserializer goes back to its pool even when the scan throws.
           node.disposeDeserializer();
         }
     }
    }
    
    // Must follow a successful resolveFieldValue on the same thread; the thread-local _value is
    // overwritten by the next scan.
    private final XString getResolvedFieldValue(CurrentDayPalphaMetricsForSymbol node) {
      if(node.hasPojo())
        return node.getSymbolNameUnsafe();
      else
        return getFieldDeserializer()._value;
    }
    
    // Null clears the field; anything else goes through setSymbolName with its read-only check and
    // update recording.
    @Override
    public final void setValue(CurrentDayPalphaMetricsForSymbol node, String value) {
      if(value == null)
        node.clearSymbolName();
      else
        node.setSymbolName(value);
    }
    @Override
    public final boolean hasValue(CurrentDayPalphaMetricsForSymbol node) {
      return resolveFieldValue(node);
    }
    @Override
    public final String getValue(CurrentDayPalphaMetricsForSymbol node) {
      // Returns null when absent, otherwise the resolved XString converted to a String.
      final XString val = (resolveFieldValue(node) ? getResolvedFieldValue(node) : null);
      return val == null ? null : val.getValue();
    }
    @Override
    public final boolean appendValueTo(CurrentDayPalphaMetricsForSymbol node, XString target) {
      // Appends only when a value exists and reports whether it did.
      if(resolveFieldValue(node)) {
        target.append(getResolvedFieldValue(node));
        return true;
      }
      return false;
    }
  };
  
  // Name-to-reflector table used by every lookup below; "SymbolName" and "symbolName" map to the
  // same reflector, and any other spelling finds nothing.
  private final static HashMap<String,IRogFieldReflector<CurrentDayPalphaMetricsForSymbol,?>> _fieldReflectors = new HashMap<String,IRogFieldReflector<CurrentDayPalphaMetricsForSymbol,?>>(1);

  static {
    _fieldReflectors.put("SymbolName", _symbolNameReflector);
    _fieldReflectors.put("symbolName", _symbolNameReflector);
  }
  
  
  // Global memory-saving flag; it is the default for reset and the last fallback for whether clear
  // frees storage.
  private final static boolean _conserveMemory = Config.conserveMemory();
  // The per-class key is consulted first, then the global key, then conserveMemory.
  private final static boolean _freeBackingStorageOnClear
    = Config.getValue("nv.tuning.memory." + CurrentDayPalphaMetricsForSymbol.class.getName() + ".freeBackingStorageOnClear",
      Config.getValue("nv.tuning.memory.freeBackingStorageOnClear", _conserveMemory));
  // Storage policy for this class, read once; it decides which form pojo(), conserveMemory and the
  // deserializeFrom methods keep.
  private final static DataStoragePolicy _storagePolicy = AdmRuntime.getDataStoragePolicyForState(CurrentDayPalphaMetricsForSymbol.class);
  private final static MemoryStats _memstats = MemoryStats.getInstance();
  
  private final static CurrentDayPalphaMetricsForSymbolPoolFactory _currentDayPalphaMetricsForSymbolFactory 
    = new CurrentDayPalphaMetricsForSymbolPoolFactory();
  private final static CurrentDayPalphaMetricsForSymbolPojoPoolFactory _currentDayPalphaMetricsForSymbolPojoFactory 
    = new CurrentDayPalphaMetricsForSymbolPojoPoolFactory();
  private final static CurrentDayPalphaMetricsForSymbolSerializerPoolFactory _currentDayPalphaMetricsForSymbolSerializerFactory 
    = new CurrentDayPalphaMetricsForSymbolSerializerPoolFactory();
  private final static CurrentDayPalphaMetricsForSymbolDeserializerPoolFactory _currentDayPalphaMetricsForSymbolDeserializerFactory 
    = new CurrentDayPalphaMetricsForSymbolDeserializerPoolFactory();
  
  // Thread-enabled pools for entities, Pojos, serializers and deserializers, each with the
  // eviction handler defined above.
  final static UtlPool<CurrentDayPalphaMetricsForSymbol> _entityPool = UtlPool.create("quark.entity","CurrentDayPalphaMetricsForSymbolQuarkEntity.2500.2", _currentDayPalphaMetricsForSymbolFactory, AdmRuntime.configurePoolParams(CurrentDayPalphaMetricsForSymbol.class, Params.create().setThreaded(true))).setEvictedItemReceiver(new CurrentDayPalphaMetricsForSymbolPoolEvictedItemReceiver());
  final static UtlPool<Pojo> _entityPojoPool = UtlPool.create("quark.entity.pojo","CurrentDayPalphaMetricsForSymbolQuarkEntityPojo.2500.2", _currentDayPalphaMetricsForSymbolPojoFactory, AdmRuntime.configurePoolParams(Pojo.class, Params.create().setThreaded(true))).setEvictedItemReceiver(new CurrentDayPalphaMetricsForSymbolPojoPoolEvictedItemReceiver());
  final static UtlPool<Serializer> _entitySerializerPool = UtlPool.create("quark.entity.serializer","CurrentDayPalphaMetricsForSymbolQuarkEntitySerializer.2500.2", _currentDayPalphaMetricsForSymbolSerializerFactory, AdmRuntime.configurePoolParams(Serializer.class, Params.create().setThreaded(true))).setEvictedItemReceiver(new CurrentDayPalphaMetricsForSymbolSerializerPoolEvictedItemReceiver());
  final static UtlPool<Deserializer> _entityDeserializerPool = UtlPool.create("quark.entity.deserializer","CurrentDayPalphaMetricsForSymbolQuarkEntityDeserializer.2500.2", _currentDayPalphaMetricsForSymbolDeserializerFactory, AdmRuntime.configurePoolParams(Deserializer.class, Params.create().setThreaded(true))).setEvictedItemReceiver(new CurrentDayPalphaMetricsForSymbolDeserializerPoolEvictedItemReceiver());
  
  private UtlPool<CurrentDayPalphaMetricsForSymbol> _pool;
  // Native buffer address (0 when none), bytes in use, and bytes allocated.
  private long _serializedBuffer;
  private int _serializedBufferLength;
  private int _serializedBufferCapacity;
  // The entity keeps one serializer and one deserializer, reused across calls until disposed.
  private Serializer _serializer;
  private Deserializer _deserializer;
  // Decoded view, created when pojo() is first called.
  private Pojo _pojo;

  public final static CurrentDayPalphaMetricsForSymbol[] EMPTY_ARRAY = new CurrentDayPalphaMetricsForSymbol[0];
  
  // Reports a fresh allocation; the ids -2500 and 2 passed to the base class match the vfid and
  // typeId in the class annotation.
  CurrentDayPalphaMetricsForSymbol(UUID id) {
    super((short)-2500, (short)0, (short)2, id, true);
    _memstats.onEntityAllocated(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity, false);
  }
  
  // Entities are obtained through StateFactory rather than the constructor.
  public static CurrentDayPalphaMetricsForSymbol create() {
    return StateFactory.createCurrentDayPalphaMetricsForSymbol();
  }
  
  public static CurrentDayPalphaMetricsForSymbol create(UUID id) {
    return StateFactory.createCurrentDayPalphaMetricsForSymbol(id);
  }
  
  // Ensures at least len bytes, never fewer than 3, keeping the existing content; a growth is
  // reported as the old block disposed and the new one allocated. The capacity field only rises
  // here: asking for 10 bytes on a 64-byte buffer leaves 64.
  private final long serializedBuffer(int len) {
    final long oldBuffer = _serializedBuffer;
    final int oldCapacity = _serializedBufferCapacity;
    final int newCapacity = Math.max(len, 3);
    _serializedBuffer = IOBuffer.ensureMemoryBlockCapacity(_serializedBuffer, _serializedBufferCapacity, newCapacity, false);
    if(newCapacity > oldCapacity) { 
      if(oldBuffer != 0) _memstats.onEntityDataDisposed(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity, oldCapacity, true);
      _memstats.onEntityDataAllocated(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity, newCapacity);
      _serializedBufferCapacity = newCapacity;
    }
    return _serializedBuffer;
  }
  
  public final boolean hasSerializedBuffer() {
    return _serializedBuffer != 0;
  }
  
  @JsonIgnore
  public final long getSerializedBuffer() {
    return _serializedBuffer;
  }
    
  @JsonIgnore
  public final int getSerializedBufferCapacity() {
    return _serializedBufferCapacity;
  }
  
  // Called by a bound serializer's done().
  final void setSerializedBufferLength(int val) {
    _serializedBufferLength = val;
  }
  
  @JsonIgnore
  public final int getSerializedBufferLength() {
    return _serializedBufferLength;
  }
  
  // Reuses or creates this entity's serializer, ensures the buffer holds at least length bytes and
  // binds the serializer to it from offset 0. With autoResizeTargetBuffer the entity becomes the
  // sizer and grows the buffer during writes; false leaves any sizer set by an earlier call in
  // place.
  public final Serializer serializer(int length, boolean autoResizeTargetBuffer) {
    if(_serializer == null) 
      _serializer = Serializer.create();
    serializedBuffer(length);
    if(autoResizeTargetBuffer) 
      _serializer.setSizer(this);
    return _serializer.init(this);
  }
    
  public final Serializer serializer(int minimumLength) {
    return this.serializer(minimumLength, true);
  }
  
  // Starts from at least 1024 bytes and lets the buffer grow.
  public final Serializer serializer() {
    return this.serializer(1024, true);
  }
  
  // Grows to the larger of the request and double the current capacity: on a 100-byte buffer a
  // request for 150 gives 200 and a request for 300 gives 300. The address is returned unchanged
  // when capacity already suffices.
  public final long ensureCapacity(long addr, int capacity) {
    if(capacity <= _serializedBufferCapacity) return addr;
    else {
      final int newLength = (capacity <= _serializedBufferCapacity ? capacity : Math.max(capacity, _serializedBufferCapacity * 2));
      _serializedBuffer = IOBuffer.ensureMemoryBlockCapacity(_serializedBuffer, _serializedBufferCapacity, newLength, false);
      _serializedBufferCapacity = newLength;
      return _serializedBuffer;
    }
  }
  
  // Returns the entity's own deserializer pointed at its current bytes; with createBuffer an empty
  // buffer is allocated first, otherwise a missing buffer throws.
  public final Deserializer deserializer(boolean createBuffer) {
    if(!hasSerializedBuffer() && createBuffer)
      serializedBuffer(0);
    if(!hasSerializedBuffer())
      throw new IllegalStateException("no backing serialized buffer");
    if(_deserializer == null) 
      _deserializer = Deserializer.create();
    return _deserializer.init(_serializedBuffer, 0, _serializedBufferLength);
  }
  
  public final Deserializer deserializer() {
    return this.deserializer(false);
  }
  
  // A Pojo that exists but has been reset counts as absent.
  public final boolean hasPojo() {
    return this._pojo != null && this._pojo.isInitialized();
  }
  
  public final boolean hasDirtyPojo() {
    return this.hasPojo() && this._pojo.isDirty();
  }
  
  // Returns the decoded view, creating it from the pool and decoding the buffer on first use. An
  // initialized Pojo is returned as is; the deserializeFrom and wrap methods reset it so new bytes
  // get decoded.
  public final Pojo pojo(boolean onlyPojos) {
    if(_pojo == null) {
      // Except under SerializedAndPojo, creating the Pojo calls the base class's recordAsDirty.
      if(_storagePolicy != DataStoragePolicy.SerializedAndPojo) super.recordAsDirty(); 
      _pojo = Pojo.create();
    }
    if(onlyPojos)
      _pojo.setOnlyPojos();
    else
      _pojo.clearOnlyPojos();
    if(!_pojo.isInitialized()) {
      if(hasSerializedBuffer()) {
        // Decoding leaves the Pojo dirty through its clear; clearDirty follows because it now
        // matches the buffer.
        _pojo.deserialize(this.deserializer());
        _pojo.clearDirty();
      } else
        _pojo.setInitialized();
      // Read-only state is copied only when the Pojo is first initialized; setAsReadOnly handles
      // later changes.
      if(super.readOnly) 
        _pojo.setAsReadOnly();
    }
    // With onlyPojos the serialized buffer is freed right after decoding, leaving the Pojo as the
    // only copy.
    if(onlyPojos) conserveMemory(DataStoragePolicy.OnlyPojo);
    return _pojo;
  }
  
  public final Pojo pojo() {
    // OnlyPojo and SerializedOrPojo both get pojo(true), so under either policy a pojo() call
    // frees the buffer.
    return this.pojo(_storagePolicy == DataStoragePolicy.OnlyPojo || _storagePolicy == DataStoragePolicy.SerializedOrPojo);
  }
  
  // Frees the buffer and zeroes all three buffer fields; gcDisposed is passed to MemoryStats
  // inverted.
  public final void disposeSerializedBuffer(boolean gcDisposed) {
    if(hasSerializedBuffer()) {
      IOBuffer.freeMemoryBlock(_serializedBuffer, _serializedBufferCapacity);
      _memstats.onEntityDataDisposed(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity, _serializedBufferCapacity, !gcDisposed);
      this._serializedBuffer = 0;
      this._serializedBufferLength = 0;
      this._serializedBufferCapacity = 0;
    }
  }
  
  public final void disposeSerializedBuffer() {
    this.disposeSerializedBuffer(false);
  }
  
  public final void disposeSerializer() {
    if(_serializer != null) {
      _serializer.dispose();
      _serializer = null;
    }
  }
  
  public final void disposeDeserializer() {
    if(_deserializer != null) {
      _deserializer.dispose();
      _deserializer = null;
    }
  }
  
  // With sync true a dirty Pojo is encoded into the buffer before it goes back to the pool, so its
  // changes survive.
  public final void disposePojo(boolean sync) {
    if(sync) 
      this.sync();
    if(_pojo != null) {
      _pojo.dispose();
      _pojo = null;
    }
  }

  public final void disposePojo() {
    this.disposePojo(false);
  }
  
  // Drops the forms the policy does not need. Order matters: the codecs go first, and any data
  // that must survive is moved into the kept form before the other is freed.
  private final void conserveMemory(DataStoragePolicy policy) {
    switch(policy) {
      // Pending changes are encoded into the buffer before the codecs and the Pojo are released.
      case OnlySerialized:
        this.sync();
        this.disposeSerializer();
        this.disposeDeserializer();
        this.disposePojo(false);
        break;
      case OnlyPojo:
        this.disposeSerializer();
        this.disposeDeserializer();
        // The Pojo is decoded before the buffer is freed, because afterwards it is the only copy;
        // pojo(false) does not call back into this method.
        if(_pojo == null || !_pojo.isInitialized())
          this.pojo(false);
        this.disposeSerializedBuffer();
        // Forcing dirty makes the next sync rebuild the buffer from the Pojo.
        _pojo.forceDirty();
        break;
      // The buffer is dropped only when an initialized Pojo already holds the data.
      case SerializedOrPojo:
        this.disposeSerializer();
        this.disposeDeserializer();
        if(_pojo != null && _pojo.isInitialized()) {
          this.disposeSerializedBuffer();
          _pojo.forceDirty();
        }
        break;
      // Both forms are kept.
      case SerializedAndPojo: default: 
    }
  }
  
  // With disposeMembers the Pojo is cleared and returned to its pool; otherwise it is reset for
  // reuse. The buffer is kept with length 0 only when both flags are false, and either flag frees
  // it. The cached map key is cleared and read-only is lifted.
  public final void clear(boolean disposeMembers, boolean freeBackingStorage) {
    if(_pojo != null) {
      if(disposeMembers) {
        _pojo.clear(freeBackingStorage);
        this.disposePojo(false);
      } else
        _pojo.reset(freeBackingStorage);
    }
    if(!freeBackingStorage && !disposeMembers)
      this._serializedBufferLength = 0;
    else
      this.disposeSerializedBuffer();
    this.clearXStringMapKey(freeBackingStorage);
    super.readOnly = false;
  }
  
  public final void clear(boolean disposeMembers) {
    clear(disposeMembers, _freeBackingStorageOnClear);
  }
  
  public final void clear() {
    clear(_conserveMemory, _freeBackingStorageOnClear);
  }
  
  // Same as clear, and with disposeMembers the serializer and deserializer also go back to their
  // pools.
  public final void reset(boolean disposeMembers, boolean freeBackingStorage) {
    this.clear(disposeMembers, freeBackingStorage);
    if(disposeMembers) { 
      this.disposeSerializer();
      this.disposeDeserializer();
    }
  }
  
  public final void reset(boolean disposeMembers) {
    reset(disposeMembers, _conserveMemory);
  }
  
  public final void reset() {
    // Both choices follow conserveMemory.
    reset(_conserveMemory, _conserveMemory);
  }

  // Encodes with the shared StateFactory mapper; checked exceptions are wrapped in
  // RuntimeException.
  public final String serializeToRawJson() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      StateFactory.mapper.writeValue(baos, this);
      return new String(baos.toByteArray(),"utf-8");
    } catch(Exception e) {
      if(e instanceof RuntimeException)
        throw (RuntimeException)e;
      throw new RuntimeException(e);
    }
  }
  
  // Syncs, then appends this entity's bytes through the serializer and returns their count;
  // nothing is appended without a buffer.
  public final int serializeTo(Serializer serializer) {
    this.sync();
    if(hasSerializedBuffer())
      serializer.putFrom(_serializedBuffer, 0, _serializedBufferLength);
    return _serializedBufferLength;
  }
  
  // Updates this entity in place through its annotated setters; under OnlyPojo the result is then
  // held only in Pojo form.
  public final CurrentDayPalphaMetricsForSymbol deserializeFromRawJson(String json) {
    try {
      StateFactory.mapper.reader().withValueToUpdate(this).readValue(json);
      if(_storagePolicy == DataStoragePolicy.OnlyPojo) 
        pojo(true);
      return this;
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  public final CurrentDayPalphaMetricsForSymbol deserializeFrom(Deserializer deserializer) {
    if(!deserializer.isInitialized())
      throw new IllegalArgumentException("can only deserialize from an initialized deserializer");
    // Resetting the Pojo makes the next pojo() decode the new bytes.
    if(_pojo != null) 
      _pojo.reset();
    this._serializedBufferLength = 0;
    if(deserializer != null) {
      // The deserializer's bytes are copied into this entity's own buffer, sized to their length.
      deserializer.getTo(serializedBuffer(this._serializedBufferLength = deserializer.getSerializedLength()), 0);
    }
    // Under OnlyPojo the bytes are decoded at once and the buffer dropped.
    if(_storagePolicy == DataStoragePolicy.OnlyPojo) 
      pojo(true);
    return this;
  }
  
  // Reads the other entity's buffer as it stands, without calling sync on it.
  public final CurrentDayPalphaMetricsForSymbol deserializeFrom(CurrentDayPalphaMetricsForSymbol val) {
    return deserializeFrom(val.getSerializedBuffer(), 0, val.getSerializedBufferLength());
  }
  
  // Adopts the caller's buffer memory as this entity's bytes without copying, after freeing any
  // buffer it had; that memory must stay valid while the entity reads from it.
  public final CurrentDayPalphaMetricsForSymbol wrap(IOBuffer buffer, int len) {
    if(_pojo != null) 
      _pojo.reset();
    this.disposeSerializedBuffer();
    this._serializedBuffer = buffer.getNativeAddress();
    this._serializedBufferLength = len;
    if(_storagePolicy == DataStoragePolicy.OnlyPojo) 
      pojo(true);
    return this;
  }
  
  // Syncs so pending Pojo changes reach the copy, then copies the bytes into the cleared target;
  // under OnlyPojo this entity returns to Pojo-only form afterwards.
  public final void copyInto(CurrentDayPalphaMetricsForSymbol copy) {
    copy.clear();
    sync();
    if(hasSerializedBuffer())
      copy.deserializeFrom(_serializedBuffer, 0, _serializedBufferLength);
    if(_storagePolicy == DataStoragePolicy.OnlyPojo) 
      this.pojo(true);
  }
    
  // A dirty Pojo is re-encoded into a buffer sized exactly to its precomputed length. Without a
  // dirty Pojo, an empty buffer is still allocated when none exists, so a buffer is present
  // afterwards.
  public final void sync() {
    if(this.hasDirtyPojo()) {
      // The length returned by serialize, which done() also stored, becomes the buffer length.
      this._serializedBufferLength = this._pojo.serialize(serializer(_pojo.getSerializedLength(), false));
      this._pojo.clearDirty();
    } else if(!hasSerializedBuffer()) 
      serializedBuffer(0);
  }
  
  // The array is sized to exactly the synced length.
  public final byte[] serializeToByteArray() {
    this.sync();
    byte[] array = new byte[_serializedBufferLength];
    serializeTo(array, 0);
    return array;
  }
  
  // Throws when the bytes would not fit in the array after offset.
  public final int serializeTo(byte[] array, int offset) {
    this.sync();
    if(_serializedBufferLength > array.length - offset)
      throw new IllegalArgumentException("array too small");
    if(hasSerializedBuffer())
      IOBuffer.getTo(_serializedBuffer, 0, array, offset, _serializedBufferLength);
    return _serializedBufferLength;
  }
  
  public final ByteBuffer serializeToByteBuffer() {
    this.sync();
    ByteBuffer buffer = ByteBuffer.allocate(_serializedBufferLength);
    serializeTo(buffer);
    return buffer;
  }
  
  // Needs room between position and capacity, and sets the limit to position plus the length.
  public final int serializeTo(ByteBuffer buffer) {
    this.sync();
    if(_serializedBufferLength > buffer.capacity() - buffer.position())
      throw new IllegalArgumentException("buffer too small");
    buffer.limit(buffer.position() + _serializedBufferLength);
    if(hasSerializedBuffer())
      IOBuffer.getTo(_serializedBuffer, 0, buffer, _serializedBufferLength);
    return _serializedBufferLength;
  }
  
  // Creates an IOBuffer of exactly the synced length and copies the bytes into it.
  public final IOBuffer serializeToIOBuffer(boolean useNative) {
    this.sync();
    IOBuffer buffer = IOBuffer.create(_serializedBufferLength);
    this.serializeTo(buffer, 0);
    return buffer;
  }
  
  public final int serializeTo(IOBuffer buffer, int offset) {
    this.sync();
    if(_serializedBufferLength > buffer.getLength() - offset)
      throw new IllegalArgumentException("buffer too small");
    if(hasSerializedBuffer())
      IOBuffer.copy(_serializedBuffer, 0, buffer.getNativeAddress(), offset, _serializedBufferLength);
    return _serializedBufferLength;
  }
  
  // Grows the elastic buffer to hold the bytes at offset, then writes into its backing buffer at
  // the elastic buffer's own offset plus offset.
  public final int serializeTo(IOElasticBuffer buffer, int offset) {
    this.sync();
    buffer.setLength(offset + _serializedBufferLength);
    return serializeTo(buffer.getBackingBufferUnsafe(), buffer.getOffset() + offset);
  }
  
  public final PktPacket serializeToPacket() {
    final PktPacket packet = PktFactory.getInstance().createPacket(0x101);
    this.serializeTo(packet);
    return packet;
  }
  
  // Loads the bytes into the packet body; without a buffer the body is left as it was.
  public final int serializeTo(PktPacket packet) {
    this.sync();
    if(hasSerializedBuffer())
      packet.getBody().deserialize(_serializedBuffer, 0, _serializedBufferLength);
    return _serializedBufferLength;
  }
  
  public final int serializeTo(long addr, int offset) {
    this.sync();
    if(hasSerializedBuffer())
      IOBuffer.copy(_serializedBuffer, 0, addr, offset, _serializedBufferLength);
    return _serializedBufferLength;
  }
  
  public final String serializeToJson() {
    return this.serializeToRawJson();
  }

  public final CurrentDayPalphaMetricsForSymbol deserializeFromByteArray(byte[] array) {
    return deserializeFrom(array, 0, array.length);
  }
  
  // A null array leaves the length 0 and copies nothing; otherwise len bytes from offset replace
  // the buffer contents.
  public final CurrentDayPalphaMetricsForSymbol deserializeFrom(byte[] array, int offset, int len) {
    if(_pojo != null) 
      _pojo.reset();
    this._serializedBufferLength = array != null ? len : 0;
    if(array != null) {
      IOBuffer.putFrom(serializedBuffer(len), 0, array, offset, len);
    }
    if(_storagePolicy == DataStoragePolicy.OnlyPojo) 
      pojo(true);
    return this;
  }
  
  public final CurrentDayPalphaMetricsForSymbol deserializeFromByteBuffer(ByteBuffer buffer) {
    return deserializeFrom(buffer);
  }
  
  public final CurrentDayPalphaMetricsForSymbol deserializeFrom(ByteBuffer buffer) {
    if(_pojo != null)
      _pojo.reset();
    // Takes the remaining bytes starting at the buffer's position; a null buffer gives length 0.
    this._serializedBufferLength = buffer != null ? buffer.remaining() : 0;
    if(buffer != null) {
      IOBuffer.putFrom(serializedBuffer(this._serializedBufferLength), 0, buffer, buffer.position(), this._serializedBufferLength);
    }
    if(_storagePolicy == DataStoragePolicy.OnlyPojo)
      pojo(true);
    return this;
  }
  
  public final CurrentDayPalphaMetricsForSymbol deserializeFrom(IOBuffer buffer, int offset, int len) {
    if(_pojo != null)
      _pojo.reset();
    this._serializedBufferLength = buffer != null ? len : 0;
    if(buffer != null) {
      IOBuffer.copy(buffer.getNativeAddress(), offset, serializedBuffer(len), 0, len);
    }
    if(_storagePolicy == DataStoragePolicy.OnlyPojo)
      pojo(true);
    return this;
  }
  
  public final CurrentDayPalphaMetricsForSymbol deserializeFrom(IOElasticBuffer buffer, int offset, int len) {
    return deserializeFrom(buffer.getBackingBufferUnsafe(), buffer.getOffset() + offset, len);
  }
  
  public final CurrentDayPalphaMetricsForSymbol deserializeFromPacket(PktPacket packet) {
    return deserializeFrom(packet);
  }
  
  // The packet is disposed in every case, including when decoding throws; any failure is wrapped
  // in RuntimeException.
  public final CurrentDayPalphaMetricsForSymbol deserializeFrom(PktPacket packet) {
    try {
      final IOElasticBuffer buffer = packet.getBody().getBuffer();
      return deserializeFrom(buffer, 0, buffer.getLength());
    } catch(Exception e) {
      throw new RuntimeException(e);
    } finally {
      packet.dispose();
    }
  }
  
  // Raw native copy of len bytes, with no null case.
  public final CurrentDayPalphaMetricsForSymbol deserializeFrom(long addr, int offset, int len) {
    if(_pojo != null) 
      _pojo.reset();
    this._serializedBufferLength = len;
    IOBuffer.copy(addr, offset, serializedBuffer(len), 0, len);
    if(_storagePolicy == DataStoragePolicy.OnlyPojo)
      pojo(true);
    return this;
  }
  
  @Override
  public final CurrentDayPalphaMetricsForSymbol deserializeFromJson(String json) {
    deserializeFromRawJson(json);
    return this;
  }
  
  protected final boolean isPooled() {
    return false;
  }
  
  public boolean needsSync() {
    return false;
  }
  
  /** {@inheritDoc} */
  public final boolean fieldExists(Object message, String name) {
    if(name == null) 
      throw new IllegalArgumentException("name cannot be null");
    // True for names in the reflector table, otherwise when UtlReflection finds the path on the
    // message.
    return _fieldReflectors.containsKey(name) || UtlReflection.hasPath(message, name);
  }
  
  /** {@inheritDoc} */
  public final boolean isFieldReflectable(Object message, String name) {
    if(name == null) 
      throw new IllegalArgumentException("name cannot be null");
    // Reflector names are reflectable; other names qualify by the unwrapped return type: unknown
    // types and arrays do not, while enums, primitives, Date, Currency, String and XString
    // subtypes do.
    if(_fieldReflectors.containsKey(name)) 
      return true;
    else {
      final Class<?> c = UtlReflection.getUnwrappedReturnType(message.getClass(), name);
      return (c == null || c.isArray() ? false : 
        (c.isEnum() || c.isPrimitive() ? true : 
          (c == Date.class || c == Currency.class || c == String.class || XString.class.isAssignableFrom(c)))); 
    }
  }
  
  /** {@inheritDoc} */
  public final String getFieldValueAsString(Object message, String name) {
    if(name == null) 
      throw new IllegalArgumentException("name cannot be null");
    // Dots separate path components, so "a.b" is treated as a nested path.
    return getFieldValueAsString(message, name.split("\\."));
  }
  
  /** {@inheritDoc} */
  public final String getFieldValueAsString(Object message, String[] pathComponents) {
    if(pathComponents == null || pathComponents.length == 0)
      throw new IllegalArgumentException("pathComponents cannot be null or 0 length");
    // Multi-part paths are read reflectively from this entity; a single name goes through the
    // reflector table, and unknown names give null.
    if(pathComponents.length != 1) {
      final Object object = UtlReflection.getProperty(this, 0, pathComponents);
      return object == null ? null : String.valueOf(object);
    } else {
      final IRogFieldReflector<CurrentDayPalphaMetricsForSymbol, ?> reflector = _fieldReflectors.get(pathComponents[0]);
      if(reflector != null) {
        final Object val = reflector.getValue(this);
        return val != null ? val.toString() : null;
      } else
        return null;
    }
  }
  
  /** {@inheritDoc} */
  public final XString getFieldValueAsRawString(Object message, String name) {
    if(name == null) 
      throw new IllegalArgumentException("name cannot be null");
    return getFieldValueAsRawString(message, name.split("\\."));
  }
  
  /** {@inheritDoc} */
  public final XString getFieldValueAsRawString(Object message, String[] pathComponents) {
    if(pathComponents == null || pathComponents.length == 0)
      throw new IllegalArgumentException("pathComponents cannot be null or 0 length");
    if(pathComponents.length != 1) {
      final Object object = UtlReflection.getProperty(this, 0, pathComponents);
      // Wraps the reflective result's toString in a new XString.
      return object == null ? null : XString.create(object.toString());
    } else {
      final IRogFieldReflector<CurrentDayPalphaMetricsForSymbol, ?> reflector = _fieldReflectors.get(pathComponents[0]);
      if(reflector != null) {
        final Object val = reflector.getValue(this);
        return val != null ? XString.create(val.toString()) : null;
      } else
        return null;
    }
  }
  
  /** {@inheritDoc} */
  public final boolean appendFieldValueTo(Object message, String name, XString target) {
    if(name == null) 
      throw new IllegalArgumentException("name cannot be null");
    return appendFieldValueTo(message, name.split("\\."), target);
  }
  
  /** {@inheritDoc} */
  public final boolean appendFieldValueTo(Object node, String[] pathComponents, XString target) {
    if(pathComponents == null || pathComponents.length == 0)
      throw new IllegalArgumentException("pathComponents cannot be null or 0 length");
    // Appends the nested value's toString when it is non-null and reports whether anything was
    // appended.
    if(pathComponents.length != 1) {
      final Object object = UtlReflection.getProperty(this, 0, pathComponents);
      if(object == null) 
        return false; 
      target.append(object.toString());
      return true;
    } else {
      final IRogFieldReflector<CurrentDayPalphaMetricsForSymbol, ?> reflector = _fieldReflectors.get(pathComponents[0]);
      if(reflector != null)
        return reflector.appendValueTo(this, target);
      else
        return false;
    }
  }
  
   public final IStoreObject.EncodingType getContentEncodingType() {
    return IStoreObject.EncodingType.Quark;
  }
  
  public final PktPacket serialize() {
    return this.serializeToPacket();
  }
  @Override
  public final CurrentDayPalphaMetricsForSymbol deserialize(PktPacket packet) {
    return deserializeFromPacket(packet);
  }
  
  public final IStoreObject setFieldValue(int id, Object val) {
    boolean set = false;
    if(!set && id == 0x4) {
      set = true;
    }
    if(!set)
      super.setFieldValue(id, val);
    return this;
  }
  
  // Highest field id in use, matching the id 5 under which the child collection is attached.
  protected final int getLastFid() {
    return 0x5;
  }
  
  protected final void visitFields(RogGraphVisitor visitor) {
    // Visiting creates the child collection when missing, since its getter does.
    visitField(visitor, "symbolName", getSymbolName());
    visitField(visitor, "metricsSecurityAggValueMessages", getMetricsSecurityAggValueMessages());
  }
  
  @Override
  public final void setAsReadOnly() {
    // Propagates read-only to an existing Pojo; a Pojo created later picks it up in pojo().
    super.setAsReadOnly();
    if(_pojo != null)
      _pojo.setAsReadOnly();
  }
  
  public final void saveMemory() {
    // SerializedAndPojo keeps only the serialized form here; every other policy is applied as
    // configured.
    conserveMemory(_storagePolicy == DataStoragePolicy.SerializedAndPojo ? DataStoragePolicy.OnlySerialized : _storagePolicy);
  }
  
  // Returns the count from the base class's dispose. At 0 the child collection is detached,
  // storage is freed when asked, and a pooled entity goes back to its pool; a negative count on a
  // pooled entity throws.
  public int dispose(boolean freeBackingStorage) {
    int count = super.dispose();
    if(count < 0 && _pool != null) 
      throw new IllegalStateException("attempt to dispose an already disposed entity");
    if(count == 0) {
      this.clearMetricsSecurityAggValueMessages();
      if(freeBackingStorage)
        clear(_conserveMemory, true);
      if(_pool != null) {
        _pool.put(this);
        _memstats.onEntityDisposed(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity, true);
      }
    }
    return count;
  }
  
  @Override
  public int dispose() {
    return dispose(false);
  }
  
  @Override
  public void undispose(UUID id) {
    // Records the entity as allocated again, marked as a reuse.
    super.undispose(id);
    _memstats.onEntityAllocated(CurrentDayPalphaMetricsForSymbol.class, EntityType.Entity, true);
  }
  
  protected final void addChildrenToStore() {
    // Registers the child collection, when it exists, under id 5.
    if(this._usrMetricsSecurityAggValueMessages != null)
      addNodeToStore(5L, _usrMetricsSecurityAggValueMessages);
  }
  
  protected final void removeChildrenFromStore() {
    if(this._usrMetricsSecurityAggValueMessages != null)
      removeNodeFromStore(5L, _usrMetricsSecurityAggValueMessages);
  }
  
  public final void addChild(IRogNode node) {
    // Only a CurrentDayPalphaSecurityAggValueMetricsMessages node is accepted, and only while none
    // is attached, since the setter throws otherwise.
    if(node instanceof CurrentDayPalphaSecurityAggValueMetricsMessages)
      setMetricsSecurityAggValueMessages((CurrentDayPalphaSecurityAggValueMetricsMessages)node);
    else
      throw new IllegalArgumentException("node '" + node + "' is not a child of this object");
  }
  
  public final void removeChild(IRogNode node) {
    // Any node of that type detaches the current collection.
    if(node instanceof CurrentDayPalphaSecurityAggValueMetricsMessages)
      clearMetricsSecurityAggValueMessages();
    else
      throw new IllegalArgumentException("node '" + node + "' is not a child of this object");
  }
  
  public final int getNumChildren() {
    return 1;
  }

  public final void setFid(long fid) {
    this.fid = fid;
  }
  
  public final long getFid() {
    return this.fid;
  }
  
  // The string key is the symbolName.
  @Deprecated
  public final void setStringKey(String key) { this.setSymbolName(key); }
  @Deprecated
  public final String getStringKey() { return this.getSymbolName(); }
  
  
  // Cached map key; an empty cache is refilled from symbolName on the next getXStringMapKey.
  private final XString _collkeySymbolName = XString.create();
  public final void cacheXStringMapKeyFrom(XStringDeserializer keyContents) {
    // Fills the cache straight from encoded bytes without touching the field.
    keyContents.getTo(_collkeySymbolName);
  }
  public final void setXStringMapKey(XString key) {
    // The cache is emptied before the field changes so the next read rebuilds it from the new
    // value.
    _collkeySymbolName.clear(false);
    pojo().setSymbolNameFrom(key);
  }
  public final void setXStringMapKey(CharSequence key) {
    _collkeySymbolName.clear(false);
    pojo().setSymbolNameFrom(key);
  }
  public final void setXStringMapKey(String key) {
    _collkeySymbolName.clear(false);
    pojo().setSymbolNameFrom(key);
  }
  public final XString getXStringMapKey() {
    // Filled on demand, so this call may create and decode the Pojo.
    if(!_collkeySymbolName.hasValue())
      _collkeySymbolName.setFrom(pojo().getSymbolName());
    return _collkeySymbolName;
  }
  private final void clearXStringMapKey(boolean freeBackingStorage) {
    _collkeySymbolName.clear(freeBackingStorage);
  }
  public final void clearXStringMapKey() {
    clearXStringMapKey(false);
  }
  
  /**
   * Returns the fid for the field SymbolName.
   */
  public final static int getSymbolNameFieldId() { 
  
    return 0x1;
  }
  
  
  /**
   * Sets the value of the XString property named 'SymbolName'.
   *
   * @param val The value to set; may be set to null to clear.
   */
  @Override
  @JsonProperty("symbolName")
  public final void setSymbolName(String val) {
    
    // Checks the entity's read-only flag; the Pojo checks its own as well.
    if (super.readOnly){
      throw new IllegalStateException("node is read only");
  
    }
  
    // The old value is read before the change so the update is recorded with both values.
    recordFieldUpdate(_symbolNameReflector, getSymbolName(), val);
  
  
    // A null value clears the field through the Pojo setter.
    pojo().setSymbolNameFrom(val);
  }
  
  /**
   * Returns the XString property 'SymbolName'.
   */
  @Override
  @JsonProperty("symbolName")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String getSymbolName() {
  
    // Both calls go through pojo(), so reading can decode the buffer and, under a policy that asks
    // for pojo(true), free it.
    if(!hasSymbolName()) 
      return null; 
    return pojo()._usrSymbolName.getAsString();
  }
  
  /**
   * Sets SymbolName from the supplied immutable XString without copying it.<br>
   *
   * A null or empty value clears the field; a mutable value is rejected.
   */
  @Override
  @JsonIgnore
  public final void lendSymbolName(XString val) {
    // An absent, empty or null-valued XString clears the field via setSymbolName(null).
    if(val == null || !val.hasValue() || val.isNull())
      this.setSymbolName((String)null);
    else {
      // Only an immutable XString is accepted; a mutable one throws.
      if(!val.isImmutable())
        throw new IllegalArgumentException("value is mutable");
      if (super.readOnly)
        throw new IllegalStateException("node is read only");
      
      recordFieldUpdate(_symbolNameReflector, getSymbolName(), val != null ? val.getValue() : null);
      pojo().setSymbolNameFrom(val);
    }
  }
  
  /**
   * Sets the value of the XString property named 'SymbolName' using a long value.
   * 
   *
   * @param val The value to set.
   */
  @Override
  @JsonIgnore
  public final void setSymbolNameFrom(long val) {
    
    if (super.readOnly){
      throw new IllegalStateException("node is read only");
  
    }
  
    // The long is recorded as its decimal string.
    recordFieldUpdate(_symbolNameReflector, getSymbolName(), String.valueOf(val));
  
    pojo().setSymbolNameFrom(val);
  }
  
  /**
   * Copies the value of SymbolName into a new XString created by the supplied factory.
   *
   * @param factory The factory used to create the target.
   */
  @Override
  @JsonIgnore
  public final <T extends XString> T getSymbolNameTo(IXStringFactory<T> factory) {
    // The target comes from the factory and is cleared when there is no value.
    final T to = factory.create(false);
    pojo().getSymbolNameTo(to);
    return to;
  }
  
  /**
   * Sets the value of SymbolName.
   * 
   *
   * @param val The value to set.
   */
  @Override
  @JsonIgnore
  public final void setSymbolNameFrom(XString val) {
    
    if (super.readOnly){
      throw new IllegalStateException("node is read only");
  
    }
  
    // A null XString is recorded as null and clears the field.
    recordFieldUpdate(_symbolNameReflector, getSymbolName(), val != null ? val.getValue() : null);
  
    pojo().setSymbolNameFrom(val);
  }
  
  /**
   * Gets the field value for SymbolName.
   * 
   *
   * @param val The target to copy to; the value is cleared if no value is present.
   */
  @Override
  @JsonIgnore
  public final void getSymbolNameTo(XString val) {
    pojo().getSymbolNameTo(val);
  }

  /**
   * [EXPERT USE ONLY] Returns the raw SymbolName of this object without copying its value.<br>
   *
   * The returned value is backed by reusable memory; if it must be retained, it has to be copied.
   */
  @Override
  @JsonIgnore
  public final XString getSymbolNameUnsafe() {
    // Returns the Pojo's own XString, or null when absent.
    return pojo().getSymbolName();
  }
  
  /**
   * Tests if SymbolName has a value.
   *
   */
  @Override
  public final boolean hasSymbolName() {
    return pojo().hasSymbolName();
  }
  
  /**
   * Clears the value of SymbolName.
   *
   * Note that if the underlying property value has a managed backing store, it is not freed.
   */
  @Override
  public final void clearSymbolName() {
    // Delegates to the Pojo, whose own read-only flag applies.
    pojo().clearSymbolName();
  }
  
  /**
   * Returns the fid for the field MetricsSecurityAggValueMessages.
   */
  public final static int getMetricsSecurityAggValueMessagesFieldId() { 
  
    return 0x2;
  }
  
  
  
  // Child collection, attached to the node graph under id 5 rather than encoded in the buffer.
  private CurrentDayPalphaSecurityAggValueMetricsMessages _usrMetricsSecurityAggValueMessages;
  
  // Set once: a second attach throws, so the collection must be cleared first.
  private final void setMetricsSecurityAggValueMessages(CurrentDayPalphaSecurityAggValueMetricsMessages val) {
    if(_usrMetricsSecurityAggValueMessages != null)
      throw new IllegalStateException("attempt to set an already set collection field");
    _usrMetricsSecurityAggValueMessages = val;
  
    addChild(5L, val);
  }
  
  /**
   * Returns the CurrentDayPalphaSecurityAggValueMetricsMessages property 'MetricsSecurityAggValueMessages', creating it on first access.
   */
  @Override
  public final CurrentDayPalphaSecurityAggValueMetricsMessages getMetricsSecurityAggValueMessages() {
    // Created and attached on first access, so every read yields a collection.
    if (_usrMetricsSecurityAggValueMessages == null)
      setMetricsSecurityAggValueMessages(CurrentDayPalphaSecurityAggValueMetricsMessages.create());
    return _usrMetricsSecurityAggValueMessages;
  }
  
  // Detaches the collection and forgets it; a later read creates a new empty one.
  private final void clearMetricsSecurityAggValueMessages() {
    if(_usrMetricsSecurityAggValueMessages != null) {
      removeChild(5L, _usrMetricsSecurityAggValueMessages);
      _usrMetricsSecurityAggValueMessages = null;
    }
  }
  
  
  /**
   * Gets a field reflector for the specified field by path.
   */
  public final static <T> IRogFieldReflector<CurrentDayPalphaMetricsForSymbol,T> getFieldReflector(String name) {
    
    if(name == null) 
      throw new IllegalArgumentException("name cannot be null");
    return getFieldReflector(name.split("\\."));
  }
  
  /**
   * Gets a field reflector for the specified field by path component(s).
   */
  @SuppressWarnings("unchecked")
  public final static <T> IRogFieldReflector<CurrentDayPalphaMetricsForSymbol,T> getFieldReflector(String[] pathComponents) {
    if(pathComponents == null || pathComponents.length == 0)
      throw new IllegalArgumentException("pathComponents cannot be null or 0 length");
    // Only single-segment names are supported; dotted paths throw.
    if(pathComponents.length != 1) 
      throw new IllegalArgumentException("fetching of reflectable field accessors for nested fields is currently not supported");
    return (IRogFieldReflector<CurrentDayPalphaMetricsForSymbol,T>)_fieldReflectors.get(pathComponents[0]);
  }
  
  /**
   * Gets the value of the specified data field.
   *
   * Note: This method should only be used for query purposes. It looks the field
   * up by its data field name, not through JavaBean property accessors.
   */
  public final Object getQueryFieldValue(String name)  {
    if(name == null) 
      throw new IllegalArgumentException("name cannot be null");

    // Only names in the reflector table resolve; others give null.
    final IRogFieldReflector<CurrentDayPalphaMetricsForSymbol, ?> reflector = _fieldReflectors.get(name);
    if(reflector != null)
      return reflector.getValue(this);
    else
      return null;
  }
  
  public final CurrentDayPalphaMetricsForSymbol init() {
    // Resets with the conserveMemory defaults, then zeroes fid.
    reset();
    this.fid = 0L;
    return this;
  }
  
  public final CurrentDayPalphaMetricsForSymbol setPool(UtlPool<CurrentDayPalphaMetricsForSymbol> pool) {
    _pool = pool;
    return this;
  }

  public final UtlPool<CurrentDayPalphaMetricsForSymbol> getPool() {
    return _pool;
  }
  
  
  /**
   * Generates a json representation of this entity using its concrete type's
   * annotated properties.
   * <br><br>
   * 
   * @param includeMetadata If true, produces a JSON object with metadata fields
   *                        Otherwise, just produces a fields only object
   *                            
   * @param metadataObjectName the object name for metadata; use null for a default (metadata)
   * @param payloadObjectName the object name for payload; use null for a default (data)
   */
  public final String toJsonString(boolean includeMetadata, String metadataObjectName, String payloadObjectName) {
    // A fresh mapper per call that uses only annotated members, so only the @JsonProperty members
    // appear; nv.indent.json controls indentation.
    ObjectMapper mapper = new ObjectMapper();
    boolean indent = Config.getValue("nv.indent.json", false);
    mapper.configure(MapperFeature.USE_ANNOTATIONS, true)
          .configure(MapperFeature.AUTO_DETECT_GETTERS, false)
          .configure(MapperFeature.AUTO_DETECT_IS_GETTERS, false)
          .configure(MapperFeature.AUTO_DETECT_FIELDS, false)
          .configure(MapperFeature.AUTO_DETECT_SETTERS, false)
          .configure(MapperFeature.AUTO_DETECT_CREATORS, false)
          .configure(MapperFeature.USE_GETTERS_AS_SETTERS, true)
          .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
          .configure(SerializationFeature.INDENT_OUTPUT, indent);
    // Dates are written in this pattern in GMT.
    DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    mapper.setDateFormat(dateFormat);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      // With metadata and no indentation the output is {"metadata":M, "data": E}, where M comes
      // from metadataToJsonString and E is this entity; null names default to metadata and data.
      if(includeMetadata) {
        StringBuffer sb = new StringBuffer();
        sb.append("{\"").append(metadataObjectName == null ? "metadata" : metadataObjectName).append("\":");
        sb.append(metadataToJsonString()).append(",");
        sb.append(indent ? "\n" : " ");
        sb.append("\"").append(payloadObjectName == null ? "data" : payloadObjectName).append("\":");
        sb.append(indent ? "\n" : " ");
        baos.write(sb.toString().getBytes("utf-8"));
      }
      mapper.writeValue(baos, this);
      if(includeMetadata)
        baos.write((indent ? "\n}" : "}").getBytes("utf-8"));
      return new String(baos.toByteArray(),"utf-8");
    } catch(Exception e) {
      if(e instanceof RuntimeException)
        throw (RuntimeException)e;
      throw new RuntimeException(e);
    }
  }
  
  public final String toJsonString() {
    return toJsonString(false, null, null);
  }
  
  @Override
  public final String toString() {
    final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    StringBuilder builder = new StringBuilder();
    builder.append(super.toString()); builder.append(" {");
    // c counts entries so only the first is written without a leading comma; symbolName appears
    // only when present, and hasSymbolName goes through pojo(), so printing can decode the buffer.
    // The collection size is always shown, 0 when it was never created.
    int c = 0;
    if(hasSymbolName())
      builder.append(0 == c++ ? "" : ",").append("SymbolName=").append(getSymbolName());
    builder.append(0 == c++ ? "" : ",").append("MetricsSecurityAggValueMessages=").append(_usrMetricsSecurityAggValueMessages != null ? _usrMetricsSecurityAggValueMessages.size() : 0);
    builder.append("}");
    return builder.toString();
  }
  


}

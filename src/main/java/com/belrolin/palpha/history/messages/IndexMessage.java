/*
 * Holds a message whose only payload is a repeated list of SymbolIndex entries. The list is kept
 * as encoded bytes in a backing IOBuffer, as a decoded Pojo list, or as both, depending on the
 * configured storage policy. The nested Serializer writes each entry as a two-byte field header
 * (field id 2 shifted left three bits, type 0), then a four-byte length, then the entry bytes; the
 * Deserializer walks the same layout and hands each entry to a callback. Accessors such as
 * getIndex or addIndex go through pojo(), which decodes the bytes on first use, and sync()
 * re-encodes a dirty Pojo before any serializeTo call copies bytes out. Entities, Pojos,
 * serializers and deserializers are recycled through four threaded pools, with flag bits and
 * MemoryStats calls tracking allocation, reuse, disposal and leaks.
 */
package com.belrolin.palpha.history.messages;

import com.eaio.uuid.UUID;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.neeve.adm.runtime.AdmRuntime;
import com.neeve.adm.runtime.annotations.AdmFactoryInfo;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.config.Config;
import com.neeve.io.IIOBufferBackedEntity;
import com.neeve.io.IOBuffer;
import com.neeve.io.IOElasticBuffer;
import com.neeve.lang.XIndexedList;
import com.neeve.lang.XIterator;
import com.neeve.lang.XString;
import com.neeve.memory.MemoryStats;
import com.neeve.ods.IStoreObject;
import com.neeve.pkt.PktFactory;
import com.neeve.pkt.PktPacket;
import com.neeve.quark.IQuarkChildSerializationCompletionCallback;
import com.neeve.query.impl.index.IdxMappable;
import com.neeve.rog.IRogFieldReflector;
import com.neeve.rog.IRogJsonizable;
import com.neeve.rog.impl.RogGraphVisitor;
import com.neeve.rog.impl.RogNode;
import com.neeve.sma.MessageReflector;
import com.neeve.util.UtlPool;
import com.neeve.util.UtlReflection;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * The vfid, ofid and typeId values here match the shorts passed to the RogNode constructor, and
 * the 2501 and 1 used in getGlobalTypeString and in the pool names.
 */
@AdmGenerated(encoding = "quark", compatLevel = "5.0.0", admVersion = "nvx-rumi-adm v4.0 (build 630)", date = "6/29/26, 6:02 AM", buildInfo = "belrolin-palpha-history-2.0.27 (Rumi ADM Maven Plugin)")
@AdmFactoryInfo(factoryClass = com.belrolin.palpha.history.messages.MessageFactory.class, vfid = -2501, ofid = -2501, typeId = 1)
@JsonPropertyOrder({"index"})
public final class IndexMessage extends RogNode implements IIndexMessage, IIOBufferBackedEntity, IRogJsonizable, MessageReflector, IdxMappable, UtlPool.Item<IndexMessage>, AdmRuntime.BufferSizer {

	// Argument passed to the entity pool's get. It carries the UUID for a freshly built instance,
	// and wasCreated tells the caller afterwards whether the factory had to build one (true) or
	// the pool handed back a recycled object (left false by init).
	static final class IndexMessagePoolFactoryItemCreateArgument {
		com.eaio.uuid.UUID id;
		boolean wasCreated;
		IndexMessagePoolFactoryItemCreateArgument init(com.eaio.uuid.UUID id) {
			this.id = id;
			this.wasCreated = false;
			return this;
		}
	}

	// Only runs when the pool has nothing to reuse; it flags the shared argument so the caller can
	// tell a new entity from a recycled one.
	private static final class IndexMessagePoolFactory implements UtlPool.Factory<IndexMessage> {
		@Override
		public final IndexMessage createItem (java.lang.Object object) {
			com.belrolin.palpha.history.messages.IndexMessage.IndexMessagePoolFactoryItemCreateArgument arg = (com.belrolin.palpha.history.messages.IndexMessage.IndexMessagePoolFactoryItemCreateArgument) object;
			arg.wasCreated = true;
			return new com.belrolin.palpha.history.messages.IndexMessage(arg.id);
		}
		@Override
		public final IndexMessage[] createItemArray (int size) {
			return new IndexMessage[size];
		}
	}

    // Handles entities the pool drops instead of keeping: clear(false, true) keeps members but
    // frees backing storage, and the drop is counted as a leak in MemoryStats.
    private static final class IndexMessagePoolEvictedItemReceiver implements UtlPool.EvictedItemReceiver<IndexMessage> {
        @Override
        public final void process(IndexMessage evictedItem) {
			evictedItem.clear(false, true);
			_memstats.onEntityLeaked(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message);
        }
    }

	private static final class IndexMessagePojoPoolFactory implements UtlPool.Factory<com.belrolin.palpha.history.messages.IndexMessage.Pojo> {
		@Override
		public final com.belrolin.palpha.history.messages.IndexMessage.Pojo createItem(java.lang.Object object) {
			return new com.belrolin.palpha.history.messages.IndexMessage.Pojo();
		}
		@Override
		public final com.belrolin.palpha.history.messages.IndexMessage.Pojo[] createItemArray (int size) {
			return new com.belrolin.palpha.history.messages.IndexMessage.Pojo[size];
		}
	}

	// Evicted Pojos are cleared with their backing storage freed before the loss is reported, so
	// their SymbolIndex entries are disposed rather than left referenced.
	private static final class IndexMessagePojoPoolEvictedItemReceiver implements UtlPool.EvictedItemReceiver<com.belrolin.palpha.history.messages.IndexMessage.Pojo> {
		@Override
		public final void process(com.belrolin.palpha.history.messages.IndexMessage.Pojo evictedItem) {
			evictedItem.clear(true);
			_memstats.onEntityPojoLeaked(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message);
		}
	}

	private static final class IndexMessageSerializerPoolFactory implements UtlPool.Factory<com.belrolin.palpha.history.messages.IndexMessage.Serializer> {
		@Override
		public final com.belrolin.palpha.history.messages.IndexMessage.Serializer createItem(java.lang.Object object) {
			return new com.belrolin.palpha.history.messages.IndexMessage.Serializer();
		}
		@Override
		public final com.belrolin.palpha.history.messages.IndexMessage.Serializer[] createItemArray (int size) {
			return new com.belrolin.palpha.history.messages.IndexMessage.Serializer[size];
		}
	}

	// Serializers hold no owned storage, so eviction only records the leak.
	private static final class IndexMessageSerializerPoolEvictedItemReceiver implements UtlPool.EvictedItemReceiver<com.belrolin.palpha.history.messages.IndexMessage.Serializer> {
		@Override
		public final void process(com.belrolin.palpha.history.messages.IndexMessage.Serializer evictedItem) {
			_memstats.onEntitySerializerLeaked(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message);
		}
	}

	private static final class IndexMessageDeserializerPoolFactory implements UtlPool.Factory<com.belrolin.palpha.history.messages.IndexMessage.Deserializer> {
		@Override
		public final com.belrolin.palpha.history.messages.IndexMessage.Deserializer createItem(java.lang.Object object) {
			return new com.belrolin.palpha.history.messages.IndexMessage.Deserializer();
		}
		@Override
		public final com.belrolin.palpha.history.messages.IndexMessage.Deserializer[] createItemArray (int size) {
			return new com.belrolin.palpha.history.messages.IndexMessage.Deserializer[size];
		}
	}

	// Like the serializer case, an evicted deserializer needs no cleanup beyond the leak count.
	private static final class IndexMessageDeserializerPoolEvictedItemReceiver implements UtlPool.EvictedItemReceiver<com.belrolin.palpha.history.messages.IndexMessage.Deserializer> {
		@Override
		public final void process(com.belrolin.palpha.history.messages.IndexMessage.Deserializer evictedItem) {
			_memstats.onEntityDeserializerLeaked(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message);
		}
	}

// The constructor is package-private, so callers obtain instances through MessageFactory, which
// this delegates to.
public static IndexMessage create() {
   return MessageFactory.createIndexMessage();
}

// Same as create() but supplies the UUID for the new or recycled entity.
public static IndexMessage create(UUID id) {
   return MessageFactory.createIndexMessage(id);
}

// Joins the hex forms of 2501 and 1 with a dash, giving "9c5-1"; a new XString is built on every
// call.
public static final XString getGlobalTypeString() {
    return XString.create(Integer.toHexString(2501) + "-" + Integer.toHexString(1));      
}

    // Writes an IndexMessage encoding straight into native memory at _addr, appending at _len.
    // When a sizer is set, each write first asks it for room, which may move _addr. At most one
    // child SymbolIndex can be open at a time, tracked by _mark.
    public static final class Serializer implements IQuarkChildSerializationCompletionCallback,  UtlPool.Item<IndexMessage.Serializer>, AdmRuntime.BufferSizer {

        /**
         * One child serializer reused for every entry opened through index(), which is why a
         * second child cannot start until the first completes.
         */
        private final SymbolIndex.Serializer _indexSerializer = SymbolIndex.Serializer.create();
        // flags
        private final static byte FLG_CREATED = (1 << 0);
        private final static byte FLG_POOLED  = (1 << 1);
        /**
         * A PRIVATE instance is left out of MemoryStats allocation and disposal counts; CREATED
         * marks an instance never yet returned to the pool, and POOLED marks one sitting in the
         * pool.
         */
        private final static byte FLG_PRIVATE = (1 << 2);

        // stats reference
        private final static MemoryStats _memstats = MemoryStats.getInstance();
    
        // private attributes 
        private IndexMessage _entity;
        /**
         * Offset of the four-byte length slot reserved for an open child, or -1 when none is open;
         * every index overload refuses to start while it is set.
         */
        private int _mark;
        /**
         * Both the number of bytes written so far and the offset where the next write goes.
         */
        private int _len;
        /**
         * Native address of the target memory; zero means not initialized, and a sizer may replace
         * it whenever it grows the buffer.
         */
        private long _addr;
        /**
         * Optional grower; when it is null, writes go straight to _addr with no bounds check, so
         * the caller must have sized the memory beforehand.
         */
        private AdmRuntime.BufferSizer _sizer;
        private UtlPool<IndexMessage.Serializer> _pool;
        private byte _flags;
        
        /**
         * Setting CREATED here lets the first create() report a fresh allocation; dispose clears
         * it, so later reuse is reported as recycled.
         */
        Serializer() {
            setCreated();
        }
        
        // factory method to create instances 
        public final static IndexMessage.Serializer create(boolean pvt) {
            final IndexMessage.Serializer serializer = IndexMessage._entitySerializerPool.get(null);
            if(pvt) {
                serializer.setPrivate();
            } else {
                serializer.clearPrivate();
                _memstats.onEntitySerializerAllocated(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message, !serializer.isCreated());
            }
            return serializer.clearPooled();
        }
        
        public final static IndexMessage.Serializer create() {
        	return create(false);
        }
        
        private final IndexMessage.Serializer setCreated() {
            _flags |= FLG_CREATED;
            return this;
        }

        private final boolean isCreated() {
            return (_flags & FLG_CREATED) != 0;
        }

        private final IndexMessage.Serializer clearCreated() {
            _flags &= ~FLG_CREATED;
            return this;
        }

        private final IndexMessage.Serializer setPooled() {
            _flags |= FLG_POOLED;
            return this;
        }

        private final boolean isPooled() {
            return (_flags & FLG_POOLED) != 0;
        }

        private final IndexMessage.Serializer clearPooled() {
            _flags &= ~FLG_POOLED;
            return this;
        } 

        private final IndexMessage.Serializer setPrivate() {
            _flags |= FLG_PRIVATE;
            return this;
        }

        private final boolean isPrivate() {
            return (_flags & FLG_PRIVATE) != 0;
        }

        private final IndexMessage.Serializer clearPrivate() {
            _flags &= ~FLG_PRIVATE;
            return this;
        }

        /**
         * Does nothing without a sizer; with one, _addr may change to the address of a larger
         * buffer.
         */
        private final void ensureCapacity(final int val) {
            if(_sizer != null) {
               _addr = _sizer.ensureCapacity(_addr, val); 
            }
        }

        /**
         * Starts writing at offset len and detaches any entity so done() writes no length back; a
         * sizer set earlier stays in place because nothing here clears it.
         */
        public final IndexMessage.Serializer init(final long addr, final int len) {
            _entity = null;
            _addr = addr;
            _mark = -1;
            _len = len;
            return this;
        }

        /**
         * len becomes the starting write offset, so bytes already in the buffer up to len are kept
         * and new fields are appended after them.
         */
        public final IndexMessage.Serializer init(final IOBuffer buffer, final int len) {
            return init(buffer.getNativeAddress(), len);
        }

        /**
         * Starts at offset 0, overwriting whatever the buffer holds.
         */
        public final IndexMessage.Serializer init(final IOBuffer buffer) {
            return init(buffer.getNativeAddress(), 0);
        }

        /**
         * Targets the entity's own backing buffer from offset 0 and remembers the entity so done()
         * stores the final length in it; the buffer must already exist, which
         * IndexMessage.serializer ensures before calling this.
         */
        final IndexMessage.Serializer init(final IndexMessage entity) {
            init(entity.getSerializedBuffer(), 0);
            _entity = entity;
            return this;
        }

        public final IndexMessage.Serializer setSizer(AdmRuntime.BufferSizer sizer) {
        	_sizer = sizer;
            return this;
        }
        
        public final boolean hasSizer() {
            return _sizer != null;
        }
        
        /**
         * _addr is the only state checked, so a serializer pointed at address 0 counts as
         * uninitialized.
         */
        public final boolean isInitialized() {
            return _addr != 0;
        }

        public final int getSerializedLength() {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
            return _len;
        }

        /**
         * Copies the bytes written so far into buffer at offset, and fails instead of writing past
         * the buffer's length.
         */
        public final void getTo(final IOBuffer buffer, final int offset) {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
            if(buffer.getLength()-offset < _len) throw new IllegalArgumentException("not enough space in supplied buffer");            
            buffer.putFrom(offset, _addr, 0, _len);
        }

        /**
         * Unlike the IOBuffer overload there is no room check on the target address; the returned
         * count lets callers advance their own offset.
         */
        public final int getTo(final long addr, final int offset) {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
            IOBuffer.copy(_addr, 0, addr, offset, _len);
            return _len;
        }

        /**
         * Appends len raw bytes after growing when a sizer is set; the bytes are copied as they
         * are, with no check that they form valid fields.
         */
        public final void putFrom(final IOBuffer buffer, final int offset, final int len) {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
            if(hasSizer()) {
                ensureCapacity(_len+len);
            }
            buffer.getTo(offset, _addr, _len, len);
            _len += len;
        }

        /**
         * Same append as the IOBuffer overload, reading from a native address.
         */
        public final void putFrom(final long addr, final int offset, final int len) {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
            if(hasSizer()) {
                ensureCapacity(_len+len);
            }
            IOBuffer.copy(addr, offset, _addr, _len, len);
            _len += len;
        }

    	/**
    	 * Opens a child SymbolIndex in place: writes header 16 (field 2 shifted left by 3, type
    	 * 0), reserves four bytes for the length at _mark, and returns the child serializer
    	 * positioned just after that slot. The length is filled in when the child reports its end
    	 * through childSerializeComplete. The 6 bytes requested cover only the header and length
    	 * slot; the child asks for its own room through this serializer.
    	 */
    	public final SymbolIndex.Serializer index() {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
            if(_mark >= 0) throw new IllegalStateException("child object serialization in progress");
            if(hasSizer()) {
                ensureCapacity(_len + 6);
            }
            IOBuffer.putShort(_addr, _len, (short)((2 << 3)));
            _len += 2;

            // Remember where the length goes, since it is only known once the child finishes.
            _mark = _len;
            _len += 4;
            // Chaining the child's growth through this serializer keeps _addr here in step if the
            // buffer moves.
            if(hasSizer()) { 
                _indexSerializer.setSizer(this);
            }
            return _indexSerializer.init(_addr, _len, this);
        }
        
    	/**
    	 * Copies an already encoded child as it is: header, its length, then its bytes. A null
    	 * child writes nothing, whereas a null buffer in the next two overloads writes an empty
    	 * field.
    	 */
    	public final IndexMessage.Serializer index(final SymbolIndex.Deserializer val) {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
            if(_mark >= 0) throw new IllegalStateException("child object serialization in progress");
            if(val == null) {                 
                return this;
            }
            if(hasSizer()) {
                // Room for header, length and the whole child in one request, so the three writes
                // below cannot overrun.
                ensureCapacity(_len + 6 + val.getSerializedLength());
            }
            IOBuffer.putShort(_addr, _len, (short)((2 << 3)));
            _len += 2;
            IOBuffer.putInt(_addr, _len, val.getSerializedLength());
            _len += 4;
            // getTo returns the copied length, which moves _len past the child bytes.
            _len += val.getTo(_addr, _len);
            return this;
        }

    	/**
    	 * Writes a field from len bytes of val starting at offset. A null buffer is allowed only
    	 * with len 0 and yields a six-byte field with length 0, which decodes as an empty entry.
    	 * Example: at _len 10 with len 20, the header goes at 10, the length at 12, the bytes at
    	 * 16 to 35, and _len ends at 36.
    	 */
    	public final IndexMessage.Serializer index(final IOBuffer val, final int offset, final int len) {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
            if(_mark >= 0) throw new IllegalStateException("child object serialization in progress");
            if(val == null && (offset > 0 || len > 0)) throw new IllegalArgumentException("null buffer can only be specified with offset=0 and len=0 (to serialize an empty entity))");
            if(hasSizer()) {
                ensureCapacity(_len + 6 + len);
            }
            IOBuffer.putShort(_addr, _len, (short)((2 << 3)));
            _len += 2;
            IOBuffer.putInt(_addr, _len, len);
            _len += 4;
            if(val != null) {
                val.getTo(offset, _addr, _len, len);
            }
            _len += len;
            return this;
        }

    	/**
    	 * Same layout as the IOBuffer overload but reads from a native address, with address 0
    	 * standing for an empty entry.
    	 */
    	public final IndexMessage.Serializer index(final long addr, final int offset, final int len) {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
            if(_mark >= 0) throw new IllegalStateException("child object serialization in progress");
            if(addr == 0 && (offset > 0 || len > 0)) throw new IllegalArgumentException("null buffer can only be specified with offset=0 and len=0 (to serialize an empty entity))");
            if(hasSizer()) {
                ensureCapacity(_len + 6 + len);
            }
            IOBuffer.putShort(_addr, _len, (short)((2 << 3)));
            _len += 2;
            IOBuffer.putInt(_addr, _len, len);
            _len += 4;
            if(addr != 0) {
                IOBuffer.copy(addr, offset, _addr, _len, len);
            }
            _len += len;
            return this;
        }
        	
        /**
         * Ends the message: stores the total length in the bound entity, if any, clears _mark and
         * returns the number of bytes written.
         */
        public final int done() {
            if(_entity != null) _entity.setSerializedBufferLength(_len);
            _mark = -1;
            return _len;
        }

        /**
         * Pool hook only; real state is set by the other init overloads after the instance is
         * taken.
         */
        @Override
        public final IndexMessage.Serializer init() {
            return this;
        }

        @Override
        public final IndexMessage.Serializer setPool(UtlPool<IndexMessage.Serializer> pool) {
            _pool = pool;
            return this;
        }

        public final UtlPool<IndexMessage.Serializer> getPool() {
            return _pool;
        }

        /**
         * Clears CREATED and, when pooled, hands the instance back and sets POOLED; an instance
         * without a pool is simply dropped. The caller must not use it afterwards, since the pool
         * can give it to someone else.
         */
        final void dispose() {
            clearCreated();
            if(_pool != null) {
                setPooled();
                _pool.put(this);
                if(!isPrivate()) {
                    _memstats.onEntitySerializerDisposed(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message, true);
                }
            }
        }
       	
    	/**
    	 * len is the child's end offset in the same memory. Because _len still points just past
    	 * the reserved slot, len minus _len is the child's byte count. Example: header at 0, slot
    	 * at 2 to 5, _len 6; a 10-byte child completes with len 16, so 10 is stored at offset 2
    	 * and _len becomes 16.
    	 */
    	@Override
        public final void childSerializeComplete(int len) {
            if(_mark < 0) throw new IllegalStateException("child object serialization in not in progress");
            IOBuffer.putInt(_addr, _mark, len - _len);
            _len = len;
            _mark = -1;
        }

        /**
         * Called when this serializer acts as a child's sizer: it forwards to its own sizer and
         * keeps the returned address as _addr, so the parent goes on writing at the new location.
         */
        @Override
        public final long ensureCapacity(long addr, int capacity) {
            return _addr = _sizer.ensureCapacity(addr, capacity);
        }
    }
    
    // Reads an IndexMessage encoding in place from native memory, between _offset and _offset +
    // _len, without copying it.
    public static final class Deserializer implements UtlPool.Item<IndexMessage.Deserializer> {
    	/**
    	 * Receives one call per index entry, in the order the entries appear in the bytes.
    	 */
    	public interface Callback {
    	    public void handleIndex(final SymbolIndex.Deserializer val);
    	}

        /**
         * Empty default so callers override only the handlers they need.
         */
        public abstract static class AbstractCallbackImpl implements IndexMessage.Deserializer.Callback {
    	    @Override
    	    public void handleIndex(final SymbolIndex.Deserializer val) { } 
    	}
    	
        /**
         * Re-initialised for every entry passed to the callback, so a callback must finish reading
         * it before returning and must not keep it.
         */
        private final SymbolIndex.Deserializer _indexDeserializer = SymbolIndex.Deserializer.create(true);
    	
        // flags
    	private final static byte FLG_CREATED = (1 << 0);
    	private final static byte FLG_POOLED  = (1 << 1);
        private final static byte FLG_PRIVATE = (1 << 2);    	

        // stats reference
        private final static MemoryStats _memstats = MemoryStats.getInstance();
    
        // private attributes 
    	private long _addr;
        private int _offset;
        private int _len;
        /**
         * Set by stop(), typically from inside a callback, to end run() once the current field is
         * done.
         */
        private boolean _stopped;
    	private UtlPool<IndexMessage.Deserializer> _pool;
        private byte _flags;
    	
        Deserializer() {
            setCreated();
        }
        
        // factory method to create instances 
        public final static IndexMessage.Deserializer create(boolean pvt) {
        	final IndexMessage.Deserializer deserializer = IndexMessage._entityDeserializerPool.get(null);
        	if(pvt) {
        		deserializer.setPrivate();
        	} else {
        	    deserializer.clearPrivate();
        		_memstats.onEntityDeserializerAllocated(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message, !deserializer.isCreated());
        	}
            return deserializer.clearPooled();
        }
        
        public final static IndexMessage.Deserializer create() {
        	return create(false);
        } 
    	
        private final IndexMessage.Deserializer setCreated() {
            _flags |= FLG_CREATED;
            return this;
        }

        private final boolean isCreated() {
            return (_flags & FLG_CREATED) != 0;
        }

        private final IndexMessage.Deserializer clearCreated() {
            _flags &= ~FLG_CREATED;
            return this;
        } 
        private final IndexMessage.Deserializer setPooled() {
            _flags |= FLG_POOLED;
            return this;
        }

        private final boolean isPooled() {
            return (_flags & FLG_POOLED) != 0;
        }

        private final IndexMessage.Deserializer clearPooled() {
            _flags &= ~FLG_POOLED;
            return this;
        }  

        private final IndexMessage.Deserializer setPrivate() {
            _flags |= FLG_PRIVATE;
            return this;
        }

        private final boolean isPrivate() {
            return (_flags & FLG_PRIVATE) != 0;
        }

        private final IndexMessage.Deserializer clearPrivate() {
            _flags &= ~FLG_PRIVATE;
            return this;
        }
        
        /**
         * Nothing is validated here; address 0 simply leaves the deserializer uninitialized.
         */
        public final IndexMessage.Deserializer init(final long addr, final int offset, final int len) {
            _addr = addr;
            _offset = offset;
            _len = len;
            return this;
    	}

        /**
         * Reads the native address of buffer; offset and len are taken as given, not checked
         * against the buffer.
         */
        public final IndexMessage.Deserializer init(final IOBuffer buffer, final int offset, final int len) {
            _addr = buffer.getNativeAddress();
            _offset = offset;
            _len = len;
            return this;
        }

        public final boolean isInitialized() {
            return _addr != 0;
        }

        public final int getSerializedLength() {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
            return _len;
        }

        /**
         * Copies the encoded bytes, starting at _offset, into buffer at offset after checking the
         * buffer has room.
         */
        public final void getTo(final IOBuffer buffer, final int offset) {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
            if(buffer.getLength()-offset < _len) throw new IllegalArgumentException("not enough space in supplied buffer");            
            buffer.putFrom(offset, _addr, _offset, _len);
        }

        /**
         * No room check on the target; returns the number of bytes copied.
         */
        public final int getTo(final long addr, final int offset) {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
            IOBuffer.copy(_addr, _offset, addr, offset, _len);
            return _len;
        }
        
        /**
         * Walks fields from _offset to _offset + _len. Each field begins with a two-byte header:
         * the upper bits, after masking to 16 bits and shifting right by 3, give the field id, and
         * the low three bits give the type. Field 2 goes to the callback; any other field is
         * skipped using its type to work out its size, so extra fields do not break decoding.
         */
        public final void run(final Callback cb) {
            if(!isInitialized()) throw new IllegalStateException("not initialized");            
    	    final long addr = _addr;
    	    final int lim = _offset + _len;
    	    int len;

            int pos = _offset;
    	    // Cleared on each run so a stop() from an earlier run does not end this one at once.
    	    _stopped = false;
            while(!_stopped && pos < lim) {
               switch((IOBuffer.getShort(addr, pos) & 0xffff) >>> 3) {
    	           case 2:  {
                       // For field 2, the four bytes after the header hold the entry length, and
                       // the entry bytes start at pos + 6.
                       len = IOBuffer.getInt(addr, pos + 2);
    	               cb.handleIndex(_indexDeserializer.init(addr, pos+6, len));
                       // Together with the shared pos += 2 + len below, this steps over header,
                       // length and payload: an entry of length 10 at pos 0 leaves pos at 16.
                       pos += 4;
    	           } break;
                   default: {
                       // Type 0 is length-prefixed (four-byte length plus payload); types 1 to 4
                       // are fixed widths of 1, 2, 4 and 8 bytes. With any other type the field
                       // size is unknown and the walk cannot go on, so decoding fails and names
                       // the field id.
                       switch(IOBuffer.getShort(addr, pos) & 0x7) {
                           case 0: len = 4 +IOBuffer.getInt(addr, pos + 2); break;
                           case 1: len = 1; break;
                           case 2: len = 2; break;
                           case 3: len = 4; break;
                           case 4: len = 8; break;
                           default: throw new IllegalStateException("corrupt field - #" + ((IOBuffer.getShort(addr, pos) & 0xffff) >>> 3));
                       }
                   } break;
    	       }
    	       // Skips the two header bytes plus the field body worked out above.
    	       pos += 2 + len;
    	    }
        }
        
        /**
         * Only takes effect between fields; the entry currently being handled is finished first.
         */
        public final void stop() {
            _stopped = true;
        }
        
        @Override
    	public final IndexMessage.Deserializer init() {
    	    return this;
    	}
        
    	@Override
        public final IndexMessage.Deserializer setPool(UtlPool<IndexMessage.Deserializer> pool) {
            _pool = pool;
            return this;
    	}
        
        public final UtlPool<IndexMessage.Deserializer> getPool() {
            return _pool;
    	}
        
    	/**
    	 * Same pool return as Serializer.dispose; the instance must not be used after this.
    	 */
    	final void dispose() {
    	    clearCreated();
            if(_pool != null) {
                setPooled();
    	        _pool.put(this);
                if(!isPrivate()) {
                    _memstats.onEntityDeserializerDisposed(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message, true);
                }
    	    }
        }
    }
    
    // Decoded form of the message: an ordered list of SymbolIndex entries plus initialized, dirty
    // and read-only state. Every mutator refuses to run while read-only and marks the Pojo dirty,
    // which is what makes IndexMessage.sync re-encode it.
    public static final class Pojo implements UtlPool.Item<IndexMessage.Pojo> {
        // flags
    	private final static byte FLG_CREATED   = (1 << 0);
    	private final static byte FLG_POOLED    = (1 << 1);
    	private final static byte FLG_PRIVATE   = (1 << 2);
    	/**
    	 * With ONLY_POJOS set, each added entry is switched to its own Pojo form through
    	 * pojo(true).
    	 */
    	private final static byte FLG_ONLY_POJOS   = (1 << 3);
    	
        /**
         * Turns each decoded entry into a new list element.
         */
        private final class DeserializationCallback implements Deserializer.Callback {
    	    @Override
    	    public final void handleIndex(final SymbolIndex.Deserializer val) {
                Pojo.this.addToIndexFrom(val);
    	    }
    	}
        
        // stats reference
        private final static MemoryStats _memstats = MemoryStats.getInstance();
    
    	// defaults
        private final long[] _fieldBitmask = new long[1];
        /**
         * A single instance reused for every deserialize call.
         */
        private final DeserializationCallback _deserializationCallback = new DeserializationCallback();
    	
        // private attributes
    	private UtlPool<IndexMessage.Pojo> _pool;
    	/**
    	 * Base size added to the entries' sizes in getSerializedLength; clear() resets it to 0.
    	 */
    	private int _serializedLength;
    	/**
    	 * True once the list reflects the message content, whether decoded from bytes or started
    	 * empty; IndexMessage.pojo() decodes only while it is false.
    	 */
    	private boolean _initialized;
    	private boolean _readonly;
    	/**
    	 * True while the list has changes not yet encoded; IndexMessage.sync re-serializes only
    	 * when it is set.
    	 */
    	private boolean _dirty;
        private byte _flags;
    	
        Pojo() {
            setCreated();
        }
        
        // factory method to create instances 
        public final static IndexMessage.Pojo create(boolean pvt) {
        	final IndexMessage.Pojo pojo = IndexMessage._entityPojoPool.get(null);
        	if(pvt) {
        		pojo.setPrivate();
        	} else {
        		pojo.clearPrivate();
        		_memstats.onEntityPojoAllocated(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message, !pojo.isCreated());
        	}
            return pojo.clearPooled();
        }
        
        public final static IndexMessage.Pojo create() {
        	return create(false);
        } 
    	
        private final IndexMessage.Pojo setCreated() {
            _flags |= FLG_CREATED;
            return this;
        }

        private final boolean isCreated() {
            return (_flags & FLG_CREATED) != 0;
        }

        private final IndexMessage.Pojo clearCreated() {
            _flags &= ~FLG_CREATED;
            return this;
        } 
        private final IndexMessage.Pojo setPooled() {
            _flags |= FLG_POOLED;
            return this;
        }

        private final boolean isPooled() {
            return (_flags & FLG_POOLED) != 0;
        }

        private final IndexMessage.Pojo clearPooled() {
            _flags &= ~FLG_POOLED;
            return this;
        }  

        private final IndexMessage.Pojo setPrivate() {
            _flags |= FLG_PRIVATE;
            return this;
        }

        private final boolean isPrivate() {
            return (_flags & FLG_PRIVATE) != 0;
        }

        private final IndexMessage.Pojo clearPrivate() {
            _flags &= ~FLG_PRIVATE;
            return this;
        }    	        
        	
        private final IndexMessage.Pojo setOnlyPojos() {
            _flags |= FLG_ONLY_POJOS;
            return this;
        }

        private final boolean isOnlyPojos() {
            return (_flags & FLG_ONLY_POJOS) != 0;
        }

        private final IndexMessage.Pojo clearOnlyPojos() {
            _flags &= ~FLG_ONLY_POJOS;
            return this;
        }                               

        /**
         * Only clear() lifts this flag again, so reset and deserialize also make the Pojo
         * writable.
         */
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
    	 * Exact size of the encoding: 6 bytes per entry for header and length, plus the entry's
    	 * size, taken from its Pojo if that has unsaved changes and otherwise from its stored
    	 * buffer length. Example: two clean entries of 10 and 14 bytes give 6+10+6+14 = 36.
    	 * IndexMessage.sync sizes the buffer from this with auto-resize off, so it must match what
    	 * serialize writes.
    	 */
    	public final int getSerializedLength() {
    	    int len = _serializedLength;

            for(XIterator<SymbolIndex> iterator = getIndexIterator(); iterator.hasNext(); ) {
                final SymbolIndex val = iterator.next();
                len += val.hasDirtyPojo() ? 6 + val.pojo().getSerializedLength() : 6 + val.getSerializedBufferLength();
    	    }

    	    return len;
    	}
    	
        /**
         * Entries with unsaved Pojo changes are encoded in place through a child serializer; the
         * stored bytes of all others are copied as they are. Entry order in the list is the order
         * on the wire, and the total comes from done().
         */
        public final int serialize(final IndexMessage.Serializer serializer) {
            if(!serializer.isInitialized()) throw new IllegalArgumentException("serializer not initialized");

            for(XIterator<SymbolIndex> iterator = getIndexIterator(); iterator.hasNext(); ) {
                final SymbolIndex val = iterator.next();
                if(val.hasDirtyPojo()) {
                    val.pojo().serialize(serializer.index());
                } else {
                    serializer.index(val.getSerializedBuffer(), 0, val.getSerializedBufferLength());
                }
            }

            return serializer.done();
    	}
        
        /**
         * Clears the list first, disposing existing entries and lifting read-only, then rebuilds
         * it from the bytes. Clearing also sets dirty, so a caller that only loaded data must call
         * clearDirty afterwards, as IndexMessage.pojo does.
         */
        public final void deserialize(final IndexMessage.Deserializer deserializer) {
            if(!deserializer.isInitialized()) throw new IllegalArgumentException("deserializer not initialized");
            
            clear();
            deserializer.run(_deserializationCallback);
            _initialized = true;
    	 }             

    	// maps array fields
    	private final XIndexedList<SymbolIndex> _usrIndex = new XIndexedList<SymbolIndex>(256);
    	public final int getIndexCount() { return _usrIndex.size(); }
    	/**
    	 * Rejects negative and too-large positions with IllegalArgumentException rather than the
    	 * list's own error.
    	 */
    	public final SymbolIndex getIndexAt(final int index) {
    	    if(index < 0 || index >= getIndexCount()) throw new IllegalArgumentException("index out of range");
            return _usrIndex.get(index);
    	}
    	public final XIterator<SymbolIndex> getIndexIterator() {
    	    return _usrIndex.reusableIterator();    
    	}
    	/**
    	 * Takes over the caller's reference without acquiring it, and clearIndex disposes it
    	 * later. Null is ignored without marking dirty. In ONLY_POJOS mode the entry is switched
    	 * to its Pojo form before it is stored.
    	 */
    	public final void addToIndex(final SymbolIndex val) {
            if(_readonly) throw new IllegalStateException("node is read only");
            if(val == null) return;
            if(isOnlyPojos()) {
                val.pojo(true);
            }
    	    _usrIndex.add(val);
    		_dirty = true;
        }
        /**
         * Creates a new entry and fills it from the child deserializer; a zero-length entry is
         * left in its freshly created state instead of being decoded.
         */
        public final void addToIndexFrom(final SymbolIndex.Deserializer deserializer) {
            if(_readonly) throw new IllegalStateException("node is read only");
            if(deserializer == null) return;
    	    final SymbolIndex val = SymbolIndex.create();
    	     if(deserializer.getSerializedLength() > 0) {
                val.deserializeFrom(deserializer);
        	}
            if(isOnlyPojos()) {
                val.pojo(true);
            }
    	    _usrIndex.add(val);
    		_dirty = true;
        }
        /**
         * Acquires an extra reference before adding, so the caller keeps its own; the list's
         * reference is released when clearIndex disposes the entry. Unlike addToIndex, ONLY_POJOS
         * is not applied to lent entries.
         */
        public final void lendToIndex(final SymbolIndex val) {
            if(_readonly) throw new IllegalStateException("node is read only");
            if(val == null) return;
            val.acquire();
    	    _usrIndex.add(val);
    		_dirty = true;
        }				
    	/**
    	 * Disposes every entry, then empties the list. An empty list returns early and leaves the
    	 * dirty flag as it was.
    	 */
    	public final void clearIndex(final boolean freeBackingStorage) {
            if(_readonly) throw new IllegalStateException("node is read only");
            final int size = _usrIndex.size();
            if(size == 0) return;
            for(int i=0; i<size; ++i) {
                _usrIndex.get(i).dispose(freeBackingStorage);
            }
            _usrIndex.clear();
    		_dirty = true;
    	}
    	public final void clearIndex() { clearIndex(false); }
        					
        /**
         * Lifts read-only first, because clearIndex would otherwise throw, then empties everything
         * and marks the Pojo dirty.
         */
        public final void clear(final boolean freeBackingStorage) {
            _readonly = false;
            clearIndex(freeBackingStorage);
            _fieldBitmask[0] = 0;
            _serializedLength = 0;
            _dirty = true;
        }
        
        /**
         * Whether entries free their backing storage follows the class-wide
         * freeBackingStorageOnClear setting.
         */
        public final void clear() { clear(_freeBackingStorageOnClear); }

    	/**
    	 * Like clear, but leaves the Pojo clean and uninitialized, so the next IndexMessage.pojo()
    	 * call decodes from the message bytes again.
    	 */
    	public final IndexMessage.Pojo reset(final boolean freeBackingStorage) {
            clear(freeBackingStorage);
            _dirty = false;
            _initialized = false;
    		return this;
    	}
    	
    	public final IndexMessage.Pojo reset() {
            return reset(_conserveMemory);
    	}
        	
        /**
         * Pool hook: a recycled Pojo starts reset and uninitialized.
         */
        @Override
    	public final IndexMessage.Pojo init() {
            return reset();
    	}
        
    	@Override
        public final IndexMessage.Pojo setPool(UtlPool<IndexMessage.Pojo> pool) {
            _pool = pool;
            return this;
    	}
        
        public final UtlPool<IndexMessage.Pojo> getPool() {
            return _pool;
    	}
        
    	/**
    	 * Returns the Pojo to its pool; its entries are not disposed here, so callers clear it
    	 * first when that matters, as clear(true, ...) on the entity does.
    	 */
    	final void dispose() {
    	    clearCreated();
            if(_pool != null) {
                setPooled();
    	        _pool.put(this);
                if(!isPrivate()) {
                    _memstats.onEntityPojoDisposed(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message, true);
                }
    	    }
        }
    }
									
    // ------------------------------------
    // payload metadata field reflectors
    // ------------------------------------
    private static final HashMap<String, IRogFieldReflector<IndexMessage, ?>> _fieldReflectors = new HashMap<String, IRogFieldReflector<IndexMessage, ?>>(0);
    
    // config
    private final static boolean _conserveMemory = Config.conserveMemory();
    // A per-class setting under the class name takes precedence, then the global
    // freeBackingStorageOnClear setting, then the conserveMemory default.
    private final static boolean _freeBackingStorageOnClear = Config.getValue("nv.tuning.memory." + com.belrolin.palpha.history.messages.IndexMessage.class.getName() + ".freeBackingStorageOnClear", Config.getValue("nv.tuning.memory.freeBackingStorageOnClear", _conserveMemory));
    // Chooses whether this message type keeps bytes, a Pojo or both; most entry points check it to
    // decide whether to decode at once.
    private final static AdmRuntime.DataStoragePolicy _storagePolicy = AdmRuntime.getDataStoragePolicyForMessages(com.belrolin.palpha.history.messages.IndexMessage.class);

    // stats reference
    private final static MemoryStats _memstats = MemoryStats.getInstance();

    // create the factories
    private final static IndexMessage.IndexMessagePoolFactory _indexMessageFactory                       = new IndexMessage.IndexMessagePoolFactory();
    // One stateless factory per pool, shared by all instances.
    private final static IndexMessage.IndexMessagePojoPoolFactory _indexMessagePojoFactory                = new IndexMessage.IndexMessagePojoPoolFactory();
    private final static IndexMessage.IndexMessageSerializerPoolFactory _indexMessageSerializerFactory         = new IndexMessage.IndexMessageSerializerPoolFactory();
    private final static IndexMessage.IndexMessageDeserializerPoolFactory _indexMessageDeserializerFactory = new IndexMessage.IndexMessageDeserializerPoolFactory();                              

    // create the pools
    final static UtlPool<IndexMessage> _entityPool = UtlPool.create(
        "quark.entity",
        "IndexMessageQuarkEntity.2501.1",
        _indexMessageFactory,
        AdmRuntime.configurePoolParams(com.belrolin.palpha.history.messages.IndexMessage.class, UtlPool.Params.create()
            .setThreaded(true)
        )
    ).setEvictedItemReceiver(new IndexMessage.IndexMessagePoolEvictedItemReceiver()); 
    
	// Pojo pool; evicted Pojos are cleared and counted as leaks by their receiver.
	final static UtlPool<IndexMessage.Pojo> _entityPojoPool = UtlPool.create(
	    "quark.entity.pojo",
	    "IndexMessageQuarkEntityPojo.2501.1",
	    _indexMessagePojoFactory,
	    AdmRuntime.configurePoolParams(com.belrolin.palpha.history.messages.IndexMessage.Pojo.class, UtlPool.Params.create()
	        .setThreaded(true)
	    )
	).setEvictedItemReceiver(new IndexMessage.IndexMessagePojoPoolEvictedItemReceiver());

	// Serializer pool used by Serializer.create; eviction only records a leak.
	final static UtlPool<IndexMessage.Serializer> _entitySerializerPool = UtlPool.create(
	    "quark.entity.serializer",
	    "IndexMessageQuarkEntitySerializer.2501.1",
	    _indexMessageSerializerFactory,
	    AdmRuntime.configurePoolParams(com.belrolin.palpha.history.messages.IndexMessage.Serializer.class, UtlPool.Params.create()
	        .setThreaded(true)
	    )
	).setEvictedItemReceiver(new IndexMessage.IndexMessageSerializerPoolEvictedItemReceiver());
	
	// Deserializer pool used by Deserializer.create; like the serializer pool, it is threaded and
	// reports evictions.
	final static UtlPool<IndexMessage.Deserializer> _entityDeserializerPool = UtlPool.create(
	    "quark.entity.deserializer",
	    "IndexMessageQuarkEntityDeserializer.2501.1",
	    _indexMessageDeserializerFactory,
	    AdmRuntime.configurePoolParams(com.belrolin.palpha.history.messages.IndexMessage.Deserializer.class, UtlPool.Params.create()
	        .setThreaded(true)
	    )
	).setEvictedItemReceiver(new IndexMessage.IndexMessageDeserializerPoolEvictedItemReceiver());

    // class attributes
    private UtlPool<IndexMessage> _pool;
    // Encoded message bytes; may be null until first needed, and wrap() can install a
    // caller-supplied buffer.
    private IOBuffer _serializedBuffer;
    // Count of valid encoded bytes, which can be below the buffer's size and is out of date
    // whenever the Pojo is dirty.
    private int _serializedBufferLength;
    // Lazily created and reused across calls until disposeSerializer returns it to its pool.
    private com.belrolin.palpha.history.messages.IndexMessage.Serializer _serializer;
    // Lazily created like the serializer and released by disposeDeserializer.
    private com.belrolin.palpha.history.messages.IndexMessage.Deserializer _deserializer;
    // Decoded form, created on first pojo() call and released by disposePojo.
    private com.belrolin.palpha.history.messages.IndexMessage.Pojo _pojo;

    // static attributes
	public final static IndexMessage[] EMPTY_ARRAY = new IndexMessage[0];

    // package-private constructor, instances are created through the pool
    IndexMessage(com.eaio.uuid.UUID id) {
        // The first three arguments match vfid, ofid and typeId in the annotation. Allocation is
        // reported with false, marking a new object rather than a reused one, which undispose
        // reports with true.
        super((short)-2501, (short)-2501, (short)1, id, false);
        setMessageReflector(this);
        setMessage(6, this);
    	_memstats.onEntityAllocated(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message, false);            
    }      

	// ensure the backing buffer can hold len bytes; reuse the existing buffer if large enough
	private final IOBuffer serializedBuffer(final int len) {
        // Creates the buffer or grows it to hold at least len bytes, and tells MemoryStats only
        // when the capacity increases: the old capacity as disposed and the new one as allocated.
        // The returned buffer is also stored in _serializedBuffer.
        final IOBuffer oldBuffer = _serializedBuffer;
        final int oldCapacity = oldBuffer != null ? oldBuffer.getCapacity() : 0;
        _serializedBuffer = IOBuffer.ensureCapacity(_serializedBuffer, len, false);
        final int newCapacity = _serializedBuffer.getCapacity();
        if(newCapacity > oldCapacity) {
            if(oldBuffer != null) {
                _memstats.onEntityDataDisposed(IndexMessage.class, MemoryStats.EntityType.Message, oldCapacity, true);
            }
            _memstats.onEntityDataAllocated(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message, newCapacity);
        }
        return _serializedBuffer; 
    }   

    // IIOBufferBackedEntity
	public final boolean hasSerializedBuffer() {
        // The field check alone decides this, so a wrapped buffer counts exactly like an owned
        // one.
        return _serializedBuffer != null;
    }
    
    @JsonIgnore
	public final IOBuffer getSerializedBuffer() {
        return _serializedBuffer;
    }

    // Reports the buffer's length, or 0 when there is no buffer.
    @JsonIgnore
    public final int getSerializedBufferCapacity() {
        return hasSerializedBuffer() ? _serializedBuffer.getLength() : 0;
    }
        
    // Called by Serializer.done so the entity knows how many bytes the serializer wrote.
    final void setSerializedBufferLength(final int val) {
        _serializedBufferLength = val;
    }
    
    @JsonIgnore
    public final int getSerializedBufferLength() {
        return _serializedBufferLength;
    }

	// Prepares the shared serializer to write into this entity's own buffer from offset 0, first
	// making the buffer at least length bytes. With autoResizeTargetBuffer the entity becomes the
	// sizer and grows the buffer on demand; without it the caller must pass a large enough length,
	// as sync does with the Pojo's exact size. Once set, the sizer is never removed by a later
	// call with false.
	public final com.belrolin.palpha.history.messages.IndexMessage.Serializer serializer(final int length, final boolean autoResizeTargetBuffer) {
        if(_serializer == null) {
            _serializer = com.belrolin.palpha.history.messages.IndexMessage.Serializer.create();
        }
        serializedBuffer(length);
        if(autoResizeTargetBuffer) {
            _serializer.setSizer(this);
        }
        return _serializer.init(this);
    }

	public final com.belrolin.palpha.history.messages.IndexMessage.Serializer serializer(final int minimumLength) {
        return serializer(minimumLength, true);
    }

	public final com.belrolin.palpha.history.messages.IndexMessage.Serializer serializer() {
        // Starts with 1024 bytes and lets the buffer grow as needed.
        return serializer(1024, true);
    }

    // Growth policy: nothing changes while the request fits the current length; the request is
    // used as is if the buffer's capacity already covers it; otherwise the capacity at least
    // doubles. Example: capacity 1024, request 1030, new length max(1030, 2048) = 2048. Returns
    // the new native address, which Serializer stores as _addr.
    @Override
	public final long ensureCapacity(final long addr, final int capacity) {
        if(capacity <= _serializedBuffer.getLength()) return addr; 
        final int newLength = capacity <= _serializedBuffer.getCapacity() ? capacity : Math.max(capacity, _serializedBuffer.getCapacity() * 2);
        return (_serializedBuffer = IOBuffer.ensureCapacity(_serializedBuffer, newLength, true)).getNativeAddress(); 
    }

	// Reads the first _serializedBufferLength bytes of the entity's own buffer. With createBuffer
	// an empty buffer is made first, so a message never filled decodes as empty; otherwise a
	// missing buffer is an error.
	public final com.belrolin.palpha.history.messages.IndexMessage.Deserializer deserializer(final boolean createBuffer) {
        if(!hasSerializedBuffer() && createBuffer) {
            serializedBuffer(0);
        }
        if(!hasSerializedBuffer()) throw new IllegalStateException("no backing serialized buffer");
        if(_deserializer == null) {
            _deserializer = com.belrolin.palpha.history.messages.IndexMessage.Deserializer.create();
        }
        return _deserializer.init(_serializedBuffer, 0, _serializedBufferLength);
    }

	public final com.belrolin.palpha.history.messages.IndexMessage.Deserializer deserializer() {
        return deserializer(false);
    }
    
	// A Pojo that exists but was reset to uninitialized counts as absent.
	public final boolean hasPojo() {
        return _pojo != null && _pojo.isInitialized();
    }

    // A dirty Pojo is one with changes not yet copied into the bytes; sync acts only when this is
    // true.
    public final boolean hasDirtyPojo() {
        return hasPojo() && _pojo.isDirty();
    }

	// Returns the decoded form, building it on first use; creating it calls recordAsDirty unless
	// the policy keeps both forms. An uninitialized Pojo decodes the current bytes and is marked
	// clean, or starts empty when there are no bytes, and it takes over the entity's read-only
	// state. With onlyPojos, entries switch to Pojo form and conserveMemory(OnlyPojo) releases the
	// bytes, leaving the Pojo as the only copy.
	public final com.belrolin.palpha.history.messages.IndexMessage.Pojo pojo(final boolean onlyPojos) {
        if(_pojo == null) {
            if(_storagePolicy != AdmRuntime.DataStoragePolicy.SerializedAndPojo) {
                recordAsDirty();
            }
            _pojo = com.belrolin.palpha.history.messages.IndexMessage.Pojo.create();
        }
        if(onlyPojos) {
            _pojo.setOnlyPojos();
        } else {
            _pojo.clearOnlyPojos();
        }
        if(!_pojo.isInitialized()) {
            if(hasSerializedBuffer()) {
                _pojo.deserialize(deserializer());
                _pojo.clearDirty();
            } else {
                _pojo.setInitialized();
            }     
            if(super.readOnly) {
                _pojo.setAsReadOnly();
            }
        }
        if(onlyPojos) {
            conserveMemory(AdmRuntime.DataStoragePolicy.OnlyPojo);
        }
        return _pojo;
    }

	public final com.belrolin.palpha.history.messages.IndexMessage.Pojo pojo() {
        // Pojo-only mode applies under the OnlyPojo and SerializedOrPojo policies, so under those
        // a plain accessor call can release the bytes.
        return pojo(_storagePolicy == AdmRuntime.DataStoragePolicy.OnlyPojo || _storagePolicy == AdmRuntime.DataStoragePolicy.SerializedOrPojo);
    }   
        		
	// Releases the buffer even if it came from wrap(), and resets the length so the message reads
	// as empty until it is refilled.
	public final void disposeSerializedBuffer() {
        if(hasSerializedBuffer()) {
            final int capacity = _serializedBuffer.getCapacity();
            _serializedBuffer.dispose();
            _memstats.onEntityDataDisposed(IndexMessage.class, MemoryStats.EntityType.Message, capacity, true);
            _serializedBuffer = null;
            _serializedBufferLength = 0;
        }
    }

	// Returns the serializer to its pool; the next serializer() call takes a fresh one.
	public final void disposeSerializer() {
	    if(_serializer != null) {
            _serializer.dispose();
            _serializer = null;
        }
    }

	// Returns the deserializer to its pool; the next deserializer() call takes a fresh one.
	public final void disposeDeserializer() {
	    if(_deserializer != null) {
            _deserializer.dispose();
            _deserializer = null;
        }
    }
            
	// With sync true, unsaved Pojo changes are first encoded into the bytes; with false they are
	// lost along with the Pojo.
	public final void disposePojo(final boolean sync) {
        if(sync) sync();
        if(_pojo != null) {
            _pojo.dispose();
            _pojo = null;
        }
    }
    
	public final void disposePojo() {
        disposePojo(false);
    }
	
	// OnlySerialized: encode pending changes, then drop serializer, deserializer and Pojo, keeping
	// the bytes. OnlyPojo: make sure a decoded Pojo exists, then drop the bytes and force the Pojo
	// dirty so the next sync rebuilds them. SerializedOrPojo: drop the bytes only if a decoded
	// Pojo is already there. Any other policy changes nothing.
	private final void conserveMemory(AdmRuntime.DataStoragePolicy policy) {
        switch(policy) {
            case OnlySerialized: {
                sync();
                disposeSerializer();
                disposeDeserializer();
                disposePojo(false);
            } break;
            case OnlyPojo: {
                disposeSerializer();
                disposeDeserializer();
                if(_pojo == null || !_pojo.isInitialized()) {
                    // Decodes before the bytes go; pojo(false) is used because pojo(true) would
                    // call back into this method.
                    pojo(false);
                }
                disposeSerializedBuffer();
                // With the bytes gone the Pojo must count as unsaved, or sync would see a clean
                // Pojo and produce an empty buffer.
                _pojo.forceDirty();
            } break;
            case SerializedOrPojo: {
                disposeSerializer();
                disposeDeserializer();
                // Without an initialized Pojo the bytes are the only copy, so they stay.
                if(_pojo != null && _pojo.isInitialized()) {
                    disposeSerializedBuffer();
                    _pojo.forceDirty();
                }
            } break;
        }
    }	        	
	
	// With disposeMembers the Pojo and the buffer are released; otherwise both are kept for reuse,
	// the Pojo reset to uninitialized and the byte length set to 0. Read-only is lifted in both
	// cases.
	public final void clear(final boolean disposeMembers, final boolean freeBackingStorage) {
        if(_pojo != null) {
            if(disposeMembers) {
                _pojo.clear(freeBackingStorage);
                disposePojo(false);
            } else {
                _pojo.reset(freeBackingStorage);
            }
        }
        if(disposeMembers) {
            disposeSerializedBuffer();
        } else {
            _serializedBufferLength = 0;
        }
        super.readOnly = false;
    }
	
	public final void clear(final boolean disposeMembers) {
        // Backing storage handling follows the freeBackingStorageOnClear setting.
        clear(disposeMembers, _freeBackingStorageOnClear);
    }

	public final void clear() {
        // Whether members are released follows the conserveMemory setting.
        clear(_conserveMemory, _freeBackingStorageOnClear);
    } 
    
	// Same as clear, and with disposeMembers also returns the serializer and deserializer to their
	// pools.
	public final void reset(final boolean disposeMembers, final boolean freeBackingStorage) {
        clear(disposeMembers, freeBackingStorage);
        if(disposeMembers) {
            disposeSerializer();
            disposeDeserializer();
        }
    }
	
	public final void reset(final boolean disposeMembers) {
        reset(disposeMembers, _conserveMemory);
    }
	
	public final void reset() {
        // Both flags follow conserveMemory, which is also what the pool hook init() uses.
        reset(_conserveMemory, _conserveMemory);
    } 	          
    // IRogJsonizable   
    public final String serializeToRawJson() {
		// Uses the shared MessageFactory mapper; checked exceptions are wrapped and runtime ones
		// passed on unchanged.
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
			MessageFactory.mapper.writeValue(baos, this);
	        return new String(baos.toByteArray(), "utf-8");
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

	// Appends this message's up-to-date bytes to another serializer as raw bytes and returns their
	// count; with no buffer nothing is written.
	public final int serializeTo(final IndexMessage.Serializer serializer) {
        sync();
        if(hasSerializedBuffer()) {
            serializer.putFrom(_serializedBuffer, 0, _serializedBufferLength);
        }
        return _serializedBufferLength;
    }	    	 
    // Updates this instance in place: Jackson calls the annotated setters such as setIndex, which
    // go through the Pojo, so the result ends up in the Pojo and is marked dirty. Under OnlyPojo
    // the bytes are then released.
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFromRawJson(final String json) {
       try {
          MessageFactory.mapper.reader().withValueToUpdate(this).readValue(json);
          if(_storagePolicy == AdmRuntime.DataStoragePolicy.OnlyPojo) {
              pojo(true);
          }
          return this;
       } catch(Exception e) {
          throw new RuntimeException(e);
       }
    }
    
    // Copies the deserializer's bytes into an exactly sized own buffer, after resetting any Pojo
    // so it decodes again on next access. Under OnlyPojo the bytes are decoded at once and then
    // released.
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFrom(final com.belrolin.palpha.history.messages.IndexMessage.Deserializer deserializer) {
        if(!deserializer.isInitialized()) {
            throw new IllegalArgumentException("can only deserialize from an initialized deserializer");
        }
        if(_pojo != null) { 
            _pojo.reset();
        }
        _serializedBufferLength = 0;
        if(deserializer != null) {
            // The assignment inside the call sets the length before the buffer is sized from it.
            deserializer.getTo(serializedBuffer(_serializedBufferLength = deserializer.getSerializedLength()), 0);
        }
        if(_storagePolicy == AdmRuntime.DataStoragePolicy.OnlyPojo) {
            pojo(true);
        }
        return this;
    }

    // Copies val's current buffer bytes; val is not synced here, so unsaved changes in its Pojo
    // are not included, and a val without a buffer leaves this message empty.
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFrom(final com.belrolin.palpha.history.messages.IndexMessage val) {
        return deserializeFrom(val.getSerializedBuffer(), 0, val.getSerializedBufferLength());
    }    
    
	// Adopts buffer without copying. This entity's previous buffer is disposed, and the new one
	// will itself be disposed by disposeSerializedBuffer later, so ownership passes to the entity.
	public final com.belrolin.palpha.history.messages.IndexMessage wrap(final IOBuffer buffer, final int len) {
        if(_pojo != null) { 
            _pojo.reset();
        }
        disposeSerializedBuffer();
    	_serializedBuffer = buffer;
        _serializedBufferLength = len;
        if(_storagePolicy == AdmRuntime.DataStoragePolicy.OnlyPojo) {
            pojo(true);
        }
        return this;
    }
				
    // Clears copy, brings this entity's bytes up to date and copies them across, then copies the
    // RogNode fields. Under OnlyPojo this entity, not the copy, is switched back to Pojo form,
    // because sync may have rebuilt its bytes.
    @Override
    public final void copyInto(final com.belrolin.palpha.history.messages.IndexMessage copy) {
        copy.clear();               
        sync();
        if(hasSerializedBuffer()) {
            copy.deserializeFrom(_serializedBuffer, 0, _serializedBufferLength);
        }
    	copyCopyableFieldsToCopy(copy);
        if(_storagePolicy == AdmRuntime.DataStoragePolicy.OnlyPojo) {
            pojo(true);
        }
    }
    
	// Brings the bytes in line with the Pojo. A dirty Pojo is encoded into a buffer sized to its
	// exact serialized length with auto-resize off; otherwise, if no buffer exists, an empty one
	// is created so callers can always read from it. A clean Pojo over existing bytes costs
	// nothing.
	public final void sync() {
        if(hasDirtyPojo()) {
            // done() already stores the length in the entity; the assignment sets the same value.
            _serializedBufferLength = _pojo.serialize(serializer(_pojo.getSerializedLength(), false));
            _pojo.clearDirty();
        } else if(!hasSerializedBuffer()) {
            serializedBuffer(0);
        }
    }  

	public final byte[] serializeToByteArray() {
        sync();
        // Sized from the length after sync, so the array is exact and serializeTo cannot fail on
        // space.
        final byte[] array = new byte[_serializedBufferLength];
        serializeTo(array, 0);
        return array;
    }

	// Fails if the array lacks room after offset; returns the number of bytes copied.
	public final int serializeTo(final byte[] array, final int offset) {
        sync();
        if(_serializedBufferLength > array.length - offset) throw new IllegalArgumentException("array too small");
        if(hasSerializedBuffer()) {
            _serializedBuffer.getTo(0, array, offset, _serializedBufferLength);
        }
        return _serializedBufferLength;
    }

	public final ByteBuffer serializeToByteBuffer() {
        sync();
        final ByteBuffer buffer = ByteBuffer.allocate(_serializedBufferLength);
        serializeTo(buffer);
        return buffer;
    }

	public final int serializeTo(final ByteBuffer buffer) {
        sync();
        // Room is measured from the buffer's position to its capacity, and the limit is then set
        // to end exactly after the message bytes.
        if(_serializedBufferLength > buffer.capacity() - buffer.position()) throw new IllegalArgumentException("buffer too small");
        buffer.limit(buffer.position() + _serializedBufferLength);
        if(hasSerializedBuffer()) {
            _serializedBuffer.getTo(0, buffer, _serializedBufferLength);
        }
        return _serializedBufferLength;
    }

	public final IOBuffer serializeToIOBuffer(final boolean useNative) {
        sync();
        // The buffer is created with the exact message length and filled from offset 0.
        final IOBuffer buffer = IOBuffer.create(_serializedBufferLength);
        serializeTo(buffer, 0);
        return buffer;
    }

	public final int serializeTo(final IOBuffer buffer, final int offset) {
        sync();
        if(_serializedBufferLength > buffer.getLength() - offset) throw new IllegalArgumentException("buffer too small");
        if(hasSerializedBuffer()) {
            _serializedBuffer.getTo(0, buffer, offset, _serializedBufferLength);
        }
        return _serializedBufferLength;
    }

	// Sets the elastic buffer's length to cover offset plus the message, then writes into its
	// backing buffer at the elastic buffer's own offset plus offset.
	public final int serializeTo(final IOElasticBuffer buffer, final int offset) {
        sync();
        buffer.setLength(offset + _serializedBufferLength);
        return serializeTo(buffer.getBackingBufferUnsafe(), buffer.getOffset() + offset);
    }

	public final PktPacket serializeToPacket() {
        final PktPacket packet = PktFactory.getInstance().createPacket(257);
        serializeTo(packet);
        return packet;
    }

	// Replaces the packet body with the message bytes; with no buffer the body is left untouched
	// and 0 is returned.
	public final int serializeTo(final PktPacket packet) {
        sync();
        if(hasSerializedBuffer()) {
            packet.getBody().deserialize(_serializedBuffer, 0, _serializedBufferLength);
        }
        return _serializedBufferLength;
    }

	// No room check on the target address; the caller must supply enough memory.
	public final int serializeTo(final long addr, final int offset) {
        sync();
        if(hasSerializedBuffer()) {
            _serializedBuffer.getTo(0, addr, offset, _serializedBufferLength);
        }
        return _serializedBufferLength;             
    }

	public final String serializeToJson() {
        return serializeToRawJson();
    }

    @Override
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFromByteArray(final byte[] array) {
        return deserializeFrom(array, 0, array.length);
    }

    // A null array gives an empty message with nothing copied; otherwise len bytes from offset are
    // copied into an own buffer sized to len.
    @Override
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFrom(final byte[] array, final int offset, final int len) {
        if(_pojo != null) {
            _pojo.reset();
	    }
        _serializedBufferLength = array != null ? len : 0;
        if(array != null) {
            serializedBuffer(len).putFrom(0, array, offset, len);
        }                          
        if(_storagePolicy == AdmRuntime.DataStoragePolicy.OnlyPojo) {
            pojo(true);
        }
        return this;
    }

    @Override
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFromByteBuffer(final ByteBuffer buffer) {
        return deserializeFrom(buffer);
    }

    // Takes the bytes from the source's position up to its limit; a null buffer gives an empty
    // message.
    @Override
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFrom(final ByteBuffer buffer) {
        if(_pojo != null) {
            _pojo.reset();
	    }
        _serializedBufferLength = buffer != null ? buffer.remaining() : 0;
        if(buffer != null) {
            serializedBuffer(_serializedBufferLength).putFrom(0, buffer, buffer.position(), _serializedBufferLength);
        }              
        if(_storagePolicy == AdmRuntime.DataStoragePolicy.OnlyPojo) {
            pojo(true);
        }
        return this;
    }

    // A null buffer gives an empty message; otherwise len bytes from offset are copied into an own
    // buffer.
    @Override
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFrom(final IOBuffer buffer, final int offset, final int len) {
        if(_pojo != null) {
            _pojo.reset();
	    }
        _serializedBufferLength = buffer != null ? len : 0;
        if(buffer != null) {
            serializedBuffer(len).putFrom(0, buffer, offset, len);
        }                          
        if(_storagePolicy == AdmRuntime.DataStoragePolicy.OnlyPojo) {
            pojo(true);
        }
        return this;
    }

    @Override
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFrom(final IOElasticBuffer buffer, final int offset, final int len) {
        // Reads through the elastic buffer's backing buffer, shifted by its own offset.
        return deserializeFrom(buffer.getBackingBufferUnsafe(), buffer.getOffset()+ offset, len);
    }

    @Override
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFromPacket(final PktPacket packet) {
        return deserializeFrom(packet);
    }

    // The packet is disposed in every case, including failure, so callers must not use it
    // afterwards; any exception is wrapped in RuntimeException.
    @Override
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFrom(final PktPacket packet) {
        try {
           final IOElasticBuffer buffer = packet.getBody().getBuffer();
           return deserializeFrom(buffer, 0, buffer.getLength());
        } catch (Exception e) {
            throw new RuntimeException(e); 
        } finally {
           packet.dispose();
        }
    }

    // No null handling for the address: len bytes are always copied from addr at offset.
    @Override
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFrom(final long addr, final int offset, final int len) {
        if(_pojo != null) {
            _pojo.reset();
	    }
        _serializedBufferLength = len;
        serializedBuffer(len).putFrom(0, addr, offset, len);
        if(_storagePolicy == AdmRuntime.DataStoragePolicy.OnlyPojo) {
            pojo(true);
        }
        return this;
    }

    @Override
    public final com.belrolin.palpha.history.messages.IndexMessage deserializeFromJson(String json) {
       deserializeFromRawJson(json);
       return this;
    }

    protected final boolean isPooled() {
        return false;
    }
    
	@Override
    public final com.belrolin.palpha.history.messages.IndexMessage copy() {
       // Takes a new or recycled entity from the factory, which copyInto then clears and fills.
       final com.belrolin.palpha.history.messages.IndexMessage copy =  IndexMessage.create();
       copyInto(copy);
       return copy;
    }

    public boolean needsSync() {
        return false;
    }
    
    // True if a reflector is registered under the name, or if reflection finds the path on
    // message.
    public final boolean fieldExists(final Object message, final String name) {
        if(name == null) throw new IllegalArgumentException("name cannot be null");
        return _fieldReflectors.containsKey(name) || UtlReflection.hasPath(message, name);
    }    
    
    // Accepted leaf types are non-array enums, primitives, Date, Currency, String and XString
    // subtypes; a registered reflector counts as reflectable regardless.
    public final boolean isFieldReflectable(final Object message, final String name) {
        if(name == null) throw new IllegalArgumentException("name cannot be null");
        if(_fieldReflectors.containsKey(name)) return true;
        final Class<?> c = UtlReflection.getUnwrappedReturnType(message.getClass(), name);
        return c != null && !c.isArray() && (c.isEnum() || c.isPrimitive() || c == Date.class || c == Currency.class || c == String.class || XString.class.isAssignableFrom(c));
    }
    
    public final String getFieldValueAsString(final Object message, final String name) {
        if(name == null) throw new IllegalArgumentException("name cannot be null");
        return getFieldValueAsString(message, name.split("\\."));
    }
    
    // A dotted path with several parts is resolved by reflection from this entity, not from the
    // message argument; a single name is looked up only in the reflector map. Unknown names and
    // null values both give null.
    public final String getFieldValueAsString(final Object message, final String[] pathComponents) {
        if(pathComponents == null || pathComponents.length == 0) throw new IllegalArgumentException("pathComponents cannot be null or 0 length");
        if(pathComponents.length != 1) {
            final Object object = UtlReflection.getProperty(this, 0, pathComponents);
            return object == null ? null : String.valueOf(object);
        }
        final IRogFieldReflector<IndexMessage, ?> reflector = _fieldReflectors.get(pathComponents[0]);
        if(reflector != null) {
            final Object val = reflector.getValue(this);
            if(val != null) {
                return val.toString();
            } 
        }
        return null;
    }
    
    public final XString getFieldValueAsRawString(final Object message, final String name) {
        if(name == null) throw new IllegalArgumentException("name cannot be null");
        return getFieldValueAsRawString(message, name.split("\\."));
    }
    
    // Same lookup rules as getFieldValueAsString, returning a new XString.
    public final XString getFieldValueAsRawString(final Object message, final String[] pathComponents) {
        if(pathComponents == null || pathComponents.length == 0) throw new IllegalArgumentException("pathComponents cannot be null or 0 length");
        if(pathComponents.length != 1) {
            final Object object = UtlReflection.getProperty(this, 0, pathComponents);
            return object == null ? null : XString.create(object.toString());
        }
        final IRogFieldReflector<IndexMessage, ?> reflector = _fieldReflectors.get(pathComponents[0]);
        if(reflector != null) {
            final Object val = reflector.getValue(this);
            if(val != null) {
                return XString.create(val.toString());
            }
        } 
        return null;
    }
    
    public final boolean appendFieldValueTo(final Object message, final String name, final XString target) {
        if(name == null) throw new IllegalArgumentException("name cannot be null");
        return appendFieldValueTo(message, name.split("\\."), target);
    }
    
    // Returns false when nothing was appended: unknown name, unregistered field or null value on a
    // path.
    public final boolean appendFieldValueTo(final Object node, final String[] pathComponents, final XString target) {
        if(pathComponents == null || pathComponents.length == 0) throw new IllegalArgumentException("pathComponents cannot be null or 0 length");
        if(pathComponents.length != 1) {
            final Object object = UtlReflection.getProperty(this, 0, pathComponents);
            if(object == null) return false;
            target.append(object.toString());
            return true;
        }
        final IRogFieldReflector<IndexMessage, ?> reflector = _fieldReflectors.get(pathComponents[0]);
        if(reflector != null) {
            return reflector.appendValueTo(this, target);
        }
        return false;
    }    

    public final IStoreObject.EncodingType getContentEncodingType() {
        return IStoreObject.EncodingType.Quark;
    }
		
    public final PktPacket serialize() {
        return serializeToPacket();
    }
    
    @Override    
    public final com.belrolin.palpha.history.messages.IndexMessage deserialize(final PktPacket packet) {
        return deserializeFromPacket(packet);
    }  
    
    public final IStoreObject setFieldValue(int id, Object val) {
        return this;
    }

	protected final void visitFields(final RogGraphVisitor visitor) {
	    // getIndex goes through pojo(), so visiting may decode the message and, under pojo-only
	    // policies, release its bytes.
	    visitField(visitor, "index", getIndex());
	}

	// Also freezes an existing Pojo; a Pojo created later picks up the flag inside pojo().
	@Override
    public final void setAsReadOnly() {
        super.setAsReadOnly();
        if(_pojo != null) {
            _pojo.setAsReadOnly();
        }
    }

	// SerializedAndPojo is narrowed to OnlySerialized so only the bytes remain; other policies are
	// applied as they are.
	public final void saveMemory() {
        conserveMemory(_storagePolicy == AdmRuntime.DataStoragePolicy.SerializedAndPojo ? AdmRuntime.DataStoragePolicy.OnlySerialized : _storagePolicy);
    }	

    // super.dispose returns the remaining reference count. A negative count on a pooled entity
    // means it was already disposed. At zero, the entity is optionally cleared with backing
    // storage freed and goes back to its pool; above zero nothing is released.
    public int dispose(boolean freeBackingStorage) {
        int count = super.dispose();
        if(count < 0 && _pool != null) {
        	throw new IllegalStateException("attempt to dispose an already disposed entity");
        }
        if(count == 0) {
        	if(freeBackingStorage) {
        	    clear(_conserveMemory, true);
        	}
        	if(_pool != null) {
        		_pool.put(this);
                _memstats.onEntityDisposed(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message, true);
        	}
        }
    	return count;
    }   
    
    @Override
    public int dispose() {
        return dispose(false);
    }
    
    // Reports the revived entity to MemoryStats as a reuse.
    @Override
    public void undispose(com.eaio.uuid.UUID id) {
    	super.undispose(id);
        _memstats.onEntityAllocated(com.belrolin.palpha.history.messages.IndexMessage.class, MemoryStats.EntityType.Message, true);
    }

	// field: index
	public final static int getIndexFieldId() { return 2; }
	// Replaces the list: existing entries are disposed, then each non-null element is added and
	// owned by the Pojo. A null array just leaves the list empty.
	@Override
	@JsonProperty("index")
	public final void setIndex(final SymbolIndex[] val) {
		pojo().clearIndex();
		if(val == null) {
			return;
		}
        for(int i = 0; i < val.length; i++) {
			if(val[i] != null) {
    	        pojo().addToIndex(val[i]);
	    	}
        }
    }
	// Like setIndex, but each entry is acquired, so the caller keeps its own references.
	@Override
	public final void lendIndex(final SymbolIndex[] val) {
		pojo().clearIndex();
		if(val == null) {
			return;
		}
        for(int i = 0; i < val.length; i++) {
			if(val[i] != null) {
    	        pojo().lendToIndex(val[i]);
	    	}
        }
    }
	// toFirst rewinds the iterator before the emptiness check, so iteration always starts from its
	// first element; entries are added without being acquired.
	@Override
	@JsonIgnore
	public final void setIndexFrom(final XIterator<SymbolIndex> val) {
		pojo().clearIndex();
		if(val == null || !val.toFirst().hasNext()) {
			return;
		}
        while(val.hasNext()) {
            final SymbolIndex v = val.next(); 
            if(v != null) {
                pojo().addToIndex(v);
            }
        }
    }
	// Iterator form of lendIndex: each non-null entry is acquired, so the caller keeps its
	// references.
	@Override
	@JsonIgnore
	public final void lendIndexFrom(final XIterator<SymbolIndex> val) {
		pojo().clearIndex();
		if(val == null || !val.toFirst().hasNext()) {
			return;
		}
        while(val.hasNext()) {
            final SymbolIndex v = val.next(); 
            if(v != null) {
                pojo().lendToIndex(v);
            }
        }
    }
	// Adds a single entry and hands its reference to the Pojo.
	@Override
	@JsonProperty("index")
	public final void addIndex(final SymbolIndex val) {
        pojo().addToIndex(val);
    }
	// Adds a single entry while keeping the caller's reference.
	@Override
	@JsonProperty("index")
    public final void lendIndex(final SymbolIndex val) {
        pojo().lendToIndex(val);
    }
	// Returns a new array of the entries without acquiring them, so they stay owned by the Pojo.
	// An empty list gives null, which NON_EMPTY leaves out of the JSON.
	@Override
	@JsonProperty("index")
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
	public final SymbolIndex[] getIndex() {
		final int count = pojo().getIndexCount();
		if(count > 0) {
			final SymbolIndex[] val = new SymbolIndex[count];
			final XIterator<SymbolIndex> iterator = pojo().getIndexIterator();
	        for(int i = 0; i < count; i++) {
	                val[i] = iterator.next();
	        }
	        return val;
		}
        return null;
    }
	// Swaps the null from getIndex for a shared empty array.
	@Override
	public final SymbolIndex[] getIndexEmptyIfNull()  {
		final SymbolIndex[] val = getIndex();
		return val != null ? val : SymbolIndex.EMPTY_ARRAY;
    }
	@Override
    public final int getIndexCount() { return pojo().getIndexCount(); }
	@Override
	public final SymbolIndex getIndexAt(final int index) { return pojo().getIndexAt(index); }
	@Override
	public final XIterator<SymbolIndex> getIndexIterator() { return pojo().getIndexIterator(); }
	// Like getIndex but acquires each entry, giving the caller its own reference to dispose; the
	// entries also stay in the list.
	@Override
	public final SymbolIndex[] takeIndex() {
		final int count = pojo().getIndexCount();
		if(count > 0) {
			final SymbolIndex[] val = new SymbolIndex[count];
			final XIterator<SymbolIndex> iterator = pojo().getIndexIterator();
	        for(int i = 0; i < count; i++) {
	                val[i] = iterator.next();
                    val[i].acquire();
	        }
	        return val;
		}
        return null;
    }
	@Override
	public final void clearIndex() { pojo().clearIndex(); }

        
    @SuppressWarnings("unchecked")
    public final static <T> IRogFieldReflector<IndexMessage, T> getFieldReflector(final String name) {
        if(name == null) throw new IllegalArgumentException("name cannot be null");
        return getFieldReflector(name.split("\\."));
    }
    
    // Only single-name lookups are supported; nested paths are rejected with an exception.
    @SuppressWarnings("unchecked")
    public final static <T> IRogFieldReflector<IndexMessage, T> getFieldReflector(final String[] pathComponents) {
        if(pathComponents == null || pathComponents.length == 0) throw new IllegalArgumentException("pathComponents cannot be null or 0 length");
        if(pathComponents.length != 1) {
            throw new IllegalArgumentException("fetching of reflectable field accessors for nested fields is currently not supported");
        }
        return (IRogFieldReflector<IndexMessage, T>)_fieldReflectors.get(pathComponents[0]);
    }
    
    // Returns null for a name with no registered reflector.
    public final Object getQueryFieldValue(final String name) {
        if(name == null) throw new IllegalArgumentException("name cannot be null");
        final IRogFieldReflector<IndexMessage, ?> reflector = _fieldReflectors.get(name);
        return reflector != null ? reflector.getValue(this) : null;
    }
    
    // Pool hook: a recycled entity starts reset, with members and backing storage handled
    // according to conserveMemory.
    @Override
    public final IndexMessage init() {
    	reset();
        return this;
    }
    
	@Override
    public final IndexMessage setPool(UtlPool<IndexMessage> pool) {
        _pool = pool;
        return this;
    }
    
    public final UtlPool<IndexMessage> getPool() {
        return _pool;
    }

    // Builds a new mapper on each call that only sees annotated members, writes dates in GMT as
    // yyyyMMdd-HH:mm:ss.SSS, and indents only when nv.indent.json is set. With metadata included
    // and no names given, the output is {"metadata":..., "data": ...}, with line breaks in place
    // of the spaces when indenting.
    public final String toJsonString(boolean includeMetadata, String metadataObjectName, String payloadObjectName) {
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
             .configure(SerializationFeature.INDENT_OUTPUT, indent)
             ;
       DateFormat df = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
       df.setTimeZone(TimeZone.getTimeZone("GMT"));
       mapper.setDateFormat(df);         
	   ByteArrayOutputStream baos = new ByteArrayOutputStream();
       try {
		  if(includeMetadata) {
		      StringBuffer sb = new StringBuffer();
		      // A null name falls back to "metadata" here and to "data" for the payload below.
		      sb.append("{\"").append(metadataObjectName == null ? "metadata" : metadataObjectName).append("\":");
	    	  sb.append(metadataToJsonString()).append(",");
		      sb.append(indent ? "\n" : " ");
		      sb.append("\"").append(payloadObjectName == null ? "data" : payloadObjectName).append("\":");
		      sb.append(indent ? "\n" : " ");
		      baos.write(sb.toString().getBytes("utf-8"));
		  }
          mapper.writeValue(baos, this);
          if(includeMetadata) {
              baos.write((indent ? "\n}" : "}").getBytes("utf-8"));
          }
          return new String(baos.toByteArray(), "utf-8");
       } catch(Exception e) { 
    	  throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
       }
    }
    
    public final String toJsonString() {
       return toJsonString(false, null, null);
    }

    // Shows Index=null for an empty list because getIndex returns null. It goes through pojo(), so
    // printing may decode the message and, under pojo-only policies, release its bytes.
    @Override        
    public final String toString() {
        DateFormat df = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
    	StringBuilder builder = new StringBuilder();
    	builder.append(super.toString());
    	builder.append(" {");
	      	int c=0;
	    builder.append(0 == c++ ? "" : ",").append("Index=").append(Arrays.toString(getIndex()));
	    builder.append("}");
    	return builder.toString();
    }
}

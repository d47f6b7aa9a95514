package com.belrolin.palpha.history.messages;

import com.neeve.rog.impl.RogNonTransactionalField;
import com.neeve.util.UtlPool;

import java.util.List;

@com.neeve.adm.runtime.annotations.AdmGenerated(encoding="quark", compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-palpha-history-2.0.27 (Rumi ADM Maven Plugin)")
@com.neeve.adm.runtime.annotations.AdmFactoryInfo(typeId=100, vfid=-2501, ofid=-2501, factoryClass=MessageFactory.class)
@com.fasterxml.jackson.annotation.JsonPropertyOrder(value={"logStartPos","logEndPos","symbol"})
@SuppressWarnings({"unused","rawtypes","unchecked"})
public final class SymbolIndex implements ISymbolIndex, com.neeve.sma.MessageReflector, com.neeve.query.impl.index.IdxMappable, com.neeve.util.UtlPool.Item<SymbolIndex>, com.neeve.adm.runtime.AdmRuntime.BufferSizer {
	
	/**
	 * Internal context data for EmbeddedEntity pools.
	 */
	static final class SymbolIndexPoolFactoryItemCreateArgument {
	
	
		com.eaio.uuid.UUID id;
		boolean wasCreated;
		
		SymbolIndexPoolFactoryItemCreateArgument init(com.eaio.uuid.UUID id) {
			this.id = id;
			this.wasCreated = false;
			return this;
		}
	
	}
	
	private final static class SymbolIndexPoolFactory implements com.neeve.util.UtlPool.Factory<SymbolIndex> {
		@Override
		public final SymbolIndex createItem(Object arg) {
			return new SymbolIndex();
		}
		
		@Override
		public final SymbolIndex[] createItemArray(int size) {
			return new SymbolIndex[size];
		}
	}
	
	private final static class SymbolIndexPoolEvictedItemReceiver implements com.neeve.util.UtlPool.EvictedItemReceiver<SymbolIndex> {
		@Override
		public final void process(SymbolIndex arg) {
			final SymbolIndex instance = SymbolIndex.class.cast(arg);
			// An evicted entity is cleared with freeBackingStorage so its native buffer is
			// released before it is reported as leaked.
			instance.clear(false, true);
			_memstats.onEntityLeaked(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity);
		}
	}
	
	private final static class SymbolIndexPojoPoolFactory implements com.neeve.util.UtlPool.Factory<SymbolIndex.Pojo> {
		@Override
		public final SymbolIndex.Pojo createItem(Object arg) {
			return new SymbolIndex.Pojo();
		}
		
		@Override
		public final SymbolIndex.Pojo[] createItemArray(int size) {
			return new SymbolIndex.Pojo[size];
		}
	}
	
	private final static class SymbolIndexPojoPoolEvictedItemReceiver implements com.neeve.util.UtlPool.EvictedItemReceiver<SymbolIndex.Pojo> {
		@Override
		public final void process(SymbolIndex.Pojo arg) {
			final SymbolIndex.Pojo instance = SymbolIndex.Pojo.class.cast(arg);
			instance.clear(true);
			_memstats.onEntityPojoLeaked(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity);
		}
	}
	
	private final static class SymbolIndexSerializerPoolFactory implements com.neeve.util.UtlPool.Factory<SymbolIndex.Serializer> {
		@Override
		public final SymbolIndex.Serializer createItem(Object arg) {
			return new SymbolIndex.Serializer();
		}
		
		@Override
		public final SymbolIndex.Serializer[] createItemArray(int size) {
			return new SymbolIndex.Serializer[size];
		}
	}
	
	private final static class SymbolIndexSerializerPoolEvictedItemReceiver implements com.neeve.util.UtlPool.EvictedItemReceiver<SymbolIndex.Serializer> {
		@Override
		public final void process(SymbolIndex.Serializer arg) {
			_memstats.onEntitySerializerLeaked(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity);
		}
	}
	
	private final static class SymbolIndexDeserializerPoolFactory implements com.neeve.util.UtlPool.Factory<SymbolIndex.Deserializer> {
		@Override
		public final SymbolIndex.Deserializer createItem(Object arg) {
			return new SymbolIndex.Deserializer();
		}
		
		@Override
		public final SymbolIndex.Deserializer[] createItemArray(int size) {
			return new SymbolIndex.Deserializer[size];
		}
	}
	
	private final static class SymbolIndexDeserializerPoolEvictedItemReceiver implements com.neeve.util.UtlPool.EvictedItemReceiver<SymbolIndex.Deserializer> {
		@Override
		public final void process(SymbolIndex.Deserializer arg) {
			_memstats.onEntityDeserializerLeaked(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity);
		}
	}
	
	
	/**
	 * A type specific serializer.
	 */
	public final static class Serializer implements com.neeve.quark.IQuarkChildSerializationCompletionCallback, com.neeve.util.UtlPool.Item<Serializer>, com.neeve.adm.runtime.AdmRuntime.BufferSizer {
	
	    /**
	     * Bitmask for creation.
	     */
	    private final static byte FLG_CREATED   = 1 << 0;
	
	    /**
	     * Bitmask for pooled.
	     */
	    private final static byte FLG_POOLED    = 1 << 1;
	
	    /**
	     * Flag for private instances.
	     */
	    private final static byte FLG_PRIVATE   = 1 << 2;
	
	    private final static com.neeve.memory.MemoryStats _memstats = com.neeve.memory.MemoryStats.getInstance();
	
	    /**
	     * Creates a serializer backed by a pool.
	     * @param pvt Returns a private instance
	     * @return newly allocated serializer
	     */
		public final static Serializer create(boolean pvt) {
			Serializer instance = (Serializer) _entitySerializerPool.get(null);
			if (pvt) {
				instance.setPrivate();
			} else {
				instance.clearPrivate();
				// A fresh Serializer still has FLG_CREATED set. dispose() clears the flag, so this
				// argument is true for pooled reuse. Private instances are not counted.
				_memstats.onEntitySerializerAllocated(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity, !instance.isCreated());
			}
			return instance.clearPooled();
		}
	    
	    /**
	     * Creates a serializer instance backed by a pool.
	     * @return newly allocated serializer
	     */
	    public final static Serializer create() {
	    	return create(false);
	    }
	
	    private SymbolIndex _entity;
	    private com.neeve.quark.IQuarkChildSerializationCompletionCallback _parent;
	    private int _mark;
	    private int _len;
	    private long _addr;
	    private com.neeve.adm.runtime.AdmRuntime.BufferSizer _sizer;
	    private com.neeve.util.UtlPool<Serializer> _pool;
	    private byte _flags;
	    
	    Serializer() {
	    	setCreated();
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
	
		private final void ensureCapacity(int val) {
			if (_sizer != null) {
				_addr = _sizer.ensureCapacity(_addr, val);
			}
		}
	    
	    /**
	     * Initializes the serializer to wrap a native buffer.
	     * @param addr address of the buffer to serialize to
	     * @param len initial length of serialized data in the buffer
	     * @param parent parent callback to be notified when serialization is supplied
	     * @return this instance. 
	     */
	    public final Serializer init(long addr, int len, com.neeve.quark.IQuarkChildSerializationCompletionCallback parent) {
	    	_entity = null;
	    	_parent = parent;
	    	_mark = -1;
	    	// len is where writing starts. Bytes already in the buffer are kept and new fields are
	    	// appended after them.
	    	_len = len;
			_addr = addr;
	
			return this;
	    }
	    
	    /**
	     * Initializes the serializer to wrap a native buffer.
	     * @param buf buffer to serialize to
	     * @param len initial length of serialized data in the buffer
	     * @param parent parent callback to be notified when serialization is supplied
	     * @return this instance. 
	     */
	    public final Serializer init(com.neeve.io.IOBuffer buf, int len, com.neeve.quark.IQuarkChildSerializationCompletionCallback parent) {
	        return init(buf.getNativeAddress(), len, parent);
	    }
	    
	    /**
	     * Initializes the serializer to wrap a native buffer.
	     * @param buf buffer to serialize to
	     * @param parent parent callback to be notified when serialization is supplied
	     * @return this instance. 
	     */
	    public final Serializer init(com.neeve.io.IOBuffer buf, com.neeve.quark.IQuarkChildSerializationCompletionCallback parent) {
	        // Writing starts at offset 0 of the buffer.
	        return init(buf.getNativeAddress(), 0, parent);
	    }
	
	    final Serializer init(SymbolIndex entity) {
	    	// Writes start at offset 0 of the entity's own buffer, replacing any earlier
	    	// serialized content. done() then records the new length on the entity.
	    	init(entity.getSerializedBuffer(), 0, null);
			_entity = entity;
			return this;
	    }
	
	    /**
	     * Sets the sizer for this serializer. 
	     * If a sizer is set, it will be called back if there is insufficient capacity in the serialization buffer.
	     * This enables buffers to grow as needed when the SymbolIndex object is serialized.
	     * @param sizer the buffer sizer to use.
	     * @return this instance
	     */
		public final Serializer setSizer(com.neeve.adm.runtime.AdmRuntime.BufferSizer sizer) {
			_sizer = sizer;
			return this;
		}
	
		public final boolean hasSizer() {
			return _sizer != null;
		}
	
		
		public final boolean isInitialized() {
			return _addr != 0;
		}
		
		/**
		 * This returns the length of what is serialized thus far.
		 * This is only valid once done has been called on this 
		 * serializer.
		 * @return length of field entry serialized thus far.
		 */
		public final int getSerializedLength() {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
			return _len;
		}
	
		
		/**
		 * Copies the contents of this serializer to the supplied buff fer
		 * @param buf buffer to copy serialized data to. 
		 * @param o offset of where to copy to in the buffer
		 * @throws IllegalArgumentException if there is insufficient space in the specified buffer.
		 */
		public final void getTo(com.neeve.io.IOBuffer buf, int o) {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
			// Only this overload checks space in the target. getTo(long, int) copies _len bytes
			// without any check.
			if (buf.getLength() - o < _len) throw new IllegalArgumentException("not enough space in supplied buffer");
			buf.putFrom(o, _addr, 0, _len);
		}
	
		/**
		 * Copies the contents of this serializer to the supplied native addresss.
		 * @param addr addressformat of native buffer to copy serialized data to.
		 * @param o offset of where to copy to in the buffer
		 * @return number of bytes copied to supplied buffer
		 */
		public final int getTo(long addr, int o) {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
			// The caller must make sure addr + o has room for _len bytes.
			com.neeve.io.IOBuffer.copy(_addr, 0, addr, o, _len);
			return _len;
		}
		
		/**
		 * Reads in a series of fields from the supplied buffer.
		 * @param buf buffer to read in from
		 * @param o offset of fields in supplied buffer
		 * @param len length of fields to be read in from the supplied buffer
		 */
		public final void putFrom(com.neeve.io.IOBuffer buf, int o, int len) {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
			if (hasSizer()) {
				// Raw bytes are appended as given and must already be encoded fields. Capacity is
				// only grown when a sizer is set; without one the caller must have sized the
				// buffer.
				ensureCapacity(_len + len);
			}
			buf.getTo(o, _addr, _len, len);
			_len += len;
		}
	
		/**
		 * Reads in a series of fields from the supplied native buffer.
		 * @param addr address of buffer to read in from 
		 * @param o offset of fields in supplied buffer
		 * @param len length of fields to be read in from the supplied buffer
		 */
		public final void putFrom(long addr, int o, int len) {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
			if (hasSizer()) {
				ensureCapacity(_len + len);
			}
			com.neeve.io.IOBuffer.copy(addr, o, _addr, _len, len);
			_len += len;
		}
	
	    /**
	     * Serializes the value of the logStartPos field to this serializer.
	     * @param val value to set
	     * @return this instance
	     */
	    public final Serializer logStartPos(long val) {
	    	if (!isInitialized()) throw new IllegalStateException("not initialized");
	    	// _mark >= 0 means a child serialization is open at that offset. Writing a field now
	    	// would interleave bytes with the child's, so it is refused.
	    	if (_mark >= 0) throw new IllegalStateException("child object serialization in progress");
	    	// 2-byte header plus 8-byte value. Without a sizer nothing is checked, and the buffer
	    	// must already have room.
	    	if (hasSizer()) ensureCapacity((_len + 10));
	        // Each field starts with a 2-byte header: field id shifted left by 3 (FID_BITSHIFT),
	        // OR'd with a 3-bit type code. Here id 2 << 3 = 16, and type 4 means an 8-byte value
	        // follows. Total field size is 2 + 8 = 10 bytes.
	        com.neeve.io.IOBuffer.putShort(_addr, _len, (short) (16 |  4));
			_len += 2;
	        com.neeve.io.IOBuffer.putLong(_addr, _len, val);
			_len+=8;
			return this;
	    }
	    
	    /**
	     * Serializes the value of the logEndPos field to this serializer.
	     * @param val value to set
	     * @return this instance
	     */
	    public final Serializer logEndPos(long val) {
	    	if (!isInitialized()) throw new IllegalStateException("not initialized");
	    	if (_mark >= 0) throw new IllegalStateException("child object serialization in progress");
	    	if (hasSizer()) ensureCapacity((_len + 10));
	        // Header for field id 3: 3 << 3 = 24, with type 4 (8-byte long). The reader recovers 3
	        // as (24 | 4) >>> 3.
	        com.neeve.io.IOBuffer.putShort(_addr, _len, (short) (24 |  4));
			_len += 2;
	        com.neeve.io.IOBuffer.putLong(_addr, _len, val);
			_len+=8;
			return this;
	    }
	    
		/**
		 * Serializes the contents of the String value to this serializer.
		 * The string value just be ASCII encoded.
		 * @param val value to serialize
		 * @return this instance
		 */
		public final Serializer symbol(String val) {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
	    	if (_mark >= 0) throw new IllegalStateException("child object serialization in progress");
			if (val == null) {
				return this;
			}
			// 6 = 2-byte header + 4-byte length prefix. val.length() counts chars, which equals
			// the byte count only for ASCII.
			if (hasSizer()) ensureCapacity((_len + 6 + val.length()));
			// Header for field id 1: 1 << 3 = 8, with type 0, meaning a 4-byte length followed by
			// that many bytes. The field takes 6 + n bytes, so a 3-character symbol takes 9.
			com.neeve.io.IOBuffer.putShort(_addr, _len, (short) (8 | 0));
			_len += 2;
			com.neeve.io.IOBuffer.putInt(_addr, _len, val.length());
			_len += 4;
			// One byte is written per char. The length prefix written above is the char count, so
			// a non-ASCII value is not stored as given.
			com.neeve.io.IOBuffer.putASCIICharSequence(_addr, _len, val);
			_len += val.length();
			return this;
		}
		
		/**
		 * Serializes the contents of the XString value to this serializer.
		 * @param val value to serialize
		 * @return this instance
		 */
		public final Serializer symbol(com.neeve.lang.XString val) {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
	    	if (_mark >= 0) throw new IllegalStateException("child object serialization in progress");
			if (val == null || val.isNull()) {
				return this;
			}
			// The byte count comes from serializedLength(). The length advance below uses what
			// getTo reports as written.
			if (hasSizer()) ensureCapacity((_len + 6 + val.serializedLength()));
	        com.neeve.io.IOBuffer.putShort(_addr, _len, (short) (8 | 0));
			_len += 2;
	        com.neeve.io.IOBuffer.putInt(_addr, _len, val.serializedLength());
			_len += 4;
			_len += val.getTo(_addr, _len);
			return this;
		}
		
		/**
		 * Serializes the contents of the byte array to this serializer.
		 * @param val array to deserialize
		 * @param offset offset in buffer
		 * @param len length of field in buffer
		 * @return this instance
		 */
		public final Serializer symbol(byte[] val, int offset, int len) {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
	    	if (_mark >= 0) throw new IllegalStateException("child object serialization in progress");
			if (val == null) {
				return this;
			}
			if (hasSizer()) ensureCapacity((_len + 6 + len));
	        com.neeve.io.IOBuffer.putShort(_addr, _len, (short) (8 | 0));
			_len += 2;
	        com.neeve.io.IOBuffer.putInt(_addr, _len, len);
			_len += 4;
			com.neeve.io.IOBuffer.putFrom(_addr, _len, val, offset, len);
			_len += len;
			return this;
		}
		
	    /**
	     * Serializes the contents of the byte array to this serializer.
	     * @param val array to deserialize
	     * @return this instance
	     */
		public final Serializer symbol(byte[] val) {
			return symbol(val, 0, val.length);
		}
		
		/**
		 * Serializes the contents of the deserializer to this serializer.
		 * @param val deserializer containing the value to serialize
		 * @return this instance
		 */
		public final Serializer symbol(com.neeve.lang.XStringDeserializer val) {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
	    	if (_mark >= 0) throw new IllegalStateException("child object serialization in progress");
			if (val == null) {
				return this;
			}
			if (hasSizer()) ensureCapacity((_len + 6 + val.serializedLength()));
	        com.neeve.io.IOBuffer.putShort(_addr, _len, (short) (8 | 0));
			_len += 2;
	        com.neeve.io.IOBuffer.putInt(_addr, _len, val.serializedLength());
			_len += 4;
			_len += val.getTo(_addr, _len);
			return this;
		}
		
		/**
		 * Serializes the contents of the iobuffer to this serializer.
		 * @param val iobuffer containing the value to serialize
		 * @param offset offset in buffer
		 * @param len length of field in buffer
		 * @return this instance
		 */
		public final Serializer symbol(com.neeve.io.IOBuffer val, int offset, int len) {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
	    	if (_mark >= 0) throw new IllegalStateException("child object serialization in progress");
			if (val == null) {
				return this;
			}
			if (hasSizer()) ensureCapacity((_len + 6 + len));
	        com.neeve.io.IOBuffer.putShort(_addr, _len, (short) (8 | 0));
			_len += 2;
	        com.neeve.io.IOBuffer.putInt(_addr, _len, len);
			_len += 4;
			val.getTo(offset, _addr, _len, len);
			_len += len;
			return this;
		}
		
	    /**
	     * Marks the end of this serialization session.
	     * This completes the serialization session and returns the length of what was serialized.
	     * 
	     * Do not write fields after calling this.
	     * @return length of field entry serialized
	     */
	    public final int done() {
	        // The entity's buffer length is only updated here, so fields written without calling
	        // done() are not visible to the entity.
	        if (_entity != null) _entity.setSerializedBufferLength(_len);
	        if (_parent != null) {
	        	_parent.childSerializeComplete(_len);
	        	// The parent reference is dropped after notifying it, so the parent is told only
	        	// once per init.
	        	_parent = null;
	        }
	        _mark = -1;
	        return _len;
	    }
	    
	    /*
	     * clears this serializer.
	     */
	    @Override
	    public final Serializer init() {
	    	return this;
	    }
	    
	    
	    /**
	     * Assigns a pool to this object.
	     * @param pool pool to assign to this object.
	     * @return this instance
	     */
	    public final Serializer setPool(com.neeve.util.UtlPool<Serializer> pool) {
			_pool = pool;
			return this;
		}
	
	    /**
	     * Returns the pool used for pooled objects.
	     * @return pool for pooled objects or null if pools aren't configured for this object.
	     */
		public final com.neeve.util.UtlPool<SymbolIndex.Serializer> getPool() {
			return _pool;
		}
		
	    final void dispose() {
	    	// Clearing FLG_CREATED lets the next create() report reuse. The instance is returned
	    	// only when a pool is set.
	    	clearCreated();
			if (_pool != null) {
				setPooled();
				_pool.put(this);
	            if (!isPrivate()) _memstats.onEntitySerializerDisposed(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity, true);
			}
	    }
		
	    @Override
	    public final void childSerializeComplete(int len) {
	    	if (_mark < 0) throw new IllegalStateException("child object serialization in not in progress");
	        // Writes a 4-byte value at _mark: the child's reported end length minus this
	        // serializer's current length. This serializer then continues from the child's end.
	        com.neeve.io.IOBuffer.putInt(_addr, _mark, len - _len);
	        _len = len;
	        _mark = -1;
	    }
	
	    @Override
	    public final long ensureCapacity(long addr, int capacity) {
	    	return (_addr = _sizer.ensureCapacity(addr, capacity));
	    }
	}
	
	/**
	 * A type specific deserializer.
	 */
	public final static class Deserializer implements com.neeve.util.UtlPool.Item<Deserializer> {
	
		/**
		 * Receives each known field as the scan reaches it. A handler may call stop() to end the
		 * scan after the current field.
		 */
		public interface Callback {
			/**
			 * Callback for the logStartPos field.
			 * @param val the value of the field to deserialize
			 */
	        public void handleLogStartPos(long val);
			
			/**
			 * Callback for the logEndPos field.
			 * @param val the value of the field to deserialize
			 */
	        public void handleLogEndPos(long val);
			
			/**
			 * Callback for the symbol field.
			 * @param val the value of the field to deserialize
			 */
	        public void handleSymbol(com.neeve.lang.XStringDeserializer val);
	        	    	
		}
		
		/**
		 * No-op defaults, so a handler only overrides the fields it needs.
		 */
		public static abstract class AbstractCallbackImpl implements Callback {
			@Override
            public void handleLogStartPos(long val) {}
			
			@Override
            public void handleLogEndPos(long val) {}
			
			@Override
            public void handleSymbol(com.neeve.lang.XStringDeserializer val) {}
			
		}
		
		/**
		 * Number of low header bits holding the type code. The field id sits above them.
		 */
		private final static int FID_BITSHIFT = 3;
		
		/**
		 * Bitmask for creation.
		 */
		private final static byte FLG_CREATED   = 1 << 0;
	
		/**
		 * Bitmask for pooled.
		 */
		private final static byte FLG_POOLED    = 1 << 1;
	
		/**
		 * Flag for private instances.
		 */
		private final static byte FLG_PRIVATE   = 1 << 2;
	
		private final static com.neeve.memory.MemoryStats _memstats = com.neeve.memory.MemoryStats.getInstance();
	
	    /**
	     * Creates a deserializer backed by a pool.
	     * @param pvt Returns a private instance
	     * @return newly allocated deserializer
	     */
		public final static Deserializer create(boolean pvt) {
			Deserializer instance = (Deserializer) _entityDeserializerPool.get(null);
			if (pvt) {
				instance.setPrivate();
			} else {
				instance.clearPrivate();
		    	_memstats.onEntityDeserializerAllocated(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity, !instance.isCreated());
			}
			return instance.clearPooled();
		}
	    
	    /**
	     * Creates a deserilizers backed by a pool.
	     * @return newly allocated deserializer
	     */
	    public final static Deserializer create() {
	    	return create(false);
	    }
	
	    private byte _flags;
		/**
		 * Reused for every symbol field in every run, so each value is only valid until the next
		 * symbol or the next run.
		 */
		private final com.neeve.lang.XStringDeserializer _stringDeserializer = com.neeve.lang.XStringDeserializer.create();
		private long _addr;
		private int _offset;
		private int _len;
		private boolean _stopped;
		private com.neeve.util.UtlPool<Deserializer> _pool;
	
	    Deserializer() {
	    	setCreated();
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
	
	    public final Deserializer init(long addr, int offset, int len) {
	        _addr = addr;
	        _offset = offset;
	        _len = len;
	
	        return this;
	    }
	    
	    public final Deserializer init(com.neeve.io.IOBuffer buf, int offset, int len) {
	        _addr = buf.getNativeAddress();
	        _offset = offset;
	        _len = len;
	
	        return this;
	    }
	    
		public final boolean isInitialized() {
			return _addr != 0;
		}
		
		/**
		 * This returns the length of the serialized data this deserializer wraps.
		 * @return length of the serialized data.
		 */
		public final int getSerializedLength() {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
			return _len;
		}
	
		/**
		 * Copies the contents of this deserializer to the supplied buffer
		 * @param buf buffer to copy serialized data to. 
		 * @param o offset of where to copy to in the buffer
		 * @throws IllegalArgumentException if there is insufficient space in the specified buffer.
		 */
		public final void getTo(com.neeve.io.IOBuffer buf, int o) {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
			if (buf.getLength() - o < _len) throw new IllegalArgumentException("not enough space in supplied buffer");
			buf.putFrom(o, _addr, _offset, _len);
		}
		
		/**
		 * Copies the contents of this deserializer to the supplied native addresss.
		 * @param addr native addressformat of native buffer to copy serialized data to.
		 * @param o offset to write deserializer data to
		 * @return number of bytes copied to supplied buffer
		 */
		public final int getTo(long addr, int o) {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
			com.neeve.io.IOBuffer.copy(_addr, _offset, addr, o, _len);
			return _len;
		}
		
		public final void run(Callback callback) {
			if (!isInitialized()) throw new IllegalStateException("not initialized");
			final long addr = _addr;
			final int lim = _offset + _len;
			int pos = _offset;
			_stopped = false;
			// _stopped is only checked between fields. A stop() call from inside a callback ends
			// the scan after the current field, and any later fields are not delivered.
			while (!_stopped && pos < lim) {
				// Unsigned read of the 2-byte header, shifted right to drop the 3 type bits and
				// leave the field id. Known ids are read with the layout the Serializer writes for
				// them, without checking the type bits.
				final int fld = (com.neeve.io.IOBuffer.getShort(addr, pos) & 0xffff) >>> FID_BITSHIFT;
				int flen;
				switch (fld) {
					case 2: // logStartPos
						pos += 2;
						flen = (8 |  0);
						callback.handleLogStartPos(com.neeve.io.IOBuffer.getLong(addr, pos));
						break;
					case 3: // logEndPos
						pos += 2;
						flen = (8 |  0);
						callback.handleLogEndPos(com.neeve.io.IOBuffer.getLong(addr, pos));
						break;
					case 1: // symbol
						pos += 2;
						// flen covers the 4-byte length prefix plus the payload. The string view
						// below starts after the prefix, at pos + 4, and spans flen - 4 bytes.
						flen = 4 + com.neeve.io.IOBuffer.getInt(addr, pos);
						// The same _stringDeserializer instance is re-initialised for every symbol
						// field. Callbacks must copy the value out before the scan continues or
						// run() returns.
						callback.handleSymbol(_stringDeserializer.init(addr, pos + 4, flen - 4));
						break;
					default: {
						// skip over an unknown field
						switch (com.neeve.io.IOBuffer.getShort(addr, pos) & 7) {
							// Unknown field ids are skipped by type code so data carrying other
							// fields can still be read. Type 0 is length-prefixed (4 + length
							// bytes). Types 1 to 4 are fixed widths of 1, 2, 4 and 8 bytes.
							case 0:
								pos += 2;
								flen = 4 + (com.neeve.io.IOBuffer.getInt(addr, pos));
								break;
							case 1:
								pos += 2;
								flen = 1;
								break;
							case 2:
								pos += 2;
								flen = 2;
								break;
							case 3:
								pos += 2;
								flen = 4;
								break;
							case 4:
								pos += 2;
								flen = 8;
								break;
							default:
								// Type codes 5 to 7 have no known width, so the scan cannot
								// advance past the field and stops with an exception.
								throw new IllegalStateException("corrupt field - #" + ((com.neeve.io.IOBuffer.getShort(addr, pos) & 0xffff) >>> FID_BITSHIFT));
						}
					}
				}
				// pos already sits past the 2-byte header here. Adding flen moves it to the next
				// header, e.g. a long field at offset 0 puts the next header at 10.
				pos += flen;
			}
		}
		
	    /**
	     * Call to stop the deserializer
	     */
		public final void stop() {
			_stopped = true;
		}
	    
	    /*
	     * clears this deserializers.
	     */
	    @Override
	    public final Deserializer init() {
	    	return this;
	    }
	
	    /**
	     * Assigns a pool to this object.
	     * @param pool pool to assign to this object.
	     * @return this instance
	     */
	    public final Deserializer setPool(com.neeve.util.UtlPool<Deserializer> pool) {
			_pool = pool;
			return this;
		}
	
		/**
	     * Returns the pool used for pooled objects.
	     * @return pool for pooled objects or null if pools aren't configured for this object.
	     */
		public final com.neeve.util.UtlPool<SymbolIndex.Deserializer> getPool() {
			return _pool;
		}
		
	    final void dispose() {
	    	clearCreated();
			if (_pool != null) {
				setPooled();
				_pool.put(this);
	            if (!isPrivate()) _memstats.onEntityDeserializerDisposed(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity, true);
			}
	    }
	}
	
	public final static class Pojo implements com.neeve.util.UtlPool.Item<Pojo> {
		/**
		 * Bitmask for creation.
		 */
		private final static byte FLG_CREATED   = 1 << 0;
	
		/**
		 * Bitmask for pooled.
		 */
		private final static byte FLG_POOLED    = 1 << 1;
	
		/**
		 * Flag for private instances.
		 */
		private final static byte FLG_PRIVATE   = 1 << 2;
		
		/**
		 * Flag for pojos only mode.
		 */
		private final static byte FLG_ONLY_POJOS = 1 << 3;
	
		private final static com.neeve.memory.MemoryStats _memstats = com.neeve.memory.MemoryStats.getInstance();
	
	    /**
	     * Creates a POJO backed by a pool.
	     * @param pvt true if this is private
	     * @return newly allocated pojo
	     */
		public final static SymbolIndex.Pojo create(boolean pvt) {
			Pojo instance = (Pojo) _entityPojoPool.get(null);
			if (pvt) {
				instance.setPrivate();
			} else {
				instance.clearPrivate();
		    	_memstats.onEntityPojoAllocated(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity, !instance.isCreated());
			}
			return instance.clearPooled();
		}
		
		/**
		 * Creates a POJO backed by a pool.
		 * @return newly allocated pojo
		 */
		public final static SymbolIndex.Pojo create() {
			return create(false);
		}
		
		/**
		 * Callback used during de-serialization.
		 */
	    private final class DeserializationCallback implements SymbolIndex.Deserializer.Callback {
	        /**
	         * Deserialized values go through the normal setters so the presence bits and
	         * _serializedLength are rebuilt as the fields are read.
	         */
	        @Override
	        public final void handleLogStartPos(long val) {
	        	SymbolIndex.Pojo.this.setLogStartPos(val);
	        }
	        
	        @Override
	        public final void handleLogEndPos(long val) {
	        	SymbolIndex.Pojo.this.setLogEndPos(val);
	        }
	        
	        @Override
	        public final void handleSymbol(com.neeve.lang.XStringDeserializer val) {
	        	SymbolIndex.Pojo.this.setSymbolFrom(val);
	        }
	        
	    }
	    
		/**
		 * Presence bits: bit 0 is logStartPos, bit 1 is logEndPos, bit 2 is symbol. A field counts
		 * as set only when its bit is on, whatever its stored value.
		 */
		private long[] _fieldBitmask = new long[1];
	    private DeserializationCallback _deserializationCallback = new DeserializationCallback();
		private UtlPool<Pojo> _pool;
		
	    /**
	     * The running byte size of the serialized form, kept in step by every setter and clear.
	     * sync() sizes its buffer from this value.
	     */
	    private int _serializedLength;
	    private boolean _initialized;
	    private boolean _readonly;
	    private boolean _dirty;
		private byte _flags;
		private long _usrLogStartPos;
		private long _usrLogEndPos;
		private com.neeve.lang.XString _usrSymbol;
		
	   
	    
	    Pojo() {
	    	_usrSymbol = com.neeve.lang.XString.create();
	    	setCreated();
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
	    
	    /**
	     * Clears the dirty flag of this entity.
	     */
	    public final void clearDirty() {
	    	_dirty = false;
	    }
	
	    /**
	     * Placed the entity in the dirty state. After calling this, sync() must be called on the entity.
	     */
	    public final void forceDirty() {
	    	_dirty = true;
	    }
	
	    /**
	     * @return true if the entity is in a dirty state
	     */
	    public final boolean isDirty() {
	        return _dirty;
	    }
	
		/**
		 * @return the serialized length of this POJO.
		 */
		public final int getSerializedLength() {
			// The size of the serialized form that serialize() will produce, as tracked by the
			// setters.
			return _serializedLength;
		}
		
		/**
		 * Serializes this POJO
		 * @param serializer serializer used to contain the message data.
		 * @return length serialized.
		 */
		public final int serialize(Serializer serializer) {
			// An uninitialized serializer has no address, so the check happens before any field is
			// written.
			if (!serializer.isInitialized()) throw new IllegalArgumentException("serializer not initialized");
			// 1) serialize ourself to the provided serializer
	            if (hasLogStartPos()) {
	                serializer.logStartPos(_usrLogStartPos);
	            }
	            
	            if (hasLogEndPos()) {
	                serializer.logEndPos(_usrLogEndPos);
	            }
	            
	            // A symbol whose XString is null is not written, even when the presence bit is
	            // set.
	            if (hasSymbol() && !_usrSymbol.isNull()) {
					serializer.symbol(_usrSymbol);
	            }
	            
	        // 2) finish serializing, and return the length we serialized
			return serializer.done();
		}
	
	    /**
	     * Instructs the entity to de-serialize it fields from the supplied deserializer.
	     * @param deserializer the de-serializer holding the entity data
	     */
		public final void deserialize(Deserializer deserializer) {
			if (!deserializer.isInitialized()) throw new IllegalArgumentException("deserializer not initialized");
			// 1) reset ourself
			clear();
			// 2) run the deserialzer and update
			deserializer.run(_deserializationCallback);
			// The Pojo is initialized even if the data held no fields. That counts as a valid
			// empty entity.
			_initialized = true;
		}
		
		public final Pojo reset(boolean releaseEmbeddedMemberResources) {
			clear(releaseEmbeddedMemberResources);
			_dirty = false;
			_initialized = false;
			return this;
	    }
		
		public final Pojo reset() {
	    	// The no-argument reset frees embedded storage only when conserveMemory is configured.
	    	return reset(_conserveMemory);
	    }
		
		/* (non-Javadoc)
		 * @see com.neeve.util.UtlPool.Item#init()
		 */
		@Override
		public final Pojo init() {
	    	return reset();
	    }
		
		/* (non-Javadoc)
		 * @see com.neeve.util.UtlPool.Item#setPool(com.neeve.util.UtlPool)
		 */
		@Override
		public final Pojo setPool(UtlPool<Pojo> pool) {
			_pool = pool;
			return this;
		}
		
		public final UtlPool<Pojo> getPool() {
			return _pool;
		}
	
		public final boolean hasLogStartPos() {
	        return (_fieldBitmask[0] & (1L << 0)) != 0;
		}
	
		/**
		 * Gets the value of the logStartPos field
		 * @return the value of logStartPos.
		 */
		public final long getLogStartPos() {
			return _usrLogStartPos;
		}
		
		/**
		 * Sets the value of the logStartPos field.
		 * @param val the value to set
		 */
		public final void setLogStartPos(long val) {
			if (_readonly) throw new IllegalStateException("node is read only");
			// The 10 bytes (2 header + 8 value) are added only on the first set. Overwriting an
			// existing value does not change the length.
			if (!hasLogStartPos()) _serializedLength += 10;
			_fieldBitmask[0] |= 1L << 0;
			_usrLogStartPos = val;
			_dirty = true;
		}
		
	
		/**
		 * Clears the value of this field
		 */
		public final void clearLogStartPos() {
			if (_readonly) throw new IllegalStateException("node is read only");
			if (!hasLogStartPos()) return;
			_usrLogStartPos= 0;
			_fieldBitmask[0] &= ~(1L << 0);
			_dirty = true;
			// Subtracts the same 10 bytes that setLogStartPos added, keeping the length exact for
			// sync().
			_serializedLength -= 10;
		}
		
	
		public final boolean hasLogEndPos() {
	        return (_fieldBitmask[0] & (1L << 1)) != 0;
		}
	
		/**
		 * Gets the value of the logEndPos field
		 * @return the value of logEndPos.
		 */
		public final long getLogEndPos() {
			return _usrLogEndPos;
		}
		
		/**
		 * Sets the value of the logEndPos field.
		 * @param val the value to set
		 */
		public final void setLogEndPos(long val) {
			if (_readonly) throw new IllegalStateException("node is read only");
			if (!hasLogEndPos()) _serializedLength += 10;
			_fieldBitmask[0] |= 1L << 1;
			_usrLogEndPos = val;
			_dirty = true;
		}
		
	
		/**
		 * Clears the value of this field
		 */
		public final void clearLogEndPos() {
			if (_readonly) throw new IllegalStateException("node is read only");
			if (!hasLogEndPos()) return;
			_usrLogEndPos= 0;
			_fieldBitmask[0] &= ~(1L << 1);
			_dirty = true;
			_serializedLength -= 10;
		}
		
	
		public final boolean hasSymbol() {
	        return (_fieldBitmask[0] & (1L << 2)) != 0;
		}
	
		/**
		 * Gets the value of the symbol field
		 * @return the value of symbol or null if it hasn't been set.
		 */
		public final com.neeve.lang.XString getSymbol() {
			return hasSymbol() && !_usrSymbol.isNull() ? _usrSymbol : null;
		}
		
	    /**
	     * Gets the value of the symbol field
	     * @param buf buffer into which to write the field value
	     */
		public final void getSymbolTo(com.neeve.lang.XString buf) {
			if (!hasSymbol() || _usrSymbol.isNull()) {
				buf.clear();
			} else {
				_usrSymbol.getTo(buf);
			}
		}
		
		/**
		 * Sets the value of the symbol field from the supplied String.
		 * This method copies the supplied charset encoded data.
		 * @param val the value to set to.
		 */
		public final void setSymbolFrom(String val) {
			if (_readonly) throw new IllegalStateException("node is read only");
			if (val == null) {
				clearSymbol();
				return;
			}
			final int nbytes1 = _usrSymbol.serializedLength();
			_usrSymbol.setFrom(val);
			final int nbytes2 = _usrSymbol.serializedLength();
			// Only the change in text size is applied to an existing value. For example, replacing
			// a 3-byte symbol with a 5-byte one adds 2.
			if (hasSymbol()) {
				_serializedLength += (nbytes2 - nbytes1);
			} else {
				// A first set adds the text plus 6 bytes of header and length prefix. A 5-byte
				// symbol adds 11.
				_serializedLength += (nbytes2 + 6);
				_fieldBitmask[0] |= 1L << 2;
			}
			_dirty = true;
		}
		
		/**
		 * Sets the value of the symbol field from the supplied String.
		 * This method copies the supplied charset encoded data.
		 * @param val the value to set to.
		 */
		public final void setSymbolFrom(java.lang.CharSequence val) {
			if (_readonly) throw new IllegalStateException("node is read only");
			if (val == null) {
				clearSymbol();
				return;
			}
			final int nbytes1 = _usrSymbol.serializedLength();
			_usrSymbol.setFrom(val);
			final int nbytes2 = _usrSymbol.serializedLength();
			if (hasSymbol()) {
				_serializedLength += (nbytes2 - nbytes1);
			} else {
				_serializedLength += (nbytes2 + 6);
				_fieldBitmask[0] |= 1L << 2;
			}
			_dirty = true;
		}
		
		/**
		 * Sets the value of this field.
		 * This sets the this field from a <code>long</code>
		 * @param val the value to set to.
		 */
		public final void setSymbolFrom(long val) {
			if (_readonly) throw new IllegalStateException("node is read only");
			final int nbytes1 = _usrSymbol.serializedLength();
			_usrSymbol.setFrom(val);
			final int nbytes2 = _usrSymbol.serializedLength();
			if (hasSymbol()) {
				_serializedLength += (nbytes2 - nbytes1);
			} else {
				_serializedLength += (nbytes2 + 6);
				_fieldBitmask[0] |= 1L << 2;
			}
			_dirty = true;
		}
		
		/**
		 * Sets the value of the symbol field from the supplied utf-8 encoded data.
		 * This method copies the supplied utf-8 encoded data.
		 * @param val the value to set to.
		 * @param offset offset in array containing value
		 * @param len size of field in bytes
		 */
		public final void setSymbolFrom(byte[] val, int offset, int len) {
			if (_readonly) throw new IllegalStateException("node is read only");
			if (val == null) {
				clearSymbol();
				return;
			}
			final int nbytes1 = _usrSymbol.serializedLength();
			_usrSymbol.setFrom(val, offset, len);
			final int nbytes2 = _usrSymbol.serializedLength();
			if (hasSymbol()) {
				_serializedLength += (nbytes2 - nbytes1);
			} else {
				_serializedLength += (nbytes2 + 6);
				_fieldBitmask[0] |= 1L << 2;
			}
			_dirty = true;
		}
		
        /**
		 * Sets the value of the symbol field from the supplied XString.
		 * @param val the value to set to.
		 */
		public final void setSymbolFrom(com.neeve.lang.XString val) {
			if (_readonly) throw new IllegalStateException("node is read only");
			if (val == null || val.isNull()) {
				clearSymbol();
				return;
			}
			final int nbytes1 = _usrSymbol.serializedLength();
			_usrSymbol.setFrom(val);
			final int nbytes2 = _usrSymbol.serializedLength();
			if (hasSymbol()) {
				_serializedLength += (nbytes2 - nbytes1);
			} else {
				_serializedLength += (nbytes2 + 6);
				_fieldBitmask[0] |= 1L << 2;
			}
			_dirty = true;
		}
		
		/**
		 * Sets the value of the symbol field from the supplied deserializer.
		 * @param val the value to set to.
		 */
		public final void setSymbolFrom(com.neeve.lang.XStringDeserializer val) {
			if (_readonly) throw new IllegalStateException("node is read only");
			if (val == null) {
				clearSymbol();
				return;
			}
			final int nbytes1 = _usrSymbol.serializedLength();
			val.getTo(_usrSymbol);
			final int nbytes2 = _usrSymbol.serializedLength();
			if (hasSymbol()) {
				_serializedLength += (nbytes2 - nbytes1);
			} else {
				_serializedLength += (nbytes2 + 6);
				_fieldBitmask[0] |= 1L << 2;
			}
			_dirty = true;
		}
		
	    /**
	     * Clears the value of the field
	     * @param releaseEmbeddedMemberResources true to release all backing resources back to the heap.
	     */
		public final void clearSymbol(boolean releaseEmbeddedMemberResources) {
			if (_readonly) throw new IllegalStateException("node is read only");
			if (!hasSymbol()) return;
			// The length is subtracted before the XString is cleared, while its size can still be
			// read.
			_serializedLength -= (6 +  _usrSymbol.serializedLength());
			_usrSymbol.clear(releaseEmbeddedMemberResources);
			_fieldBitmask[0] &= ~(1L << 2);
			_dirty = true;
		}
		
		/**
		 * Clears the value of this field
		 */
		public final void clearSymbol() {
			clearSymbol(false);
		}
		
	
	    public final void clear(boolean releaseEmbeddedMemberResources) {
			// clear() lifts read-only so that deserialize(), which calls clear() and then the
			// setters, does not throw on a read-only Pojo.
			_readonly = false;
			_usrLogStartPos= 0;
			_usrLogEndPos= 0;
			// Without the release flag, the symbol text is left in place but counts as absent once
			// the bitmask is cleared. The next set replaces it.
			if (releaseEmbeddedMemberResources) {
			clearSymbol(true);
			}
	        _fieldBitmask[0] = 0;
	        _serializedLength = 0;
		    // A cleared Pojo is dirty, so a later sync writes the empty state.
		    _dirty = true;
		}
		
	    public final void clear() {
			clear(SymbolIndex._freeBackingStorageOnClear);
		}
		
	    final void dispose() {
	    	clearCreated();
			if (_pool != null) {
				setPooled();
				_pool.put(this);
	            if (!isPrivate()) _memstats.onEntityPojoDisposed(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity, true);
			}
	    }
	}
	
	// Scans a serialized entity for logStartPos alone and stops at the first hit. wasSet() shows
	// whether the field was present.
	private static final class LogStartPosDeserializer extends Deserializer.AbstractCallbackImpl {
		private static final byte FLG_WASRUN = 1 << 0;
		private static final byte FLG_WASSET = 1 << 1;
		private long _value;
		private Deserializer _deserializer;
		private byte _flags;
	
		private final void setWasRun() {
			_flags |= FLG_WASRUN;
		}
		
		private final void setWasSet() {
			_flags |= FLG_WASSET;
		}
		
	    final void run(Deserializer deserializer) {
	    	// Flags are cleared on each run, so wasSet() only reports what this scan found.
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
	    
		@Override
		public final void handleLogStartPos(long val) {
			_value = val;
			setWasSet();
			// Only the first occurrence of the field is needed, so the scan ends as soon as it is
			// found.
			_deserializer.stop();
		}
	}
	
	private final static RogNonTransactionalField<SymbolIndex, Long> _logStartPosReflector = new RogNonTransactionalField<SymbolIndex, Long>("logStartPos", SymbolIndex.class, "logStartPos", Long.class, null) {
		private static final long serialVersionUID = 1L;
	
	    // Each thread gets its own field deserializer, because run() stores the found value in the
	    // instance and this reflector is a shared static.
	    private final ThreadLocal<LogStartPosDeserializer> _fieldDeserializer = new ThreadLocal<LogStartPosDeserializer>();
	    
	    private final LogStartPosDeserializer getFieldDeserializer() {
            LogStartPosDeserializer fieldDeserializer = _fieldDeserializer.get();
	    	if (fieldDeserializer == null)  _fieldDeserializer.set(fieldDeserializer = new LogStartPosDeserializer());
	    	return fieldDeserializer;
	    }
	    
	    private final boolean resolveFieldValue(SymbolIndex node) {
			// When an initialized Pojo exists it holds the current values, which may not be synced
			// yet, so it is read instead of the buffer. Otherwise the raw bytes are scanned
			// without creating a Pojo.
			if (node.hasPojo()) return node.hasLogStartPos();
			final Deserializer entityDeserializer = node.deserializer(true);
	        try {
	            final LogStartPosDeserializer fieldDeserializer = getFieldDeserializer();
	        	fieldDeserializer.run(entityDeserializer);
	        	return fieldDeserializer.wasSet();
	        } finally {
	        	// The entity's deserializer is returned to its pool even if the scan throws. The
	        	// next access creates a fresh one.
	        	node.disposeDeserializer();
	        }
		}
	    
	    private final long getResolvedFieldValue(SymbolIndex node) {
	        // When there is no Pojo, the value comes from this thread's field deserializer, which
	        // the preceding resolveFieldValue call filled in. The two calls must be made in that
	        // order and on the same thread.
	        if (node.hasPojo()) return node.getLogStartPos();
	        return getFieldDeserializer()._value;
	    }
	    
	    @Override
	    public final void setValue(SymbolIndex node, Long value) {
	    	if (value == null) {
				node.clearLogStartPos();
	    	} else {
				node.setLogStartPos(value);
	    	}
		}
	    
	    @Override
	    public final boolean hasValue(SymbolIndex node) {
	        return resolveFieldValue(node);
	    }
	    
	    @Override
	    public final Long getValue(SymbolIndex node) {
	    	return resolveFieldValue(node) ? Long.valueOf(getResolvedFieldValue(node)) : null;
	    }
	    
		@Override
		public final boolean appendValueTo(SymbolIndex node, com.neeve.lang.XString target) {
			if (resolveFieldValue(node)) {
				target.append(getResolvedFieldValue(node));
				return true;
			}
			return false;
		}
	};
	
	private static final class LogEndPosDeserializer extends Deserializer.AbstractCallbackImpl {
		private static final byte FLG_WASRUN = 1 << 0;
		private static final byte FLG_WASSET = 1 << 1;
		private long _value;
		private Deserializer _deserializer;
		private byte _flags;
	
		private final void setWasRun() {
			_flags |= FLG_WASRUN;
		}
		
		private final void setWasSet() {
			_flags |= FLG_WASSET;
		}
		
	    final void run(Deserializer deserializer) {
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
	    
		@Override
		public final void handleLogEndPos(long val) {
			_value = val;
			setWasSet();
			_deserializer.stop();
		}
	}
	
	private final static RogNonTransactionalField<SymbolIndex, Long> _logEndPosReflector = new RogNonTransactionalField<SymbolIndex, Long>("logEndPos", SymbolIndex.class, "logEndPos", Long.class, null) {
		private static final long serialVersionUID = 1L;
	
	    private final ThreadLocal<LogEndPosDeserializer> _fieldDeserializer = new ThreadLocal<LogEndPosDeserializer>();
	    
	    private final LogEndPosDeserializer getFieldDeserializer() {
            LogEndPosDeserializer fieldDeserializer = _fieldDeserializer.get();
	    	if (fieldDeserializer == null)  _fieldDeserializer.set(fieldDeserializer = new LogEndPosDeserializer());
	    	return fieldDeserializer;
	    }
	    
	    private final boolean resolveFieldValue(SymbolIndex node) {
			if (node.hasPojo()) return node.hasLogEndPos();
			final Deserializer entityDeserializer = node.deserializer(true);
	        try {
	            final LogEndPosDeserializer fieldDeserializer = getFieldDeserializer();
	        	fieldDeserializer.run(entityDeserializer);
	        	return fieldDeserializer.wasSet();
	        } finally {
	        	node.disposeDeserializer();
	        }
		}
	    
	    private final long getResolvedFieldValue(SymbolIndex node) {
	        if (node.hasPojo()) return node.getLogEndPos();
	        return getFieldDeserializer()._value;
	    }
	    
	    @Override
	    public final void setValue(SymbolIndex node, Long value) {
	    	if (value == null) {
				node.clearLogEndPos();
	    	} else {
				node.setLogEndPos(value);
	    	}
		}
	    
	    @Override
	    public final boolean hasValue(SymbolIndex node) {
	        return resolveFieldValue(node);
	    }
	    
	    @Override
	    public final Long getValue(SymbolIndex node) {
	    	return resolveFieldValue(node) ? Long.valueOf(getResolvedFieldValue(node)) : null;
	    }
	    
		@Override
		public final boolean appendValueTo(SymbolIndex node, com.neeve.lang.XString target) {
			if (resolveFieldValue(node)) {
				target.append(getResolvedFieldValue(node));
				return true;
			}
			return false;
		}
	};
	
	private static final class SymbolDeserializer extends Deserializer.AbstractCallbackImpl {
		private static final byte FLG_WASRUN = 1 << 0;
		private static final byte FLG_WASSET = 1 << 1;
		private final com.neeve.lang.XString _value = com.neeve.lang.XString.create();
		private Deserializer _deserializer;
		private byte _flags;
	
		private final void setWasRun() {
			_flags |= FLG_WASRUN;
		}
		
		private final void setWasSet() {
			_flags |= FLG_WASSET;
		}
		
	    final void run(Deserializer deserializer) {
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
		 * The value is copied into _value because the string view is re-pointed by later scans.
		 */
		@Override
		public final void handleSymbol(com.neeve.lang.XStringDeserializer val) {
			val.getTo(_value);
			setWasSet();
			_deserializer.stop();
		}
	}
	
	private final static RogNonTransactionalField<SymbolIndex, String> _symbolReflector = new RogNonTransactionalField<SymbolIndex, String>("symbol", SymbolIndex.class, "symbol", String.class, null) {
		private static final long serialVersionUID = 1L;
	
	    private final ThreadLocal<SymbolDeserializer> _fieldDeserializer = new ThreadLocal<SymbolDeserializer>();
	    
	    private final SymbolDeserializer getFieldDeserializer() {
            SymbolDeserializer fieldDeserializer = _fieldDeserializer.get();
	    	if (fieldDeserializer == null)  _fieldDeserializer.set(fieldDeserializer = new SymbolDeserializer());
	    	return fieldDeserializer;
	    }
	    
	    private final boolean resolveFieldValue(SymbolIndex node) {
			if (node.hasPojo()) return node.hasSymbol();
			final Deserializer entityDeserializer = node.deserializer(true);
	        try {
	            final SymbolDeserializer fieldDeserializer = getFieldDeserializer();
	        	fieldDeserializer.run(entityDeserializer);
	        	return fieldDeserializer.wasSet();
	        } finally {
	        	node.disposeDeserializer();
	        }
		}
	    
	    private final com.neeve.lang.XString getResolvedFieldValue(SymbolIndex node) {
	        if (node.hasPojo()) return node.getSymbolUnsafe();
	        return getFieldDeserializer()._value;
	    }
	    
	    @Override
	    public final void setValue(SymbolIndex node, String value) {
	    	if (value == null) {
				node.clearSymbol();
	    	} else {
				node.setSymbol(value);
	    	}
		}
	    
	    @Override
	    public final boolean hasValue(SymbolIndex node) {
	        return resolveFieldValue(node);
	    }
	    
	    @Override
	    public final String getValue(SymbolIndex node) {
	    	final com.neeve.lang.XString val = resolveFieldValue(node) ? getResolvedFieldValue(node) : null;
	    	return val == null ? null : val.getValue();
	    }
	    
		@Override
		public final boolean appendValueTo(SymbolIndex node, com.neeve.lang.XString target) {
			if (resolveFieldValue(node)) {
				target.append(getResolvedFieldValue(node));
				return true;
			}
			return false;
		}
	};
	
	private static final java.util.HashMap<String, com.neeve.rog.IRogFieldReflector<SymbolIndex, ?>> _fieldReflectors = new java.util.HashMap<String, com.neeve.rog.IRogFieldReflector<SymbolIndex, ?>>(3);
	
	static {
		// Each field is registered under both capitalised and lower-case names, so lookups accept
		// either form.
		_fieldReflectors.put("LogStartPos", _logStartPosReflector);
		_fieldReflectors.put("logStartPos", _logStartPosReflector);
		_fieldReflectors.put("LogEndPos", _logEndPosReflector);
		_fieldReflectors.put("logEndPos", _logEndPosReflector);
		_fieldReflectors.put("Symbol", _symbolReflector);
		_fieldReflectors.put("symbol", _symbolReflector);
	}
	
	private final static boolean _conserveMemory = com.neeve.config.Config.conserveMemory();
	// The per-class setting takes precedence over the global one, which in turn defaults to the
	// conserveMemory config.
	private final static boolean _freeBackingStorageOnClear = com.neeve.config.Config.getValue("nv.tuning.memory." +SymbolIndex.class.getName() + ".freeBackingStorageOnClear", com.neeve.config.Config.getValue("nv.tuning.memory.freeBackingStorageOnClear", _conserveMemory));
	private final static com.neeve.memory.MemoryStats _memstats = com.neeve.memory.MemoryStats.getInstance();
	private final static SymbolIndexPoolFactory _symbolIndexFactory = new SymbolIndexPoolFactory();
	private final static SymbolIndexPojoPoolFactory _symbolIndexPojoFactory = new SymbolIndexPojoPoolFactory();
	private final static SymbolIndexSerializerPoolFactory _symbolIndexSerializerFactory = new SymbolIndexSerializerPoolFactory();
	private final static SymbolIndexDeserializerPoolFactory _symbolIndexDeserializerFactory = new SymbolIndexDeserializerPoolFactory();
	// One threaded pool per type: entities, Pojos, serializers and deserializers. Each pool has an
	// evicted-item receiver that reports leaks.
	static final com.neeve.util.UtlPool<SymbolIndex> _entityPool = com.neeve.util.UtlPool.create("quark.entity", SymbolIndex.class.getSimpleName().toString() + "QuarkEntity" + ".2501.100", _symbolIndexFactory, com.neeve.adm.runtime.AdmRuntime.configurePoolParams(SymbolIndex.class, com.neeve.util.UtlPool.Params.create().setThreaded(true))).setEvictedItemReceiver(new SymbolIndexPoolEvictedItemReceiver());
	static final com.neeve.util.UtlPool<SymbolIndex.Pojo> _entityPojoPool = com.neeve.util.UtlPool.create("quark.entity.pojo", SymbolIndex.class.getSimpleName().toString() + "QuarkEntity" + "Pojo" + ".2501.100", _symbolIndexPojoFactory, com.neeve.adm.runtime.AdmRuntime.configurePoolParams(SymbolIndex.Pojo.class, com.neeve.util.UtlPool.Params.create().setThreaded(true))).setEvictedItemReceiver(new SymbolIndexPojoPoolEvictedItemReceiver());
	static final com.neeve.util.UtlPool<SymbolIndex.Serializer> _entitySerializerPool = com.neeve.util.UtlPool.create("quark.entity.serializer", SymbolIndex.class.getSimpleName().toString() + "QuarkEntity" + "Serializer" + ".2501.100", _symbolIndexSerializerFactory, com.neeve.adm.runtime.AdmRuntime.configurePoolParams(SymbolIndex.Serializer.class, com.neeve.util.UtlPool.Params.create().setThreaded(true))).setEvictedItemReceiver(new SymbolIndexSerializerPoolEvictedItemReceiver());
	static final com.neeve.util.UtlPool<SymbolIndex.Deserializer> _entityDeserializerPool = com.neeve.util.UtlPool.create("quark.entity.deserializer", SymbolIndex.class.getSimpleName().toString() + "QuarkEntity" + "Deserializer" + ".2501.100", _symbolIndexDeserializerFactory, com.neeve.adm.runtime.AdmRuntime.configurePoolParams(SymbolIndex.Deserializer.class, com.neeve.util.UtlPool.Params.create().setThreaded(true))).setEvictedItemReceiver(new SymbolIndexDeserializerPoolEvictedItemReceiver());
	// Starts at 1 for the creating owner. acquire() and dispose() change it atomically.
	private final java.util.concurrent.atomic.AtomicInteger _ownershipCount = new java.util.concurrent.atomic.AtomicInteger(1);
	private com.neeve.util.UtlPool<SymbolIndex> _pool;
	private long _serializedBuffer;
	private int _serializedBufferLength;
	private int _serializedBufferCapacity;
	private Serializer _serializer;
	private Deserializer _deserializer;
	private Pojo _pojo;
	private boolean readOnly;
	// True only until the first dispose() to a pool, which lets create() tell new instances from
	// reused ones.
	private boolean created = true;

	
    /**
     * Creates an instance of SymbolIndex.
     * @return newly allocated instance of this type.
     */
    public static SymbolIndex create() {
    	SymbolIndex instance = _entityPool.get(null);
		// !created is true only for an instance that went through dispose(), so memory stats can
		// tell reused instances from new ones.
		_memstats.onEntityAllocated(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity, !instance.created);
        return instance;
    }
	
	SymbolIndex() { }
	
	private final long serializedBuffer(int len) {
		final long oldBuffer = _serializedBuffer;
		final int oldCapacity = _serializedBufferCapacity;
		// Capacity is never below 3 bytes, so even a zero-length request yields a non-zero address
		// and hasSerializedBuffer() becomes true.
		int newCapacity = Math.max(len, 3);
		_serializedBuffer = com.neeve.io.IOBuffer.ensureMemoryBlockCapacity(_serializedBuffer, _serializedBufferCapacity, newCapacity, false);
		// Memory stats are only updated when capacity actually grows. The old block is reported as
		// disposed only if one existed.
		if (newCapacity > oldCapacity) {
			if (oldBuffer != 0) _memstats.onEntityDataDisposed(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity, oldCapacity, true);
			_memstats.onEntityDataAllocated(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity, newCapacity);
			_serializedBufferCapacity = newCapacity;
		}
		return _serializedBuffer;
	}
	
	public boolean needsSync() {
		return false;
	}
	
	/**
	 * @return true if there is a copy of the serialized buffer
	 */
	public final boolean hasSerializedBuffer() {
		return _serializedBuffer != 0;
	}
	
	/**
	 * Gets the serialized buffer
	 * @return the backing buffer
	 */
	@com.fasterxml.jackson.annotation.JsonIgnore
	public final long getSerializedBuffer() {
		return _serializedBuffer;
	}
	
	/**
	 * Return the length capacity of the backing buffer.
	 * 
	 * @return the capacity of the backing buffer (0 if there isn't one)
	 */
	@com.fasterxml.jackson.annotation.JsonIgnore
	public final int getSerializedBufferCapacity() {
		return _serializedBufferCapacity;
	}
	
	final void setSerializedBufferLength(int val) {
		this._serializedBufferLength = val;
	}
	
	@com.fasterxml.jackson.annotation.JsonIgnore
	public final int getSerializedBufferLength() {
		return _serializedBufferLength;
	}
	
    /**
     * Gets the serializer for this entity.
     * @param length length of embedded entity
     * @param autoResizeTargetBuffer true if the target buffer is to be auto resized to fit the serialzied entity.
     * @return serializer bound to the embedded buffer.
     */
	public final Serializer serializer(int length, boolean autoResizeTargetBuffer) {
		// One serializer is kept per entity and re-initialised on each call until
		// disposeSerializer() releases it.
		if (_serializer == null) _serializer = Serializer.create();
		serializedBuffer(length);
		// The entity acts as the sizer, so a grow reallocates the entity's own buffer and updates
		// _serializedBuffer.
		if (autoResizeTargetBuffer) _serializer.setSizer(this);
		return _serializer.init(this);
	}
	
    /**
     * Gets the serializer for this entity.
     * @param minimumLength minimum length of embedded entity
     * @return serializer bound to the embedded buffer.
     */
	public final Serializer serializer(int minimumLength) {
		return serializer(minimumLength, true);
	}
	
    /**
     * Gets the serializer for this entity.
     * @return serializer bound to the embedded buffer.
     */
	public final Serializer serializer() {
		return serializer(1024, true);
	}
	
	@Override
	public final long ensureCapacity(long addr, int capacity) {
		// The address is returned unchanged when the block is already big enough. Callers must use
		// the returned address, since a grow may move the block.
		if (capacity <=_serializedBufferCapacity) return addr;
		// Grows to at least double the current capacity, so repeated small appends do not
		// reallocate each time. For example, a request for 1500 bytes with capacity 1024 gives
		// max(1500, 2048) = 2048.
		int newLength = capacity <=_serializedBufferCapacity ? capacity : Math.max(capacity, _serializedBufferCapacity * 2);
		_serializedBuffer = com.neeve.io.IOBuffer.ensureMemoryBlockCapacity(_serializedBuffer, _serializedBufferCapacity, newLength, false);
		_serializedBufferCapacity = newLength;
		return _serializedBuffer;
	}
	
	/**
	 * Gets the deserializer for this entity.
	 * @param createBuffer true to create a packet buffer if this entity doesn't already have on.
	 * @return deserializer for this entity.
	 */
	public final Deserializer deserializer(boolean createBuffer) {
		// With createBuffer, an entity that has no data gets an empty buffer. The scan then sees
		// zero bytes instead of failing.
		if (!hasSerializedBuffer() && createBuffer) serializedBuffer(0);
		if (!hasSerializedBuffer()) throw new IllegalStateException("no backing serialized buffer");
		if (_deserializer == null) _deserializer = Deserializer.create();
		// The deserializer covers only the used length, not the buffer's capacity.
		return _deserializer.init(_serializedBuffer, 0, _serializedBufferLength);
	}
	
	public final Deserializer deserializer() {
		return deserializer(false);
	}
	
	/**
	 * @return true if there POJO version of the entity.
	 */
	public final boolean hasPojo() {
		// An allocated but uninitialized Pojo does not count, so callers such as the reflectors
		// read the buffer instead.
		return _pojo != null && _pojo.isInitialized();
	}
	
	/**
	 * @return true if there is a POJO version of the entity that is dirty
	 */
	public final boolean hasDirtyPojo() {
		return hasPojo() && _pojo.isDirty();
	}
	
	/**
	 * Gets the POJO version of the entity.
	 * This will create the POJO version if it isn't already deserialized.
	 * @param onlyPojos true if this is only to be held as a pojo
	 * @return pojo instance.
	 */
	public final Pojo pojo(boolean onlyPojos) {
		if (_pojo == null) {
			_pojo = Pojo.create();
		}
		if (onlyPojos) {
			_pojo.setOnlyPojos();
		} else {
			_pojo.clearOnlyPojos();
		}
		if (!_pojo.isInitialized()) {
			// Existing serialized data is loaded into the new Pojo. deserialize() leaves it dirty
			// through clear() and the setters, so the dirty flag is cleared afterwards: the Pojo
			// matches the buffer.
			if (hasSerializedBuffer()) {
				_pojo.deserialize(deserializer());
				_pojo.clearDirty();
			} else {
				// With no buffer, the Pojo starts empty but counts as initialized, so later
				// accessors do not try to deserialize.
				_pojo.setInitialized();
			}
			// Read-only is applied only when the Pojo is first initialized. setAsReadOnly()
			// handles a Pojo that already exists.
			if (readOnly) _pojo.setAsReadOnly();
		}
		// In Pojo-only mode the serialized buffer is freed right away. The Pojo is then the sole
		// copy of the data.
		if (onlyPojos) conserveMemory(com.neeve.adm.runtime.AdmRuntime.DataStoragePolicy.OnlyPojo);
		return _pojo;
	}
	
	public final Pojo pojo() {
		return pojo(false);
	}
	
	/**
	 * Disposes the serialized representation.
	 * @param gcDisposed true if the buffer is being disposed as part of garbage collection
	 */
	public final void disposeSerializedBuffer(boolean gcDisposed) {
		if (hasSerializedBuffer()) {
			com.neeve.io.IOBuffer.freeMemoryBlock(_serializedBuffer, _serializedBufferCapacity);
			// The last argument is the inverse of gcDisposed, so disposals made during garbage
			// collection are reported separately.
			_memstats.onEntityDataDisposed(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity, _serializedBufferCapacity, !gcDisposed);
			_serializedBuffer = 0;
			_serializedBufferLength = 0;
			// Address, length and capacity are all reset together, so hasSerializedBuffer() and
			// later sizing start from scratch.
			_serializedBufferCapacity = 0;
		}
	}
	
	public final void disposeSerializedBuffer() {
		disposeSerializedBuffer(false);
	}
	
	public final void disposeSerializer() {
		if (_serializer != null) {
			_serializer.dispose();
			_serializer = null;
		}
	}
	
	public final void disposeDeserializer() {
		if (_deserializer != null) {
			_deserializer.dispose();
			_deserializer = null;
		}
	}
	
	/**
	 * Disposes POJO
	 * @param sync if true sync aany dirty pojo before diposing.
	 */
	public final void disposePojo(boolean sync) {
		// Only the sync variant keeps Pojo changes. disposePojo() with no argument discards
		// changes not yet synced.
		if (sync) sync();
		if (_pojo != null) {
			_pojo.dispose();
			_pojo = null;
		}
	}
	
	/**
	 * Disposes POJO. If dirty, will not be serialized.
	 */
	public final void disposePojo() {
		disposePojo(false);
	}
	
	/**
	 * Dispose non essential memory when needed.
	 * 
	 * @param policy policy to enforce.
	 */
	private final void conserveMemory(com.neeve.adm.runtime.AdmRuntime.DataStoragePolicy policy) {
		switch (policy) {
			case OnlySerialized: {
				// Syncs before disposing the Pojo so unsynced changes reach the buffer first.
				sync();
				disposeSerializer();
				disposeDeserializer();
				disposePojo();
			}
			break;
			case OnlyPojo: {
				disposeSerializer();
				disposeDeserializer();
				// pojo() must run before the buffer is freed, or the buffer's contents would be
				// lost.
				if (_pojo == null || !_pojo.isInitialized()) pojo();
				disposeSerializedBuffer();
				// The buffer is gone, so the Pojo is marked dirty. The next sync() then rebuilds
				// the serialized form from it.
				_pojo.forceDirty();
			}
			break;
			case SerializedOrPojo: {
				disposeSerializer();
				disposeDeserializer();
				// The buffer is only dropped when an initialized Pojo can rebuild it later.
				if (_pojo != null && _pojo.isInitialized()) {
					disposeSerializedBuffer();
					_pojo.forceDirty();
				}
			}
			break;
		}
	}
	
	
	/**
	 * Clears the value of this object
	 * @param disposeMembers true to dispose the pojo member.
	 * @param freeBackingStorage true to release all backing resources back to the heap.
	 */
	public final void clear(boolean disposeMembers, boolean freeBackingStorage) {
		if (_pojo != null) {
			if (disposeMembers) {
				_pojo.clear(freeBackingStorage);
				disposePojo();
			} else {
				_pojo.reset(freeBackingStorage);
			}
		}
		// When neither flag is set, the native buffer is kept for reuse and only its length is
		// reset.
		if (!freeBackingStorage && !disposeMembers) {
			_serializedBufferLength = 0;
		} else {
			disposeSerializedBuffer();
		}
		this.readOnly = false;
	}
	
	/**
	 * Clears the value of this object
	 * @param disposeMembers true to dispose the pojo member.
	 */
	public final void clear(boolean disposeMembers) {
		clear(disposeMembers, _freeBackingStorageOnClear);
	}
	 
	/**
	 * Clears the value of this object
	 */
	public final void clear() {
		clear(_conserveMemory, _freeBackingStorageOnClear);
	}
	
	/**
	 * Resets the value of this object. 
	 * @param disposeMembers when true, removes all members used - otherwise resets any pojo version to eliminate content.
	 * @param freeBackingStorage when true will free any exposed buffer serialization
	 */
	public final void reset(boolean disposeMembers, boolean freeBackingStorage) {
		// disposeMembers also returns the serializer and deserializer to their pools. Otherwise
		// they are kept for reuse.
		clear(disposeMembers, freeBackingStorage);
		if (disposeMembers) {
			disposeSerializer();
			disposeDeserializer();
		}
	}
	
	/**
	 * Resets the value of this object.
	 * @param disposeMembers when true, removes all members used - otherwise resets any pojo version to eliminate content.
	 */
	public final void reset(boolean disposeMembers) {
		reset(disposeMembers, _conserveMemory);
	}
	
	/**
	 * Resets the value of this object according to the memory conservation setting.
	 */
	public final void reset() {
		reset(_conserveMemory, _conserveMemory);
	}
	 
	/**
	 * Serializes this type to raw JSON format
	 * @return json serialized form of this object.
	 */
	public final String serializeToRawJson() {
		final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		try {
			MessageFactory.mapper.writeValue(baos, this);
			return new String(baos.toByteArray(), "utf-8");
		} catch (Exception e) {
			if (e instanceof RuntimeException) throw (RuntimeException) e;
			else throw new RuntimeException(e);
		}
	}
	
	/**
	 * Serializes this type to the specified serializer
	 * @param serializer the serializer to use.
	 * @return the serialized length
	 */
	public final int serializeTo(Serializer serializer) {
		sync();
		if (hasSerializedBuffer()) {
			serializer.putFrom(_serializedBuffer, 0, _serializedBufferLength);
		}
	    return _serializedBufferLength;
	}
	
	public final void sync() {
		if (hasDirtyPojo()) {
			// The serializer is sized to exactly the Pojo's tracked length and gets no sizer
			// (false), so nothing grows the buffer. Pojo._serializedLength must therefore match
			// the bytes serialize() writes, or the writes run past the allocated block.
			_serializedBufferLength = _pojo.serialize(serializer(_pojo.getSerializedLength(), false));
	        _pojo.clearDirty();
		} else if (!hasSerializedBuffer()) {
			serializedBuffer(0);
		}
	}
	
	/**
	 * Serializes this type to an array of bytes
	 * @return the serialized form of the this type as a byte array.
	 */
	public final byte[] serializeToByteArray() {
		sync();
		byte[] array = new byte[_serializedBufferLength];
		serializeTo(array, 0);
		return array;
	}
	
	/**
	 * Serializes this type to a byte array
	 * @param array byte array to serialize into
	 * @param offset offset in array at which to write
	 * @return the serialized length
	 */
	public final int serializeTo(byte[] array, int offset) {
		sync();
		// The size check runs after sync(), so it uses the up-to-date serialized length.
		if (_serializedBufferLength > array.length - offset) throw new IllegalArgumentException("array too small");
		if (hasSerializedBuffer()) {
			com.neeve.io.IOBuffer.getTo(_serializedBuffer, 0, array, offset, _serializedBufferLength);
		}
	    return _serializedBufferLength;
	}
	
	/**
	 * Serializes this type to a byte buffer
	 * @return the serialized form of the this type as a byte buffer.
	 */
	public final java.nio.ByteBuffer serializeToByteBuffer() {
		sync();
		java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(_serializedBufferLength);
		serializeTo(buffer);
		return buffer;
	}
	
	/**
	 * Serializes this type into the specified ByteBuffer.
	 * @param buffer buffer to write to
	 * @return the serialized length.
	 */
	public final int serializeTo(java.nio.ByteBuffer buffer) {
		sync();
		if (_serializedBufferLength > buffer.capacity() - buffer.position()) throw new IllegalArgumentException("buffer too small");
		// The limit is set to cover exactly the serialized bytes after the current position.
		buffer.limit(buffer.position() + _serializedBufferLength);
		if (hasSerializedBuffer()) {
			com.neeve.io.IOBuffer.getTo(_serializedBuffer, 0, buffer, _serializedBufferLength);
		}
	    return _serializedBufferLength;
	}
	
	/**
	 * Serializes this type to an IOBuffer
	 * @return the serialized form of this type as an IOBuffer.
	 */
	public final com.neeve.io.IOBuffer serializeToIOBuffer(boolean useNative) {
		sync();
		com.neeve.io.IOBuffer buffer = com.neeve.io.IOBuffer.create(_serializedBufferLength);
		serializeTo(buffer, 0);
	    return buffer;
	}
	
	/**
	 * Serializes this type into the specified IOBuffer
	 * @param buffer the buffer to write to
	 * @param offset offset in buffer at which to write.
	 * @return the serialized length.
	 */
	public final int serializeTo(com.neeve.io.IOBuffer buffer, int offset) {
		sync();
		if (_serializedBufferLength > buffer.getLength() - offset) throw new IllegalArgumentException("buffer too small");
		if (hasSerializedBuffer()) {
			com.neeve.io.IOBuffer.copy(_serializedBuffer, 0, buffer.getNativeAddress(), offset, _serializedBufferLength);
		}
	    return _serializedBufferLength;
	}
	
	/**
	 * Serializes this type into the specified IOElasticBuffer
	 * @param buffer the buffer to write to
	 * @param offset offset in buffer at which to write.
	 * @return the serialized length.
	 */
	public final int serializeTo(com.neeve.io.IOElasticBuffer buffer, int offset) {
		sync();
		// The elastic buffer's length is extended first so the length check in
		// serializeTo(IOBuffer, int) passes.
		buffer.setLength(offset + _serializedBufferLength);
		return serializeTo(buffer.getBackingBufferUnsafe(), buffer.getOffset() + offset);
	}
	
	/**
	 * Serializes this type to an packet buffer
	 * @return the serialized form of the this type as a packet buffer
	 */
	public final com.neeve.pkt.PktPacket serializeToPacket() {
		final com.neeve.pkt.PktPacket packet = com.neeve.pkt.PktFactory.getInstance().createPacket(257);
		serializeTo(packet);
		return packet;
	}
	
	/**
	 * Serializes this type into packet buffer
	 * @param packet the packet containing the serailziaed form of this object
	 * @return the serialized length.
	 */
	public final int serializeTo(com.neeve.pkt.PktPacket packet) {
		sync();
		if (hasSerializedBuffer()) {
			packet.getBody().deserialize(_serializedBuffer, 0, _serializedBufferLength);
		}
	    return _serializedBufferLength;
	}
	
	/**
	 * Serializes this type to the specified native address
	 * @param addr  addresss of the buffer to serialize into.
	 * @param offset offset in array at which to write
	 * @return the serialized length
	 */
	public final int serializeTo(long addr, int offset) {
		sync();
		if (hasSerializedBuffer()) {
			com.neeve.io.IOBuffer.copy(_serializedBuffer, 0, addr, offset, _serializedBufferLength);
		}
	    return _serializedBufferLength;
	}
	
	/**
	 * Serializes this type to JSON
	 * @return the JSON serialized form of this type
	 */
	public final String serializeToJson() {
		return serializeToRawJson();
	}
	
	/**
	 * Deserializes this type from the supplied raw JSON.
	 * @param json the json serialized form.
	 */
	public final SymbolIndex deserializeFromRawJson(String json) {
		try {
			MessageFactory.mapper.reader().withValueToUpdate(this).readValue(json);
			return this;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Deserializes this message type from the supplied deserializer
	 * @param deserializer the deserializer used to supply the serialized message.
	 * @return this object
	 */
	public final SymbolIndex deserializeFrom(Deserializer deserializer) {
		if (!deserializer.isInitialized()) throw new IllegalArgumentException("can only deserialize from an initialized deserializer");
		// A Pojo left over from earlier data is reset so that accessors reload from the copied
		// bytes.
		if (_pojo != null) 
			_pojo.reset();
		_serializedBufferLength = 0;
		if (deserializer != null) {
			// The length is assigned before sizing the buffer, so the buffer holds at least that
			// many bytes before the copy.
			deserializer.getTo(serializedBuffer(_serializedBufferLength = deserializer.getSerializedLength()), 0);
		}
		return this;
	}
	
	/**
	 * Deserializes this message type from another instance
	 * @param val the instance whose serialized form to copy.
	 * @return this object
	 */
	public final SymbolIndex deserializeFrom(SymbolIndex val) {
		// Copies only the other instance's serialized bytes, so unsynced changes in its Pojo are
		// not included.
		return deserializeFrom(val.getSerializedBuffer(), 0, val.getSerializedBufferLength());
	}
	
	/**
	 * Replaces this instances serialized information with the supplied buffer
	 * @param buffer the buffer to wrap
	 * @param len length of buffer
	 * @return this object
	 */
	public final SymbolIndex wrap(com.neeve.io.IOBuffer buffer, int len) {
		if (_pojo != null) 
			_pojo.reset();
		disposeSerializedBuffer();
		// The buffer is adopted by address and not copied. It must stay valid while this entity
		// reads from it. Any owned buffer is freed first.
		_serializedBuffer = buffer.getNativeAddress();
		_serializedBufferLength = len;
		return this;
	}
	
	/**
	 * Deserializes this message type from the array of bytes
	 * @param array the array of bytes used to contain the serialized message
	 * @return this object
	 */
	public final SymbolIndex deserializeFromByteArray(byte[] array) {
		return deserializeFrom(array, 0, array.length);
	}
	
	/**
	 * Deserializes this message type from the array of bytes
	 * @param array the buffer to deserialize from
	 * @param offset offset of data in provided array
	 * @param len length of data in array
	 * @return this object
	 */
	public final SymbolIndex deserializeFrom(byte[] array, int offset, int len) {
		// Any Pojo is reset so that the next accessor re-deserializes from the newly copied bytes
		// and does not return stale values.
		if (_pojo != null) 
			_pojo.reset();
		// A null array leaves the entity with zero length and does not touch the buffer.
		_serializedBufferLength = array != null ? len : 0;
		if (array != null) {
			com.neeve.io.IOBuffer.putFrom(serializedBuffer(len), 0, array, offset, len);
		}
		return this;
	}
	
	/**
	 * Deserializes this message type from the buffer
	 * @param buffer the buffer
	 * @return this object
	 */
	public final SymbolIndex deserializeFromByteBuffer(java.nio.ByteBuffer buffer) {
		return deserializeFrom(buffer);
	}
	
	/**
	 * Deserializes this message type from the buffer
	 * @param buffer the buffer
	 * @return this object
	 */
	public final SymbolIndex deserializeFrom(java.nio.ByteBuffer buffer) {
		if (_pojo != null) 
			_pojo.reset();
		_serializedBufferLength = buffer != null ? buffer.remaining() : 0;
		if (buffer != null) {
			com.neeve.io.IOBuffer.putFrom(serializedBuffer(_serializedBufferLength), 0, buffer, buffer.position(), _serializedBufferLength);
		}
		return this;
	}
	
    /**
	 * Deserializes this message type from the buffer
	 * @param buffer the IOBuffer used to hold all serialized field data.
	 * @param offset offset in provided array
	 * @param len length of data in the specified array
	 * @return this object
	 */
	public final SymbolIndex deserializeFrom(com.neeve.io.IOBuffer buffer, int offset, int len) {
		if (_pojo != null) 
			_pojo.reset();
		_serializedBufferLength = buffer != null ? len : 0;
		if (buffer != null) {
			com.neeve.io.IOBuffer.copy(buffer.getNativeAddress(), offset, serializedBuffer(len), 0, len);
		}
		return this;
	}
	
	/**
	 * Deserializes this message type from the specified IOElasticBuffer
	 * @param buffer the IOBuffer used to hold all serialized field data.
	 * @param offset offset in provided array
	 * @param len length of data in array
	 * @return this object
	 */
	public final SymbolIndex deserializeFrom(com.neeve.io.IOElasticBuffer buffer, int offset, int len) {
		return deserializeFrom(buffer.getBackingBufferUnsafe(), buffer.getOffset() + offset, len);
	}
	
	/**
	 * Deserializes this message type from the supplied packet
	 * @param packet the packet holding the message body
	 * @return this object
	 */
	public final SymbolIndex deserializeFromPacket(com.neeve.pkt.PktPacket packet) {
		return deserializeFrom(packet);
	}
	
	/**
	 * Deserializes this message type from the supplied packet
	 * @param packet the packet holding the message body
	 * @return this object
	 */
	public final SymbolIndex deserializeFrom(com.neeve.pkt.PktPacket packet) {
		try {
			final com.neeve.io.IOElasticBuffer buffer = packet.getBody().getBuffer();
		    return deserializeFrom(buffer, 0, buffer.getLength());
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// The packet is always disposed, whether the copy succeeded or failed, so the caller
			// must not use it after this call.
			packet.dispose();
		}
	}
	
	/**
	 * Deserializes this message type from the supplied address
	 * @param addr the address holding the serialized message
	 * @param offset the offset into the buffer.
	 * @param len the len of the serialized data
	 * @return this object
	 */
	public final SymbolIndex deserializeFrom(long addr, int offset, int len) {
		if (_pojo != null) 
			_pojo.reset();
		_serializedBufferLength = len;
		com.neeve.io.IOBuffer.copy(addr, offset, serializedBuffer(len), 0, len);
		return this;
	}
	
	/**
	 * Deserializes this type from the supplied json message.
	 * 
	 * Sets this object with the deserialized json represented
	 * by the specified string.
	 * @param json string containing json representation of a SymbolIndex object
	 * @return the deserialized SymbolIndex
	 */
	public final SymbolIndex deserializeFromJson(String json) {
		deserializeFromRawJson(json);
		return this;
	}
 
	public final void copyInto(SymbolIndex copy) {
		// The target is cleared first, so it ends up empty when the source has no buffer.
		copy.clear();
		// The source is synced so that changes held only in its Pojo are part of the copied bytes.
		sync();
		if (hasSerializedBuffer()) {
			copy.deserializeFrom(_serializedBuffer, 0, _serializedBufferLength);
		}
	}
	
	/**
	 * Creates a deep copy of this object
	 * @return a deep copy of this SymbolIndex object
	 */
	public final SymbolIndex copy() {
		SymbolIndex copy = create();
		copyInto(copy);
		return copy;
	}
	
	/**
	 * Tests if the named field exists or not
	 * @param message test message that we are interested in testing the field on
	 * @param name name of the field (supports . seperated paths)
	 * @return true if the named field exists
	 */
	@SuppressWarnings("unused")
	public final boolean fieldExists(Object message, String name) {
		if (name == null) throw new IllegalArgumentException("name cannot be null");
		return _fieldReflectors.containsKey(name) || com.neeve.util.UtlReflection.hasPath(message, name);
	}
	
	/**
	 * Tests if the named field exists and is reflectable or not
	 * @param message test message that we are interested in testing the field on
	 * @param name name of the field (supports . separate paths)
	 * @return true if the named field is reflectable, false otherwise.
	 */
	@SuppressWarnings("unused")
	public final boolean isFieldReflectable(Object message, String name) {
		if (name == null) throw new IllegalArgumentException("name cannot be null");
		if (_fieldReflectors.containsKey(name)) return true;
		final Class<?> c = com.neeve.util.UtlReflection.getUnwrappedReturnType(message.getClass(), name);
		// Arrays, and types not listed below, are not reflectable. A path that cannot be resolved
		// returns false.
		if (c == null || c.isArray()) return false;
		if (c.isEnum()) return true;
		if (c.isPrimitive()) return true;
		if (c == java.util.Date.class) return true;
		if (c == java.util.Currency.class) return true;
		if (c == String.class) return true;
		if (com.neeve.lang.XString.class.isAssignableFrom(c)) return true;
		return false;
	}
	
	/**
	 * Gets the value of the specified field
	 * @param message test message that we are interested in getting the value of the field from
	 * @param name name of the field to get the value from (supports . seperated paths) 
	 * @return the value of the field
	 */
	@SuppressWarnings("unused")
	public final String getFieldValueAsString(Object message, String name) {
		if (name == null) throw new IllegalArgumentException("name cannot be null");
		return getFieldValueAsString(message, name.split("\\.")); 
	}	
	
	/**
	 * Gets the value of the specified field
	 * @param message test message that we are interested in getting the value of the field from
	 * @param pathComponents path of the field to get the value from 
	 * @return the value of the field
	 */
	@SuppressWarnings("unused")
	public final String getFieldValueAsString(Object message, String[] pathComponents) {
		if (pathComponents == null || pathComponents.length == 0) throw new IllegalArgumentException("pathComponents cannot be null or 0 length");
		// Dotted paths are resolved by reflection starting from this instance. Only single names
		// use the reflector table.
		if (pathComponents.length != 1) {
			final Object object = com.neeve.util.UtlReflection.getProperty(this, 0, pathComponents);
			return object == null ? null : String.valueOf(object);
		}
		final com.neeve.rog.IRogFieldReflector<SymbolIndex, ?> reflector = _fieldReflectors.get(pathComponents[0]);
		if (reflector != null) {
			final Object val = reflector.getValue(this);
			return val != null ? val.toString() : null;
		}
        return null;
    }	
	
	/**
	 * Gets the value of the specified field
	 * @param message test message that we are interested in getting the value of the field from
	 * @param name name of the field to get the value from (supports . separate paths) 
	 * @return the raw value if it exists in the field as an XString object
	 */
	@SuppressWarnings("unused")
	public final com.neeve.lang.XString getFieldValueAsRawString(Object message, String name) {
		if (name == null) throw new IllegalArgumentException("name cannot be null");
		return getFieldValueAsRawString(message, name.split("\\.")); 
	}	
	
	/**
	 * Gets the value of the specified field
	 * @param message test message that we are interested in getting the value of the field from
	 * @param pathComponents path of the field to get the value from 
	 * @return the raw value if it exists in the field as an XString object
	 */
	@SuppressWarnings("unused")
	public final com.neeve.lang.XString getFieldValueAsRawString(Object message, String[] pathComponents) {
		if (pathComponents == null || pathComponents.length == 0) throw new IllegalArgumentException("pathComponents cannot be null or 0 length");
		if (pathComponents.length != 1) {
			final Object object = com.neeve.util.UtlReflection.getProperty(this, 0, pathComponents);
			return object == null ? null : com.neeve.lang.XString.create(object.toString());
		}
		final com.neeve.rog.IRogFieldReflector<SymbolIndex, ?> reflector = _fieldReflectors.get(pathComponents[0]);
		if (reflector != null) {
			final Object val = reflector.getValue(this);
			return val != null ? com.neeve.lang.XString.create(val.toString()) : null;
		}
        return null;
    }
	
	
	/**
	 * Appends the value of the specified field to the supplied XString.
	 * @param message test message that we are interested in getting the value of the field from
	 * @param name name of the field to get the value from (supports . seperated paths) 
	 * @param target the target XString to append the value to
	 * @return true if the name field exists, false otherwise
	 */
	@SuppressWarnings("unused")
	public final boolean appendFieldValueTo(Object message, String name, com.neeve.lang.XString target) {
		if (name == null) throw new IllegalArgumentException("name cannot be null");
		return appendFieldValueTo(message, name.split("\\."), target); 
	}	
	
	/**
	 * Appends the value of the specified field to the supplied XString.
	 * @param node test message that we are interested in getting the value of the field from
	 * @param pathComponents path of the field to get the value from 
	 * @param target the target XString to append the value to
	 * @return true if the name field exists, false otherwise
	 */
	@SuppressWarnings("unused")
	public final boolean appendFieldValueTo(Object node, String[] pathComponents, com.neeve.lang.XString target) {
		if (pathComponents == null || pathComponents.length == 0) throw new IllegalArgumentException("pathComponents cannot be null or 0 length");
		if (pathComponents.length != 1) {
			final Object object = com.neeve.util.UtlReflection.getProperty(this, 0, pathComponents);
			if (object == null) return false;
			target.append(object.toString());
			return true;
		}
		final com.neeve.rog.IRogFieldReflector<SymbolIndex, ?> reflector = _fieldReflectors.get(pathComponents[0]);
		if (reflector != null) {
			return reflector.appendValueTo(this, target);
		}
        return false;
    }
	
	public final void setAsReadOnly() {
		this.readOnly = true;
		if (_pojo != null) _pojo.setAsReadOnly();
	}
	
	// Must match the id encoded in the Serializer header (16 >>> 3 = 2) and in the Deserializer
	// switch.
	public static final int getLogStartPosFieldId() { return 2; }
	
	/**
	 * Sets the value for logStartPos.
	 * @param val
	 */
	@com.fasterxml.jackson.annotation.JsonProperty(value="logStartPos")
	public final void setLogStartPos(long val) {
		pojo().setLogStartPos(val);
	}
	
	/**
	 * Sets the value for logStartPos.
	 * @param val 
	 */
	@com.fasterxml.jackson.annotation.JsonIgnore
	public final void setLogStartPosAsObject(Long val) {
		if (val == null) {
			clearLogStartPos();
		} else {
			setLogStartPos(val);
		}
	}
	
	/**
	 * Gets the value for logStartPos.
	 * @return the logStartPos
	 */
	@com.fasterxml.jackson.annotation.JsonIgnore
	public final long getLogStartPos() {
	    return pojo().getLogStartPos();
	}
	
	/**
	 * Gets the value for logStartPos.
	 * @return the logStartPos
	 */
	@com.fasterxml.jackson.annotation.JsonProperty(value="logStartPos")
	@com.fasterxml.jackson.annotation.JsonInclude(value=com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
	public final Long getLogStartPosAsObject() {
		// Absent fields become null here, and JSON output omits them because of NON_NULL.
		return !hasLogStartPos() ? null : getLogStartPos();
	}
	
	/**
	 * Tests if logStartPos exists
	 * @return true if logStartPos exists, false otherwise
	 */
	@Override	
	public final boolean hasLogStartPos() {
		return pojo().hasLogStartPos();
	}
	
	/**
	 * Clears logStartPos.
	 */
	@Override	
	public final void clearLogStartPos() {
		pojo().clearLogStartPos();
	}
	
	// Matches header 24 >>> 3 = 3.
	public static final int getLogEndPosFieldId() { return 3; }
	
	/**
	 * Sets the value for logEndPos.
	 * @param val
	 */
	@com.fasterxml.jackson.annotation.JsonProperty(value="logEndPos")
	public final void setLogEndPos(long val) {
		pojo().setLogEndPos(val);
	}
	
	/**
	 * Sets the value for logEndPos.
	 * @param val 
	 */
	@com.fasterxml.jackson.annotation.JsonIgnore
	public final void setLogEndPosAsObject(Long val) {
		if (val == null) {
			clearLogEndPos();
		} else {
			setLogEndPos(val);
		}
	}
	
	/**
	 * Gets the value for logEndPos.
	 * @return the logEndPos
	 */
	@com.fasterxml.jackson.annotation.JsonIgnore
	public final long getLogEndPos() {
	    return pojo().getLogEndPos();
	}
	
	/**
	 * Gets the value for logEndPos.
	 * @return the logEndPos
	 */
	@com.fasterxml.jackson.annotation.JsonProperty(value="logEndPos")
	@com.fasterxml.jackson.annotation.JsonInclude(value=com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
	public final Long getLogEndPosAsObject() {
		return !hasLogEndPos() ? null : getLogEndPos();
	}
	
	/**
	 * Tests if logEndPos exists
	 * @return true if logEndPos exists, false otherwise
	 */
	@Override	
	public final boolean hasLogEndPos() {
		return pojo().hasLogEndPos();
	}
	
	/**
	 * Clears logEndPos.
	 */
	@Override	
	public final void clearLogEndPos() {
		pojo().clearLogEndPos();
	}
	
	// Matches header 8 >>> 3 = 1.
	public static final int getSymbolFieldId() { return 1; }
	
	/**
	 * Sets the value for symbol.
	 * @param val
	 */
	@com.fasterxml.jackson.annotation.JsonProperty(value="symbol")
	public final void setSymbol(String val) {
		pojo().setSymbolFrom(val);
	}
	
	/**
	 * Gets the value for symbol.
	 * @return the symbol or null if it hasn't been set
	 */
	@com.fasterxml.jackson.annotation.JsonProperty(value="symbol")
	@com.fasterxml.jackson.annotation.JsonInclude(value=com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
	public final String getSymbol() {
	    // hasSymbol() goes through pojo(), so the Pojo already exists when _usrSymbol is read.
	    return !hasSymbol() ? null : pojo()._usrSymbol.getAsString();
	}
	
	/**
	 * Sets the value for symbol.
	 * @param val The value to set to.
	 */
	@com.fasterxml.jackson.annotation.JsonIgnore
	@Override
	public final void lendSymbol(com.neeve.lang.XString val) {
		if (val == null || !val.hasValue() || val.isNull()) {
			setSymbol((String) null);
		} else {
			// Only immutable XStrings are accepted. A null, empty or null-valued XString clears
			// the field.
			if (!val.isImmutable()) {
				throw new IllegalArgumentException("value is mutable");
			} else {
				pojo().setSymbolFrom(val);
			}
		}
	}
	
	/**
	 * Sets the value for symbol.
	 * @param val The value to set to.
	 */
	@com.fasterxml.jackson.annotation.JsonIgnore
	@Override
	public final void setSymbolFrom(long val) {
		pojo().setSymbolFrom(val);
	}
	
	/**
	 * Gets the value of symbol into a new XString created by the supplied factory.
	 * @param factory factory used to create the returned XString
	 * @return the XString holding the value
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	@com.fasterxml.jackson.annotation.JsonIgnore
	public final <T extends com.neeve.lang.XString> T getSymbolTo(com.neeve.lang.IXStringFactory<T> factory) {
		final T to = factory.create(false);
		pojo().getSymbolTo(to);
	    return to;
	}
	
	/**
	 * Sets the value for symbol.
	 * @param val the value to set to.
	 */
	@com.fasterxml.jackson.annotation.JsonIgnore
	@Override
	public final void setSymbolFrom(com.neeve.lang.XString val) {
		pojo().setSymbolFrom(val);
	}
	
	/**
	 * Gets the value of symbol.
	 * @param val a mutable XString into which to read the value
	 */	
	@com.fasterxml.jackson.annotation.JsonIgnore
	@Override
	public final void getSymbolTo(com.neeve.lang.XString val) {
		pojo().getSymbolTo(val);
	}
	
	/**
	 * Gets the value of this field as an UNSAFE XString based view.
	 * Allows for immediate nodal level access to the backing buffer.
	 * Marked 'UNSAFE' because the buffer that may be read from
	 * is mutable.
	 * As such using this method to expose this view is unsafe
	 * because it may be being used at the same time it is being mutated.
	 * @return static XString based view
	 */
	@com.fasterxml.jackson.annotation.JsonIgnore
	public final com.neeve.lang.XString getSymbolUnsafe() {
	    // Returns the Pojo's own XString, with no copy. Later changes to the field show through
	    // it.
	    return pojo().getSymbol();
	}			
	/**
	 * Tests if symbol exists
	 * @return true if symbol exists, false otherwise
	 */
	@Override	
	public final boolean hasSymbol() {
		return pojo().hasSymbol();
	}
	
	/**
	 * Clears symbol.
	 */
	@Override	
	public final void clearSymbol() {
		pojo().clearSymbol();
	}
	
	/**
	 * Gets the field reflector for the named field
	 * @param name name of the field to get reflector for (supports . separate paths) 
	 * @return field reflector for the named field
	 */
	@SuppressWarnings("unchecked")
	public final static <T> com.neeve.rog.IRogFieldReflector<SymbolIndex, T> getFieldReflector(String name) {
		if (name == null) throw new IllegalArgumentException("name cannot be null");
		return getFieldReflector(name.split("\\."));
	}
	
	/**
	 * Gets the field reflector for the named field
	 * @param pathComponents name of the field to get reflector for 
	 * @return field reflector for the named field
	 */
	@SuppressWarnings("unchecked")
	public final static <T> com.neeve.rog.IRogFieldReflector<SymbolIndex, T> getFieldReflector(String[] pathComponents) {
		if (pathComponents == null || pathComponents.length == 0) throw new IllegalArgumentException("pathComponents cannot be null or 0 length");
		// Only top-level names are supported. A single unknown name returns null rather than
		// throwing.
		if (pathComponents.length != 1) throw new IllegalArgumentException("fetching of reflectable field accessors for nested fields is currently not supported");
    	com.neeve.rog.IRogFieldReflector<SymbolIndex, T> reflector = (com.neeve.rog.IRogFieldReflector<SymbolIndex, T>) _fieldReflectors.get(pathComponents[0]);
    	return reflector;
	}

	public final Object getQueryFieldValue(String name) {
		if (name == null) throw new IllegalArgumentException("name cannot be null");
		final com.neeve.rog.IRogFieldReflector<SymbolIndex, ?> reflector = _fieldReflectors.get(name);
		return reflector != null ? reflector.getValue(this) : null;
	}
	
	/**
	 * clears this object for pooled reuse.
	 */
	@Override
	public final SymbolIndex init() {
		reset();
		// An instance taken from the pool starts with one owner, the caller of create().
		this._ownershipCount.set(1);
		return this;
	}

    /**
     * Assigns a pool to this object.
     * @param pool pool to assign to this object.
     * @return this instance
     */
	@Override
	public final SymbolIndex setPool(UtlPool<SymbolIndex> pool) {
		this._pool = pool;
		return this;
	}
	
	/**
	 * @return the pool to which this instance belongs
	 */
	public final UtlPool<SymbolIndex> getPool() {
		return this._pool;
	}
	
	/**
	 * Acquire this object. If not pooled, this simply increments the ownership
	 * count on this object.
	 * 
	 * @return this instance
	 */
	public final SymbolIndex acquire() {
		final int val = this._ownershipCount.incrementAndGet();
		// A result of 1 or less means the count was 0 or below before this call, i.e. the entity
		// was already disposed. This is only enforced for pooled instances.
		if (val <= 1 && this._pool != null) throw new IllegalStateException("attempt to acquire an already disposed entity");
		return this;
	}

	/**
	 * @return the current ownership count
	 */
	public final int getOwnershipCount() {
		return this._ownershipCount.get();
	}
	
    /**
     * Disposes this object. 
     * 
     * @param freeBackingStorage true to clear this object and its members before returning it to the pool
     */
	public final void dispose(boolean freeBackingStorage) {
		// Every acquire() must be paired with one dispose(). The instance goes back to the pool
		// only when the count reaches 0.
		final int val = this._ownershipCount.decrementAndGet();
		if (val < 0 && this._pool != null) throw new IllegalStateException("attempt to dispose an already disposed entity");
		if (val == 0 && this._pool != null) {
			// created = false makes the next create() that gets this instance from the pool report
			// a reuse to memory stats.
			created = false;
			if (freeBackingStorage) clear(true);
			_pool.put(this);
	        _memstats.onEntityDisposed(SymbolIndex.class, com.neeve.memory.MemoryStats.EntityType.EmbeddedEntity, true);
		}
	}

	/**
	 * Disposes this object.
	 */
	public final void dispose() {
		dispose(false);
	}

	@Override
	public final Object clone() {
		// The copy is built through the setters on a pooled instance, so the caller owns it and
		// must dispose it.
		SymbolIndex clonee = create();
		if (hasLogStartPos()) clonee.setLogStartPos(getLogStartPos());
		if (hasLogEndPos()) clonee.setLogEndPos(getLogEndPos());
		if (hasSymbol()) clonee.setSymbol(getSymbol());
		return clonee;
	}

	public final boolean isValid() {
		return true;
	}

	public final void getValidationErrors(List<com.neeve.lang.XString> results, String errorPrefix) {
	}

	@Override
	public final String toString() {
		final java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
		dateFormat.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
		final StringBuilder builder = new StringBuilder();
		builder.append("{");
		int c = 0;
		if (hasLogStartPos()) builder.append(0 == c++ ? "" : ",").append("LogStartPos=").append(getLogStartPos());
		if (hasLogEndPos()) builder.append(0 == c++ ? "" : ",").append("LogEndPos=").append(getLogEndPos());
		if (hasSymbol()) builder.append(0 == c++ ? "" : ",").append("Symbol=").append(getSymbol());
		builder.append("}");
		return builder.toString();
	}
	public final static SymbolIndex[] EMPTY_ARRAY = new SymbolIndex[0];
}

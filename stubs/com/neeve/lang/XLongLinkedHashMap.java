// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.lang;

import java.util.LinkedHashMap;

/** An insertion-ordered map with long keys. */
public class XLongLinkedHashMap<V> extends LinkedHashMap<Long, V> {
    public V put(long key, V value) { return super.put(key, value); }

    public V get(long key) { return super.get(key); }
}

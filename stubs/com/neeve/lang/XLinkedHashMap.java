// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.lang;

import java.util.LinkedHashMap;

public class XLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
}

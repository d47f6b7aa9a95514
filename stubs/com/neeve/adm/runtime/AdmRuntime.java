// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.adm.runtime;

import com.neeve.util.UtlPool;

public final class AdmRuntime {
    public enum DataStoragePolicy { OnlySerialized, OnlyPojo, SerializedOrPojo, SerializedAndPojo }

    /** Grows the serialized buffer of an entity being written. */
    public interface BufferSizer {
        long ensureCapacity(long addr, int capacity);
    }

    public static UtlPool.Params configurePoolParams(Class<?> type, UtlPool.Params params) {
        return params;
    }

    public static DataStoragePolicy getDataStoragePolicyForMessages(Class<?> type) {
        return DataStoragePolicy.SerializedOrPojo;
    }

    public static DataStoragePolicy getDataStoragePolicyForState(Class<?> type) {
        return DataStoragePolicy.SerializedOrPojo;
    }
}

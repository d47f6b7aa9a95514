// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.rog;

public interface IRogStringMap<V> extends IRogNode {
}

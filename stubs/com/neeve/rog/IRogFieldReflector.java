// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.rog;

import com.neeve.lang.XString;

public interface IRogFieldReflector<N, T> {
    T getValue(N node);

    boolean appendValueTo(N node, XString target);
}

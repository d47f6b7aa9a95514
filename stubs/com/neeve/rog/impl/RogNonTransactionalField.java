// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.rog.impl;

import com.neeve.rog.IRogFieldReflector;
import java.io.Serializable;

/** Reflects one field of a generated type. */
public abstract class RogNonTransactionalField<N, T> implements IRogFieldReflector<N, T>, Serializable {
    private static final long serialVersionUID = 1L;
    private final String _name;

    protected RogNonTransactionalField(String name, Class<N> nodeType, String path, Class<T> valueType, Object info) {
        _name = name;
    }

    public abstract void setValue(N node, T value);

    public abstract boolean hasValue(N node);

    @Override
    public String toString() { return _name; }
}

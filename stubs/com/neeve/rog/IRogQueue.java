// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.rog;

import com.neeve.lang.XIterator;

public interface IRogQueue<T> extends IRogNode {
    int size();

    boolean offer(T element);

    /** Iterates from the tail (the newest element) to the head. */
    XIterator<T> reusableReverseIterator();
}

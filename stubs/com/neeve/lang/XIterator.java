// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.lang;

import java.util.Iterator;

/** An iterator that can be rewound and reused. */
public interface XIterator<T> extends Iterator<T> {
    XIterator<T> toFirst();
}

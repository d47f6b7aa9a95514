// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.lang;

import java.util.ArrayList;

public class XIndexedList<T> extends ArrayList<T> {
    public XIndexedList(int capacity) {
        super(capacity);
    }

    public XIterator<T> reusableIterator() {
        return new XIterator<T>() {
            private int _next;

            @Override
            public XIterator<T> toFirst() {
                _next = 0;
                return this;
            }

            @Override
            public boolean hasNext() { return _next < size(); }

            @Override
            public T next() { return get(_next++); }
        };
    }
}

// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.lang;

public interface IXStringFactory<T extends XString> {
    T create(boolean immutable);
}

// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.rog;

import com.neeve.lang.XString;

/** An element of an XString keyed map, which holds its own key. */
public interface IRogXStringMapElement {
    void setXStringMapKey(XString key);

    XString getXStringMapKey();
}

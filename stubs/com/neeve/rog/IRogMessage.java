// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.rog;

import com.neeve.sma.MessageView;

public interface IRogMessage extends IRogNode, MessageView {
    /** The message's serialized form, as a log entry holds it. */
    byte[] serializeToByteArray();
}

// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.rog;

public interface IRogMessageLogger {
    /** Receives the entries of a log as it is read. */
    interface IMessageReceiver {
        void handleMessage(IRogMessage message);
    }
}

// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.aep;

import com.neeve.rog.IRogNode;
import com.neeve.sma.MessageView;

public interface IAepApplicationStateFactory {
    IRogNode createState(MessageView view);
}

// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.util;

import java.util.concurrent.TimeUnit;

public final class UtlUnit {
    public static String formatDuration(long duration, TimeUnit unit) {
        return unit.toMillis(duration) + "ms";
    }
}

// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.trace;

/** Prints to standard output the entries at or above the level set by the nv.trace.level property (default info). */
public final class Tracer {
    public enum Level { SEVERE, WARNING, INFO, CONFIG, VERBOSE, DEBUG }

    private final String _name;
    private final Level _level;
    public boolean debug;
    public boolean verbose;

    private Tracer(String name) {
        _name = name;
        _level = Level.valueOf(System.getProperty("nv.trace.level", "info").trim().toUpperCase());
        debug = _level == Level.DEBUG;
        verbose = debug || _level == Level.VERBOSE;
    }

    public static Tracer get(String name) { return new Tracer(name); }

    public void log(String message, Level level) {
        if (level.ordinal() <= _level.ordinal()) System.out.println("[" + _name + "] " + level + ": " + message);
    }
}

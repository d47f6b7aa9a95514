// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.config;

/** Configuration read from Java system properties. */
public final class Config {
    public enum State { UNINITIALIZED, INITIALIZED }

    private static State _state = State.UNINITIALIZED;

    public static State getState() { return _state; }

    public static void initializeEnvironment() { _state = State.INITIALIZED; }

    public static String getValue(String name) { return System.getProperty(name); }

    public static boolean getValue(String name, boolean defaultValue) {
        String value = System.getProperty(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public static boolean conserveMemory() { return false; }
}

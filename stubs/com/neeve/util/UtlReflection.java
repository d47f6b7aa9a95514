// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.util;

import java.lang.reflect.Method;

/** Reads bean properties ("a.b.c") through their getters. */
public final class UtlReflection {
    private static Method getter(Class<?> type, String name) {
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[] {"get", "is"}) {
            try {
                return type.getMethod(prefix + suffix);
            } catch (NoSuchMethodException e) {
                // try the next prefix
            }
        }
        return null;
    }

    public static boolean hasPath(Object object, String path) {
        return getUnwrappedReturnType(object.getClass(), path) != null;
    }

    public static Class<?> getUnwrappedReturnType(Class<?> type, String path) {
        for (String part : path.split("\\.")) {
            Method m = type == null ? null : getter(type, part);
            if (m == null) return null;
            type = m.getReturnType();
        }
        return type;
    }

    public static Object getProperty(Object object, int index, String[] path) {
        for (int i = index; i < path.length && object != null; i++) {
            Method m = getter(object.getClass(), path[i]);
            if (m == null) return null;
            try {
                object = m.invoke(object);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return object;
    }
}

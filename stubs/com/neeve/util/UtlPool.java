// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.util;

import java.util.ArrayDeque;

/** A pool that creates items through its factory and hands back those put in it. */
public final class UtlPool<T> {
    public interface Factory<T> {
        T createItem(Object arg);

        T[] createItemArray(int size);
    }

    public interface Item<T> {
        T init();

        T setPool(UtlPool<T> pool);
    }

    public interface EvictedItemReceiver<T> {
        void process(T item);
    }

    public static final class Params {
        public static Params create() { return new Params(); }

        public Params setThreaded(boolean threaded) { return this; }
    }

    private final Factory<T> _factory;
    private final ArrayDeque<T> _free = new ArrayDeque<>();

    private UtlPool(Factory<T> factory) {
        _factory = factory;
    }

    public static <T> UtlPool<T> create(String type, String name, Factory<T> factory, Params params) {
        return new UtlPool<T>(factory);
    }

    public UtlPool<T> setEvictedItemReceiver(EvictedItemReceiver<T> receiver) {
        return this;
    }

    @SuppressWarnings("unchecked")
    public synchronized T get(Object arg) {
        T item = _free.poll();
        if (item == null) {
            item = _factory.createItem(arg);
            if (item instanceof Item) ((Item<T>) item).setPool(this);
        } else if (item instanceof Item) {
            ((Item<T>) item).init();
        }
        return item;
    }

    public synchronized void put(T item) {
        _free.push(item);
    }
}

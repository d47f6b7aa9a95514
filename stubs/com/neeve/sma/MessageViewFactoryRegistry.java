// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.sma;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The message factories, by vfid, that recreate messages from their serialized form. */
public final class MessageViewFactoryRegistry {
    private static final MessageViewFactoryRegistry INSTANCE = new MessageViewFactoryRegistry();
    private final Map<Short, MessageViewFactory> _factories = new ConcurrentHashMap<>();

    public static MessageViewFactoryRegistry getInstance() { return INSTANCE; }

    public void registerMessageViewFactory(MessageViewFactory factory) {
        _factories.put(factory.getVfid(), factory);
    }

    public MessageViewFactory getMessageViewFactory(short vfid) {
        MessageViewFactory factory = _factories.get(vfid);
        if (factory == null) throw new IllegalStateException("no message factory registered for vfid " + vfid);
        return factory;
    }
}

/*
 * Concrete client bound to the fixed service name belrolin-palpha-history, which initializes the
 * platform configuration environment once before first use.
 */
package com.belrolin.palpha.history;

import com.neeve.config.Config;

public class Client extends AbstractClient
{
    static
    {
        if (Config.getState() != Config.State.INITIALIZED)
        {
            Config.initializeEnvironment();
        }
    }

    public Client(String name, String instanceId)
    {
        super("belrolin-palpha-history", name, instanceId);
    }
}

/*
 * Keeps one ConfigStore per namespace, building it on first request; the lock makes concurrent
 * callers for one namespace share an instance.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;

/**
 * One ConfigStore per namespace, created on first request.
 */
public final class ConfigRegistry {
    private final Map<String, ConfigStore> stores = new HashMap<>();

    public synchronized ConfigStore get(String namespace) {
        ConfigStore store = stores.get(namespace);
        if (store == null) {
            store = new ConfigStore(namespace);
            stores.put(namespace, store);
        }
        return store;
    }
}

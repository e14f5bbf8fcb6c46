/*
 * Process-wide singleton, created lazily under the class lock, that maps classes to component
 * instances. Its constructor registers one ConfigRegistry, and initialize stores the application
 * context.
 */
package app.messaging;

import android.content.Context;

import app.config.ConfigRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * The process's component container: components are looked up by class.
 */
public final class MessagingSettings {
    private static MessagingSettings instance;
    private final Map<Class<?>, Object> components = new HashMap<>();
    public Context context;

    private MessagingSettings() {
        components.put(ConfigRegistry.class, new ConfigRegistry());
    }

    public static synchronized MessagingSettings getInstance() {
        if (instance == null) {
            instance = new MessagingSettings();
        }
        return instance;
    }

    public static synchronized MessagingSettings initialize(Context context) {
        MessagingSettings settings = getInstance();
        // The application context, not the caller's, so the singleton keeps no activity alive.
        settings.context = context.getApplicationContext();
        return settings;
    }

    public synchronized Object getComponent(Class<?> type) {
        // Null for any class that was never registered.
        return components.get(type);
    }
}

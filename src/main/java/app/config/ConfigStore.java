package app.config;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A named store of remote configuration; its settings are applied on its own executor.
 */
public final class ConfigStore {
    public final String namespace;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public volatile ConfigSettings settings;

    public ConfigStore(String namespace) {
        this.namespace = namespace;
    }

    public void setConfigSettings(ConfigSettings settings) {
        this.settings = settings;
    }

    /** Whether the configured value of [key] is on. */
    public boolean isEnabled(String key) {
        return "true".equals(RemoteConfig.getInstance().getString(key));
    }
}

/*
 * Holds the minimum fetch interval in seconds, copied from the builder once at construction.
 */
package app.config;

import androidx.emoji2.text.v;

public final class ConfigSettings {
    public final long minimumFetchIntervalSeconds;

    public ConfigSettings(v builder) {
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }
}

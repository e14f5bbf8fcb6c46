/*
 * Runs as a Callable so a settings write can be queued on an executor. Only kind 1 changes
 * anything, and every call returns null, as Callable<Void> requires.
 */
package com.google.firebase.database.core;

import app.config.ConfigSettings;
import app.config.ConfigStore;

import java.util.concurrent.Callable;

/**
 * A config task chosen by kind: 1 applies the settings to the store.
 */
public final class ConfigSettingsTask implements Callable<Void> {
    private final int kind;
    private final ConfigStore store;
    private final ConfigSettings settings;

    public ConfigSettingsTask(int kind, ConfigStore store, ConfigSettings settings) {
        this.kind = kind;
        this.store = store;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Any other kind leaves the store untouched and still completes normally.
        if (kind == 1) {
            store.setConfigSettings(settings);
        }
        return null;
    }
}

package com.oblalin.aurora.commons.application;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Records whether the app is in the foreground (AppRunningStatus 1) or in the background (2, with
 * the time it went there as AppPausedTime).
 */
public final class simpplr$AppLifecycleListener implements DefaultLifecycleObserver {
    private final Application application;

    public simpplr$AppLifecycleListener(Application application) {
        this.application = application;
    }

    private SharedPreferences prefs() {
        return application.getSharedPreferences("NextPageTokenPopular", 0);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        prefs().edit().putInt("AppRunningStatus", 1).apply();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        prefs().edit().putInt("AppRunningStatus", 2).putLong("AppPausedTime", System.currentTimeMillis()).apply();
    }
}

package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

/** Stand-in for Crashlytics' analytics event logger interface (the SDK is not served). */
public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}

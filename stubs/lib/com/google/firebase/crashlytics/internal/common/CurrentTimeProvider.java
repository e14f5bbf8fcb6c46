package com.google.firebase.crashlytics.internal.common;

/** Stand-in for Firebase Crashlytics' clock interface (the SDK is not served on Maven Central). */
public interface CurrentTimeProvider {
    long getCurrentTimeMillis();
}

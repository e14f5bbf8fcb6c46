package com.google.firebase.database.core;

/** Stand-in for the Firebase Realtime Database thread set-up interface (the SDK is not served). */
public interface ThreadInitializer {
    void setName(Thread thread, String name);

    void setDaemon(Thread thread, boolean daemon);

    void setUncaughtExceptionHandler(Thread thread, Thread.UncaughtExceptionHandler handler);
}

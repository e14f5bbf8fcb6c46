package com.google.firebase.database.core;

/** Stand-in for the Realtime Database SDK's event target (the SDK is not served by Maven Central): where raised events run. */
public interface EventTarget {
    void postEvent(Runnable event);
}

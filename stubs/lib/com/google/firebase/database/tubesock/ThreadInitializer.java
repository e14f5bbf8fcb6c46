package com.google.firebase.database.tubesock;

/** Stand-in for the Firebase Realtime Database socket thread namer (the SDK is not served). */
public interface ThreadInitializer {
    void setName(Thread thread, String name);
}

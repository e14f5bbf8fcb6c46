package com.google.firebase.database.core;

/** Stand-in for the Realtime Database SDK's location path (the SDK is not served by Maven Central). */
public final class h_2 {
    public final String path;

    public h_2(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}

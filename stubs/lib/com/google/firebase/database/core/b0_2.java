package com.google.firebase.database.core;

/** Stand-in for the Firebase Realtime Database's pending user write (the SDK is not served). */
public final class b0_2 {
    /** Whether the write is visible to local reads. */
    public final boolean e;

    public b0_2(boolean visible) {
        this.e = visible;
    }
}

package com.google.firebase.database.core.persistence;

/** Stand-in for the Firebase Realtime Database's tracked-query record (the SDK is not served). */
public final class c_2 {
    /** Whether the query's data is complete in the cache. */
    public final boolean d;
    /** Whether a listener is still attached to the query. */
    public final boolean e;

    public c_2(boolean complete, boolean active) {
        this.d = complete;
        this.e = active;
    }
}

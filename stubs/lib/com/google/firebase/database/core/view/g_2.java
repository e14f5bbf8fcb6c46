package com.google.firebase.database.core.view;

/** Stand-in for the Firebase Realtime Database's query parameters (the SDK is not served). */
public final class g_2 {
    /** The parameters of an unfiltered query, the key of a path's default tracked query. */
    public static final g_2 i = new g_2();

    /** The parameters as the connection sends them: none for an unfiltered query. */
    public java.util.Map<String, Object> a() {
        return new java.util.HashMap<>();
    }
}

package com.google.firebase.database.snapshot;

import java.util.Comparator;

/** Stand-in for the Firebase Realtime Database's child-key ordering (the SDK is not served). */
public final class f {
    /** Orders keys by their natural order; keys must be mutually comparable. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Comparator<Object> X = (a, b) -> ((Comparable) a).compareTo(b);
}

package com.google.firebase.database.core.utilities;

/** Stand-in for the Firebase Realtime Database predicate interface (the SDK is not served). */
public interface Predicate<T> {
    boolean evaluate(T object);
}

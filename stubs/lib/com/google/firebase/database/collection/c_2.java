package com.google.firebase.database.collection;

import java.util.Comparator;
import java.util.Map;

/** Stand-in for the Firebase Realtime Database's immutable sorted map (the SDK is not served). */
public abstract class c_2 implements Iterable<Map.Entry<Object, Object>> {
    public abstract Object get(Object key);

    public abstract int size();

    public abstract Comparator<Object> getComparator();
}

// Stand-in for Firebase Realtime Database's data path (not served on Maven Central).
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A path in the database, as its segments. */
public final class Path {
    private final List<String> segments;

    public Path(String... segments) {
        this.segments = new ArrayList<>(Arrays.asList(segments));
    }

    /** The segments, as the connection sends them. */
    public List<String> a() {
        return new ArrayList<>(segments);
    }
}

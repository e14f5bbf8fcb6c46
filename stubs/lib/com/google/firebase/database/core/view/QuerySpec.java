// Stand-in for Firebase Realtime Database's query spec (not served on Maven Central).
package com.google.firebase.database.core.view;

import com.google.firebase.database.core.Path;

/** A query: its path and its parameters. */
public final class QuerySpec {
    public final Path a;
    public final g_2 b;

    public QuerySpec(Path path, g_2 params) {
        this.a = path;
        this.b = params;
    }
}

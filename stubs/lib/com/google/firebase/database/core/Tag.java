// Stand-in for Firebase Realtime Database's listen tag (not served on Maven Central).
package com.google.firebase.database.core;

/** The number that tags a listen of a filtered query. */
public final class Tag {
    public final long a;

    public Tag(long number) {
        this.a = number;
    }
}

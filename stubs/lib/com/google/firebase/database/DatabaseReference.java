package com.google.firebase.database;

import java.util.UUID;

/** Stand-in for Firebase's reference to one path of the database (see FirebaseDatabase). */
public final class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** A new child under a fresh unique key. */
    public DatabaseReference push() { return new DatabaseReference(database, path + "/" + UUID.randomUUID()); }

    public void setValue(Object value) {
        if (value == null) database.values.remove(path); else database.values.put(path, value);
    }
}

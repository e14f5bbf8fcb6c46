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

    /** Hands the path's snapshot to [listener] at once (the store is in memory). */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.values, path));
    }

    /** Removes the value at this path and every value below it. */
    public void removeValue() {
        database.values.keySet().removeIf(key -> key.equals(path) || key.startsWith(path + "/"));
    }
}

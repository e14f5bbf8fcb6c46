package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase's snapshot of one path (see FirebaseDatabase): its value and its direct children's. */
public final class DataSnapshot {
    private final Map<String, Object> values;
    private final String path;

    DataSnapshot(Map<String, Object> values, String path) {
        this.values = values;
        this.path = path;
    }

    /** The value stored at this path, when it is a [type]. */
    public <T> T getValue(Class<T> type) {
        Object value = values.get(path);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** The snapshots of the paths one level below this one. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : values.keySet()) {
            if (key.startsWith(path + "/") && key.indexOf('/', path.length() + 1) < 0) children.add(new DataSnapshot(values, key));
        }
        return children;
    }
}

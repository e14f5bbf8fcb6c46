// Stand-in for Firebase Realtime Database's server connection (not served on Maven Central).
package com.google.firebase.database.connection;

import java.util.List;
import java.util.Map;

/** The connection that listens at a path with query parameters, and stops listening. */
public interface PersistentConnection {
    void listen(List<String> path, Map<String, Object> queryParams, ListenHashProvider hash, Long tag,
                RequestResultCallback onComplete);

    void unlisten(List<String> path, Map<String, Object> queryParams);
}

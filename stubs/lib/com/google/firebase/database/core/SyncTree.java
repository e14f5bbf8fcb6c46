// Stand-in for Firebase Realtime Database's sync tree (not served on Maven Central): the two callbacks the app's merged code implements and calls.
package com.google.firebase.database.core;

import com.google.firebase.database.connection.ListenHashProvider;
import com.google.firebase.database.core.view.QuerySpec;

public final class SyncTree {
    private SyncTree() {
    }

    /** Starts and stops the server listens of queries. */
    public interface ListenProvider {
        void startListening(QuerySpec query, Tag tag, ListenHashProvider hash, CompletionListener onComplete);

        void stopListening(QuerySpec query, Tag tag);
    }

    /** Told how a listen ended: a null error when the server took it. */
    public interface CompletionListener {
        void onListenComplete(String error);
    }
}

package com.google.firebase.database.core;

import com.google.firebase.database.core.utilities.Tree;

/** Stand-in for the Realtime Database SDK's repository internals (not served by Maven Central): the two tree walks the app's merged visitors hand nodes to. */
public class m_2 {
    /** Visits a node of the pending-transaction tree. */
    public void j(Tree node) {
    }

    /** Visits a node of the listen tree. */
    public void l(Tree node) {
    }

    /** The server connection that listens are sent on. */
    public com.google.firebase.database.connection.PersistentConnection c;

    /** The pending-transaction tree and the raiser that runs this repository's events. */
    public Tree f = new Tree();
    public e_2 h = new e_2();

    /** Logs a write that failed at path (operation names the kind of write). */
    public static void c(m_2 repo, String operation, h_2 path, dberrors.TransactionError error) {
        if (error != null) android.util.Log.w("RepoOperation", operation + " at " + path + " failed: " + error.status);
    }

    /** Runs again the transactions pending at path; the stand-in keeps none. */
    public void k(h_2 path) {
    }

    /** Raises each event of the list that can run. */
    public void i(java.util.List events) {
        for (Object event : events) {
            if (event instanceof Runnable) h.b.postEvent((Runnable) event);
        }
    }
}

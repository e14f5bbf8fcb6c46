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
}

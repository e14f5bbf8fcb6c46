package com.google.firebase.database.core.utilities;

/** Stand-in for a node of the Realtime Database SDK's in-memory tree (the SDK is not served by Maven Central); the app's merged code only visits nodes. */
public class Tree {
    /** Visits one node of a tree. */
    public interface TreeVisitor {
        void visitTree(Tree tree);
    }
}

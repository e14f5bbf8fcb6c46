package com.google.firebase.database.core.utilities;

/** Stand-in for a node of the Realtime Database SDK's in-memory tree (the SDK is not served by Maven Central); the app's merged code only visits nodes. */
public class Tree {
    /** Visits one node of a tree. */
    public interface TreeVisitor {
        void visitTree(Tree tree);
    }

    private final java.util.Map<String, Tree> children = new java.util.HashMap<>();

    /** The node at path under this one, made when missing. */
    public Tree c(com.google.firebase.database.core.h_2 path) {
        Tree child = children.get(path.path);
        if (child == null) children.put(path.path, child = new Tree());
        return child;
    }
}

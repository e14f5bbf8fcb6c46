package com.google.firebase.database.core.view;

/** Stand-in for a view type of the Realtime Database SDK (not served by Maven Central); callers hold it, and the app's merged code uses it as an event. */
public final class j_2 {
    // As the app's e-mail check outcome (backend type 2): the failure, or the org info reply.
    public Throwable A;
    public Object s;
}

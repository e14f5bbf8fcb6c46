package com.google.firebase.database.core.view;

/** Stand-in for a view type of the Realtime Database SDK (not served by Maven Central); callers only hold it. */
public final class j_2 {
}

// Stand-in for Firebase Realtime Database's connection callback (not served on Maven Central).
package com.google.firebase.database.connection;

/** Told the outcome of a request sent to the database server: a null error means it succeeded. */
public interface RequestResultCallback {
    void onRequestResult(String error, String details);
}

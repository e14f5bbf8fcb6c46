// Stand-in for Firebase Realtime Database's listen hash provider (not served on Maven Central).
package com.google.firebase.database.connection;

/** Gives the server a hash of the data a listen already holds; the app's merged code only hands it on. */
public interface ListenHashProvider {
}
